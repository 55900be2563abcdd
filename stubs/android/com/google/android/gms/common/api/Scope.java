package com.google.android.gms.common.api;

/**
 * Stand-in for Google Play services' Scope (not served): an OAuth scope a GoogleApiClient asks for.
 */
public final class Scope {
    final String uri;

    public Scope(String uri) {
        this.uri = uri;
    }
}
