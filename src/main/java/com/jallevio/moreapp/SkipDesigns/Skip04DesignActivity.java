/*
 * Builds a skip screen view that lists apps read from a local database in two places, a horizontal
 * row and a three-column grid, plus a Skip text that reports clicks to a registered listener.
 * SkipDesignInit inflates the layout, measures the display width, fills two lists from
 * OurAppDatabaseAdapter, and gives one inner adapter to each RecyclerView before wiring the Skip
 * click. The two inner adapters share the same row layout and binding logic and differ only in how
 * they size each row. All sizes are fractions of the screen width in pixels, so rows scale with
 * the device. SkipDesignInit must run first, because the adapters' star sizing reads the outer
 * activity field it sets.
 */
package com.jallevio.moreapp.SkipDesigns;

import android.app.Activity;
import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

/**
 * A plain object, not an Android component: it keeps the inflated view's pieces and the Skip
 * listener between SkipDesignInit and later clicks, and the caller must place the returned view in
 * its own hierarchy.
 */
public class Skip04DesignActivity {
    Activity activity;
    TextView txtSkip;
    RecyclerView recyclerView_Trending,recyclerView_Recent1;
    /**
     * Display width in pixels, set in SkipDesignInit; each inner adapter measures and keeps its
     * own copy.
     */
    int width;
    OurAppDatabaseAdapter databaseAdapter;
    ArrayList<AllHotAppDataBens> allHotAppDataBens;
    ArrayList<AllHotAppDataBens> allHotAppDataBens1;
    /**
     * Stays null until setOnSkipClickListener is called, and Skip clicks do nothing while it is
     * null.
     */
    private SkipListener.OnSkipListener mOnPositiveListener;

