/*
 * Shows the D08, D09 and D11 interstitials and checks the app fields they bind. The shared
 * installAndClose helper then checks the drawn images and the install control. It also checks that
 * both the close control and the Back key close the dialog, counted on host.closed. D09 is run
 * with a single stored app to see it fill both cards, and D11 with two apps.
 */
package com.jallevio.moreapp.InterstitialAdsDesign;

import static com.jallevio.moreapp.InterstitialAdsDesign.InterstitialHost.THEME;
import static com.jallevio.moreapp.InterstitialAdsDesign.InterstitialHost.assertDrawn;
import static com.jallevio.moreapp.InterstitialAdsDesign.InterstitialHost.text;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.KeyEvent;

import com.jallevio.moreapp.PromoApps;
import com.jallevio.moreapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** House interstitials D08, D09 and D11, created and wired the way the library's callers do. */
@RunWith(RobolectricTestRunner.class)
public class Interstitials8911Test {

    private final InterstitialHost host = new InterstitialHost(3);

    @Test
    public void d08ShowsAppWithTagInstallsAndCloses() {
        Dialog ad = host.show(new D08InterstitialAds(host.activity, THEME).setAnimationEnable(true).setOnCloseListener(host.onClose));
        assertEquals("App 1", text(ad, R.id.txtAppName));
        assertEquals("Description of app 1", text(ad, R.id.txtAppDesc));
        // D08 shows the raw download count "100" with no "+" suffix, unlike D11's "100+".
        assertEquals("100", text(ad, R.id.txtDownloads));
        assertEquals("Tools", text(ad, R.id.txtCatName)); // App 1's first tag id is 2
        installAndClose(ad, R.id.ImgInstall);
    }

    @Test
    public void d09PadsOneAppToBothCards() {
        // With one app stored, D09's first card (txtAppName) and its second card (txtAppName1,
        // txtDownloads11) both show App 1.
        PromoApps.fill(host.activity, 1);
        Dialog ad = host.show(new D09InterstitialAds(host.activity, THEME).setAnimationEnable(true).setOnCloseListener(host.onClose));
        assertEquals("App 1", text(ad, R.id.txtAppName));
        assertEquals("App 1", text(ad, R.id.txtAppName1));
        assertEquals("100", text(ad, R.id.txtDownloads11));
        installAndClose(ad, R.id.ImgInstall1);
    }

    @Test
    public void d11ShowsAppWithTagInstallsAndCloses() {
        // Two apps are stored, and D11 is expected to show the first of them.
        PromoApps.fill(host.activity, 2);
        Dialog ad = host.show(new D11InterstitialAds(host.activity, THEME).setAnimationEnable(true).setOnCloseListener(host.onClose));
        assertEquals("App 1", text(ad, R.id.txtAppName));
        assertEquals("Description of app 1", text(ad, R.id.txtAppShortDesc));
        assertEquals("100+", text(ad, R.id.txtDownloads));
        assertEquals("Tools", text(ad, R.id.txtAppCatName));
        installAndClose(ad, R.id.ImgInstall);
    }

    /**
     * The logo (its placeholder while it loads), install and close images are drawn; install counts
     * a view and opens App 1's store page; the close control and Back close.
     */
    private void installAndClose(Dialog ad, int install) {
        // ImgAppLogo, the given install control and ImgClose must all have a drawable once the
        // dialog is shown.
        assertDrawn(ad, R.id.ImgAppLogo, install, R.id.ImgClose);
        host.assertInstalls(ad, install, "App 1");
        host.assertCloses(ad);
        // Only an ACTION_UP Back event is sent. The total of 2 expects one close from assertCloses
        // and one from this Back press.
        ad.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(2, host.closed);
    }
}
