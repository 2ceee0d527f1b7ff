package com.jallevio.moreapp.SkipDesigns;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

/** Skip designs 13, 15 and 16, placed in a container the way SkipActivity places Skip06. */
@RunWith(RobolectricTestRunner.class)
public class Skips131516Test {

    private final Context ctx = RuntimeEnvironment.getApplication();
    /** UpdateViews tasks (view counts), queued but not run: their connectivity check needs a network. */
    private final List<Runnable> counted = new ArrayList<>();
    private AppCompatActivity host;
    private FrameLayout container;
    private int skipped;

    @Before
    public void setUp() {
        ShadowPausedAsyncTask.overrideExecutor(counted::add);
        PromoApps.fill(ctx, 4);
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        container = new FrameLayout(host);
        host.setContentView(container);
    }

    @Test
    public void skip13ListsApps() {
        Skip13DesignActivity skip = new Skip13DesignActivity();
        View view = attach(skip.SkipDesignInit(host));
        skip.setOnSkipClickListener(() -> skipped++);
        assertRowInstalls(view.findViewById(R.id.recyclerView_Trending));
        assertSkips(view);
    }

    @Test
    public void skip15GridsApps() {
        Skip15DesignActivity skip = new Skip15DesignActivity();
        View view = attach(skip.SkipDesignInit(host));
        skip.setOnSkipClickListener(() -> skipped++);
        assertRowInstalls(view.findViewById(R.id.recyclerView_Trending));
        assertSkips(view);
    }

    @Test
    public void skip16StripShowsTagsAndGridInstalls() {
        Skip16DesignActivity skip = new Skip16DesignActivity().setOnSkipClickListener(() -> skipped++);
        View view = attach(skip.SkipDesignInit(host));
        RecyclerView strip = view.findViewById(R.id.recyclerView_Trending);
        View tile = strip.getChildAt(0);
        int app = Integer.parseInt(text(tile.findViewById(R.id.txtAppName)).substring(4));
        // App N's first tag is N % 3 + 1.
        assertEquals("(" + PromoApps.TAGS[app % 3][1] + ")", text(tile.findViewById(R.id.txtCatName)));
        assertRowInstalls(strip);
        assertRowInstalls(view.findViewById(R.id.recyclerView_Trending1));
        assertSkips(view);
    }

    private View attach(View view) {
        container.addView(view);
        shadowOf(Looper.getMainLooper()).idle();
        return view;
    }

    /** The list holds every app; its first tile opens the store page of the app it names, counting the view. */
    private void assertRowInstalls(RecyclerView list) {
        assertEquals(4, list.getAdapter().getItemCount());
        View row = list.getChildAt(0);
        String name = text(row.findViewById(R.id.txtAppName));
        row.findViewById(R.id.LL_Main).performClick();
        assertEquals(1, counted.size());
        counted.clear();
        assertEquals("market://details?id=com.example.app" + name.substring(4),
                shadowOf(host).getNextStartedActivity().getDataString());
    }

    private void assertSkips(View view) {
        view.findViewById(R.id.txtSkip).performClick();
        assertEquals(1, skipped);
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }
}
