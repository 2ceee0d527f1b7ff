/*
 * Builds a self-contained skip screen with a three-column grid of app tiles drawn over two
 * background images loaded from assets. SkipDesignInit inflates skip_12_design and fills the grid
 * with the rows returned by OurAppDatabaseAdapter.getAllDataWithHotAppsRandom50. SetLayouts then
 * sizes the main panel from the screen width and density, so the panel height scales with the
 * width instead of being fixed in the XML. The class is not itself an Activity: the caller passes
 * an AppCompatActivity, gets back the inflated view and must attach it. A tap on the skip text
 * goes to the listener given to setOnSkipClickListener, while a tap on a tile is handled inside
 * the nested adapter.
 */
package com.jallevio.moreapp.SkipDesigns;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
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

public class Skip12DesignActivity {
    ImageView ImgMainBg;
    LinearLayout LL_Main;
    TextView txtSkip;


    OurAppDatabaseAdapter databaseAdapter;
    ArrayList<AllHotAppDataBens> allHotAppDataBens;
    /**
     * Screen width in pixels, read in SkipDesignInit; the heights, margins and image sizes set in
     * SetLayouts are percentages of it.
     */
    int width;
    Activity activity;
    ImageView imgback;
    RecyclerView recyclerView_Trending;
    /**
     * Read when the skip text is tapped, not when the click handler is attached, so
     * setOnSkipClickListener may be called before or after SkipDesignInit; while it is null a tap
     * does nothing.
     */
    private SkipListener.OnSkipListener mOnPositiveListener;

    public View SkipDesignInit(AppCompatActivity mContext) {
        activity = mContext;
        LayoutInflater mInflater = (LayoutInflater) activity.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);

        // Inflated with no parent, so the returned view has no parent until the caller adds it to
        // a container, and the root element's own layout attributes are not applied here.
        View MainMenu = mInflater.inflate(R.layout.skip_12_design, null, false);

