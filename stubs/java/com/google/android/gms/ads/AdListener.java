package com.google.android.gms.ads;

/** Stand-in for AdMob's AdListener: a class whose callbacks do nothing unless overridden. */
public class AdListener {

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLeftApplication() {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
