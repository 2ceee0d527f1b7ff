/*
 * Second splash screen that shows at most one interstitial before moving on. It tries three
 * sources in order: a Facebook interstitial, then an AdMob interstitial when that errors, then the
 * D06 in-house dialog when AdMob fails and the database has records. Closing whichever ad appears,
 * or running out of sources, calls callHome, which opens SkipActivity after 100 ms and finishes.
 * Offline devices go straight to callHome.
 */
package com.selrivo.xxvideoplayer.Activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.facebook.FacebookSdk;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.jallevio.moreapp.InterstitialAdsDesign.D06InterstitialAds;
import com.jallevio.moreapp.InterstitialAdsDesign.InterstitialAdsListener;
import com.jallevio.moreapp.adapter.OurAppDatabaseAdapter;
import com.selrivo.xxvideoplayer.R;
import com.selrivo.xxvideoplayer.Util.AllAdsKeyPlace;
import com.selrivo.xxvideoplayer.Util.ConnectionDetector;

public class SplashActivity1 extends Activity {

    ConnectionDetector cd;
    com.facebook.ads.InterstitialAd interstitialAd;
    /**
     * Static so that the static displayInterstitial can reach it. displayAdMobInAd sets it, and
     * onDestroy clears it.
     */
    private static InterstitialAd interstitial;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        FacebookSdk.setApplicationId(AllAdsKeyPlace.BG_AppID);
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
        AdSettings.addTestDevice(AllAdsKeyPlace.TestDeviceFB);

        Display display = getWindowManager().getDefaultDisplay();

        int width = display.getWidth();
        ProgressBar Progress_status = (ProgressBar) findViewById(R.id.Progress_status_text);
        Progress_status.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams lp;

        // Same 8%-of-width square as the first splash. For example, a width of 720 gives 57 px.
        lp = new RelativeLayout.LayoutParams(width * 8 / 100, width * 8 / 100);


        try {
            cd = new ConnectionDetector(SplashActivity1.this);
            if (cd.isConnectingToInternet()) {
                loadInterstitialAd();
            } else {
                callHome();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    @Override
    protected void onDestroy() {
        // Clearing the static field drops this activity's AdMob ad once the screen is destroyed.
        interstitial = null;
        super.onDestroy();
    }

    /**
     * Several callbacks lead here. Each call posts its own 100 ms navigation to SkipActivity.
     */
    public void callHome() {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {


                Intent localIntent = new Intent(SplashActivity1.this, SkipActivity.class);
                startActivity(localIntent);
                finish();
                overridePendingTransition(R.anim.right_in, R.anim.left_out);
            }
        }, 100L);
    }

    public void loadInterstitialAd() {
        // Uses the BG_Intertitial_KEY placement.
        interstitialAd = new com.facebook.ads.InterstitialAd(SplashActivity1.this, AllAdsKeyPlace.BG_Intertitial_KEY);
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                callHome();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("FB", "Add Error");

                Log.e("FB", adError.getErrorMessage() + "");
                displayAdMobInAd();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                interstitialAd.show();
                Log.e("FB", "Add Loaded");
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });

        interstitialAd.loadAd();

    }


    public void displayAdMobInAd() {


        try {

            // Exceptions while constructing the ad or setting its unit id are printed, and
            // execution continues to the request below.
            interstitial = new InterstitialAd(this);
            interstitial.setAdUnitId(AllAdsKeyPlace.AM_INTERTITIAL);
        } catch (NullPointerException e) {

            e.printStackTrace();
        } catch (Exception e) {

            e.printStackTrace();
        }


        // The request registers TestDeviceID as a test device.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(AllAdsKeyPlace.TestDeviceID).build();

        interstitial.loadAd(adRequest);

        interstitial.setAdListener(new AdListener() {


            @Override
            public void onAdClosed() {
                super.onAdClosed();
                callHome();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                OurThemeAd();
                Log.e("AM", "Add Error");
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdLoaded() {
                // A loaded ad is shown at once through displayInterstitial.
                super.onAdLoaded();
                Log.e("AM", "Add Loaded");
                displayInterstitial();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }
        });
    }

    /**
     * Shows the AdMob ad only if it reports as loaded. Any exception, including the
     * NullPointerException from an unset field, is swallowed.
     */
    public static void displayInterstitial() {
        try {
            if (interstitial.isLoaded()) {
                interstitial.show();
            }

        } catch (Exception e) {

        }
    }

    /**
     * With records in the database, it shows the D06 dialog styled interstitial_theme1, which
     * ignores touches outside it. Its close button and the back key both dismiss it and call
     * callHome. With no records, or no dialog shown, callHome runs directly. Exceptions are only
     * logged.
     */
    private void OurThemeAd() {
        try {
            OurAppDatabaseAdapter objDb = new OurAppDatabaseAdapter(SplashActivity1.this);
            if (objDb.getRecordFoundOrNot() != 0) {
                final D06InterstitialAds interstitialAds = new D06InterstitialAds(SplashActivity1.this, R.style.interstitial_theme1);
                interstitialAds.setCanceledOnTouchOutside(false);
                interstitialAds.setAnimationEnable(true);
                interstitialAds.setOnCloseListener(new InterstitialAdsListener.OnCloseListener() {
                    @Override
                    public void onClick() {
                        interstitialAds.dismiss();
                        callHome();
                    }
                });
                interstitialAds.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        // Reacting only on ACTION_UP means one back press triggers a single
                        // dismissal and navigation, not one for key-down and another for key-up.
                        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                            interstitialAds.dismiss();
                            callHome();
                        }
                        return false;
                    }
                });
                interstitialAds.show();
            } else {
                callHome();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }






}
