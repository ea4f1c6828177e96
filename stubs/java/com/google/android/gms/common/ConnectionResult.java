/*
 * Stand-in for Google Play services' com.google.android.gms.common.ConnectionResult (Play services
 * is an app on a phone, absent here): the outcome of a connection attempt.
 */
package com.google.android.gms.common;

public final class ConnectionResult {
    public static final int SUCCESS = 0;
    public static final int SERVICE_MISSING = 1;

    private final int errorCode;

    public ConnectionResult(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
