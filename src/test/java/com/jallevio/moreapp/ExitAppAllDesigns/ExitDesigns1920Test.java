/*
 * Tests designs 19 and 20, and separately builds every exit dialog class plus
 * NoInternetConnections directly. The design tests fill twelve apps and open store pages from
 * slider pages and rows through openStore. They follow category tiles and the Top 10 menu item
 * into screens checked by checkList, then assert that back closes. The dialog test calls each
 * class's (Context) and (Context, int) constructors by reflection and shows each dialog. It
 * records the laid-out sizes of the dialog's ImageViews in tree order and requires the two lists
 * to be equal.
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
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jallevio.moreapp.Dialog.NoInternetConnections;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_1.FirstDesignDialog;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_10.TenthDesignDialog;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_11.EleventhDesignDialog;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_12.TwelfthDesignDialog;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_13.ThirteenthDesignDialog;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_14.FourteenthDesignDialog;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_15.FifteenthDesignDialog;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_16.SixteenthDesignDialog;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_17.SeventeenthDesignDialog;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_18.EighteenthDesignDialog;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_19.NineteenthDesignActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_19.NineteenthDesignDetailActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_19.NineteenthDesignDetailGridActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_19.NineteenthDesignDialog;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_2.SecondDesignDialog;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_20.TwentiethDesignActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_20.TwentiethDesignDetailActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_20.TwentiethDesignDetailGridActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_20.TwentiethDesignDialog;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_3.ThirdDesignDialog;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_4.FourthDesignDialog;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_5.FifthDesignDialog;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_6.SixthDesignDialog;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_7.SeventhDesignDialog;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_8.EighthDesignDialog;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_9.NinthDesignDialog;
import com.jallevio.moreapp.PromoApps;
import com.jallevio.moreapp.R;
import com.jallevio.moreapp.StorePages;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Exit / more-apps designs 19 and 20, started through SelectDesignActivity. */
@RunWith(RobolectricTestRunner.class)
public class ExitDesigns1920Test {

    private final Context ctx = RuntimeEnvironment.getApplication();

    @Before
    public void holdViewCounts() {
        StorePages.holdViewCounts();
    }

    @Test
    public void design19MoreAppScreens() {
        PromoApps.fill(ctx, 12);
        Activity screen = start("19", "MoreApp", NineteenthDesignActivity.class);
        ViewPager pager = screen.findViewById(R.id.viewPager);
        // With twelve apps, the slider holds three pages.
        assertEquals(3, pager.getChildCount());
        // Page 0 and the first row of recyclerView_cat must each open the store page of the app
        // they name.
        openStore(screen, pager.getChildAt(0));
        openStore(screen, ((RecyclerView) screen.findViewById(R.id.recyclerView_cat)).getChildAt(0));
        assertNotNull(((ImageView) screen.findViewById(R.id.imgTopChart)).getDrawable());

        category(screen, R.id.LL_TopChart, NineteenthDesignDetailActivity.class, "Top Chart", 12);
        category(screen, R.id.LL_Trending, NineteenthDesignDetailGridActivity.class, "Trending", 12);
        // clickMenuItem sends the menu selection to the activity, which must start the Top 10 grid
        // screen.
        shadowOf(screen).clickMenuItem(R.id.action_Top10);
        // Top 10 lists ten rows even though twelve apps are filled, whereas the category screens
        // list all twelve.
        checkList(next(screen, NineteenthDesignDetailGridActivity.class), "Top 10", 10);

        assertBackCloses(screen);
    }

    @Test
    public void design20MoreAppScreens() {
        PromoApps.fill(ctx, 12);
        Activity screen = start("20", "MoreApp", TwentiethDesignActivity.class);
        RecyclerView grid = screen.findViewById(R.id.recyclerView_cat);
        // The divider view is shown on the first cell and hidden on the second.
        assertEquals(View.VISIBLE, grid.getChildAt(0).findViewById(R.id.view).getVisibility());
        assertEquals(View.GONE, grid.getChildAt(1).findViewById(R.id.view).getVisibility());
        openStore(screen, grid.getChildAt(1));
        assertNotNull(((ImageView) screen.findViewById(R.id.imgHotApps)).getDrawable());

        category(screen, R.id.LL_Trending, TwentiethDesignDetailActivity.class, "Trending", 12);
        category(screen, R.id.LL_NewRelease, TwentiethDesignDetailGridActivity.class, "New Release", 12);
        shadowOf(screen).clickMenuItem(R.id.action_Top10);
        // On design 20, Top 10 opens the list screen, whereas on design 19 it opens the grid
        // screen.
        checkList(next(screen, TwentiethDesignDetailActivity.class), "Top 10", 10);

        assertBackCloses(screen);
    }

