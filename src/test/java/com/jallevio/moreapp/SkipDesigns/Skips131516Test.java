/*
 * Places skip designs 13, 15 and 16 through SkipHost with four stored apps. For each list, the
 * test checks that it has four entries and that its first row opens that row's app, and that
 * txtSkip calls the listener. Skip16 has two lists, a strip and a grid. The strip's first tile is
 * also checked for the bracketed tag of the app it names.
 */
package com.jallevio.moreapp.SkipDesigns;

import static com.jallevio.moreapp.SkipDesigns.SkipHost.text;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jallevio.moreapp.PromoApps;
import com.jallevio.moreapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Skip designs 13, 15 and 16, placed in a container the way SkipActivity places Skip06. */
@RunWith(RobolectricTestRunner.class)
public class Skips131516Test {

    /**
     * Each test gets a fresh host with four hot apps stored.
     */
    private final SkipHost host = new SkipHost(4);

    @Test
    public void skip13ListsApps() {
        Skip13DesignActivity skip = new Skip13DesignActivity();
        View view = host.place(skip::SkipDesignInit, skip::setOnSkipClickListener);
        // Skip13's single list must hold all four apps, and its first row must open the app it
        // names.
        host.assertRowInstalls(view.findViewById(R.id.recyclerView_Trending), 4, 0);
        host.assertSkips(view.findViewById(R.id.txtSkip));
    }

    @Test
    public void skip15GridsApps() {
        Skip15DesignActivity skip = new Skip15DesignActivity();
        View view = host.place(skip::SkipDesignInit, skip::setOnSkipClickListener);
        // Skip15 is checked the same way as Skip13, on its recyclerView_Trending.
        host.assertRowInstalls(view.findViewById(R.id.recyclerView_Trending), 4, 0);
        host.assertSkips(view.findViewById(R.id.txtSkip));
    }

    @Test
    public void skip16StripShowsTagsAndGridInstalls() {
        Skip16DesignActivity skip = new Skip16DesignActivity();
        View view = host.place(skip::SkipDesignInit, skip::setOnSkipClickListener);
        RecyclerView strip = view.findViewById(R.id.recyclerView_Trending);
        View tile = strip.getChildAt(0);
        // The tile's app number n is parsed from "App n", and it picks the expected tag name.
        int app = Integer.parseInt(text(tile.findViewById(R.id.txtAppName)).substring(4));
        // App N's first tag is N % 3 + 1.
        assertEquals("(" + PromoApps.TAGS[app % 3][1] + ")", text(tile.findViewById(R.id.txtCatName)));
        host.assertRowInstalls(strip, 4, 0);
        // The second list, recyclerView_Trending1, must also hold all four apps and open the app
        // in its first row.
        host.assertRowInstalls(view.findViewById(R.id.recyclerView_Trending1), 4, 0);
        host.assertSkips(view.findViewById(R.id.txtSkip));
    }
}
