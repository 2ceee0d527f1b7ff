/*
 * Launch gate driven by the first-run flag in AppPrefs. On a first run (flag "", " " or "true") it
 * shows a one-page ViewPager holding PageFragment1 with a circle indicator. On any other value it
 * forwards to SplashActivity and finishes. SplashActivity writes "false" to this flag.
 */
package com.selrivo.xxvideoplayer.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.selrivo.xxvideoplayer.Activity.Slider.PageFragment1;
import com.selrivo.xxvideoplayer.R;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.selrivo.xxvideoplayer.Util.AppPrefs;

import me.relex.circleindicator.CircleIndicator;

public class IntroActivity extends AppCompatActivity {

    AppPrefs objPref;

    ViewPager viewPager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_activity_default);
        objPref = new AppPrefs(IntroActivity.this);
        viewPager = (ViewPager) findViewById(R.id.viewpager);


        getData2();
    }

    private void getData2() {
        // An empty string, a single space and "true" all count as a first run. Any other stored
        // value takes the splash branch.
        if (objPref.getIsFirstTimeLoading().equals("") || objPref.getIsFirstTimeLoading().equals(" ") || objPref.getIsFirstTimeLoading().equals("true")) {
            FragmentPagerItems pages = new FragmentPagerItems(this);
            pages.add(FragmentPagerItem.of("", PageFragment1.class));

            FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), pages);

            viewPager.setAdapter(adapter);
            CircleIndicator indicator = (CircleIndicator) findViewById(R.id.indicator);
            // The indicator is bound after the adapter is set, so it draws one dot per page, which
            // is one here.
            indicator.setViewPager(viewPager);
        } else {
            Log.e("Service", "Started from splashbg");
            Intent localIntent = new Intent(IntroActivity.this, SplashActivity.class);
            startActivity(localIntent);
            // finish drops the intro from the back stack. overridePendingTransition, called right
            // after, gives this switch the right-in/left-out slide.
            finish();
            overridePendingTransition(R.anim.right_in, R.anim.left_out);
        }

    }
}
