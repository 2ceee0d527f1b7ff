/*
 * Builds a view from the skip_07_design layout: a horizontal strip and a three-column grid of app
 * entries read from OurAppDatabaseAdapter, plus a skip image whose taps go to a registered
 * listener. SkipDesignInit must run first, because it sets the activity, width and view fields
 * that SetLayouts, initListener and both inner adapters read. All sizes are percentages of the
 * display's pixel width, chosen per screen-density band. Each adapter binds an entry by loading
 * its logo with Glide, showing its name and cycling four install-button backgrounds. Tapping an
 * entry passes its id and package name to CommonArray helpers.
 */
package com.jallevio.moreapp.SkipDesigns;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.support.annotation.NonNull;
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

/**
 * Despite the name this is not an Activity; it keeps the activity given to SkipDesignInit and
 * returns a View that the caller must attach itself.
 */
public class Skip07DesignActivity {
    /**
     * Assigned at the start of SkipDesignInit; the inner adapters' SetLayouts methods read the
     * density through this outer field, so it must be set before any view holder is created.
     */
    Activity activity;
    /**
     * Display width in pixels, read once in SkipDesignInit; every margin and size in the outer
     * SetLayouts is an integer percentage of it.
     */
    int width;
    /**
     * Stays null until setOnSkipClickListener is called; the skip click handler checks for null at
     * tap time.
     */
    private SkipListener.OnSkipListener mOnPositiveListener;
    ImageView txtSkip;
    ImageView imgBack;
    RelativeLayout RL;
    RecyclerView recyclerView_Trending,recyclerView_Recent1;
    OurAppDatabaseAdapter databaseAdapter;

    /**
     * Source for the horizontal strip; filled from getAllDataWithHotAppsRandom10.
     */
    ArrayList<AllHotAppDataBens> allHotAppDataBens;
    /**
     * Source for the grid; filled from getAllDataWithHotAppsRandom35 and possibly replaced by a
     * padded list before the grid adapter receives it.
     */
    ArrayList<AllHotAppDataBens> allHotAppDataBens1;


    /**
     * Steps run in a fixed order: inflate, read width, look up views, load data, size views,
     * attach adapters, then wire the skip click. Moving SetLayouts or initListener above the
     * findViewById calls would leave RL or txtSkip null.
     */
    public View SkipDesignInit(AppCompatActivity mContext){
    activity=mContext;
    LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // With a null parent, the layout_* attributes on the layout's root are not applied; the view
    // gets its size only once the caller adds it to a container.
    View MainMenu = inflater.inflate(R.layout.skip_07_design, null, false);
    Display display = activity.getWindowManager().getDefaultDisplay();
    // getWidth gives the pixel width of the default display in its current orientation, so
    // rotating later does not update the sizes worked out here.
    width = display.getWidth();

        txtSkip = MainMenu.findViewById(R.id.txtSkip);
        imgBack = MainMenu.findViewById(R.id.imgBack);
        recyclerView_Trending = MainMenu.findViewById(R.id.recyclerView_Trending);
        recyclerView_Recent1 = MainMenu.findViewById(R.id.recyclerView_Recent1);
        RL = MainMenu.findViewById(R.id.RL);

        // Both images are decoded from app assets, not from drawable resources.
        txtSkip.setImageBitmap(CommonArray.getBitmapFromAsset(mContext,"d7/skip.webp"));
        imgBack.setImageBitmap(CommonArray.getBitmapFromAsset(mContext,"d7/back.webp"));

        // The adapter is built from the activity; both lists are filled at once, so the data
        // reflects the database as it is when this method runs.
        databaseAdapter=new OurAppDatabaseAdapter(mContext);
        allHotAppDataBens = new ArrayList<>();
        allHotAppDataBens1 = new ArrayList<>();

        allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotAppsRandom10());
        allHotAppDataBens1.addAll(databaseAdapter.getAllDataWithHotAppsRandom35());

        // Must come after width and the view lookups, since it reads width and writes layout
        // params to RL and txtSkip.
        SetLayouts();

        LinearLayoutManager linearLayoutManager =new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        recyclerView_Trending.setLayoutManager(linearLayoutManager);
        TrendingThemeAdapter moreAppBannerAdapter = new TrendingThemeAdapter(allHotAppDataBens, mContext);
        recyclerView_Trending.setAdapter(moreAppBannerAdapter);

