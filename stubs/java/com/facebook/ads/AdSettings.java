package com.facebook.ads;

/** Stand-in for Audience Network's AdSettings: test devices are accepted and ignored. */
public final class AdSettings {

    private AdSettings() {
    }

    public static void addTestDevice(String deviceIdHash) {
    }
}
