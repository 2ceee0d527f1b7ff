/*
 * Shows the same label-selected app list as a three-column grid; each cell has an icon, a name and
 * a decorative image taken from assets. onCreate fills allHotAppDataBens through
 * OurAppDatabaseAdapter according to CommonArray.D2BottomMenu and sets up the toolbar.
 * findControls then attaches a GridLayoutManager and a TrendingThemeAdapter over that list. The
 * adapter reads the display width once, in its constructor, and every view holder sizes its images
 * as fractions of that width when it is created. Tapping a cell starts CommonArray.UpdateViews and
 * opens the app by its package name.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_20;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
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

public class TwentiethDesignDetailGridActivity extends AppCompatActivity {
    RecyclerView recyclerView_cat;
    OurAppDatabaseAdapter databaseAdapter;
    ArrayList<AllHotAppDataBens> allHotAppDataBens;
    /**
     * Screen width in pixels stored by onCreate. The adapter reads its own copy of the width and
     * does not use this field.
     */
    int width;

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_twentieth_design_detail);

        databaseAdapter = new OurAppDatabaseAdapter(this);
        allHotAppDataBens = new ArrayList<AllHotAppDataBens>();
        // The label must be non-null. Unmatched labels use getAllDataWithHotAppsRandom50, the same
        // rule as the list screen.
        if (CommonArray.D2BottomMenu.equals("Top 10"))
            allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotAppsRandom10());
        else if (CommonArray.D2BottomMenu.equals("New Release"))
            allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotAppsRandom35());
        else if (CommonArray.D2BottomMenu.equals("Trending"))
            allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotAppsRandom20());
        else
            allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotAppsRandom50());

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setTitleTextColor(Color.parseColor("#646c7a"));
        TextView txtTitle = (TextView) findViewById(R.id.txtTitle);
        txtTitle.setText(CommonArray.D2BottomMenu);
        toolbar.setSubtitle("");
        toolbar.setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The list is already filled at this point, so the first adapter has all entries.
        findControls();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View v) {
                onBackPressed();
            }
        });

        Display display = getWindowManager().getDefaultDisplay();
        // Pixel width of the default display.
        width = display.getWidth();
        // findControls runs a second time, so the RecyclerView receives a new layout manager and a
        // new adapter over the same list.
        findControls();

    }

    private void findControls () {
        recyclerView_cat = (RecyclerView) findViewById(R.id.recyclerView_cat);

        GridLayoutManager linearLayoutManager = new GridLayoutManager(this, 3);
        recyclerView_cat.setLayoutManager(linearLayoutManager);

        TrendingThemeAdapter moreAppBannerAdapter = new TrendingThemeAdapter(allHotAppDataBens, this);
        recyclerView_cat.setAdapter(moreAppBannerAdapter);
    }

    /**
     * Grid adapter whose view holders size their images from the width captured in the
     * constructor, so every cell uses one scale for as long as this adapter lives.
     */
    public class TrendingThemeAdapter extends RecyclerView.Adapter<TrendingThemeAdapter.MyViewHolder> {

        ArrayList<AllHotAppDataBens> arrayList;
        Context context;
        int width;

        public TrendingThemeAdapter (ArrayList<AllHotAppDataBens> horizontalList, Context context) {
            this.arrayList = horizontalList;
            this.context = context;
            // The context must be an Activity, because it is cast to reach the WindowManager; any
            // other Context throws ClassCastException here.
            Activity activity = (Activity) context;
            Display display = activity.getWindowManager().getDefaultDisplay();
            width = display.getWidth();
        }

        /**
         * Makes the star image centred, with a height of 3% of the width and top and bottom
         * margins of 2%. adjustViewBounds lets its width follow the bitmap's aspect ratio. For
         * width 1080, the height is 3240/100 = 32 and each margin is 2160/100 = 21 after integer
         * truncation.
         */
        private void SetLayouts (ImageView ImgStarts) {
            // getResources belongs to the enclosing activity, not to the adapter's context field.
            double density = (getResources().getDisplayMetrics().density);
            // Every branch applies the same parameters and differs only in its log tag. A density
            // below 1.0 matches no branch, so the image keeps the layout params from its XML.
            if (density >= 4.0) {
                Log.e("D ", "xxxhdpi");
                LinearLayout.LayoutParams linlayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (((width * 3) / 100)));
                linlayoutParams.gravity = Gravity.CENTER;
                linlayoutParams.topMargin = ((width * 2) / 100);
                linlayoutParams.bottomMargin = ((width * 2) / 100);
                ImgStarts.setLayoutParams(linlayoutParams);
                ImgStarts.setAdjustViewBounds(true);
            } else if (density >= 3.0 && density < 4.0) {
                Log.e("D ", "xxhdpi");
                LinearLayout.LayoutParams linlayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (((width * 3) / 100)));
                linlayoutParams.gravity = Gravity.CENTER;
                linlayoutParams.topMargin = ((width * 2) / 100);
                linlayoutParams.bottomMargin = ((width * 2) / 100);

                ImgStarts.setLayoutParams(linlayoutParams);
                ImgStarts.setAdjustViewBounds(true);
            } else if (density >= 2.0) {
                Log.e("D ", "xhdpi");
                LinearLayout.LayoutParams linlayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (((width * 3) / 100)));
                linlayoutParams.gravity = Gravity.CENTER;
                linlayoutParams.topMargin = ((width * 2) / 100);
                linlayoutParams.bottomMargin = ((width * 2) / 100);

                ImgStarts.setLayoutParams(linlayoutParams);
                ImgStarts.setAdjustViewBounds(true);
            } else if (density >= 1.5 && density < 2.0) {
                Log.e("D ", "hdpi");
                LinearLayout.LayoutParams linlayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (((width * 3) / 100)));
                linlayoutParams.gravity = Gravity.CENTER;
                linlayoutParams.topMargin = ((width * 2) / 100);
                linlayoutParams.bottomMargin = ((width * 2) / 100);

                ImgStarts.setLayoutParams(linlayoutParams);
                ImgStarts.setAdjustViewBounds(true);
            } else if (density >= 1.0 && density < 1.5) {
                Log.e("D ", "mdpi");
                LinearLayout.LayoutParams linlayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (((width * 3) / 100)));
                linlayoutParams.gravity = Gravity.CENTER;
                linlayoutParams.topMargin = ((width * 2) / 100);
                linlayoutParams.bottomMargin = ((width * 2) / 100);

                ImgStarts.setLayoutParams(linlayoutParams);
                ImgStarts.setAdjustViewBounds(true);
            }
        }


        @Override
        public void onViewDetachedFromWindow (final MyViewHolder holder) {
            super.onViewDetachedFromWindow(holder);
            // Cancels any animation still attached to a cell once it leaves the window, before the
            // view can be reused for another position.
            holder.itemView.clearAnimation();
        }

        @Override
        public MyViewHolder onCreateViewHolder (ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.d20_popular_adapter1, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder (final MyViewHolder holder, final int position) {
            try {
                // The star bitmap is decoded from assets again on every bind, not once per holder.
                holder.ImgStarts.setImageBitmap(CommonArray.getBitmapFromAsset(context, "d20/8.webp"));
                // An empty primary logo falls back to the plain logo, loaded from
                // CommonArray.ImageURl with ad1 as placeholder and error image. A null primary
                // logo throws here and lands in the catch.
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
                    public void onClick (View v) {
                        // Uses the position captured at bind time: first starts the view-count
                        // task, then opens the app by package name.
                        new CommonArray.UpdateViews(arrayList.get(position).getAId(), arrayList.get(position).getPackageName(), context).execute();
                        CommonArray.getApp(context, arrayList.get(position).getPackageName());
                    }
                });
            } catch (Exception E) {
                // Binding errors are only logged, so a cell may keep text or images left from its
                // previous binding.
                E.printStackTrace();
            }
        }

        @Override
        public int getItemCount () {
            return arrayList.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView ImgStarts, ImgPopularTheme;
            TextView txtAppName;
            LinearLayout LL_Main;

            public MyViewHolder (View view) {
                super(view);
                ImgStarts = (ImageView) view.findViewById(R.id.ImgStarts);
                ImgPopularTheme = (ImageView) view.findViewById(R.id.ImgPopularTheme);
                txtAppName = (TextView) view.findViewById(R.id.txtAppName);
                LL_Main = (LinearLayout) view.findViewById(R.id.LL_Main);

                // Sizing happens once per holder, at creation, so recycled holders keep the
                // dimensions from the width read in the constructor.
                SetLayouts(ImgStarts);
                // The icon is a square a quarter of the width wide, with 1% margins and 1%
                // vertical padding. For width 1080 that gives 270 by 270 pixels with margins and
                // padding of 10, which fits inside each 360-pixel column of the three-column grid.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width / 4, width / 4);
                layoutParams.topMargin = ((width / 100));
                layoutParams.bottomMargin = ((width / 100));
                layoutParams.gravity = Gravity.CENTER;
                ImgPopularTheme.setLayoutParams(layoutParams);
                ImgPopularTheme.setAdjustViewBounds(true);
                ImgPopularTheme.setPadding(0, width / 100, 0, width / 100);
            }
        }
    }
}
