/*
 * Tests designs 8, 9 and 11 over stored hot apps with the main choreographer paused, so no frame
 * runs until the test advances the clock. The local start and next wrap ExitDesignScreens'
 * versions and then call frames(), which lets each new screen lay out and draw before it is
 * checked. drawn checks that image views hold bitmaps. installFirstRow checks the first row's
 * image in recyclerView_cat and clicks that row through clickRow. The exit test refills two apps
 * and then, for each design, checks as many dialog cards as that design has.
 */
package com.jallevio.moreapp.ExitAppAllDesigns;

import static com.jallevio.moreapp.ExitAppAllDesigns.ExitDesignScreens.assertBackCloses;
import static com.jallevio.moreapp.ExitAppAllDesigns.ExitDesignScreens.assertNoClosesYesQuits;
import static com.jallevio.moreapp.ExitAppAllDesigns.ExitDesignScreens.clickRow;
import static com.jallevio.moreapp.ExitAppAllDesigns.ExitDesignScreens.exitDialog;
import static com.jallevio.moreapp.ExitAppAllDesigns.ExitDesignScreens.text;
import static com.jallevio.moreapp.StorePages.assertInstalls;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.jallevio.moreapp.ExitAppAllDesigns.Design_11.EleventhDesignActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_11.EleventhDesignDetailActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_11.EleventhTagDetailActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_8.EightDesignDetailActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_8.EightDesignMoreActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_8.EighthDesignActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_9.NinhtDesignMoreActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_9.NinthDesignActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_9.NinthDesignDetailActivity;
import com.jallevio.moreapp.PromoApps;
import com.jallevio.moreapp.R;
import com.jallevio.moreapp.StorePages;
import com.jallevio.moreapp.utils.CommonArray;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/** Exit / more-apps designs 8, 9 and 11, started through SelectDesignActivity as DefaultActivity does. */
@RunWith(RobolectricTestRunner.class)
public class ExitDesigns8911Test {

    /**
     * Indexed together with CARDS: index i is a dialog's (i+1)th card and its name view.
     */
    private static final int[] NAMES = {R.id.txtAppName1, R.id.txtAppName2, R.id.txtAppName3};
    private static final int[] CARDS = {R.id.card_ad1, R.id.card_ad2, R.id.card_ad3};
    /**
     * The context the apps are stored in.
     */
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Before
    public void noNetworkFramesOnDemand() {
        // Held before each test so the install checks see this test's counts.
        StorePages.holdViewCounts();
        // Design 8 swings its line without end: frames run only when frames() moves the clock.
        ShadowChoreographer.setPaused(true);
    }

    @Test
    public void design8MoreAppsAndLists() {
        // Three apps, repeated to fill the six rows of design 8's lists.
        PromoApps.fill(ctx, 3);
        Activity screen = start("8", "MoreApp", EighthDesignActivity.class);
        // The backdrop, the install image and the main backdrop must each hold a bitmap once the
        // first frames have run.
        drawn(screen, R.id.ImgBack, R.id.imgInsBack, R.id.LL_MainBack);
        // Fl_Ins is design 8's install control on its home screen.
        assertInstalls(screen, screen.findViewById(R.id.Fl_Ins), screen.findViewById(R.id.txtAppName));
        screen.findViewById(R.id.FL_More).performClick();
        Activity more = next(screen, EightDesignMoreActivity.class);
        assertInstalls(more, more.findViewById(R.id.txtInstall), more.findViewById(R.id.txtAppName));
        // Checks the list on the More screen, reached from FL_More.
        installFirstRow(more, 6, R.id.imgAppIcon); // one row per d8/icons image, the 3 apps repeated
        more.findViewById(R.id.ImgMore).performClick();
        // The detail screen is reached from ImgMore on the More screen. Its list also expects six
        // rows.
        installFirstRow(next(more, EightDesignDetailActivity.class), 6, R.id.imgAppIcon);
        // Back is checked on the first screen, after two screens were opened above it.
        assertBackCloses(screen);
    }

    @Test
    public void design9MoreAppsAndLists() {
        PromoApps.fill(ctx, 8); // more apps than d9/icons images: the list keeps one row per image
        Activity screen = start("9", "MoreApp", NinthDesignActivity.class);
        // The backdrop, the first icon and the install image must all hold bitmaps.
        drawn(screen, R.id.ImgBack, R.id.imgAppIcon1, R.id.imgInstall);
        assertInstalls(screen, screen.findViewById(R.id.imgInstall), screen.findViewById(R.id.txtAppName));
        // The home list also expects six rows, even though eight apps are stored.
        installFirstRow(screen, 6, R.id.imgAppIcon);
        screen.findViewById(R.id.imgMoreApp).performClick();
        Activity more = next(screen, NinhtDesignMoreActivity.class);
        // On design 9's More screen, the trending block is the install control.
        assertInstalls(more, more.findViewById(R.id.LL_AppTrending), more.findViewById(R.id.txtAppName));
        more.findViewById(R.id.ImgMore).performClick();
        installFirstRow(next(more, NinthDesignDetailActivity.class), 6, R.id.imgAppIcon);
    }

