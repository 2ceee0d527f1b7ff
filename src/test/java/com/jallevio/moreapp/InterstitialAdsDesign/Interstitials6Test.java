package com.jallevio.moreapp.InterstitialAdsDesign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.jallevio.moreapp.PromoApps;
import com.jallevio.moreapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The house interstitial D06 as the app's SplashActivity1 creates it. */
@RunWith(RobolectricTestRunner.class)
public class Interstitials6Test {

    @Test
    public void d06ShowsAppInstallsAndCloses() {
        ShadowPausedAsyncTask.overrideExecutor(task -> { }); // no network for the view count
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PromoApps.fill(activity, 3);
        int[] closed = {0};
        D06InterstitialAds ad = new D06InterstitialAds(activity, com.selrivo.xxvideoplayer.R.style.interstitial_theme1);
        ad.setCanceledOnTouchOutside(false);
        ad.setAnimationEnable(true);
        ad.setOnCloseListener(() -> closed[0]++);
        ad.show();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(ad, ShadowDialog.getLatestDialog());

        String name = ((TextView) ad.findViewById(R.id.txtAppName)).getText().toString();
        int n = Integer.parseInt(name.substring(4)); // "App n"
        assertEquals("Description of app " + n, ((TextView) ad.findViewById(R.id.txtAppShortDesc)).getText().toString());
        // the first of the app's tag ids (n % 3 + 1) names its tag
        assertEquals("(" + PromoApps.TAGS[n % 3][1] + ")", ((TextView) ad.findViewById(R.id.txtAppCatName)).getText().toString());

        ad.findViewById(R.id.txtInstall).performClick();
        assertEquals("market://details?id=com.example.app" + n,
                shadowOf(activity).getNextStartedActivity().getDataString());
        assertTrue(ad.isShowing());
        ad.findViewById(R.id.ImgClose).performClick();
        assertEquals(1, closed[0]);
    }
}
