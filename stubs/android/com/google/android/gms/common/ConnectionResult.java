package com.google.android.gms.common;

/**
 * Stand-in for Google Play services' ConnectionResult (not served): why a connection failed. The
 * signed-in stand-in's connection never fails, so it holds nothing.
 */
public final class ConnectionResult {
}