    /**
     * Call once per screen: it stores the activity, finds the views, loads both app lists and
     * attaches the adapters, then returns the root view for the caller to show.
     */
    public View SkipDesignInit(AppCompatActivity mContext) {
        activity = mContext;
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the returned view carries no parent LayoutParams until the
        // caller adds it somewhere.
        View MainMenu = inflater.inflate(R.layout.skip_04_design, null, false);
        Display display = activity.getWindowManager().getDefaultDisplay();
        // Pixel width of the default display, for example 1080 on a 1080-pixel-wide portrait
        // screen; it changes if the device rotates, but it is read only here.
        width = display.getWidth();
        txtSkip = MainMenu.findViewById(R.id.txtSkip);
        recyclerView_Trending = MainMenu.findViewById(R.id.recyclerView_Trending);
        recyclerView_Recent1 = MainMenu.findViewById(R.id.recyclerView_Recent1);
        databaseAdapter = new OurAppDatabaseAdapter(mContext);
        allHotAppDataBens = new ArrayList<>();
        allHotAppDataBens1 = new ArrayList<>();
        // The database results are copied into fresh lists, and the adapters keep references to
        // these lists, not to the database adapter.
        allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotAppsRandom50());
        allHotAppDataBens1.addAll(databaseAdapter.getAllDataWithHotAppsRandom35());

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL,false);
        recyclerView_Trending.setLayoutManager(linearLayoutManager);
        TrendingThemeAdapter moreAppBannerAdapter = new TrendingThemeAdapter(allHotAppDataBens,mContext);
        recyclerView_Trending.setAdapter(moreAppBannerAdapter);

        // Three columns; the grid adapter sizes each cell to a third of the screen width, so the
        // margins make the three cells slightly wider than the row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext,3);
        recyclerView_Recent1.setLayoutManager(gridLayoutManager);
        TrendingGridThemeAdapter trendingGridThemeAdapter = new TrendingGridThemeAdapter(allHotAppDataBens1,mContext);
        recyclerView_Recent1.setAdapter(trendingGridThemeAdapter);

        // Must come after txtSkip is found, since initListener dereferences it.
        initListener();
        return MainMenu;
    }
    /**
     * Returns this so calls can be chained; the listener is read only when Skip is clicked, so it
     * may be set before or after SkipDesignInit.
     */
    public Skip04DesignActivity setOnSkipClickListener(SkipListener.OnSkipListener listener){
        mOnPositiveListener = listener;
        return this;
    }

    private void initListener() {
        txtSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks before a listener is registered are silently ignored.
                if(mOnPositiveListener!=null){
                    mOnPositiveListener.onClick();
                }
            }
        });
    }
    /**
     * Binds app rows in the horizontal list: each row shows a star image, the app logo, its name
     * and a rounded download label, and tapping it records the tap and opens the app by package
     * name.
     */
    public class TrendingThemeAdapter extends RecyclerView.Adapter<TrendingThemeAdapter.MyViewHolder> {

        ArrayList<AllHotAppDataBens> arrayList;
        Context context;
        int width;
        public TrendingThemeAdapter(ArrayList<AllHotAppDataBens> horizontalList, Context context) {
            this.arrayList = horizontalList;
            this.context = context;
            // The context must be an Activity to reach the window manager; any other Context type
            // throws ClassCastException here.
            Activity activity  = (Activity) context;
            Display display = activity.getWindowManager().getDefaultDisplay();
            width = display.getWidth();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView ImgStarts;
            ImageView ImgPopularTheme;
            TextView txtAppName;
            TextView txtDownloads;
            LinearLayout LL_Main;

            public MyViewHolder(View view) {
                super(view);
                ImgStarts = (ImageView) view.findViewById(R.id.ImgStarts);
                ImgPopularTheme = (ImageView) view.findViewById(R.id.ImgPopularTheme);
                txtAppName = (TextView) view.findViewById(R.id.txtAppName);
                txtDownloads = (TextView) view.findViewById(R.id.txtDownloads);
                LL_Main =  view.findViewById(R.id.LL_Main);
                // SetLayouts reads density through the outer activity field, not this adapter's
                // context, so it depends on SkipDesignInit having set that field.
                SetLayouts(ImgStarts);

                // With width 1080, each row is 360 pixels wide with 10-pixel margins on both
                // sides, so about three rows fit on screen at once.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width / 3,  LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.leftMargin = width/100;
                layoutParams.rightMargin = width/100;
                LL_Main.setLayoutParams(layoutParams);

                // The logo is a centered square one fifth of the screen width, 216 by 216 on a
                // 1080-pixel screen.
                FrameLayout.LayoutParams frmlayoutParams = new FrameLayout.LayoutParams(width / 5, width / 5);
                frmlayoutParams.gravity = Gravity.CENTER;
                ImgPopularTheme.setLayoutParams(frmlayoutParams);
                ImgPopularTheme.setAdjustViewBounds(true);


            }
        }
        /**
         * Every branch applies the same star sizing, only the log text differs; density below 1.0
         * matches no branch and the star keeps its layout-file params. With width 1080, integer
         * math gives a height of 3240/100 = 32 and top and bottom margins of 2160/100 = 21.
         */
        private void SetLayouts(ImageView ImgStarts) {
            double xx = activity.getResources().getDisplayMetrics().density;
            if (xx >= 4.0) {
                Log.e("D ", "xxxhdpi");
                LinearLayout.LayoutParams linlayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 3 / 100);
                linlayoutParams.gravity = Gravity.LEFT | Gravity.CENTER;
                linlayoutParams.topMargin = width * 2 / 100;
                linlayoutParams.bottomMargin = width * 2 / 100;
                ImgStarts.setLayoutParams(linlayoutParams);
                ImgStarts.setAdjustViewBounds(true);

            } else if (xx >= 3.0 && xx < 4.0) {
                Log.e("D ", "xxhdpi");
                LinearLayout.LayoutParams linlayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 3 / 100);
                linlayoutParams.gravity = Gravity.LEFT | Gravity.CENTER;
                linlayoutParams.topMargin = width * 2 / 100;
                linlayoutParams.bottomMargin = width * 2 / 100;
                ImgStarts.setLayoutParams(linlayoutParams);
                ImgStarts.setAdjustViewBounds(true);

            } else if (xx >= 2.0) {
                Log.e("D ", "xhdpi");
                LinearLayout.LayoutParams linlayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 3 / 100);
                linlayoutParams.gravity = Gravity.LEFT | Gravity.CENTER;
                linlayoutParams.topMargin = width * 2 / 100;
                linlayoutParams.bottomMargin = width * 2 / 100;
                ImgStarts.setLayoutParams(linlayoutParams);
                ImgStarts.setAdjustViewBounds(true);

            } else if (xx >= 1.5 && xx < 2.0) {
                Log.e("D ", "hdpi");
                LinearLayout.LayoutParams linlayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 3 / 100);
                linlayoutParams.gravity = Gravity.LEFT | Gravity.CENTER;
                linlayoutParams.topMargin = width * 2 / 100;
                linlayoutParams.bottomMargin = width * 2 / 100;
                ImgStarts.setLayoutParams(linlayoutParams);
                ImgStarts.setAdjustViewBounds(true);
            } else if (xx >= 1.0 && xx < 1.5) {
                Log.e("D ", "mdpi");
                LinearLayout.LayoutParams linlayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 3 / 100);
                linlayoutParams.gravity = Gravity.LEFT | Gravity.CENTER;
                linlayoutParams.topMargin = width * 2 / 100;
                linlayoutParams.bottomMargin = width * 2 / 100;
                ImgStarts.setLayoutParams(linlayoutParams);
                ImgStarts.setAdjustViewBounds(true);
            }
        }
        @Override
        public void onViewDetachedFromWindow(MyViewHolder holder) {
            super.onViewDetachedFromWindow(holder);
            // Stops any running animation on a row as it scrolls off, so a recycled view does not
            // come back mid-animation.
            holder.itemView.clearAnimation();
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with the parent only for layout params and not attached, since the
            // RecyclerView attaches it.
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.skip_d04_adapter, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            try {

                // The star bitmap is decoded from assets again on every bind.
                holder.ImgStarts.setImageBitmap(CommonArray.getBitmapFromAsset(context,"d4/star.webp"));
                // A non-empty primary logo wins over the plain logo; either name is appended to
                // the shared image base URL, and ad1 shows while loading and on failure. A null
                // primary logo throws here and is caught below.
                if(arrayList.get(position).getPrimaryLogos().equals("")) {
                    Glide.with(context).asBitmap().load(CommonArray.ImageURl + arrayList.get(position).getLogo()).apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1)).into(holder.ImgPopularTheme);
                }else{
                    Glide.with(context).asBitmap().load(CommonArray.ImageURl + arrayList.get(position).getPrimaryLogos()).apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1)).into(holder.ImgPopularTheme);
                }

                holder.txtAppName.setText(arrayList.get(position).getAppName());
                int downloads;
                // An empty download string, or any other non-numeric text, counts as 0.
                if(arrayList.get(position).getDownloads().equals("")){
                    downloads = 0;
                }else{
                    try {
                        downloads = Integer.parseInt(arrayList.get(position).getDownloads());
                    } catch (NumberFormatException nfe) {
                        downloads = 0;
                    }
                }
                // Counts are bucketed downward, so 12000 shows 10k+ and 4999 shows 1k+; anything
                // under 1000, including the 0 used for empty or bad text, also shows 1k+.
                if(downloads>=50000){
                    holder.txtDownloads.setText("50k+ Downloads");
                }else if(downloads>=10000){
                    holder.txtDownloads.setText("10k+ Downloads");
                }else if(downloads>=5000){
                    holder.txtDownloads.setText("5k+ Downloads");
                }else if(downloads>=1000){
                    holder.txtDownloads.setText("1k+ Downloads");
                }else if(downloads<=1000){
                    holder.txtDownloads.setText("1k+ Downloads");
                }else{
                    holder.txtDownloads.setText("50k+ Downloads");
                }

                // The listener is replaced on every bind and uses the position captured at bind
                // time, so it must be rebound if the list changes.
                holder.LL_Main.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tap first runs CommonArray.UpdateViews with the item's id and
                        // package name, then hands the same package name to CommonArray.getApp.
                        new CommonArray.UpdateViews(arrayList.get(position).getAId(),arrayList.get(position).getPackageName(),context).execute();
                        CommonArray.getApp(context,arrayList.get(position).getPackageName());
                    }
                });

            } catch (Exception E) {
                // Any exception during binding only prints a stack trace; the rest of that row
                // stays as the previous binding or the layout left it.
                E.printStackTrace();
            }


        }


        @Override
        public int getItemCount() {
            // The row count follows the list passed in the constructor.
            return arrayList.size();

        }


    }
    /**
     * Same binding as the horizontal adapter, used for the three-column grid; only the row sizing
     * differs and no logo size is set, so the logo keeps its layout-file size.
     */
    public class TrendingGridThemeAdapter extends RecyclerView.Adapter<TrendingGridThemeAdapter.MyViewHolder> {

        ArrayList<AllHotAppDataBens> arrayList;
        Context context;
        int width;

        public TrendingGridThemeAdapter(ArrayList<AllHotAppDataBens> horizontalList, Context context) {
            this.arrayList = horizontalList;
            this.context = context;
            Activity activity = (Activity) context;
            Display display = activity.getWindowManager().getDefaultDisplay();
            width = display.getWidth();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView ImgStarts;
            ImageView ImgPopularTheme;
            TextView txtAppName;
            TextView txtDownloads;
            LinearLayout LL_Main;

            public MyViewHolder(View view) {
                super(view);
                ImgStarts = (ImageView) view.findViewById(R.id.ImgStarts);
                ImgPopularTheme = (ImageView) view.findViewById(R.id.ImgPopularTheme);
                txtAppName = (TextView) view.findViewById(R.id.txtAppName);
                txtDownloads = (TextView) view.findViewById(R.id.txtDownloads);
                LL_Main = view.findViewById(R.id.LL_Main);
                SetLayouts(ImgStarts);

                // Grid cells have a fixed size, with width/3 as width and width/2 as height: 360
                // by 540 on a 1080-pixel screen, plus 10-pixel side margins.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width / 3, width / 2);
                layoutParams.leftMargin = width/100;
                layoutParams.rightMargin = width/100;
                LL_Main.setLayoutParams(layoutParams);
            }
        }

        /**
         * Same density branches and star sizing as the horizontal adapter, again reading the outer
         * activity field, with no change for density below 1.0.
         */
        private void SetLayouts(ImageView ImgStarts) {
            double xx = activity.getResources().getDisplayMetrics().density;
            if (xx >= 4.0) {
                Log.e("D ", "xxxhdpi");
                LinearLayout.LayoutParams linlayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 3 / 100);
                linlayoutParams.gravity = Gravity.LEFT | Gravity.CENTER;
                linlayoutParams.topMargin = width * 2 / 100;
                linlayoutParams.bottomMargin = width * 2 / 100;
                ImgStarts.setLayoutParams(linlayoutParams);
                ImgStarts.setAdjustViewBounds(true);

            } else if (xx >= 3.0 && xx < 4.0) {
                Log.e("D ", "xxhdpi");
                LinearLayout.LayoutParams linlayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 3 / 100);
                linlayoutParams.gravity = Gravity.LEFT | Gravity.CENTER;
                linlayoutParams.topMargin = width * 2 / 100;
                linlayoutParams.bottomMargin = width * 2 / 100;
                ImgStarts.setLayoutParams(linlayoutParams);
                ImgStarts.setAdjustViewBounds(true);

            } else if (xx >= 2.0) {
                Log.e("D ", "xhdpi");
                LinearLayout.LayoutParams linlayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 3 / 100);
                linlayoutParams.gravity = Gravity.LEFT | Gravity.CENTER;
                linlayoutParams.topMargin = width * 2 / 100;
                linlayoutParams.bottomMargin = width * 2 / 100;
                ImgStarts.setLayoutParams(linlayoutParams);
                ImgStarts.setAdjustViewBounds(true);

            } else if (xx >= 1.5 && xx < 2.0) {
                Log.e("D ", "hdpi");
                LinearLayout.LayoutParams linlayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 3 / 100);
                linlayoutParams.gravity = Gravity.LEFT | Gravity.CENTER;
                linlayoutParams.topMargin = width * 2 / 100;
                linlayoutParams.bottomMargin = width * 2 / 100;
                ImgStarts.setLayoutParams(linlayoutParams);
                ImgStarts.setAdjustViewBounds(true);
            } else if (xx >= 1.0 && xx < 1.5) {
                Log.e("D ", "mdpi");
                LinearLayout.LayoutParams linlayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 3 / 100);
                linlayoutParams.gravity = Gravity.LEFT | Gravity.CENTER;
                linlayoutParams.topMargin = width * 2 / 100;
                linlayoutParams.bottomMargin = width * 2 / 100;
                ImgStarts.setLayoutParams(linlayoutParams);
                ImgStarts.setAdjustViewBounds(true);
            }
        }

        @Override
        public void onViewDetachedFromWindow(MyViewHolder holder) {
            super.onViewDetachedFromWindow(holder);
            holder.itemView.clearAnimation();
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.skip_d04_adapter, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            try {

                holder.ImgStarts.setImageBitmap(CommonArray.getBitmapFromAsset(context, "d4/star.webp"));
                // An empty primary logo falls back to the plain logo, both loaded from the shared
                // base URL with ad1 as placeholder and error image.
                if (arrayList.get(position).getPrimaryLogos().equals("")) {
                    Glide.with(context).asBitmap().load(CommonArray.ImageURl + arrayList.get(position).getLogo()).apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1)).into(holder.ImgPopularTheme);
                } else {
                    Glide.with(context).asBitmap().load(CommonArray.ImageURl + arrayList.get(position).getPrimaryLogos()).apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1)).into(holder.ImgPopularTheme);
                }

                holder.txtAppName.setText(arrayList.get(position).getAppName());
                int downloads;
                if (arrayList.get(position).getDownloads().equals("")) {
                    downloads = 0;
                } else {
                    try {
                        downloads = Integer.parseInt(arrayList.get(position).getDownloads());
                    } catch (NumberFormatException nfe) {
                        downloads = 0;
                    }
                }
                // Same downward buckets as the horizontal list: 60000 shows 50k+, 7000 shows 5k+,
                // and 0 shows 1k+.
                if (downloads >= 50000) {
                    holder.txtDownloads.setText("50k+ Downloads");
                } else if (downloads >= 10000) {
                    holder.txtDownloads.setText("10k+ Downloads");
                } else if (downloads >= 5000) {
                    holder.txtDownloads.setText("5k+ Downloads");
                } else if (downloads >= 1000) {
                    holder.txtDownloads.setText("1k+ Downloads");
                } else if (downloads <= 1000) {
                    holder.txtDownloads.setText("1k+ Downloads");
                } else {
                    holder.txtDownloads.setText("50k+ Downloads");
                }

                // Set again on each bind with the position captured at bind time; the tap records
                // it through UpdateViews before calling getApp.
                holder.LL_Main.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new CommonArray.UpdateViews(arrayList.get(position).getAId(), arrayList.get(position).getPackageName(), context).execute();
                        CommonArray.getApp(context, arrayList.get(position).getPackageName());
                    }
                });

            } catch (Exception E) {
                // Failures while binding a grid cell are only printed, so one bad record does not
                // stop the others.
                E.printStackTrace();
            }


        }


        @Override
        public int getItemCount() {
            // The cell count follows the list passed in, which SkipDesignInit fills from the
            // second database query.
            return arrayList.size();

        }


    }
}
