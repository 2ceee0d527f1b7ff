/*
 * Builds a tabbed home screen whose images come from bundled assets, with five menu entries and a
 * back image that open detail screens and a three-page pager below them. onCreate sets the layout
 * and then findControls binds every view, wires clicks to this activity and attaches the pager to
 * its tab strip. Menu clicks store a label in the shared static CommonArray.D2BottomMenu before
 * starting the next screen. Back handling branches on CommonArray.DesignType: "ExitApp" shows a
 * confirm dialog over the RL_Dialog overlay, and any other value just finishes.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_3;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.jallevio.moreapp.ExitAppAllDesigns.Design_3.Fragments.SpecialFragment;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_3.Fragments.Top10Fragment;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_3.Fragments.TrandingFragment;
import com.jallevio.moreapp.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.jallevio.moreapp.utils.CommonArray;

public class ThirdDesignActivity extends AppCompatActivity implements View.OnClickListener {

    LinearLayout LL_TopChart, LL_Top10, LL_Trending, LL_NewRelease, LL_HotApps;
    ImageView ImgBack, imgTopChart, imgTop10, imgTrending, imgNewRelease, imgHotApps, imgMainBg;
    /**
     * Static, so it holds the overlay of whichever instance last ran findControls; each create
     * overwrites it, and it is cleared when that instance is destroyed.
     */
    public static RelativeLayout RL_Dialog;
    int currentPage = 0;

    @Override
    protected void onDestroy() {
        // Compares by identity with this instance's own overlay, so the static is cleared only
        // while no newer instance has replaced it, and a later screen's overlay is not dropped.
        if (RL_Dialog == findViewById(R.id.RL_Dialog)) {
            RL_Dialog = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before findControls, because every findViewById there resolves against this
        // layout; called earlier, the lookups return null and the first setImageBitmap throws.
        setContentView(R.layout.activity_design_third);
        findControls();
    }


    /**
     * Binds views, assigns asset bitmaps, registers click handling and builds the pager; it relies
     * on the layout already being set.
     */
    private void findControls() {

        ImgBack = (ImageView) findViewById(R.id.ImgBack);
        imgMainBg = (ImageView) findViewById(R.id.imgMainBg);
        RL_Dialog = (RelativeLayout) findViewById(R.id.RL_Dialog);
        LL_TopChart = (LinearLayout) findViewById(R.id.LL_TopChart);
        LL_Top10 = (LinearLayout) findViewById(R.id.LL_Top10);
        LL_Trending = (LinearLayout) findViewById(R.id.LL_Trending);
        LL_NewRelease = (LinearLayout) findViewById(R.id.LL_NewRelease);
        LL_HotApps = (LinearLayout) findViewById(R.id.LL_HotApps);
        imgTopChart = (ImageView) findViewById(R.id.imgTopChart);
        imgTop10 = (ImageView) findViewById(R.id.imgTop10);
        imgTrending = (ImageView) findViewById(R.id.imgTrending);
        imgNewRelease = (ImageView) findViewById(R.id.imgNewRelease);
        imgHotApps = (ImageView) findViewById(R.id.imgHotApps);

        // Each bitmap is decoded by CommonArray.getBitmapFromAsset from a path under the d3 asset
        // folder, once per view at creation.
        imgTopChart.setImageBitmap(CommonArray.getBitmapFromAsset(ThirdDesignActivity.this, "d3/9.webp"));
        imgTop10.setImageBitmap(CommonArray.getBitmapFromAsset(ThirdDesignActivity.this, "d3/10.webp"));
        imgTrending.setImageBitmap(CommonArray.getBitmapFromAsset(ThirdDesignActivity.this, "d3/11.webp"));
        imgNewRelease.setImageBitmap(CommonArray.getBitmapFromAsset(ThirdDesignActivity.this, "d3/12.webp"));
        imgHotApps.setImageBitmap(CommonArray.getBitmapFromAsset(ThirdDesignActivity.this, "d3/13.webp"));

        ImgBack.setImageBitmap(CommonArray.getBitmapFromAsset(ThirdDesignActivity.this, "d3/01.webp"));
        imgMainBg.setImageBitmap(CommonArray.getBitmapFromAsset(ThirdDesignActivity.this, "d3/1.webp"));


        // All five entries and ImgBack share this activity as their listener, and onClick tells
        // them apart by view id.
        LL_TopChart.setOnClickListener(this);
        LL_Top10.setOnClickListener(this);
        LL_Trending.setOnClickListener(this);
        LL_NewRelease.setOnClickListener(this);
        LL_HotApps.setOnClickListener(this);

        ImgBack.setOnClickListener(this);


        ViewGroup tab = (ViewGroup) this.findViewById(R.id.tab);
        // attachToRoot is false so that addView attaches the indicator exactly once, while passing
        // tab still gives it that container's layout params.
        tab.addView(LayoutInflater.from(this).inflate(R.layout.demo_indicator_trick1, tab, false));
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
        SmartTabLayout viewPagerTab = (SmartTabLayout) findViewById(R.id.viewpagertab);
        // Pages keep insertion order, so index 0 is SPECIAL, 1 is TOP 10 and 2 is TRENDING; the
        // strings become the tab labels.
        FragmentPagerItems pages = new FragmentPagerItems(this);
        pages.add(FragmentPagerItem.of("SPECIAL", SpecialFragment.class));
        pages.add(FragmentPagerItem.of("TOP 10 ", Top10Fragment.class));
        pages.add(FragmentPagerItem.of("TRENDING", TrandingFragment.class));
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(
                getSupportFragmentManager(), pages);
        viewPager.setAdapter(adapter);
        // The tab strip builds its tabs from the pager's adapter, so the adapter has to be set
        // first.
        viewPagerTab.setViewPager(viewPager);
    }

    @Override
    public void onBackPressed() {
        if (CommonArray.DesignType.equals("ExitApp")) {
            // The overlay is shown before the dialog and hidden again only on the negative path;
            // the positive path ends the process instead.
            RL_Dialog.setVisibility(View.VISIBLE);
            ThirdDesignDialog alert = new ThirdDesignDialog(ThirdDesignActivity.this);
            // Touching outside cannot dismiss it, so the user must take one of the two listeners
            // and the overlay is never left showing without a choice.
            alert.setCanceledOnTouchOutside(false);
            alert.setAnimationEnable(true);
            alert.setPositiveListener(new ThirdDesignDialog.OnPositiveListener() {
                @Override
                public void onClick(ThirdDesignDialog dialog) {
                    dialog.dismiss();
                    // finishAffinity closes this activity and the ones below it in the task that
                    // share its affinity, then System.exit ends the process.
                    finishAffinity();
                    System.exit(0);
                }
            });

            alert.setNegativeListener(new ThirdDesignDialog.OnNegativeListener() {
                @Override
                public void onClick(ThirdDesignDialog dialog) {
                    // The negative choice hides the overlay and finishes only this activity.
                    RL_Dialog.setVisibility(View.GONE);
                    dialog.dismiss();
                    finish();
                }
            });
            alert.show();
        } else {
            // Any DesignType other than "ExitApp" gets a plain back that closes just this screen.
            finish();
        }


    }


    @Override
    public void onClick(View view) {
        // Library module R.id values are not constant, so an if-chain is used instead of a switch
        int id = view.getId();
        // Top Chart, Trending and Hot Apps open ThirdDetailActivity, while Top 10 and New Release
        // open ThirdDetailGridActivity; the label stored beforehand is all that distinguishes
        // entries sharing a target.
        if (id == R.id.LL_TopChart) {
            CommonArray.D2BottomMenu = "Top Chart";
            Intent mainIntent = new Intent(ThirdDesignActivity.this, ThirdDetailActivity.class);
            startActivity(mainIntent);
            // Called right after startActivity so the slide-in animation applies to this launch.
            overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
        } else if (id == R.id.LL_Top10) {
            CommonArray.D2BottomMenu = "Top 10";
            Intent toptenIntent = new Intent(ThirdDesignActivity.this, ThirdDetailGridActivity.class);
            startActivity(toptenIntent);
            overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
        } else if (id == R.id.LL_Trending) {
            CommonArray.D2BottomMenu = "Trending";
            Intent trendingIntent = new Intent(ThirdDesignActivity.this, ThirdDetailActivity.class);
            startActivity(trendingIntent);
            overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
        } else if (id == R.id.LL_NewRelease) {
            CommonArray.D2BottomMenu = "New Release";
            Intent newreleaseIntent = new Intent(ThirdDesignActivity.this, ThirdDetailGridActivity.class);
            startActivity(newreleaseIntent);
            overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
        } else if (id == R.id.LL_HotApps) {
            CommonArray.D2BottomMenu = "Hot Apps";
            Intent hotappsIntent = new Intent(ThirdDesignActivity.this, ThirdDetailActivity.class);
            startActivity(hotappsIntent);
            overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
        } else if (id == R.id.ImgBack) {
            // ImgBack opens ThirdMenuDetailActivity rather than going back, and it leaves
            // D2BottomMenu holding whatever label the last menu click stored.
            Intent mainIntent2 = new Intent(ThirdDesignActivity.this, ThirdMenuDetailActivity.class);
            startActivity(mainIntent2);
            overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
        }
    }
}
