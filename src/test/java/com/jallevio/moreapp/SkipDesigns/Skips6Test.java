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

/** Skip06 as the app's SkipActivity places it. */
@RunWith(RobolectricTestRunner.class)
public class Skips6Test {

    @Test
    public void skip06ShowsAppsOpensStoreAndSkips() {
        ShadowPausedAsyncTask.overrideExecutor(task -> { }); // no network for the view count
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PromoApps.fill(activity, 4);
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        int[] skipped = {0};
        Skip06DesignActivity design = new Skip06DesignActivity();
        container.addView(design.SkipDesignInit(activity));
        design.setOnSkipClickListener(() -> skipped[0]++);
        shadowOf(Looper.getMainLooper()).idle();

        for (int id : new int[]{R.id.recyclerView_Trending, R.id.recyclerView_Recent1}) {
            RecyclerView list = container.findViewById(id);
            assertEquals(4, list.getAdapter().getItemCount());
            View row = list.getChildAt(0);
            String name = ((TextView) row.findViewById(R.id.txtAppName)).getText().toString();
            assertTrue(name.matches("App [1-4]"));
            row.findViewById(R.id.LL_Main).performClick();
            assertEquals("market://details?id=com.example.app" + name.substring(4),
                    shadowOf(activity).getNextStartedActivity().getDataString());
        }
        container.findViewById(R.id.txtSkip).performClick();
        assertEquals(1, skipped[0]);
    }
}
