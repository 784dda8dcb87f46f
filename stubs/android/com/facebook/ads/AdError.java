package com.facebook.ads;

/** Stand-in for Facebook Audience Network's AdError (the real SDK is not served): a failed load's message. */
public class AdError {

    private final String errorMessage;

    public AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
