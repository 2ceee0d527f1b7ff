package com.jallevio.moreapp.ExitAppAllDesigns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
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
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.util.ArrayList;
import java.util.List;

/** Exit / more-apps designs 13, 15 and 16, started through SelectDesignActivity as the app does. */
@RunWith(RobolectricTestRunner.class)
public class ExitDesigns131516Test {

    private final Context ctx = RuntimeEnvironment.getApplication();
    /** UpdateViews tasks (view counts), queued but not run: their connectivity check needs a network. */
    private final List<Runnable> counted = new ArrayList<>();

    @Before
    public void queueViewCounts() {
        ShadowPausedAsyncTask.overrideExecutor(counted::add);
    }

    @Test
    public void design13StepsThroughAppsInstallsAndOpensMore() {
        PromoApps.fill(ctx, 3);
        ThirteenthDesignActivity screen = start("13", "MoreApp", ThirteenthDesignActivity.class);
        assertImage(screen.findViewById(R.id.imgMain));
        TextView name = screen.findViewById(R.id.txtAppName);
        assertEquals("App 1", text(name));
        screen.findViewById(R.id.imgPrev).performClick();
        assertEquals("No Previous Record.", ShadowToast.getTextOfLatestToast());
        screen.findViewById(R.id.imgNext).performClick();
        assertEquals("App 2", text(name));
        screen.findViewById(R.id.imgInstall).performClick();
        assertStore(screen, name);
        screen.findViewById(R.id.imgNext).performClick();
        screen.findViewById(R.id.imgNext).performClick();
        assertEquals("App 3", text(name));
        assertEquals("No More Record.", ShadowToast.getTextOfLatestToast());
        screen.findViewById(R.id.imgPrev).performClick();
        assertEquals("App 2", text(name));

        screen.findViewById(R.id.imgMoreApp).performClick();
        assertListInstalls(next(screen, ThirteenthDesignDetailActivity.class), 3, R.id.LL_Main);
    }

    @Test
    public void design15ListsAppsAndItsExitDialogShowsFour() {
        PromoApps.fill(ctx, 5);
        FifteenthDesignActivity screen = start("15", "ExitApp", FifteenthDesignActivity.class);
        assertImage(screen.findViewById(R.id.ImgBack));
        assertListInstalls(screen, 5, R.id.LL_Main);
        Dialog dialog = exitDialog(screen);
        assertImage(dialog.findViewById(R.id.imgDBack));
        int[] names = {R.id.txtAppName1, R.id.txtAppName2, R.id.txtAppName3, R.id.txtAppName4};
        for (int i = 0; i < names.length; i++) {
            assertEquals("App " + (i + 1), text(dialog.findViewById(names[i])));
        }
        dialog.findViewById(R.id.card_ad4).performClick();
        assertStore(screen, dialog.findViewById(R.id.txtAppName4));
    }

    @Test
    public void design15DialogRepeatsTheOnlyApp() {
        PromoApps.fill(ctx, 1);
        Dialog dialog = exitDialog(start("15", "ExitApp", FifteenthDesignActivity.class));
        assertEquals("App 1", text(dialog.findViewById(R.id.txtAppName4)));
    }

    @Test
    public void design16FeaturesAnAppListsAppsAndOpensTags() {
        PromoApps.fill(ctx, 4);
        SixteenthDesignActivity screen = start("16", "MoreApp", SixteenthDesignActivity.class);
        assertImage(screen.findViewById(R.id.ImgBack));
        screen.findViewById(R.id.LL_MainApp).performClick();
        assertStore(screen, screen.findViewById(R.id.txtAppName));
        assertListInstalls(screen, 4, R.id.RL_Main);

        RecyclerView tags = screen.findViewById(R.id.recyclerView_Tag);
        assertEquals(PromoApps.TAGS.length, tags.getAdapter().getItemCount());
        TextView games = tags.getChildAt(0).findViewById(R.id.txtInstall);
        assertEquals("#Games", text(games));
        games.performClick();
        SixteenthTagDetailActivity tag = next(screen, SixteenthTagDetailActivity.class);
        assertEquals("Games", text(tag.findViewById(R.id.txtTitle)));
        // Tagged "1": hot apps 2 ("3,1") and 3 ("1,2"), account-wise apps 5 ("3,1") and 6 ("1,2").
        assertListInstalls(tag, 4, R.id.RL_Main);
    }

    @Test
    public void backClosesMoreAppAndAsksBeforeExit() {
        PromoApps.fill(ctx, 4);
        String[] ids = {"13", "15", "16"};
        Class<?>[] screens = {ThirteenthDesignActivity.class, FifteenthDesignActivity.class, SixteenthDesignActivity.class};
        for (int i = 0; i < ids.length; i++) {
            int shown = ShadowDialog.getShownDialogs().size();
            Activity more = start(ids[i], "MoreApp", screens[i]);
            more.onBackPressed();
            assertTrue(more.isFinishing());
            assertEquals(shown, ShadowDialog.getShownDialogs().size());

            Activity no = start(ids[i], "ExitApp", screens[i]);
            exitDialog(no).findViewById(R.id.imgNo).performClick();
            assertTrue(no.isFinishing());
            assertEquals(View.GONE, no.findViewById(R.id.RL_Dialog).getVisibility());

            Activity yes = start(ids[i], "ExitApp", screens[i]);
            assertQuits(yes, exitDialog(yes).findViewById(R.id.imgYes));
        }
    }

    @SuppressWarnings("unchecked")
    private <T extends Activity> T start(String id, String type, Class<?> screen) {
        CommonArray.DesignID = id;
        CommonArray.DesignType = type;
        Activity select = Robolectric.buildActivity(SelectDesignActivity.class).setup().get();
        return next(select, (Class<T>) screen);
    }

    private static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static Dialog exitDialog(Activity screen) {
        screen.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.RL_Dialog).getVisibility());
        assertTrue(dialog.findViewById(R.id.cancel).getGlobalVisibleRect(new Rect())); // on screen
        return dialog;
    }

    /** The screen's list holds `count` apps; its first row shows one and installs it. */
    private void assertListInstalls(Activity screen, int count, int clickId) {
        RecyclerView list = screen.findViewById(R.id.recyclerView_cat);
        assertEquals(count, list.getAdapter().getItemCount());
        View row = list.getChildAt(0);
        row.findViewById(clickId).performClick();
        assertStore(screen, row.findViewById(R.id.txtAppName));
    }

    /** The view was counted and the store page of the app the view names ("App N": com.example.appN) opened. */
    private void assertStore(Activity from, View name) {
        assertEquals(1, counted.size());
        counted.clear();
        assertEquals("market://details?id=com.example.app" + text(name).substring(4),
                shadowOf(from).getNextStartedActivity().getDataString());
    }

    private static void assertQuits(Activity screen, View yes) {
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
            assertTrue(screen.isFinishing()); // finishAffinity ran before System.exit
        } finally {
            System.setSecurityManager(before);
        }
    }

    private static void assertImage(View image) {
        assertNotNull(((ImageView) image).getDrawable());
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }
}
