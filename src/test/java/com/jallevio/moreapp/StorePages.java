package com.jallevio.moreapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

/**
 * The install step every promoted app shares: CommonArray.UpdateViews counts the view and the app's
 * store page opens. The UpdateViews tasks are held here instead of run: their first step needs a network.
 */
public final class StorePages {

    private static final List<Runnable> VIEW_COUNTS = new ArrayList<>();

    private StorePages() {
    }

    /** From now on (call it before each test) AsyncTasks are held, not run. */
    public static void holdViewCounts() {
        VIEW_COUNTS.clear();
        ShadowPausedAsyncTask.overrideExecutor(VIEW_COUNTS::add);
    }

    /** Exactly one view was counted since the last check. */
    public static void assertOneViewCounted() {
        assertEquals(1, VIEW_COUNTS.size());
        VIEW_COUNTS.clear();
    }

    /** `from` opened the store page of the app named "App N" (com.example.appN). */
    public static void assertOpened(Activity from, String appName) {
        assertTrue(appName, appName.matches("App \\d+"));
        assertEquals("market://details?id=com.example.app" + appName.substring(4),
                shadowOf(from).getNextStartedActivity().getDataString());
    }

    /** One view was counted and `from` opened the store page of the app named "App N". */
    public static void assertStore(Activity from, String appName) {
        assertOpened(from, appName);
        assertOneViewCounted();
    }

    /** The text view shows an app's name; tapping the control opens that app's store page (see assertStore). */
    public static void assertInstalls(Activity from, View control, View appName) {
        String name = ((TextView) appName).getText().toString();
        control.performClick();
        assertStore(from, name);
    }
}
