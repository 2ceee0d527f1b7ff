/*
 * Gate screen between the second splash and the home screen. It sets up the Facebook SDK, preloads
 * an interstitial, and puts a native banner in nativeAdContainer. If the OurAppDatabaseAdapter has
 * records, it inflates the Skip06 design view into nativeAdContainer1 and waits for its skip
 * click. Otherwise it moves on to DefaultActivity immediately. Both paths call
 * ANAMInterstitialAd.ChangeActivity with "true".
 */
package com.selrivo.xxvideoplayer.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.widget.FrameLayout;

import com.facebook.FacebookSdk;
import com.facebook.ads.AdSettings;
import com.facebook.appevents.AppEventsLogger;
import com.jallevio.moreapp.SelectDesignActivity;
import com.jallevio.moreapp.SkipDesigns.Skip06DesignActivity;
import com.jallevio.moreapp.SkipDesigns.SkipListener;
import com.jallevio.moreapp.adapter.OurAppDatabaseAdapter;
import com.jallevio.moreapp.utils.CommonArray;
import com.selrivo.xxvideoplayer.R;
import com.selrivo.xxvideoplayer.Util.ANAMInterstitialAd;
import com.selrivo.xxvideoplayer.Util.AllAdsKeyPlace;
import com.selrivo.xxvideoplayer.Util.CommonAds;
import com.selrivo.xxvideoplayer.Util.ConnectionDetector;

public class SkipActivity extends AppCompatActivity {


    ConnectionDetector connectionDetector;
    FrameLayout nativeAdContainer,nativeAdContainer1;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skip);
        connectionDetector = new ConnectionDetector(this);


        FacebookSdk.setApplicationId(AllAdsKeyPlace.BG_AppID);
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
        AdSettings.addTestDevice(AllAdsKeyPlace.TestDeviceFB);

        // Unlike the other screens, this preload is not guarded by a connection check.
        ANAMInterstitialAd.loadANAMInterstitialAdLoaded(SkipActivity.this,"Fail");

        // init must run before the record check, because it looks up nativeAdContainer1, which
        // becomes the parent of the skip view.
        init();

        OurAppDatabaseAdapter objDb = new OurAppDatabaseAdapter(SkipActivity.this);
        if(objDb.getRecordFoundOrNot()!=0){
            // The design class is created as a plain object, not started as an activity.
            // SkipDesignInit builds its view from this context, and the listener receives the skip
            // click.
            Skip06DesignActivity skip01DesignActivity = new Skip06DesignActivity();
            nativeAdContainer1.addView(skip01DesignActivity.SkipDesignInit(SkipActivity.this));
            skip01DesignActivity.setOnSkipClickListener(new SkipListener.OnSkipListener() {
                @Override
                public void onClick() {
                    ANAMInterstitialAd.ChangeActivity(SkipActivity.this,DefaultActivity.class,"true");
                }
            });
        }
        else{
            // With no records, navigation starts inside onCreate, so the user never interacts with
            // this screen.
            ANAMInterstitialAd.ChangeActivity(SkipActivity.this,DefaultActivity.class,"true");
        }


    }

    /**
     * Only delegates to super.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }


    private void init() {
        nativeAdContainer = (FrameLayout) findViewById(R.id.nativeAdContainer);
        nativeAdContainer1 = (FrameLayout) findViewById(R.id.nativeAdContainer1);
        CommonAds.NativeBannerAdd120(SkipActivity.this,nativeAdContainer);
    }

    @Override
    public void onBackPressed() {
        // Same rule as DefaultActivity: with records it opens the exit design screen (DesignID
        // "6", DesignType "ExitApp"), and otherwise it just finishes.
        OurAppDatabaseAdapter objDb = new OurAppDatabaseAdapter(SkipActivity.this);
        if(objDb.getRecordFoundOrNot()!=0){
            Intent intent = new Intent(SkipActivity.this, SelectDesignActivity.class);
            CommonArray.DesignID = "6";
            CommonArray.DesignType = "ExitApp";
            startActivity(intent);
        }
        else{
           finish();

        }
    }
}