    @Test
    public void design11SliderTilesMenuAndTags() {
        PromoApps.fill(ctx, 3); // fewer than the 5 slider pages: the apps repeat
        Activity screen = start("11", "MoreApp", EleventhDesignActivity.class);
        drawn(screen, R.id.imgMainBg, R.id.imgTop10);
        ViewPager pager = screen.findViewById(R.id.viewpager);
        // The pager always has five pages, however many apps are stored.
        assertEquals(5, pager.getAdapter().getCount());
        // Child 0 is the first page the pager laid out; its install control must match its own
        // name view.
        View page = pager.getChildAt(0);
        assertInstalls(screen, page.findViewById(R.id.LL_Main), page.findViewById(R.id.txtAppName));

        screen.findViewById(R.id.LL_Top10).performClick();
        // Checked before next, so it is the tile click itself that set the static value the detail
        // screen reads.
        assertEquals("Top 10", CommonArray.D2BottomMenu); // as the menu's Top 10 item sends it
        Activity detail = next(screen, EleventhDesignDetailActivity.class);
        assertEquals("Top 10", text(detail.findViewById(R.id.txtTitle)));
        assertInstalls(detail, detail.findViewById(R.id.imgInstall), detail.findViewById(R.id.txtAppName));
        detail.findViewById(R.id.imgShare).performClick();
        // Read before any other activity is started, so the next started intent is the share
        // chooser.
        Intent share = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // The chooser carries the share intent in EXTRA_INTENT. Its text must end with the app's
        // package, built from the shown name: "App 2" gives "2", so it must end with
        // "id=com.example.app2".
        assertTrue(share.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT)
                .endsWith("id=com.example.app" + text(detail.findViewById(R.id.txtAppName)).substring(4)));
        RecyclerView strip = detail.findViewById(R.id.recyclerView_cat);
        // The strip holds three items, one for each stored app.
        assertEquals(3, strip.getAdapter().getItemCount());
        strip.getChildAt(2).findViewById(R.id.imgAppIcon).performClick();
        // The selection change is only checked after frames run, because the choreographer is
        // paused.
        frames();
        // Clicking the third icon moves the selected mark to it and hides the mark on the first
        // item.
        assertEquals(View.VISIBLE, strip.getChildAt(2).findViewById(R.id.imgSelected).getVisibility());
        assertEquals(View.GONE, strip.getChildAt(0).findViewById(R.id.imgSelected).getVisibility());

        // The options menu's Trending item opens the same detail class, with its own title.
        shadowOf(screen).clickMenuItem(R.id.action_Trending);
        assertEquals("Trending", text(next(screen, EleventhDesignDetailActivity.class).findViewById(R.id.txtTitle)));

        RecyclerView tags = screen.findViewById(R.id.recyclerView_Tag);
        // Index 1 of the tag row is "#Tools", tag 2.
        assertEquals("#Tools", text(tags.getChildAt(1).findViewById(R.id.txtInstall)));
        tags.getChildAt(1).findViewById(R.id.txtInstall).performClick();
        Activity tag = next(screen, EleventhTagDetailActivity.class);
        assertEquals("Tools", text(tag.findViewById(R.id.txtTitle)));
        installFirstRow(tag, 3, R.id.ImgPopularTheme); // App 1, App 3 and the account-wise App 4 carry tag 2
    }

    @Test
    public void exitDialogsNoReturnsYesQuits() {
        // Kept in the same order as ids and cards, so index d ties each screen class to its design
        // id and card count.
        List<Class<? extends Activity>> screens = Arrays.asList(
                EighthDesignActivity.class, NinthDesignActivity.class, EleventhDesignActivity.class);
        String[] ids = {"8", "9", "11"};
        // Index d gives design d's card count, so designs 8 and 11 check two cards and design 9
        // checks three.
        int[] cards = {2, 3, 2}; // app cards in each design's dialog
        for (int d = 0; d < ids.length; d++) {
            // Refilled before each design, so every design starts from the same two apps.
            PromoApps.fill(ctx, 2); // Design 9's dialog pads the two apps to its three cards
            Activity screen = start(ids[d], "ExitApp", screens.get(d));
            Dialog dialog = exitDialog(screen);
            // The first n names must each be App 1 or App 2. The last card installs: for design 9,
            // n is 3, so card_ad3 and txtAppName3 are used.
            int n = cards[d];
            for (int i = 0; i < n; i++) {
                assertTrue(text(dialog.findViewById(NAMES[i])).matches("App [12]"));
            }
            assertInstalls(screen, dialog.findViewById(CARDS[n - 1]), dialog.findViewById(NAMES[n - 1]));
            assertNoClosesYesQuits(screen, dialog);
        }
    }

    /** SelectDesignActivity opens the design's screen; its frames run. */
    private static Activity start(String id, String type, Class<? extends Activity> screen) {
        // Calls the shared start, then runs frames so that the new screen is drawn before it is
        // checked.
        Activity activity = ExitDesignScreens.start(id, type, screen);
        frames();
        return activity;
    }

    private static Activity next(Activity from, Class<? extends Activity> cls) {
        // Same as start: frames run after each new screen so that its views are laid out.
        Activity activity = ExitDesignScreens.next(from, cls);
        frames();
        return activity;
    }

    /** The views show an image (an asset, or the logo placeholder while it loads). */
    private static void drawn(Activity screen, int... images) {
        for (int id : images) {
            // The cast fails with a ClassCastException if the view holds a drawable other than a
            // bitmap, and the assert fails if the bitmap is null.
            assertNotNull(((BitmapDrawable) ((ImageView) screen.findViewById(id)).getDrawable()).getBitmap());
        }
    }

    /** The list shows `rows` apps; its first row shows its image and opens that app's store page. */
    private static void installFirstRow(Activity screen, int rows, int image) {
        // The list id is fixed, so this only suits screens whose list is recyclerView_cat.
        assertNotNull(((ImageView) ((RecyclerView) screen.findViewById(R.id.recyclerView_cat)).getChildAt(0)
                .findViewById(image)).getDrawable());
        clickRow(screen, R.id.recyclerView_cat, rows, 0, R.id.LL_Main);
    }

    private static void frames() {
        // Moves the main looper's clock 20 ms ahead and runs what falls due. With the
        // choreographer paused, this is how frame callbacks get to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }
}
