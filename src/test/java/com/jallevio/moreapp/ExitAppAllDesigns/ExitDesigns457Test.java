/*
 * Robolectric tests drive exit and more-apps designs 4, 5 and 7 over a stored set of four hot
 * apps. Each test opens a design's home screen with ExitDesignScreens.start and follows its
 * controls into detail or tag screens with next. It clicks list rows with clickRow and checks
 * store pages with assertInstalls, then checks that Back closes the home screen. The @Before step
 * runs before every test, so each one starts from the same held view counts and the same four
 * apps. The last test passes "ExitApp" instead of "MoreApp" and runs one No/Yes dialog check
 * across the three designs.
 */
package com.jallevio.moreapp.ExitAppAllDesigns;

import static com.jallevio.moreapp.ExitAppAllDesigns.ExitDesignScreens.assertBackCloses;
import static com.jallevio.moreapp.ExitAppAllDesigns.ExitDesignScreens.assertNoClosesYesQuits;
import static com.jallevio.moreapp.ExitAppAllDesigns.ExitDesignScreens.clickRow;
import static com.jallevio.moreapp.ExitAppAllDesigns.ExitDesignScreens.exitDialog;
import static com.jallevio.moreapp.ExitAppAllDesigns.ExitDesignScreens.next;
import static com.jallevio.moreapp.ExitAppAllDesigns.ExitDesignScreens.start;
import static com.jallevio.moreapp.ExitAppAllDesigns.ExitDesignScreens.text;
import static com.jallevio.moreapp.StorePages.assertInstalls;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jallevio.moreapp.ExitAppAllDesigns.Design_4.DesignPatterns.PatternDetailFragment;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_4.DesignPatterns.TagDetailFragment;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_4.FourthDesignActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_5.FifthDesignActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_5.FifthDetailActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_7.SeventhDesignActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_7.SeventhTagDetailActivity;
import com.jallevio.moreapp.PromoApps;
import com.jallevio.moreapp.R;
import com.jallevio.moreapp.StorePages;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Exit / more-apps designs 4, 5 and 7, started through SelectDesignActivity as the app does. */
@RunWith(RobolectricTestRunner.class)
public class ExitDesigns457Test {

    /**
     * The application context that PromoApps.fill stores the hot apps in.
     */
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Before
    public void fill() {
        // Runs before any screen opens, so it is already in place for every install check the test
        // makes.
        StorePages.holdViewCounts();
        // Four apps are fewer than the six rows that design 5's and 7's lists expect, so those
        // lists must show repeated apps.
        PromoApps.fill(ctx, 4);
    }

    @Test
    public void design4HomeCategoryAndTagScreens() {
        // "MoreApp" asks for the browsing screen; exitDialogsNoReturnsYesQuits passes "ExitApp"
        // and reads a dialog from the screen instead.
        Activity home = start("4", "MoreApp", FourthDesignActivity.class);
        assertInstalls(home, home.findViewById(R.id.FL_Ad), home.findViewById(R.id.txtAppName));

        // imgTop leads to the Top 10 collection, which is identified by its title rather than by
        // its own screen class.
        home.findViewById(R.id.imgTop).performClick();
        Activity top = next(home, PatternDetailFragment.class);
        assertEquals("Top 10 Collections", text(top.findViewById(R.id.txtTitle)));
        // one row per icon of the theme (4), apps padded when fewer
        clickRow(top, R.id.recyclerView_catTag, 4, 0, R.id.Fl_Main);

        // Design 4's tag screen lists its apps in recyclerView_catTag and opens one through
        // Fl_Main.
        assertGamesTag(home, TagDetailFragment.class, R.id.recyclerView_catTag, R.id.Fl_Main);

        // Checked on the home screen after the screens opened from it, so Back still closes it
        // after navigation.
        assertBackCloses(home);
    }

