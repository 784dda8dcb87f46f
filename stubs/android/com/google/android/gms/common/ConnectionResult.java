package com.google.android.gms.common;

/** Stand-in for Google Play services' ConnectionResult (the real SDK is not served): its result codes. */
public class ConnectionResult {
    public static final int SUCCESS = 0;
}
