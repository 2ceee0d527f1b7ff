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
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jallevio.moreapp.PromoApps;
import com.jallevio.moreapp.R;
import com.jallevio.moreapp.StorePages;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The activity that shows a house interstitial the way its callers (SplashActivity1, BackPressInterstitialAds) do. */
final class InterstitialHost {

    static final int THEME = R.style.interstitial_theme1;

    final AppCompatActivity activity;
    /** Calls of the close listener and Back presses. */
    int closed;
    /** The close listener the callers set. */
    final InterstitialAdsListener.OnCloseListener onClose = () -> closed++;

    /** Made for each test: the host activity, n hot apps stored (PromoApps.fill), the view counts held back. */
    InterstitialHost(int apps) {
        StorePages.holdViewCounts();
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PromoApps.fill(activity, apps);
    }

    /** Shows the dialog as the callers do (a touch outside does not close it; Back closes it) and lays it out. */
    <T extends Dialog> T show(T ad) {
        ad.setCanceledOnTouchOutside(false);
        ad.setOnKeyListener((dialog, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                closed++;
            }
            return false;
        });
        ad.show();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(ad, ShadowDialog.getLatestDialog());
        assertTrue(ad.isShowing());
        return ad;
    }

    /** The control counts a view and opens the store page of the app named ("App N"). */
    void assertInstalls(Dialog ad, int control, String appName) {
        ad.findViewById(control).performClick();
        StorePages.assertStore(activity, appName);
    }

    /** The close control calls the close listener once more; the dialog stays until the listener's owner dismisses it. */
    void assertCloses(Dialog ad) {
        int before = closed;
        ad.findViewById(R.id.ImgClose).performClick();
        assertEquals(before + 1, closed);
        assertTrue(ad.isShowing());
    }

    /** The images are drawn (an asset, or the logo placeholder while the logo loads). */
    static void assertDrawn(Dialog ad, int... images) {
        for (int image : images) {
            assertNotNull(((BitmapDrawable) ((ImageView) ad.findViewById(image)).getDrawable()).getBitmap());
        }
    }

    static String text(Dialog ad, int id) {
        return ((TextView) ad.findViewById(id)).getText().toString();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
