/*
 * Continuation ANAMInterstitialAd runs once an ad closes or is skipped.
 */
package com.selrivo.xxvideoplayer.Util;

public interface onInterstitialAdsClose {

    void onClick();
}
