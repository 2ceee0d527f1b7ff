package com.jallevio.moreapp.ExitAppAllDesigns;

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
import android.widget.TextView;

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
import com.jallevio.moreapp.SelectDesignActivity;
import com.jallevio.moreapp.utils.CommonArray;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Exit / more-apps designs 8, 9 and 11, started through SelectDesignActivity as DefaultActivity does. */
@RunWith(RobolectricTestRunner.class)
public class ExitDesigns8911Test {

    private static final int[] NAMES = {R.id.txtAppName1, R.id.txtAppName2, R.id.txtAppName3};
    private static final int[] CARDS = {R.id.card_ad1, R.id.card_ad2, R.id.card_ad3};
    private final Context ctx = RuntimeEnvironment.getApplication();
    /** View-count tasks (CommonArray.UpdateViews) handed to AsyncTask; never run: they need a network. */
    private final List<Runnable> viewCounts = new ArrayList<>();

    @Before
    public void noNetworkFramesOnDemand() {
        ShadowPausedAsyncTask.overrideExecutor(viewCounts::add);
        // Design 8 swings its line without end: frames run only when frames() moves the clock.
        ShadowChoreographer.setPaused(true);
    }

    @Test
    public void design8MoreAppsAndLists() {
        PromoApps.fill(ctx, 3);
        Activity screen = start("8", "MoreApp", EighthDesignActivity.class);
        drawn(screen, R.id.ImgBack, R.id.imgInsBack, R.id.LL_MainBack);
        install(screen, screen.findViewById(R.id.Fl_Ins), screen.findViewById(R.id.txtAppName));
        screen.findViewById(R.id.FL_More).performClick();
        Activity more = next(screen, EightDesignMoreActivity.class);
        install(more, more.findViewById(R.id.txtInstall), more.findViewById(R.id.txtAppName));
        installFirstRow(more, 6, R.id.imgAppIcon); // one row per d8/icons image, the 3 apps repeated
        more.findViewById(R.id.ImgMore).performClick();
        installFirstRow(next(more, EightDesignDetailActivity.class), 6, R.id.imgAppIcon);
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void design9MoreAppsAndLists() {
        PromoApps.fill(ctx, 8); // more apps than d9/icons images: the list keeps one row per image
        Activity screen = start("9", "MoreApp", NinthDesignActivity.class);
        drawn(screen, R.id.ImgBack, R.id.imgAppIcon1, R.id.imgInstall);
        install(screen, screen.findViewById(R.id.imgInstall), screen.findViewById(R.id.txtAppName));
        installFirstRow(screen, 6, R.id.imgAppIcon);
        screen.findViewById(R.id.imgMoreApp).performClick();
        Activity more = next(screen, NinhtDesignMoreActivity.class);
        install(more, more.findViewById(R.id.LL_AppTrending), more.findViewById(R.id.txtAppName));
        more.findViewById(R.id.ImgMore).performClick();
        installFirstRow(next(more, NinthDesignDetailActivity.class), 6, R.id.imgAppIcon);
    }

    @Test
    public void design11SliderTilesMenuAndTags() {
        PromoApps.fill(ctx, 3); // fewer than the 5 slider pages: the apps repeat
        Activity screen = start("11", "MoreApp", EleventhDesignActivity.class);
        drawn(screen, R.id.imgMainBg, R.id.imgTop10);
        ViewPager pager = screen.findViewById(R.id.viewpager);
        assertEquals(5, pager.getAdapter().getCount());
        View page = pager.getChildAt(0);
        install(screen, page.findViewById(R.id.LL_Main), page.findViewById(R.id.txtAppName));

        screen.findViewById(R.id.LL_Top10).performClick();
        assertEquals("Top 10", CommonArray.D2BottomMenu); // as the menu's Top 10 item sends it
        Activity detail = next(screen, EleventhDesignDetailActivity.class);
        assertEquals("Top 10", text(detail.findViewById(R.id.txtTitle)));
        install(detail, detail.findViewById(R.id.imgInstall), detail.findViewById(R.id.txtAppName));
        detail.findViewById(R.id.imgShare).performClick();
        Intent share = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertTrue(share.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT)
                .endsWith("id=com.example.app" + text(detail.findViewById(R.id.txtAppName)).substring(4)));
        RecyclerView strip = detail.findViewById(R.id.recyclerView_cat);
        assertEquals(3, strip.getAdapter().getItemCount());
        strip.getChildAt(2).findViewById(R.id.imgAppIcon).performClick();
        frames();
        assertEquals(View.VISIBLE, strip.getChildAt(2).findViewById(R.id.imgSelected).getVisibility());
        assertEquals(View.GONE, strip.getChildAt(0).findViewById(R.id.imgSelected).getVisibility());

        shadowOf(screen).clickMenuItem(R.id.action_Trending);
        assertEquals("Trending", text(next(screen, EleventhDesignDetailActivity.class).findViewById(R.id.txtTitle)));

        RecyclerView tags = screen.findViewById(R.id.recyclerView_Tag);
        assertEquals("#Tools", text(tags.getChildAt(1).findViewById(R.id.txtInstall)));
        tags.getChildAt(1).findViewById(R.id.txtInstall).performClick();
        Activity tag = next(screen, EleventhTagDetailActivity.class);
        assertEquals("Tools", text(tag.findViewById(R.id.txtTitle)));
        installFirstRow(tag, 3, R.id.ImgPopularTheme); // App 1, App 3 and the account-wise App 4 carry tag 2
    }

