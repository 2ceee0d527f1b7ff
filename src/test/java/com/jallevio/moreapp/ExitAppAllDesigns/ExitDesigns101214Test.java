package com.jallevio.moreapp.ExitAppAllDesigns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jallevio.moreapp.ExitAppAllDesigns.Design_10.TenthDesignDialog;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_12.TwelfthDesignDialog;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_14.FourteenthDesignDialog;
import com.jallevio.moreapp.PromoApps;
import com.jallevio.moreapp.R;
import com.jallevio.moreapp.SelectDesignActivity;
import com.jallevio.moreapp.library.ViewPagerClass.CardAdapter;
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
import java.util.ArrayList;
import java.util.List;

/** Exit / more-apps designs 10, 12 and 14, started through SelectDesignActivity. */
@RunWith(RobolectricTestRunner.class)
public class ExitDesigns101214Test {

    private final Application app = RuntimeEnvironment.getApplication();
    /** UpdateViews tasks (the view count), held instead of run: their first step is a network check. */
    private final List<Runnable> viewCounts = new ArrayList<>();

    @Before
    public void setUp() {
        ShadowPausedAsyncTask.overrideExecutor(viewCounts::add);
        PromoApps.fill(app, 6);
    }

    @Test
    public void design10() throws Exception {
        Activity a = check("10", R.id.LL_AppTrending, R.id.ImgMore, TenthDesignDialog.class, true);
        checkCards(a);
    }

    /** At density 4 and above the list rows size their install image too (LinearLayout params). */
    @Test
    public void design10ListXxxhdpi() throws Exception {
        RuntimeEnvironment.setQualifiers("xxxhdpi");
        Activity a = open("10", "MoreApp");
        a.findViewById(R.id.ImgMore).performClick();
        Activity list = start(shadowOf(a).getNextStartedActivity());
        int width = list.getWindowManager().getDefaultDisplay().getWidth();
        assertEquals(width * 30 / 100, list.findViewById(R.id.imgAppInstall).getWidth());
    }

    @Test
    public void design12() throws Exception {
        check("12", R.id.txtInstall, R.id.txtMoreApp, TwelfthDesignDialog.class, false);
    }

    @Test
    public void design14() throws Exception {
        Activity a = check("14", R.id.LL_AppTrending, R.id.imgMoreApp, FourteenthDesignDialog.class, true);
        checkCards(a);
    }

    /**
     * The screen shows an app; its install control counts the view and opens its store page; the
     * more control opens the list of apps; Back with "ExitApp" raises the dialog (no: back to the
     * app, yes: quit); Back with "MoreApp" closes the screen.
     */
    private Activity check(String id, int install, int more, Class<? extends Dialog> dialogType,
                           boolean dialogShowsApps) throws Exception {
        Activity a = open(id, "ExitApp");
        String name = ((TextView) a.findViewById(R.id.txtAppName)).getText().toString();
        assertTrue(name, name.startsWith("App "));
        a.findViewById(install).performClick();
        assertStore(a, name);

        a.findViewById(more).performClick();
        Activity list = start(shadowOf(a).getNextStartedActivity());
        List<String> names = texts(list.getWindow().getDecorView(), "App ");
        assertTrue(names.toString(), names.size() >= 3);
        View row = list.findViewById(R.id.LL_Main);
        row.performClick();
        assertStore(list, texts(row, "App ").get(0));

        a.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialogType.isInstance(dialog) && dialog.isShowing());
        assertEquals(View.VISIBLE, a.findViewById(R.id.RL_Dialog).getVisibility());
        assertEquals(dialogShowsApps, !texts(dialog.getWindow().getDecorView(), "App ").isEmpty());
        dialog.findViewById(R.id.imgNo).performClick();
        assertTrue(a.isFinishing());
        assertEquals(View.GONE, a.findViewById(R.id.RL_Dialog).getVisibility());

        Activity quitting = open(id, "ExitApp");
        quitting.onBackPressed();
        clickExpectingExit(ShadowDialog.getLatestDialog().findViewById(R.id.imgYes));
        assertTrue(quitting.isFinishing());

        Activity closing = open(id, "MoreApp");
        int dialogs = ShadowDialog.getShownDialogs().size();
        closing.onBackPressed();
        assertTrue(closing.isFinishing());
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        return a;
    }

    /**
     * The card pager: the card in front is raised and scaled over its neighbour and shows its
     * image; a tap installs.
     */
    private void checkCards(Activity a) {
        ViewPager pager = a.findViewById(R.id.viewPager);
        CardAdapter cards = (CardAdapter) pager.getAdapter();
        CardView front = cards.getCardViewAt(pager.getCurrentItem());
        CardView next = cards.getCardViewAt(pager.getCurrentItem() + 1);
        assertTrue(front.getScaleX() > 1.05f && next.getScaleX() < 1.01f);
        assertTrue(front.getCardElevation() > next.getCardElevation());
        assertNotNull(((BitmapDrawable) ((ImageView) front.findViewById(R.id.ImgPopularTheme)).getDrawable()).getBitmap());
        front.performClick();
        assertStore(a, texts(front, "App ").get(0));
    }

    private Activity open(String id, String type) throws Exception {
        CommonArray.DesignID = id;
        CommonArray.DesignType = type;
        Activity select = Robolectric.buildActivity(SelectDesignActivity.class).setup().get();
        assertTrue(select.isFinishing());
        return start(shadowOf(select).getNextStartedActivity());
    }

    @SuppressWarnings("unchecked")
    private Activity start(Intent intent) throws Exception {
        assertNotNull(intent);
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The store page of the app named "App N" was opened and its view was counted. */
    private void assertStore(Activity from, String appName) {
        int counted = viewCounts.size();
        Intent store = shadowOf(from).getNextStartedActivity();
        assertEquals("market://details?id=com.example.app" + appName.substring(4), store.getDataString());
        assertTrue(counted > 0);
        viewCounts.clear();
    }

    private static List<String> texts(View view, String prefix) {
        List<String> found = new ArrayList<>();
        if (view instanceof TextView && ((TextView) view).getText().toString().startsWith(prefix)) {
            found.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(texts(((ViewGroup) view).getChildAt(i), prefix));
            }
        }
        return found;
    }

    /** Yes ends the process (System.exit) after finishAffinity; the exit is stopped here. */
    private static void clickExpectingExit(View yes) {
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            yes.performClick();
            fail("yes did not quit");
        } catch (SecurityException expected) {
            assertFalse(expected.getMessage().isEmpty());
        } finally {
            System.setSecurityManager(before);
        }
    }
}
