/*
 * Places skip designs 10, 12 and 14 through SkipHost with four stored apps. It collects every
 * RecyclerView in the placed view and checks how many there are. It then checks that each list has
 * four rows whose first row opens its app, and that the skip control calls the listener. After
 * PromoApps.clear, a second placement of the same design must show only empty lists. The same
 * design object is placed twice, once per data state.
 */
package com.jallevio.moreapp.SkipDesigns;

import static org.junit.Assert.assertEquals;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.jallevio.moreapp.PromoApps;
import com.jallevio.moreapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;

/** Skip designs 10, 12 and 14, placed the way SkipActivity places its skip view. */
@RunWith(RobolectricTestRunner.class)
public class Skips101214Test {

    /**
     * Each test gets a fresh host with four hot apps stored.
     */
    private final SkipHost host = new SkipHost(4);

    @Test
    public void skip10() {
        Skip10DesignActivity design = new Skip10DesignActivity();
        // Skip10 is expected to contain two lists; Skip12 and Skip14 contain one each.
        check(design::SkipDesignInit, design::setOnSkipClickListener, 2);
    }

    @Test
    public void skip12() {
        Skip12DesignActivity design = new Skip12DesignActivity();
        check(design::SkipDesignInit, design::setOnSkipClickListener, 1);
    }

    @Test
    public void skip14() {
        Skip14DesignActivity design = new Skip14DesignActivity();
        check(design::SkipDesignInit, design::setOnSkipClickListener, 1);
    }

    /**
     * Each row shows the apps by name; a tap on one counts the view and opens its store page;
     * skip calls the listener. With no apps the rows stay empty.
     */
    private void check(Function<AppCompatActivity, View> init, Consumer<SkipListener.OnSkipListener> listen, int rows) {
        View skipView = host.place(init, listen);
        List<RecyclerView> lists = lists(skipView);
        assertEquals(rows, lists.size());
        for (RecyclerView list : lists) {
            // Every list must hold all four stored apps, and a tap on its first row must open that
            // row's app.
            host.assertRowInstalls(list, 4, 0);
        }
        host.assertSkips(skipView.findViewById(R.id.txtSkip));

        // Clearing the database and CommonArray's lists before placing again means the new view is
        // built with no apps, so every list must report zero items.
        PromoApps.clear(host.activity);
        for (RecyclerView list : lists(host.place(init, listen))) {
            assertEquals(0, list.getAdapter().getItemCount());
        }
    }

    /**
     * Walks the view tree depth first, collecting RecyclerViews in the order they appear. It does
     * not look inside a RecyclerView's own children, so lists nested in rows are not counted.
     */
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
