// Stand-in for the Crashlytics crash-reporting kit: plain, there is no service to report to.
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
}
