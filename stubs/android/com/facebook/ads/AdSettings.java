package com.facebook.ads;

import java.util.HashSet;
import java.util.Set;

/** Stand-in for Facebook Audience Network's AdSettings (the real SDK is not served): keeps the test device hashes. */
public class AdSettings {

    static final Set<String> testDevices = new HashSet<>();

    /** Adds a test device by its hash. */
    public static void addTestDevice(String deviceHash) {
        testDevices.add(deviceHash);
    }
}
