package com.jallevio.moreapp.InterstitialAdsDesign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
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

/** The house interstitials D04, D05 and D07 as a caller of the library creates them. */
@RunWith(RobolectricTestRunner.class)
public class Interstitials457Test {

    @Test
    public void showAppInstallAndClose() {
        ShadowPausedAsyncTask.overrideExecutor(task -> { }); // no network for the view count
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PromoApps.fill(activity, 3);
        int theme = com.selrivo.xxvideoplayer.R.style.interstitial_theme1;
        int[] closed = {0};
        Dialog[] ads = {
                new D04InterstitialAds(activity, theme).setOnCloseListener(() -> closed[0]++),
                new D05InterstitialAds(activity, theme).setOnCloseListener(() -> closed[0]++),
                new D07InterstitialAds(activity, theme).setOnCloseListener(() -> closed[0]++)};
        for (Dialog ad : ads) {
            ad.setCanceledOnTouchOutside(false);
            ad.show();
            shadowOf(Looper.getMainLooper()).idle();
            assertSame(ad, ShadowDialog.getLatestDialog());

            // the first hot app: "App 1", 100 downloads, tags "2,3"
            assertEquals("App 1", text(ad, R.id.txtAppName));
            assertEquals("100+", text(ad, R.id.txtDownloads));
            if (ad instanceof D04InterstitialAds) {
                assertEquals("Description of app 1", text(ad, R.id.txtAppShortDesc));
                assertEquals("Tools", text(ad, R.id.txtAppCatName));
            }
            ad.findViewById(R.id.ImgInstall).performClick();
            assertEquals("market://details?id=com.example.app1",
                    shadowOf(activity).getNextStartedActivity().getDataString());
            assertTrue(ad.isShowing());
            int before = closed[0];
            ad.findViewById(R.id.ImgClose).performClick();
            assertEquals(before + 1, closed[0]);
            ad.dismiss();
        }
    }

    private static String text(Dialog ad, int id) {
        return ((TextView) ad.findViewById(id)).getText().toString();
    }
}
