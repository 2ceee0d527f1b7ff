package com.jallevio.moreapp.ExitAppAllDesigns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jallevio.moreapp.ExitAppAllDesigns.Design_10.TenthDesignActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_10.TenthDesignDetailActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_10.TenthDesignDialog;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_12.TwelfthDesignActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_12.TwelfthDesignDetailActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_12.TwelfthDesignDialog;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_14.FourteenthDesignActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_14.FourteenthDesignDetailActivity;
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
    public void design10() {
        Activity a = check("10", TenthDesignActivity.class, TenthDesignDetailActivity.class,
                R.id.LL_AppTrending, R.id.ImgMore, TenthDesignDialog.class, true);
        checkCards(a);
    }

    /** At density 4 and above the list rows size their install image too (LinearLayout params). */
    @Test
    public void design10ListXxxhdpi() {
        RuntimeEnvironment.setQualifiers("xxxhdpi");
        Activity a = open("10", "MoreApp", TenthDesignActivity.class);
        a.findViewById(R.id.ImgMore).performClick();
        Activity list = ExitDesigns6Test.next(a, TenthDesignDetailActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        int width = list.getWindowManager().getDefaultDisplay().getWidth();
        assertEquals(width * 30 / 100, list.findViewById(R.id.imgAppInstall).getWidth());
    }

    @Test
    public void design12() {
        check("12", TwelfthDesignActivity.class, TwelfthDesignDetailActivity.class,
                R.id.txtInstall, R.id.txtMoreApp, TwelfthDesignDialog.class, false);
    }

    @Test
    public void design14() {
        Activity a = check("14", FourteenthDesignActivity.class, FourteenthDesignDetailActivity.class,
                R.id.LL_AppTrending, R.id.imgMoreApp, FourteenthDesignDialog.class, true);
        checkCards(a);
    }

    /**
     * The screen shows an app; its install control counts the view and opens its store page; the
     * more control opens the list of apps; Back with "ExitApp" raises the dialog (no: back to the
     * app, yes: quit); Back with "MoreApp" closes the screen.
     */
    private Activity check(String id, Class<? extends Activity> screen, Class<? extends Activity> listScreen,
                           int install, int more, Class<? extends Dialog> dialogType, boolean dialogShowsApps) {
        Activity a = open(id, "ExitApp", screen);
        String name = ((TextView) a.findViewById(R.id.txtAppName)).getText().toString();
        assertTrue(name, name.startsWith("App "));
        a.findViewById(install).performClick();
        assertStore(a, name);

        a.findViewById(more).performClick();
        Activity list = ExitDesigns6Test.next(a, listScreen);
        shadowOf(Looper.getMainLooper()).idle();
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

        Activity quitting = open(id, "ExitApp", screen);
        quitting.onBackPressed();
        ExitDesigns6Test.assertYesQuits(quitting, ShadowDialog.getLatestDialog().findViewById(R.id.imgYes));

        Activity closing = open(id, "MoreApp", screen);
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

    private static Activity open(String id, String type, Class<? extends Activity> screen) {
        CommonArray.DesignID = id;
        CommonArray.DesignType = type;
        Activity select = Robolectric.buildActivity(SelectDesignActivity.class).setup().get();
        assertTrue(select.isFinishing());
        Activity activity = ExitDesigns6Test.next(select, screen);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The store page of the app named "App N" was opened and its view was counted. */
    private void assertStore(Activity from, String appName) {
        assertEquals("market://details?id=com.example.app" + appName.substring(4),
                shadowOf(from).getNextStartedActivity().getDataString());
        assertEquals(1, viewCounts.size());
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
}
