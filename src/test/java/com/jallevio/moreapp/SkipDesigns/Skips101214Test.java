package com.jallevio.moreapp.SkipDesigns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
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

import java.util.ArrayList;
import java.util.List;

/** Skip designs 10, 12 and 14, placed the way SkipActivity places its skip view. */
@RunWith(RobolectricTestRunner.class)
public class Skips101214Test {

    private final List<Runnable> viewCounts = new ArrayList<>();
    private AppCompatActivity activity;
    private int skipped;

    @Before
    public void setUp() {
        ShadowPausedAsyncTask.overrideExecutor(viewCounts::add);
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @Test
    public void skip10() throws Exception {
        check(new Skip10DesignActivity(), 2);
    }

    @Test
    public void skip12() throws Exception {
        check(new Skip12DesignActivity(), 1);
    }

    @Test
    public void skip14() throws Exception {
        check(new Skip14DesignActivity(), 1);
    }

    /**
     * Each row shows the apps by name; a tap on one counts the view and opens its store page;
     * skip calls the listener. With no apps the rows stay empty.
     */
    private void check(Object design, int rows) throws Exception {
        PromoApps.fill(activity, 4);
        View skipView = place(design);
        List<RecyclerView> lists = lists(skipView);
        assertEquals(rows, lists.size());
        for (RecyclerView list : lists) {
            assertEquals(4, list.getAdapter().getItemCount());
            View item = list.getChildAt(0);
            String name = ((TextView) item.findViewById(R.id.txtAppName)).getText().toString();
            assertTrue(name, name.matches("App [1-4]"));
            item.findViewById(R.id.LL_Main).performClick();
            assertEquals("market://details?id=com.example.app" + name.substring(4),
                    shadowOf(activity).getNextStartedActivity().getDataString());
        }
        assertEquals(rows, viewCounts.size());
        skipView.findViewById(R.id.txtSkip).performClick();
        assertEquals(1, skipped);

        PromoApps.clear(activity);
        for (RecyclerView list : lists(place(design))) {
            assertEquals(0, list.getAdapter().getItemCount());
        }
    }

    /** As SkipActivity does: SkipDesignInit's view into a container, then the skip listener. */
    private View place(Object design) throws Exception {
        FrameLayout container = new FrameLayout(activity);
        View view = (View) design.getClass().getMethod("SkipDesignInit", AppCompatActivity.class).invoke(design, activity);
        container.addView(view);
        SkipListener.OnSkipListener listener = () -> skipped++;
        design.getClass().getMethod("setOnSkipClickListener", SkipListener.OnSkipListener.class).invoke(design, listener);
        activity.setContentView(container);
        shadowOf(Looper.getMainLooper()).idle();
        return view;
    }

    private static List<RecyclerView> lists(View view) {
        List<RecyclerView> found = new ArrayList<>();
        if (view instanceof RecyclerView) {
            found.add((RecyclerView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(lists(((ViewGroup) view).getChildAt(i)));
            }
        }
        return found;
    }
}
