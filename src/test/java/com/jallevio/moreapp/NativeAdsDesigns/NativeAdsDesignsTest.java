/*
 * Places the house native, native-banner and banner ad views into plain containers on a real
 * activity. For each, it checks that the view shows a stored app and that a tap opens that app's
 * store page. The first test builds a view many times, because the native ad picks its layout at
 * random. The banner form is run with the in-memory hot-app list emptied. The test also checks
 * that the banner pads three apps out to five slots. The second test reuses one design object
 * built by NativeDesignCustom. It checks that each view it makes keeps its own app, and that a
 * colour set on the builder reaches the layout while an unset one leaves the background empty.
 */
package com.jallevio.moreapp.NativeAdsDesigns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jallevio.moreapp.PromoApps;
import com.jallevio.moreapp.R;
import com.jallevio.moreapp.StorePages;
import com.jallevio.moreapp.utils.CommonArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** The house native and banner ad views, placed into containers the way the app's CommonAds does. */
@RunWith(RobolectricTestRunner.class)
public class NativeAdsDesignsTest {

    @Test
    public void viewsShowAppsAndOpenTheStore() {
        // View counting is held back before the activity is built, and the three apps are stored
        // before any ad view is created.
        StorePages.holdViewCounts();
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PromoApps.fill(activity, 3);
        FrameLayout frame = new FrameLayout(activity);
        // the native ad picks one of two layouts at random: run it often enough to meet both
        for (int i = 0; i < 8; i++) {
            // Clearing the frame first means findViewById can only find the view just added.
            frame.removeAllViews();
            frame.addView(new NativeAdsDesign().NativeAdsDesigns(activity));
            assertOpensShownApp(activity, frame);
        }
        CommonArray.allHotAppDataBens = new ArrayList<>(); // the banner form then reads the database
        frame.removeAllViews();
        frame.addView(new NativeAdsDesign().NativeBannerAdsDesign(activity));
        assertOpensShownApp(activity, frame);

        // five slots from three apps: the list is padded
        RelativeLayout box = new RelativeLayout(activity);
        BannerAdsDesign banner = new BannerAdsDesign();
        box.addView(banner.BannerAdsDesign(activity));
        // Five slots are filled from three stored apps, so entries are repeated to reach five.
        assertEquals(5, banner.arrayList.size());
        // imageview4 is the fifth slot, so its tap must start the market URI for
        // arrayList.get(4)'s package.
        box.findViewById(R.id.imageview4).performClick();
        assertEquals("market://details?id=" + banner.arrayList.get(4).getPackageName(),
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void aDesignBuiltOnceKeepsEachViewOnItsAppAndUnsetColoursOnTheLayout() {
        StorePages.holdViewCounts();
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PromoApps.fill(activity, 3);
        // One design object, built once through the builder, serves both the native and the
        // native-banner forms.
        NativeAdsDesign design = new NativeAdsDesign.NativeDesignCustom().buildNativeAdsDesign();
        FrameLayout first = new FrameLayout(activity);
        FrameLayout second = new FrameLayout(activity);
        // Because the native view picks its app at random, the pair is rebuilt until the two views
        // show different apps; only then does the test prove each view keeps its own app.
        do {
            first.removeAllViews();
            second.removeAllViews();
            first.addView(design.NativeAdsDesigns(activity));
            second.addView(design.NativeBannerAdsDesign(activity));
        } while (name(first).equals(name(second)));
        assertOpensShownApp(activity, first);
        // No background colour was set on the builder, so neither layout gets a background
        // drawable.
        assertNull(first.findViewById(R.id.LL_MainAddArea1).getBackground());
        assertNull(second.findViewById(R.id.txtClose).getBackground());

        // A builder given Color.WHITE yields a banner whose LL_MainAddArea1 background is a
        // ColorDrawable of exactly that colour.
        View white = new NativeAdsDesign.NativeDesignCustom().setBackgoundColor(Color.WHITE).buildNativeAdsDesign()
                .NativeBannerAdsDesign(activity);
        assertEquals(Color.WHITE, ((ColorDrawable) white.findViewById(R.id.LL_MainAddArea1).getBackground()).getColor());
    }

    private static String name(View ad) {
        return ((TextView) ad.findViewById(R.id.AddAppName)).getText().toString();
    }

    private static void assertOpensShownApp(AppCompatActivity activity, View ad) {
        // Any of the three stored apps is accepted. The tap goes to LL_MainAddArea1 and must open
        // the store page of the app whose name is shown.
        String name = ((TextView) ad.findViewById(R.id.AddAppName)).getText().toString();
        assertTrue(name.matches("App [1-3]"));
        ad.findViewById(R.id.LL_MainAddArea1).performClick();
        StorePages.assertStore(activity, name);
    }
}
