package com.jallevio.moreapp.SkipDesigns;

import static com.jallevio.moreapp.SkipDesigns.SkipHost.text;
import static org.junit.Assert.assertEquals;

import android.view.View;

import com.jallevio.moreapp.PromoApps;
import com.jallevio.moreapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Skip19 and Skip20 placed the way the app's SkipActivity places a skip design. */
@RunWith(RobolectricTestRunner.class)
public class Skips1920Test {

    private final SkipHost host = new SkipHost(4);

    @Test
    public void skip19ShowsTwoRowsOpensStoreAndSkips() {
        Skip19DesignActivity design = new Skip19DesignActivity();
        check(host.place(design::SkipDesignInit, design::setOnSkipClickListener), R.id.recyclerView_Trending, R.id.recyclerView_Trending1);
    }

    @Test
    public void skip20ShowsListOpensStoreAndSkips() {
        Skip20DesignActivity design = new Skip20DesignActivity();
        check(host.place(design::SkipDesignInit, design::setOnSkipClickListener), R.id.recyclerView_Trending);
    }

    /** Each list shows the apps with their first tag; a tap opens the store page; skip calls back. */
    private void check(View view, int... lists) {
        for (int id : lists) {
            View row = host.assertRowInstalls(view.findViewById(id), 4, 0);
            int n = Integer.parseInt(text(row.findViewById(R.id.txtAppName)).substring(4));
            assertEquals("(" + PromoApps.TAGS[n % 3][1] + ")", text(row.findViewById(R.id.txtCatName)));
        }
        host.assertSkips(view.findViewById(R.id.txtSkip));
    }
}