        // The grid always shows 9 items, so pad the list when there are fewer
        if (allHotAppDataBens1.size() < 9){
            // The list is replaced by a new reference, so the grid adapter below receives the
            // padded list. TrendingGridThemeAdapter reports a fixed count of 9 and binds positions
            // 0 to 8, so its list is expected to hold at least that many entries.
            allHotAppDataBens1 = CommonArray.getAssestImageArray(9, allHotAppDataBens1);
        }
        // Three columns, so the 9 fixed items fill exactly three rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
        recyclerView_Recent1.setLayoutManager(gridLayoutManager);
        TrendingGridThemeAdapter trendingGridThemeAdapter = new TrendingGridThemeAdapter(allHotAppDataBens1, mContext);
        recyclerView_Recent1.setAdapter(trendingGridThemeAdapter);

        // Runs last so txtSkip is already found; the listener itself may still be registered
        // later.
        initListener();

    return MainMenu;
}
    /**
     * Reads the platform boolean resource config_showNavigationBar from the "android" package.
     */
    public boolean hasNavBar(Resources resources)
    {
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        // getIdentifier returns 0 when the resource does not exist. The short-circuit then returns
        // false without calling getBoolean, which would throw for id 0.
        return id > 0 && resources.getBoolean(id);
    }
    /**
     * Chooses layout params by screen density, with branches checked from highest to lowest. From
     * 2.0 upward every branch gives the same values, and below 2.0 only the side margins change
     * and the skip image is resized. A density below 1.0 matches no branch, so RL and txtSkip keep
     * the params from the XML.
     */
    private void SetLayouts() {

        double density=activity.getResources().getDisplayMetrics().density;

        if(density>=4.0) {
            Log.e("D ", "xxxhdpi");

            // Example with width 1080: height 1080*135/100 = 1458, top margin 10, left and right
            // margins 3240/100 = 32 in integer division. The height is taller than the width.
            RelativeLayout.LayoutParams layoutParams=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,width*135/100);
            layoutParams.topMargin=width/100;
            layoutParams.leftMargin=width*3/100;
            layoutParams.rightMargin=width*3/100;
            RL.setLayoutParams(layoutParams);
        }else if(density>=3.0 && density<4.0) {
            Log.e("D ", "xxhdpi");

            RelativeLayout.LayoutParams layoutParams=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,width*135/100);
            layoutParams.topMargin=width/100;
            layoutParams.leftMargin=width*3/100;
            layoutParams.rightMargin=width*3/100;
            RL.setLayoutParams(layoutParams);

        }else if(density>=2.0) {
            Log.e("D ", "xhdpi");
            // This band is reached only for densities from 2.0 up to below 3.0, because the higher
            // bands were tested first.
            if(hasNavBar(activity.getResources())) {
                try {
                    // Brand names are compared case-insensitively against Build.BRAND. The listed
                    // and unlisted brands get identical params, so the branch does not change the
                    // result.
                    if(!Build.BRAND.equalsIgnoreCase("xiaomi") && !Build.BRAND.equalsIgnoreCase("Letv") && !Build.BRAND.equalsIgnoreCase("Honor")) {

                        RelativeLayout.LayoutParams layoutParams=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,width*135/100);
                        layoutParams.topMargin=width/100;
                        layoutParams.leftMargin=width*3/100;
                        layoutParams.rightMargin=width*3/100;
                        RL.setLayoutParams(layoutParams);
                    }else{

                        RelativeLayout.LayoutParams layoutParams=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,width*135/100);
                        layoutParams.topMargin=width/100;
                        layoutParams.leftMargin=width*3/100;
                        layoutParams.rightMargin=width*3/100;
                        RL.setLayoutParams(layoutParams);
                    }
                } catch (Exception e) {
                    // Any exception thrown while setting params here is only printed, and RL keeps
                    // whatever params it had.
                    e.printStackTrace();
                }
            }else {

                RelativeLayout.LayoutParams layoutParams=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,width*135/100);
                layoutParams.topMargin=width/100;
                layoutParams.leftMargin=width*3/100;
                layoutParams.rightMargin=width*3/100;
                RL.setLayoutParams(layoutParams);
            }


        }else if(density>=1.5 && density<2.0){
            Log.e("D ", "hdpi");

            // Example with width 480: height 648, top margin 4, side margins 960/100 = 9, two
            // percent instead of the three used at higher densities.
            RelativeLayout.LayoutParams layoutParams=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,width*135/100);
            layoutParams.topMargin=width/100;
            layoutParams.leftMargin=width*2/100;
            layoutParams.rightMargin=width*2/100;
            RL.setLayoutParams(layoutParams);

            // The skip image becomes a square of 20 percent of the width, 96 pixels at width 480,
            // pinned to the bottom centre of its RelativeLayout parent. With adjustViewBounds the
            // bitmap keeps its aspect ratio inside that box.
            RelativeLayout.LayoutParams layoutParams1=new RelativeLayout.LayoutParams(width*20/100,width*20/100);
            layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams1.addRule(RelativeLayout.CENTER_HORIZONTAL);
            txtSkip.setLayoutParams(layoutParams1);
            txtSkip.setAdjustViewBounds(true);
        }
        else if(density>=1.0 && density<1.5){
            Log.e("D ", "mdpi");

            RelativeLayout.LayoutParams layoutParams=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,width*135/100);
            layoutParams.topMargin=width/100;
            layoutParams.leftMargin=width*2/100;
            layoutParams.rightMargin=width*2/100;
            RL.setLayoutParams(layoutParams);

            RelativeLayout.LayoutParams layoutParams1=new RelativeLayout.LayoutParams(width*20/100,width*20/100);
            layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams1.addRule(RelativeLayout.CENTER_HORIZONTAL);
            txtSkip.setLayoutParams(layoutParams1);
            txtSkip.setAdjustViewBounds(true);
        }
    }
    /**
     * Returns this so it can be chained. It may be called before or after SkipDesignInit, because
     * the click handler reads the field only when the image is tapped.
     */
    public Skip07DesignActivity setOnSkipClickListener(SkipListener.OnSkipListener l) {
        mOnPositiveListener = l;
        return this;
    }
    private void initListener() {

        txtSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap with no registered listener does nothing.
                if (mOnPositiveListener != null) {
                    mOnPositiveListener.onClick();
                }
            }
        });
    }



    /**
     * Grid adapter with a fixed count of 9. It shares the skip_d07_adapter row layout with
     * TrendingThemeAdapter, but gives each cell a fixed height instead of resizing the logo.
     */
    public class TrendingGridThemeAdapter extends RecyclerView.Adapter<TrendingGridThemeAdapter.MyViewHolder> {

        ArrayList<AllHotAppDataBens> arrayList;
        Context context;
        int width;
        /**
         * Counts bind calls, not positions, and is shared by every row of this adapter instance;
         * it picks the next install background.
         */
        int cnt = 0;
        int img[] = {R.drawable.d7_skip_install_1,R.drawable.d7_skip_install_2,R.drawable.d7_skip_install_3,R.drawable.d7_skip_install_4};

        public TrendingGridThemeAdapter(ArrayList<AllHotAppDataBens> horizontalList, Context context) {
            this.arrayList = horizontalList;
            this.context = context;
            // The context must be an Activity or this cast throws ClassCastException.
            // SkipDesignInit passes its AppCompatActivity.
            Activity activity = (Activity) context;
            Display display = activity.getWindowManager().getDefaultDisplay();
            // This width shadows the outer field but is read the same way, so both hold the same
            // pixel value.
            width = display.getWidth();
        }

        /**
         * Sizes the star image to 3 percent of the width, with its own width left to wrap. Every
         * density band from 1.0 upward applies the same values, and below 1.0 the XML params stay
         * in place.
         */
        private void SetLayouts(ImageView ImgStarts) {

            double density=activity.getResources().getDisplayMetrics().density;

            if(density>=4.0) {
                Log.e("D ", "xxxhdpi");

                // Example with width 1080: star height 3240/100 = 32, top and bottom margins
                // 2160/100 = 21.
                LinearLayout.LayoutParams linlayoutParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,width*3/100);
                linlayoutParams.gravity= Gravity.LEFT|Gravity.CENTER_VERTICAL;
                linlayoutParams.topMargin=width*2/100;
                linlayoutParams.bottomMargin=width*2/100;
                ImgStarts.setLayoutParams(linlayoutParams);
                ImgStarts.setAdjustViewBounds(true);

            }else if(density>=3.0 && density<4.0) {
                Log.e("D ", "xxhdpi");

                LinearLayout.LayoutParams linlayoutParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,width*3/100);
                linlayoutParams.gravity= Gravity.LEFT|Gravity.CENTER_VERTICAL;
                linlayoutParams.topMargin=width*2/100;
                linlayoutParams.bottomMargin=width*2/100;
                ImgStarts.setLayoutParams(linlayoutParams);
                ImgStarts.setAdjustViewBounds(true);

            }else if(density>=2.0) {
                Log.e("D ", "xhdpi");

                LinearLayout.LayoutParams linlayoutParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,width*3/100);
                linlayoutParams.gravity= Gravity.LEFT|Gravity.CENTER_VERTICAL;
                linlayoutParams.topMargin=width*2/100;
                linlayoutParams.bottomMargin=width*2/100;
                ImgStarts.setLayoutParams(linlayoutParams);
                ImgStarts.setAdjustViewBounds(true);

            }else if(density>=1.5 && density<2.0){
                Log.e("D ", "hdpi");
                LinearLayout.LayoutParams linlayoutParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,width*3/100);
                linlayoutParams.gravity= Gravity.LEFT|Gravity.CENTER_VERTICAL;
                linlayoutParams.topMargin=width*2/100;
                linlayoutParams.bottomMargin=width*2/100;
                ImgStarts.setLayoutParams(linlayoutParams);
                ImgStarts.setAdjustViewBounds(true);
            }
            else if(density>=1.0 && density<1.5){
                Log.e("D ", "mdpi");
                LinearLayout.LayoutParams linlayoutParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,width*3/100);
                linlayoutParams.gravity= Gravity.LEFT|Gravity.CENTER_VERTICAL;
                linlayoutParams.topMargin=width*2/100;
                linlayoutParams.bottomMargin=width*2/100;
                ImgStarts.setLayoutParams(linlayoutParams);
                ImgStarts.setAdjustViewBounds(true);
            }
        }

        @Override
        public void onViewDetachedFromWindow(@NonNull MyViewHolder holder) {
            super.onViewDetachedFromWindow(holder);
            holder.itemView.clearAnimation(); //Clears animation for item when view is detached
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflating against the parent with attachToRoot false keeps the row's layout
            // attributes and leaves attaching to the RecyclerView.
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.skip_d07_adapter, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
            // Any exception while binding, such as a null logo name, is printed and the rest of
            // the binding for that row is skipped.
            try {

                // Cycle through the install button backgrounds
                if (cnt != (img.length)) {
                    // Gives the sequence img[0], img[1], img[2], img[3], then resets: binds one to
                    // six get backgrounds 1, 2, 3, 4, 1, 2. Since it follows bind order, a row
                    // scrolled back into view may get a different background than before.
                    holder.txtInstall.setBackgroundResource(img[cnt]);
                    cnt++;
                } else {
                    cnt = 0;
                    holder.txtInstall.setBackgroundResource(img[cnt]);
                    cnt++;
                }

                // The star bitmap is decoded from assets again on every bind, not once per holder.
                holder.ImgStarts.setImageBitmap(CommonArray.getBitmapFromAsset(context,"d7/star.webp"));

                // The primary logo is used whenever it is non-empty; otherwise the plain logo is
                // loaded. Either name is appended to CommonArray.ImageURl to form the address.
                if (arrayList.get(position).getPrimaryLogos().equals("")) {
                    // Drawable ad1 shows while loading and stays if the load fails.
                    Glide.with(context).asBitmap().load(CommonArray.ImageURl + arrayList.get(position).getLogo())
                            .apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1)).into(holder.ImgPopularTheme);
                } else {
                    Glide.with(context).asBitmap().load(CommonArray.ImageURl + arrayList.get(position).getPrimaryLogos())
                            .apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1)).into(holder.ImgPopularTheme);
                }
                holder.txtAppName.setText(arrayList.get(position).getAppName());

                holder.LL_Main.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Captures the position given at bind time. On tap it starts
                        // CommonArray.UpdateViews with the entry's id and package name, then
                        // passes the package name to CommonArray.getApp.
                        new CommonArray.UpdateViews(arrayList.get(position).getAId(),arrayList.get(position).getPackageName(),context).execute(new Boolean[]{});
                        CommonArray.getApp(context,arrayList.get(position).getPackageName());
                    }
                });


            } catch (Exception E) {
                E.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            // Fixed at 9 whatever the list size, to match the three-by-three grid.
            return 9;
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView ImgStarts,ImgPopularTheme;
            TextView txtAppName,txtInstall;
            LinearLayout LL_Main;

            public MyViewHolder(@NonNull View view) {
                super(view);

                ImgStarts = view.findViewById(R.id.ImgStarts);
                ImgPopularTheme = view.findViewById(R.id.ImgPopularTheme);
                txtAppName = view.findViewById(R.id.txtAppName);
                txtInstall = view.findViewById(R.id.txtInstall);
                LL_Main = view.findViewById(R.id.LL_Main);
                // Runs once per created holder, not on each bind, so recycled rows keep these
                // params.
                SetLayouts(ImgStarts);

                // Example with width 1080: each cell is 360 by 432 pixels with 10-pixel left and
                // right margins.
                LinearLayout.LayoutParams linlayoutParams = new LinearLayout.LayoutParams(width / 3, (width * 40)/100);
                linlayoutParams.leftMargin = width / 100;
                linlayoutParams.rightMargin = width / 100;
                LL_Main.setLayoutParams(linlayoutParams);

            }
        }
    }

    /**
     * Horizontal strip adapter; its binding logic matches TrendingGridThemeAdapter, but it shows
     * every list entry and sizes cells by width with a square logo.
     */
    public class TrendingThemeAdapter extends RecyclerView.Adapter<TrendingThemeAdapter.MyViewHolder> {

        ArrayList<AllHotAppDataBens> arrayList;
        Context context;
        int width;
        /**
         * Separate from the grid adapter's counter, so the two lists cycle their backgrounds
         * independently.
         */
        int cnt = 0;
        int img[] = {R.drawable.d7_skip_install_1,R.drawable.d7_skip_install_2,R.drawable.d7_skip_install_3,R.drawable.d7_skip_install_4};

        public TrendingThemeAdapter(ArrayList<AllHotAppDataBens> horizontalList, Context context) {
            this.arrayList = horizontalList;
            this.context = context;
            Activity activity = (Activity) context;
            Display display = activity.getWindowManager().getDefaultDisplay();
            width = display.getWidth();
        }

        private void SetLayouts(ImageView ImgStarts) {

            double density=activity.getResources().getDisplayMetrics().density;

            if(density>=4.0) {
                Log.e("D ", "xxxhdpi");

                LinearLayout.LayoutParams linlayoutParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,width*3/100);
                linlayoutParams.gravity= Gravity.LEFT|Gravity.CENTER_VERTICAL;
                linlayoutParams.topMargin=width*2/100;
                linlayoutParams.bottomMargin=width*2/100;
                ImgStarts.setLayoutParams(linlayoutParams);
                ImgStarts.setAdjustViewBounds(true);

            }else if(density>=3.0 && density<4.0) {
                Log.e("D ", "xxhdpi");

                LinearLayout.LayoutParams linlayoutParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,width*3/100);
                linlayoutParams.gravity= Gravity.LEFT|Gravity.CENTER_VERTICAL;
                linlayoutParams.topMargin=width*2/100;
                linlayoutParams.bottomMargin=width*2/100;
                ImgStarts.setLayoutParams(linlayoutParams);
                ImgStarts.setAdjustViewBounds(true);

            }else if(density>=2.0) {
                Log.e("D ", "xhdpi");

                LinearLayout.LayoutParams linlayoutParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,width*3/100);
                linlayoutParams.gravity= Gravity.LEFT|Gravity.CENTER_VERTICAL;
                linlayoutParams.topMargin=width*2/100;
                linlayoutParams.bottomMargin=width*2/100;
                ImgStarts.setLayoutParams(linlayoutParams);
                ImgStarts.setAdjustViewBounds(true);

            }else if(density>=1.5 && density<2.0){
                Log.e("D ", "hdpi");
                LinearLayout.LayoutParams linlayoutParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,width*3/100);
                linlayoutParams.gravity= Gravity.LEFT|Gravity.CENTER_VERTICAL;
                linlayoutParams.topMargin=width*2/100;
                linlayoutParams.bottomMargin=width*2/100;
                ImgStarts.setLayoutParams(linlayoutParams);
                ImgStarts.setAdjustViewBounds(true);
            }
            else if(density>=1.0 && density<1.5){
                Log.e("D ", "mdpi");
                LinearLayout.LayoutParams linlayoutParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,width*3/100);
                linlayoutParams.gravity= Gravity.LEFT|Gravity.CENTER_VERTICAL;
                linlayoutParams.topMargin=width*2/100;
                linlayoutParams.bottomMargin=width*2/100;
                ImgStarts.setLayoutParams(linlayoutParams);
                ImgStarts.setAdjustViewBounds(true);
            }
        }

        @Override
        public void onViewDetachedFromWindow(@NonNull MyViewHolder holder) {
            super.onViewDetachedFromWindow(holder);
            holder.itemView.clearAnimation(); //Clears animation for item when view is detached
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.skip_d07_adapter, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
            try {

                // Cycle through the install button backgrounds
                if (cnt != (img.length)) {
                    holder.txtInstall.setBackgroundResource(img[cnt]);
                    cnt++;
                } else {
                    cnt = 0;
                    holder.txtInstall.setBackgroundResource(img[cnt]);
                    cnt++;
                }

                holder.ImgStarts.setImageBitmap(CommonArray.getBitmapFromAsset(context,"d7/star.webp"));

                if (arrayList.get(position).getPrimaryLogos().equals("")) {
                    Glide.with(context).asBitmap().load(CommonArray.ImageURl + arrayList.get(position).getLogo())
                            .apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1)).into(holder.ImgPopularTheme);
                } else {
                    Glide.with(context).asBitmap().load(CommonArray.ImageURl + arrayList.get(position).getPrimaryLogos())
                            .apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1)).into(holder.ImgPopularTheme);
                }
                holder.txtAppName.setText(arrayList.get(position).getAppName());

                holder.LL_Main.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new CommonArray.UpdateViews(arrayList.get(position).getAId(),arrayList.get(position).getPackageName(),context).execute(new Boolean[]{});
                        CommonArray.getApp(context,arrayList.get(position).getPackageName());
                    }
                });


            } catch (Exception E) {
                E.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            // The strip shows exactly as many entries as the list holds; an empty list shows none.
            return arrayList.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView ImgStarts,ImgPopularTheme;
            TextView txtAppName,txtInstall;
            LinearLayout LL_Main;

            public MyViewHolder(@NonNull View view) {
                super(view);

                ImgStarts = view.findViewById(R.id.ImgStarts);
                ImgPopularTheme = view.findViewById(R.id.ImgPopularTheme);
                txtAppName = view.findViewById(R.id.txtAppName);
                txtInstall = view.findViewById(R.id.txtInstall);
                LL_Main = view.findViewById(R.id.LL_Main);
                SetLayouts(ImgStarts);


                // Example with width 1080: cells are 360 pixels wide with 10-pixel side margins,
                // and their height wraps the content.
                LinearLayout.LayoutParams linlayoutParams = new LinearLayout.LayoutParams(width / 3, LinearLayout.LayoutParams.WRAP_CONTENT);
                linlayoutParams.leftMargin = width / 100;
                linlayoutParams.rightMargin = width / 100;
                LL_Main.setLayoutParams(linlayoutParams);

                // The logo is a centred square of one fifth of the width, 216 by 216 at width
                // 1080; adjustViewBounds keeps the loaded bitmap's proportions within it.
                LinearLayout.LayoutParams linlayoutParams1 = new LinearLayout.LayoutParams(width / 5, width / 5);
                linlayoutParams1.gravity=Gravity.CENTER;
                ImgPopularTheme.setLayoutParams(linlayoutParams1);
                ImgPopularTheme.setAdjustViewBounds(true);


            }
        }
    }

}
