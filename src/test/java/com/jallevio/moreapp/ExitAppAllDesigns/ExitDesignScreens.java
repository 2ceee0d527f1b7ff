package com.jallevio.moreapp.ExitAppAllDesigns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jallevio.moreapp.R;
import com.jallevio.moreapp.SelectDesignActivity;
import com.jallevio.moreapp.StorePages;
import com.jallevio.moreapp.utils.CommonArray;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.security.Permission;
import java.util.ArrayList;
import java.util.List;

/** Steps the exit / more-apps design tests share: a design started as DefaultActivity starts it, its screens and exit dialog. */
final class ExitDesignScreens {

    private ExitDesignScreens() {
    }

    /** Sets the statics as DefaultActivity does; SelectDesignActivity opens the design's screen and closes. */
    static <T extends Activity> T start(String id, String type, Class<T> screen) {
        CommonArray.DesignID = id;
        CommonArray.DesignType = type;
        Activity select = Robolectric.buildActivity(SelectDesignActivity.class).setup().get();
        assertTrue(select.isFinishing());
        return next(select, screen);
    }

    /** The screen that `from` started, checked against the expected class, created and laid out. */
    static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** "MoreApp": Back closes the screen and shows no dialog. */
    static void assertBackCloses(Activity screen) {
        int shown = ShadowDialog.getShownDialogs().size();
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    /** "ExitApp": Back shows the exit dialog and the dimmed backdrop RL_Dialog. */
    static Dialog exitDialog(Activity screen) {
        screen.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.RL_Dialog).getVisibility());
        return dialog;
    }

    /** Each of the dialog's views is drawn whole: no edge of the window or of a parent cuts it. */
    static void assertInWindow(Dialog dialog, int... ids) {
        for (int id : ids) {
            View view = dialog.findViewById(id);
            Rect shown = new Rect();
            boolean visible = view.getGlobalVisibleRect(shown);
            assertEquals(view.getResources().getResourceEntryName(id), view.getWidth() + "x" + view.getHeight(),
                    visible ? shown.width() + "x" + shown.height() : "none");
        }
    }

    /** No closes the screen and hides the backdrop; on a new screen of the design, yes quits. */
    static void assertNoClosesYesQuits(Activity screen, Dialog dialog) {
        dialog.findViewById(R.id.imgNo).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(View.GONE, screen.findViewById(R.id.RL_Dialog).getVisibility());

        Activity again = Robolectric.buildActivity(screen.getClass()).setup().get();
        assertYesQuits(again, exitDialog(again).findViewById(R.id.imgYes));
    }

    /** The exit dialog's yes finishes the task and ends the process (System.exit is refused here). */
    static void assertYesQuits(Activity screen, View yes) {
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
            assertEquals("exit 0", expected.getMessage());
            assertTrue(screen.isFinishing()); // finishAffinity ran before System.exit
        } finally {
            System.setSecurityManager(before);
        }
    }

    /** The list holds `rows` apps; `control` in row `row` opens the store page of the app the row names, returned. */
    static String clickRow(Activity screen, int listId, int rows, int row, int control) {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = screen.findViewById(listId);
        assertEquals(rows, list.getAdapter().getItemCount());
        View item = list.getChildAt(row);
        String name = text(item.findViewById(R.id.txtAppName));
        item.findViewById(control).performClick();
        StorePages.assertStore(screen, name);
        return name;
    }

    /** The app names ("App N") that the shown text views under root show. */
    static List<String> appNames(View root) {
        List<String> names = new ArrayList<>();
        if (root.getVisibility() != View.VISIBLE) {
            return names;
        }
        if (root instanceof TextView && text(root).matches("App \\d+")) {
            names.add(text(root));
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                names.addAll(appNames(((ViewGroup) root).getChildAt(i)));
            }
        }
        return names;
    }

    static String text(View v) {
        return ((TextView) v).getText().toString();
    }
}
