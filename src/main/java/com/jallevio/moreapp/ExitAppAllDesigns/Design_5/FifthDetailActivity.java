/*
 * Shows a grid of apps read from OurAppDatabaseAdapter, with both the set of apps and the look
 * chosen by the string in CommonArray.D2BottomMenu. onCreate loads the list for that string and
 * sets the heading to it. It then calls findControls, which uses a three-column grid with
 * TrendingThemeAdapter for "Top 10" and "New Release" and a two-column grid with D5DetailAdapter
 * for anything else. Both adapters read the list the activity filled and load each logo with Glide
 * from CommonArray.ImageURl. A tap on a row passes the app's id and package to
 * CommonArray.UpdateViews and its package to CommonArray.getApp.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_5;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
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

public class FifthDetailActivity extends AppCompatActivity {
    RecyclerView recyclerView_cat;
    OurAppDatabaseAdapter databaseAdapter;
    /**
     * Filled in onCreate before findControls runs, because the adapter created there keeps this
     * same list object rather than a copy of its contents.
     */
    ArrayList<AllHotAppDataBens> allHotAppDataBens;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_fifth_detail);

        databaseAdapter = new OurAppDatabaseAdapter(this);


        allHotAppDataBens = new ArrayList<>();
        // Each menu string maps to one query: "Top 10" to getAllDataWithHotAppsRandom10, "New
        // Release" to getAllDataWithHotAppsRandom35 and "Trending" to
        // getAllDataWithHotAppsRandom20. Any other string falls through to
        // getAllDataWithHotAppsRandom50.
        if (CommonArray.D2BottomMenu.equals("Top 10")) {
            allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotAppsRandom10());
        } else if (CommonArray.D2BottomMenu.equals("New Release")) {
            allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotAppsRandom35());
        } else if (CommonArray.D2BottomMenu.equals("Trending")) {
            allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotAppsRandom20());
        } else {
            allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotAppsRandom50());
        }
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // The action bar's own title is hidden and blanked, so only txtTitle, set from the same
        // menu string, shows the heading. These getSupportActionBar calls rely on the toolbar
        // installed just above.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setTitleTextColor(Color.parseColor("#646c7a"));
        TextView txtTitle = findViewById(R.id.txtTitle);
        txtTitle.setText(CommonArray.D2BottomMenu);
        toolbar.setSubtitle("");
        toolbar.setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        findControls();

        // The toolbar's up arrow goes through the same path as the system back key.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void findControls() {
        recyclerView_cat = (RecyclerView) findViewById(R.id.recyclerView_cat);

        // "Trending" is not listed here, so it gets the two-column D5DetailAdapter layout along
        // with every other unknown value.
        if (CommonArray.D2BottomMenu.equals("Top 10")
                || CommonArray.D2BottomMenu.equals("New Release")) {
            GridLayoutManager linearLayoutManager = new GridLayoutManager(this, 3);
            recyclerView_cat.setLayoutManager(linearLayoutManager);
            TrendingThemeAdapter moreAppBannerAdapter = new TrendingThemeAdapter(allHotAppDataBens, this);
            recyclerView_cat.setAdapter(moreAppBannerAdapter);
        } else {
            GridLayoutManager linearLayoutManager = new GridLayoutManager(this, 2);
            recyclerView_cat.setLayoutManager(linearLayoutManager);
            D5DetailAdapter moreAppBannerAdapter = new D5DetailAdapter(allHotAppDataBens, this);
            recyclerView_cat.setAdapter(moreAppBannerAdapter);
        }
    }

    /**
     * Row adapter showing an icon, a name and a scrolling short description over a background
     * image from the d5/detail asset list. Rows have no fixed background: the counter cnt advances
     * on every bind, so the image a row gets depends on the order of binding, not on its position.
     */
    public class D5DetailAdapter extends RecyclerView.Adapter<D5DetailAdapter.MyViewHolder> {
        ArrayList<AllHotAppDataBens> arrayList;
        Context context;
        int width;
        ArrayList<String> arrayListBack;
        /**
         * Index into arrayListBack of the last background used. It is advanced before use, so with
         * three images the binds use indexes 1, 2, 0, 1 and so on.
         */
        int cnt = 0;

        public class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView imgAppIcon, ImgBack;
            TextView txtAppName, txtAppDesc, txtInstall;
            LinearLayout LL_Main;
            RelativeLayout cardView;

            public MyViewHolder(View view) {
                super(view);
                ImgBack = (ImageView) view.findViewById(R.id.ImgBack);
                imgAppIcon = (ImageView) view.findViewById(R.id.ImgPopularTheme);
                txtAppName = (TextView) view.findViewById(R.id.txtAppName);
                txtAppDesc = (TextView) view.findViewById(R.id.txtAppDesc);
                txtInstall = (TextView) view.findViewById(R.id.txtInstall);
                LL_Main = (LinearLayout) view.findViewById(R.id.LL_Main);
                cardView = (RelativeLayout) view.findViewById(R.id.cardView);
            }
        }

        public D5DetailAdapter(ArrayList<AllHotAppDataBens> horizontalList, Context context) {
            this.arrayList = horizontalList;
            this.context = context;
            // The context must be an Activity, because it is cast here to read the screen width.
            // Any other Context throws ClassCastException.
            Activity activ = (Activity) context;
            Display display = activ.getWindowManager().getDefaultDisplay();
            width = display.getWidth();
            arrayListBack = new ArrayList<>();
            // GetArrayFromAssets lists the entries under the d5/detail asset path, and each entry
            // is later passed to getBitmapFromAsset.
            arrayListBack.addAll(CommonArray.GetArrayFromAssets(context, "d5/detail"));
        }

        @Override
        public D5DetailAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.d5_detail_adapter, parent, false);

            return new D5DetailAdapter.MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {

            try {
                // Marquee scrolling runs only while the TextView is selected, so setSelected(true)
                // is what starts the description moving.
                holder.txtAppDesc.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                holder.txtAppDesc.setSelected(true);

                // cycle through the background images for each bound item
                if (cnt == (arrayListBack.size() - 1)) {
                    cnt = 0;
                } else cnt++;

                // With an empty asset list, size()-1 is -1, so the counter moves to 1 and get(1)
                // throws. The catch below then skips the rest of this row's binding.
                holder.ImgBack.setImageBitmap(CommonArray.getBitmapFromAsset(context, arrayListBack.get(cnt)));

                // The primary logo is preferred, and an empty string falls back to getLogo. Either
                // name is appended to CommonArray.ImageURl, and ad1 is shown while loading and if
                // the load fails.
                if (arrayList.get(position).getPrimaryLogos().equals("")) {
                    Glide.with(context)
                            .asBitmap()
                            .load(CommonArray.ImageURl + arrayList.get(position).getLogo())
                            .apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1))
                            .into(holder.imgAppIcon);
                } else {
                    Glide.with(context)
                            .asBitmap()
                            .load(CommonArray.ImageURl + arrayList.get(position).getPrimaryLogos())
                            .apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1))
                            .into(holder.imgAppIcon);
                }

                holder.txtAppName.setText(arrayList.get(position).getAppName());
                holder.txtAppDesc.setText(arrayList.get(position).getShortDiscription());


                // The listener captures the position from this bind. A recycled view is bound
                // again, and each bind replaces the listener.
                holder.LL_Main.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new CommonArray.UpdateViews(arrayList.get(position).getAId(), arrayList.get(position).getPackageName(), context).execute();

                        CommonArray.getApp(context, arrayList.get(position).getPackageName());
                    }
                });

            } catch (Exception E) {
                // Any exception while binding is only printed. Views set before the exception keep
                // their new values, and the rest keep what the recycled holder last showed.
                E.printStackTrace();
            }

        }

        @Override
        public int getItemCount() {
            return arrayList.size();
        }
    }

    /**
     * Adapter showing only a square icon and a name. The icon size is computed inside MyViewHolder
     * from this adapter's width field, so the constructor must set width before RecyclerView asks
     * for holders.
     */
    public class TrendingThemeAdapter extends RecyclerView.Adapter<TrendingThemeAdapter.MyViewHolder> {
        ArrayList<AllHotAppDataBens> arrayList;
        Context context;
        int width;

        @Override
        public void onViewDetachedFromWindow(MyViewHolder holder) {
            super.onViewDetachedFromWindow(holder);
            // Clearing the animation when the view leaves the window keeps a running animation
            // from carrying over when the view is reused.
            holder.itemView.clearAnimation();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView ImgPopularTheme;
            TextView txtAppName;
            LinearLayout LL_Main;

            public MyViewHolder(View view) {
                super(view);
                ImgPopularTheme = (ImageView) view.findViewById(R.id.ImgPopularTheme);
                txtAppName = (TextView) view.findViewById(R.id.txtAppName);
                LL_Main = (LinearLayout) view.findViewById(R.id.LL_Main);
                // The icon is a square a quarter of the screen width, with margins and vertical
                // padding of one hundredth of it. On a 1080-pixel screen that is 270 by 270, with
                // 10-pixel margins and padding, because integer division drops remainders.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width / 4, width / 4);
                params.topMargin = width / 100;
                params.bottomMargin = width / 100;
                params.gravity = Gravity.CENTER;
                ImgPopularTheme.setLayoutParams(params);
                ImgPopularTheme.setAdjustViewBounds(true);
                ImgPopularTheme.setPadding(0, width / 100, 0, width / 100);
            }
        }

        public TrendingThemeAdapter(ArrayList<AllHotAppDataBens> horizontalList, Context context) {
            this.arrayList = horizontalList;
            this.context = context;
            Activity activ = (Activity) context;
            Display display = activ.getWindowManager().getDefaultDisplay();
            width = display.getWidth();
        }

        @Override
        public TrendingThemeAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.d5_popular_adapter1, parent, false);

            return new TrendingThemeAdapter.MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {

            try {

                // Same logo choice as in D5DetailAdapter: the primary logo when it is not empty,
                // otherwise getLogo.
                if (arrayList.get(position).getPrimaryLogos().equals("")) {
                    Glide.with(context)
                            .asBitmap()
                            .load(CommonArray.ImageURl + arrayList.get(position).getLogo())
                            .apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1))
                            .into(holder.ImgPopularTheme);
                } else {
                    Glide.with(context)
                            .asBitmap()
                            .load(CommonArray.ImageURl + arrayList.get(position).getPrimaryLogos())
                            .apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1))
                            .into(holder.ImgPopularTheme);
                }

                holder.txtAppName.setText(arrayList.get(position).getAppName());

                holder.LL_Main.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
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
            return arrayList.size();
        }
    }
}
