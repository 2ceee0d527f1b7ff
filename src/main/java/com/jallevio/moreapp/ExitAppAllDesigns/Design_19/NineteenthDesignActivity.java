/*
 * Shows a home screen of promoted apps read from OurAppDatabaseAdapter.getAllDataWithHotApps. A
 * horizontal ViewPager shows up to three featured cards and a vertical RecyclerView lists every
 * app, both built over the same list, alongside three image buttons and an options menu that open
 * detail screens. onCreate loads the list and measures the screen width, then findControls binds
 * the views, sizes them from that width and installs both adapters, so the list and width must
 * exist before findControls runs. Tapping a card or row passes its app to CommonArray helpers,
 * while the buttons and menu items store a label in the static CommonArray.D2BottomMenu before
 * starting a detail activity. Back either closes the screen or, when CommonArray.DesignType is
 * "ExitApp", shows NineteenthDesignDialog over the static RL_Dialog overlay.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_19;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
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
import com.jallevio.moreapp.ExitAppAllDesigns.Design_19.beans.ImageBeens;
import com.jallevio.moreapp.R;
import com.jallevio.moreapp.adapter.OurAppDatabaseAdapter;
import com.jallevio.moreapp.utils.CommonArray;

import java.util.ArrayList;

public class NineteenthDesignActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Being static, this reference outlives any one instance of the activity; it is made visible
     * while the exit dialog is up and hidden again on the dialog's negative button, and onDestroy
     * clears it only if it still holds this instance's view.
     */
    public static RelativeLayout RL_Dialog;
    ViewPager viewPager;
    ImageView imgTopChart;
    ImageView imgHotApps;
    ImageView imgTrending;
    LinearLayout LL_TopChart;
    LinearLayout LL_HotApps;
    LinearLayout LL_Trending;
    RecyclerView recyclerView_cat;
    /**
     * One list shared by reference with both ThemeSliderAdapter and TrendingThemeAdapter, so both
     * read the same entries by position; it is filled once in onCreate.
     */
    ArrayList<AllHotAppDataBens> allHotAppDataBens;
    OurAppDatabaseAdapter databaseAdapter;
    /**
     * Screen width in pixels, read in onCreate before findControls because the activity's
     * SetLayouts and ThemeSliderAdapter.SetLayouts size views as percentages of it.
     */
    int width;

    /**
     * The order matters here: the list is filled and the width measured before findControls, which
     * hands the list to both adapters and computes every view size from width, so calling
     * findControls earlier would size every view from a width of 0.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_design_nineteenth);

        allHotAppDataBens = new ArrayList<>();
        databaseAdapter = new OurAppDatabaseAdapter(this);
        allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotApps());

        Display display = getWindowManager().getDefaultDisplay();
        width = display.getWidth();
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        findControls();
    }

    /**
     * Binds views and routes the three buttons to this activity's onClick, sizes the buttons via
     * SetLayouts before loading their asset bitmaps, then builds the pager and the vertical list.
     */
    private void findControls() {

        RL_Dialog = (RelativeLayout) findViewById(R.id.RL_Dialog);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        recyclerView_cat = (RecyclerView) findViewById(R.id.recyclerView_cat);

        imgTopChart = (ImageView) findViewById(R.id.imgTopChart);
        imgHotApps = (ImageView) findViewById(R.id.imgHotApps);
        imgTrending = (ImageView) findViewById(R.id.imgTrending);
        recyclerView_cat = (RecyclerView) findViewById(R.id.recyclerView_cat);

        LL_TopChart = (LinearLayout) findViewById(R.id.LL_TopChart);
        LL_HotApps = (LinearLayout) findViewById(R.id.LL_HotApps);
        LL_Trending = (LinearLayout) findViewById(R.id.LL_Trending);

        // All three buttons share onClick, which dispatches on the view id.
        LL_TopChart.setOnClickListener(this);
        LL_HotApps.setOnClickListener(this);
        LL_Trending.setOnClickListener(this);


        SetLayouts();

        imgTopChart.setImageBitmap(CommonArray.getBitmapFromAsset(this, "d19/8.webp"));
        imgHotApps.setImageBitmap(CommonArray.getBitmapFromAsset(this, "d19/7.webp"));
        imgTrending.setImageBitmap(CommonArray.getBitmapFromAsset(this, "d19/6.webp"));

        fillPopulerTheme();
        // Vertical and not reversed; the adapter gets the same list as the pager, so the first
        // entries of the list appear in both.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView_cat.setLayoutManager(linearLayoutManager);
        TrendingThemeAdapter trendingThemeAdapter = new TrendingThemeAdapter(allHotAppDataBens, NineteenthDesignActivity.this);
        recyclerView_cat.setAdapter(trendingThemeAdapter);

    }


    /**
     * Every density branch does the same thing: one shared LayoutParams makes each button a
     * centered square a quarter of the screen wide, for example 1080 * 25 / 100 = 270 px. The
     * multiply runs before the divide, so integer truncation happens only once. The d >= 2.0
     * branch is reached only for 2.0 <= d < 3.0 because higher densities match earlier, and a
     * density below 1.0 matches no branch, so the sizes from the layout file stay.
     */
    private void SetLayouts() {

        double d = getResources().getDisplayMetrics().density;

        if (d >= 4.0) {
            Log.e("D ", "xxxhdpi");

            //imgTopChart
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width * 25 / 100, width * 25 / 100);
            layoutParams.gravity = Gravity.CENTER;
            // One params object serves all three image views, so any later change to it would show
            // on every button.
            imgTopChart.setLayoutParams(layoutParams);
            imgHotApps.setLayoutParams(layoutParams);
            imgTrending.setLayoutParams(layoutParams);

            // With adjustViewBounds each ImageView scales its bounds to keep the bitmap's aspect
            // ratio inside the square.
            imgTopChart.setAdjustViewBounds(true);
            imgHotApps.setAdjustViewBounds(true);
            imgTrending.setAdjustViewBounds(true);

        } else if (d >= 3.0 && d < 4.0) {
            Log.e("D ", "xxhdpi");

            //imgTopChart
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width * 25 / 100, width * 25 / 100);
            layoutParams.gravity = Gravity.CENTER;
            imgTopChart.setLayoutParams(layoutParams);
            imgHotApps.setLayoutParams(layoutParams);
            imgTrending.setLayoutParams(layoutParams);

            imgTopChart.setAdjustViewBounds(true);
            imgHotApps.setAdjustViewBounds(true);
            imgTrending.setAdjustViewBounds(true);

        } else if (d >= 2.0) {
            Log.e("D ", "xhdpi");

            //imgTopChart
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width * 25 / 100, width * 25 / 100);
            layoutParams.gravity = Gravity.CENTER;
            imgTopChart.setLayoutParams(layoutParams);
            imgHotApps.setLayoutParams(layoutParams);
            imgTrending.setLayoutParams(layoutParams);

            imgTopChart.setAdjustViewBounds(true);
            imgHotApps.setAdjustViewBounds(true);
            imgTrending.setAdjustViewBounds(true);

        } else if (d >= 1.5 && d < 2.0) {
            Log.e("D ", "hdpi");

            //imgTopChart
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width * 25 / 100, width * 25 / 100);
            layoutParams.gravity = Gravity.CENTER;
            imgTopChart.setLayoutParams(layoutParams);
            imgHotApps.setLayoutParams(layoutParams);
            imgTrending.setLayoutParams(layoutParams);

            imgTopChart.setAdjustViewBounds(true);
            imgHotApps.setAdjustViewBounds(true);
            imgTrending.setAdjustViewBounds(true);

        } else if (d >= 1.0 && d < 1.5) {
            Log.e("D ", "mdpi");

            //imgTopChart
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width * 25 / 100, width * 25 / 100);
            layoutParams.gravity = Gravity.CENTER;
            imgTopChart.setLayoutParams(layoutParams);
            imgHotApps.setLayoutParams(layoutParams);
            imgTrending.setLayoutParams(layoutParams);

            imgTopChart.setAdjustViewBounds(true);
            imgHotApps.setAdjustViewBounds(true);
            imgTrending.setAdjustViewBounds(true);

        }
    }

    /**
     * The pager is as tall as 43% of the screen width, padded 20% on each side and 3% top and
     * bottom; with width 1080 that gives height 464, side padding 216 and vertical padding 32,
     * leaving 648 px for the page area. With at most three pages, an offscreen limit of 3 keeps
     * every created page alive. setCurrentItem(1) opens on the second page, and with a single-app
     * list the pager clamps it to page 0.
     */
    private void fillPopulerTheme() {
        ThemeSliderAdapter mCardAdapter = new ThemeSliderAdapter(this, allHotAppDataBens);
        viewPager.setAdapter(mCardAdapter);
        viewPager.setOffscreenPageLimit(3);
        Display display = getWindowManager().getDefaultDisplay();
        int DisplayWidth = display.getWidth();

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayWidth * 43 / 100);
        viewPager.setLayoutParams(layoutParams);
        viewPager.setPadding(DisplayWidth * 20 / 100, DisplayWidth * 3 / 100, DisplayWidth * 20 / 100, DisplayWidth * 3 / 100);
        viewPager.setCurrentItem(1);
    }

    /**
     * PagerAdapter whose page keys are the inflated views themselves: instantiateItem adds and
     * returns the view, isViewFromObject compares by equality and destroyItem removes it. Page i
     * pairs app i from the list with background pair i from arrayListBack.
     */
    public class ThemeSliderAdapter extends PagerAdapter {


        /**
         * Background and install-button asset pairs indexed by page position; its size of three
         * caps the page count in getCount.
         */
        ArrayList<ImageBeens> arrayListBack;
        private ArrayList<AllHotAppDataBens> arrayList;
        private LayoutInflater inflater;
        private Context context;
        int cnt;

        public ThemeSliderAdapter(Context context, ArrayList<AllHotAppDataBens> images) {
            this.context = context;
            this.arrayList = images;
            inflater = LayoutInflater.from(context);

            arrayListBack = new ArrayList<>();
            arrayListBack.add(new ImageBeens("d19/pager/4.webp", "d19/pager/3.webp"));
            arrayListBack.add(new ImageBeens("d19/pager/2.webp", "d19/pager/1.webp"));
            arrayListBack.add(new ImageBeens("d19/pager/5.webp", "d19/pager/1.webp"));

        }


        /**
         * The key returned by instantiateItem is the page view, so it can be cast and removed from
         * the container directly.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            // Page count is the number of background pairs, capped by the app list size, because
            // instantiateItem reads the app list at the same position.
            return Math.min(arrayListBack.size(), arrayList.size());
        }

        /**
         * Inflates the page without attaching it, fills it from both lists at the same position,
         * and only then adds it to the container. Any exception is printed and the method still
         * returns myImageLayout, which stays null if inflation itself failed.
         */
        @Override
        public Object instantiateItem(ViewGroup view, final int position) {

            View myImageLayout = null;

            try {
                myImageLayout = inflater.inflate(R.layout.d19_theme_slider_adapter, view, false);
                FrameLayout LL_Main = (FrameLayout) myImageLayout.findViewById(R.id.LL_Main);
                ImageView myImage = (ImageView) myImageLayout.findViewById(R.id.ImgPopularTheme);
                ImageView imgInstall = (ImageView) myImageLayout.findViewById(R.id.imgInstall);
                TextView txtAppName = (TextView) myImageLayout.findViewById(R.id.txtAppName);
                TextView txtAppDesc = (TextView) myImageLayout.findViewById(R.id.txtAppDesc);


                // A marquee ellipsis scrolls only while the TextView is selected, hence
                // setSelected(true) right after it.
                txtAppDesc.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                txtAppDesc.setSelected(true);

                // Page 0 gets its own pair of text colors; every later page shares the second
                // pair.
                if (position == 0) {
                    txtAppName.setTextColor(Color.parseColor("#210189"));
                    txtAppDesc.setTextColor(Color.parseColor("#5930DC"));
                } else {
                    txtAppName.setTextColor(Color.parseColor("#fdf511"));
                    txtAppDesc.setTextColor(Color.parseColor("#ffffff"));
                }

                // Sizes the install button before its bitmap is set; the sizes come from the
                // activity's width field.
                SetLayouts(imgInstall);
                myImage.setAdjustViewBounds(true);
                myImage.setImageBitmap(CommonArray.getBitmapFromAsset(context, arrayListBack.get(position).getBackImage()));
                imgInstall.setImageBitmap(CommonArray.getBitmapFromAsset(context, arrayListBack.get(position).getButtons()));
                txtAppName.setText(arrayList.get(position).getAppName());
                txtAppDesc.setText(arrayList.get(position).getShortDiscription());

                // position is final and captured, so the listener always acts on this page's app:
                // it records a visit by executing CommonArray.UpdateViews with the app id and
                // package, then passes the package to CommonArray.getApp.
                LL_Main.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        //visitors
                        new CommonArray.UpdateViews(arrayList.get(position).getAId(),arrayList.get(position).getPackageName(),context).execute();
                        String appPackageName = arrayList.get(position).getPackageName();
                        CommonArray.getApp(context, appPackageName);
                    }
                });

                // Adding happens last, so a page whose setup threw partway is not added to the
                // container.
                view.addView(myImageLayout, 0);

            } catch (Exception e) {
                e.printStackTrace();
            }
            return myImageLayout;
        }

        /**
         * Matches because instantiateItem returns the page view as its own key.
         */
        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view.equals(object);
        }

        /**
         * Every density branch sets the same params: the install button is 7% of the screen width
         * tall, wraps its content in width, has left gravity and a 3% top margin; at 1080 px that
         * is 75 px tall with a 32 px margin. As in the activity's SetLayouts, densities below 1.0
         * keep the layout file's values.
         */
        private void SetLayouts(ImageView txtInstall) {

            // Resources come from the outer activity because the adapter itself is not a Context.
            double d = NineteenthDesignActivity.this.getResources().getDisplayMetrics().density;

            if (d >= 4.0) {
                Log.e("D ", "xxxhdpi");

                LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 7 / 100);
                layoutParams1.gravity = Gravity.LEFT;
                layoutParams1.topMargin = width * 3 / 100;
                txtInstall.setLayoutParams(layoutParams1);
                txtInstall.setAdjustViewBounds(true);

            } else if (d >= 3.0 && d < 4.0) {
                Log.e("D ", "xxhdpi");

                LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 7 / 100);
                layoutParams1.gravity = Gravity.LEFT;
                layoutParams1.topMargin = width * 3 / 100;
                txtInstall.setLayoutParams(layoutParams1);
                txtInstall.setAdjustViewBounds(true);


            } else if (d >= 2.0) {
                Log.e("D ", "xhdpi");

                LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 7 / 100);
                layoutParams1.gravity = Gravity.LEFT;
                layoutParams1.topMargin = width * 3 / 100;
                txtInstall.setLayoutParams(layoutParams1);
                txtInstall.setAdjustViewBounds(true);


            } else if (d >= 1.5 && d < 2.0) {
                Log.e("D ", "hdpi");

                LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 7 / 100);
                layoutParams1.gravity = Gravity.LEFT;
                layoutParams1.topMargin = width * 3 / 100;
                txtInstall.setLayoutParams(layoutParams1);
                txtInstall.setAdjustViewBounds(true);


            } else if (d >= 1.0 && d < 1.5) {
                Log.e("D ", "mdpi");

                LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 7 / 100);
                layoutParams1.gravity = Gravity.LEFT;
                layoutParams1.topMargin = width * 3 / 100;
                txtInstall.setLayoutParams(layoutParams1);
                txtInstall.setAdjustViewBounds(true);


            }
        }
    }

    /**
     * RL_Dialog is static, so a newer instance of this activity may already have replaced it; it
     * is nulled only when it still refers to the view in this instance's layout, leaving another
     * instance's reference intact.
     */
    @Override
    protected void onDestroy() {
        if (RL_Dialog == findViewById(R.id.RL_Dialog)) {
            RL_Dialog = null;
        }
        super.onDestroy();
    }

    /**
     * When CommonArray.DesignType is "ExitApp", back shows the overlay and a dialog that touching
     * outside cannot cancel; otherwise the screen just finishes. The positive button finishes
     * every activity in this task's affinity and ends the process with System.exit(0), while the
     * negative button hides the overlay and finishes only this activity.
     */
    @Override
    public void onBackPressed() {

        if (CommonArray.DesignType.equals("ExitApp")) {

            // The overlay is shown before the dialog and hidden again only on the negative path,
            // since the positive path ends the process.
            RL_Dialog.setVisibility(View.VISIBLE);

            NineteenthDesignDialog exitDialog = new NineteenthDesignDialog(this);
            exitDialog.setCanceledOnTouchOutside(false);
            exitDialog.setAnimationEnable(true);
            exitDialog.setPositiveListener(new NineteenthDesignDialog.OnPositiveListener() {
                @Override
                public void onClick(NineteenthDesignDialog dialog) {
                    dialog.dismiss();
                    finishAffinity();
                    System.exit(0);
                }
            });
            exitDialog.setNegativeListener(new NineteenthDesignDialog.OnNegativeListener() {
                @Override
                public void onClick(NineteenthDesignDialog dialog) {
                    RL_Dialog.setVisibility(View.GONE);
                    dialog.dismiss();
                    finish();
                }
            });
            exitDialog.show();
        } else {
            finish();
        }

    }

    /**
     * Each button writes a label to the static CommonArray.D2BottomMenu before starting its
     * screen: Top Chart and Hot Apps open NineteenthDesignDetailActivity, Trending opens
     * NineteenthDesignDetailGridActivity. The Intent carries no extras, so that label is the only
     * value set for the new screen, which slides in from the right.
     */
    @Override
    public void onClick(View v) {

        int id = v.getId();

        if (id == R.id.LL_TopChart) {
            CommonArray.D2BottomMenu = "Top Chart";
            Intent intentPopular = new Intent(NineteenthDesignActivity.this, NineteenthDesignDetailActivity.class);
            startActivity(intentPopular);
            overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
        } else if (id == R.id.LL_Trending) {
            CommonArray.D2BottomMenu = "Trending";
            Intent intentTrending = new Intent(NineteenthDesignActivity.this, NineteenthDesignDetailGridActivity.class);
            startActivity(intentTrending);
            overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
        } else if (id == R.id.LL_HotApps) {
            CommonArray.D2BottomMenu = "Hot Apps";
            Intent intenthotApp = new Intent(NineteenthDesignActivity.this, NineteenthDesignDetailActivity.class);
            startActivity(intenthotApp);
            overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
        }

    }

    /**
     * Inflates menu_scrolling; returning true lets the menu be shown.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_scrolling, menu);
        return true;
    }

    /**
     * Same pattern as onClick for menu items: Trending and Hot Apps open the list detail screen,
     * New Release and Top 10 the grid screen, each after setting D2BottomMenu. Whichever branch
     * runs, the returned value comes from super.onOptionsItemSelected.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        if (id == R.id.action_Trending) {
            CommonArray.D2BottomMenu = "Trending";
            Intent intentTopChart = new Intent(NineteenthDesignActivity.this, NineteenthDesignDetailActivity.class);
            startActivity(intentTopChart);
            overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
        } else if (id == R.id.action_NewRelease) {
            CommonArray.D2BottomMenu = "New Release";
            Intent intentBeauty = new Intent(NineteenthDesignActivity.this, NineteenthDesignDetailGridActivity.class);
            startActivity(intentBeauty);
            overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
        } else if (id == R.id.action_HotApp) {
            CommonArray.D2BottomMenu = "Hot Apps";
            Intent intentCar = new Intent(NineteenthDesignActivity.this, NineteenthDesignDetailActivity.class);
            startActivity(intentCar);
            overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
        } else if (id == R.id.action_Top10) {
            CommonArray.D2BottomMenu = "Top 10";
            Intent intentlovely = new Intent(NineteenthDesignActivity.this, NineteenthDesignDetailGridActivity.class);
            startActivity(intentlovely);
            overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * RecyclerView adapter with one row per app in the shared list. Row text comes from the list
     * at the bound position, while the background and button images rotate through three asset
     * pairs. It keeps its own width field, which shadows the activity's field inside this class.
     */
    public class TrendingThemeAdapter extends RecyclerView.Adapter<TrendingThemeAdapter.MyViewHolder> {

        ArrayList<AllHotAppDataBens> arrayList;
        ArrayList<ImageBeens> arrayListBack;
        Context context;
        int cnt = 0;
        /**
         * Screen width in pixels for row sizing; set in the constructor, so it is ready before
         * onCreateViewHolder builds the first holder.
         */
        int width;

        public TrendingThemeAdapter(ArrayList<AllHotAppDataBens> horizontalList, Context context) {
            this.arrayList = horizontalList;
            this.context = context;
            arrayListBack = new ArrayList<>();

            arrayListBack.add(new ImageBeens("d19/rec/12.webp", "d19/rec/15.webp"));
            arrayListBack.add(new ImageBeens("d19/rec/13.webp", "d19/rec/16.webp"));
            arrayListBack.add(new ImageBeens("d19/rec/14.webp", "d19/rec/17.webp"));

            //Get Width of device
            Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
            // The cast needs the passed context to be an Activity; the activity passes itself.
            width = display.getWidth();
        }

        /**
         * Looks up the row's views once and sizes the star and install images when each holder is
         * created, so recycled holders keep those sizes without being set again on bind.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView ImgPopularTheme, imgCroppdImage, ImgStarts, imgInstall;
            TextView txtAppName, txtAppDesc;
            RelativeLayout RL_Main;
            FrameLayout FL_Install, LL_Main;


            public MyViewHolder(View view) {
                super(view);
                ImgPopularTheme = (ImageView) view.findViewById(R.id.ImgPopularTheme);
                imgCroppdImage = (ImageView) view.findViewById(R.id.imgCroppdImage);
                ImgStarts = (ImageView) view.findViewById(R.id.ImgStarts);
                imgInstall = (ImageView) view.findViewById(R.id.imgInstall);

                txtAppName = (TextView) view.findViewById(R.id.txtAppName);
                txtAppDesc = (TextView) view.findViewById(R.id.txtAppDesc);
                RL_Main = (RelativeLayout) view.findViewById(R.id.RL_Main);
                FL_Install = (FrameLayout) view.findViewById(R.id.FL_Install);
                LL_Main = (FrameLayout) view.findViewById(R.id.LL_Main);

                SetLayouts(ImgStarts, imgInstall);

            }


        }

        /**
         * The star image's height is 5% of width with 3% top and 2% bottom margins, and the
         * install button's height is 12% with centered gravity; at 1080 px that is 54 px tall,
         * margins 32 and 21, and a 129 px button. Densities below 1.0 match no branch and keep the
         * layout file's values.
         */
        private void SetLayouts(ImageView ImgStarts, ImageView txtInstall) {

            double d = getResources().getDisplayMetrics().density;

            if (d >= 4.0) {
                Log.e("D ", "xxxhdpi");

                //ImgStarts
                LinearLayout.LayoutParams linlayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 5 / 100);
                linlayoutParams.topMargin = width * 3 / 100;
                linlayoutParams.bottomMargin = width * 2 / 100;
                ImgStarts.setLayoutParams(linlayoutParams);

                FrameLayout.LayoutParams layoutParams1 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, width * 12 / 100);
                layoutParams1.gravity = Gravity.CENTER;
                txtInstall.setLayoutParams(layoutParams1);
                txtInstall.setAdjustViewBounds(true);

            } else if (d >= 3.0 && d < 4.0) {
                Log.e("D ", "xxhdpi");

                //ImgStarts
                LinearLayout.LayoutParams linlayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 5 / 100);
                linlayoutParams.topMargin = width * 3 / 100;
                linlayoutParams.bottomMargin = width * 2 / 100;
                ImgStarts.setLayoutParams(linlayoutParams);

                FrameLayout.LayoutParams layoutParams1 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, width * 12 / 100);
                layoutParams1.gravity = Gravity.CENTER;
                txtInstall.setLayoutParams(layoutParams1);
                txtInstall.setAdjustViewBounds(true);


            } else if (d >= 2.0) {
                Log.e("D ", "xhdpi");


            } else if (d >= 1.5 && d < 2.0) {
                Log.e("D ", "hdpi");

                //ImgStarts
                LinearLayout.LayoutParams linlayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 5 / 100);
                linlayoutParams.topMargin = width * 3 / 100;
                linlayoutParams.bottomMargin = width * 2 / 100;
                ImgStarts.setLayoutParams(linlayoutParams);

                FrameLayout.LayoutParams layoutParams1 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, width * 12 / 100);
                layoutParams1.gravity = Gravity.CENTER;
                txtInstall.setLayoutParams(layoutParams1);
                txtInstall.setAdjustViewBounds(true);


            } else if (d >= 1.0 && d < 1.5) {
                Log.e("D ", "mdpi");

                //ImgStarts
                LinearLayout.LayoutParams linlayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 5 / 100);
                linlayoutParams.topMargin = width * 3 / 100;
                linlayoutParams.bottomMargin = width * 2 / 100;
                ImgStarts.setLayoutParams(linlayoutParams);

                FrameLayout.LayoutParams layoutParams1 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, width * 12 / 100);
                layoutParams1.gravity = Gravity.CENTER;
                txtInstall.setLayoutParams(layoutParams1);
                txtInstall.setAdjustViewBounds(true);

            }
        }

        /**
         * Clears any animation left on the row so it does not carry on once the view is detached
         * and later reused.
         */
        @Override
        public void onViewDetachedFromWindow(MyViewHolder holder) {
            super.onViewDetachedFromWindow(holder);
            holder.itemView.clearAnimation();
        }

        /**
         * Inflates with attachToRoot false because RecyclerView attaches the item view itself.
         */
        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.d19_popular_adapter, parent, false);

            return new MyViewHolder(itemView);

        }

        /**
         * Text and the click target come from the list at position, but the image pair comes from
         * the counter cnt, which advances on every bind and wraps after the third pair, so the
         * pair follows bind order rather than position. For example, binding rows 0, 1, 2, 3 in
         * that order uses pairs 0, 1, 2, 0.
         */
        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {

            try {

                holder.txtAppDesc.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                holder.txtAppDesc.setSelected(true);

                // cycle through the background/button image pairs
                if (cnt != arrayListBack.size()) {

                    holder.ImgPopularTheme.setImageBitmap(CommonArray.getBitmapFromAsset(context, arrayListBack.get(cnt).getBackImage()));
                    holder.imgInstall.setImageBitmap(CommonArray.getBitmapFromAsset(context, arrayListBack.get(cnt).getButtons()));
                    cnt++;

                } else {
                    // When cnt has reached the pair count it is reset to 0 before use, so it never
                    // indexes past the last pair.
                    cnt = 0;
                    holder.ImgPopularTheme.setImageBitmap(CommonArray.getBitmapFromAsset(context, arrayListBack.get(cnt).getBackImage()));
                    holder.imgInstall.setImageBitmap(CommonArray.getBitmapFromAsset(context, arrayListBack.get(cnt).getButtons()));
                    cnt++;
                }

                // The same star image is used for every row.
                holder.ImgStarts.setImageBitmap(CommonArray.getBitmapFromAsset(context, "d19/9.webp"));

                holder.txtAppName.setText(arrayList.get(position).getAppName());
                holder.txtAppDesc.setText(arrayList.get(position).getShortDiscription());

                // The final position is captured, so the click acts on the app this row was bound
                // to: a visit record via CommonArray.UpdateViews, then CommonArray.getApp with its
                // package.
                holder.LL_Main.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        //visitors
                        new CommonArray.UpdateViews(arrayList.get(position).getAId(), arrayList.get(position).getPackageName(),context).execute();
                        String appPackageName = arrayList.get(position).getPackageName();
                        CommonArray.getApp(context, appPackageName);
                    }
                });

            } catch (Exception E) {
                // Any exception while binding is printed and the row keeps whatever had been set
                // before it.
                E.printStackTrace();
            }
        }

        /**
         * One row per app; unlike the pager there is no cap from the three image pairs, because
         * those are reused in rotation.
         */
        @Override
        public int getItemCount() {
            return arrayList.size();
        }
    }

}
