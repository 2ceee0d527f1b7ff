/*
 * Builds a home screen that shows five category tiles, a horizontal row of hashtag chips and an
 * auto-advancing pager of featured apps, and sends the user to detail screens from any of them.
 * onCreate loads the hot-app list from OurAppDatabaseAdapter, then findControls wires the views,
 * fills the tag list and starts the pager through fillPopulerTheme, so the data must be loaded
 * before the views are bound. Choices reach the next screen through the static fields
 * CommonArray.D2BottomMenu and CommonArray.D4CatName rather than Intent extras. A Timer drives the
 * pager until onDestroy cancels it, and the static RL_Dialog overlay is shown behind the exit
 * dialog on back press.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_11;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jallevio.moreapp.Beans.AllHotAppDataBens;
import com.jallevio.moreapp.Beans.TagsBeans;
import com.jallevio.moreapp.R;
import com.jallevio.moreapp.adapter.OurAppDatabaseAdapter;
import com.jallevio.moreapp.utils.CommonArray;

import java.util.ArrayList;
import java.util.EmptyStackException;
import java.util.Timer;
import java.util.TimerTask;

public class EleventhDesignActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Tile images and the main background; each one is filled once in findControls from an asset
     * under d11/.
     */
    ImageView imgTopChart, imgTop10, imgTrending, imgNewRelease, imgHotApps, imgMainBg;
    LinearLayout LL_TopChart, LL_Top10, LL_Trending, LL_NewRelease, LL_HotApps;
    /**
     * Horizontal list of tag chips, fed by D4CatTagAdapter.
     */
    RecyclerView recyclerView_Tag;
    /**
     * Next page index for the auto-swipe; it is read and advanced only inside the Runnable posted
     * to the main thread, so no locking is needed.
     */
    int currentPage = 0;
    ViewPager viewPager;
    /**
     * Screen width in pixels, taken in onCreate before findControls runs; SetLayouts sizes every
     * pager page as a percentage of it.
     */
    int width;
    /**
     * Static so other code can reach the overlay; onDestroy clears it only when it still points at
     * this activity's view.
     */
    public static RelativeLayout RL_Dialog;
    OurAppDatabaseAdapter databaseAdapter;
    /**
     * Featured apps shown in the pager; page N reads entry N, so it must hold at least as many
     * entries as the pager has pages (5).
     */
    ArrayList<AllHotAppDataBens> allHotAppDataBens;
    /**
     * Background timer for the auto-swipe; kept in a field so onDestroy can cancel it.
     */
    Timer swipeTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The database adapter and app list are created before findControls because findControls
        // reads tags from the adapter and fillPopulerTheme reads the list.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_design_eleventh);
        allHotAppDataBens = new ArrayList<>();
        databaseAdapter = new OurAppDatabaseAdapter(EleventhDesignActivity.this);
        allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotApps());
        Display display = getWindowManager().getDefaultDisplay();
        // Raw pixel width of the default display, e.g. 1080 on a 1080x1920 phone.
        width = display.getWidth();
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Installs the toolbar as the action bar so onCreateOptionsMenu's menu appears on it.
        setSupportActionBar(toolbar);
        findControls();
    }

    private void findControls() {
        RL_Dialog = (RelativeLayout) findViewById(R.id.RL_Dialog);
        recyclerView_Tag = (RecyclerView) findViewById(R.id.recyclerView_Tag);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        LL_TopChart = (LinearLayout) findViewById(R.id.LL_TopChart);
        LL_Top10 = (LinearLayout) findViewById(R.id.LL_Top10);
        LL_Trending = (LinearLayout) findViewById(R.id.LL_Trending);
        LL_NewRelease = (LinearLayout) findViewById(R.id.LL_NewRelease);
        LL_HotApps = (LinearLayout) findViewById(R.id.LL_HotApps);
        imgMainBg = (ImageView) findViewById(R.id.imgMainBg);
        imgTopChart = (ImageView) findViewById(R.id.imgTopChart);
        imgTop10 = (ImageView) findViewById(R.id.imgTop10);
        imgTrending = (ImageView) findViewById(R.id.imgTrending);
        imgNewRelease = (ImageView) findViewById(R.id.imgNewRelease);
        imgHotApps = (ImageView) findViewById(R.id.imgHotApps);
        // Every image comes from the app's assets, not from drawables, via
        // CommonArray.getBitmapFromAsset.
        imgTopChart.setImageBitmap(CommonArray.getBitmapFromAsset(EleventhDesignActivity.this, "d11/4.webp"));
        imgTop10.setImageBitmap(CommonArray.getBitmapFromAsset(EleventhDesignActivity.this, "d11/6.webp"));
        imgTrending.setImageBitmap(CommonArray.getBitmapFromAsset(EleventhDesignActivity.this, "d11/7.webp"));
        imgNewRelease.setImageBitmap(CommonArray.getBitmapFromAsset(EleventhDesignActivity.this, "d11/5.webp"));
        imgHotApps.setImageBitmap(CommonArray.getBitmapFromAsset(EleventhDesignActivity.this, "d11/8.webp"));
        imgMainBg.setImageBitmap(CommonArray.getBitmapFromAsset(EleventhDesignActivity.this, "d11/14.webp"));
        ArrayList<TagsBeans> arrayListTagsBeans = new ArrayList<>();
        arrayListTagsBeans.addAll(databaseAdapter.getAllTags());
        // Horizontal, not reversed, so chips scroll sideways in tag order.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView_Tag.setLayoutManager(linearLayoutManager);
        D4CatTagAdapter topThemeAdapter = new D4CatTagAdapter(arrayListTagsBeans, EleventhDesignActivity.this);
        recyclerView_Tag.setAdapter(topThemeAdapter);
        // Started here so the pager and its timer only start after recyclerView_Tag and the other
        // views are bound.
        fillPopulerTheme();
        // All five tiles share this activity's onClick, which tells them apart by view id.
        LL_TopChart.setOnClickListener(this);
        LL_Top10.setOnClickListener(this);
        LL_Trending.setOnClickListener(this);
        LL_NewRelease.setOnClickListener(this);
        LL_HotApps.setOnClickListener(this);
    }

    /**
     * Sets up the featured-app pager and starts its auto-swipe; must run on the main thread
     * because the Handler created here takes the calling thread's Looper and the Timer posts every
     * page change to it.
     */
    private void fillPopulerTheme() {
        // The pager always has 5 pages (getCount counts the five background assets) and each page
        // reads the app at its own index, so a list shorter than 5 is replaced by what
        // CommonArray.getAssestImageArray builds from the count 5 and the current list.
        if (allHotAppDataBens.size() < 5) {
            allHotAppDataBens = CommonArray.getAssestImageArray(5, allHotAppDataBens);
        }
        ThemeSliderAdapter mCardAdapter = new ThemeSliderAdapter(EleventhDesignActivity.this, allHotAppDataBens);
        viewPager.setAdapter(mCardAdapter);
        // Keeps up to 3 pages on each side alive; with only 5 pages, moving between them rarely
        // re-inflates a page.
        viewPager.setOffscreenPageLimit(3);
        Display display = getWindowManager().getDefaultDisplay();
        int DisplayWidth = display.getWidth();
        LinearLayout.LayoutParams ImgPopularTheme = new LinearLayout.LayoutParams(ViewPager.LayoutParams.MATCH_PARENT, DisplayWidth * 90 / 100);
        // Starts on page 0; the first timer tick, 1.5 s later, also shows page 0 because
        // currentPage is still 0.
        viewPager.setCurrentItem(0);
        final Handler handler = new Handler();
        final Runnable Update = new Runnable() {
            public void run() {
                try {
                    // Wraps the index so pages cycle 0,1,2,3,4,0,...: the post-increment shows the
                    // current value, and when it reaches 5 it is reset before use.
                    if (currentPage == 5) {
                        currentPage = 0;
                    }
                    // Second argument true animates the slide instead of jumping.
                    viewPager.setCurrentItem(currentPage++, true);
                } catch (EmptyStackException e) {
                    e.printStackTrace();
                }
            }
        };
        swipeTimer = new Timer();
        // TimerTask runs on the Timer's own thread, which must not touch views, so it only posts
        // Update to the main-thread handler; first run after 1500 ms, then every 1500 ms.
        swipeTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(Update);
            }
        }, 1500, 1500);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates menu_scrolling; returning true makes the menu show.
        getMenuInflater().inflate(R.menu.menu_scrolling, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each recognised item stores its label in CommonArray.D2BottomMenu, then opens
        // EleventhDesignDetailActivity with a slide-in-from-right transition; the label travels in
        // that static field, not in the Intent.
        int id = item.getItemId();
        if (id == R.id.action_Trending) {
            CommonArray.D2BottomMenu = "Trending";
            Intent intent = new Intent(EleventhDesignActivity.this, EleventhDesignDetailActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
        } else if (id == R.id.action_NewRelease) {
            CommonArray.D2BottomMenu = "New Release";
            Intent intent = new Intent(EleventhDesignActivity.this, EleventhDesignDetailActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
        } else if (id == R.id.action_HotApp) {
            CommonArray.D2BottomMenu = "Hot Apps";
            Intent intent = new Intent(EleventhDesignActivity.this, EleventhDesignDetailActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
        } else if (id == R.id.action_Top10) {
            CommonArray.D2BottomMenu = "Top 10";
            Intent intent = new Intent(EleventhDesignActivity.this, EleventhDesignDetailActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
        }
        // Reached for every item, handled or not, so the result is always whatever the superclass
        // returns.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        // Same pattern as the menu: store a label in CommonArray.D2BottomMenu, then open
        // EleventhDesignDetailActivity; "Top Chart" is only reachable from its tile, as the menu
        // has no matching item.
        int id = v.getId();
        if (id == R.id.LL_TopChart) {
            // The label is set before startActivity so it is already in place when the detail
            // screen is created.
            CommonArray.D2BottomMenu = "Top Chart";
            Intent intent = new Intent(EleventhDesignActivity.this, EleventhDesignDetailActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
        } else if (id == R.id.LL_Top10) {
            // Sends "Top 10", as the menu's Top 10 item does; the detail screen loads its top 10
            // list for it.
            CommonArray.D2BottomMenu = "Top 10";
            Intent intent = new Intent(EleventhDesignActivity.this, EleventhDesignDetailActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
        } else if (id == R.id.LL_Trending) {
            CommonArray.D2BottomMenu = "Trending";
            Intent intent = new Intent(EleventhDesignActivity.this, EleventhDesignDetailActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
        } else if (id == R.id.LL_NewRelease) {
            CommonArray.D2BottomMenu = "New Release";
            Intent intent = new Intent(EleventhDesignActivity.this, EleventhDesignDetailActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
        } else if (id == R.id.LL_HotApps) {
            CommonArray.D2BottomMenu = "Hot Apps";
            Intent intent = new Intent(EleventhDesignActivity.this, EleventhDesignDetailActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
        }
    }

    /**
     * Pager adapter for the featured apps: each page pairs one background asset from arrayListBack
     * with the app at the same index in arrayList.
     */
    public class ThemeSliderAdapter extends PagerAdapter {
        private LayoutInflater inflater;
        private Context context;
        private ArrayList<AllHotAppDataBens> arrayList;
        /**
         * Five background asset paths; their count alone sets how many pages the pager has,
         * whatever the size of arrayList.
         */
        ArrayList<String> arrayListBack;

        public ThemeSliderAdapter(Context context, ArrayList<AllHotAppDataBens> images) {
            this.context = context;
            this.arrayList = images;
            inflater = LayoutInflater.from(context);
            arrayListBack = new ArrayList<>();
            arrayListBack.add("d11/9.webp");
            arrayListBack.add("d11/10.webp");
            arrayListBack.add("d11/11.webp");
            arrayListBack.add("d11/12.webp");
            arrayListBack.add("d11/13.webp");
        }

        @Override
        public int getCount() {
            // Always 5, fixed by the five paths added in the constructor.
            return arrayListBack.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // instantiateItem returns the page view itself as the key object, so identity with the
            // view is the whole test.
            return view.equals(o);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The key object is the page view, so it can be removed directly.
            container.removeView((View) object);
        }

        /**
         * Positions and sizes a page's text block (LL_Main), install image and star image by
         * screen density, all as percentages of the screen width; densities below 1.0 match no
         * branch and the views keep their XML layout.
         */
        private void SetLayouts(final ImageView txtInstall, final ImageView ImgStarts, final LinearLayout LL_Main) {
            // Density is the display scale factor, e.g. 3.0 on an xxhdpi screen.
            double density = getResources().getDisplayMetrics().density;
            // 4.0 and above: same sizes as the xxhdpi branch, except the star image is centred
            // instead of left-aligned.
            if (density >= 4.0) {
                Log.e("D ", "xxxhdpi");
                FrameLayout.LayoutParams frmlayoutParams = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT);
                frmlayoutParams.gravity = Gravity.LEFT;
                // Integer arithmetic truncates; with width 1080, 1080*9/100 gives 97 px on each
                // side.
                frmlayoutParams.leftMargin = width * 9 / 100;
                frmlayoutParams.rightMargin = width * 9 / 100;
                LL_Main.setLayoutParams(frmlayoutParams);
                // Places the text block 75% of the screen width down the page; for width 1080 that
                // is y = 810 px.
                LL_Main.setY(width * 75 / 100);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        width * 12 / 100);
                layoutParams.gravity = Gravity.LEFT;
                layoutParams.topMargin = width * 2 / 100;
                txtInstall.setLayoutParams(layoutParams);
                txtInstall.setAdjustViewBounds(true);
                LinearLayout.LayoutParams linlayoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        width * 5 / 100);
                linlayoutParams.gravity = Gravity.CENTER;
                linlayoutParams.topMargin = width * 3 / 100;
                linlayoutParams.bottomMargin = width * 2 / 100;
                ImgStarts.setLayoutParams(linlayoutParams);
                ImgStarts.setAdjustViewBounds(true);
            } else if (density >= 3.0 && density < 4.0) {
                Log.e("D ", "xxhdpi");
                FrameLayout.LayoutParams frmlayoutParams = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT);
                frmlayoutParams.gravity = Gravity.LEFT;
                frmlayoutParams.leftMargin = width * 9 / 100;
                frmlayoutParams.rightMargin = width * 9 / 100;
                LL_Main.setLayoutParams(frmlayoutParams);
                LL_Main.setY(width * 75 / 100);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        width * 12 / 100);
                layoutParams.gravity = Gravity.LEFT;
                layoutParams.topMargin = width * 2 / 100;
                txtInstall.setLayoutParams(layoutParams);
                txtInstall.setAdjustViewBounds(true);
                LinearLayout.LayoutParams linlayoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        width * 5 / 100);
                linlayoutParams.gravity = Gravity.LEFT;
                linlayoutParams.topMargin = width * 3 / 100;
                linlayoutParams.bottomMargin = width * 2 / 100;
                ImgStarts.setLayoutParams(linlayoutParams);
                ImgStarts.setAdjustViewBounds(true);
            } else if (density >= 2.0) {
                Log.e("D ", "xhdpi");
                // With a navigation bar the block is inset further and sits higher: for width 720,
                // margins 79 and y 482 with a bar, against margins 64 and y 518 without.
                if (hasNavBar(getResources())) {
                    FrameLayout.LayoutParams frmlayoutParams = new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT);
                    frmlayoutParams.gravity = Gravity.LEFT;
                    frmlayoutParams.leftMargin = width * 11 / 100;
                    frmlayoutParams.rightMargin = width * 11 / 100;
                    LL_Main.setLayoutParams(frmlayoutParams);
                    LL_Main.setY(width * 67 / 100);
                    txtInstall.setAdjustViewBounds(true);
                } else {
                    FrameLayout.LayoutParams frmlayoutParams = new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT);
                    frmlayoutParams.gravity = Gravity.LEFT;
                    frmlayoutParams.leftMargin = width * 9 / 100;
                    frmlayoutParams.rightMargin = width * 9 / 100;
                    LL_Main.setLayoutParams(frmlayoutParams);
                    LL_Main.setY(width * 72 / 100);
                    txtInstall.setAdjustViewBounds(true);
                }
            } else if (density >= 1.5 && density < 2.0) {
                Log.e("D ", "hdpi");
                FrameLayout.LayoutParams frmlayoutParams = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT);
                frmlayoutParams.gravity = Gravity.LEFT;
                frmlayoutParams.leftMargin = width * 12 / 100;
                frmlayoutParams.rightMargin = width * 12 / 100;
                LL_Main.setLayoutParams(frmlayoutParams);
                // E.g. width 480 gives 480*62/100 = 297 px.
                LL_Main.setY(width * 62 / 100);

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        width * 12 / 100);
                layoutParams.gravity = Gravity.LEFT;
                layoutParams.topMargin = width * 2 / 100;
                txtInstall.setLayoutParams(layoutParams);
                txtInstall.setAdjustViewBounds(true);
                LinearLayout.LayoutParams linlayoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        width * 5 / 100);
                linlayoutParams.gravity = Gravity.LEFT;
                linlayoutParams.topMargin = width * 2 / 100;
                linlayoutParams.bottomMargin = width * 2 / 100;
                ImgStarts.setLayoutParams(linlayoutParams);
                ImgStarts.setAdjustViewBounds(true);
            } else if (density >= 1.0 && density < 1.5) {
                Log.e("D ", "mdpi");
                FrameLayout.LayoutParams frmlayoutParams = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT);
                frmlayoutParams.gravity = Gravity.LEFT;
                frmlayoutParams.leftMargin = width * 12 / 100;
                frmlayoutParams.rightMargin = width * 12 / 100;
                LL_Main.setLayoutParams(frmlayoutParams);
                LL_Main.setY(width * 62 / 100);

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        width * 12 / 100);
                layoutParams.gravity = Gravity.LEFT;
                layoutParams.topMargin = width * 2 / 100;
                txtInstall.setLayoutParams(layoutParams);
                txtInstall.setAdjustViewBounds(true);
                LinearLayout.LayoutParams linlayoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        width * 5 / 100);
                linlayoutParams.gravity = Gravity.LEFT;
                linlayoutParams.topMargin = width * 2 / 100;
                linlayoutParams.bottomMargin = width * 2 / 100;
                ImgStarts.setLayoutParams(linlayoutParams);
                ImgStarts.setAdjustViewBounds(true);
            }
        }

        /**
         * Builds page position: inflates the page layout without attaching it, sizes it with
         * SetLayouts, fills the background and texts from index position, adds it to the container
         * and returns the view as the page key.
         */
        @Override
        public Object instantiateItem(ViewGroup view, int position) {
            View myImageLayout = null;
            try {
                myImageLayout = inflater.inflate(R.layout.d11_theme_slider_adapter, view, false);
                final ImageView myImage = (ImageView) myImageLayout.findViewById(R.id.ImgPopularTheme);
                final ImageView imgInstall = (ImageView) myImageLayout.findViewById(R.id.imgInstall);
                final ImageView imgStarts = (ImageView) myImageLayout.findViewById(R.id.imgStarts);
                final TextView txtAppName = (TextView) myImageLayout.findViewById(R.id.txtAppName);
                final TextView txtAppDesc = (TextView) myImageLayout.findViewById(R.id.txtAppDesc);
                final LinearLayout LL_Main = (LinearLayout) myImageLayout.findViewById(R.id.LL_Main);
                // A marquee only scrolls while the TextView is selected, hence setSelected(true)
                // right after.
                txtAppDesc.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                txtAppDesc.setSelected(true);
                SetLayouts(imgInstall, imgStarts, LL_Main);
                myImage.setAdjustViewBounds(true);
                // The background comes from the fixed asset list, the name and description from
                // the app list, both by the same index.
                myImage.setImageBitmap(CommonArray.getBitmapFromAsset(context, arrayListBack.get(position)));
                imgInstall.setImageBitmap(CommonArray.getBitmapFromAsset(context, "d11/3.webp"));
                imgStarts.setImageBitmap(CommonArray.getBitmapFromAsset(context, "d11/s8.webp"));
                txtAppName.setText(arrayList.get(position).getAppName());
                txtAppDesc.setText(arrayList.get(position).getShortDiscription());
                LL_Main.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tap captures position, so each page always acts on the app it was
                        // built for: first CommonArray.UpdateViews is run with the app's id and
                        // package, then CommonArray.getApp is called with the package name.
                        new CommonArray.UpdateViews(arrayList.get(position).getAId(), arrayList.get(position).getPackageName(), context).execute();
                        CommonArray.getApp(context, arrayList.get(position).getPackageName());
                    }
                });
                // Added at index 0 of the container; order among children does not matter since
                // the pager lays pages out itself.
                view.addView(myImageLayout, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return myImageLayout;
        }
    }

    /**
     * True only when the platform's config_showNavigationBar resource exists (id > 0) and is set;
     * SetLayouts uses this in its density 2.0 to 3.0 branch.
     */
    public boolean hasNavBar(Resources resources) {
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        return id > 0 && resources.getBoolean(id);
    }

    /**
     * Returns the platform navigation bar height in pixels, or 0 when the navigation_bar_height
     * resource is not found.
     */
    public int hasNavBar() {
        int hasNavigationBar = 0;
        Resources resources = getResources();
        int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        if (id > 0) {
            hasNavigationBar = resources.getDimensionPixelSize(id);
        }
        return hasNavigationBar;
    }

    @Override
    public void onBackPressed() {
        // Only when CommonArray.DesignType is "ExitApp" does back open the exit dialog; otherwise
        // back just closes this screen.
        if (CommonArray.DesignType.equals("ExitApp")) {
            // The overlay is shown before the dialog and hidden again on the negative choice.
            RL_Dialog.setVisibility(View.VISIBLE);
            EleventhDesignDialog dialog = new EleventhDesignDialog(EleventhDesignActivity.this);
            // Outside taps are ignored, so the dialog can only be closed through its buttons, each
            // of which handles the overlay and the activity.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setAnimationEnable(true);
            dialog.setPositiveListener(new EleventhDesignDialog.OnPositiveListener() {
                @Override
                public void onClick(EleventhDesignDialog dialog) {
                    dialog.dismiss();
                    // finishAffinity closes this task's activities, then System.exit(0) ends the
                    // process.
                    finishAffinity();
                    System.exit(0);
                }
            });
            dialog.setNegativeListener(new EleventhDesignDialog.OnNegativeListener() {
                @Override
                public void onClick(EleventhDesignDialog dialog) {
                    // Hides the overlay, closes the dialog, then closes only this activity.
                    RL_Dialog.setVisibility(View.GONE);
                    dialog.dismiss();
                    finish();
                }
            });
            dialog.show();
        } else {
            finish();
        }
    }


    /**
     * Horizontal hashtag chips; tapping one stores the tag and opens EleventhTagDetailActivity.
     */
    public class D4CatTagAdapter extends RecyclerView.Adapter<D4CatTagAdapter.MyViewHolder> {

        ArrayList<TagsBeans> arrayList;
        Context context;
        /**
         * Own copy of the screen width, read in the constructor; used for the first chip's left
         * margin.
         */
        int width;

        public class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView imgTag;
            TextView txtInstall;
            FrameLayout Fl_Main;
            ViewGroup.LayoutParams defaultParams;

            public MyViewHolder(View view) {
                super(view);
                imgTag = (ImageView) view.findViewById(R.id.imgTag);
                txtInstall = (TextView) view.findViewById(R.id.txtInstall);
                Fl_Main = (FrameLayout) view.findViewById(R.id.Fl_Main);
                // Keeps the inflated layout's own params so onBindViewHolder can restore them on
                // reused holders.
                defaultParams = Fl_Main.getLayoutParams();
            }
        }


        public D4CatTagAdapter(ArrayList<TagsBeans> horizontalList, Context context) {
            this.arrayList = horizontalList;
            this.context = context;
            // The context is cast to Activity to read the display, so the adapter must be built
            // with an Activity.
            Activity activity = (Activity) context;
            Display display = activity.getWindowManager().getDefaultDisplay();
            width = display.getWidth();
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.d11_cat_tag_adapter, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            try {
                // The first chip gets a left margin of 3% of the width (e.g. 1080*3/100 = 32 px);
                // every other position puts back the default params, because holders are reused
                // and one that last showed position 0 would keep that margin.
                if (position == 0) {
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.leftMargin = width * 3 / 100;
                    holder.Fl_Main.setLayoutParams(layoutParams);
                } else {
                    holder.Fl_Main.setLayoutParams(holder.defaultParams);
                }
                holder.txtInstall.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                holder.txtInstall.setSelected(true);
                // Padding is in raw pixels, 35 on the left and right, so its visible size varies
                // with density.
                holder.txtInstall.setPadding(35, 0, 35, 0);
                holder.txtInstall.setText("#" + arrayList.get(position).getTagName());
                holder.txtInstall.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tag id goes to CommonArray.D4CatName and the tag name to
                        // CommonArray.D2BottomMenu, both set before the tag detail screen is
                        // started.
                        CommonArray.D4CatName = arrayList.get(position).getTagId();
                        CommonArray.D2BottomMenu = arrayList.get(position).getTagName();
                        Intent intent = new Intent(context, EleventhTagDetailActivity.class);
                        // startActivity and overridePendingTransition are called on the enclosing
                        // activity, reachable because this adapter is an inner class.
                        startActivity(intent);
                        overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
                    }
                });
            } catch (Exception E) {
                E.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            return arrayList.size();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops the timer thread, so no more swipes are posted to this activity's pager
        // after it is destroyed.
        if (swipeTimer != null) {
            swipeTimer.cancel();
        }
        // The static field is cleared only if it still holds this activity's overlay, so a newer
        // instance that has already replaced it keeps its own.
        if (RL_Dialog == findViewById(R.id.RL_Dialog)) {
            RL_Dialog = null;
        }
        super.onDestroy();
    }

    /**
     * Empty override; pointer capture changes are ignored.
     */
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
}
