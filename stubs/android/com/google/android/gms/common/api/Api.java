package com.google.android.gms.common.api;

/**
 * Stand-in for Google Play services' Api (not served): names an API a GoogleApiClient uses.
 */
public final class Api {
    final String name;

    public Api(String name) {
        this.name = name;
    }
}
