/*
 * Runs Robolectric tests on exit and more-apps designs 10, 12 and 14. Each design goes through
 * check: it is started through SelectDesignActivity as "ExitApp", its install control is used, the
 * list screen is opened and a row clicked, and then the exit dialog is tested. A second start as
 * "MoreApp" must close on Back. Designs 10 and 14 also test the card pager, and design 10 gets a
 * row-sizing test at xxxhdpi. setUp runs StorePages.holdViewCounts and PromoApps.fill with 6
 * before every test.
 */
package com.jallevio.moreapp.ExitAppAllDesigns;

import static com.jallevio.moreapp.ExitAppAllDesigns.ExitDesignScreens.appNames;
import static com.jallevio.moreapp.ExitAppAllDesigns.ExitDesignScreens.assertBackCloses;
import static com.jallevio.moreapp.ExitAppAllDesigns.ExitDesignScreens.assertInWindow;
import static com.jallevio.moreapp.ExitAppAllDesigns.ExitDesignScreens.assertNoClosesYesQuits;
import static com.jallevio.moreapp.ExitAppAllDesigns.ExitDesignScreens.exitDialog;
import static com.jallevio.moreapp.ExitAppAllDesigns.ExitDesignScreens.next;
import static com.jallevio.moreapp.ExitAppAllDesigns.ExitDesignScreens.start;
import static com.jallevio.moreapp.StorePages.assertInstalls;
import static com.jallevio.moreapp.StorePages.assertStore;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;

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
import com.jallevio.moreapp.StorePages;
import com.jallevio.moreapp.library.ViewPagerClass.CardAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/** Exit / more-apps designs 10, 12 and 14, started through SelectDesignActivity. */
@RunWith(RobolectricTestRunner.class)
public class ExitDesigns101214Test {

    @Before
    public void setUp() {
        StorePages.holdViewCounts();
        PromoApps.fill(RuntimeEnvironment.getApplication(), 6);
    }

    @Test
    public void design10() {
        // No inWindow ids are passed, so the dialog's views are not checked for cutting.
        Activity a = check("10", TenthDesignActivity.class, TenthDesignDetailActivity.class,
                R.id.LL_AppTrending, R.id.ImgMore, TenthDesignDialog.class, true);
        checkCards(a);
    }

    /** At density 4 and above the list rows size their install image too (LinearLayout params). */
    @Test
    public void design10ListXxxhdpi() {
        // The xxxhdpi qualifier sets density 4, the case the list rows handle separately.
        RuntimeEnvironment.setQualifiers("xxxhdpi");
        Activity a = start("10", "MoreApp", TenthDesignActivity.class);
        a.findViewById(R.id.ImgMore).performClick();
        Activity list = next(a, TenthDesignDetailActivity.class);
        int width = list.getWindowManager().getDefaultDisplay().getWidth();
        // The install image should be 30% of the display width using integer division, for example
        // 432 on a 1440-pixel display.
        assertEquals(width * 30 / 100, list.findViewById(R.id.imgAppInstall).getWidth());
    }

    @Test
    public void design12() {
        // The install and more controls are text views here, and dialogShowsApps is false, so the
        // dialog must show no "App N" name.
        check("12", TwelfthDesignActivity.class, TwelfthDesignDetailActivity.class,
                R.id.txtInstall, R.id.txtMoreApp, TwelfthDesignDialog.class, false);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void design14() {
        Activity a = check("14", FourteenthDesignActivity.class, FourteenthDesignDetailActivity.class,
                R.id.LL_AppTrending, R.id.imgMoreApp, FourteenthDesignDialog.class, true,
                R.id.imgYes, R.id.imgNo, R.id.cancel);
        checkCards(a);
    }

    /**
     * The screen shows an app; its install control counts the view and opens its store page; the
     * more control opens the list of apps; Back with "ExitApp" raises the dialog (no: back to the
     * app, yes: quit), with the views inWindow whole in it; Back with "MoreApp" closes the screen.
     */
    private Activity check(String id, Class<? extends Activity> screen, Class<? extends Activity> listScreen,
                           int install, int more, Class<? extends Dialog> dialogType, boolean dialogShowsApps,
                           int... inWindow) {
        // Starting as "ExitApp" makes Back raise the exit dialog later in this method.
        Activity a = start(id, "ExitApp", screen);
        assertInstalls(a, a.findViewById(install), a.findViewById(R.id.txtAppName));

        a.findViewById(more).performClick();
        Activity list = next(a, listScreen);
        // Collects the "App N" names shown anywhere in the list screen; the failure message prints
        // them, and at least three are required.
        List<String> names = appNames(list.getWindow().getDecorView());
        assertTrue(names.toString(), names.size() >= 3);
        // findViewById returns the first LL_Main in the tree, and the store page expected is that
        // of the first app name inside it.
        View row = list.findViewById(R.id.LL_Main);
        row.performClick();
        assertStore(list, appNames(row).get(0));

        // Back is pressed on the first screen, which is still open after the list screen was
        // started from it.
        Dialog dialog = exitDialog(a);
        assertTrue(dialogType.isInstance(dialog));
        assertInWindow(dialog, inWindow);
        // True for designs 10 and 14: their dialog must show at least one app name, while design
        // 12's must show none.
        assertEquals(dialogShowsApps, !appNames(dialog.getWindow().getDecorView()).isEmpty());
        // No must close this screen; yes is then tried on a fresh instance, because this one is
        // already finishing.
        assertNoClosesYesQuits(a, dialog);

        // A separate start as "MoreApp"; the activity returned is still the one from the "ExitApp"
        // run.
        assertBackCloses(start(id, "MoreApp", screen));
        return a;
    }

    /**
     * The card pager: the card in front is raised and scaled over its neighbour and shows its
     * image; a tap installs.
     */
    private void checkCards(Activity a) {
        ViewPager pager = a.findViewById(R.id.viewPager);
        CardAdapter cards = (CardAdapter) pager.getAdapter();
        // Needs at least two cards: the current card and the one after it.
        CardView front = cards.getCardViewAt(pager.getCurrentItem());
        CardView next = cards.getCardViewAt(pager.getCurrentItem() + 1);
        // The front card must be scaled above 1.05 and its neighbour below 1.01, so a pager that
        // scales both alike fails.
        assertTrue(front.getScaleX() > 1.05f && next.getScaleX() < 1.01f);
        assertTrue(front.getCardElevation() > next.getCardElevation());
        // The cast requires the image to be a BitmapDrawable; any other drawable type fails with a
        // ClassCastException.
        assertNotNull(((BitmapDrawable) ((ImageView) front.findViewById(R.id.ImgPopularTheme)).getDrawable()).getBitmap());
        front.performClick();
        // Tapping the front card must open the store page of the first app name the card shows.
        assertStore(a, appNames(front).get(0));
    }
}
