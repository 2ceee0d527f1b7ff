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
import com.jallevio.moreapp.StorePages;

import org.robolectric.Robolectric;

import java.util.function.Consumer;
import java.util.function.Function;

/** The activity and container where a skip design's view is placed the way SkipActivity places it. */
final class SkipHost {

    final AppCompatActivity activity;
    private final FrameLayout container;
    /** Calls of the skip listener. */
    int skipped;
    /** How many hot apps fill() stored: "App 1".."App n". */
    private int apps;

    /** Made for each test: the host activity, n hot apps stored, the view counts held back. */
    SkipHost(int apps) {
        StorePages.holdViewCounts();
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
        fill(apps);
    }

    /** Stores n hot apps instead (PromoApps.fill). */
    void fill(int n) {
        apps = n;
        PromoApps.fill(activity, n);
    }

    /** As SkipActivity does: the design's view into the container, then the skip listener; laid out. */
    View place(Function<AppCompatActivity, View> skipDesignInit, Consumer<SkipListener.OnSkipListener> setOnSkipClickListener) {
        View view = skipDesignInit.apply(activity);
        container.addView(view);
        setOnSkipClickListener.accept(() -> skipped++);
        shadowOf(Looper.getMainLooper()).idle();
        return view;
    }

    /**
     * The list holds `rows` entries; row `row` names one of the stored apps, and its LL_Main counts a
     * view and opens that app's store page. Returns the row.
     */
    View assertRowInstalls(RecyclerView list, int rows, int row) {
        assertEquals(rows, list.getAdapter().getItemCount());
        View item = list.getChildAt(row);
        String name = text(item.findViewById(R.id.txtAppName));
        assertTrue(name, name.matches("App [1-" + apps + "]"));
        item.findViewById(R.id.LL_Main).performClick();
        StorePages.assertStore(activity, name);
        return item;
    }

    /** The skip control calls the skip listener once more. */
    void assertSkips(View control) {
        int before = skipped;
        control.performClick();
        assertEquals(before + 1, skipped);
    }

    static String text(View v) {
        return ((TextView) v).getText().toString();
    }
}
