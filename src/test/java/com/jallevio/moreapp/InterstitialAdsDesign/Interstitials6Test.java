/*
 * Builds D06 with separate setter calls rather than a chain, shows it, and checks that its
 * description and bracketed tag match whichever app it names. The test then checks that txtInstall
 * opens that app and that the dialog closes. Expected values are derived from the shown name, so
 * the test does not assume which app D06 picks.
 */
package com.jallevio.moreapp.InterstitialAdsDesign;

import static com.jallevio.moreapp.InterstitialAdsDesign.InterstitialHost.THEME;
import static com.jallevio.moreapp.InterstitialAdsDesign.InterstitialHost.text;
import static org.junit.Assert.assertEquals;

import com.jallevio.moreapp.PromoApps;
import com.jallevio.moreapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The house interstitial D06 as the app's SplashActivity1 creates it. */
@RunWith(RobolectricTestRunner.class)
public class Interstitials6Test {

    @Test
    public void d06ShowsAppInstallsAndCloses() {
        InterstitialHost host = new InterstitialHost(3);
        D06InterstitialAds ad = new D06InterstitialAds(host.activity, THEME);
        ad.setAnimationEnable(true);
        ad.setOnCloseListener(host.onClose);
        host.show(ad);

        String name = text(ad, R.id.txtAppName);
        int n = Integer.parseInt(name.substring(4)); // "App n"
        // Description text is stored as "Description of app " + n, so it must match the number in
        // the shown name.
        assertEquals("Description of app " + n, text(ad, R.id.txtAppShortDesc));
        // the first of the app's tag ids (n % 3 + 1) names its tag
        assertEquals("(" + PromoApps.TAGS[n % 3][1] + ")", text(ad, R.id.txtAppCatName));

        // The install control here is the txtInstall text view, and it must open the app named on
        // screen.
        host.assertInstalls(ad, R.id.txtInstall, name);
        host.assertCloses(ad);
    }
}
