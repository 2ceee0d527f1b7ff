package com.jallevio.moreapp.ExitAppAllDesigns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jallevio.moreapp.ExitAppAllDesigns.Design_6.SixthDesignActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_6.SixthDesignDialog;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_6.SixthDetailActivity;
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

/** Exit / more-apps design 6, started the way DefaultActivity starts it. */
@RunWith(RobolectricTestRunner.class)
public class ExitDesigns6Test {

    private final Context ctx = RuntimeEnvironment.getApplication();

    @Before
    public void noNetwork() {
        // UpdateViews' connectivity check is never run: the view count needs a network.
        ShadowPausedAsyncTask.overrideExecutor(task -> { });
    }

    @Test
    public void moreAppScreenDetailAndInstall() {
        PromoApps.fill(ctx, 4);
        SixthDesignActivity screen = start("MoreApp");
        TextView name = screen.findViewById(R.id.txtAppName);
        screen.findViewById(R.id.txtInstall).performClick();
        assertStore(screen, name);

        screen.findViewById(R.id.txtGetMore).performClick();
        SixthDetailActivity detail = next(screen, SixthDetailActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = detail.findViewById(R.id.recyclerView_cat);
        assertEquals(6, list.getAdapter().getItemCount()); // one row per d6/icons image, apps padded
        View row = list.getChildAt(0);
        row.findViewById(R.id.LL_Main).performClick();
        assertStore(detail, row.findViewById(R.id.txtAppName));

        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void exitDialogNoReturnsYesQuits() {
        PromoApps.fill(ctx, 2); // the dialog's three cards repeat the two apps
        SixthDesignActivity screen = start("ExitApp");
        SixthDesignDialog dialog = exitDialog(screen);
        for (int id : new int[]{R.id.txtAppName1, R.id.txtAppName2, R.id.txtAppName3}) {
            assertTrue(text(dialog.findViewById(id)).matches("App [12]"));
        }
        dialog.findViewById(R.id.card_ad3).performClick();
        assertStore(screen, dialog.findViewById(R.id.txtAppName3));
        dialog.findViewById(R.id.imgNo).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(View.GONE, SixthDesignActivity.RL_Dialog.getVisibility());

        SixthDesignActivity again = Robolectric.buildActivity(SixthDesignActivity.class).setup().get();
        assertYesQuits(again, exitDialog(again).findViewById(R.id.imgYes));
    }

    /** The exit dialog's yes finishes the task and ends the process (System.exit is refused here). */
    static void assertYesQuits(Activity again, View yes) {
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

    private SixthDesignActivity start(String type) {
        CommonArray.DesignID = "6";
        CommonArray.DesignType = type;
        Activity select = Robolectric.buildActivity(SelectDesignActivity.class).setup().get();
        SixthDesignActivity screen = next(select, SixthDesignActivity.class);
        assertTrue(text(screen.findViewById(R.id.txtAppName)).startsWith("App "));
        return screen;
    }

    private static SixthDesignDialog exitDialog(SixthDesignActivity screen) {
        screen.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        SixthDesignDialog dialog = (SixthDesignDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(View.VISIBLE, SixthDesignActivity.RL_Dialog.getVisibility());
        return dialog;
    }

    static <T extends Activity> T next(Activity from, Class<T> cls) {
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
