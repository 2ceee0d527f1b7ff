package com.jallevio.moreapp.InterstitialAdsDesign;

import static com.jallevio.moreapp.InterstitialAdsDesign.InterstitialHost.THEME;
import static com.jallevio.moreapp.InterstitialAdsDesign.InterstitialHost.assertDrawn;
import static com.jallevio.moreapp.InterstitialAdsDesign.InterstitialHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.jallevio.moreapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** House interstitials D10, D12 and D14, shown as BackPressInterstitialAds shows them. */
@RunWith(RobolectricTestRunner.class)
public class Interstitials101214Test {

    private final InterstitialHost host = new InterstitialHost(3);

    @Test
    public void d10() {
        Dialog d = host.show(new D10InterstitialAds(host.activity, THEME).setAnimationEnable(true).setOnCloseListener(host.onClose));
        assertEquals("100+", text(d, R.id.txtDownloads));
        assertEquals("Description of app 1", text(d, R.id.txtAppShortDesc));
        check(d);
    }

    @Test
    public void d12() {
        check(host.show(new D12InterstitialAds(host.activity, THEME).setAnimationEnable(true).setOnCloseListener(host.onClose)));
    }

    @Test
    public void d14() {
        Dialog d = host.show(new D14InterstitialAds(host.activity, THEME).setAnimationEnable(true).setOnCloseListener(host.onClose));
        // The 5% top margin is the install button's; the backdrop keeps none.
        int width = host.activity.getWindowManager().getDefaultDisplay().getWidth();
        assertEquals(width * 5 / 100, ((LinearLayout.LayoutParams) d.findViewById(R.id.ImgInstall).getLayoutParams()).topMargin);
        assertEquals(0, ((RelativeLayout.LayoutParams) d.findViewById(R.id.ImgBack).getLayoutParams()).topMargin);
        check(d);
    }

    /**
     * The first hot app (App 1, tags "2,3": Tools) is shown with its logo (the placeholder while
     * it loads) and the design's images; install counts the view and opens
     * its store page; close calls the close listener, whose dismiss closes after the animation.
     */
    private void check(Dialog d) {
        assertEquals("App 1", text(d, R.id.txtAppName));
        assertEquals("Tools", text(d, R.id.txtAppCatName));
        assertDrawn(d, R.id.ImgAppLogo, R.id.ImgInstall, R.id.ImgClose);
        host.assertInstalls(d, R.id.ImgInstall, "App 1");
        host.assertCloses(d);
        d.dismiss();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(d.isShowing());
    }
}
