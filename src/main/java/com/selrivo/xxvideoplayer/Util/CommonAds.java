package com.selrivo.xxvideoplayer.Util;

import android.app.Activity;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jallevio.moreapp.NativeAdsDesigns.BannerAdsDesign;
import com.jallevio.moreapp.NativeAdsDesigns.NativeAdsDesign;
import com.jallevio.moreapp.adapter.OurAppDatabaseAdapter;

/**
 * Places the library's house ad views into the screens' containers. Each places its view only
 * while the database holds promoted apps; otherwise the container stays as the layout has it.
 */
public class CommonAds {

    private static boolean hasApps(Activity activity) {
        return new OurAppDatabaseAdapter(activity).getRecordFoundOrNot() != 0;
    }

    public static void BannerAds(Activity activity, RelativeLayout container) {
        if (hasApps(activity)) {
            container.addView(new BannerAdsDesign().BannerAdsDesign(activity));
        }
    }

    /**
     * The native ad replaces imgAds, the home screen's placeholder image.
     */
    public static void NativeAdd(AppCompatActivity activity, FrameLayout container, ImageView imgAds) {
        if (hasApps(activity)) {
            container.addView(new NativeAdsDesign().NativeAdsDesigns(activity));
            imgAds.setVisibility(View.GONE);
        }
    }

    public static void NativeBannerAdd120(Activity activity, FrameLayout container) {
        if (hasApps(activity)) {
            container.addView(new NativeAdsDesign().NativeBannerAdsDesign(activity));
        }
    }
}
