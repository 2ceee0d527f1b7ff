/*
 * Interstitial helper with static state that alternates between Facebook Audience Network and
 * Google AdMob by the parity of AllAdsKeyPlace.AdsCounter. loadANAMInterstitialAdLoaded requests
 * one ad ahead of time. ChangeActivity later shows it through loadANAMInterstitialAd and starts
 * the next activity from a continuation, using the moreapp house-ad dialog when the chosen network
 * has nothing loaded. LoadedFlag marks a pending request, RequestFlag marks a request still
 * awaiting load or error, and FinishTag and adsListener1 carry the tag and continuation to the
 * close handlers, which request the next ad and then continue.
 */
package com.selrivo.xxvideoplayer.Util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.KeyEvent;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.jallevio.moreapp.InterstitialAdsDesign.D06InterstitialAds;
import com.jallevio.moreapp.InterstitialAdsDesign.InterstitialAdsListener;
import com.jallevio.moreapp.adapter.OurAppDatabaseAdapter;
import com.selrivo.xxvideoplayer.R;

public class ANAMInterstitialAd {

    private static InterstitialAd AMInterstitial;
    /**
     * The loader stores the application context, but loadANAMInterstitialAd overwrites this with
     * the calling activity.
     */
    private static Context mContext;
    /**
     * Set by a request and cleared when an ad or the fallback is attempted; while it is true, new
     * requests are ignored.
     */
    private static boolean LoadedFlag = false;
    /**
     * True from a request until the network reports loaded or error; while it is set,
     * ChangeActivity navigates without trying an ad.
     */
    public static boolean RequestFlag = false;
    /**
     * Tag from the latest caller; "Fail" makes the network close handlers neither reload nor run
     * the continuation.
     */
    private static String FinishTag = "";
    private static com.facebook.ads.InterstitialAd ANInterstitialAd;
    /**
     * Continuation run after an ad closes, replaced on each show attempt.
     */
    private static onInterstitialAdsClose adsListener1;

    public static void loadANAMInterstitialAdLoaded(Context context, String finishTag) {
        mContext = context.getApplicationContext();
        // An even counter requests from Facebook and an odd one from AdMob, matching the parity
        // test used when showing. Example: counter 4 requests a Facebook ad; after the show
        // attempt the counter is 5 and the next request goes to AdMob.
        if (AllAdsKeyPlace.AdsCounter % 2 == 0) {
            if (!LoadedFlag) {
                Log.e("FB Req", "" + AllAdsKeyPlace.AdsCounter);
                FinishTag = finishTag;
                LoadedFlag = true;
                RequestFlag = true;
                loadFBInterstitialAd();
            }
        } else {
            if (!LoadedFlag) {
                Log.e("AM Req", "" + AllAdsKeyPlace.AdsCounter);
                FinishTag = finishTag;
                LoadedFlag = true;
                RequestFlag = true;
                displayAdMobInAd();
            }
        }
    }

