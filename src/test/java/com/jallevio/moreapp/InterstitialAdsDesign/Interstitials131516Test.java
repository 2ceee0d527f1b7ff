/*
 * Builds the D13, D15 and D16 interstitial dialogs over the promo apps in the test database, shows
 * each through the shared InterstitialHost and checks the text each binds, that a named asset
 * image is drawn, and the install and close paths. Each test gets its own host from the field
 * initialiser. Tests that call PromoApps.fill first replace the stored apps and CommonArray's
 * lists before the dialog is built, so the dialog reads the new data.
 */
package com.jallevio.moreapp.InterstitialAdsDesign;

import static com.jallevio.moreapp.InterstitialAdsDesign.InterstitialHost.THEME;
import static com.jallevio.moreapp.InterstitialAdsDesign.InterstitialHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.jallevio.moreapp.PromoApps;
import com.jallevio.moreapp.R;
import com.jallevio.moreapp.StorePages;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** House interstitials D13, D15 and D16, created and shown the way SplashActivity1 shows D06. */
@RunWith(RobolectricTestRunner.class)
public class Interstitials131516Test {

    private final InterstitialHost host = new InterstitialHost(3);

    @Test
    public void d13ShowsTheFirstAppWithItsTag() {
        Dialog ad = show(new D13InterstitialAds(host.activity, THEME).setOnCloseListener(host.onClose), R.id.ImgBack);
        // App 1's stored row gives the expected name and description, and its tag ids "2,3" give
        // Tools through PromoApps.TAGS.
        assertEquals("App 1", text(ad, R.id.txtAppName));
        assertEquals("Description of app 1", text(ad, R.id.txtShortDesc));
        assertEquals("Tools", text(ad, R.id.txtAppCatName)); // first of its tags "2,3"
        host.assertInstalls(ad, R.id.ImgInstall, "App 1");
        host.assertCloses(ad);
    }

    @Test
    public void d15ShowsTwoApps() {
        // D15 fills its two slots in stored order, so slot 1 is App 1 and slot 2 is App 2; the
        // install check taps the whole second card, LL_Ad2.
        Dialog ad = show(new D15InterstitialAds(host.activity, THEME).setOnCloseListener(host.onClose), R.id.ImgBack1);
        assertEquals("App 1", text(ad, R.id.txtAppName1));
        assertEquals("App 2", text(ad, R.id.txtAppName2));
        host.assertInstalls(ad, R.id.LL_Ad2, "App 2");
        host.assertCloses(ad);
    }

    @Test
    public void d16ListsThreeAppsWithTagsAndDownloads() {
        // With four hot apps stored, the list is expected to show three rows, and row 1 is App 2
        // with downloads 100 × 2 = 200, shown as "200+".
        PromoApps.fill(host.activity, 4);
        Dialog ad = show(new D16InterstitialAds(host.activity, THEME).setOnCloseListener(host.onClose), R.id.ImgSponsor);
        RecyclerView list = ad.findViewById(R.id.recyclerView_cat);
        assertEquals(3, list.getChildCount());
        View row = list.getChildAt(1);
        assertEquals("App 2", text(row, R.id.txtAppName));
        assertEquals("Photo", text(row, R.id.txtCatName)); // first of its tags "3,1"
        assertEquals("200+", text(row, R.id.txtDownloads));
        // The tap goes to the row view itself, not a child control, and must open App 2's store
        // page.
        row.performClick();
        StorePages.assertStore(host.activity, "App 2");
        host.assertCloses(ad);
    }

    @Test
    public void d15AndD16RepeatTheOnlyApp() {
        // With a single app, D15's second slot and D16's third row both fall back to App 1. No
        // close listener is set, since only the bound text is checked.
        PromoApps.fill(host.activity, 1);
        assertEquals("App 1", text(show(new D15InterstitialAds(host.activity, THEME), R.id.ImgBack2), R.id.txtAppName2));
        RecyclerView list = show(new D16InterstitialAds(host.activity, THEME), R.id.ImgSponsor).findViewById(R.id.recyclerView_cat);
        assertEquals("App 1", text(list.getChildAt(2), R.id.txtAppName));
    }

    /** Shows the dialog full screen; the asset image `imageId` is drawn. */
    private Dialog show(Dialog ad, int imageId) {
        // The image is read only after host.show, so the dialog is already showing when its views
        // are looked up.
        host.show(ad);
        assertNotNull(((ImageView) ad.findViewById(imageId)).getDrawable());
        return ad;
    }
}
