/*
 * Shows a three-column grid of app records loaded from the local database by tag, over a
 * background image read from assets, under a toolbar whose back arrow closes the screen. onCreate
 * fills the record list before findControls runs, because findControls hands that same list object
 * to the adapter. The adapter reads the screen width once when it is built and sizes each cell's
 * images as fractions of it. Tapping a cell starts a CommonArray.UpdateViews task for that record
 * and then passes its package name to CommonArray.getApp.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_7;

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

public class SeventhTagDetailActivity extends AppCompatActivity {

    RecyclerView recyclerView_cat;
    OurAppDatabaseAdapter databaseAdapter;
    ArrayList<AllHotAppDataBens> allHotAppDataBens;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_design_seventh_tag);
        databaseAdapter = new OurAppDatabaseAdapter(this);
        allHotAppDataBens = new ArrayList<>();
        // Must run before findControls, because the adapter keeps a reference to this list rather
        // than a copy.
        allHotAppDataBens.addAll(databaseAdapter.getAllRecordByTag(CommonArray.D4CatName));
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The built-in title is hidden and the toolbar title and subtitle are blanked below, so
        // only txtTitle shows text.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        TextView txtTitle = (TextView) findViewById(R.id.txtTitle);
        txtTitle.setText(CommonArray.D2BottomMenu);
        toolbar.setSubtitle("");
        toolbar.setTitle("");
        // Shows the up arrow; its click is handled by the navigation listener set below, which
        // calls onBackPressed.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Runs after setContentView and after the list is filled, since it looks up views and
        // builds the adapter from allHotAppDataBens.
        findControls();

        //Listeners
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void findControls() {

        ImageView ImgBack = (ImageView)findViewById(R.id.ImgBack);
        // The background image is decoded from the asset file on each creation of this screen.
        recyclerView_cat = (RecyclerView)findViewById(R.id.recyclerView_cat);

        //Set background
        ImgBack.setImageBitmap(CommonArray.getBitmapFromAsset(this,"d7/bg.webp"));

        //Set Recycler View
        GridLayoutManager linearLayoutManager = new GridLayoutManager(this,3);
        // The grid has a span count of 3, so every row holds up to three cells.
        recyclerView_cat.setLayoutManager(linearLayoutManager);
        TrendingThemeAdapter moreAppBannerAdapter = new TrendingThemeAdapter(allHotAppDataBens,this);
        recyclerView_cat.setAdapter(moreAppBannerAdapter);

    }

    //Trending Theme Adapter
    public class TrendingThemeAdapter extends RecyclerView.Adapter<TrendingThemeAdapter.MyViewHolder> {
        Context context;
        ArrayList<AllHotAppDataBens> arrayList;
        int width;

        /**
         * The list is kept by reference, so later changes to it show only after the adapter is
         * notified.
         */
        public TrendingThemeAdapter(ArrayList<AllHotAppDataBens> horizontalList, Context context) {
            this.arrayList = horizontalList;
            this.context = context;
            // The context must be an Activity, or this cast throws ClassCastException.
            Activity activity = (Activity) context;
            Display display = activity.getWindowManager().getDefaultDisplay();
            // Width in pixels of the default display, read once here and used by every holder
            // built later.
            width = display.getWidth();
        }

        /**
         * Every density branch applies the same params: height 3% of width, top and bottom margins
         * 2% of width, centered. With width 1080 the height is 3240/100 = 32 px and each margin
         * 2160/100 = 21 px. A density below 1.0 matches no branch, so the view keeps the params
         * from the XML layout.
         */
        private void SetLayouts(ImageView ImgStarts) {
            double density = getResources().getDisplayMetrics().density;
            // Branches are checked from highest density down, and only the first match runs; each
            // writes its bucket name to the error log.
            if (density >= 4.0) {
                Log.e("D ", "xxxhdpi");
                // xxxhdpi
                LinearLayout.LayoutParams linlayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width * 3 / 100);
                linlayoutParams.gravity = Gravity.CENTER;
                linlayoutParams.topMargin = (width * 2) / 100;
                linlayoutParams.bottomMargin = (width * 2) / 100;
                ImgStarts.setLayoutParams(linlayoutParams);
                ImgStarts.setAdjustViewBounds(true);
            } else if (density >= 3.0 && density < 4.0) {
                // xxhdpi
                Log.e("D ", "xxhdpi");
                LinearLayout.LayoutParams linlayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width * 3 / 100);
                linlayoutParams.gravity = Gravity.CENTER;
                linlayoutParams.topMargin = (width * 2) / 100;
                linlayoutParams.bottomMargin = (width * 2) / 100;
                ImgStarts.setLayoutParams(linlayoutParams);
                ImgStarts.setAdjustViewBounds(true);
            } else if (density >= 2.0) {
                Log.e("D ", "xhdpi");
                // xhdpi
                LinearLayout.LayoutParams linlayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width * 3 / 100);
                linlayoutParams.gravity = Gravity.CENTER;
                linlayoutParams.topMargin = (width * 2) / 100;
                linlayoutParams.bottomMargin = (width * 2) / 100;
                ImgStarts.setLayoutParams(linlayoutParams);
                ImgStarts.setAdjustViewBounds(true);
            } else if (density >= 1.5 && density < 2.0) {
                // hdpi
                Log.e("D ", "hdpi");
                LinearLayout.LayoutParams linlayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width * 3 / 100);
                linlayoutParams.gravity = Gravity.CENTER;
                linlayoutParams.topMargin = (width * 2) / 100;
                linlayoutParams.bottomMargin = (width * 2) / 100;
                ImgStarts.setLayoutParams(linlayoutParams);
                ImgStarts.setAdjustViewBounds(true);
            } else if (density >= 1.0 && density < 1.5) {
                // mdpi
                Log.e("D ", "mdpi");
                LinearLayout.LayoutParams linlayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width * 3 / 100);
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
            // Stops any animation still running on the row when it leaves the window.
            holder.itemView.clearAnimation();
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView attaches the row itself.
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.d20_popular_adapter1, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            try {
                // The star image is decoded from assets on every bind, not once per holder.
                holder.ImgStarts.setImageBitmap(CommonArray.getBitmapFromAsset(context, "d20/8.webp"));

                // An empty primary logo falls back to the plain logo; both are appended to
                // CommonArray.ImageURl, and ad1 shows while loading and on failure. A null primary
                // logo throws here, and the catch below then skips the name and listener for this
                // row.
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
                // The listener captures the position this row was bound at; a later bind replaces
                // it.
                holder.LL_Main.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The view-count task is started before getApp is called with the same
                        // package name.
                        new CommonArray.UpdateViews(arrayList.get(position).getAId(),arrayList.get(position).getPackageName(),context).execute();
                        CommonArray.getApp(context,arrayList.get(position).getPackageName());
                    }
                });

            } catch (Exception E) {
                // Any failure while binding is only printed, so the row stays partly bound.
                E.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            // One cell per record, so an empty list shows an empty grid.
            return arrayList.size();
        }

        /**
         * The view lookups and sizing happen once per inflated row here, not on each bind.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView ImgStarts, ImgPopularTheme;
            TextView txtAppName;
            LinearLayout LL_Main;

            public MyViewHolder(View view) {
                super(view);
                ImgStarts = (ImageView) view.findViewById(R.id.ImgStarts);
                ImgPopularTheme = (ImageView) view.findViewById(R.id.ImgPopularTheme);
                txtAppName = (TextView) view.findViewById(R.id.txtAppName);
                LL_Main = (LinearLayout) view.findViewById(R.id.LL_Main);

                SetLayouts(ImgStarts);

                // The app image is a square a quarter of the width wide, with margins and padding
                // of 1% of the width. With width 1080 it is 270 by 270 px with 10 px margins and
                // padding.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width / 4, width / 4);
                layoutParams.topMargin = width/100;
                layoutParams.bottomMargin = width/100;
                layoutParams.gravity = Gravity.CENTER;
                ImgPopularTheme.setLayoutParams(layoutParams);
                ImgPopularTheme.setAdjustViewBounds(true);
                ImgPopularTheme.setPadding(0,width / 100,0, width / 100);

            }
        }
    }
}
