package com.jallevio.moreapp.InterstitialAdsDesign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jallevio.moreapp.PromoApps;
import com.jallevio.moreapp.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.HashSet;
import java.util.Set;

/** The house interstitials D17 and D18 as a library caller creates them. */
@RunWith(RobolectricTestRunner.class)
public class Interstitials17_18Test {

    private AppCompatActivity activity;
    private final int[] closed = {0};

    @Before
    public void setUp() {
        ShadowPausedAsyncTask.overrideExecutor(task -> { }); // no network for the view count
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @Test
    public void d17ShowsAppInstallsAndCloses() {
        PromoApps.fill(activity, 2);
        D17InterstitialAds ad = new D17InterstitialAds(activity, com.selrivo.xxvideoplayer.R.style.interstitial_theme1);
        ad.setCanceledOnTouchOutside(false);
        ad.setAnimationEnable(true);
        ad.setOnCloseListener(() -> closed[0]++);
        show(ad);
        assertEquals("App 1", text(ad, R.id.txtAppName));
        assertEquals("100+", text(ad, R.id.txtDownloads));
        for (int id : new int[]{R.id.ImgDown, R.id.LL_Main}) {
            ad.findViewById(id).performClick();
            assertEquals("market://details?id=com.example.app1", shadowOf(activity).getNextStartedActivity().getDataString());
        }
        close(ad);
    }

    @Test
    public void d18HeaderAndRowsShowThreeAppsInstallAndClose() {
        PromoApps.fill(activity, 3);
        D18InterstitialAds ad = new D18InterstitialAds(activity, com.selrivo.xxvideoplayer.R.style.interstitial_theme1);
        ad.setOnCloseListener(() -> closed[0]++);
        show(ad);
        Set<String> shown = new HashSet<>();
        shown.add(text(ad, R.id.txtAppName1));
        RecyclerView rows = ad.findViewById(R.id.recyclerView_cat);
        assertEquals(2, rows.getAdapter().getItemCount());
        for (int i = 0; i < 2; i++) {
            View row = rows.getChildAt(i);
            String name = ((TextView) row.findViewById(R.id.txtAppName)).getText().toString();
            int n = Integer.parseInt(name.substring(4));
            assertEquals(PromoApps.TAGS[n % 3][1], ((TextView) row.findViewById(R.id.txtCatName)).getText().toString());
            assertEquals(n + "00+", ((TextView) row.findViewById(R.id.txtDownloads)).getText().toString());
            row.findViewById(R.id.LL_Main).performClick();
            assertEquals("market://details?id=com.example.app" + n, shadowOf(activity).getNextStartedActivity().getDataString());
            shown.add(name);
        }
        assertEquals(3, shown.size()); // the header's app is not repeated in the list
        ad.findViewById(R.id.LL_Ad1).performClick();
        assertEquals("market://details?id=com.example.app1", shadowOf(activity).getNextStartedActivity().getDataString());
        close(ad);
    }

    private static void show(Dialog ad) {
        ad.show();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(ad, ShadowDialog.getLatestDialog());
    }

    private void close(Dialog ad) {
        ad.findViewById(R.id.ImgClose).performClick();
        assertEquals(1, closed[0]);
        assertTrue(ad.isShowing()); // the listener's owner dismisses it
    }

    private static String text(Dialog ad, int id) {
        return ((TextView) ad.findViewById(id)).getText().toString();
    }
}
