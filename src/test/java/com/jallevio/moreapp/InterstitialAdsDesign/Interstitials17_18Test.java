/*
 * Shows the D17 and D18 interstitials through InterstitialHost and checks the names, downloads and
 * tags they bind, their install targets and closing. D18 shows a header app and a list of rows.
 * The test collects every name it shows in a set to prove the header and rows hold three different
 * apps. Rows are checked by parsing the app number from the shown name, so the test does not
 * depend on the order in which rows are placed.
 */
package com.jallevio.moreapp.InterstitialAdsDesign;

import static com.jallevio.moreapp.InterstitialAdsDesign.InterstitialHost.THEME;
import static com.jallevio.moreapp.InterstitialAdsDesign.InterstitialHost.text;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jallevio.moreapp.PromoApps;
import com.jallevio.moreapp.R;
import com.jallevio.moreapp.StorePages;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Set;

/** The house interstitials D17 and D18 as a library caller creates them. */
@RunWith(RobolectricTestRunner.class)
public class Interstitials17_18Test {

    private final InterstitialHost host = new InterstitialHost(2);

    @Test
    public void d17ShowsAppInstallsAndCloses() {
        // Two install targets are checked: the ImgDown button and the whole LL_Main card must each
        // open App 1's store page.
        Dialog ad = host.show(new D17InterstitialAds(host.activity, THEME).setAnimationEnable(true).setOnCloseListener(host.onClose));
        assertEquals("App 1", text(ad, R.id.txtAppName));
        assertEquals("100+", text(ad, R.id.txtDownloads));
        host.assertInstalls(ad, R.id.ImgDown, "App 1");
        host.assertInstalls(ad, R.id.LL_Main, "App 1");
        host.assertCloses(ad);
    }

    @Test
    public void d18HeaderAndRowsShowThreeAppsInstallAndClose() {
        // Three hot apps are stored so that the header and both rows can each hold a different
        // one.
        PromoApps.fill(host.activity, 3);
        Dialog ad = host.show(new D18InterstitialAds(host.activity, THEME).setOnCloseListener(host.onClose));
        Set<String> shown = new HashSet<>();
        shown.add(text(ad, R.id.txtAppName1));
        RecyclerView rows = ad.findViewById(R.id.recyclerView_cat);
        assertEquals(2, rows.getAdapter().getItemCount());
        for (int i = 0; i < 2; i++) {
            View row = rows.getChildAt(i);
            String name = text(row, R.id.txtAppName);
            // "App n" minus its four-character prefix "App " leaves n. For "App 3", the expected
            // tag is TAGS[0][1], Games (App 3's ids are "1,2"), and the downloads are "300+".
            int n = Integer.parseInt(name.substring(4));
            assertEquals(PromoApps.TAGS[n % 3][1], text(row, R.id.txtCatName));
            assertEquals(n + "00+", text(row, R.id.txtDownloads));
            // The click goes to the row's LL_Main and must open the store page of the app named in
            // that row.
            row.findViewById(R.id.LL_Main).performClick();
            StorePages.assertStore(host.activity, name);
            shown.add(name);
        }
        assertEquals(3, shown.size()); // the header's app is not repeated in the list
        host.assertInstalls(ad, R.id.LL_Ad1, "App 1");
        host.assertCloses(ad);
    }
}
