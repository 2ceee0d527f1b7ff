/*
 * Builds a skip screen from the skip_01_design layout and returns it for the caller to show. The
 * screen holds three horizontal rows of app tiles. SkipDesignInit inflates the layout, fills three
 * lists from OurAppDatabaseAdapter queries and binds each list to its own TrendingThemeAdapter. A
 * tap on a tile records a view through CommonArray.UpdateViews and then calls CommonArray.getApp
 * with the package name. A tap on txtSkip is passed to the listener set through
 * setOnSkipClickListener, which may be registered before or after SkipDesignInit because it is
 * read only when the tap happens.
 */
package com.jallevio.moreapp.SkipDesigns;

import android.app.Activity;
import android.content.Context;
import android.support.v7.app.AppCompatActivity;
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
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jallevio.moreapp.Beans.AllHotAppDataBens;
import com.jallevio.moreapp.R;
import com.jallevio.moreapp.adapter.OurAppDatabaseAdapter;
import com.jallevio.moreapp.utils.CommonArray;

import java.util.ArrayList;

public class Skip01DesignActivity {

    /**
     * Set at the start of SkipDesignInit; the inner adapter's SetLayouts reads the screen density
     * from it, so adapters must be built only after this is assigned.
     */
    Activity activity;
    /**
     * Screen width in pixels; the inner adapter keeps its own width field, which shadows this one
     * inside it.
     */
    int width;
    TextView txtSkip;

    RecyclerView recyclerView_Trending, recyclerView_Recent1, recyclerView_Recent2;
    OurAppDatabaseAdapter databaseAdapter;
    /**
     * One list per row: Trending, Recent1 and Recent2 in that order; the adapters hold these same
     * list objects, not copies.
     */
    ArrayList<AllHotAppDataBens> allHotAppDataBens, allHotAppDataBens1, allHotAppDataBens2;

    /**
     * Must be called with an Activity before the returned view is used; each call re-queries the
     * database and builds fresh adapters, overwriting the fields from any earlier call.
     */
    public View SkipDesignInit(final AppCompatActivity mContext) {
        this.activity = mContext;

        // Inflating with a null parent and attachToRoot false leaves the root unattached; the
        // caller decides where it goes.
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(activity.LAYOUT_INFLATER_SERVICE);
        View MainMenu = inflater.inflate(R.layout.skip_01_design, null, false);
        Display display = activity.getWindowManager().getDefaultDisplay();
        width = display.getWidth();
        txtSkip = MainMenu.findViewById(R.id.txtSkip);
        recyclerView_Trending = MainMenu.findViewById(R.id.recyclerView_Trending);
        recyclerView_Recent1 = MainMenu.findViewById(R.id.recyclerView_Recent1);
        recyclerView_Recent2 = MainMenu.findViewById(R.id.recyclerView_Recent2);

        databaseAdapter = new OurAppDatabaseAdapter(mContext);
        allHotAppDataBens = new ArrayList<>();
        allHotAppDataBens1 = new ArrayList<>();
        allHotAppDataBens2 = new ArrayList<>();

        // Each list is filled by a different adapter query, so the rows may differ in length and
        // content.
        allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotAppsRandom50());
        allHotAppDataBens1.addAll(databaseAdapter.getAllDataWithHotAppsRandom35());
        allHotAppDataBens2.addAll(databaseAdapter.getAllDataWithHotAppsRandom100());

        // A LayoutManager can belong to only one RecyclerView, so each row gets its own horizontal
        // manager.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        recyclerView_Trending.setLayoutManager(linearLayoutManager);
        TrendingThemeAdapter moreAppBannerAdapter = new TrendingThemeAdapter(allHotAppDataBens, mContext);
        recyclerView_Trending.setAdapter(moreAppBannerAdapter);

        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        recyclerView_Recent1.setLayoutManager(linearLayoutManager1);
        TrendingThemeAdapter moreAppBannerAdapter1 = new TrendingThemeAdapter(allHotAppDataBens1, mContext);
        recyclerView_Recent1.setAdapter(moreAppBannerAdapter1);

        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        recyclerView_Recent2.setLayoutManager(linearLayoutManager2);
        TrendingThemeAdapter moreAppBannerAdapter2 = new TrendingThemeAdapter(allHotAppDataBens2, mContext);
        recyclerView_Recent2.setAdapter(moreAppBannerAdapter2);

        // Runs after txtSkip has been found, since the click listener is attached to that view.
        initListener();

        return MainMenu;
    }

    /**
     * Null until setOnSkipClickListener is called; skip taps before then do nothing.
     */
    private SkipListener.OnSkipListener mOnPositiveListener;

    /**
     * Returns this so it can be chained after construction or after SkipDesignInit.
     */
    public Skip01DesignActivity setOnSkipClickListener(SkipListener.OnSkipListener l) {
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
     * Binds one list of AllHotAppDataBens to tiles showing a star image, a logo and the app name;
     * used for all three rows.
     */
    public class TrendingThemeAdapter extends RecyclerView.Adapter<TrendingThemeAdapter.MyViewHolder> {

        ArrayList<AllHotAppDataBens> arrayList;
        Context context;
        /**
         * Own pixel width, read in the constructor; it shadows the outer width for SetLayouts and
         * the view holder.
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
            // Stops any animation still running on a tile's view when it leaves the window, so a
            // reused view does not start mid-animation.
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

                // Sizes the star first, then the whole tile. With width 1080 the tile is 1080/3 =
                // 360 px wide with 1080/100 = 10 px on each side, so each tile takes 380 px and
                // about 2.8 tiles show at once.
                SetLayouts(ImgStarts);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width / 3, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.leftMargin = width / 100;
                layoutParams.rightMargin = width / 100;
                LL_Main.setLayoutParams(layoutParams);
            }
        }

        /**
         * Sets the star's height to 3% of screen width and its top and bottom margins to 2%,
         * centered. With width 1080 that is 3240/100 = 32 px high and 2160/100 = 21 px margins
         * after integer division. The branches apply identical params and differ only in the
         * logged label; a density below 1.0 matches none, so the star keeps its XML params.
         */
        private void SetLayouts(ImageView ImgStarts) {
            double density = activity.getResources().getDisplayMetrics().density;
            // Density comes from the outer class's activity, not from this adapter's context.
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
                    .inflate(R.layout.skip_d01_adapter, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            try {
                // Each bind decodes the star from the asset "d1/star.webp" again.
                holder.ImgStarts.setImageBitmap(CommonArray.getBitmapFromAsset(context, "d1/star.webp"));

                // An empty PrimaryLogos falls back to Logo; either path is appended to
                // CommonArray.ImageURl. The ad1 drawable shows while loading and on failure. A
                // null PrimaryLogos throws here and is caught below, leaving the tile only partly
                // bound.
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
                // The listener captures the bound position and reads the item at that index of
                // arrayList when tapped.
                holder.LL_Main.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view)
                    {
                        // The view is recorded first, then getApp is called with the same package
                        // name.
                        CommonArray.UpdateViews updateViews = new CommonArray.UpdateViews(arrayList.get(position).getAId(), arrayList.get(position).getPackageName(), context);
                        updateViews.execute();
                        CommonArray.getApp(context, arrayList.get(position).getPackageName());
                    }
                });
            } catch (Exception E) {
                // Any failure during binding is only printed; the tile keeps whatever was set
                // before the failure.
                E.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            // Counts the shared list directly, so changes to it show only after the adapter is
            // notified.
            return arrayList.size();
        }
    }

}
