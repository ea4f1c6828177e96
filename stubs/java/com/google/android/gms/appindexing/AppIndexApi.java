/*
 * Stand-in for Google Play services' com.google.android.gms.appindexing.AppIndexApi. Actions are
 * reported to Play services, which is absent here (its client never connects), so starting or
 * ending one reaches nobody.
 */
package com.google.android.gms.appindexing;

import com.google.android.gms.common.api.GoogleApiClient;

public final class AppIndexApi {
    AppIndexApi() {
    }

    public void start(GoogleApiClient client, Action action) {
    }

    public void end(GoogleApiClient client, Action action) {
    }
}
