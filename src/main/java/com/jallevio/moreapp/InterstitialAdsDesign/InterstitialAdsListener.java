package com.jallevio.moreapp.InterstitialAdsDesign;

/**
 * Callbacks of the house interstitial dialogs.
 */
public class InterstitialAdsListener {

    /**
     * Called when the dialog's close control or Back closes it.
     */
    public interface OnCloseListener {
        void onClick();
    }
}
