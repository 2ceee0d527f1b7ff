/*
 * Shows a screen of four category tiles above a two-column grid of hot apps read from the local
 * database, with action-bar items that mirror the tiles. onCreate loads the records and reads the
 * screen width, then findControls binds the views, sizes the tiles, attaches the grid adapter and
 * registers the click listeners. Tile and menu clicks store a category label in the shared
 * CommonArray.D2BottomMenu field before starting a list or grid detail screen. The static
 * RL_Dialog overlay is shown while the exit dialog is open; onBackPressed uses it only when
 * CommonArray.DesignType is "ExitApp".
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_20;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jallevio.moreapp.Beans.AllHotAppDataBens;
import com.jallevio.moreapp.R;
import com.jallevio.moreapp.adapter.OurAppDatabaseAdapter;
import com.jallevio.moreapp.utils.CommonArray;

import java.util.ArrayList;

public class TwentiethDesignActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Static, so it outlives this instance and is reachable without it. onDestroy clears it only
     * while it still holds this activity's view, and onBackPressed and the dialog's negative
     * button toggle its visibility.
     */
    public static RelativeLayout RL_Dialog;
    LinearLayout LL_TopChart, LL_Trending, LL_NewRelease, LL_HotApps;
    ImageView imgTopChart, imgHotApps, imgTrending, imgNewRelease;

    /**
     * Screen width in pixels, read in onCreate before findControls runs. SetLayouts derives every
     * tile size from it, so it must be set first.
     */
    int width;
    OurAppDatabaseAdapter databaseAdapter;
    ArrayList<AllHotAppDataBens> allHotAppDataBens;
    RecyclerView recyclerView_cat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_design_twentieth);

        databaseAdapter = new OurAppDatabaseAdapter(this);
        allHotAppDataBens = new ArrayList<>();
        // The adapter keeps this same list, so the grid shows whatever this list holds. It is
        // filled once per activity creation.
        allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotApps());

        Display display = getWindowManager().getDefaultDisplay();
        // Display.getWidth returns pixels, and the percentage sizes below are computed from it.
        width = display.getWidth();
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        findControls();
    }

    private void findControls() {
        RL_Dialog = findViewById(R.id.RL_Dialog);
        LL_TopChart = findViewById(R.id.LL_TopChart);
        LL_Trending = findViewById(R.id.LL_Trending);
        LL_NewRelease = findViewById(R.id.LL_NewRelease);
        LL_HotApps = findViewById(R.id.LL_HotApps);

        imgTopChart = findViewById(R.id.imgTopChart);
        imgHotApps = findViewById(R.id.imgHotApps);
        imgTrending = findViewById(R.id.imgTrending);
        imgNewRelease = findViewById(R.id.imgNewRelease);

        recyclerView_cat = findViewById(R.id.recyclerView_cat);

        // Must run after the four image views are looked up above, because it sets their layout
        // params directly.
        SetLayouts();
        imgTopChart.setImageBitmap(CommonArray.getBitmapFromAsset(this, "d20/1.webp"));
        imgNewRelease.setImageBitmap(CommonArray.getBitmapFromAsset(this, "d20/2.webp"));
        imgTrending.setImageBitmap(CommonArray.getBitmapFromAsset(this, "d20/3.webp"));
        imgHotApps.setImageBitmap(CommonArray.getBitmapFromAsset(this, "d20/4.webp"));

        // Two columns, so items at even positions sit in the left column. onBindViewHolder relies
        // on this when it decides whether to show each row's divider line.
        GridLayoutManager linearLayoutManager = new GridLayoutManager(this, 2);
        recyclerView_cat.setLayoutManager(linearLayoutManager);
        // The manager's orientation is vertical, so the decoration draws a line below each item
        // rather than beside it.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView_cat.getContext(), linearLayoutManager.getOrientation());

        // If the custom divider cannot be loaded, the exception is only printed and the decoration
        // keeps its default drawable, so the grid still appears.
        try {
            dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.d20_divider));
        } catch (Exception e) {
            e.printStackTrace();
        }
        recyclerView_cat.addItemDecoration(dividerItemDecoration);

        TrendingThemeAdapter trendingThemeAdapter = new TrendingThemeAdapter(allHotAppDataBens, this);
        recyclerView_cat.setAdapter(trendingThemeAdapter);

        LL_TopChart.setOnClickListener(this);
        LL_Trending.setOnClickListener(this);
        LL_NewRelease.setOnClickListener(this);
        LL_HotApps.setOnClickListener(this);
    }

    /**
     * Every density branch applies the same square of 25 percent of the width; for example, 1080
     * px gives 270 x 270 tiles. Branch order matters: the density >= 2.0 test catches everything
     * from 2.0 up to 3.0 because higher values were taken first. A density below 1.0 matches no
     * branch, and the tiles keep their XML sizes.
     */
    private void SetLayouts() {
        double density = getResources().getDisplayMetrics().density;
        if (density >= 4.0) {
            Log.e("D ", "xxxhdpi");
            // One LayoutParams instance is shared by all four image views, so a later change to it
            // would affect every tile at once.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width * 25 / 100, width * 25 / 100);
            layoutParams.gravity = Gravity.CENTER;

            imgTopChart.setLayoutParams(layoutParams);
            imgHotApps.setLayoutParams(layoutParams);
            imgTrending.setLayoutParams(layoutParams);
            imgNewRelease.setLayoutParams(layoutParams);

            imgTopChart.setAdjustViewBounds(true);
            imgHotApps.setAdjustViewBounds(true);
            imgTrending.setAdjustViewBounds(true);
            imgNewRelease.setAdjustViewBounds(true);

        } else if (density >= 3.0 && density < 4.0) {
            Log.e("D ", "xxhdpi");
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width * 25 / 100, width * 25 / 100);
            layoutParams.gravity = Gravity.CENTER;

            imgTopChart.setLayoutParams(layoutParams);
            imgHotApps.setLayoutParams(layoutParams);
            imgTrending.setLayoutParams(layoutParams);
            imgNewRelease.setLayoutParams(layoutParams);

            imgTopChart.setAdjustViewBounds(true);
            imgHotApps.setAdjustViewBounds(true);
            imgTrending.setAdjustViewBounds(true);
            imgNewRelease.setAdjustViewBounds(true);

        } else if (density >= 2.0) {
            Log.e("D ", "xhdpi");
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width * 25 / 100, width * 25 / 100);
            layoutParams.gravity = Gravity.CENTER;

            imgTopChart.setLayoutParams(layoutParams);
            imgHotApps.setLayoutParams(layoutParams);
            imgTrending.setLayoutParams(layoutParams);
            imgNewRelease.setLayoutParams(layoutParams);

            imgTopChart.setAdjustViewBounds(true);
            imgHotApps.setAdjustViewBounds(true);
            imgTrending.setAdjustViewBounds(true);
            imgNewRelease.setAdjustViewBounds(true);

        } else if (density >= 1.5 && density < 2.0) {
            Log.e("D ", "hdpi");
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width * 25 / 100, width * 25 / 100);
            layoutParams.gravity = Gravity.CENTER;

            imgTopChart.setLayoutParams(layoutParams);
            imgHotApps.setLayoutParams(layoutParams);
            imgTrending.setLayoutParams(layoutParams);
            imgNewRelease.setLayoutParams(layoutParams);

            imgTopChart.setAdjustViewBounds(true);
            imgHotApps.setAdjustViewBounds(true);
            imgTrending.setAdjustViewBounds(true);
            imgNewRelease.setAdjustViewBounds(true);

        } else if (density >= 1.0 && density < 1.5) {
            Log.e("D ", "mdpi");
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width * 25 / 100, width * 25 / 100);
            layoutParams.gravity = Gravity.CENTER;

            imgTopChart.setLayoutParams(layoutParams);
            imgHotApps.setLayoutParams(layoutParams);
            imgTrending.setLayoutParams(layoutParams);
            imgNewRelease.setLayoutParams(layoutParams);

            imgTopChart.setAdjustViewBounds(true);
            imgHotApps.setAdjustViewBounds(true);
            imgTrending.setAdjustViewBounds(true);
            imgNewRelease.setAdjustViewBounds(true);
        }
    }

    @Override
    public void onClick(View v) {

        // The label is stored in the shared field before the new activity starts. Top Chart and
        // Trending open the list detail screen, while New Release and Hot Apps open the grid
        // detail screen.
        int id = v.getId();
        if (id == R.id.LL_TopChart) {
            CommonArray.D2BottomMenu = "Top Chart";
            Intent intent = new Intent(this, TwentiethDesignDetailActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);

        } else if (id == R.id.LL_Trending) {
            CommonArray.D2BottomMenu = "Trending";
            Intent intent1 = new Intent(this, TwentiethDesignDetailActivity.class);
            startActivity(intent1);
            overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);

        } else if (id == R.id.LL_NewRelease) {
            CommonArray.D2BottomMenu = "New Release";
            Intent intent2 = new Intent(this, TwentiethDesignDetailGridActivity.class);
            startActivity(intent2);
            overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);

        } else if (id == R.id.LL_HotApps) {

            CommonArray.D2BottomMenu = "Hot Apps";
            Intent intent3 = new Intent(this, TwentiethDesignDetailGridActivity.class);
            startActivity(intent3);
            overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
        }
    }

    /**
     * A non-static inner class, so its SetLayouts can call the activity's getResources. It binds
     * each record from the shared list into a d20_popular_adapter row.
     */
    public class TrendingThemeAdapter extends RecyclerView.Adapter<TrendingThemeAdapter.MyViewHolder> {
        ArrayList<AllHotAppDataBens> arrayList;
        Context context;
        int width;

        public TrendingThemeAdapter(ArrayList<AllHotAppDataBens> horizontalList, Context context) {
            this.arrayList = horizontalList;
            this.context = context;
            // The cast requires the context to be an Activity. Any other Context type throws
            // ClassCastException here.
            Activity activity = (Activity) context;
            Display display = activity.getWindowManager().getDefaultDisplay();
            width = display.getWidth();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView ImgStarts, ImgPopularTheme;
            TextView txtAppName;
            LinearLayout LL_Main;
            View viewLine;

            public MyViewHolder(View view) {
                super(view);

                ImgStarts = view.findViewById(R.id.ImgStarts);
                ImgPopularTheme = view.findViewById(R.id.ImgPopularTheme);
                txtAppName = view.findViewById(R.id.txtAppName);
                LL_Main = view.findViewById(R.id.LL_Main);
                viewLine = view.findViewById(R.id.view);

                // Runs once per created holder, not on every bind. Recycled rows therefore keep
                // the star-row sizing they got when first inflated.
                SetLayouts(ImgStarts);
            }
        }

        /**
         * Sizes only the stars image: its height is 5 percent of the width, with margins of 3 and
         * 2 percent at densities of 3.0 and above, and 2 and 2 percent at 1.0 to 2.0. With width
         * 1080, that gives height 54, top margin 32 (from 32.4) and bottom margin 21 (from 21.6)
         * after integer division. Densities from 2.0 up to 3.0 only log, and densities below 1.0
         * do nothing, so those keep the XML values.
         */
        private void SetLayouts(ImageView ImgStarts) {
            double density = getResources().getDisplayMetrics().density;
            if (density >= 4.0) {
                Log.e("D ", "xxxhdpi");
                LinearLayout.LayoutParams linlayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 5 / 100);
                linlayoutParams.gravity = Gravity.CENTER;
                linlayoutParams.topMargin = width * 3 / 100;
                linlayoutParams.bottomMargin = width * 2 / 100;
                ImgStarts.setLayoutParams(linlayoutParams);
                ImgStarts.setAdjustViewBounds(true);


            } else if (density >= 3.0 && density < 4.0) {
                Log.e("D ", "xxhdpi");
                LinearLayout.LayoutParams linlayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 5 / 100);
                linlayoutParams.gravity = Gravity.CENTER;
                linlayoutParams.topMargin = width * 3 / 100;
                linlayoutParams.bottomMargin = width * 2 / 100;
                ImgStarts.setLayoutParams(linlayoutParams);
                ImgStarts.setAdjustViewBounds(true);

            } else if (density >= 2.0) {
                Log.e("D ", "xhdpi");
            } else if (density >= 1.5 && density < 2.0) {
                Log.e("D ", "hdpi");
                LinearLayout.LayoutParams linlayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 5 / 100);
                linlayoutParams.gravity = Gravity.CENTER;
                linlayoutParams.topMargin = width * 2 / 100;
                linlayoutParams.bottomMargin = width * 2 / 100;
                ImgStarts.setLayoutParams(linlayoutParams);
                ImgStarts.setAdjustViewBounds(true);
            } else if (density >= 1.0 && density < 1.5) {
                Log.e("D ", "mdpi");
                LinearLayout.LayoutParams linlayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 5 / 100);

                linlayoutParams.gravity = Gravity.CENTER;
                linlayoutParams.topMargin = width * 2 / 100;
                linlayoutParams.bottomMargin = width * 2 / 100;
                ImgStarts.setLayoutParams(linlayoutParams);
                ImgStarts.setAdjustViewBounds(true);
            }
        }

        @Override
        public void onViewDetachedFromWindow(MyViewHolder holder) {
            super.onViewDetachedFromWindow(holder);
            // Stops any animation still running on a row as it leaves the screen, so it does not
            // carry over when the view is reused.
            holder.itemView.clearAnimation();
        }

        @Override
        public TrendingThemeAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.d20_popular_adapter, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            // Any exception while binding is printed and swallowed. The failing row stays partly
            // bound instead of crashing the list.
            try {
                // This is overwritten by the branch below, which sets the line's visibility on
                // every bind.
                holder.viewLine.setVisibility(View.VISIBLE);

                // Even positions (0, 2, 4 ...) are left-column cells and show the line; odd
                // positions hide it. Both cases must be set explicitly because holders are reused
                // across positions. The position == 0 test is already covered by the modulo check.
                if (position == 0 || (position % 2 == 0)) {
                    holder.viewLine.setVisibility(View.VISIBLE);
                } else {
                    holder.viewLine.setVisibility(View.GONE);
                }

                // Every row gets the same star image from assets, whatever the record contains.
                holder.ImgStarts.setImageBitmap(CommonArray.getBitmapFromAsset(context, "d20/8.webp"));
                // An empty primary logo falls back to the plain logo field. Either value is
                // appended to CommonArray.ImageURl to form the URL. The ad1 drawable shows while
                // the image loads and stays if loading fails.
                if (arrayList.get(position).getPrimaryLogos().equals("")) {
                    Glide.with(context).asBitmap().load(CommonArray.ImageURl + arrayList.get(position).getLogo())
                            .apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1))
                            .into(holder.ImgPopularTheme);
                } else {
                    Glide.with(context).asBitmap().load(CommonArray.ImageURl + arrayList.get(position).getPrimaryLogos())
                            .apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1))
                            .into(holder.ImgPopularTheme);
                }
                holder.txtAppName.setText(arrayList.get(position).getAppName());
                holder.LL_Main.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener uses the position captured at bind time to pick the record.
                        // It passes the record's id and package name to UpdateViews, then passes
                        // the package name to CommonArray.getApp.
                        new CommonArray.UpdateViews(arrayList.get(position).getAId(), arrayList.get(position).getPackageName(), context).execute();
                        CommonArray.getApp(context, arrayList.get(position).getPackageName());
                    }
                });
            } catch (Exception E) {
                E.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            // Follows the list's size. An empty database result gives an empty grid.
            return arrayList.size();

        }
    }

    @Override
    protected void onDestroy() {
        // Compares the static reference with this instance's view. A newer instance that has
        // already replaced RL_Dialog keeps its own reference.
        if (RL_Dialog == findViewById(R.id.RL_Dialog)) {
            RL_Dialog = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Only the "ExitApp" design shows the dialog. Any other value closes this screen directly.
        if (CommonArray.DesignType.equals("ExitApp")) {
            // The overlay is shown before the dialog and hidden only by the negative button.
            RL_Dialog.setVisibility(View.VISIBLE);
            TwentiethDesignDialog exitDialog = new TwentiethDesignDialog(this);
            // Outside touches cannot cancel the dialog, so the user must press a button. Otherwise
            // the overlay would stay visible, since only the negative button hides it.
            exitDialog.setCanceledOnTouchOutside(false);
            exitDialog.setAnimationEnable(true);

            exitDialog.setPositiveListener(new TwentiethDesignDialog.OnPositiveListener() {
                @Override
                public void onClick(TwentiethDesignDialog dialog) {
                    // The positive path closes every activity in this task with finishAffinity,
                    // then ends the process with System.exit(0).
                    dialog.dismiss();
                    finishAffinity();
                    System.exit(0);
                }
            });
            exitDialog.setNegativeListener(new TwentiethDesignDialog.OnNegativeListener() {
                @Override
                public void onClick(TwentiethDesignDialog dialog) {
                    // The negative path hides the overlay but still finishes this activity. Both
                    // buttons therefore leave this screen.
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
     * Empty override; pointer capture changes are ignored.
     */
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_scrolling, menu);
        // Returning true makes the inflated menu display.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        // Mirrors the tile clicks for three entries. Top 10 has no tile and stores its own label
        // before opening the list detail screen.
        if (id == R.id.action_Trending) {
            CommonArray.D2BottomMenu = "Trending";
            Intent intent1 = new Intent(this, TwentiethDesignDetailActivity.class);
            startActivity(intent1);
            overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
        } else if (id == R.id.action_NewRelease) {
            CommonArray.D2BottomMenu = "New Release";
            Intent intent2 = new Intent(this, TwentiethDesignDetailGridActivity.class);
            startActivity(intent2);
            overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
        } else if (id == R.id.action_HotApp) {

            CommonArray.D2BottomMenu = "Hot Apps";
            Intent intent3 = new Intent(this, TwentiethDesignDetailGridActivity.class);
            startActivity(intent3);
            overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
        } else if (id == R.id.action_Top10) {
            CommonArray.D2BottomMenu = "Top 10";
            Intent intent = new Intent(this, TwentiethDesignDetailActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
        }

        // The superclass result is returned even when an item was handled here, so the click is
        // not reported as consumed by this method.
        return super.onOptionsItemSelected(item);
    }
}
