package com.jallevio.moreapp.InterstitialAdsDesign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jallevio.moreapp.PromoApps;
import com.jallevio.moreapp.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The house interstitials D19 and D20 as a caller of the library creates them. */
@RunWith(RobolectricTestRunner.class)
public class Interstitials1920Test {

    private AppCompatActivity activity;
    private final int[] closed = {0};

    @Before
    public void setUp() {
        ShadowPausedAsyncTask.overrideExecutor(task -> { }); // no network for the view count
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @Test
    public void d19ShowsTwoAppsInstallsAndCloses() {
        PromoApps.fill(activity, 3);
        D19InterstitialAds ad = new D19InterstitialAds(activity, com.selrivo.xxvideoplayer.R.style.interstitial_theme1);
        ad.setAnimationEnable(true);
        ad.setOnCloseListener(() -> closed[0]++);
        show(ad);
        // both slots show their app's downloads (App n has 100 n)
        assertEquals("100+", text(ad, R.id.txtDownloads1));
        assertEquals("200+", text(ad, R.id.txtDownloads2));
        assertNotNull(((ImageView) ad.findViewById(R.id.ImgSponsor)).getDrawable());
        install(ad, R.id.LL_Ad1, "App 1");
        install(ad, R.id.ImgDown2, "App 2");
        close(ad);

        PromoApps.fill(activity, 1); // one app fills both slots
        D19InterstitialAds one = new D19InterstitialAds(activity, com.selrivo.xxvideoplayer.R.style.interstitial_theme1);
        show(one);
        install(one, R.id.LL_Ad2, "App 1");
        assertEquals("App 1", text(one, R.id.txtAppName1));
    }

    @Test
    public void d20PagesAppsInstallsShownPageAndCloses() {
        PromoApps.fill(activity, 2); // padded to the three pages
        D20InterstitialAds ad = new D20InterstitialAds(activity, com.selrivo.xxvideoplayer.R.style.interstitial_theme1);
        ad.setAnimationEnable(true);
        ad.setOnCloseListener(() -> closed[0]++);
        show(ad);
        ViewPager pager = ad.findViewById(R.id.viewpager);
        assertEquals(3, pager.getChildCount());
        View shown = null;
        for (int i = 0; i < 3; i++) {
            View page = pager.getChildAt(i);
            int n = Integer.parseInt(((TextView) page.findViewById(R.id.txtAppName)).getText().toString().substring(4));
            assertEquals(PromoApps.TAGS[n % 3][1], ((TextView) page.findViewById(R.id.txtAppCatName)).getText().toString());
            assertEquals("Description of app " + n, ((TextView) page.findViewById(R.id.txtAppShortDesc)).getText().toString());
            assertNotNull(((ImageView) page.findViewById(R.id.ImgPopularTheme)).getDrawable());
            if (page.getLeft() == pager.getCurrentItem() * pager.getWidth()) {
                shown = page;
            }
        }
        install(ad, R.id.ImgInstall, ((TextView) shown.findViewById(R.id.txtAppName)).getText().toString());
        close(ad);
    }

    private static void show(Dialog ad) {
        ad.show();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(ad, ShadowDialog.getLatestDialog());
    }

    /** The control opens the store page of the named app ("App n" is com.example.appN). */
    private void install(Dialog ad, int control, String name) {
        ad.findViewById(control).performClick();
        assertEquals("market://details?id=com.example.app" + name.substring(4),
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    private void close(Dialog ad) {
        ad.findViewById(R.id.ImgClose).performClick();
        assertEquals(1, closed[0]);
    }

    private static String text(Dialog ad, int id) {
        return ((TextView) ad.findViewById(id)).getText().toString();
    }
}
