/*
 * Builds a skip screen from the skip_02_design layout: a three-column grid of app tiles with an
 * image acting as the skip button. SkipDesignInit inflates the layout, fills one list from an
 * OurAppDatabaseAdapter query and binds it to TrendingThemeAdapter. A tile tap records a view
 * through CommonArray.UpdateViews and then calls CommonArray.getApp with the package name. A tap
 * on the skip image goes to the listener given to setOnSkipClickListener, which is read only at
 * tap time, so it may be set before or after SkipDesignInit.
 */
package com.jallevio.moreapp.SkipDesigns;

import android.app.Activity;
import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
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

public class Skip02DesignActivity {

    /**
     * Set at the start of SkipDesignInit; the adapter's SetLayouts reads density from it, so the
     * adapter must be created after this assignment.
     */
    Activity activity;
    int width;
    /**
     * An ImageView despite its name; its picture is loaded from assets in SkipDesignInit.
     */
    ImageView txtSkip;

    RecyclerView recyclerView_Trending;
    OurAppDatabaseAdapter databaseAdapter;
    ArrayList<AllHotAppDataBens> allHotAppDataBens;

    /**
     * Must be called with an Activity; each call re-queries the database and replaces the list and
     * adapter held in the fields.
     */
    public View SkipDesignInit(final AppCompatActivity mContext) {
        this.activity = mContext;

        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(activity.LAYOUT_INFLATER_SERVICE);
        // No parent is given, so the root is left for the caller to attach.
        View MainMenu = inflater.inflate(R.layout.skip_02_design, null, false);
        Display display = activity.getWindowManager().getDefaultDisplay();
        width = display.getWidth();
        txtSkip = MainMenu.findViewById(R.id.txtSkip);
        recyclerView_Trending = MainMenu.findViewById(R.id.recyclerView_Trending);

        databaseAdapter = new OurAppDatabaseAdapter(mContext);
        allHotAppDataBens = new ArrayList<>();
        allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotAppsRandom50());

        // The skip button's image comes from the asset "d2/skip.webp" rather than from the layout.
        txtSkip.setImageBitmap(CommonArray.getBitmapFromAsset(mContext, "d2/skip.webp"));

        // A fixed span count of 3 places three tiles in each row; with width 1080 each column is
        // about 360 px wide.
        GridLayoutManager linearLayoutManager = new GridLayoutManager(mContext, 3);
        recyclerView_Trending.setLayoutManager(linearLayoutManager);
        TrendingThemeAdapter moreAppBannerAdapter = new TrendingThemeAdapter(allHotAppDataBens, mContext);
        recyclerView_Trending.setAdapter(moreAppBannerAdapter);

        // Needs txtSkip found first, since the listener is attached to it.
        initListener();

