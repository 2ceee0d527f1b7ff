package com.jallevio.moreapp.InterstitialAdsDesign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jallevio.moreapp.PromoApps;
import com.jallevio.moreapp.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

/** House interstitials D10, D12 and D14, shown as BackPressInterstitialAds shows them. */
@RunWith(RobolectricTestRunner.class)
public class Interstitials101214Test {

    private final List<Runnable> viewCounts = new ArrayList<>();
    private Activity activity;
    private int closed;

    @Before
    public void setUp() {
        ShadowPausedAsyncTask.overrideExecutor(viewCounts::add);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        PromoApps.fill(activity, 3);
    }

    @Test
    public void d10() {
        Dialog d = show(new D10InterstitialAds(activity, R.style.interstitial_theme1)
                .setAnimationEnable(true).setOnCloseListener(this::close));
        assertEquals("100+", text(d, R.id.txtDownloads));
        assertEquals("Description of app 1", text(d, R.id.txtAppShortDesc));
        check(d);
    }

    @Test
    public void d12() {
        check(show(new D12InterstitialAds(activity, R.style.interstitial_theme1)
                .setAnimationEnable(true).setOnCloseListener(this::close)));
    }

    @Test
    public void d14() {
        Dialog d = show(new D14InterstitialAds(activity, R.style.interstitial_theme1)
                .setAnimationEnable(true).setOnCloseListener(this::close));
        // The 5% top margin is the install button's; the backdrop keeps none.
        int width = activity.getWindowManager().getDefaultDisplay().getWidth();
        assertEquals(width * 5 / 100, ((LinearLayout.LayoutParams) d.findViewById(R.id.ImgInstall).getLayoutParams()).topMargin);
        assertEquals(0, ((RelativeLayout.LayoutParams) d.findViewById(R.id.ImgBack).getLayoutParams()).topMargin);
        check(d);
    }

    private void close() {
        closed++;
    }

    private Dialog show(Dialog dialog) {
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    /**
     * The first hot app (App 1, tags "2,3": Tools) is shown with its logo (the placeholder while
     * it loads) and the design's images; install counts the view and opens
     * its store page; close calls the close listener, whose dismiss closes after the animation.
     */
    private void check(Dialog d) {
        assertEquals("App 1", text(d, R.id.txtAppName));
        assertEquals("Tools", text(d, R.id.txtAppCatName));
        for (int image : new int[]{R.id.ImgAppLogo, R.id.ImgInstall, R.id.ImgClose}) {
            assertNotNull(((BitmapDrawable) ((ImageView) d.findViewById(image)).getDrawable()).getBitmap());
        }
        d.findViewById(R.id.ImgInstall).performClick();
        assertEquals("market://details?id=com.example.app1", shadowOf(activity).getNextStartedActivity().getDataString());
        assertEquals(1, viewCounts.size());
        d.findViewById(R.id.ImgClose).performClick();
        assertEquals(1, closed);
        assertTrue(d.isShowing());
        d.dismiss();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertFalse(d.isShowing());
    }

    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }
}