    @Test
    public void exitDialogsNoReturnsYesQuits() {
        PromoApps.fill(ctx, 2);
        // too few apps for design 19's three slider pages: one page for each app
        Activity screen19 = start("19", "ExitApp", NineteenthDesignActivity.class);
        // The pager's attached children and its adapter count must both equal the two apps.
        ViewPager pager = screen19.findViewById(R.id.viewPager);
        assertEquals(2, pager.getChildCount());
        assertEquals(2, pager.getAdapter().getCount());
        assertNoClosesYesQuits(screen19, exitDialog(screen19));

        Activity screen20 = start("20", "ExitApp", TwentiethDesignActivity.class);
        Dialog dialog = exitDialog(screen20);
        assertEquals("App 1", text(dialog.findViewById(R.id.txtAppName))); // the first hot app
        // LL_Menu in design 20's dialog installs the app it names.
        openStore(screen20, dialog.findViewById(R.id.LL_Menu));
        // The same dialog, already used for an install, is then checked for no and yes.
        assertNoClosesYesQuits(screen20, dialog);
    }

    /** Built with a theme, each exit dialog and the no-internet dialog load their apps and lay out as without one. */
    @Test
    public void dialogsBuiltWithAThemeLayOutAsWithout() throws Exception {
        PromoApps.fill(ctx, 12);
        // A set-up AppCompatActivity serves as the context for every dialog.
        Activity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Class<?>[] dialogs = {FirstDesignDialog.class, SecondDesignDialog.class, ThirdDesignDialog.class,
                FourthDesignDialog.class, FifthDesignDialog.class, SixthDesignDialog.class, SeventhDesignDialog.class,
                EighthDesignDialog.class, NinthDesignDialog.class, TenthDesignDialog.class, EleventhDesignDialog.class,
                TwelfthDesignDialog.class, ThirteenthDesignDialog.class, FourteenthDesignDialog.class,
                FifteenthDesignDialog.class, SixteenthDesignDialog.class, SeventeenthDesignDialog.class,
                EighteenthDesignDialog.class, NineteenthDesignDialog.class, TwentiethDesignDialog.class,
                NoInternetConnections.class};
        // getConstructor throws if a class lacks either public constructor, which fails the test;
        // 0 is passed as the theme argument.
        for (Class<?> type : dialogs) {
            List<String> plain = shownImageSizes((Dialog) type.getConstructor(Context.class).newInstance(host));
            List<String> themed = shownImageSizes((Dialog) type.getConstructor(Context.class, int.class).newInstance(host, 0));
            // The class's simple name is the failure message, so a mismatch names the dialog.
            assertEquals(type.getSimpleName(), plain, themed);
        }
    }

    /** Shows the dialog, lists the sizes of the images in its window, and dismisses it. */
    private static List<String> shownImageSizes(Dialog dialog) {
        dialog.show();
        // Idles after show so that layout and posted loading finish before the sizes are read.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> sizes = imageSizes(dialog.getWindow().getDecorView());
        // Dismisses each dialog before the next one is built.
        dialog.dismiss();
        return sizes;
    }

    /** The width and height of each image under root, in tree order. */
    private static List<String> imageSizes(View root) {
        List<String> sizes = new ArrayList<>();
        // An ImageView adds one "WxH" entry, for example "48x48", and a ViewGroup adds its
        // children's entries depth-first; any other view adds nothing.
        if (root instanceof ImageView) {
            sizes.add(root.getWidth() + "x" + root.getHeight());
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                sizes.addAll(imageSizes(((ViewGroup) root).getChildAt(i)));
            }
        }
        return sizes;
    }

    /** A tile opens its screen, titled with the category and listing its apps. */
    private static void category(Activity screen, int tile, Class<? extends Activity> cls, String title, int count) {
        screen.findViewById(tile).performClick();
        // next must find the class started by the tile, and checkList then reads its title and
        // rows.
        checkList(next(screen, cls), title, count);
    }

    private static void checkList(Activity list, String title, int count) {
        assertEquals(title, text(list.findViewById(R.id.txtTitle)));
        // The list must hold exactly count rows, and row 0 is clicked through its LL_Main.
        clickRow(list, R.id.recyclerView_cat, count, 0, R.id.LL_Main);
    }

    /** Tapping the item (its LL_Main where it has one) opens the store page of the app whose name it shows. */
    private static void openStore(Activity from, View item) {
        View target = item.findViewById(R.id.LL_Main);
        // findViewById also checks the item itself, and where it finds no LL_Main the item is
        // clicked directly.
        assertInstalls(from, target == null ? item : target, item.findViewById(R.id.txtAppName));
    }
}
