package com.jallevio.moreapp.SkipDesigns;

import static org.junit.Assert.assertEquals;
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

/** Skip17 and Skip18 as the app's SkipActivity places a skip design. */
@RunWith(RobolectricTestRunner.class)
public class Skips17_18Test {

    private AppCompatActivity activity;
    private FrameLayout container;
    private final int[] skipped = {0};

    @Before
    public void setUp() {
        ShadowPausedAsyncTask.overrideExecutor(task -> { }); // no network for the view count
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
    }

    @Test
    public void skip17FillsTenSlotsFromFewerAppsOpensStoreAndSkips() {
        PromoApps.fill(activity, 4); // fewer than the ten slots: the list is repeated
        Skip17DesignActivity design = new Skip17DesignActivity();
        container.addView(design.SkipDesignInit(activity));
        design.setOnSkipClickListener(() -> skipped[0]++);
        int[] names = {R.id.txtAppName1, R.id.txtAppName5, R.id.txtAppName10};
        int[] slots = {R.id.LL_Ad1, R.id.LL_Ad5, R.id.LL_Ad10};
        int[] tags = {R.id.txtCatName1, R.id.txtCatName5, R.id.txtCatName10};
        for (int i = 0; i < 3; i++) {
            int n = appNumber(container.findViewById(names[i]));
            assertEquals("(" + PromoApps.TAGS[n % 3][1] + ")", text(container.findViewById(tags[i])));
            container.findViewById(slots[i]).performClick();
            assertStore(n);
        }
        // the tenth slot's description is the tenth entry's (entry 9 = entry 1 of four)
        assertEquals(text(container.findViewById(R.id.txtAppName2)).replace("App", "Description of app"),
                text(container.findViewById(R.id.txtAppDesc10)));
        assertSkip();
    }

    @Test
    public void skip18GridShowsAppsOpensStoreAndSkips() {
        PromoApps.fill(activity, 3);
        Skip18DesignActivity design = new Skip18DesignActivity().setOnSkipClickListener(() -> skipped[0]++);
        container.addView(design.SkipDesignInit(activity));
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = container.findViewById(R.id.recyclerView_Trending);
        assertEquals(3, grid.getAdapter().getItemCount());
        View cell = grid.getChildAt(2);
        int n = appNumber(cell.findViewById(R.id.txtAppName));
        assertEquals("(" + PromoApps.TAGS[n % 3][1] + ")", text(cell.findViewById(R.id.txtCatName)));
        cell.findViewById(R.id.LL_Main).performClick();
        assertStore(n);
        assertSkip();
    }

    private void assertStore(int n) {
        assertEquals("market://details?id=com.example.app" + n, shadowOf(activity).getNextStartedActivity().getDataString());
    }

    private void assertSkip() {
        container.findViewById(R.id.txtSkip).performClick();
        assertEquals(1, skipped[0]);
    }

    private static int appNumber(View name) {
        return Integer.parseInt(text(name).substring(4));
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }
}
