/*
 * Shows the same database-selected apps as a three-column grid of logos and names, choosing the
 * query by CommonArray.D2BottomMenu and using that label as the toolbar title. onCreate fills
 * allHotAppDataBens before building the adapter, which keeps a reference to the same list. Each
 * cell loads its logo with Glide from CommonArray.ImageURl joined with a name from the item,
 * preferring the primary logo and falling back to the plain logo when that field is empty. Cell
 * sizes come from the screen width in pixels, read in the adapter's constructor. A tap passes the
 * app's id and package name to CommonArray helpers.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_19;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jallevio.moreapp.Beans.AllHotAppDataBens;
import com.jallevio.moreapp.R;
import com.jallevio.moreapp.adapter.OurAppDatabaseAdapter;
import com.jallevio.moreapp.utils.CommonArray;

import java.util.ArrayList;

public class NineteenthDesignDetailGridActivity extends AppCompatActivity {
    RecyclerView recyclerView_cat;
    OurAppDatabaseAdapter databaseAdapter;
    ArrayList<AllHotAppDataBens> allHotAppDataBens;
    /**
     * Set in onCreate but not read by the cells: the adapter has its own width field, which
     * shadows this one.
     */
    int width;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nineteenth_design_detail);

        databaseAdapter = new OurAppDatabaseAdapter(NineteenthDesignDetailGridActivity.this);
        allHotAppDataBens = new ArrayList<>();

        // A null label throws here. "Top 10", "New Release" and "Trending" pick their own queries,
        // and any other label uses getAllDataWithHotAppsRandom50.
        if (CommonArray.D2BottomMenu.equals("Top 10")) {
            allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotAppsRandom10());
        } else if (CommonArray.D2BottomMenu.equals("New Release")) {
            allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotAppsRandom35());
        } else if (CommonArray.D2BottomMenu.equals("Trending")) {
            allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotAppsRandom20());
        } else {
            allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotAppsRandom50());
        }

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Must come before the getSupportActionBar calls below, which may otherwise return null.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // The built-in title is hidden and the label is shown in the layout's txtTitle view
        // instead.
        TextView txtTitle = (TextView) findViewById(R.id.txtTitle);
        txtTitle.setText(CommonArray.D2BottomMenu);
        toolbar.setSubtitle("");
        toolbar.setTitle("");

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // First build of the grid, after the list is loaded.
        findControls();

        // The up arrow behaves like the back button.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        Display display = getWindowManager().getDefaultDisplay();
        width = display.getWidth();

        // Finds the same RecyclerView again and replaces the layout manager and adapter from the
        // first call with new ones over the same list.
        findControls();
    }

    private void findControls() {
        recyclerView_cat = (RecyclerView) findViewById(R.id.recyclerView_cat);
        // Three columns, one span per cell.
        GridLayoutManager linearLayoutManager = new GridLayoutManager(NineteenthDesignDetailGridActivity.this, 3);
        recyclerView_cat.setLayoutManager(linearLayoutManager);

        TrendingThemeAdapter moreAppBannerAdapter = new TrendingThemeAdapter(allHotAppDataBens, NineteenthDesignDetailGridActivity.this);
        recyclerView_cat.setAdapter(moreAppBannerAdapter);
    }

    public class TrendingThemeAdapter extends RecyclerView.Adapter<TrendingThemeAdapter.MyViewHolder> {
        ArrayList<AllHotAppDataBens> arrayList;
        Context context;
        /**
         * Screen width in pixels, used by SetLayouts and by the holder's logo sizing.
         */
        int width;

        public TrendingThemeAdapter(ArrayList<AllHotAppDataBens> horizontalList, Context context) {
            this.arrayList = horizontalList;
            this.context = context;

            // The context must be an Activity, or this cast throws ClassCastException.
            Activity activity = (Activity) context;
            Display display = activity.getWindowManager().getDefaultDisplay();
            width = display.getWidth();
        }

        /**
         * Gives the star image a height of 3% of the screen width, centered, with 2% margins above
         * and below. The values are the same in every bucket from 1.0 upward, xhdpi included,
         * while densities below 1.0 keep the layout file's values. On a 720 px wide screen: height
         * 2160/100 = 21 and each margin 1440/100 = 14.
         */
        private void SetLayouts(final ImageView ImgStarts) {
            double density = getResources().getDisplayMetrics().density;

            if (density >= 4.0) {
                Log.e("D ", "xxxhdpi");
                // The star image's parent in the cell layout must be a LinearLayout for these
                // params to match.
                LinearLayout.LayoutParams linlayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width * 3 / 100);
                linlayoutParams.gravity = Gravity.CENTER;
                linlayoutParams.topMargin = width * 2 / 100;
                linlayoutParams.bottomMargin = width * 2 / 100;
                ImgStarts.setLayoutParams(linlayoutParams);
                ImgStarts.setAdjustViewBounds(true);

            } else if (density >= 3.0) {
                if (density >= 3.0 && density < 4.0) {
                    Log.e("D ", "xxhdpi");
                    LinearLayout.LayoutParams linlayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width * 3 / 100);
                    linlayoutParams.gravity = Gravity.CENTER;
                    linlayoutParams.topMargin = width * 2 / 100;
                    linlayoutParams.bottomMargin = width * 2 / 100;
                    ImgStarts.setLayoutParams(linlayoutParams);
                    ImgStarts.setAdjustViewBounds(true);
                }
            } else if (density >= 2.0) {
                Log.e("D ", "xhdpi");
                LinearLayout.LayoutParams linlayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width * 3 / 100);
                linlayoutParams.gravity = Gravity.CENTER;
                linlayoutParams.topMargin = width * 2 / 100;
                linlayoutParams.bottomMargin = width * 2 / 100;
                ImgStarts.setLayoutParams(linlayoutParams);
                ImgStarts.setAdjustViewBounds(true);

            } else if (density >= 1.5) {
                if (density >= 1.5 && density < 2.0) {
                    Log.e("D ", "hdpi");
                    LinearLayout.LayoutParams linlayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width * 3 / 100);
                    linlayoutParams.gravity = Gravity.CENTER;
                    linlayoutParams.topMargin = width * 2 / 100;
                    linlayoutParams.bottomMargin = width * 2 / 100;
                    ImgStarts.setLayoutParams(linlayoutParams);
                    ImgStarts.setAdjustViewBounds(true);
                }
            } else if (density >= 1.0) {
                if (density >= 1.0 && density < 1.5) {
                    Log.e("D ", "mdpi");
                    LinearLayout.LayoutParams linlayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width * 3 / 100);
                    linlayoutParams.gravity = Gravity.CENTER;
                    linlayoutParams.topMargin = width * 2 / 100;
                    linlayoutParams.bottomMargin = width * 2 / 100;
                    ImgStarts.setLayoutParams(linlayoutParams);
                    ImgStarts.setAdjustViewBounds(true);
                }
            }

        }

        @Override
        public void onViewDetachedFromWindow(MyViewHolder holder) {
            // Clears any running animation when a cell leaves the window, so a recycled cell
            // starts without one.
            super.onViewDetachedFromWindow(holder);
            holder.itemView.clearAnimation();
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Cells use the grid layout d19_popular_adapter1, not the list row layout of the list
            // screen.
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.d19_popular_adapter1, parent, false);
            MyViewHolder mh = new MyViewHolder(v);
            return mh;
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            try {
                // Every cell shows the same star asset.
                holder.ImgStarts.setImageBitmap(CommonArray.getBitmapFromAsset(context, "d20/8.webp"));
                // A null primary logo throws here, and the catch then skips the rest of the bind,
                // leaving the cell without logo or name. Both branches show ad1 while loading and
                // when the load fails.
                if (arrayList.get(position).getPrimaryLogos().equals("")) {
                    Glide.with(context).asBitmap().load(CommonArray.ImageURl + arrayList.get(position).getLogo()).apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1)).into(holder.ImgPopularTheme);
                } else {
                    Glide.with(context).asBitmap().load(CommonArray.ImageURl + arrayList.get(position).getPrimaryLogos()).apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1)).into(holder.ImgPopularTheme);
                }
                holder.txtAppName.setText(arrayList.get(position).getAppName());

                // The listener keeps this bind's position and reads that item when tapped.
                holder.LL_Main.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // The UpdateViews task starts before getApp runs, and both get the item's
                        // package name.
                        new CommonArray.UpdateViews(arrayList.get(position).getAId(), arrayList.get(position).getPackageName(), context).execute();

                        CommonArray.getApp(context, arrayList.get(position).getPackageName());
                    }
                });

            } catch (Exception E) {
                // Errors are only printed, and the cell stays partly bound.
                E.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            // An empty query result gives an empty grid.
            return arrayList.size();
        }

        /**
         * Finds the cell's views, sizes the star through SetLayouts and sizes the logo directly,
         * once per holder.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView ImgStarts, ImgPopularTheme;
            TextView txtAppName;
            LinearLayout LL_Main;

            public MyViewHolder(View view) {
                super(view);

                ImgStarts = view.findViewById(R.id.ImgStarts);
                ImgPopularTheme = view.findViewById(R.id.ImgPopularTheme);
                txtAppName = view.findViewById(R.id.txtAppName);
                LL_Main = view.findViewById(R.id.LL_Main);

                SetLayouts(ImgStarts);

                // The logo is a square a quarter of the screen width, with 1% margins and padding
                // above and below. On a 1080 px screen that is 270 × 270 with 10 px margins and 10
                // px padding. Unlike SetLayouts, this applies at every density, including below
                // 1.0.
                LinearLayout.LayoutParams linlayoutParams = new LinearLayout.LayoutParams(width / 4, width / 4);
                linlayoutParams.topMargin = width / 100;
                linlayoutParams.bottomMargin = width / 100;
                linlayoutParams.gravity = Gravity.CENTER;
                ImgPopularTheme.setLayoutParams(linlayoutParams);
                ImgPopularTheme.setAdjustViewBounds(true);
                ImgPopularTheme.setPadding(0, width / 100, 0, width / 100);
            }
        }
    }
}
