/*
 * Checks the two-list skip designs, each placed on one SkipHost seeded with four apps. Each
 * design's top list and lower list must show rows that count a view and open the store page, and
 * its skip control must call back. A second test overwrites every stored download count with text
 * that is not a number and checks how Skip03 and Skip04 display it.
 */
package com.jallevio.moreapp.SkipDesigns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.sqlite.SQLiteDatabase;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jallevio.moreapp.R;
import com.jallevio.moreapp.StorePages;
import com.jallevio.moreapp.adapter.OurAppDatabaseAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Skip04, Skip05, Skip06 and Skip07 as the app's SkipActivity places a skip view: two lists of apps. */
@RunWith(RobolectricTestRunner.class)
public class Skips4567Test {

    @Test
    public void showAppsOpenStoreAndSkip() {
        SkipHost host = new SkipHost(4);
        Skip04DesignActivity skip04 = new Skip04DesignActivity();
        check(host, host.place(skip04::SkipDesignInit, skip04::setOnSkipClickListener), 4);
        Skip05DesignActivity skip05 = new Skip05DesignActivity();
        check(host, host.place(skip05::SkipDesignInit, skip05::setOnSkipClickListener), 4);
        Skip06DesignActivity skip06 = new Skip06DesignActivity();
        check(host, host.place(skip06::SkipDesignInit, skip06::setOnSkipClickListener), 4);
        Skip07DesignActivity skip07 = new Skip07DesignActivity();
        check(host, host.place(skip07::SkipDesignInit, skip07::setOnSkipClickListener), 9); // Skip07 pads its grid to 9
    }

    @Test
    public void downloadsThatAreNoNumberCountAsNoneAndRowsStillOpenTheirApp() {
        SkipHost host = new SkipHost(4);
        SQLiteDatabase db = host.activity.openOrCreateDatabase(OurAppDatabaseAdapter.DATABASE_NAME, 0, null);
        // Every AllApps row gets the same non-numeric value, so whichever row comes first shows
        // it.
        db.execSQL("UPDATE AllApps SET Downloads = ?", new Object[]{"5k+"});
        db.close();
        Skip03DesignActivity skip03 = new Skip03DesignActivity();
        View view = host.place(skip03::SkipDesignInit, skip03::setOnSkipClickListener);
        // Skip03 prints the bare "1k" while Skip04 below prints "1k+ Downloads" for the same
        // stored value, and the rows still open their app's store page.
        View row = host.assertRowInstalls(view.findViewById(R.id.recyclerView_Trending), 4, 0);
        assertEquals("1k", SkipHost.text(row.findViewById(R.id.txtDownloads)));
        Skip04DesignActivity skip04 = new Skip04DesignActivity();
        view = host.place(skip04::SkipDesignInit, skip04::setOnSkipClickListener);
        row = host.assertRowInstalls(view.findViewById(R.id.recyclerView_Trending), 4, 0);
        assertEquals("1k+ Downloads", SkipHost.text(row.findViewById(R.id.txtDownloads)));
        host.assertRowInstalls(view.findViewById(R.id.recyclerView_Recent1), 4, 0);
    }

    /** The top list holds the 4 apps, the lower one `lowerRows`; their first rows open the store; skip calls back. */
    private static void check(SkipHost host, View view, int lowerRows) {
        RecyclerView top = view.findViewById(R.id.recyclerView_Trending);
        // With no name view to read, the tap is checked against any of apps 1 to 4, and the
        // counted view is checked directly.
        if (top.getChildAt(0).findViewById(R.id.txtAppName) == null) { // Skip05's top row shows logos only
            assertEquals(4, top.getAdapter().getItemCount());
            top.getChildAt(0).findViewById(R.id.LL_Main).performClick();
            assertTrue(shadowOf(host.activity).getNextStartedActivity().getDataString()
                    .matches("market://details\\?id=com.example.app[1-4]"));
            // The held UpdateViews task shows that the tap counted exactly one view.
            StorePages.assertOneViewCounted();
        } else {
            host.assertRowInstalls(top, 4, 0);
        }
        // The lower list's size differs by design: 4 for most designs, 9 for Skip07.
        host.assertRowInstalls(view.findViewById(R.id.recyclerView_Recent1), lowerRows, 0);
        host.assertSkips(view.findViewById(R.id.txtSkip));
    }
}
