/*
 * Walks the app's start chain under Robolectric: the intro, the splash that starts the more-apps
 * SDK, the ad splash SplashActivity1, the skip screen and the home screen DefaultActivity. Before
 * each test the static ad-helper state and the promoted apps are reset. Tests seed apps where a
 * screen needs them, drive taps and back presses, and follow the chain through next, which runs
 * pending main-looper work and checks which activity was started. Tests that count reports start a
 * MoreAppsServer and stop it in finally.
 */
package com.selrivo.xxvideoplayer.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.SingleRequest;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_6.SixthDesignActivity;
import com.jallevio.moreapp.InterstitialAdsDesign.D06InterstitialAds;
import com.jallevio.moreapp.MainLooper;
import com.jallevio.moreapp.MoreAppDownloadService;
import com.jallevio.moreapp.PromoApps;
import com.jallevio.moreapp.SelectDesignActivity;
import com.jallevio.moreapp.StorePages;
import com.jallevio.moreapp.server.MoreAppsServer;
import com.jallevio.moreapp.utils.CommonArray;
import com.jallevio.moreapp.utils.MoreAppPrefs;
import com.selrivo.xxvideoplayer.R;
import com.selrivo.xxvideoplayer.Util.ANAMInterstitialAd;
import com.selrivo.xxvideoplayer.Util.AllAdsKeyPlace;
import com.selrivo.xxvideoplayer.Util.AppPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

/** The intro, the splash with the more-apps SDK, the ad chain of SplashActivity1, the skip screen and the home screen. */
@RunWith(RobolectricTestRunner.class)
public class StartChainTest {