        return MainMenu;
    }

    /**
     * Null until setOnSkipClickListener is called; skip taps before then are ignored.
     */
    private SkipListener.OnSkipListener mOnPositiveListener;

    /**
     * Returns this so the call can be chained.
     */
    public Skip02DesignActivity setOnSkipClickListener(SkipListener.OnSkipListener l) {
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


    /**
     * Binds one list of AllHotAppDataBens to grid tiles showing a star, a logo and the app name.
     */
    public class TrendingThemeAdapter extends RecyclerView.Adapter<TrendingThemeAdapter.MyViewHolder> {

        ArrayList<AllHotAppDataBens> arrayList;
        Context context;
        /**
         * Pixel width read in the constructor; it shadows the outer width inside this adapter.
         */
        int width;

        public TrendingThemeAdapter(ArrayList<AllHotAppDataBens> horizontalList, Context context) {
            this.arrayList = horizontalList;
            this.context = context;

            // The context must be an Activity or this cast throws ClassCastException.
            Activity activity = (Activity) context;
            Display display = activity.getWindowManager().getDefaultDisplay();
            width = display.getWidth();
        }

        @Override
        public void onViewDetachedFromWindow(MyViewHolder holder) {
            super.onViewDetachedFromWindow(holder);
            // Stops any animation left on a tile's view when it leaves the window.
            holder.itemView.clearAnimation();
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

                // The logo is a square a quarter of the screen wide. With width 1080 it is 270 by
                // 270 px with 10 px margins and 10 px padding above and below, centered in a 360
                // px column.
                SetLayouts(ImgStarts);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width / 4, width / 4);
                layoutParams.topMargin = width / 100;
                layoutParams.bottomMargin = width / 100;
                layoutParams.gravity = Gravity.CENTER;
                ImgPopularTheme.setLayoutParams(layoutParams);
                ImgPopularTheme.setAdjustViewBounds(true);
                ImgPopularTheme.setPadding(0, width/100, 0, width/100);
            }
        }

        /**
         * Gives the star a height of 3% of screen width and top and bottom margins of 2%,
         * centered; with width 1080 that is 32 px and 21 px after integer division. Each branch
         * applies the same params and only the log label differs; density below 1.0 leaves the XML
         * params in place.
         */
        private void SetLayouts(ImageView ImgStarts) {
            double density = activity.getResources().getDisplayMetrics().density;
            if (density >= 4.0) {
                Log.e("D ", "xxxhdpi");
                LinearLayout.LayoutParams linlayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        width * 3 / 100);
                linlayoutParams.gravity = Gravity.CENTER;
                linlayoutParams.topMargin = width * 2 / 100;
                linlayoutParams.bottomMargin = width * 2 / 100;
                ImgStarts.setLayoutParams(linlayoutParams);
                ImgStarts.setAdjustViewBounds(true);
            } else if (density >= 3.0 && density < 4.0) {
                Log.e("D ", "xxhdpi");
                LinearLayout.LayoutParams linlayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        width * 3 / 100);
                linlayoutParams.gravity = Gravity.CENTER;
                linlayoutParams.topMargin = width * 2 / 100;
                linlayoutParams.bottomMargin = width * 2 / 100;
                ImgStarts.setLayoutParams(linlayoutParams);
                ImgStarts.setAdjustViewBounds(true);
            } else if (density >= 2.0) {
                Log.e("D ", "xhdpi");
                LinearLayout.LayoutParams linlayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        width * 3 / 100);
                linlayoutParams.gravity = Gravity.CENTER;
                linlayoutParams.topMargin = width * 2 / 100;
                linlayoutParams.bottomMargin = width * 2 / 100;
                ImgStarts.setLayoutParams(linlayoutParams);
                ImgStarts.setAdjustViewBounds(true);
            } else if (density >= 1.5 && density < 2.0) {
                Log.e("D ", "hdpi");
                LinearLayout.LayoutParams linlayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        width * 3 / 100);
                linlayoutParams.gravity = Gravity.CENTER;
                linlayoutParams.topMargin = width * 2 / 100;
                linlayoutParams.bottomMargin = width * 2 / 100;
                ImgStarts.setLayoutParams(linlayoutParams);
                ImgStarts.setAdjustViewBounds(true);
            } else if (density >= 1.0 && density < 1.5) {
                Log.e("D ", "mdpi");
                LinearLayout.LayoutParams linlayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        width * 3 / 100);
                linlayoutParams.gravity = Gravity.CENTER;
                linlayoutParams.topMargin = width * 2 / 100;
                linlayoutParams.bottomMargin = width * 2 / 100;
                ImgStarts.setLayoutParams(linlayoutParams);
                ImgStarts.setAdjustViewBounds(true);
            }
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.skip_d02_adapter, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            try {
                // The star is decoded again from "d2/star.webp" on every bind.
                holder.ImgStarts.setImageBitmap(CommonArray.getBitmapFromAsset(context, "d2/star.webp"));

                // Uses Logo when PrimaryLogos is empty, else PrimaryLogos, each prefixed with
                // CommonArray.ImageURl; ad1 shows while loading or on error. A null PrimaryLogos
                // throws and is caught below.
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
                // The listener uses the position captured at bind time, reading whatever item is
                // at that index when tapped.
                holder.LL_Main.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) 
                    {
                        // The view is recorded before getApp is called with the same package name.
                        CommonArray.UpdateViews updateViews = new CommonArray.UpdateViews(arrayList.get(position).getAId(), arrayList.get(position).getPackageName(), context);
                        updateViews.execute();
                        CommonArray.getApp(context, arrayList.get(position).getPackageName());
                    }
                });
            } catch (Exception E) {
                // Binding errors are only printed; the tile keeps whatever was already set.
                E.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            // Counts the list passed to the constructor, which is the same object as the outer
            // allHotAppDataBens.
            return arrayList.size();
        }
    }
}
