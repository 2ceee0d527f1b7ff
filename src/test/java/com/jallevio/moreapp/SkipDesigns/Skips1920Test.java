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

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Skip19 and Skip20 placed the way the app's SkipActivity places a skip design. */
@RunWith(RobolectricTestRunner.class)
public class Skips1920Test {

    private AppCompatActivity activity;
    private FrameLayout container;
    private final int[] skipped = {0};

    @Before
    public void setUp() {
        ShadowPausedAsyncTask.overrideExecutor(task -> { }); // no network for the view count
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PromoApps.fill(activity, 4);
        container = new FrameLayout(activity);
        activity.setContentView(container);
    }

    @Test
    public void skip19ShowsTwoRowsOpensStoreAndSkips() {
        Skip19DesignActivity design = new Skip19DesignActivity();
        container.addView(design.SkipDesignInit(activity));
        design.setOnSkipClickListener(() -> skipped[0]++);
        check(R.id.recyclerView_Trending, R.id.recyclerView_Trending1);
    }

    @Test
    public void skip20ShowsListOpensStoreAndSkips() {
        Skip20DesignActivity design = new Skip20DesignActivity();
        container.addView(design.SkipDesignInit(activity));
        design.setOnSkipClickListener(() -> skipped[0]++);
        check(R.id.recyclerView_Trending);
    }

    /** Each list shows the apps with their first tag; a tap opens the store page; skip calls back. */
    private void check(int... lists) {
        shadowOf(Looper.getMainLooper()).idle();
        for (int id : lists) {
            RecyclerView list = container.findViewById(id);
            assertEquals(4, list.getAdapter().getItemCount());
            View row = list.getChildAt(0);
            String name = ((TextView) row.findViewById(R.id.txtAppName)).getText().toString();
            assertTrue(name.matches("App [1-4]"));
            int n = Integer.parseInt(name.substring(4));
            assertEquals("(" + PromoApps.TAGS[n % 3][1] + ")", ((TextView) row.findViewById(R.id.txtCatName)).getText().toString());
            row.findViewById(R.id.LL_Main).performClick();
            assertEquals("market://details?id=com.example.app" + n,
                    shadowOf(activity).getNextStartedActivity().getDataString());
        }
        container.findViewById(R.id.txtSkip).performClick();
        assertEquals(1, skipped[0]);
    }
}
