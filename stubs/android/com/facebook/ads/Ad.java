package com.facebook.ads;

/** Stand-in for Facebook Audience Network's Ad (the real SDK is not served): what the listeners are told about. */
public interface Ad {
}
