/*
 * Places skip designs 01, 02 and 03 through SkipHost with five stored apps. For each list a design
 * holds, the test checks that the list has five entries and that its first row opens that row's
 * app. It also checks that the row's ImgPopularTheme and ImgStarts images are drawn, and that the
 * design's skip control calls the listener. Skip03 is also checked for its download bucket and
 * description text on the last list's first row.
 */
package com.jallevio.moreapp.SkipDesigns;

import static com.jallevio.moreapp.SkipDesigns.SkipHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;

import com.jallevio.moreapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Skip designs 01-03, placed in a container the way SkipActivity places Skip06. */
@RunWith(RobolectricTestRunner.class)
public class Skips123Test {

    /**
     * Five hot apps are stored, so every list is expected to have five entries.
     */
    private final SkipHost host = new SkipHost(5);

    @Test
    public void skip01ShowsThreeRowsOfApps() {
        Skip01DesignActivity design = new Skip01DesignActivity();
        View view = host.place(design::SkipDesignInit, design::setOnSkipClickListener);
        // Skip01 has three lists (one trending, two recent), and each is checked the same way.
        check(view, R.id.txtSkip, R.id.recyclerView_Trending, R.id.recyclerView_Recent1, R.id.recyclerView_Recent2);
    }

    @Test
    public void skip02ShowsAGridOfApps() {
        Skip02DesignActivity design = new Skip02DesignActivity();
        check(host.place(design::SkipDesignInit, design::setOnSkipClickListener), R.id.txtSkip, R.id.recyclerView_Trending);
    }

    @Test
    public void skip03ShowsAppsWithDownloadsAndDescriptions() {
        Skip03DesignActivity design = new Skip03DesignActivity();
        // Skip03's skip control is cardView rather than txtSkip.
        View row = check(host.place(design::SkipDesignInit, design::setOnSkipClickListener), R.id.cardView,
                R.id.recyclerView_Trending);
        // 100 to 500 downloads all fall in the lowest bucket.
        assertEquals("1k", text(row.findViewById(R.id.txtDownloads)));
        // Only the prefix is checked, because the first row may hold any of the five apps.
        assertTrue(text(row.findViewById(R.id.txtShortDesc)).startsWith("Description of app"));
    }

    /** Every list shows the five apps with their images; a tile opens its app's store page; skip calls the listener. */
    private View check(View view, int skip, int... lists) {
        View row = null;
        for (int id : lists) {
            // The row returned is the first row of the last list in the id order given.
            row = host.assertRowInstalls(view.findViewById(id), 5, 0);
            assertNotNull(((ImageView) row.findViewById(R.id.ImgPopularTheme)).getDrawable());
            assertNotNull(((ImageView) row.findViewById(R.id.ImgStarts)).getDrawable());
        }
        host.assertSkips(view.findViewById(skip));
        return row;
    }
}
