/*
 * Drives designs 1, 2 and 3 under Robolectric, starting each screen through
 * ExitDesignScreens.start and walking it with clicks. The helpers chain: open and next build a
 * screen, then idle the main looper so posted work has run. install clicks a control, checks that
 * one view was counted and reads the store intent that the click started; installRow feeds it the
 * first row of a list. exitDialog ends each design test by checking back in both modes. setUp
 * fills twelve promo apps before each test and tearDown clears them, so no test sees another
 * test's apps.
 */
package com.jallevio.moreapp.ExitAppAllDesigns;

import static com.jallevio.moreapp.ExitAppAllDesigns.ExitDesignScreens.appNames;
import static com.jallevio.moreapp.ExitAppAllDesigns.ExitDesignScreens.assertBackCloses;
import static com.jallevio.moreapp.ExitAppAllDesigns.ExitDesignScreens.assertInWindow;
import static com.jallevio.moreapp.ExitAppAllDesigns.ExitDesignScreens.assertYesQuits;
import static com.jallevio.moreapp.ExitAppAllDesigns.ExitDesignScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jallevio.moreapp.ExitAppAllDesigns.Design_1.FirstDesignActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_1.FirstDetailActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_2.SecondDesignActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_2.SecondDetailActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_2.SecondDetailGridActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_3.ThirdDesignActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_3.ThirdDetailActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_3.ThirdDetailGridActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_3.ThirdMenuDetailActivity;
import com.jallevio.moreapp.PromoApps;
import com.jallevio.moreapp.R;
import com.jallevio.moreapp.StorePages;
import com.jallevio.moreapp.adapter.OurAppDatabaseAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Exit / more-apps designs 1, 2 and 3, opened through SelectDesignActivity. */
@RunWith(RobolectricTestRunner.class)
public class ExitDesigns123Test {

    @Before
    public void setUp() {
        // Runs before each test: the StorePages hold comes first, then twelve promo apps are
        // filled into the application context.
        StorePages.holdViewCounts();
        PromoApps.fill(RuntimeEnvironment.getApplication(), 12);
    }

    @After
    public void tearDown() {
        // Clears the promo apps so the next test starts only from its own fill.
        PromoApps.clear(RuntimeEnvironment.getApplication());
    }

    /**
     * Fixes the configuration at 360x640 dp, xxhdpi, so assertInWindow in exitDialog measures
     * against the same window size on every run.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void design1ShowsAppsCountsViewsAndOpensItsDetailScreen() {
        Activity design = open("1", "MoreApp", FirstDesignActivity.class);
        assertShowsApps(design.getWindow().getDecorView());
        // Dropping the first four characters, "App ", turns "App 7" into "7", which is the id
        // passed to getView.
        String aid = text(design.findViewById(R.id.txtAppName)).substring(4); // the centre app, "App N"
        // Reads the count before the click; a new adapter instance is built for the read after the
        // click as well.
        int views = new OurAppDatabaseAdapter(design).getView(aid);
        install(design, design.findViewById(R.id.centerImage));
        // Its local view count goes up.
        assertEquals(views + 1, new OurAppDatabaseAdapter(design).getView(aid));
        install(design, design.findViewById(R.id.LL_Ad4));

        // On design 1, ImgBack opens FirstDetailActivity instead of closing, so next checks the
        // class of the started screen.
        Activity detail = next(design, R.id.ImgBack, FirstDetailActivity.class);
        assertShowsApps(detail.getWindow().getDecorView());
        install(detail, detail.findViewById(R.id.LL_ad2));
        installRow(detail, detail.findViewById(R.id.recyclerView_cat));
        exitDialog("1", FirstDesignActivity.class, R.id.imgYes, R.id.imgNo);
    }

    @Test
    public void design1FillsItsFiveSlotsFromTwoApps() {
        // Fills again with only two apps after setUp's twelve; txtAppName4 must still show an
        // "App" name and LL_Ad4 must still install.
        PromoApps.fill(RuntimeEnvironment.getApplication(), 2);
        Activity design = open("1", "MoreApp", FirstDesignActivity.class);
        assertEquals("App", text(design.findViewById(R.id.txtAppName4)).substring(0, 3));
        install(design, design.findViewById(R.id.LL_Ad4));
    }

    @Test
    public void design2ShowsAppsAndItsMenuScreens() {
        Activity design = open("2", "MoreApp", SecondDesignActivity.class);
        // Design 2 has two lists, and each must show at least one app name.
        assertShowsApps(design.findViewById(R.id.recyclerView_cat));
        assertShowsApps(design.findViewById(R.id.recyclerView_screens));
        install(design, design.findViewById(R.id.txtInstall));
        installRow(design, design.findViewById(R.id.recyclerView_screens));
        menu(design, R.id.LL_Top10, SecondDetailActivity.class, "Top 10");
        menu(design, R.id.LL_TopChart, SecondDetailGridActivity.class, "Top Chart");
        exitDialog("2", SecondDesignActivity.class, R.id.imgYes, R.id.imgNo);
    }

    @Test
    public void design3ShowsAppsTabsAndItsMenuScreens() {
        Activity design = open("3", "MoreApp", ThirdDesignActivity.class);
        install(design, design.findViewById(R.id.LL_ad1));
        ViewPager tabs = design.findViewById(R.id.viewpager);
        // setCurrentItem without a smooth scroll, then idle, so the pager has attached the tab's
        // fragment before getPage(tab).getView() is read.
        for (int tab = 0; tab < 3; tab++) { // SPECIAL, TOP 10, TRENDING
            tabs.setCurrentItem(tab, false);
            idle();
            View page = ((FragmentPagerItemAdapter) tabs.getAdapter()).getPage(tab).getView();
            assertShowsApps(page);
            // Each tab page's R.id.viewPager view is a RecyclerView here, because installRow takes
            // one.
            installRow(design, page.findViewById(R.id.viewPager));
        }
        menu(design, R.id.LL_Trending, ThirdDetailActivity.class, "Trending");
        menu(design, R.id.LL_NewRelease, ThirdDetailGridActivity.class, "New Release");
        // On design 3, ImgBack opens ThirdMenuDetailActivity rather than closing.
        Activity all = next(design, R.id.ImgBack, ThirdMenuDetailActivity.class);
        installRow(all, all.findViewById(R.id.recyclerView_cat));
        // Design 3 names its dialog buttons FL_Yes and FL_NO instead of imgYes and imgNo.
        exitDialog("3", ThirdDesignActivity.class, R.id.FL_Yes, R.id.FL_NO);
    }

    /** Sets the statics as DefaultActivity does and builds what SelectDesignActivity starts. */
    private static Activity open(String designId, String type, Class<? extends Activity> screen) {
        // Idles after start so the screen's posted loading has run before any assertion reads its
        // views.
        Activity activity = ExitDesignScreens.start(designId, type, screen);
        idle();
        return activity;
    }

