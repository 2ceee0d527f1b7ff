package com.jallevio.moreapp.SkipDesigns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jallevio.moreapp.PromoApps;
import com.jallevio.moreapp.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

/** Skip designs 08, 09 and 11, placed the way the app's SkipActivity places Skip06. */
@RunWith(RobolectricTestRunner.class)
public class Skips8911Test {

    private final List<Runnable> viewCounts = new ArrayList<>();
    private final int[] skipped = {0};
    private AppCompatActivity activity;
    private FrameLayout container;

    @Before
    public void activityWithContainer() {
        ShadowPausedAsyncTask.overrideExecutor(viewCounts::add); // the view count needs a network
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
        PromoApps.fill(activity, 4);
    }

    @Test
    public void skip08() {
        Skip08DesignActivity design = new Skip08DesignActivity();
        container.addView(design.SkipDesignInit(activity));
        design.setOnSkipClickListener(() -> skipped[0]++);
        check(R.id.ImgPopularTheme, R.id.recyclerView_Trending);
    }

    @Test
    public void skip09() {
        Skip09DesignActivity design = new Skip09DesignActivity();
        container.addView(design.SkipDesignInit(activity));
        design.setOnSkipClickListener(() -> skipped[0]++);
        check(R.id.ImgPopularTheme, R.id.recyclerView_Trending, R.id.recyclerView_Trending1);
    }

    @Test
    public void skip11() {
        Skip11DesignActivity design = new Skip11DesignActivity();
        container.addView(design.SkipDesignInit(activity));
        design.setOnSkipClickListener(() -> skipped[0]++);
        check(R.id.imgAppIcon, R.id.recyclerView_Trending);
    }

    /**
     * Each list shows the 4 apps with their logos (the placeholder while they load); a tapped app
     * counts a view and opens its store page; skip calls back.
     */
    private void check(int logo, int... lists) {
        shadowOf(Looper.getMainLooper()).idle();
        for (int id : lists) {
            RecyclerView list = container.findViewById(id);
            assertEquals(4, list.getAdapter().getItemCount());
            View row = list.getChildAt(0);
            String name = ((TextView) row.findViewById(R.id.txtAppName)).getText().toString();
            assertTrue(name, name.matches("App [1-4]"));
            assertNotNull(((ImageView) row.findViewById(logo)).getDrawable());
            int counted = viewCounts.size();
            row.findViewById(R.id.LL_Main).performClick();
            assertEquals(counted + 1, viewCounts.size());
            assertEquals("market://details?id=com.example.app" + name.substring(4),
                    shadowOf(activity).getNextStartedActivity().getDataString());
        }
        container.findViewById(R.id.txtSkip).performClick();
        assertEquals(1, skipped[0]);
    }
}
