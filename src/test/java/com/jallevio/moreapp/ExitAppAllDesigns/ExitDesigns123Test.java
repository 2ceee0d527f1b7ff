package com.jallevio.moreapp.ExitAppAllDesigns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jallevio.moreapp.ExitAppAllDesigns.Design_1.FirstDetailActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_2.SecondDetailActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_2.SecondDetailGridActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_3.ThirdDetailActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_3.ThirdDetailGridActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_3.ThirdMenuDetailActivity;
import com.jallevio.moreapp.PromoApps;
import com.jallevio.moreapp.R;
import com.jallevio.moreapp.SelectDesignActivity;
import com.jallevio.moreapp.adapter.OurAppDatabaseAdapter;
import com.jallevio.moreapp.utils.CommonArray;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.security.Permission;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Exit / more-apps designs 1, 2 and 3, opened through SelectDesignActivity. */
@RunWith(RobolectricTestRunner.class)
public class ExitDesigns123Test {

    /** CommonArray.UpdateViews tasks (view reports), kept instead of run: no network in tests. */
    private final List<Runnable> reports = new ArrayList<>();

    @Before
    public void setUp() {
        ShadowPausedAsyncTask.overrideExecutor(reports::add);
        PromoApps.fill(RuntimeEnvironment.getApplication(), 12);
    }

    @After
    public void tearDown() {
        PromoApps.clear(RuntimeEnvironment.getApplication());
    }

    @Test
    public void design1ShowsAppsCountsViewsAndOpensItsDetailScreen() {
        Activity design = open("1", "MoreApp");
        assertShowsApps(design.getWindow().getDecorView());
        String aid = CommonArray.allHotAppDataBens.get(0).getAId();
        int views = new OurAppDatabaseAdapter(design).getView(aid);
        install(design, R.id.centerImage);
        // The centre app is entry 0 of the shuffled shared list; its local view count goes up.
        assertEquals(views + 1, new OurAppDatabaseAdapter(design).getView(aid));
        install(design, R.id.LL_Ad4);

        Activity detail = next(design, R.id.ImgBack, FirstDetailActivity.class);
        assertShowsApps(detail.getWindow().getDecorView());
        install(detail, R.id.LL_ad2);
        installRow(detail, R.id.recyclerView_cat);
        exitDialog("1", R.id.imgYes, R.id.imgNo);
    }

    @Test
    public void design1FillsItsFiveSlotsFromTwoApps() {
        PromoApps.fill(RuntimeEnvironment.getApplication(), 2);
        Activity design = open("1", "MoreApp");
        assertEquals("App", ((TextView) design.findViewById(R.id.txtAppName4)).getText().toString().substring(0, 3));
        install(design, R.id.LL_Ad4);
    }

    @Test
    public void design2ShowsAppsAndItsMenuScreens() {
        Activity design = open("2", "MoreApp");
        assertShowsApps(design.findViewById(R.id.recyclerView_cat));
        assertShowsApps(design.findViewById(R.id.recyclerView_screens));
        install(design, R.id.txtInstall);
        installRow(design, R.id.recyclerView_screens);
        menu(design, R.id.LL_Top10, SecondDetailActivity.class, "Top 10");
        menu(design, R.id.LL_TopChart, SecondDetailGridActivity.class, "Top Chart");
        exitDialog("2", R.id.imgYes, R.id.imgNo);
    }

    @Test
    public void design3ShowsAppsTabsAndItsMenuScreens() {
        Activity design = open("3", "MoreApp");
        install(design, R.id.LL_ad1);
        ViewPager tabs = design.findViewById(R.id.viewpager);
        for (int tab = 0; tab < 3; tab++) { // SPECIAL, TOP 10, TRENDING
            tabs.setCurrentItem(tab, false);
            idle();
            View page = ((FragmentPagerItemAdapter) tabs.getAdapter()).getPage(tab).getView();
            assertShowsApps(page);
            installRow(design, page.findViewById(R.id.viewPager));
        }
        menu(design, R.id.LL_Trending, ThirdDetailActivity.class, "Trending");
        menu(design, R.id.LL_NewRelease, ThirdDetailGridActivity.class, "New Release");
        Activity all = next(design, R.id.ImgBack, ThirdMenuDetailActivity.class);
        installRow(all, R.id.recyclerView_cat);
        exitDialog("3", R.id.FL_Yes, R.id.FL_NO);
    }

