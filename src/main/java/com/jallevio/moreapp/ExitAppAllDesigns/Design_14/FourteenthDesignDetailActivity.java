/*
 * Builds a screen of two horizontal carousels of app entries read through OurAppDatabaseAdapter:
 * the top row uses getAllDataWithHotApps and the trending row uses getAllDataWithHotAppsRandom100.
 * onCreate fills both lists and reads the screen width, then findControls looks up views, lets
 * SetLayouts push the content panel down by a share of that width, and attaches one adapter per
 * RecyclerView. Both adapters size each card to half the screen width, give the first card extra
 * left margin, and load a logo with Glide. Tapping a card starts a CommonArray.UpdateViews task
 * and calls CommonArray.getApp with the entry's package name.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_14;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public class FourteenthDesignDetailActivity extends AppCompatActivity {
    RecyclerView recyclerView_Top, recyclerView_Trending;
    LinearLayout LL_MainBack;
    /**
     * allHotAppDataBens feeds the top carousel and allHotAppDataBens1 the trending one; the
     * adapters are handed these same list objects.
     */
    ArrayList<AllHotAppDataBens> allHotAppDataBens, allHotAppDataBens1;
    /**
     * Screen width in pixels, set in onCreate before findControls runs, because SetLayouts reads
     * it to compute the panel's top margin.
     */
    int width;
    OurAppDatabaseAdapter databaseAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fourteenth_design_detail);

        // Both lists are created empty and filled with addAll, so an empty query result simply
        // yields a carousel with no items.
        allHotAppDataBens = new ArrayList<>();
        allHotAppDataBens1 = new ArrayList<>();
        databaseAdapter = new OurAppDatabaseAdapter(FourteenthDesignDetailActivity.this);
        allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotApps());
        allHotAppDataBens1.addAll(databaseAdapter.getAllDataWithHotAppsRandom100());

        Display display = getWindowManager().getDefaultDisplay();
        // Display.getWidth returns the default display's width in pixels, for example 1080 on a
        // 1080x1920 screen.
        width = display.getWidth();

        // Must follow the width assignment; called earlier, width would still be 0 and SetLayouts
        // would set a top margin of 0.
        findControls();

    }

    /**
     * Looks up the views, applies the density-based panel layout, sets the background image, then
     * wires each RecyclerView to a horizontal layout manager and its adapter.
     */
    private void findControls() {
        recyclerView_Top = (RecyclerView) findViewById(R.id.recyclerView_Top);
        recyclerView_Trending = (RecyclerView) findViewById(R.id.recyclerView_Trending);
        LL_MainBack = (LinearLayout) findViewById(R.id.LL_MainBack);
        ImageView ImgBack = (ImageView) findViewById(R.id.ImgBack);

        // Runs after LL_MainBack is found, since SetLayouts sets layout params on it and would
        // throw a NullPointerException on a null view.
        SetLayouts();

        // The background bitmap is loaded from the app's assets folder, not from the network.
        ImgBack.setImageBitmap(CommonArray.getBitmapFromAsset(FourteenthDesignDetailActivity.this, "d14/1.webp"));

        // Each RecyclerView gets its own LinearLayoutManager because one layout manager can only
        // be attached to a single RecyclerView.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(FourteenthDesignDetailActivity.this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView_Top.setLayoutManager(linearLayoutManager);
        TopThemeAdapter topThemeAdapter = new TopThemeAdapter(allHotAppDataBens, FourteenthDesignDetailActivity.this);
        recyclerView_Top.setAdapter(topThemeAdapter);


        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(FourteenthDesignDetailActivity.this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView_Trending.setLayoutManager(linearLayoutManager1);
        TrendingThemeAdapter trendingThemeAdapter = new TrendingThemeAdapter(allHotAppDataBens1, FourteenthDesignDetailActivity.this);
        recyclerView_Trending.setAdapter(trendingThemeAdapter);
    }


    /**
     * Binds the hot-app list into half-width cards, inflating the same d14_popular_adapter layout
     * as the trending adapter.
     */
    public class TopThemeAdapter extends RecyclerView.Adapter<TopThemeAdapter.MyViewHolder> {
        Context context;
        ArrayList<AllHotAppDataBens> arrayList;
        /**
         * Holds its own copy of the screen width read from the context's display; MyViewHolder
         * uses this field, not the activity's.
         */
        int width;

        public TopThemeAdapter(ArrayList<AllHotAppDataBens> horizontalList, Context context) {
            this.arrayList = horizontalList;
            this.context = context;
            // The context must be an Activity or this cast throws ClassCastException; findControls
            // always passes the activity itself.
            Activity activity = (Activity) context;
            Display display = activity.getWindowManager().getDefaultDisplay();
            width = display.getWidth();
        }

        @Override
        public void onViewDetachedFromWindow(MyViewHolder holder) {
            super.onViewDetachedFromWindow(holder);
            // Stops any animation still running on a card once it scrolls off, so a recycled view
            // does not carry it into a new position.
            holder.itemView.clearAnimation();
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.d14_popular_adapter, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            try {

                // Only the first card gets left margins so the row does not start flush with the
                // screen edge; with width 1080 the card is 540 px wide, imgback gets 1080*3/100 =
                // 32 px (integer division drops .4) and LL_Main gets 21 px.
                if (position == 0) {
                    FrameLayout.LayoutParams LLLogoL = new FrameLayout.LayoutParams((width * 50) / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
                    LLLogoL.leftMargin = (width * 3) / 100;
                    holder.imgback.setLayoutParams(LLLogoL);

                    FrameLayout.LayoutParams LLLogoL1 = new FrameLayout.LayoutParams((width * 50) / 100, ViewGroup.LayoutParams.MATCH_PARENT);
                    LLLogoL1.gravity = Gravity.CENTER;
                    LLLogoL1.leftMargin = (width * 2) / 100;
                    holder.LL_Main.setLayoutParams(LLLogoL1);
                } else {
                    // Holders are recycled, so a holder that once showed position 0 would keep its
                    // extra margins; re-applying the stored default params resets it.
                    holder.imgback.setLayoutParams(holder.defaultBackParams);
                    holder.LL_Main.setLayoutParams(holder.defaultMainParams);
                }

                holder.imgback.setAdjustViewBounds(true);

                holder.ImgView.setImageBitmap(CommonArray.getBitmapFromAsset(context, "d14/7.webp"));
                // An empty primary logo falls back to getLogo; if getPrimaryLogos returns null,
                // equals throws, the catch below logs it, and the card keeps whatever the recycled
                // holder showed before.
                if (arrayList.get(position).getPrimaryLogos().equals("")) {
                    // Both branches prefix the file name with CommonArray.ImageURl and show the
                    // ad1 drawable while loading and on a failed load.
                    Glide.with(context)
                            .asBitmap()
                            .load(CommonArray.ImageURl + arrayList.get(position).getLogo())
                            .apply(new RequestOptions()
                                    .placeholder(R.drawable.ad1)
                                    .error(R.drawable.ad1)).into(holder.ImgPopularTheme);
                } else {
                    Glide.with(context)
                            .asBitmap()
                            .load(CommonArray.ImageURl + arrayList.get(position).getPrimaryLogos())
                            .apply(new RequestOptions()
                                    .placeholder(R.drawable.ad1)
                                    .error(R.drawable.ad1)).into(holder.ImgPopularTheme);
                }
                holder.txtAppName.setText(arrayList.get(position).getAppName());
                // The listener captures the bind-time position and reads the entry from arrayList
                // when clicked, so it relies on the list not changing between bind and click.
                holder.LL_Main.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        new CommonArray.UpdateViews(arrayList.get(position).getAId(), arrayList.get(position).getPackageName(), context).execute();
                        CommonArray.getApp(context, arrayList.get(position).getPackageName());
                    }
                });


            } catch (Exception E) {
                // Any exception during binding only prints its stack trace; steps after the
                // failing one are skipped for that card.
                E.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            // The row length equals the list size; the list is created in onCreate and never null
            // here.
            return arrayList.size();
        }

        /**
         * Caches the card's child views and the default layout params built once per holder, so
         * binding reuses them instead of allocating new ones for every non-first position.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView imgback, ImgPopularTheme, ImgView;
            TextView txtAppName, txtInstall;
            LinearLayout LL_Main;
            ViewGroup.LayoutParams defaultBackParams, defaultMainParams;

            public MyViewHolder(View view) {
                super(view);

                imgback = (ImageView) view.findViewById(R.id.imgback);
                ImgPopularTheme = (ImageView) view.findViewById(R.id.ImgPopularTheme);
                ImgView = (ImageView) view.findViewById(R.id.ImgView);
                txtAppName = (TextView) view.findViewById(R.id.txtAppName);
                txtInstall = (TextView) view.findViewById(R.id.txtInstall);
                LL_Main = (LinearLayout) view.findViewById(R.id.LL_Main);

                // Half the screen width with integer arithmetic, e.g. 1080*50/100 = 540 px;
                // WRAP_CONTENT lets the height follow the image, helped by setAdjustViewBounds
                // below.
                FrameLayout.LayoutParams LLLogoL = new FrameLayout.LayoutParams((width * 50) / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
                imgback.setLayoutParams(LLLogoL);

                FrameLayout.LayoutParams LLLogoL1 = new FrameLayout.LayoutParams((width * 50) / 100, ViewGroup.LayoutParams.MATCH_PARENT);
                LLLogoL1.gravity = Gravity.CENTER;
                LL_Main.setLayoutParams(LLLogoL1);
                // Keeping these exact objects lets onBindViewHolder restore a margin-free layout
                // for any position other than 0.
                defaultBackParams = LLLogoL;
                defaultMainParams = LLLogoL1;
                imgback.setAdjustViewBounds(true);
            }
        }
    }


    /**
     * Same card layout, sizing and click behaviour as TopThemeAdapter, bound to the random list,
     * with the app name also set to scroll as a marquee.
     */
    public class TrendingThemeAdapter extends RecyclerView.Adapter<TrendingThemeAdapter.MyViewHolder> {
        Context context;
        ArrayList<AllHotAppDataBens> arrayList;

        int width;

        public TrendingThemeAdapter(ArrayList<AllHotAppDataBens> horizontalList, Context context) {
            this.arrayList = horizontalList;
            this.context = context;
            Activity activity = (Activity) context;
            Display display = activity.getWindowManager().getDefaultDisplay();
            // Width is re-read from the display here, so both adapters and the activity agree as
            // long as the display does not change size.
            width = display.getWidth();
        }

        @Override
        public void onViewDetachedFromWindow(MyViewHolder holder) {
            super.onViewDetachedFromWindow(holder);
            holder.itemView.clearAnimation();
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.d14_popular_adapter, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            try {


                // Identical first-card rule to the top row: position 0 gets 3% and 2% of the width
                // as left margins, others get the holder's defaults.
                if (position == 0) {
                    FrameLayout.LayoutParams LLLogoL = new FrameLayout.LayoutParams((width * 50) / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
                    LLLogoL.leftMargin = (width * 3) / 100;
                    holder.imgback.setLayoutParams(LLLogoL);

                    FrameLayout.LayoutParams LLLogoL1 = new FrameLayout.LayoutParams((width * 50) / 100, ViewGroup.LayoutParams.MATCH_PARENT);
                    LLLogoL1.gravity = Gravity.CENTER;
                    LLLogoL1.leftMargin = (width * 2) / 100;
                    holder.LL_Main.setLayoutParams(LLLogoL1);
                } else {
                    holder.imgback.setLayoutParams(holder.defaultBackParams);
                    holder.LL_Main.setLayoutParams(holder.defaultMainParams);
                }
                holder.imgback.setAdjustViewBounds(true);

                // A marquee only scrolls while the TextView is selected, which is why
                // setSelected(true) follows; long names scroll instead of being cut off.
                holder.txtAppName.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                holder.txtAppName.setSelected(true);

                // The same asset bitmap is drawn on every card regardless of the entry.
                holder.ImgView.setImageBitmap(CommonArray.getBitmapFromAsset(context, "d14/7.webp"));

                if (arrayList.get(position).getPrimaryLogos().equals("")) {
                    Glide.with(context)
                            .asBitmap()
                            .load(CommonArray.ImageURl + arrayList.get(position).getLogo())
                            .apply(new RequestOptions()
                                    .placeholder(R.drawable.ad1)
                                    .error(R.drawable.ad1)).into(holder.ImgPopularTheme);
                } else {
                    Glide.with(context)
                            .asBitmap()
                            .load(CommonArray.ImageURl + arrayList.get(position).getPrimaryLogos())
                            .apply(new RequestOptions()
                                    .placeholder(R.drawable.ad1)
                                    .error(R.drawable.ad1)).into(holder.ImgPopularTheme);
                }

                holder.txtAppName.setText(arrayList.get(position).getAppName());
                holder.LL_Main.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Both calls use the entry's package name; the UpdateViews task is started
                        // with execute before getApp is called.
                        new CommonArray.UpdateViews(arrayList.get(position).getAId(), arrayList.get(position).getPackageName(), context).execute();
                        CommonArray.getApp(context, arrayList.get(position).getPackageName());
                    }
                });
            } catch (Exception E) {
                // Failures are logged and swallowed so one bad entry does not stop the
                // RecyclerView from laying out the rest.
                E.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            return arrayList.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView imgback, ImgPopularTheme, ImgView;
            TextView txtAppName, txtInstall;
            LinearLayout LL_Main;
            ViewGroup.LayoutParams defaultBackParams, defaultMainParams;

            public MyViewHolder(View view) {
                super(view);

                imgback = (ImageView) view.findViewById(R.id.imgback);
                ImgPopularTheme = (ImageView) view.findViewById(R.id.ImgPopularTheme);
                ImgView = (ImageView) view.findViewById(R.id.ImgView);
                txtAppName = (TextView) view.findViewById(R.id.txtAppName);
                txtInstall = (TextView) view.findViewById(R.id.txtInstall);
                LL_Main = (LinearLayout) view.findViewById(R.id.LL_Main);

                // Built from this adapter's width field, available here because MyViewHolder is an
                // inner class of the adapter.
                FrameLayout.LayoutParams LLLogoL = new FrameLayout.LayoutParams((width * 50) / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
                imgback.setLayoutParams(LLLogoL);

                FrameLayout.LayoutParams LLLogoL1 = new FrameLayout.LayoutParams((width * 50) / 100, ViewGroup.LayoutParams.MATCH_PARENT);
                LLLogoL1.gravity = Gravity.CENTER;
                LL_Main.setLayoutParams(LLLogoL1);
                defaultBackParams = LLLogoL;
                defaultMainParams = LLLogoL1;
                imgback.setAdjustViewBounds(true);
            }
        }
    }

    /**
     * Positions LL_MainBack below the header area by setting its top margin as a share of the
     * screen width, chosen by display density.
     */
    private void SetLayouts() {

        // Density is the scale relative to a 160 dpi baseline, e.g. 3.0 on a 480 dpi screen.
        double m = getResources().getDisplayMetrics().density;// screen density scale factor

        // Every density of 1.5 or more gives a 70% margin (width 1080 gives 756 px); 1.0 up to 1.5
        // gives 50% (width 320 gives 160 px); below 1.0 no branch runs and the panel keeps the
        // params from the layout file.
        if (m >= 4.0) {
            // Logs the density bucket name at error level, so it shows even when lower log levels
            // are filtered.
            Log.e("D ", "xxxhdpi");
            RelativeLayout.LayoutParams LLMainBack = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            LLMainBack.topMargin = (width * 70) / 100;
            LL_MainBack.setLayoutParams(LLMainBack);
        } else if (m >= 3.0 && m < 4.0) {
            Log.e("D ", "xxhdpi");
            RelativeLayout.LayoutParams LLMainBack = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            LLMainBack.topMargin = (width * 70) / 100;
            LL_MainBack.setLayoutParams(LLMainBack);

        } else if (m >= 2.0) {
            Log.e("D ", "xhdpi");
            RelativeLayout.LayoutParams LLMainBack = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            LLMainBack.topMargin = (width * 70) / 100;
            LL_MainBack.setLayoutParams(LLMainBack);
        } else if (m >= 1.5 && m < 2.0) {
            Log.e("D ", "hdpi");
            RelativeLayout.LayoutParams LLMainBack = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            LLMainBack.topMargin = (width * 70) / 100;
            LL_MainBack.setLayoutParams(LLMainBack);
        } else if (m >= 1.0 && m < 1.5) {
            Log.e("D ", "mdpi");
            RelativeLayout.LayoutParams LLMainBack = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // The only branch with a smaller share, giving low-density screens a shorter gap above
            // the panel.
            LLMainBack.topMargin = (width * 50) / 100;
            LL_MainBack.setLayoutParams(LLMainBack);
        }
    }
}
