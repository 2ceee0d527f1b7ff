package com.jallevio.moreapp.SkipDesigns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jallevio.moreapp.PromoApps;
import com.jallevio.moreapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Skip04, Skip05 and Skip07 as the app's SkipActivity places a skip view. */
@RunWith(RobolectricTestRunner.class)
public class Skips457Test {

    @Test
    public void showAppsOpenStoreAndSkip() {
        ShadowPausedAsyncTask.overrideExecutor(task -> { }); // no network for the view count
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PromoApps.fill(activity, 4);
        int[] skipped = {0};
        // {view, rows of the top list, rows of the lower list}: Skip07 pads its grid to 9
        Object[][] designs = {
                {new Skip04DesignActivity().setOnSkipClickListener(() -> skipped[0]++).SkipDesignInit(activity), 4, 4},
                {new Skip05DesignActivity().setOnSkipClickListener(() -> skipped[0]++).SkipDesignInit(activity), 4, 4},
                {new Skip07DesignActivity().setOnSkipClickListener(() -> skipped[0]++).SkipDesignInit(activity), 4, 9}};
        for (int d = 0; d < designs.length; d++) {
            FrameLayout container = new FrameLayout(activity);
            activity.setContentView(container);
            container.addView((View) designs[d][0]);
            shadowOf(Looper.getMainLooper()).idle();

            int[] lists = {R.id.recyclerView_Trending, R.id.recyclerView_Recent1};
            for (int i = 0; i < lists.length; i++) {
                RecyclerView list = container.findViewById(lists[i]);
                assertEquals(designs[d][i + 1], list.getAdapter().getItemCount());
                View row = list.getChildAt(0);
                TextView name = row.findViewById(R.id.txtAppName);
                row.findViewById(R.id.LL_Main).performClick();
                String store = shadowOf(activity).getNextStartedActivity().getDataString();
                if (name != null) { // Skip05's top row shows logos only
                    assertTrue(name.getText().toString().matches("App [1-4]"));
                    assertEquals("market://details?id=com.example.app" + name.getText().toString().substring(4), store);
                } else {
                    assertTrue(store.matches("market://details\\?id=com.example.app[1-4]"));
                }
            }
            container.findViewById(R.id.txtSkip).performClick();
            assertEquals(d + 1, skipped[0]);
        }
    }
}
