/*
 * Stand-in for Google Play services' com.google.android.gms.appindexing.AppIndex.
 */
package com.google.android.gms.appindexing;

import com.google.android.gms.common.api.Api;

/**
 * App indexing API token and entry point.
 */
public final class AppIndex {
    public static final Api<Api.ApiOptions.NoOptions> API = new Api<>();
    public static final AppIndexApi AppIndexApi = new AppIndexApi();

    private AppIndex() {
    }
}
