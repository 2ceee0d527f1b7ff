/*
 * Tests design 6 both as a more-apps screen and as an exit dialog. The @Before step only holds
 * view counts, and each test stores its own number of apps: eight for the screen and two for the
 * dialog. The screen test checks install after repeated starts, then the Get More detail list and
 * Back. The dialog test checks that its three cards come from the two apps, that the third card
 * installs, and that No and Yes behave.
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
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.jallevio.moreapp.ExitAppAllDesigns.Design_6.SixthDesignActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_6.SixthDesignDialog;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_6.SixthDetailActivity;
import com.jallevio.moreapp.PromoApps;
import com.jallevio.moreapp.R;
import com.jallevio.moreapp.StorePages;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Exit / more-apps design 6, started the way DefaultActivity starts it. */
@RunWith(RobolectricTestRunner.class)
public class ExitDesigns6Test {

    /**
     * The context the apps are stored in.
     */
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Before
    public void holdViewCounts() {
        StorePages.holdViewCounts();
    }

    @Test
    public void moreAppScreenDetailAndInstall() {
        // Eight apps, more than the three extra starts below need in order to produce different
        // orders.
        PromoApps.fill(ctx, 8);
        SixthDesignActivity screen = start("6", "MoreApp", SixthDesignActivity.class);
        // Starting another design 6 screen three times must not break the first one. After each
        // start, its install control still opens the store page of the app its name view shows.
        for (int i = 0; i < 3; i++) {
            start("6", "MoreApp", SixthDesignActivity.class); // another screen shuffles its apps
            assertInstalls(screen, screen.findViewById(R.id.txtInstall), screen.findViewById(R.id.txtAppName));
        }

        // txtGetMore is the way into the detail list.
        screen.findViewById(R.id.txtGetMore).performClick();
        SixthDetailActivity detail = next(screen, SixthDetailActivity.class);
        // one row per d6/icons image, apps padded
        clickRow(detail, R.id.recyclerView_cat, 6, 0, R.id.LL_Main);

        // Checked on the first screen, after the extra starts and the detail screen.
        assertBackCloses(screen);
    }

    @Test
    public void exitDialogNoReturnsYesQuits() {
        PromoApps.fill(ctx, 2); // the dialog's three cards repeat the two apps
        SixthDesignActivity screen = start("6", "ExitApp", SixthDesignActivity.class);
        // The cast also checks that design 6 shows its own dialog class; any other dialog throws a
        // ClassCastException.
        SixthDesignDialog dialog = (SixthDesignDialog) exitDialog(screen);
        // Each of the three names only has to be App 1 or App 2, so the check holds whatever order
        // the cards repeat the apps in.
        for (int id : new int[]{R.id.txtAppName1, R.id.txtAppName2, R.id.txtAppName3}) {
            assertTrue(text(dialog.findViewById(id)).matches("App [12]"));
        }
        // The third card is the one checked for install, because it can only show a repeated app.
        assertInstalls(screen, dialog.findViewById(R.id.card_ad3), dialog.findViewById(R.id.txtAppName3));
        assertNoClosesYesQuits(screen, dialog);
    }
}
