package com.jallevio.moreapp.ExitAppAllDesigns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jallevio.moreapp.ExitAppAllDesigns.Design_4.DesignPatterns.PatternDetailFragment;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_4.DesignPatterns.TagDetailFragment;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_4.FourthDesignActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_5.FifthDesignActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_5.FifthDetailActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_7.SeventhDesignActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_7.SeventhTagDetailActivity;
import com.jallevio.moreapp.PromoApps;
import com.jallevio.moreapp.R;
import com.jallevio.moreapp.SelectDesignActivity;
import com.jallevio.moreapp.utils.CommonArray;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.security.Permission;

/** Exit / more-apps designs 4, 5 and 7, started through SelectDesignActivity as the app does. */
@RunWith(RobolectricTestRunner.class)
public class ExitDesigns457Test {

    private final Context ctx = RuntimeEnvironment.getApplication();

    @Before
    public void fill() {
        ShadowPausedAsyncTask.overrideExecutor(task -> { }); // no network for the view count
        PromoApps.fill(ctx, 4);
    }

    @Test
    public void design4HomeCategoryAndTagScreens() {
        Activity home = start("4", FourthDesignActivity.class, "MoreApp");
        home.findViewById(R.id.FL_Ad).performClick();
        assertStore(home, home.findViewById(R.id.txtAppName));

        home.findViewById(R.id.imgTop).performClick();
        Activity top = next(home, PatternDetailFragment.class);
        assertEquals("Top 10 Collections", text(top.findViewById(R.id.txtTitle)));
        // one row per icon of the theme (4), apps padded when fewer
        clickFirstRow(top, R.id.recyclerView_catTag, 4, R.id.Fl_Main);

        tagChip(home).performClick(); // "#Games": tag 1, held by hot apps 2, 3, account-wise 5, 6
        Activity tag = next(home, TagDetailFragment.class);
        assertEquals("Games", text(tag.findViewById(R.id.txtTitle)));
        assertTrue(clickFirstRow(tag, R.id.recyclerView_catTag, 4, R.id.Fl_Main).matches("App [2356]"));

        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void design5RowsAndMenuGrids() {
        Activity home = start("5", FifthDesignActivity.class, "MoreApp");
        // one card per d5/icons and d5/screens image (6 each): the 4 apps are repeated
        clickFirstRow(home, R.id.recyclerView_apps, 6, R.id.LL_Main);
        clickFirstRow(home, R.id.recyclerView_more, 6, R.id.LL_Main);

        String[][] menus = {{"Top 10", "3"}, {"Trending", "2"}, {"New Release", "3"}, {"Hot Apps", "2"}};
        int[] tiles = {R.id.LL_Top10, R.id.LL_Trending, R.id.LL_NewRelease, R.id.LL_HotApps};
        for (int i = 0; i < tiles.length; i++) {
            home.findViewById(tiles[i]).performClick();
            Activity detail = next(home, FifthDetailActivity.class);
            assertEquals(menus[i][0], text(detail.findViewById(R.id.txtTitle)));
            RecyclerView grid = detail.findViewById(R.id.recyclerView_cat);
            assertEquals(Integer.parseInt(menus[i][1]), ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
            clickFirstRow(detail, R.id.recyclerView_cat, 4, R.id.LL_Main);
        }
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void design7RowsAndTagScreen() {
        Activity home = start("7", SeventhDesignActivity.class, "MoreApp");
        home.findViewById(R.id.LL_ad).performClick();
        assertStore(home, home.findViewById(R.id.txtAppName));
        clickFirstRow(home, R.id.recyclerView_cat_Tag, 6, R.id.LL_Main);
        RecyclerView popular = home.findViewById(R.id.recyclerView_Special);
        View card = popular.getChildAt(0);
        assertEquals("Description of app " + text(card.findViewById(R.id.txtAppName)).substring(4),
                text(card.findViewById(R.id.txtAppDesc)));
        clickFirstRow(home, R.id.recyclerView_Special, 6, R.id.LL_Main);

        tagChip(home).performClick();
        Activity tag = next(home, SeventhTagDetailActivity.class);
        assertEquals("Games", text(tag.findViewById(R.id.txtTitle)));
        assertTrue(clickFirstRow(tag, R.id.recyclerView_cat, 4, R.id.LL_Main).matches("App [2356]"));

        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void exitDialogsNoReturnsYesQuits() {
        Object[][] designs = {{"4", FourthDesignActivity.class, R.id.imgInstall, R.id.txtAppName},
                {"5", FifthDesignActivity.class, R.id.imgInstall, R.id.txtAppName},
                {"7", SeventhDesignActivity.class, R.id.card_ad1, R.id.txtAppName1}};
        for (Object[] d : designs) {
            Activity screen = start((String) d[0], (Class<? extends Activity>) d[1], "ExitApp");
            Dialog dialog = exitDialog(screen);
            dialog.findViewById((Integer) d[2]).performClick();
            assertStore(screen, dialog.findViewById((Integer) d[3]));
            dialog.findViewById(R.id.imgNo).performClick();
            assertTrue(screen.isFinishing());
            assertEquals(View.GONE, screen.findViewById(R.id.RL_Dialog).getVisibility());

            Activity again = start((String) d[0], (Class<? extends Activity>) d[1], "ExitApp");
            View yes = exitDialog(again).findViewById(R.id.imgYes);
            SecurityManager before = System.getSecurityManager();
            System.setSecurityManager(new SecurityManager() {
                @Override
                public void checkPermission(Permission perm) {
                }

                @Override
                public void checkExit(int status) {
                    throw new SecurityException("exit " + status);
                }
            });
            try {
                yes.performClick();
                fail("yes did not end the process");
            } catch (SecurityException expected) {
                assertTrue(again.isFinishing()); // finishAffinity ran before System.exit
            } finally {
                System.setSecurityManager(before);
            }
        }
    }

    private static <T extends Activity> T start(String id, Class<T> cls, String type) {
        CommonArray.DesignID = id;
        CommonArray.DesignType = type;
        T screen = next(Robolectric.buildActivity(SelectDesignActivity.class).setup().get(), cls);
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    private static Dialog exitDialog(Activity screen) {
        screen.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.RL_Dialog).getVisibility());
        return dialog;
    }

    private static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The first chip of the tag row (tags in database order: Games first). */
    private static View tagChip(Activity home) {
        View chip = ((RecyclerView) home.findViewById(R.id.recyclerView_catTag)).getChildAt(0).findViewById(R.id.txtInstall);
        assertEquals("#Games", text(chip));
        return chip;
    }

    /** Checks the list's size, taps its first row's control and returns the row's app name. */
    private static String clickFirstRow(Activity screen, int listId, int rows, int controlId) {
        RecyclerView list = screen.findViewById(listId);
        assertEquals(rows, list.getAdapter().getItemCount());
        View row = list.getChildAt(0);
        TextView name = row.findViewById(R.id.txtAppName);
        row.findViewById(controlId).performClick();
        assertStore(screen, name);
        return text(name);
    }

    /** The store page of the app whose name the view shows ("App N" is com.example.appN). */
    private static void assertStore(Activity from, View name) {
        assertEquals("market://details?id=com.example.app" + text(name).substring(4),
                shadowOf(from).getNextStartedActivity().getDataString());
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }
}
