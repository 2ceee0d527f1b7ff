/*
 * Runs under Robolectric. It shows a NoInternetConnections dialog with animation enabled over a
 * set-up activity, idles the main looper so posted work runs, and checks the dialog is the latest
 * one shown. It then clicks the ImgBack image and expects the close listener to have been called
 * exactly once.
 */
package com.jallevio.moreapp.Dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import com.jallevio.moreapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class NoInternetConnectionsTest {

    @Test
    public void showsAndCloseCallsListener() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // A one-element array lets the lambda count calls, because a lambda can only capture
        // effectively final locals.
        int[] closed = {0};
        NoInternetConnections dialog = new NoInternetConnections(activity);
        dialog.setAnimationEnable(true);
        dialog.setOnCloseListener(() -> closed[0]++);
        dialog.show();
        // Runs the tasks that show() left queued on the main looper before anything is asserted.
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(dialog, ShadowDialog.getLatestDialog());

        ImageView close = dialog.findViewById(R.id.ImgBack);
        assertNotNull(close.getDrawable()); // no_internet/i_ads_close.webp
        // The click must call the listener once: 0 means it was not called and 2 means it was
        // called twice.
        close.performClick();
        assertEquals(1, closed[0]);
    }
}
