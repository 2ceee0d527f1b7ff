package com.jallevio.moreapp.InterstitialAdsDesign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.TextView;

import com.jallevio.moreapp.PromoApps;
import com.jallevio.moreapp.R;
import com.jallevio.moreapp.adapter.OurAppDatabaseAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

/** House interstitials D01-D03, created, wired and shown the way the app shows D06. */
@RunWith(RobolectricTestRunner.class)
public class Interstitials123Test {

    private final List<Runnable> reports = new ArrayList<>();
    private AppCompatActivity activity;
    private int closed;

    @Before
    public void setUp() {
        ShadowPausedAsyncTask.overrideExecutor(reports::add); // view reports kept, not run: no network
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PromoApps.fill(activity, 3);
    }

    @Test
    public void d01ShowsTheFirstAppWithItsDownloads() {
        Dialog ad = show(new D01InterstitialAds(activity, R.style.interstitial_theme1).setOnCloseListener(this::close));
        assertEquals("Description of app 1", text(ad, R.id.txtAppShortDesc));
        assertEquals("100", text(ad, R.id.txtDownloads));
        installAndClose(ad);
    }

    @Test
    public void d02ShowsTheFirstAppWithItsBanner() {
        Dialog ad = show(new D02InterstitialAds(activity, R.style.interstitial_theme1).setOnCloseListener(this::close));
        assertEquals("Description of app 1", text(ad, R.id.txtAppShortDesc));
        assertNotNull(((ImageView) ad.findViewById(R.id.Imgdownload)).getDrawable());
        installAndClose(ad);
    }

    @Test
    public void d03ShowsTheFirstTagOfTheAppOrARandomTag() {
        // App 1 is tagged "2,3": its first tag, 2, is Tools.
        Dialog ad = show(new D03InterstitialAds(activity, R.style.interstitial_theme1).setOnCloseListener(this::close));
        assertEquals("Tools", text(ad, R.id.txtAppShortDesc));
        installAndClose(ad);

        SQLiteDatabase db = activity.openOrCreateDatabase(OurAppDatabaseAdapter.DATABASE_NAME, 0, null);
        db.execSQL("UPDATE AllApps SET TId = ''");
        db.close();
        ad = show(new D03InterstitialAds(activity, R.style.interstitial_theme1));
        assertTrue(text(ad, R.id.txtAppShortDesc).matches("Games|Tools|Photo"));
    }

    private void close() {
        closed++;
    }

    private static Dialog show(Dialog ad) {
        ad.setCanceledOnTouchOutside(false);
        ad.show();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ad.isShowing());
        assertEquals("App 1", text(ad, R.id.txtAppName));
        assertNotNull(((ImageView) ad.findViewById(R.id.ImgAppLogo)).getDrawable());
        assertNotNull(((ImageView) ad.findViewById(R.id.ImgInstall)).getDrawable());
        return ad;
    }

    /** Install reports the view and opens the store page; the close control calls the listener. */
    private void installAndClose(Dialog ad) {
        ad.findViewById(R.id.ImgInstall).performClick();
        assertEquals(1, reports.size());
        assertEquals("market://details?id=com.example.app1",
                shadowOf(activity).getNextStartedActivity().getDataString());
        ad.findViewById(R.id.ImgClose).performClick();
        assertEquals(1, closed);
    }

    private static String text(Dialog ad, int id) {
        return ((TextView) ad.findViewById(id)).getText().toString();
    }
}