        Display display = activity.getWindowManager().getDefaultDisplay();
        // Must be set before SetLayouts runs, because every size there is derived from it.
        width = display.getWidth();
        txtSkip = MainMenu.findViewById(R.id.txtSkip);
        ImgMainBg = MainMenu.findViewById(R.id.ImgMainBg);
        LL_Main = MainMenu.findViewById(R.id.LL_Main);
        imgback = MainMenu.findViewById(R.id.imgback);
        recyclerView_Trending = MainMenu.findViewById(R.id.recyclerView_Trending);
        databaseAdapter = new OurAppDatabaseAdapter(mContext);
        allHotAppDataBens = new ArrayList<>();
        // The same list object is handed to the grid adapter, so the grid shows exactly the rows
        // loaded here.
        allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotAppsRandom50());


        // Runs only after the findViewById calls above, because it sets layout params on LL_Main
        // and imgback.
        SetLayouts();


        ImgMainBg.setImageBitmap(CommonArray.getBitmapFromAsset(mContext, "d12/back.webp"));
        imgback.setImageBitmap(CommonArray.getBitmapFromAsset(mContext, "d12/img.webp"));

        // Three columns per row; MyViewHolder sizes each tile's icon to a quarter of the screen
        // width.
        GridLayoutManager linearLayoutManager = new GridLayoutManager(
                mContext, 3);
        recyclerView_Trending.setLayoutManager(linearLayoutManager);
        TrendingGridThemeAdapter moreAppBannerAdapter = new TrendingGridThemeAdapter(allHotAppDataBens, mContext);
        recyclerView_Trending.setAdapter(moreAppBannerAdapter);


        initListener();
        return MainMenu;
    }

    /**
     * Looks up the framework boolean resource config_showNavigationBar. getIdentifier returns 0
     * when that resource does not exist, and the device is then treated as having no navigation
     * bar.
     */
    public boolean hasNavBar(Resources resources) {
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        return id > 0 && resources.getBoolean(id);
    }

    // Sizes the main panel (and on lower densities the back image) per screen density bucket
    private void SetLayouts() {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // Example for a 1080-pixel-wide screen: the height is 1080*135/100 = 1458 px and the top
        // margin is 1080*4/100 = 43 px after integer division. A density below 1.0 matches no
        // branch, so the panel keeps the size from the layout file.
        if (metrics.density >= 4.0) {
            Log.e("D ", "xxxhdpi");

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, width * 135 / 100);
            params.topMargin = width * 4 / 100;
            LL_Main.setLayoutParams(params);

        } else if (metrics.density >= 3.0 && metrics.density < 4.0) {
            Log.e("D ", "xxhdpi");

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, width * 135 / 100);
            params.topMargin = width * 4 / 100;
            LL_Main.setLayoutParams(params);


        } else if (metrics.density >= 2.0) {
            Log.e("D ", "xhdpi");
            if (hasNavBar(activity.getResources())) {

                try {
                    // With a navigation bar, devices of the three listed brands get a panel 140%
                    // of the width tall and all other brands get 125%. For a 720 px wide screen
                    // that is 1008 px or 900 px.
                    if (Build.BRAND.equalsIgnoreCase("xiaomi") || Build.BRAND.equalsIgnoreCase("Letv")
                            || Build.BRAND.equalsIgnoreCase("Honor")) {

                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, width * 140 / 100);
                        params.topMargin = width * 4 / 100;
                        LL_Main.setLayoutParams(params);

                    } else {
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, width * 125 / 100);
                        params.topMargin = width * 4 / 100;
                        LL_Main.setLayoutParams(params);
                    }
                } catch (Exception es) {
                    es.printStackTrace();
                }
            } else {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, width * 135 / 100);
                params.topMargin = width * 4 / 100;
                LL_Main.setLayoutParams(params);
            }

        } else if (metrics.density >= 1.5 && metrics.density < 2.0) {
            Log.e("D ", "hdpi");

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, width * 130 / 100);
            params.topMargin = width * 4 / 100;
            LL_Main.setLayoutParams(params);


            // On this density the back image becomes a centred square 30% of the width; a 480 px
            // wide screen gives 144 by 144 px.
            LinearLayout.LayoutParams layoutParamsImage = new LinearLayout.LayoutParams(width * 30 / 100, width * 30 / 100);
            layoutParamsImage.gravity = Gravity.CENTER;
            imgback.setLayoutParams(layoutParamsImage);

        } else if (metrics.density >= 1.0 && metrics.density < 1.5) {
            Log.e("D ", "mdpi");
            // With a navigation bar the panel is 125% of the width tall instead of 130%. The back
            // image gets the same 30% square in both cases.
            if (hasNavBar(activity.getResources())) {


                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, width * 125 / 100);
                params.topMargin = width * 4 / 100;
                LL_Main.setLayoutParams(params);

                LinearLayout.LayoutParams layoutParamsImage = new LinearLayout.LayoutParams(width * 30 / 100, width * 30 / 100);
                layoutParamsImage.gravity = Gravity.CENTER;
                imgback.setLayoutParams(layoutParamsImage);
            } else {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, width * 130 / 100);
                params.topMargin = width * 4 / 100;
                LL_Main.setLayoutParams(params);

                LinearLayout.LayoutParams layoutParamsImage = new LinearLayout.LayoutParams(width * 30 / 100, width * 30 / 100);
                layoutParamsImage.gravity = Gravity.CENTER;
                imgback.setLayoutParams(layoutParamsImage);
            }
        }

    }


    /**
     * Returns this so the call can be chained onto the constructor.
     */
    public Skip12DesignActivity setOnSkipClickListener(SkipListener.OnSkipListener l) {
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
     * Adapter for the grid tiles. It keeps its own width field, separate from the outer class's
     * width, and MyViewHolder sizes the icons from this adapter's copy.
     */
    public class TrendingGridThemeAdapter extends RecyclerView.Adapter<TrendingGridThemeAdapter.MyViewHolder> {
        ArrayList<AllHotAppDataBens> arrayList;
        Context context;
        int width;

        public TrendingGridThemeAdapter(ArrayList<AllHotAppDataBens> horizontalList, Context context) {
            this.arrayList = horizontalList;
            this.context = context;
            // The context is cast to Activity to reach its window manager, so a context that is
            // not an Activity throws here; SkipDesignInit passes its activity.
            Activity activity = (Activity) context;
            Display display = activity.getWindowManager().getDefaultDisplay();
            width = display.getWidth();
        }

        @Override
        public void onViewDetachedFromWindow(@NonNull MyViewHolder holder) {
            super.onViewDetachedFromWindow(holder);
            // Stops any animation still running on the row as it leaves the window, so a recycled
            // row does not reappear mid-animation.
            holder.itemView.clearAnimation();
        }

        @NonNull
        @Override
        public TrendingGridThemeAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.skip_d12_adapter, parent, false);

            return new TrendingGridThemeAdapter.MyViewHolder(itemView);
        }


        @Override
        public void onBindViewHolder(@NonNull TrendingGridThemeAdapter.MyViewHolder holder, int position) {
            // Any exception while binding, for example a null primary logo hitting the equals
            // check, is printed, and the name, description and click handler for that row are then
            // left unset.
            try {
                holder.txtAppDesc.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                // A marquee scrolls only while its view is selected, so selecting the description
                // lets long text scroll.
                holder.txtAppDesc.setSelected(true);

                // Fall back to the plain logo when no primary logo is set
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
                holder.txtAppDesc.setText(arrayList.get(position).getShortDiscription());

                holder.LL_Main.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Starts CommonArray.UpdateViews with this tile's id and package name,
                        // then passes the package name to CommonArray.getApp. The position used is
                        // the one given to this bind call.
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

        public class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView ImgPopularTheme;
            LinearLayout LL_Main;
            TextView txtAppName, txtAppDesc;

            public MyViewHolder(View view) {
                super(view);
                ImgPopularTheme = view.findViewById(R.id.ImgPopularTheme);

                txtAppName = view.findViewById(R.id.txtAppName);
                txtAppDesc = view.findViewById(R.id.txtAppDesc);
                LL_Main = view.findViewById(R.id.LL_Main);

                // The icon is a square a quarter of the screen width, with 1% of the width as
                // margin and padding above and below. For example, 1080 px gives a 270 px square
                // with 10 px gaps.
                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams((width / 4), (width / 4));

                param.topMargin = width / 100;
                param.bottomMargin = width / 100;
                param.gravity = Gravity.CENTER;
                ImgPopularTheme.setLayoutParams(param);
                ImgPopularTheme.setAdjustViewBounds(true);
                ImgPopularTheme.setPadding(0, width / 100, 0, width / 100);


            }
        }
    }
}
