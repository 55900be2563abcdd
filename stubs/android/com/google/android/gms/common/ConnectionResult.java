package com.google.android.gms.common;

/**
 * Stand-in for Google Play services' ConnectionResult (not served): why a connection failed.
 */
public final class ConnectionResult {
    public static final int SERVICE_MISSING = 1;
    final int statusCode;

    public ConnectionResult(int statusCode) {
        this.statusCode = statusCode;
    }
}
