/*
 * Places Skip17 and Skip18 through a shared SkipHost and checks what each one shows and does.
 * Skip17's ten slots are filled by cycling through four apps. Each tapped slot must show its app's
 * category tag, count one view and open that app's store page. Skip18's grid is checked through
 * one row and its tag. Both tests end by checking that the skip control calls back.
 */
package com.jallevio.moreapp.SkipDesigns;

import static com.jallevio.moreapp.SkipDesigns.SkipHost.text;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jallevio.moreapp.PromoApps;
import com.jallevio.moreapp.R;
import com.jallevio.moreapp.StorePages;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Skip17 and Skip18 as the app's SkipActivity places a skip design. */
@RunWith(RobolectricTestRunner.class)
public class Skips17_18Test {

    /**
     * Built with 4, which gives the four apps the Skip17 test relies on; JUnit builds a new
     * instance for each test.
     */
    private final SkipHost host = new SkipHost(4);

    @Test
    public void skip17FillsTenSlotsFromFewerAppsOpensStoreAndSkips() {
        // four apps, fewer than the ten slots: the list is repeated
        Skip17DesignActivity design = new Skip17DesignActivity();
        View view = host.place(design::SkipDesignInit, design::setOnSkipClickListener);
        int[] names = {R.id.txtAppName1, R.id.txtAppName5, R.id.txtAppName10};
        int[] slots = {R.id.LL_Ad1, R.id.LL_Ad5, R.id.LL_Ad10};
        int[] tags = {R.id.txtCatName1, R.id.txtCatName5, R.id.txtCatName10};
        for (int i = 0; i < 3; i++) {
            String name = text(view.findViewById(names[i]));
            // Names read "App N", so substring(4) is N and the expected tag is TAGS[N % 3][1] in
            // brackets; for example, "App 5" expects TAGS[2][1].
            assertEquals("(" + PromoApps.TAGS[Integer.parseInt(name.substring(4)) % 3][1] + ")", text(view.findViewById(tags[i])));
            view.findViewById(slots[i]).performClick();
            StorePages.assertStore(host.activity, name);
        }
        // the tenth slot's description is the tenth entry's (entry 9 = entry 1 of four)
        assertEquals(text(view.findViewById(R.id.txtAppName2)).replace("App", "Description of app"),
                text(view.findViewById(R.id.txtAppDesc10)));
        host.assertSkips(view.findViewById(R.id.txtSkip));
    }

    @Test
    public void skip18GridShowsAppsOpensStoreAndSkips() {
        host.fill(3);
        Skip18DesignActivity design = new Skip18DesignActivity();
        View view = host.place(design::SkipDesignInit, design::setOnSkipClickListener);
        RecyclerView grid = view.findViewById(R.id.recyclerView_Trending);
        // After fill(3) the grid must hold 3 items, and the row at position 2 must open its own
        // store page.
        View cell = host.assertRowInstalls(grid, 3, 2);
        int n = Integer.parseInt(text(cell.findViewById(R.id.txtAppName)).substring(4));
        assertEquals("(" + PromoApps.TAGS[n % 3][1] + ")", text(cell.findViewById(R.id.txtCatName)));
        host.assertSkips(view.findViewById(R.id.txtSkip));
    }
}