    /**
     * Called only from ChangeActivity. With a pending request it shows the ready ad, or the house
     * ad if none loaded, then advances AdsCounter; with no pending request it runs the
     * continuation at once.
     */
    private static void loadANAMInterstitialAd(Context context, String finishTag, onInterstitialAdsClose interstitialAdsListener) {
        mContext = context;
        try {
            if (LoadedFlag) {
                adsListener1 = interstitialAdsListener;
                if (AllAdsKeyPlace.AdsCounter % 2 == 0) {
                    // Needed because a cleared RequestFlag also follows an error, and then no ad
                    // is loaded.
                    if (ANInterstitialAd.isAdLoaded()) {
                        FinishTag = finishTag;
                        ANInterstitialAd.show();
                        // LoadedFlag is cleared so the reload request made by the close handler is
                        // accepted.
                        LoadedFlag = false;
                    } else {
                        LoadedFlag = false;
                        FinishTag = finishTag;
                        OurThemeAd();
                    }
                } else {
                    if (AMInterstitial.isLoaded()) {
                        FinishTag = finishTag;
                        AMInterstitial.show();
                        LoadedFlag = false;
                    } else {
                        LoadedFlag = false;
                        FinishTag = finishTag;
                        OurThemeAd();
                    }
                }
                // Advanced after every show attempt, fallback included, so the networks keep
                // alternating.
                AllAdsKeyPlace.AdsCounter = AllAdsKeyPlace.AdsCounter + 1;
            } else {
                // no ad was requested, continue straight away
                interstitialAdsListener.onClick();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private static void loadFBInterstitialAd() {
        ANInterstitialAd = new com.facebook.ads.InterstitialAd(mContext, AllAdsKeyPlace.BG_Intertitial_KEY);
        ANInterstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

                // Requests the next ad, then runs the continuation that starts the destination
                // activity.
                if (!FinishTag.equals("Fail")) {
                    loadANAMInterstitialAdLoaded(mContext, FinishTag);
                    adsListener1.onClick();
                }
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("FB", "Add Error");
                // Only RequestFlag is cleared and LoadedFlag stays true, so a later ChangeActivity
                // reaches the not-loaded branch and tries the house ad.
                RequestFlag = false;
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.e("FB", "Add Loaded");
                RequestFlag = false;
                Log.e("FB", "" + AllAdsKeyPlace.AdsCounter);
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        ANInterstitialAd.loadAd();
    }

    private static void displayAdMobInAd() {
        try {
            AMInterstitial = new InterstitialAd(mContext);
            AMInterstitial.setAdUnitId(AllAdsKeyPlace.AM_INTERTITIAL);
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Tags the request with the configured test device id.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(AllAdsKeyPlace.TestDeviceID).build();
        try {
            AMInterstitial.loadAd(adRequest);
            AMInterstitial.setAdListener(new AdListener() {
                public void onAdClosed() {
                    super.onAdClosed();
                    if (!FinishTag.equals("Fail")) {
                        loadANAMInterstitialAdLoaded(mContext, FinishTag);
                        adsListener1.onClick();
                    }
                }

                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                    Log.e("AM", "Add Error");
                    RequestFlag = false;
                }

                public void onAdLeftApplication() {
                    super.onAdLeftApplication();
                }

                public void onAdLoaded() {
                    super.onAdLoaded();
                    Log.e("AM", "Add Loaded");
                    RequestFlag = false;
                    Log.e("AM", "" + AllAdsKeyPlace.AdsCounter);
                }

                public void onAdOpened() {
                    super.onAdOpened();
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * House-ad fallback: shown only when OurAppDatabaseAdapter reports records, otherwise the
     * continuation runs at once. Closing it with its button or with Back dismisses it, requests
     * the next network ad and then continues.
     */
    private static void OurThemeAd() {
        try {
            OurAppDatabaseAdapter objDb = new OurAppDatabaseAdapter(mContext);
            if (objDb.getRecordFoundOrNot() != 0) {
                D06InterstitialAds interstitialAds = new D06InterstitialAds(mContext, R.style.interstitial_theme1);

                interstitialAds.setCanceledOnTouchOutside(false);
                interstitialAds.setAnimationEnable(true);
                interstitialAds.setOnCloseListener(new InterstitialAdsListener.OnCloseListener() {
                    @Override
                    public void onClick() {
                        interstitialAds.dismiss();
                        loadANAMInterstitialAdLoaded(mContext, FinishTag);
                        adsListener1.onClick();
                    }
                });
                interstitialAds.setOnKeyListener(new DialogInterface.OnKeyListener() {

                    @Override
                    public boolean onKey(DialogInterface arg0, int keyCode,
                                         KeyEvent event) {
                        // Acts only on release of Back, so one press runs the continuation once;
                        // returning false does not consume the key event.
                        if (keyCode == KeyEvent.KEYCODE_BACK
                                && event.getAction() == KeyEvent.ACTION_UP) {
                            interstitialAds.dismiss();
                            loadANAMInterstitialAdLoaded(mContext, FinishTag);
                            adsListener1.onClick();
                        }
                        return false;
                    }
                });
                interstitialAds.show();
            } else {
                adsListener1.onClick();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Navigates from SourceActivity to DestinationClass. If no request is in flight it goes
     * through loadANAMInterstitialAd and starts the activity in the continuation; otherwise it
     * starts the activity right away. A FinisTag of "true" also finishes the source activity.
     */
    public static void ChangeActivity(final Activity SourceActivity, final Class DestinationClass, final String FinisTag) {

        if (!RequestFlag) {
            loadANAMInterstitialAd(SourceActivity, FinisTag, new onInterstitialAdsClose() {
                @Override
                public void onClick() {
                    Intent localIntent = new Intent(SourceActivity, DestinationClass);
                    SourceActivity.startActivity(localIntent);
                    if (FinisTag.equals("true")) {
                        SourceActivity.finish();
                    }
                    SourceActivity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
                }
            });
        } else {
            Intent localIntent = new Intent(SourceActivity, DestinationClass);
            SourceActivity.startActivity(localIntent);
            if (FinisTag.equals("true")) {
                SourceActivity.finish();
            }
            SourceActivity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
        }
    }
}
