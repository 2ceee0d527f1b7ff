package com.jallevio.moreapp.InterstitialAdsDesign;

/**
 * The caller's continuation after a Back press that BackPressInterstitialAds handled, called at once
 * or when its interstitial closes.
 */
public interface setOnBackPressListener {
    void onClick();
}