    @Test
    public void exitDialogsNoReturnsYesQuits() {
        List<Class<? extends Activity>> screens = Arrays.asList(
                EighthDesignActivity.class, NinthDesignActivity.class, EleventhDesignActivity.class);
        String[] ids = {"8", "9", "11"};
        int[] cards = {2, 3, 2}; // app cards in each design's dialog
        for (int d = 0; d < ids.length; d++) {
            PromoApps.fill(ctx, 2); // Design 9's dialog pads the two apps to its three cards
            Activity screen = start(ids[d], "ExitApp", screens.get(d));
            Dialog dialog = exitDialog(screen);
            int n = cards[d];
            for (int i = 0; i < n; i++) {
                assertTrue(text(dialog.findViewById(NAMES[i])).matches("App [12]"));
            }
            install(screen, dialog.findViewById(CARDS[n - 1]), dialog.findViewById(NAMES[n - 1]));
            dialog.findViewById(R.id.imgNo).performClick();
            assertTrue(screen.isFinishing());
            assertEquals(View.GONE, screen.findViewById(R.id.RL_Dialog).getVisibility());

            Activity again = Robolectric.buildActivity(screen.getClass()).setup().get();
            ExitDesigns6Test.assertYesQuits(again, exitDialog(again).findViewById(R.id.imgYes));
        }
    }

    /** SelectDesignActivity opens the design's screen for DesignID, then closes. */
    private static Activity start(String id, String type, Class<? extends Activity> screen) {
        CommonArray.DesignID = id;
        CommonArray.DesignType = type;
        Activity select = Robolectric.buildActivity(SelectDesignActivity.class).setup().get();
        assertTrue(select.isFinishing());
        return next(select, screen);
    }

    private static Dialog exitDialog(Activity screen) {
        screen.onBackPressed();
        frames();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.RL_Dialog).getVisibility());
        return dialog;
    }

    private static Activity next(Activity from, Class<? extends Activity> cls) {
        Activity activity = ExitDesigns6Test.next(from, cls);
        frames();
        return activity;
    }

    /** The views show an image (an asset, or the logo placeholder while it loads). */
    private static void drawn(Activity screen, int... images) {
        for (int id : images) {
            assertNotNull(((BitmapDrawable) ((ImageView) screen.findViewById(id)).getDrawable()).getBitmap());
        }
    }

    /** The list shows `rows` apps; its first row shows its image and opens that app's store page. */
    private void installFirstRow(Activity screen, int rows, int image) {
        RecyclerView list = screen.findViewById(R.id.recyclerView_cat);
        assertEquals(rows, list.getAdapter().getItemCount());
        View row = list.getChildAt(0);
        assertNotNull(((ImageView) row.findViewById(image)).getDrawable());
        install(screen, row.findViewById(R.id.LL_Main), row.findViewById(R.id.txtAppName));
    }

    /** The control counts a view and opens the store page of the app whose name ("App N") is shown. */
    private void install(Activity from, View control, View name) {
        String shown = text(name);
        assertTrue(shown, shown.matches("App \\d+"));
        int counted = viewCounts.size();
        control.performClick();
        assertEquals(counted + 1, viewCounts.size());
        assertEquals("market://details?id=com.example.app" + shown.substring(4),
                shadowOf(from).getNextStartedActivity().getDataString());
    }

    private static void frames() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }
}