    @Test
    public void design5RowsAndMenuGrids() {
        Activity home = start("5", "MoreApp", FifthDesignActivity.class);
        // one card per d5/icons and d5/screens image (6 each): the 4 apps are repeated
        clickRow(home, R.id.recyclerView_apps, 6, 0, R.id.LL_Main);
        clickRow(home, R.id.recyclerView_more, 6, 0, R.id.LL_Main);

        // Each pair holds a menu title and its grid's expected column count as text, parsed at the
        // assert; for example {"Trending", "2"} expects a 2-span grid.
        String[][] menus = {{"Top 10", "3"}, {"Trending", "2"}, {"New Release", "3"}, {"Hot Apps", "2"}};
        // Kept in the same order as menus, so index i ties each tile to its title and span count.
        int[] tiles = {R.id.LL_Top10, R.id.LL_Trending, R.id.LL_NewRelease, R.id.LL_HotApps};
        for (int i = 0; i < tiles.length; i++) {
            home.findViewById(tiles[i]).performClick();
            // Every tile click opens a fresh detail activity, and next is told to expect that
            // class from home.
            Activity detail = next(home, FifthDetailActivity.class);
            assertEquals(menus[i][0], text(detail.findViewById(R.id.txtTitle)));
            RecyclerView grid = detail.findViewById(R.id.recyclerView_cat);
            // The cast assumes a grid layout; any other layout manager fails here with a
            // ClassCastException rather than an assertion.
            assertEquals(Integer.parseInt(menus[i][1]), ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
            // Every menu's grid is expected to show four rows, one for each of the four apps.
            clickRow(detail, R.id.recyclerView_cat, 4, 0, R.id.LL_Main);
        }
        assertBackCloses(home);
    }

    @Test
    public void design7RowsAndTagScreen() {
        Activity home = start("7", "MoreApp", SeventhDesignActivity.class);
        // Design 7's install control on the home screen is LL_ad, next to the app name it must
        // match.
        assertInstalls(home, home.findViewById(R.id.LL_ad), home.findViewById(R.id.txtAppName));
        clickRow(home, R.id.recyclerView_cat_Tag, 6, 0, R.id.LL_Main);
        RecyclerView popular = home.findViewById(R.id.recyclerView_Special);
        // Only the first card of the popular list is read, because it is the one laid out on
        // screen.
        View card = popular.getChildAt(0);
        // The description is built from the app's number: substring(4) drops "App ", so "App 3"
        // must read "Description of app 3".
        assertEquals("Description of app " + text(card.findViewById(R.id.txtAppName)).substring(4),
                text(card.findViewById(R.id.txtAppDesc)));
        clickRow(home, R.id.recyclerView_Special, 6, 0, R.id.LL_Main);

        // Design 7's tag screen uses recyclerView_cat and LL_Main, not design 4's ids.
        assertGamesTag(home, SeventhTagDetailActivity.class, R.id.recyclerView_cat, R.id.LL_Main);

        assertBackCloses(home);
    }

    @Test
    public void exitDialogsNoReturnsYesQuits() {
        // Each row holds the design id, the home screen class, the dialog's install control and
        // its name view. Design 7's dialog uses numbered cards, so its first card and name are
        // used.
        Object[][] designs = {{"4", FourthDesignActivity.class, R.id.imgInstall, R.id.txtAppName},
                {"5", FifthDesignActivity.class, R.id.imgInstall, R.id.txtAppName},
                {"7", SeventhDesignActivity.class, R.id.card_ad1, R.id.txtAppName1}};
        for (Object[] d : designs) {
            // Unchecked casts from Object: a wrong entry in the table throws here instead of
            // failing an assert.
            Activity screen = start((String) d[0], "ExitApp", (Class<? extends Activity>) d[1]);
            Dialog dialog = exitDialog(screen);
            assertInstalls(screen, dialog.findViewById((Integer) d[2]), dialog.findViewById((Integer) d[3]));
            // The same screen is passed in, so the check can see whether it survived No and quit
            // on Yes.
            assertNoClosesYesQuits(screen, dialog);
        }
    }

    /**
     * The first chip of the tag row (tags in database order) is "#Games": tag 1, held by hot apps 2, 3 and
     * account-wise 5, 6; it opens the tag's screen, whose list installs one of those apps.
     */
    private static void assertGamesTag(Activity home, Class<? extends Activity> tagScreen, int listId, int control) {
        // The chip is the txtInstall view inside the first child of recyclerView_catTag. Both
        // designs 4 and 7 are expected to use that id for their tag row.
        View chip = ((RecyclerView) home.findViewById(R.id.recyclerView_catTag)).getChildAt(0).findViewById(R.id.txtInstall);
        assertEquals("#Games", text(chip));
        chip.performClick();
        Activity tag = next(home, tagScreen);
        assertEquals("Games", text(tag.findViewById(R.id.txtTitle)));
        // Any of the four apps holding tag 1 passes, so the order of the tag screen's list does
        // not matter.
        assertTrue(clickRow(tag, listId, 4, 0, control).matches("App [2356]"));
    }
}
