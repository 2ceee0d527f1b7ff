package com.jallevio.moreapp.ExitAppAllDesigns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jallevio.moreapp.ExitAppAllDesigns.Design_19.NineteenthDesignActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_19.NineteenthDesignDetailActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_19.NineteenthDesignDetailGridActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_20.TwentiethDesignActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_20.TwentiethDesignDetailActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_20.TwentiethDesignDetailGridActivity;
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

/** Exit / more-apps designs 19 and 20, started through SelectDesignActivity. */
@RunWith(RobolectricTestRunner.class)
public class ExitDesigns1920Test {

    private final Context ctx = RuntimeEnvironment.getApplication();

    @Before
    public void noNetwork() {
        // UpdateViews' connectivity check is never run: the view count needs a network.
        ShadowPausedAsyncTask.overrideExecutor(task -> { });
    }

    @Test
    public void design19MoreAppScreens() {
        PromoApps.fill(ctx, 12);
        Activity screen = start("19", "MoreApp", NineteenthDesignActivity.class);
        ViewPager pager = screen.findViewById(R.id.viewPager);
        assertEquals(3, pager.getChildCount());
        openStore(screen, pager.getChildAt(0));
        openStore(screen, ((RecyclerView) screen.findViewById(R.id.recyclerView_cat)).getChildAt(0));
        assertNotNull(((ImageView) screen.findViewById(R.id.imgTopChart)).getDrawable());

        category(screen, R.id.LL_TopChart, NineteenthDesignDetailActivity.class, "Top Chart", 12);
        category(screen, R.id.LL_Trending, NineteenthDesignDetailGridActivity.class, "Trending", 12);
        shadowOf(screen).clickMenuItem(R.id.action_Top10);
        checkList(ExitDesigns6Test.next(screen, NineteenthDesignDetailGridActivity.class), "Top 10", 10);

        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void design20MoreAppScreens() {
        PromoApps.fill(ctx, 12);
        Activity screen = start("20", "MoreApp", TwentiethDesignActivity.class);
        RecyclerView grid = screen.findViewById(R.id.recyclerView_cat);
        assertEquals(View.VISIBLE, grid.getChildAt(0).findViewById(R.id.view).getVisibility());
        assertEquals(View.GONE, grid.getChildAt(1).findViewById(R.id.view).getVisibility());
        openStore(screen, grid.getChildAt(1));
        assertNotNull(((ImageView) screen.findViewById(R.id.imgHotApps)).getDrawable());

        category(screen, R.id.LL_Trending, TwentiethDesignDetailActivity.class, "Trending", 12);
        category(screen, R.id.LL_NewRelease, TwentiethDesignDetailGridActivity.class, "New Release", 12);
        shadowOf(screen).clickMenuItem(R.id.action_Top10);
        checkList(ExitDesigns6Test.next(screen, TwentiethDesignDetailActivity.class), "Top 10", 10);

        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void exitDialogsNoReturnsYesQuits() {
        PromoApps.fill(ctx, 2);
        // too few apps for design 19's three slider pages: the third is left out
        Activity screen19 = start("19", "ExitApp", NineteenthDesignActivity.class);
        assertEquals(2, ((ViewPager) screen19.findViewById(R.id.viewPager)).getChildCount());
        noAndYes(screen19, exitDialog(screen19));

        Activity screen20 = start("20", "ExitApp", TwentiethDesignActivity.class);
        Dialog dialog = exitDialog(screen20);
        assertEquals("App 1", text(dialog.findViewById(R.id.txtAppName))); // the first hot app
        openStore(screen20, dialog.findViewById(R.id.LL_Menu));
        noAndYes(screen20, dialog);
    }

    private Activity start(String id, String type, Class<? extends Activity> cls) {
        CommonArray.DesignID = id;
        CommonArray.DesignType = type;
        Activity screen = ExitDesigns6Test.next(Robolectric.buildActivity(SelectDesignActivity.class).setup().get(), cls);
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    /** A tile opens its screen, titled with the category and listing its apps. */
    private static void category(Activity screen, int tile, Class<? extends Activity> cls, String title, int count) {
        screen.findViewById(tile).performClick();
        checkList(ExitDesigns6Test.next(screen, cls), title, count);
    }

    private static void checkList(Activity list, String title, int count) {
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(title, text(list.findViewById(R.id.txtTitle)));
        RecyclerView apps = list.findViewById(R.id.recyclerView_cat);
        assertEquals(count, apps.getAdapter().getItemCount());
        openStore(list, apps.getChildAt(0));
    }

    private static Dialog exitDialog(Activity screen) {
        screen.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.RL_Dialog).getVisibility());
        return dialog;
    }

    /** No closes the screen and hides the backdrop; on a new screen, yes quits the app. */
    private void noAndYes(Activity screen, Dialog dialog) {
        dialog.findViewById(R.id.imgNo).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(View.GONE, screen.findViewById(R.id.RL_Dialog).getVisibility());

        Activity again = Robolectric.buildActivity(screen.getClass()).setup().get();
        ExitDesigns6Test.assertYesQuits(again, exitDialog(again).findViewById(R.id.imgYes));
    }

    /** Tapping the item opens the store page of the app whose name it shows. */
    private static void openStore(Activity from, View item) {
        String name = text(item.findViewById(R.id.txtAppName));
        assertTrue(name, name.matches("App \\d+"));
        View target = item.findViewById(R.id.LL_Main);
        (target == null ? item : target).performClick();
        assertEquals("market://details?id=com.example.app" + name.substring(4),
                shadowOf(from).getNextStartedActivity().getDataString());
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }
}
