/*
 * Shows the D04, D05 and D07 interstitials one after another through a single InterstitialHost.
 * The loop checks that each binds the first hot app's name and downloads, that its install control
 * opens that app, and that it closes. Only D04 is also checked for description and tag.
 */
package com.jallevio.moreapp.InterstitialAdsDesign;

import static com.jallevio.moreapp.InterstitialAdsDesign.InterstitialHost.THEME;
import static com.jallevio.moreapp.InterstitialAdsDesign.InterstitialHost.text;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;

import com.jallevio.moreapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The house interstitials D04, D05 and D07 as a caller of the library creates them. */
@RunWith(RobolectricTestRunner.class)
public class Interstitials457Test {

    @Test
    public void showAppInstallAndClose() {
        InterstitialHost host = new InterstitialHost(3);
        // All three dialogs share one host and its close listener, and they are built before any
        // is shown.
        Dialog[] ads = {
                new D04InterstitialAds(host.activity, THEME).setOnCloseListener(host.onClose),
                new D05InterstitialAds(host.activity, THEME).setOnCloseListener(host.onClose),
                new D07InterstitialAds(host.activity, THEME).setOnCloseListener(host.onClose)};
        for (Dialog ad : ads) {
            host.show(ad);
            // the first hot app: "App 1", 100 downloads, tags "2,3"
            assertEquals("App 1", text(ad, R.id.txtAppName));
            assertEquals("100+", text(ad, R.id.txtDownloads));
            // D05 and D07 are checked on name and downloads only; description and tag are asserted
            // just for D04.
            if (ad instanceof D04InterstitialAds) {
                assertEquals("Description of app 1", text(ad, R.id.txtAppShortDesc));
                assertEquals("Tools", text(ad, R.id.txtAppCatName));
            }
            host.assertInstalls(ad, R.id.ImgInstall, "App 1");
            host.assertCloses(ad);
            // Each dialog is dismissed before the next one in the array is shown.
            ad.dismiss();
        }
    }
}
