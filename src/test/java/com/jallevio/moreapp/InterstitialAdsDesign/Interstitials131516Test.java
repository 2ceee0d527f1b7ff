package com.jallevio.moreapp.InterstitialAdsDesign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

/** House interstitials D13, D15 and D16, created and shown the way SplashActivity1 shows D06. */
@RunWith(RobolectricTestRunner.class)
public class Interstitials131516Test {

    private final Context ctx = RuntimeEnvironment.getApplication();
    /** UpdateViews tasks (view counts), queued but not run: their connectivity check needs a network. */
    private final List<Runnable> counted = new ArrayList<>();
    private Activity host;
    private int closed;

    @Before
    public void setUp() {
        ShadowPausedAsyncTask.overrideExecutor(counted::add);
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void d13ShowsTheFirstAppWithItsTag() {
        PromoApps.fill(ctx, 3);
        D13InterstitialAds ad = new D13InterstitialAds(host, R.style.interstitial_theme1);
        ad.setOnCloseListener(() -> closed++);
        show(ad, R.id.ImgBack);
        assertEquals("App 1", text(ad.findViewById(R.id.txtAppName)));
        assertEquals("Description of app 1", text(ad.findViewById(R.id.txtShortDesc)));
        assertEquals("Tools", text(ad.findViewById(R.id.txtAppCatName))); // first of its tags "2,3"
        ad.findViewById(R.id.ImgInstall).performClick();
        assertStore("App 1");
        assertCloses(ad);
    }

    @Test
    public void d15ShowsTwoApps() {
        PromoApps.fill(ctx, 3);
        D15InterstitialAds ad = new D15InterstitialAds(host, R.style.interstitial_theme1);
        ad.setOnCloseListener(() -> closed++);
        show(ad, R.id.ImgBack1);
        assertEquals("App 1", text(ad.findViewById(R.id.txtAppName1)));
        assertEquals("App 2", text(ad.findViewById(R.id.txtAppName2)));
        ad.findViewById(R.id.LL_Ad2).performClick();
        assertStore("App 2");
        assertCloses(ad);
    }

    @Test
    public void d16ListsThreeAppsWithTagsAndDownloads() {
        PromoApps.fill(ctx, 4);
        D16InterstitialAds ad = new D16InterstitialAds(host, R.style.interstitial_theme1);
        ad.setOnCloseListener(() -> closed++);
        show(ad, R.id.ImgSponsor);
        RecyclerView list = ad.findViewById(R.id.recyclerView_cat);
        assertEquals(3, list.getChildCount());
        View row = list.getChildAt(1);
        assertEquals("App 2", text(row.findViewById(R.id.txtAppName)));
        assertEquals("Photo", text(row.findViewById(R.id.txtCatName))); // first of its tags "3,1"
        assertEquals("200+", text(row.findViewById(R.id.txtDownloads)));
        row.performClick();
        assertStore("App 2");
        assertCloses(ad);
    }

    @Test
    public void d15AndD16RepeatTheOnlyApp() {
        PromoApps.fill(ctx, 1);
        D15InterstitialAds two = new D15InterstitialAds(host, R.style.interstitial_theme1);
        show(two, R.id.ImgBack2);
        assertEquals("App 1", text(two.findViewById(R.id.txtAppName2)));
        D16InterstitialAds three = new D16InterstitialAds(host, R.style.interstitial_theme1);
        show(three, R.id.ImgSponsor);
        RecyclerView list = three.findViewById(R.id.recyclerView_cat);
        assertEquals("App 1", text(list.getChildAt(2).findViewById(R.id.txtAppName)));
    }

    /** Shows the dialog full screen; the asset image `imageId` is drawn. */
    private static void show(Dialog ad, int imageId) {
        ad.setCanceledOnTouchOutside(false);
        ad.show();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ad.isShowing());
        assertNotNull(((ImageView) ad.findViewById(imageId)).getDrawable());
    }

    /** The view was counted and the app's store page opened ("App N" is com.example.appN). */
    private void assertStore(String app) {
        assertEquals(1, counted.size());
        counted.clear();
        assertEquals("market://details?id=com.example.app" + app.substring(4),
                shadowOf(host).getNextStartedActivity().getDataString());
    }

    private void assertCloses(Dialog ad) {
        ad.findViewById(R.id.ImgClose).performClick();
        assertEquals(1, closed);
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }
}
