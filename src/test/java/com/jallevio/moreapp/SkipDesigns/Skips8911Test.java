package com.jallevio.moreapp.SkipDesigns;

import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.ImageView;

import com.jallevio.moreapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Skip designs 08, 09 and 11, placed the way the app's SkipActivity places Skip06. */
@RunWith(RobolectricTestRunner.class)
public class Skips8911Test {

    private final SkipHost host = new SkipHost(4);

    @Test
    public void skip08() {
        Skip08DesignActivity design = new Skip08DesignActivity();
        check(host.place(design::SkipDesignInit, design::setOnSkipClickListener), R.id.ImgPopularTheme, R.id.recyclerView_Trending);
    }

    @Test
    public void skip09() {
        Skip09DesignActivity design = new Skip09DesignActivity();
        check(host.place(design::SkipDesignInit, design::setOnSkipClickListener), R.id.ImgPopularTheme,
                R.id.recyclerView_Trending, R.id.recyclerView_Trending1);
    }

    @Test
    public void skip11() {
        Skip11DesignActivity design = new Skip11DesignActivity();
        check(host.place(design::SkipDesignInit, design::setOnSkipClickListener), R.id.imgAppIcon, R.id.recyclerView_Trending);
    }

    /**
     * Each list shows the 4 apps with their logos (the placeholder while they load); a tapped app
     * counts a view and opens its store page; skip calls back.
     */
    private void check(View view, int logo, int... lists) {
        for (int id : lists) {
            View row = host.assertRowInstalls(view.findViewById(id), 4, 0);
            assertNotNull(((ImageView) row.findViewById(logo)).getDrawable());
        }
        host.assertSkips(view.findViewById(R.id.txtSkip));
    }
}
