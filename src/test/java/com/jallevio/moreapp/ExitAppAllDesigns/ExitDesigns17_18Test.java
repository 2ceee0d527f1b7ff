/*
 * Tests designs 17 and 18: the featured app and list on the main screen, their list and grid
 * detail screens, the tag screens and the exit dialogs. Each test fills its own apps and starts
 * the design through ExitDesignScreens.start. next then fetches each screen started by a click,
 * clickRow checks a list's size and clicks one row, and assertInstalls checks an install control
 * against the name it shows. Static state in CommonArray is part of the setup: allHotAppDataBens
 * is emptied before design 17 and D2BottomMenu is read after the tag switch.
 */
package com.jallevio.moreapp.ExitAppAllDesigns;

import static com.jallevio.moreapp.ExitAppAllDesigns.ExitDesignScreens.assertBackCloses;
import static com.jallevio.moreapp.ExitAppAllDesigns.ExitDesignScreens.assertInWindow;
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
import android.widget.TextView;

import com.jallevio.moreapp.ExitAppAllDesigns.Design_17.SeventeenthDesignActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_17.SeventeenthDesignDetailActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_18.EighteenthDesignActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_18.EighteenthDesignDetailActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_18.EighteenthDesignDetailGridActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_18.TagDetailActivity;
import com.jallevio.moreapp.PromoApps;
import com.jallevio.moreapp.R;
import com.jallevio.moreapp.StorePages;
import com.jallevio.moreapp.utils.CommonArray;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Exit / more-apps designs 17 and 18, started the way DefaultActivity starts a design. */
@RunWith(RobolectricTestRunner.class)
public class ExitDesigns17_18Test {

    private final Context ctx = RuntimeEnvironment.getApplication();

    @Before
    public void holdViewCounts() {
        StorePages.holdViewCounts();
    }

    @Test
    public void design17ScreenDetailGridAndInstall() {
        // Three apps are filled here, while the lists below expect four or three rows depending on
        // the design.
        PromoApps.fill(ctx, 3);
        CommonArray.allHotAppDataBens.clear(); // the screen falls back to the database list
        SeventeenthDesignActivity screen = start("17", "MoreApp", SeventeenthDesignActivity.class);
        assertInstalls(screen, screen.findViewById(R.id.LL_MainApp), screen.findViewById(R.id.txtAppName));
        // one card per d17/small image (4), the three apps padded by cycling
        clickRow(screen, R.id.recyclerView_cat, 4, 1, R.id.LL_Main);

        screen.findViewById(R.id.LL_TopChart).performClick();
        // LL_TopChart opens the list form of SeventeenthDesignDetailActivity, whose rows carry a
        // description.
        SeventeenthDesignDetailActivity list = next(screen, SeventeenthDesignDetailActivity.class);
        clickRow(list, R.id.recyclerView_cat, 4, 0, R.id.LL_Main);
        RecyclerView rows = list.findViewById(R.id.recyclerView_cat);
        // Compares exact classes, so the list passes only with a layout manager other than
        // GridLayoutManager itself.
        assertTrue(rows.getLayoutManager().getClass() != GridLayoutManager.class);
        assertTrue(text(rows.getChildAt(0).findViewById(R.id.txtAppDesc)).startsWith("Description of app "));

        // the second d17/tag image switches to "New Release": a two-column grid replaces the list
        list.<RecyclerView>findViewById(R.id.recyclerView_TagImage).getChildAt(1).findViewById(R.id.imgTag).performClick();
        // The tag tap finishes the list screen and starts a new SeventeenthDesignDetailActivity,
        // which is why grid is fetched from list.
        assertTrue(list.isFinishing());
        SeventeenthDesignDetailActivity grid = next(list, SeventeenthDesignDetailActivity.class);
        // The static CommonArray.D2BottomMenu holds the category that the new screen shows.
        assertEquals("New Release", CommonArray.D2BottomMenu);
        clickRow(grid, R.id.recyclerView_cat, 4, 1, R.id.LL_Main);
        RecyclerView cells = grid.findViewById(R.id.recyclerView_cat);
        // The grid form lays its cells out in two columns.
        assertEquals(2, ((GridLayoutManager) cells.getLayoutManager()).getSpanCount());

        // Back still closes the original design screen after the detail screens have been opened
        // from it.
        assertBackCloses(screen);
    }

    @Test
    public void design18ScreenTagsListsGridAndInstall() {
        PromoApps.fill(ctx, 3);
        EighteenthDesignActivity screen = start("18", "MoreApp", EighteenthDesignActivity.class);
        TextView name = screen.findViewById(R.id.txtAppName);
        // Dropping "App " gives n, and the expected category is TAGS[n % 3][1]; for example, App 4
        // gives TAGS[1][1].
        int n = Integer.parseInt(name.getText().toString().substring(4));
        assertEquals(PromoApps.TAGS[n % 3][1], text(screen.findViewById(R.id.txtAppCatName)));
        assertInstalls(screen, screen.findViewById(R.id.imgInstall), name);
        // Three rows, and the third one, index 2, is clicked.
        clickRow(screen, R.id.recyclerView_cat, 3, 2, R.id.LL_Main);

        RecyclerView tags = screen.findViewById(R.id.recyclerView_cat_Tag);
        assertEquals("#Games", text(tags.getChildAt(0).findViewById(R.id.txtInstall)));
        tags.getChildAt(0).findViewById(R.id.txtInstall).performClick();
        TagDetailActivity tag = next(screen, TagDetailActivity.class);
        // The title is the tag text without its '#'.
        assertEquals("Games", text(tag.findViewById(R.id.txtTitle)));
        clickRow(tag, R.id.recyclerView_cat, 3, 1, R.id.LL_Main); // apps 2, 3 and account-wise 5 carry tag 1

        // the New Release button now reaches the list's own "New Release" query
        screen.findViewById(R.id.LL_NewRelease).performClick();
        EighteenthDesignDetailActivity list = next(screen, EighteenthDesignDetailActivity.class);
        assertEquals("New Release", text(list.findViewById(R.id.txtTitle)));
        // The list shows all three apps, and row 0 is clicked.
        clickRow(list, R.id.recyclerView_cat, 3, 0, R.id.LL_Main);

        screen.findViewById(R.id.LL_Top10).performClick();
        // LL_Top10 opens the grid screen rather than the list screen.
        EighteenthDesignDetailGridActivity grid = next(screen, EighteenthDesignDetailGridActivity.class);
        assertEquals("Top 10", text(grid.findViewById(R.id.txtTitle)));
        clickRow(grid, R.id.recyclerView_cat, 3, 2, R.id.LL_Main);

        assertBackCloses(screen);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void exitDialogsNoReturnsYesQuits() {
        PromoApps.fill(ctx, 2);
        Activity screen17 = start("17", "ExitApp", SeventeenthDesignActivity.class);
        // Only design 17's dialog is checked for its cancel control fitting the window; design 18
        // goes straight to the no/yes check.
        Dialog dialog17 = exitDialog(screen17);
        assertInWindow(dialog17, R.id.cancel);
        assertNoClosesYesQuits(screen17, dialog17);
        Activity screen18 = start("18", "ExitApp", EighteenthDesignActivity.class);
        assertNoClosesYesQuits(screen18, exitDialog(screen18));
    }
}