    /** Sets the statics as DefaultActivity does and builds what SelectDesignActivity starts. */
    private Activity open(String designId, String type) {
        CommonArray.DesignID = designId;
        CommonArray.DesignType = type;
        Activity select = Robolectric.buildActivity(SelectDesignActivity.class).setup().get();
        Intent started = shadowOf(select).getNextStartedActivity();
        return build(started);
    }

    private Activity build(Intent intent) {
        try {
            Class<? extends Activity> type =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Clicks the control and returns the screen it started, checked against the expected class. */
    private Activity next(Activity from, int control, Class<? extends Activity> expected) {
        from.findViewById(control).performClick();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return build(intent);
    }

    private void menu(Activity design, int tile, Class<? extends Activity> screen, String title) {
        Activity detail = next(design, tile, screen);
        assertEquals(title, ((TextView) detail.findViewById(R.id.txtTitle)).getText().toString());
        assertShowsApps(detail.findViewById(R.id.recyclerView_cat));
        installRow(detail, R.id.recyclerView_cat);
        detail.onBackPressed();
        assertTrue(detail.isFinishing());
    }

    /** An install control reports the view and opens the app's store page. */
    private void install(Activity activity, int control) {
        installView(activity, activity.findViewById(control));
    }

    private void installRow(Activity activity, int list) {
        installRow(activity, (RecyclerView) activity.findViewById(list));
    }

    private void installRow(Activity activity, RecyclerView rows) {
        assertTrue(rows.getChildCount() > 0);
        View row = rows.getChildAt(0);
        installView(activity, row.isClickable() ? row : row.findViewById(R.id.LL_Main));
    }

    private void installView(Activity activity, View control) {
        int before = reports.size();
        assertTrue(control.performClick());
        assertEquals(before + 1, reports.size());
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString(), store.getDataString().startsWith("market://details?id=com.example.app"));
    }

    /** Back with "ExitApp": the exit dialog; no closes the screen, yes quits. "MoreApp": closes. */
    private void exitDialog(String designId, int yes, int no) {
        Activity more = open(designId, "MoreApp");
        more.onBackPressed();
        assertTrue(more.isFinishing());

        Activity stay = open(designId, "ExitApp");
        Dialog dialog = back(stay);
        View overlay = stay.findViewById(R.id.RL_Dialog); // designs 2 and 3 dim the screen meanwhile
        assertTrue(overlay == null || overlay.getVisibility() == View.VISIBLE);
        dialog.findViewById(no).performClick();
        assertTrue(stay.isFinishing());
        assertTrue(overlay == null || overlay.getVisibility() == View.GONE);

        Activity quit = open(designId, "ExitApp");
        View yesControl = back(quit).findViewById(yes);
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new NoExit());
        try {
            yesControl.performClick();
            fail("yes must end the process");
        } catch (SecurityException expected) {
            assertEquals("exit 0", expected.getMessage());
        } finally {
            System.setSecurityManager(previous);
        }
        assertTrue(quit.isFinishing());
    }

    private Dialog back(Activity activity) {
        activity.onBackPressed();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertShowsApps(dialog.getWindow().getDecorView());
        assertTrue(!activity.isFinishing());
        return dialog;
    }

    private static void assertShowsApps(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        for (String text : texts) {
            if (text.matches("App \\d+")) {
                return;
            }
        }
        fail("no app name among " + texts);
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Turns System.exit into an exception, so the test process survives the exit dialog's yes. */
    private static final class NoExit extends SecurityManager {
        @Override
        public void checkExit(int status) {
            throw new SecurityException("exit " + status);
        }

        @Override
        public void checkPermission(Permission perm) {
        }
    }
}
