/*
 * Builds a self-contained "skip" screen as a View. SkipDesignInit inflates the layout, loads the
 * top and skip images from bundled assets, and fills a three-column grid with entries read from
 * OurAppDatabaseAdapter. A tap on the skip image is forwarded to the listener stored by
 * setOnSkipClickListener. A tap on a grid cell starts CommonArray.UpdateViews for that entry and
 * then calls CommonArray.getApp with its package name. Icon sizes and margins in each cell are
 * scaled from the display width, which the grid adapter reads when it is constructed.
 */
package com.jallevio.moreapp.SkipDesigns;

import android.app.Activity;
import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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

public class Skip14DesignActivity {
    Activity activity;
    ImageView txtSkip, ImgMainBg;
    LinearLayout LL_Main;
    RecyclerView recyclerView_Trending;
    OurAppDatabaseAdapter databaseAdapter;
    ArrayList<AllHotAppDataBens> allHotAppDataBens;
    int width;

    public View SkipDesignInit(AppCompatActivity mContext) {
        activity = mContext;
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the root is not attached anywhere here; the caller must add
        // the returned view to its own hierarchy.
        final View MainMenu = inflater.inflate(R.layout.skip_14_design, null, false);
        Display display = activity.getWindowManager().getDefaultDisplay();
        width = display.getWidth();
        txtSkip = MainMenu.findViewById(R.id.txtSkip);
        ImgMainBg = MainMenu.findViewById(R.id.imgTop);
        LL_Main = MainMenu.findViewById(R.id.LL_Main);

        recyclerView_Trending = MainMenu.findViewById(R.id.recyclerView_Trending);
        databaseAdapter = new OurAppDatabaseAdapter(mContext);
        allHotAppDataBens = new ArrayList<>();
        // The list is filled once, from the database query, and this same list object is handed to
        // the grid adapter below. A later change to it would only show after the adapter is
        // notified.
        allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotAppsRandom50());

        ImgMainBg.setImageBitmap(CommonArray.getBitmapFromAsset(mContext, "d14/top.webp"));
        txtSkip.setImageBitmap(CommonArray.getBitmapFromAsset(mContext, "d14/skip.webp"));
        // Three cells per row, so the grid shows the entries in rows of three.
        GridLayoutManager linearLayoutManager = new GridLayoutManager(mContext, 3);
        recyclerView_Trending.setLayoutManager(linearLayoutManager);
        TrendingGridThemeAdapter moreAppBannerAdapter = new TrendingGridThemeAdapter(allHotAppDataBens, mContext);
        recyclerView_Trending.setAdapter(moreAppBannerAdapter);

        // Must run after txtSkip has been looked up, otherwise setting its click listener would
        // throw a NullPointerException.
        initListener();
        return MainMenu;
    }

    /**
     * Stays null until setOnSkipClickListener is called; while null, taps on skip do nothing.
     */
    private SkipListener.OnSkipListener mOnPositiveListener;

    /**
     * Returns this so it can be chained. It works whether called before or after SkipDesignInit,
     * because the click handler reads the field only when a tap happens.
     */
    public Skip14DesignActivity setOnSkipClickListener(final SkipListener.OnSkipListener l) {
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

    public class TrendingGridThemeAdapter extends RecyclerView.Adapter<TrendingGridThemeAdapter.MyViewHolder> {
        ArrayList<AllHotAppDataBens> arrayList;
        Context context;
        /**
         * Set separately from the outer class's width. The constructor casts the context to
         * Activity, so any non-Activity context throws ClassCastException.
         */
        int width;

        public TrendingGridThemeAdapter(ArrayList<AllHotAppDataBens> horizontalList, Context con) {
            this.arrayList = horizontalList;
            this.context = con;
            Activity activity = (Activity) context;
            Display display = activity.getWindowManager().getDefaultDisplay();
            width = display.getWidth();

        }

        @Override
        public void onViewDetachedFromWindow(MyViewHolder holder) {
            super.onViewDetachedFromWindow(holder);
            // Stops any animation still running on the item view, so a recycled view is not reused
            // mid-animation.
            holder.itemView.clearAnimation();
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.skip_d14_adapter, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            try {
                holder.txtAppDesc.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                // A marquee only scrolls while the TextView is selected, so long descriptions stay
                // static without this.
                holder.txtAppDesc.setSelected(true);

                // An empty primary logo falls back to getLogo. Either path is appended to
                // CommonArray.ImageURl, with ad1 shown while loading and on failure. If
                // getPrimaryLogos returned null, equals would throw, and the catch below would
                // leave this cell only partly bound.
                if (arrayList.get(position).getPrimaryLogos().equals("")) {
                    Glide.with(context).asBitmap().load(CommonArray.ImageURl + arrayList.get(position).getLogo())
                            .apply(new RequestOptions().placeholder(R.drawable.ad1)
                                    .error(R.drawable.ad1))
                            .into(holder.ImgPopularTheme);

                } else {
                    Glide.with(context).asBitmap().load(CommonArray.ImageURl + arrayList.get(position).getPrimaryLogos())
                            .apply(new RequestOptions().placeholder(R.drawable.ad1)
                                    .error(R.drawable.ad1))
                            .into(holder.ImgPopularTheme);
                }
                holder.txtAppName.setText(arrayList.get(position).getAppName());
                holder.txtAppDesc.setText(arrayList.get(position).getShortDiscription());
                holder.LL_Main.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Uses the position captured at bind time, so a click always refers to the
                        // entry bound to this holder at that time.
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
            // An empty list yields an empty grid without error.
            return arrayList.size();
        }


        public class MyViewHolder extends RecyclerView.ViewHolder {

            ImageView ImgPopularTheme;
            TextView txtAppName, txtAppDesc;
            LinearLayout LL_Main;


            public MyViewHolder(View view) {
                super(view);
                ImgPopularTheme = view.findViewById(R.id.ImgPopularTheme);
                txtAppName = view.findViewById(R.id.txtAppName);
                txtAppDesc = view.findViewById(R.id.txtAppDesc);
                LL_Main = view.findViewById(R.id.LL_Main);
                // The adapter's width is already set in its constructor before any holder is made.
                // For a width of 1080 the icon is 270×270 pixels, and the margins and vertical
                // padding are each 10 (1080/100 with integer division).
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width / 4, width / 4);
                layoutParams.topMargin = width / 100;
                layoutParams.bottomMargin = width / 100;
                layoutParams.gravity = Gravity.CENTER;
                ImgPopularTheme.setLayoutParams(layoutParams);
                // Lets the bitmap keep its aspect ratio within the fixed square bounds.
                ImgPopularTheme.setAdjustViewBounds(true);
                ImgPopularTheme.setPadding(0, width / 100, 0, width / 100);
            }
        }
    }
}
