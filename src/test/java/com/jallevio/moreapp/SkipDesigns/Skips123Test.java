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

/** Skip designs 01-03, placed in a container the way SkipActivity places Skip06. */
@RunWith(RobolectricTestRunner.class)
public class Skips123Test {

    private final List<Runnable> reports = new ArrayList<>();
    private AppCompatActivity activity;
    private FrameLayout container;
    private int skipped;

    @Before
    public void setUp() {
        ShadowPausedAsyncTask.overrideExecutor(reports::add); // view reports kept, not run: no network
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PromoApps.fill(activity, 5);
        container = new FrameLayout(activity);
        activity.setContentView(container);
    }

    @Test
    public void skip01ShowsThreeRowsOfApps() {
        Skip01DesignActivity design = new Skip01DesignActivity();
        container.addView(design.SkipDesignInit(activity));
        design.setOnSkipClickListener(() -> skipped++);
        check(R.id.txtSkip, R.id.recyclerView_Trending, R.id.recyclerView_Recent1, R.id.recyclerView_Recent2);
    }

    @Test
    public void skip02ShowsAGridOfApps() {
        Skip02DesignActivity design = new Skip02DesignActivity().setOnSkipClickListener(() -> skipped++);
        container.addView(design.SkipDesignInit(activity));
        check(R.id.txtSkip, R.id.recyclerView_Trending);
    }

    @Test
    public void skip03ShowsAppsWithDownloadsAndDescriptions() {
        Skip03DesignActivity design = new Skip03DesignActivity();
        container.addView(design.SkipDesignInit(activity));
        design.setOnSkipClickListener(() -> skipped++);
        View row = check(R.id.cardView, R.id.recyclerView_Trending);
        // 100 to 500 downloads all fall in the lowest bucket.
        assertEquals("1k", ((TextView) row.findViewById(R.id.txtDownloads)).getText().toString());
        assertTrue(((TextView) row.findViewById(R.id.txtShortDesc)).getText().toString().startsWith("Description of app"));
    }

    /** Every list shows the five apps; a tile opens its app's store page; skip calls the listener. */
    private View check(int skip, int... lists) {
        shadowOf(Looper.getMainLooper()).idle();
        View row = null;
        for (int id : lists) {
            RecyclerView list = container.findViewById(id);
            assertEquals(5, list.getAdapter().getItemCount());
            row = list.getChildAt(0);
            String name = ((TextView) row.findViewById(R.id.txtAppName)).getText().toString();
            assertTrue(name, name.matches("App [1-5]"));
            assertNotNull(((ImageView) row.findViewById(R.id.ImgPopularTheme)).getDrawable());
            assertNotNull(((ImageView) row.findViewById(R.id.ImgStarts)).getDrawable());
            int before = reports.size();
            row.findViewById(R.id.LL_Main).performClick();
            assertEquals(before + 1, reports.size());
            assertEquals("market://details?id=com.example.app" + name.substring(4),
                    shadowOf(activity).getNextStartedActivity().getDataString());
        }
        container.findViewById(skip).performClick();
        assertEquals(1, skipped);
        return row;
    }
}
