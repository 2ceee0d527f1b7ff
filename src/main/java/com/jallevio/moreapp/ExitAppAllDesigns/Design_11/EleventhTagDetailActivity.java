/*
 * Shows a three-column grid of app entries, read from the local database by the tag
 * CommonArray.D4CatName, under a toolbar titled with CommonArray.D2BottomMenu and over a
 * background bitmap loaded from assets. onCreate fills the list first, and then findControls
 * builds the grid and hands that same list to the inner TrendingThemeAdapter, so records must be
 * loaded before findControls runs. The adapter reads the screen width once in its constructor and
 * sizes each cell's views from it. It loads each logo with Glide, and a tap on a cell calls
 * CommonArray.UpdateViews and CommonArray.getApp with that entry's id and package name.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_11;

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

public class EleventhTagDetailActivity extends AppCompatActivity {

    RecyclerView recyclerView_cat;
    ImageView imgMainBg;
    /**
     * Filled once in onCreate and shared by reference with the adapter, so later changes to it
     * only show once the adapter is notified.
     */
    ArrayList<AllHotAppDataBens> allHotAppDataBens;
    OurAppDatabaseAdapter databaseAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_design_seventh_tag);
        databaseAdapter = new OurAppDatabaseAdapter(this);
        allHotAppDataBens=new ArrayList<>();


        // Loaded before findControls so the adapter starts with the full list; an empty result
        // gives an empty grid, not an error.
        allHotAppDataBens.addAll(databaseAdapter.getAllRecordByTag(CommonArray.D4CatName));
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The built-in title is turned off and cleared below, so only the txtTitle view shows text
        // in the toolbar.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        TextView txtTitle = (TextView) findViewById(R.id.txtTitle);
        txtTitle.setText(CommonArray.D2BottomMenu);
        toolbar.setSubtitle("");
        toolbar.setTitle("");
        // Shows the up arrow; its clicks go to onBackPressed through the listener set after
        // findControls.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        findControls();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void findControls() {
        recyclerView_cat = (RecyclerView) findViewById(R.id.recyclerView_cat);
        imgMainBg = (ImageView) findViewById(R.id.ImgBack);
        imgMainBg.setImageBitmap(CommonArray.getBitmapFromAsset(this, "d11/14.webp"));

        // Three cells per row.
        GridLayoutManager linearLayoutManager = new GridLayoutManager(this,3);

        recyclerView_cat.setLayoutManager(linearLayoutManager);

        TrendingThemeAdapter moreAppBannerAdapter = new TrendingThemeAdapter(allHotAppDataBens, this);
        recyclerView_cat.setAdapter(moreAppBannerAdapter);



    }


    public class TrendingThemeAdapter extends RecyclerView.Adapter<TrendingThemeAdapter.MyViewHolder> {

        ArrayList<AllHotAppDataBens> arrayList;
        Context context;
        int width;

        /**
         * Casts the context to Activity to read the display width, so any non-Activity Context
         * throws ClassCastException here. width is in pixels and is set only here, so it does not
         * follow later window size changes.
         */
        public TrendingThemeAdapter(ArrayList<AllHotAppDataBens> horizontalList, Context context) {
            this.arrayList = horizontalList;
            this.context = context;

            Activity activity = (Activity) context;
            Display display = activity.getWindowManager().getDefaultDisplay();
            width = display.getWidth();

        }

        /**
         * Gives the star image a height of 3% of the screen width and top and bottom margins of
         * 2%; with width 1080, integer division gives a height of 3240/100 = 32 px and margins of
         * 21 px. Every density branch applies the same values and differs only in its log text,
         * and a density below 1.0 matches no branch, which leaves the inflated layout params in
         * place.
         */
        private void SetLayouts(ImageView ImgStarts) {
            double density = getResources().getDisplayMetrics().density;
            if (density >= 4.0) {
                Log.e("D ", "xxxhdpi");
                LinearLayout.LayoutParams linlayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (width * 3) / 100);
                linlayoutParams.gravity = Gravity.CENTER;
                linlayoutParams.topMargin = (width * 2) / 100;
                linlayoutParams.bottomMargin = (width * 2) / 100;
                ImgStarts.setLayoutParams(linlayoutParams);
                ImgStarts.setAdjustViewBounds(true);
            } else if (density >= 3.0 && density < 4.0) {
                Log.e("D ", "xxhdpi");
                LinearLayout.LayoutParams linlayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (width * 3) / 100);
                linlayoutParams.gravity = Gravity.CENTER;
                linlayoutParams.topMargin = (width * 2) / 100;
                linlayoutParams.bottomMargin = (width * 2) / 100;
                ImgStarts.setLayoutParams(linlayoutParams);
                ImgStarts.setAdjustViewBounds(true);
            } else if (density >= 2.0) {
                Log.e("D ", "xhdpi");
                LinearLayout.LayoutParams linlayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (width * 3) / 100);
                linlayoutParams.gravity = Gravity.CENTER;
                linlayoutParams.topMargin = (width * 2) / 100;
                linlayoutParams.bottomMargin = (width * 2) / 100;
                ImgStarts.setLayoutParams(linlayoutParams);
                ImgStarts.setAdjustViewBounds(true);
            } else if (density >= 1.5 && density < 2.0) {
                Log.e("D ", "hdpi");
                LinearLayout.LayoutParams linlayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (width * 3) / 100);
                linlayoutParams.gravity = Gravity.CENTER;
                linlayoutParams.topMargin = (width * 2) / 100;
                linlayoutParams.bottomMargin = (width * 2) / 100;
                ImgStarts.setLayoutParams(linlayoutParams);
                ImgStarts.setAdjustViewBounds(true);
            } else if (density >= 1.0 && density < 1.5) {
                Log.e("D ", "mdpi");
                LinearLayout.LayoutParams linlayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (width * 3) / 100);
                linlayoutParams.gravity = Gravity.CENTER;
                linlayoutParams.topMargin = (width * 2) / 100;
                linlayoutParams.bottomMargin = (width * 2) / 100;
                ImgStarts.setLayoutParams(linlayoutParams);
                ImgStarts.setAdjustViewBounds(true);
            }
        }

        @Override
        public void onViewDetachedFromWindow(MyViewHolder holder) {
            super.onViewDetachedFromWindow(holder);
            // Stops any animation still running on a row as it leaves the screen, so a recycled
            // view is not shown mid-animation when it is bound again.
            holder.itemView.clearAnimation();
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.d20_popular_adapter1, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {

            try {
                // The star bitmap is decoded from assets again on every bind, once for each row.
                holder.ImgStarts.setImageBitmap(CommonArray.getBitmapFromAsset(context, "d20/8.webp"));

                // Falls back to getLogo when the primary logo name is empty. Either name is
                // appended to CommonArray.ImageURl to form the load address, and ad1 shows while
                // loading and on failure. A null primary logo throws here and is caught below,
                // which leaves the row partly bound.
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




                // The click uses the position captured at bind time, which stays correct only
                // while the list is not changed without rebinding.
                holder.LL_Main.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Both calls receive the tapped entry's id and package name, and
                        // UpdateViews is started before getApp.
                        new CommonArray.UpdateViews(arrayList.get(position).getAId(), arrayList.get(position).getPackageName(), context).execute();
                        CommonArray.getApp(context, arrayList.get(position).getPackageName());
                    }
                });

            } catch (Exception E) {
                // A failure while binding is only printed, so any part not yet set keeps what the
                // recycled view last showed.
                E.printStackTrace();
            }

        }

        @Override
        public int getItemCount() {
            return arrayList.size();
        }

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

                // Sizing runs once per holder, not on each bind. The logo view is a square a
                // quarter of the screen width, so 1080 px gives 270 x 270 with 10 px margins and
                // vertical padding.
                SetLayouts(ImgStarts);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((width / 4), (width / 4));

                layoutParams.topMargin = width / 100;
                layoutParams.bottomMargin = width / 100;
                layoutParams.gravity = Gravity.CENTER;

                ImgPopularTheme.setLayoutParams(layoutParams);
                ImgPopularTheme.setAdjustViewBounds(true);
                ImgPopularTheme.setPadding(0, width / 100, 0, width / 100);


            }
        }
    }

}
