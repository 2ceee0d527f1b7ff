/*
 * Tests designs 13, 15 and 16 with a small promo-app fill chosen by each test, so row counts and
 * names such as "App 1" are predictable. Each test starts its design through
 * ExitDesignScreens.start and then uses shared helpers. assertInstalls pairs an install control
 * with the name view it should open, clickRow checks a list's size and clicks one row, next
 * fetches the screen that a click started, and exitDialog opens the back dialog.
 * StorePages.holdViewCounts runs before every test.
 */
package com.jallevio.moreapp.ExitAppAllDesigns;

import static com.jallevio.moreapp.ExitAppAllDesigns.ExitDesignScreens.assertBackCloses;
import static com.jallevio.moreapp.ExitAppAllDesigns.ExitDesignScreens.assertInWindow;
import static com.jallevio.moreapp.ExitAppAllDesigns.ExitDesignScreens.assertNoClosesYesQuits;
import static com.jallevio.moreapp.ExitAppAllDesigns.ExitDesignScreens.clickRow;
import static com.jallevio.moreapp.ExitAppAllDesigns.ExitDesignScreens.next;
import static com.jallevio.moreapp.ExitAppAllDesigns.ExitDesignScreens.start;
import static com.jallevio.moreapp.ExitAppAllDesigns.ExitDesignScreens.text;
import static com.jallevio.moreapp.StorePages.assertInstalls;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jallevio.moreapp.ExitAppAllDesigns.Design_13.ThirteenthDesignActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_13.ThirteenthDesignDetailActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_15.FifteenthDesignActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_16.SixteenthDesignActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_16.SixteenthTagDetailActivity;
import com.jallevio.moreapp.PromoApps;
import com.jallevio.moreapp.R;
import com.jallevio.moreapp.StorePages;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Exit / more-apps designs 13, 15 and 16, started through SelectDesignActivity as the app does. */
@RunWith(RobolectricTestRunner.class)
public class ExitDesigns131516Test {

    /**
     * The Robolectric application context, used by each test's fill.
     */
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Before
    public void holdViewCounts() {
        StorePages.holdViewCounts();
    }

    @Test
    public void design13StepsThroughAppsInstallsAndOpensMore() {
        // With three apps, the screen starts on App 1; prev at the first app shows a toast instead
        // of moving.
        PromoApps.fill(ctx, 3);
        ThirteenthDesignActivity screen = start("13", "MoreApp", ThirteenthDesignActivity.class);
        assertImage(screen.findViewById(R.id.imgMain));
        TextView name = screen.findViewById(R.id.txtAppName);
        assertEquals("App 1", text(name));
        screen.findViewById(R.id.imgPrev).performClick();
        assertEquals("No Previous Record.", ShadowToast.getTextOfLatestToast());
        screen.findViewById(R.id.imgNext).performClick();
        assertEquals("App 2", text(name));
        assertInstalls(screen, screen.findViewById(R.id.imgInstall), name);
        // Two next clicks from App 2: the first reaches App 3, the second finds no later app,
        // stays on App 3 and shows "No More Record.".
        screen.findViewById(R.id.imgNext).performClick();
        screen.findViewById(R.id.imgNext).performClick();
        assertEquals("App 3", text(name));
        assertEquals("No More Record.", ShadowToast.getTextOfLatestToast());
        screen.findViewById(R.id.imgPrev).performClick();
        assertEquals("App 2", text(name));

        screen.findViewById(R.id.imgMoreApp).performClick();
        // The three filled apps give three detail rows, and row 0 is clicked through its LL_Main.
        clickRow(next(screen, ThirteenthDesignDetailActivity.class), R.id.recyclerView_cat, 3, 0, R.id.LL_Main);
    }

