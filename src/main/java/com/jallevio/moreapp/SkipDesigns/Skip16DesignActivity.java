/*
 * Builds a skip screen as a view that an activity can show. It inflates a layout, fills a
 * horizontal strip and a three-column grid with app entries read from the local database, and
 * wires a skip label to a callback supplied by the caller. SkipDesignInit returns the finished
 * view. The listener can be set before or after that call, because the click handler reads it only
 * when the label is tapped. Both adapters size their rows from the screen width in pixels and load
 * each app's image with Glide. A tap on a row runs CommonArray's UpdateViews task and then
 * CommonArray.getApp for that package.
 */
package com.jallevio.moreapp.SkipDesigns;

import android.app.Activity;
import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
 * Each instance builds one screen, and its fields hold that screen's views, lists and database
 * adapter.
 */
public class Skip16DesignActivity {

    Activity activity;
    /**
     * Stays null until setOnSkipClickListener is called; a tap on the skip label does nothing
     * while it is null.
     */
    private SkipListener.OnSkipListener mOnPositiveListener;
    ImageView ImgMainBg;
    RecyclerView recyclerView_Trending,recyclerView_Trending1;
    LinearLayout LL_Main;
    TextView txtSkip;
    ArrayList<AllHotAppDataBens> allHotAppDataBens;
    ArrayList<AllHotAppDataBens> allHotAppDataBens1;
    OurAppDatabaseAdapter databaseAdapter;
    /**
     * Screen width in pixels, taken once in SkipDesignInit; each adapter reads its own copy
     * instead of this field.
     */
    int width;

    /**
     * The activity must stay alive for as long as the returned view is used, because both adapters
     * keep it as their context and read its display width.
     */
    public View SkipDesignInit(AppCompatActivity mContext) {
        activity = mContext;

        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View MainMenu = inflater.inflate(R.layout.skip_16_design, null, false);

        Display display = activity.getWindowManager().getDefaultDisplay();

        width = display.getWidth();  // deprecated
        /*init views*/
        txtSkip = (TextView) MainMenu.findViewById(R.id.txtSkip);
        ImgMainBg = (ImageView) MainMenu.findViewById(R.id.imgTop);
        LL_Main = (LinearLayout) MainMenu.findViewById(R.id.LL_Main);
        recyclerView_Trending = (RecyclerView) MainMenu.findViewById(R.id.recyclerView_Trending);
        recyclerView_Trending1 = (RecyclerView) MainMenu.findViewById(R.id.recyclerView_Trending1);
        // This must be created before the adapters bind any rows, because the strip adapter asks
        // it for tag names during binding.
        databaseAdapter = new OurAppDatabaseAdapter(mContext);
        allHotAppDataBens = new ArrayList<>();
        allHotAppDataBens1 = new ArrayList<>();
        // The grid gets the 100-entry random query and the horizontal strip gets the 20-entry one;
        // the list names are crossed with the view names, so check the pairing before changing
        // either.
        allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotAppsRandom100());
        allHotAppDataBens1.addAll(databaseAdapter.getAllDataWithHotAppsRandom20());


       LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL,false);
        recyclerView_Trending.setLayoutManager(linearLayoutManager);
        TrendingThemeAdapter moreAppBannerAdapter=new TrendingThemeAdapter(allHotAppDataBens1,mContext);
        recyclerView_Trending.setAdapter(moreAppBannerAdapter);

        // Three columns; each cell's own width is set in TrendingGridThemeAdapter's view holder.
        GridLayoutManager staggeredGridLayoutManager=new GridLayoutManager(mContext,3);
        recyclerView_Trending1.setLayoutManager(staggeredGridLayoutManager);
        TrendingGridThemeAdapter trendingGridThemeAdapter=new TrendingGridThemeAdapter(allHotAppDataBens,mContext);
        recyclerView_Trending1.setAdapter(trendingGridThemeAdapter);
        // Runs after the views are found, since the listener is attached to txtSkip.
        initListener();
        return MainMenu;
    }

    /**
     * Returns this, so the call can be chained on a new instance.
     */
    public Skip16DesignActivity setOnSkipClickListener(SkipListener.OnSkipListener l) {
        mOnPositiveListener = l;
        return this;
    }
    private void initListener() {
        txtSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnPositiveListener != null) {
                    mOnPositiveListener.onClick();
                }
            }
        });
    }


    /* Trending Theme Adapter */
    public class TrendingThemeAdapter extends RecyclerView.Adapter<TrendingThemeAdapter.MyViewHolder> {

        ArrayList<AllHotAppDataBens> arrayList;
        Context context;
        int width;
        /**
         * Reads the enclosing adapter's width field, which the adapter constructor sets before any
         * holder is created.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView ImgPopularTheme;
            TextView txtAppName,txtCatName;
            LinearLayout LL_Main;
            public MyViewHolder(View view) {
                super(view);
                ImgPopularTheme = view.findViewById(R.id.ImgPopularTheme);
                txtAppName = view.findViewById(R.id.txtAppName);
                txtCatName = view.findViewById(R.id.txtCatName);
                LL_Main=(LinearLayout)view.findViewById(R.id.LL_Main);
                // Fixes each strip item to a third of the screen, so about three items show at
                // once; for example, a width of 1080 gives 360-pixel items with 10-pixel margins
                // on each side.
                FrameLayout.LayoutParams frmlayoutParams = new FrameLayout.LayoutParams(
                        width/3,
                        FrameLayout.LayoutParams.WRAP_CONTENT);
               frmlayoutParams.leftMargin=width/100;
                frmlayoutParams.rightMargin=width/100;
                LL_Main.setLayoutParams(frmlayoutParams);
            }
        }


        /**
         * The context must be an Activity, or the cast below throws ClassCastException.
         */
        public TrendingThemeAdapter(ArrayList<AllHotAppDataBens> horizontalList, Context context) {
            this.arrayList = horizontalList;
            this.context=context;
            Activity activity = (Activity) context;
            Display display = activity.getWindowManager().getDefaultDisplay();
            width = display.getWidth();  // deprecated
        }
        @Override
        public void onViewDetachedFromWindow(final MyViewHolder holder)
        {
            super.onViewDetachedFromWindow(holder);
            // Stops any animation still running on a recycled row so it does not carry over when
            // the view is reused.
            holder.itemView.clearAnimation();
        }
        @Override
        public TrendingThemeAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.skip_d16_adapter, parent, false);

            return new TrendingThemeAdapter.MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final TrendingThemeAdapter.MyViewHolder holder, final int position) {
            try {

                // An empty primary logo falls back to the plain logo field; either path is
                // appended to CommonArray.ImageURl, and ad1 is shown while loading or on failure.
                if(arrayList.get(position).getPrimaryLogos().equals(""))
                {
                    Glide.with(context)
                            .asBitmap()
                            .load(CommonArray.ImageURl+arrayList.get(position).getLogo())
                            .apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1))
                            .into(holder.ImgPopularTheme);
                }
                else
                {
                    Glide.with(context)
                            .asBitmap()
                            .load(CommonArray.ImageURl+arrayList.get(position).getPrimaryLogos())
                            .apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1))
                            .into(holder.ImgPopularTheme);
                }
                // A row with no tag IDs gets a random tag; otherwise only the first
                // comma-separated ID is looked up, so "5,9" shows the name for "5" in parentheses.
                String tags=arrayList.get(position).getTId();
                if(tags.equals(""))
                {
                    holder.txtCatName.setText("("+databaseAdapter.getTagByRandom()+")");
                }
                else
                {
                    String[] tagarray=tags.split(",");
                    holder.txtCatName.setText("("+databaseAdapter.getTagById(tagarray[0])+")");
                }
                holder.txtAppName.setText(arrayList.get(position).getAppName());

                   // Each tap first runs the UpdateViews task with the app's ID and package, and
                   // then calls getApp for the same package.
                   holder.LL_Main.setOnClickListener(new View.OnClickListener() {
                      @Override
                        public void onClick(View v) {
                          CommonArray.UpdateViews updateViews=new CommonArray.UpdateViews(arrayList.get(position).getAId(),arrayList.get(position).getPackageName(),context);
                       updateViews.execute();
                          CommonArray.getApp(context,arrayList.get(position).getPackageName());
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

    /* Trending Grid Theme Adapter */
    public class TrendingGridThemeAdapter extends RecyclerView.Adapter<TrendingGridThemeAdapter.MyViewHolder> {

        ArrayList<AllHotAppDataBens> arrayList;
        Context context;
        int width;
        public class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView ImgPopularTheme;
            TextView txtAppName;
            LinearLayout LL_Main;
            public MyViewHolder(View view) {
                super(view);
                ImgPopularTheme = view.findViewById(R.id.ImgPopularTheme);
                txtAppName = view.findViewById(R.id.txtAppName);
                LL_Main=(LinearLayout)view.findViewById(R.id.LL_Main);
                // The cell is a third of the screen wide with only a right margin; at 1080 pixels
                // that is 360 wide with a 10-pixel margin.
                FrameLayout.LayoutParams frmlayoutParams = new FrameLayout.LayoutParams(
                        width/3,
                        FrameLayout.LayoutParams.WRAP_CONTENT);
                frmlayoutParams.rightMargin=width/100;
                LL_Main.setLayoutParams(frmlayoutParams);


                // The icon is a centred square, a quarter of the screen wide; at 1080 pixels it is
                // 270 by 270 with 10-pixel top and bottom margins and padding.
                LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(width/4,width/4);
                layoutParams.topMargin=width/100;
                layoutParams.bottomMargin=width/100;
                layoutParams.gravity= Gravity.CENTER;
                ImgPopularTheme.setLayoutParams(layoutParams);
                ImgPopularTheme.setAdjustViewBounds(true);
                ImgPopularTheme.setPadding(0,width/100,0,width/100);
            }
        }


        public TrendingGridThemeAdapter(ArrayList<AllHotAppDataBens> horizontalList, Context context) {
            this.arrayList = horizontalList;
            this.context=context;
            // As in the strip adapter, a context that is not an Activity makes this cast fail.
            Activity activity = (Activity) context;
            Display display = activity.getWindowManager().getDefaultDisplay();
            width = display.getWidth();  // deprecated
        }
        @Override
        public void onViewDetachedFromWindow(final MyViewHolder holder)
        {
            super.onViewDetachedFromWindow(holder);
            holder.itemView.clearAnimation();
        }
        @Override
        public TrendingGridThemeAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.skip_d16_1_adapter, parent, false);

            return new TrendingGridThemeAdapter.MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final TrendingGridThemeAdapter.MyViewHolder holder, final int position) {
            try {

                // Image choice matches the strip adapter: the primary logo if it is set, otherwise
                // the plain logo, with ad1 as placeholder and error image.
                if(arrayList.get(position).getPrimaryLogos().equals(""))
                {
                    Glide.with(context)
                            .asBitmap()
                            .load(CommonArray.ImageURl+arrayList.get(position).getLogo())
                            .apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1))
                            .into(holder.ImgPopularTheme);
                }
                else
                {
                    Glide.with(context)
                            .asBitmap()
                            .load(CommonArray.ImageURl+arrayList.get(position).getPrimaryLogos())
                            .apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1))
                            .into(holder.ImgPopularTheme);
                }
                holder.txtAppName.setText(arrayList.get(position).getAppName());

                // Tap handling matches the strip adapter: the UpdateViews task first, then getApp.
                holder.LL_Main.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CommonArray.UpdateViews updateViews=new CommonArray.UpdateViews(arrayList.get(position).getAId(),arrayList.get(position).getPackageName(),context);
                        updateViews.execute();
                        CommonArray.getApp(context,arrayList.get(position).getPackageName());
                    }
                });
            } catch (Exception E) {
                E.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            // Both lists are filled in SkipDesignInit before the adapters are attached and are not
            // changed afterwards.
            return arrayList.size();
        }
    }

}
