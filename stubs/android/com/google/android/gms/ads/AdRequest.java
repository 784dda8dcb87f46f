package com.google.android.gms.ads;

import java.util.HashSet;
import java.util.Set;

/** Stand-in for Google Mobile Ads' AdRequest (the real SDK is not served): holds the test devices it is built with. */
public class AdRequest {
    /** The id that stands for an emulator as a test device. */
    public static final String DEVICE_ID_EMULATOR = "EMULATOR";
    private final Set<String> testDevices;

    private AdRequest(Set<String> testDevices) {
        this.testDevices = testDevices;
    }

    public static class Builder {
        private final Set<String> testDevices = new HashSet<>();

        /** Adds a test device id. */
        public Builder addTestDevice(String deviceId) {
            testDevices.add(deviceId);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(new HashSet<>(testDevices));
        }
    }
}