    @Test
    public void design15ListsAppsAndItsExitDialogShowsFour() {
        PromoApps.fill(ctx, 5);
        FifteenthDesignActivity screen = start("15", "ExitApp", FifteenthDesignActivity.class);
        assertImage(screen.findViewById(R.id.ImgBack));
        // Five apps give five list rows before the dialog is opened.
        clickRow(screen, R.id.recyclerView_cat, 5, 0, R.id.LL_Main);
        Dialog dialog = exitDialog(screen);
        assertImage(dialog.findViewById(R.id.imgDBack));
        int[] names = {R.id.txtAppName1, R.id.txtAppName2, R.id.txtAppName3, R.id.txtAppName4};
        // Four dialog slots show the first four apps in order: slot index i shows "App " + (i +
        // 1), so txtAppName4 shows App 4.
        for (int i = 0; i < names.length; i++) {
            assertEquals("App " + (i + 1), text(dialog.findViewById(names[i])));
        }
        assertInstalls(screen, dialog.findViewById(R.id.card_ad4), dialog.findViewById(R.id.txtAppName4));
    }

    @Test
    public void design15DialogRepeatsTheOnlyApp() {
        // With one app, the fourth slot still shows App 1, so the dialog repeats the only app to
        // fill its slots.
        PromoApps.fill(ctx, 1);
        Dialog dialog = exitDialog(start("15", "ExitApp", FifteenthDesignActivity.class));
        assertEquals("App 1", text(dialog.findViewById(R.id.txtAppName4)));
    }

    @Test
    public void design16FeaturesAnAppListsAppsAndOpensTags() {
        PromoApps.fill(ctx, 4);
        SixteenthDesignActivity screen = start("16", "MoreApp", SixteenthDesignActivity.class);
        assertImage(screen.findViewById(R.id.ImgBack));
        assertInstalls(screen, screen.findViewById(R.id.LL_MainApp), screen.findViewById(R.id.txtAppName));
        // Design 16 rows are clicked through RL_Main, not LL_Main.
        clickRow(screen, R.id.recyclerView_cat, 4, 0, R.id.RL_Main);

        RecyclerView tags = screen.findViewById(R.id.recyclerView_Tag);
        // The tag list has one entry per PromoApps.TAGS row.
        assertEquals(PromoApps.TAGS.length, tags.getAdapter().getItemCount());
        TextView games = tags.getChildAt(0).findViewById(R.id.txtInstall);
        assertEquals("#Games", text(games));
        games.performClick();
        SixteenthTagDetailActivity tag = next(screen, SixteenthTagDetailActivity.class);
        // The tag button reads "#Games", and the tag screen's title is the same text without the
        // '#'.
        assertEquals("Games", text(tag.findViewById(R.id.txtTitle)));
        // Tagged "1": hot apps 2 ("3,1") and 3 ("1,2"), account-wise apps 5 ("3,1") and 6 ("1,2").
        clickRow(tag, R.id.recyclerView_cat, 4, 0, R.id.RL_Main);
    }

    @Test
    public void backClosesMoreAppAndAsksBeforeExit() {
        PromoApps.fill(ctx, 4);
        String[] ids = {"13", "15", "16"};
        // ids and screens run in parallel, so ids[i] belongs to screens[i]; asSubclass turns the
        // Class<?> into the Activity type that start needs.
        Class<?>[] screens = {ThirteenthDesignActivity.class, FifteenthDesignActivity.class, SixteenthDesignActivity.class};
        for (int i = 0; i < ids.length; i++) {
            // Each design is started twice, once per mode, because back in MoreApp mode finishes
            // the first screen.
            assertBackCloses(start(ids[i], "MoreApp", screens[i].asSubclass(Activity.class)));
            Activity screen = start(ids[i], "ExitApp", screens[i].asSubclass(Activity.class));
            assertNoClosesYesQuits(screen, exitDialog(screen));
        }
    }

    /** The exit dialog, with its cancel control whole in the window. */
    private static Dialog exitDialog(Activity screen) {
        // The call is qualified because an unqualified exitDialog(screen) here would call this
        // method itself.
        Dialog dialog = ExitDesignScreens.exitDialog(screen);
        assertInWindow(dialog, R.id.cancel);
        return dialog;
    }

    private static void assertImage(View image) {
        // The cast fails if the view is not an ImageView, and a null drawable means no image was
        // set.
        assertNotNull(((ImageView) image).getDrawable());
    }
}