    private static void idle() {
        // Advances the main looper clock by 100 ms and runs every task that falls due within that
        // time, including delayed posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Clicks the control and returns the screen it started, checked against the expected class. */
    private static Activity next(Activity from, int control, Class<? extends Activity> expected) {
        // The click must happen first, because ExitDesignScreens.next receives the screen that the
        // click should have started, checked against expected.
        from.findViewById(control).performClick();
        Activity activity = ExitDesignScreens.next(from, expected);
        idle();
        return activity;
    }

    private static void menu(Activity design, int tile, Class<? extends Activity> screen, String title) {
        // Opens the tile's screen, checks its title and list, and installs from the first row.
        Activity detail = next(design, tile, screen);
        assertEquals(title, text(detail.findViewById(R.id.txtTitle)));
        assertShowsApps(detail.findViewById(R.id.recyclerView_cat));
        installRow(detail, detail.findViewById(R.id.recyclerView_cat));
        // Back must finish the detail screen, so design is in front again for the caller's next
        // step.
        detail.onBackPressed();
        assertTrue(detail.isFinishing());
    }

    private static void installRow(Activity activity, RecyclerView rows) {
        // Requires at least one laid-out row; the row itself is clicked if it is clickable,
        // otherwise its LL_Main child, because the row layouts differ between designs.
        assertTrue(rows.getChildCount() > 0);
        View row = rows.getChildAt(0);
        install(activity, row.isClickable() ? row : row.findViewById(R.id.LL_Main));
    }

    /** An install control counts the view and opens an app's store page. */
    private static void install(Activity activity, View control) {
        // performClick returns true only when a click listener ran, so a control without a
        // listener fails here.
        assertTrue(control.performClick());
        StorePages.assertOneViewCounted();
        // getNextStartedActivity removes the intent from the queue, so each install check reads
        // only the intent that its own click started.
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The data string is also the failure message, so a wrong store link shows in the test
        // output.
        assertTrue(store.getDataString(), store.getDataString().startsWith("market://details?id=com.example.app"));
    }

    /**
     * Back with "ExitApp": the exit dialog, yes and no whole in it; no closes the screen, yes quits.
     * "MoreApp": closes.
     */
    private static void exitDialog(String designId, Class<? extends Activity> screen, int yes, int no) {
        // In MoreApp mode, back closes the screen with no dialog.
        assertBackCloses(open(designId, "MoreApp", screen));

        Activity stay = open(designId, "ExitApp", screen);
        Dialog dialog = back(stay);
        assertInWindow(dialog, yes, no);
        // The overlay is looked up once before no is clicked, so the GONE check later sees the
        // same view; on a layout without RL_Dialog it is null and both checks pass.
        View overlay = stay.findViewById(R.id.RL_Dialog); // designs 2 and 3 dim the screen meanwhile
        assertTrue(overlay == null || overlay.getVisibility() == View.VISIBLE);
        dialog.findViewById(no).performClick();
        assertTrue(stay.isFinishing());
        assertTrue(overlay == null || overlay.getVisibility() == View.GONE);

        // A fresh screen is opened for yes, because the one used for no is already finishing.
        Activity quit = open(designId, "ExitApp", screen);
        assertYesQuits(quit, back(quit).findViewById(yes));
    }

    private static Dialog back(Activity activity) {
        // In ExitApp mode, back must show a dialog filled with app names and must leave the
        // activity running.
        activity.onBackPressed();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertShowsApps(dialog.getWindow().getDecorView());
        assertFalse(activity.isFinishing());
        return dialog;
    }

    private static void assertShowsApps(View root) {
        // appNames collects the app names found under root; an empty result fails with the given
        // message.
        assertFalse("no app name shown", appNames(root).isEmpty());
    }
}
