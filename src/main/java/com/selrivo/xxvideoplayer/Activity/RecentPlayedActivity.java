/*
 * Hosts RecentPlayedFragment in MainContainer under a toolbar titled "Recent Played Video" with an
 * up arrow. It initializes the Facebook SDK and, when a connection is reported, preloads an
 * interstitial through ANAMInterstitialAd. Tapping the toolbar's navigation icon finishes the
 * activity, returning to whichever screen started it.
 */
package com.selrivo.xxvideoplayer.Activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.facebook.FacebookSdk;
import com.facebook.ads.AdSettings;
import com.facebook.appevents.AppEventsLogger;
import com.selrivo.xxvideoplayer.R;
import com.selrivo.xxvideoplayer.Util.ANAMInterstitialAd;
import com.selrivo.xxvideoplayer.Util.AllAdsKeyPlace;
import com.selrivo.xxvideoplayer.Util.ConnectionDetector;
import com.selrivo.xxvideoplayer.VIDEO.swipetabfragments.RecentPlayed.RecentPlayedFragment;

public class RecentPlayedActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_activity_video);

        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar installed on the line above, so
        // setSupportActionBar must come first.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Recent Played Video");

        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
        AdSettings.addTestDevice(AllAdsKeyPlace.TestDeviceFB);

        final ConnectionDetector cd = new ConnectionDetector(this);
        if (cd.isConnectingToInternet()) {
            ANAMInterstitialAd.loadANAMInterstitialAdLoaded(this, "Fail");
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment = new RecentPlayedFragment();
        // replace removes whatever fragment the container already holds. After a recreation, the
        // restored fragment is swapped for the new one rather than stacked under it.
        fragmentManager.beginTransaction().replace(R.id.MainContainer, fragment).commit();


        // The up arrow finishes this activity instead of navigating to a declared parent.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }
}
