/*
 * Shows D19, a two-slot interstitial, and D20, a paged one, through InterstitialHost. It checks
 * their bound text and images, which app each install control opens, and closing. D19 is shown a
 * second time after the database is refilled with a single app, to check that one app fills both
 * slots. D20 is checked page by page. The page on screen is found by its position, and the shared
 * install button must open that page's app.
 */
package com.jallevio.moreapp.InterstitialAdsDesign;

import static com.jallevio.moreapp.InterstitialAdsDesign.InterstitialHost.THEME;
import static com.jallevio.moreapp.InterstitialAdsDesign.InterstitialHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.jallevio.moreapp.PromoApps;
import com.jallevio.moreapp.R;
import com.jallevio.moreapp.StorePages;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The house interstitials D19 and D20 as a caller of the library creates them. */
@RunWith(RobolectricTestRunner.class)
public class Interstitials1920Test {

    private final InterstitialHost host = new InterstitialHost(3);

    @Test
    public void d19ShowsTwoAppsInstallsAndCloses() {
        Dialog ad = host.show(new D19InterstitialAds(host.activity, THEME).setAnimationEnable(true).setOnCloseListener(host.onClose));
        // both slots show their app's downloads (App n has 100 n)
        assertEquals("100+", text(ad, R.id.txtDownloads1));
        assertEquals("200+", text(ad, R.id.txtDownloads2));
        // The sponsor image is checked to be drawn, alongside the two app slots.
        assertNotNull(((ImageView) ad.findViewById(R.id.ImgSponsor)).getDrawable());
        host.assertInstalls(ad, R.id.LL_Ad1, "App 1");
        // Each slot has its own install target: LL_Ad1 for the first slot, and the ImgDown2 button
        // for the second.
        host.assertInstalls(ad, R.id.ImgDown2, "App 2");
        host.assertCloses(ad);

        PromoApps.fill(host.activity, 1); // one app fills both slots
        // No close listener is set on this second dialog. LL_Ad2 now holds App 1 again, so a tap
        // on the second slot opens App 1.
        Dialog one = host.show(new D19InterstitialAds(host.activity, THEME));
        host.assertInstalls(one, R.id.LL_Ad2, "App 1");
        assertEquals("App 1", text(one, R.id.txtAppName1));
    }

    @Test
    public void d20PagesAppsInstallsShownPageAndCloses() {
        PromoApps.fill(host.activity, 2); // padded to the three pages
        Dialog ad = host.show(new D20InterstitialAds(host.activity, THEME).setAnimationEnable(true).setOnCloseListener(host.onClose));
        ViewPager pager = ad.findViewById(R.id.viewpager);
        // Three pages are expected from two apps, so one app appears on two pages.
        assertEquals(3, pager.getChildCount());
        View shown = null;
        for (int i = 0; i < 3; i++) {
            View page = pager.getChildAt(i);
            // The page's app number n, parsed from "App n", gives its expected tag and
            // description.
            int n = Integer.parseInt(text(page, R.id.txtAppName).substring(4));
            assertEquals(PromoApps.TAGS[n % 3][1], text(page, R.id.txtAppCatName));
            assertEquals("Description of app " + n, text(page, R.id.txtAppShortDesc));
            assertNotNull(((ImageView) page.findViewById(R.id.ImgPopularTheme)).getDrawable());
            // Pages sit side by side one pager width apart, so the page whose left edge equals
            // currentItem × width is taken as the one on screen; for item 0 that is the page at
            // left 0.
            if (page.getLeft() == pager.getCurrentItem() * pager.getWidth()) {
                shown = page;
            }
        }
        // ImgInstall sits outside the pages and must open the app on the current page, not a fixed
        // one.
        ad.findViewById(R.id.ImgInstall).performClick();
        StorePages.assertOpened(host.activity, text(shown, R.id.txtAppName)); // D20 counts no view
        host.assertCloses(ad);
    }
}
