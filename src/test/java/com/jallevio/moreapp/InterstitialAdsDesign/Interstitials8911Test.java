package com.jallevio.moreapp.InterstitialAdsDesign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.widget.ImageView;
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

import java.util.ArrayList;
import java.util.List;

/** House interstitials D08, D09 and D11, created and wired the way the library's callers do. */
@RunWith(RobolectricTestRunner.class)
public class Interstitials8911Test {

    private static final int THEME = com.selrivo.xxvideoplayer.R.style.interstitial_theme1;
    private final List<Runnable> viewCounts = new ArrayList<>();
    private final int[] closed = {0};
    private AppCompatActivity activity;

    @Before
    public void activityWithoutNetwork() {
        ShadowPausedAsyncTask.overrideExecutor(viewCounts::add); // the view count needs a network
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @Test
    public void d08ShowsAppWithTagInstallsAndCloses() {
        PromoApps.fill(activity, 3);
        Dialog ad = show(new D08InterstitialAds(activity, THEME).setAnimationEnable(true).setOnCloseListener(() -> closed[0]++));
        assertEquals("App 1", text(ad, R.id.txtAppName));
        assertEquals("Description of app 1", text(ad, R.id.txtAppDesc));
        assertEquals("100", text(ad, R.id.txtDownloads));
        assertEquals("Tools", text(ad, R.id.txtCatName)); // App 1's first tag id is 2
        installAndClose(ad, R.id.ImgInstall, 1);
    }

    @Test
    public void d09PadsOneAppToBothCards() {
        PromoApps.fill(activity, 1);
        Dialog ad = show(new D09InterstitialAds(activity, THEME).setAnimationEnable(true).setOnCloseListener(() -> closed[0]++));
        assertEquals("App 1", text(ad, R.id.txtAppName));
        assertEquals("App 1", text(ad, R.id.txtAppName1));
        assertEquals("100", text(ad, R.id.txtDownloads11));
        installAndClose(ad, R.id.ImgInstall1, 1);
    }

    @Test
    public void d11ShowsAppWithTagInstallsAndCloses() {
        PromoApps.fill(activity, 2);
        Dialog ad = show(new D11InterstitialAds(activity, THEME).setAnimationEnable(true).setOnCloseListener(() -> closed[0]++));
        assertEquals("App 1", text(ad, R.id.txtAppName));
        assertEquals("Description of app 1", text(ad, R.id.txtAppShortDesc));
        assertEquals("100+", text(ad, R.id.txtDownloads));
        assertEquals("Tools", text(ad, R.id.txtAppCatName));
        installAndClose(ad, R.id.ImgInstall, 1);
    }

    /** Shows the dialog with the callers' Back wiring (SplashActivity1, BackPressInterstitialAds). */
    private Dialog show(Dialog ad) {
        ad.setCanceledOnTouchOutside(false);
        ad.setOnKeyListener((dialog, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                closed[0]++;
            }
            return false;
        });
        ad.show();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(ad, ShadowDialog.getLatestDialog());
        return ad;
    }

    /**
     * The logo (its placeholder while it loads), install and close images are drawn; install counts
     * a view and opens app N's store page; the close control and Back close.
     */
    private void installAndClose(Dialog ad, int install, int n) {
        for (int image : new int[]{R.id.ImgAppLogo, install, R.id.ImgClose}) {
            assertNotNull(((BitmapDrawable) ((ImageView) ad.findViewById(image)).getDrawable()).getBitmap());
        }
        ad.findViewById(install).performClick();
        assertEquals(1, viewCounts.size());
        assertEquals("market://details?id=com.example.app" + n, shadowOf(activity).getNextStartedActivity().getDataString());
        assertTrue(ad.isShowing());
        ad.findViewById(R.id.ImgClose).performClick();
        assertEquals(1, closed[0]);
        ad.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(2, closed[0]);
    }

    private static String text(Dialog ad, int id) {
        return ((TextView) ad.findViewById(id)).getText().toString();
    }
}
