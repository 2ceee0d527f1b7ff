/*
 * Tests BackPressInterstitialAds, which is built with an activity, a continue callback that counts
 * into continued, and a design number. The press helper clears ShadowDialog and returns the dialog
 * that one Back press showed, or null if it showed none. Across the tests, a dialog appears only
 * on the second press, and only if apps are stored and the number names a design; otherwise the
 * callback runs at once. Closing the dialog, by its close control or by Back, runs the callback
 * once.
 */
package com.jallevio.moreapp.InterstitialAdsDesign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.KeyEvent;

import com.jallevio.moreapp.PromoApps;
import com.jallevio.moreapp.R;
import com.jallevio.moreapp.utils.CommonArray;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** BackPressInterstitialAds puts design N in front of every second Back press. */
@RunWith(RobolectricTestRunner.class)
public class BackPressInterstitialAdsTest {

    private Activity activity;
    /**
     * Counts the calls of the continue callback.
     */
    private int continued;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Reset before each test; in every test the first press shows no dialog.
        CommonArray.DisplayCounter = 0;
    }

    private Dialog press(BackPressInterstitialAds ads) {
        // Clearing first makes getLatestDialog return null when this press showed nothing, instead
        // of an earlier dialog.
        ShadowDialog.reset();
        ads.onBackPressed();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void everySecondBackShowsTheDesignAndClosingItContinues() {
        PromoApps.fill(activity, 3);
        BackPressInterstitialAds ads = new BackPressInterstitialAds(activity, () -> continued++, "6");
        // The first press shows nothing and continues at once.
        assertEquals(null, press(ads));
        assertEquals(1, continued);

        Dialog dialog = press(ads);
        assertTrue(dialog instanceof D06InterstitialAds && dialog.isShowing());
        // While the dialog shows, the callback has not run. It runs only when the close control is
        // clicked.
        assertEquals(1, continued);
        dialog.findViewById(R.id.ImgClose).performClick();
        assertEquals(2, continued);

        // The third press again continues without a dialog.
        assertEquals(null, press(ads));
        assertEquals(3, continued);
    }

    @Test
    public void eachNumberInOneOrTwoDigitsPicksItsDesignAndBackContinues() {
        PromoApps.fill(activity, 3);
        for (int n = 1; n <= 20; n++) {
            // Numbers below 10 are tried both bare and zero-padded: "7" and "07" must both pick
            // D07InterstitialAds.
            for (String number : n < 10 ? new String[]{"" + n, "0" + n} : new String[]{"" + n}) {
                BackPressInterstitialAds ads = new BackPressInterstitialAds(activity, () -> continued++, number,
                        R.style.interstitial_theme1);
                // Reset for each number: the first press continues once, and the second only shows
                // the dialog.
                continued = 0;
                press(ads);
                Dialog dialog = press(ads);
                assertEquals(String.format("D%02dInterstitialAds", n), dialog.getClass().getSimpleName());
                assertEquals(1, continued);
                // A Back key-up on the dialog must run the callback, bringing the count to 2; the
                // message names the number that failed.
                dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                assertEquals(number, 2, continued);
            }
        }
    }

    @Test
    public void aNumberOfNoDesignContinuesAtOnce() {
        PromoApps.fill(activity, 3);
        // "21" names no design, so the second press shows nothing.
        BackPressInterstitialAds ads = new BackPressInterstitialAds(activity, () -> continued++, "21");
        press(ads);
        assertEquals(null, press(ads));
        // Both presses continued at once.
        assertEquals(2, continued);
    }

    @Test
    public void withoutAppsEveryBackContinuesAtOnce() {
        // With no apps stored, even a valid design number shows nothing.
        PromoApps.clear(activity);
        BackPressInterstitialAds ads = new BackPressInterstitialAds(activity, () -> continued++, "6");
        press(ads);
        assertEquals(null, press(ads));
        assertEquals(2, continued);
    }
}