    /**
     * The application context, used for the prefs, the promoted apps and the started-service
     * checks.
     */
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Before
    public void freshProcess() throws Exception {
        // A new process: the interstitial helper's static state starts unset.
        Field loaded = ANAMInterstitialAd.class.getDeclaredField("LoadedFlag");
        // LoadedFlag is set through reflection with access forced, while RequestFlag and
        // AdsCounter are assigned directly.
        loaded.setAccessible(true);
        loaded.setBoolean(null, false);
        ANAMInterstitialAd.RequestFlag = false;
        AllAdsKeyPlace.AdsCounter = 0;
        PromoApps.clear(ctx);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the intent so a test can build the started activity from it, as the design-six test
     * does.
     */
    private static Intent next(Activity from, Class<?> expected) {
        idle();
        // Pending work runs first, so a start posted to the main looper is seen.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from, intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void firstRunShowsTheIntroAndLaterStartsSkipIt() {
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        ViewPager pager = intro.findViewById(R.id.viewpager);
        assertEquals(1, pager.getAdapter().getCount());
        intro.findViewById(R.id.RL_download).performClick();
        next(intro, SplashActivity.class);
        assertTrue(intro.isFinishing());
        // The tap also marks the first run as done, so the next intro forwards straight to the
        // splash without a tap.
        assertEquals("false", new AppPrefs(ctx).getIsFirstTimeLoading());

        IntroActivity again = Robolectric.buildActivity(IntroActivity.class).setup().get();
        next(again, SplashActivity.class);
        assertTrue(again.isFinishing());
    }

    @Test
    public void splashStartsTheMoreAppsSdkAndOpensTheAdSplash() throws Exception {
        MoreAppsServer server = MoreAppsServer.start(0);
        try {
            MoreAppPrefs prefs = new MoreAppPrefs(ctx);
            prefs.setMoreDownloadURL(server.baseUrl());
            prefs.setMoreFileName(MoreAppsServer.FILE_NAME);
            prefs.setConnectivityCheckURL(server.baseUrl() + "/");
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            // The splash sets the account id during setup, before any looper work.
            assertEquals("59", CommonArray.DAID);
            // The service start comes after asynchronous SDK work, so the test waits for it
            // instead of idling once.
            MainLooper.idleUntil(() -> shadowOf(splash).peekNextStartedService() != null);
            assertEquals(MoreAppDownloadService.class.getName(),
                    shadowOf(splash).getNextStartedService().getComponent().getClassName());
            // Advances the main-looper clock by 500 ms so the splash's delayed move to
            // SplashActivity1 runs.
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
            next(splash, SplashActivity1.class);
            assertTrue(splash.isFinishing());
        } finally {
            server.stop();
        }
    }

    @Test
    public void adsAnsweringNothingLeadToSkipOrToTheHouseInterstitial() {
        SplashActivity1 splash = Robolectric.buildActivity(SplashActivity1.class).setup().get();
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS); // Facebook, then AdMob fail; no apps
        next(splash, SkipActivity.class);

        // With apps in the table, the house interstitial takes the place of the move to
        // SkipActivity.
        PromoApps.fill(ctx, 4);
        splash = Robolectric.buildActivity(SplashActivity1.class).setup().get();
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof D06InterstitialAds && dialog.isShowing());
        // Nothing starts while the dialog is showing; the move waits for its close button.
        assertNull(shadowOf(splash).getNextStartedActivity());
        dialog.findViewById(com.jallevio.moreapp.R.id.ImgClose).performClick();
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        next(splash, SkipActivity.class);
    }

    @Test
    public void skipShowsTheDesignWithAppsAndGoesHome() {
        // With no promoted apps, the skip screen moves straight on to home.
        SkipActivity empty = Robolectric.buildActivity(SkipActivity.class).setup().get();
        next(empty, DefaultActivity.class);

        PromoApps.fill(ctx, 4);
        SkipActivity skip = Robolectric.buildActivity(SkipActivity.class).setup().get();
        idle();
        // One ad sits in the top container and one design view in the lower one, and no move has
        // happened yet.
        assertEquals(1, ((ViewGroup) skip.findViewById(R.id.nativeAdContainer)).getChildCount());
        ViewGroup design = skip.findViewById(R.id.nativeAdContainer1);
        assertEquals(1, design.getChildCount());
        assertNull(shadowOf(skip).getNextStartedActivity());

        skip.onBackPressed();
        next(skip, SelectDesignActivity.class);
        // Back opens the exit design instead of closing the skip screen.
        assertEquals("ExitApp", CommonArray.DesignType);

        // The ad helper shows the house interstitial before it moves on.
        design.findViewById(com.jallevio.moreapp.R.id.txtSkip).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof D06InterstitialAds && dialog.isShowing());
        dialog.findViewById(com.jallevio.moreapp.R.id.ImgClose).performClick();
        next(skip, DefaultActivity.class);
        // Skip finishes the screen once it has moved home.
        assertTrue(skip.isFinishing());
    }

    @Test
    public void homeWithAppsPlacesAdsAndOpensDesignSix() {
        PromoApps.fill(ctx, 5);
        DefaultActivity home = Robolectric.buildActivity(DefaultActivity.class).setup().get();
        // With apps, imgAds hides, the native ad container holds two views and the banner
        // container holds one.
        assertEquals(View.GONE, home.findViewById(R.id.imgAds).getVisibility());
        assertEquals(2, ((ViewGroup) home.findViewById(R.id.BannerContainer)).getChildCount());
        assertEquals(1, ((ViewGroup) home.findViewById(R.id.adViewContainer)).getChildCount());

        home.findViewById(R.id.imgMore).performClick();
        next(home, SelectDesignActivity.class);
        // More opens design 6 as a more-apps page.
        assertEquals("6", CommonArray.DesignID);
        assertEquals("MoreApp", CommonArray.DesignType);

        home.onBackPressed();
        next(home, SelectDesignActivity.class);
        assertEquals("ExitApp", CommonArray.DesignType);
        // Back opens the exit design and home stays open.
        assertTrue(!home.isFinishing());

        home.findViewById(R.id.imgRateUs).performClick();
        // Rate us opens the store page of the app's own package.
        assertEquals("market://details?id=com.selrivo.xxvideoplayer",
                shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void homeAdsOpenAndReportTheAppsTheyShowAfterAnotherScreenShuffles() throws Exception {
        MoreAppsServer server = MoreAppsServer.start(0);
        try {
            new MoreAppPrefs(ctx).setConnectivityCheckURL(server.baseUrl() + "/");
            CommonArray.ImageURl = server.baseUrl();
            PromoApps.fill(ctx, 8); // AIds 1-8, which the server counts views for
            DefaultActivity home = Robolectric.buildActivity(DefaultActivity.class).setup().get();
            ViewGroup nativeAd = home.findViewById(R.id.BannerContainer);
            // The app name the native ad shows now, read before another screen can shuffle the
            // apps.
            String shown = ((TextView) nativeAd.findViewById(com.jallevio.moreapp.R.id.AddAppName)).getText().toString();

            home.findViewById(R.id.imgMore).performClick(); // design 6 shuffles the apps of its own
            // Each screen is built from the intent its predecessor started, so the test follows
            // the same chain the app runs.
            Activity select = Robolectric.buildActivity(SelectDesignActivity.class, next(home, SelectDesignActivity.class)).setup().get();
            // Leaving design 6 by back returns to home, whose ads must still match the apps they
            // display.
            Robolectric.buildActivity(SixthDesignActivity.class, next(select, SixthDesignActivity.class)).setup().get().onBackPressed();

            assertOpensAndReports(home, server, shown, nativeAd.findViewById(com.jallevio.moreapp.R.id.LL_MainAddArea1));
            ViewGroup banner = home.findViewById(R.id.adViewContainer);
            int[] slots = {com.jallevio.moreapp.R.id.imageview, com.jallevio.moreapp.R.id.imageview1,
                    com.jallevio.moreapp.R.id.imageview2, com.jallevio.moreapp.R.id.imageview3, com.jallevio.moreapp.R.id.imageview4};
            // Glide keeps each request's source in a private model field; reading it gives the
            // logo URL each banner slot loaded, which names the app.
            Field model = SingleRequest.class.getDeclaredField("model");
            model.setAccessible(true);
            for (int slot : slots) {
                ImageView image = banner.findViewById(slot);
                String logo = (String) model.get(new BitmapImageViewTarget(image).getRequest()); // ".../images/logoN.png"
                // The logo number gives the app name: a model ending in logo7.png expects "App 7".
                assertOpensAndReports(home, server, "App " + logo.replaceAll(".*logo(\\d+)\\.png", "$1"), image);
            }
        } finally {
            server.stop();
        }
    }

    /** The tap opens the store page of the app shown and the server counts a view of it. */
    private static void assertOpensAndReports(Activity home, MoreAppsServer server, String shown, View control)
            throws InterruptedException {
        // Names read "App N", and N is the AId the server counts by.
        String aid = shown.substring(4);
        int views = server.views(aid);
        control.performClick();
        // Only the store page is checked here; the view count is read from the server below
        // instead of from held tasks.
        StorePages.assertOpened(home, shown);
        // Waits until the server has counted exactly one more view of that app.
        MainLooper.idleUntil(() -> server.views(aid) == views + 1);
    }

    @Test
    public void homeWithoutAppsSearchesTheStoreAndBackCloses() {
        DefaultActivity home = Robolectric.buildActivity(DefaultActivity.class).setup().get();
        // With no apps, imgAds stays visible and More falls back to a store search.
        assertEquals(View.VISIBLE, home.findViewById(R.id.imgAds).getVisibility());
        home.findViewById(R.id.imgMore).performClick();
        assertEquals("market://search?q=com.selrivo", shadowOf(home).getNextStartedActivity().getDataString());
        home.onBackPressed();
        // Back closes home here instead of opening the exit design.
        assertTrue(home.isFinishing());
    }

    @Test
    public void startAsksForStorageAndOpensTheVideosOnlyWhenGranted() {
        DefaultActivity home = Robolectric.buildActivity(DefaultActivity.class).setup().get();
        idle();
        home.findViewById(R.id.imgStart).performClick();
        // The first tap asks for storage with request code 23, which the result calls below reuse.
        assertEquals(23, shadowOf(home).getLastRequestedPermission().requestCode);
        shadowOf(home).getNextStartedActivity(); // the system's permission screen

        String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE};
        // A denial shows a toast and starts nothing.
        home.onRequestPermissionsResult(23, permissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Oops you just denied the permission", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());

        home.onRequestPermissionsResult(23, permissions, new int[]{PackageManager.PERMISSION_GRANTED});
        // Granting through the result callback opens the videos.
        next(home, VideoActivity.class);

        // Once the permission is held, a tap goes straight to the videos without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        home.findViewById(R.id.imgStart).performClick();
        next(home, VideoActivity.class);
    }
}
