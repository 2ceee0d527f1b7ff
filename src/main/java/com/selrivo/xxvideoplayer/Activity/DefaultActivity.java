/*
 * Home screen with three image buttons: Start opens the video list once read-storage permission is
 * held, More shows a cross-promotion design screen or a more-apps fallback, and Rate opens a
 * rating dialog. onCreate sets up the Facebook SDK, preloads an interstitial when online, and
 * fills the native and banner ad slots. The static activity field points at the live instance
 * until onDestroy clears it. Back press either opens an exit design screen or closes the task,
 * depending on whether the OurAppDatabaseAdapter has records.
 */
package com.selrivo.xxvideoplayer.Activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.facebook.FacebookSdk;
import com.facebook.ads.AdSettings;
import com.facebook.appevents.AppEventsLogger;
import com.jallevio.moreapp.SelectDesignActivity;
import com.jallevio.moreapp.adapter.OurAppDatabaseAdapter;
import com.jallevio.moreapp.utils.CommonArray;
import com.selrivo.xxvideoplayer.R;
import com.selrivo.xxvideoplayer.Util.ANAMInterstitialAd;
import com.selrivo.xxvideoplayer.Util.AllAdsKeyPlace;
import com.selrivo.xxvideoplayer.Util.AppPrefs;
import com.selrivo.xxvideoplayer.Util.CommonAds;
import com.selrivo.xxvideoplayer.Util.ConnectionDetector;
import com.selrivo.xxvideoplayer.Activity.VideoActivity;

public class DefaultActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Set in onCreate. onDestroy clears it only while it still points at this instance, so an
     * older instance being destroyed never clears a newer one.
     */
    public static AppCompatActivity activity;
    ConnectionDetector cd;
    AppPrefs objPref;
    ImageView imgStart, imgMore, imgRateUs;
    FrameLayout frameLayout;


    /**
     * Places the banner in adViewContainer. Any exception is swallowed, so a missing container or
     * a failing ad call leaves the screen running without a banner.
     */
    private void BannerAdd() {

        try {

            RelativeLayout BannerContainer = (RelativeLayout) this.findViewById(R.id.adViewContainer);
            CommonAds.BannerAds(this, BannerContainer);

        } catch (Exception e) {

        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_default);
        // The app id is set before sdkInitialize. Event logging and the test device are registered
        // after initialization.
        FacebookSdk.setApplicationId(AllAdsKeyPlace.BG_AppID);
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
        AdSettings.addTestDevice(AllAdsKeyPlace.TestDeviceFB);


        try {
            cd = new ConnectionDetector(DefaultActivity.this);
            // The interstitial is preloaded only when a connection is reported. The "Fail"
            // argument is passed through unchanged.
            if (cd.isConnectingToInternet()) {
                ANAMInterstitialAd.loadANAMInterstitialAdLoaded(DefaultActivity.this, "Fail");
            }
            // activity is assigned before AppPrefs and the second ConnectionDetector, which are
            // both built from it.
            activity = DefaultActivity.this;
            objPref = new AppPrefs(activity);
            cd = new ConnectionDetector(activity);
            // The steps in this block run in order, and the first exception skips the rest. For
            // example, a NativeAdd failure leaves all three buttons without click listeners and no
            // banner.
            try {
                frameLayout = (FrameLayout) findViewById(R.id.BannerContainer);
                ImageView imgAds = (ImageView) findViewById(R.id.imgAds);
                CommonAds.NativeAdd(activity, frameLayout, imgAds);
                imgStart = (ImageView) findViewById(R.id.imgStart);
                imgMore = (ImageView) findViewById(R.id.imgMore);
                imgRateUs = (ImageView) findViewById(R.id.imgRateUs);

                imgStart.setOnClickListener(this);
                imgMore.setOnClickListener(this);
                imgRateUs.setOnClickListener(this);
                BannerAdd();
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    protected void onDestroy() {
        if (activity == this) {
            activity = null;
        }
        super.onDestroy();
    }

    /**
     * If the database reports records, it sets CommonArray.DesignID "6" and DesignType "ExitApp"
     * before starting SelectDesignActivity. With zero records, finishAffinity closes this activity
     * and the ones beneath it in the task. Exceptions are only logged, so a failing database check
     * makes back do nothing.
     */
    @Override
    public void onBackPressed() {
        try {
            OurAppDatabaseAdapter objDb = new OurAppDatabaseAdapter(DefaultActivity.this);
            if (objDb.getRecordFoundOrNot() != 0) {
                Intent intent = new Intent(DefaultActivity.this, SelectDesignActivity.class);
                CommonArray.DesignID = "6";
                CommonArray.DesignType = "ExitApp";
                startActivity(intent);
            } else {
                this.finishAffinity();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {

        // One listener serves all three buttons and dispatches on the clicked view's id.
        switch (view.getId()) {


            case R.id.imgStart: {

                // With the permission already granted, it navigates at once and returns. Otherwise
                // it asks for the permission, and navigation then happens in
                // onRequestPermissionsResult.
                if (isReadStorageAllowed()) {
                    ANAMInterstitialAd.ChangeActivity(DefaultActivity.this,VideoActivity.class,"False");
                    //If permission is already granted then opening the video list
                    //Exiting the method with return
                    return;
                }
                //If the app has not the permission then asking for the permission
                requestStoragePermission();


            }
            break;
            case R.id.imgMore: {


                OurAppDatabaseAdapter objDb = new OurAppDatabaseAdapter(DefaultActivity.this);
                // The record check matches onBackPressed but uses DesignType "MoreApp". When there
                // are no records, AllAdsKeyPlace.moreApps is used instead.
                if (objDb.getRecordFoundOrNot() != 0) {

                    Intent intent = new Intent(DefaultActivity.this, SelectDesignActivity.class);
                    CommonArray.DesignID = "6";
                    CommonArray.DesignType = "MoreApp";
                    startActivity(intent);
                } else {
                    AllAdsKeyPlace.moreApps(DefaultActivity.this);
                }
            }
            break;
            case R.id.imgRateUs: {


                AllAdsKeyPlace.ratingDialog(DefaultActivity.this);

            }
            break;

            default:
                break;
        }

    }

    /**
     * Returns true only when READ_EXTERNAL_STORAGE is reported as PERMISSION_GRANTED for this
     * context.
     */
    private boolean isReadStorageAllowed() {
        //Getting the permission status
        int result = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);

        //If permission is granted returning true
        if (result == PackageManager.PERMISSION_GRANTED)
            return true;

        //If permission is not granted returning false
        return false;
    }

    //Requesting permission
    private void requestStoragePermission() {

        // The rationale branch is empty, so the request below is made the same way whether or not
        // the user denied it before.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            //If the user has denied the permission previously your code will come to this block
        }

        //And finally ask for the permission
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, STORAGE_PERMISSION_CODE);
    }


    //This method will be called when the user will tap on allow or deny
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        //Checking the request code of our request
        if (requestCode == STORAGE_PERMISSION_CODE) {

            //If permission is granted
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                //Opening the video list
                ANAMInterstitialAd.ChangeActivity(DefaultActivity.this,VideoActivity.class,"False");

                    } else {
                //Displaying a toast if permission is not granted
                Toast.makeText(this, "Oops you just denied the permission", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Request code 23 tags the storage request. onRequestPermissionsResult acts only on results
     * with this code. It navigates to VideoActivity when the first result is granted, and shows a
     * toast otherwise, including when the results array is empty.
     */
    private int STORAGE_PERMISSION_CODE = 23;
}
