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

import com.jallevio.moreapp.ExitAppAllDesigns.Design_17.SeventeenthDesignActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_17.SeventeenthDesignDetailActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_18.EighteenthDesignActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_18.EighteenthDesignDetailActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_18.EighteenthDesignDetailGridActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_18.TagDetailActivity;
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

/** Exit / more-apps designs 17 and 18, started the way DefaultActivity starts a design. */
@RunWith(RobolectricTestRunner.class)
public class ExitDesigns17_18Test {

    private final Context ctx = RuntimeEnvironment.getApplication();

    @Before
    public void noNetwork() {
        // UpdateViews' connectivity check is never run: the view count needs a network.
        ShadowPausedAsyncTask.overrideExecutor(task -> { });
    }

    @Test
    public void design17ScreenDetailGridAndInstall() {
        PromoApps.fill(ctx, 3);
        CommonArray.allHotAppDataBens.clear(); // the screen falls back to the database list
        SeventeenthDesignActivity screen = start("17", SeventeenthDesignActivity.class);
        screen.findViewById(R.id.LL_MainApp).performClick();
        assertStore(screen, screen.findViewById(R.id.txtAppName));
        // one card per d17/small image (4), the three apps padded by cycling
        clickRow(screen, R.id.recyclerView_cat, 4, 1);

        screen.findViewById(R.id.LL_TopChart).performClick();
        SeventeenthDesignDetailActivity list = next(screen, SeventeenthDesignDetailActivity.class);
        RecyclerView rows = clickRow(list, R.id.recyclerView_cat, 4, 0);
        assertTrue(rows.getLayoutManager().getClass() != GridLayoutManager.class);
        assertTrue(((TextView) rows.getChildAt(0).findViewById(R.id.txtAppDesc)).getText().toString()
                .startsWith("Description of app "));

        // the second d17/tag image switches to "New Release": a two-column grid replaces the list
        layout(list).<RecyclerView>findViewById(R.id.recyclerView_TagImage).getChildAt(1)
                .findViewById(R.id.imgTag).performClick();
        assertTrue(list.isFinishing());
        SeventeenthDesignDetailActivity grid = next(list, SeventeenthDesignDetailActivity.class);
        assertEquals("New Release", CommonArray.D2BottomMenu);
        assertEquals(2, ((GridLayoutManager) clickRow(grid, R.id.recyclerView_cat, 4, 1).getLayoutManager()).getSpanCount());

        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void design18ScreenTagsListsGridAndInstall() {
        PromoApps.fill(ctx, 3);
        EighteenthDesignActivity screen = start("18", EighteenthDesignActivity.class);
        TextView name = screen.findViewById(R.id.txtAppName);
        int n = Integer.parseInt(name.getText().toString().substring(4));
        assertEquals(PromoApps.TAGS[n % 3][1], text(screen.findViewById(R.id.txtAppCatName)));
        screen.findViewById(R.id.imgInstall).performClick();
        assertStore(screen, name);
        clickRow(screen, R.id.recyclerView_cat, 3, 2);

        RecyclerView tags = layout(screen).findViewById(R.id.recyclerView_cat_Tag);
        assertEquals("#Games", text(tags.getChildAt(0).findViewById(R.id.txtInstall)));
        tags.getChildAt(0).findViewById(R.id.txtInstall).performClick();
        TagDetailActivity tag = next(screen, TagDetailActivity.class);
        assertEquals("Games", text(tag.findViewById(R.id.txtTitle)));
        clickRow(tag, R.id.recyclerView_cat, 3, 1); // apps 2, 3 and account-wise 5 carry tag 1

        // the New Release button now reaches the list's own "New Release" query
        screen.findViewById(R.id.LL_NewRelease).performClick();
        EighteenthDesignDetailActivity list = next(screen, EighteenthDesignDetailActivity.class);
        assertEquals("New Release", text(list.findViewById(R.id.txtTitle)));
        clickRow(list, R.id.recyclerView_cat, 3, 0);

        screen.findViewById(R.id.LL_Top10).performClick();
        EighteenthDesignDetailGridActivity grid = next(screen, EighteenthDesignDetailGridActivity.class);
        assertEquals("Top 10", text(grid.findViewById(R.id.txtTitle)));
        clickRow(grid, R.id.recyclerView_cat, 3, 2);

        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void exitDialogsNoReturnsYesQuits() {
        PromoApps.fill(ctx, 2);
        exitDialogNoAndYes("17", SeventeenthDesignActivity.class);
        exitDialogNoAndYes("18", EighteenthDesignActivity.class);
    }

    private void exitDialogNoAndYes(String id, Class<? extends Activity> cls) {
        Activity screen = start(id, cls);
        exitDialog(screen).findViewById(R.id.imgNo).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(View.GONE, screen.findViewById(R.id.RL_Dialog).getVisibility());

        Activity again = start(id, cls);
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

    private static Dialog exitDialog(Activity screen) {
        CommonArray.DesignType = "ExitApp";
        screen.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.RL_Dialog).getVisibility());
        return dialog;
    }

    private static <T extends Activity> T start(String id, Class<T> cls) {
        CommonArray.DesignID = id;
        CommonArray.DesignType = "MoreApp";
        T screen = next(Robolectric.buildActivity(SelectDesignActivity.class).setup().get(), cls);
        assertTrue(text(screen.findViewById(R.id.txtAppName)).matches("App \\d"));
        return screen;
    }

    /** Asserts the list's size, taps row {@code row}'s LL_Main and checks the store page it opens. */
    private static RecyclerView clickRow(Activity activity, int listId, int count, int row) {
        RecyclerView list = layout(activity).findViewById(listId);
        assertEquals(count, list.getAdapter().getItemCount());
        View item = list.getChildAt(row);
        item.findViewById(R.id.LL_Main).performClick();
        assertStore(activity, item.findViewById(R.id.txtAppName));
        return list;
    }

    private static Activity layout(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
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
