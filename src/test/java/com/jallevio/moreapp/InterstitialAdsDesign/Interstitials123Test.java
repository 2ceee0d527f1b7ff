/*
 * Tests house interstitials D01 to D03 through an InterstitialHost with three stored apps. The
 * local show wraps host.show and checks what all three dialogs share: the first app's name, its
 * logo and its install image. installAndClose then checks install and the close listener. The D03
 * test also clears every app's tags in the database and shows a second dialog to check the tag it
 * falls back to.
 */
package com.jallevio.moreapp.InterstitialAdsDesign;

import static com.jallevio.moreapp.InterstitialAdsDesign.InterstitialHost.THEME;
import static com.jallevio.moreapp.InterstitialAdsDesign.InterstitialHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.database.sqlite.SQLiteDatabase;
import android.widget.ImageView;

import com.jallevio.moreapp.R;
import com.jallevio.moreapp.adapter.OurAppDatabaseAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** House interstitials D01-D03, created, wired and shown the way the app shows D06. */
@RunWith(RobolectricTestRunner.class)
public class Interstitials123Test {

    /**
     * Made once per test, since JUnit builds a new instance for each test method, so every test
     * gets a fresh activity and a fresh set of apps.
     */
    private final InterstitialHost host = new InterstitialHost(3);

    @Test
    public void d01ShowsTheFirstAppWithItsDownloads() {
        Dialog ad = show(new D01InterstitialAds(host.activity, THEME).setOnCloseListener(host.onClose));
        assertEquals("Description of app 1", text(ad, R.id.txtAppShortDesc));
        // D01 shows the download count as a plain number, without the "+" that D10 adds.
        assertEquals("100", text(ad, R.id.txtDownloads));
        installAndClose(ad);
    }

    @Test
    public void d02ShowsTheFirstAppWithItsBanner() {
        Dialog ad = show(new D02InterstitialAds(host.activity, THEME).setOnCloseListener(host.onClose));
        assertEquals("Description of app 1", text(ad, R.id.txtAppShortDesc));
        // D02's banner only has to hold some drawable; its content is not checked.
        assertNotNull(((ImageView) ad.findViewById(R.id.Imgdownload)).getDrawable());
        installAndClose(ad);
    }

    @Test
    public void d03ShowsTheFirstTagOfTheAppOrARandomTag() {
        // App 1 is tagged "2,3": its first tag, 2, is Tools.
        Dialog ad = show(new D03InterstitialAds(host.activity, THEME).setOnCloseListener(host.onClose));
        // The text view that holds the description in D01 and D02 holds the tag name in D03.
        assertEquals("Tools", text(ad, R.id.txtAppShortDesc));
        installAndClose(ad);

        SQLiteDatabase db = host.activity.openOrCreateDatabase(OurAppDatabaseAdapter.DATABASE_NAME, 0, null);
        // Empties TId for every stored app, so no app has a first tag left for D03 to show.
        db.execSQL("UPDATE AllApps SET TId = ''");
        db.close();
        // No close listener is set, since only the fallback text is checked.
        ad = show(new D03InterstitialAds(host.activity, THEME));
        // With no tag on the app, the shown tag only has to be one of the three stored tags.
        assertTrue(text(ad, R.id.txtAppShortDesc).matches("Games|Tools|Photo"));
    }

    /** Shown, the dialog presents the first hot app with its logo and install image. */
    private Dialog show(Dialog ad) {
        host.show(ad);
        // The first hot app is App 1, so its name is shown.
        assertEquals("App 1", text(ad, R.id.txtAppName));
        assertNotNull(((ImageView) ad.findViewById(R.id.ImgAppLogo)).getDrawable());
        assertNotNull(((ImageView) ad.findViewById(R.id.ImgInstall)).getDrawable());
        return ad;
    }

    /** Install counts the view and opens the store page; the close control calls the listener. */
    private void installAndClose(Dialog ad) {
        // Install must open App 1's store page, and the close control must call the listener once
        // while the dialog stays shown.
        host.assertInstalls(ad, R.id.ImgInstall, "App 1");
        host.assertCloses(ad);
    }
}
