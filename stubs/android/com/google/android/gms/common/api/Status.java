package com.google.android.gms.common.api;

/**
 * Stand-in for Google Play services' Status (not served): 0 is success.
 */
public final class Status {
    final int statusCode;

    public Status(int statusCode) {
        this.statusCode = statusCode;
    }

    public boolean isSuccess() {
        return statusCode <= 0;
    }
}
