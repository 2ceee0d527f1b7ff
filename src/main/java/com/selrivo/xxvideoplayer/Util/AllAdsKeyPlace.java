package com.selrivo.xxvideoplayer.Util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.jallevio.moreapp.utils.CommonArray;

/**
 * The ad keys and ad state that the screens share, and the home screen's More and Rate Us actions.
 * The keys are empty: this build has no ad accounts, and the ad stand-ins answer every request with
 * nothing to show.
 */
public class AllAdsKeyPlace {

    public static String BG_AppID = "";
    public static String TestDeviceFB = "";
    public static String BG_Intertitial_KEY = "";
    public static String AM_INTERTITIAL = "";
    public static String TestDeviceID = "";

    /**
     * Its parity picks the next interstitial: even for Facebook, odd for AdMob.
     */
    public static int AdsCounter = 0;

    /**
     * Without promoted apps in the database, More opens the store's search for the apps under this
     * app's package prefix.
     */
    public static void moreApps(Activity activity) {
        String packageName = activity.getPackageName();
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://search?q=" + packageName.substring(0, packageName.lastIndexOf('.')))));
    }

    public static void ratingDialog(Activity activity) {
        CommonArray.RatingDialog(activity);
    }
}
