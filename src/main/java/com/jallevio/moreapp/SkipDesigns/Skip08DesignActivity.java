/*
 * Builds a standalone skip screen view for a host activity. SkipDesignInit inflates the layout and
 * reads the display width. It then lets SetLayouts size and place the skip button and the list by
 * screen density, loads the skip and back images from assets, and fills a two-column grid from the
 * hot-apps database query. The returned view is not attached anywhere, so the caller must add it
 * itself. Tapping the skip image calls whatever listener setOnSkipClickListener stored, read at
 * click time, so the listener may be set before or after SkipDesignInit.
 */
package com.jallevio.moreapp.SkipDesigns;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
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

public class Skip08DesignActivity {
    Activity activity;
    /**
     * Display width in pixels, captured in SkipDesignInit; every size and offset in SetLayouts is
     * a percentage of it, so SetLayouts must run after it is set.
     */
    int width;
    ImageView txtSkip;
    ImageView imgBack;
    TextView txts;
    RecyclerView recyclerView_Trending;
    ArrayList<AllHotAppDataBens> allHotAppDataBens;
    OurAppDatabaseAdapter databaseAdapter;

    /**
     * Must be given an activity. The inflater gets no parent, so the root's own layout attributes
     * only take effect once the caller adds the view. Returns the inflated root with the grid
     * already filled and the skip click wired.
     */
    public View SkipDesignInit(AppCompatActivity mContext) {
        this.activity = mContext;

        LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View MainMenu = layoutInflater.inflate(R.layout.skip_08_design, null, false);

        Display display = activity.getWindowManager().getDefaultDisplay();
        width = display.getWidth();

        txtSkip = (ImageView) MainMenu.findViewById(R.id.txtSkip);
        imgBack = (ImageView) MainMenu.findViewById(R.id.imgTop);
        txts = (TextView) MainMenu.findViewById(R.id.txts);
        recyclerView_Trending = (RecyclerView) MainMenu.findViewById(R.id.recyclerView_Trending);


        // Needs the width and the views found above, and must come before the skip word is
        // aligned, since that step reads the Y this call sets.
        SetLayouts();
        // The skip word follows the Y that SetLayouts gave txtSkip.
        MainMenu.findViewById(R.id.txtSkipWord).setY(txtSkip.getY());


        txtSkip.setImageBitmap(CommonArray.getBitmapFromAsset(mContext, "d8/skip.webp"));

        imgBack.setImageBitmap(CommonArray.getBitmapFromAsset(mContext, "d8/back.webp"));

        databaseAdapter = new OurAppDatabaseAdapter(mContext);
        allHotAppDataBens = new ArrayList<>();
        // The list is filled once here and handed by reference to the adapter below, so any later
        // change to it would need an adapter notify to show.
        allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotAppsRandom50());


        // Two items per row; each cell's actual size is fixed in MyViewHolder, not by the grid.
        GridLayoutManager linearLayoutManager = new GridLayoutManager(mContext, 2);
        recyclerView_Trending.setLayoutManager(linearLayoutManager);
        TrendingGridThemeAdapter moreAppBannerAdapter = new TrendingGridThemeAdapter(allHotAppDataBens, mContext);
        recyclerView_Trending.setAdapter(moreAppBannerAdapter);


        initListener();

        return MainMenu;
    }

    /**
     * Looks up the platform's internal config_showNavigationBar boolean by name. getIdentifier
     * returns 0 when no such resource exists, and the id > 0 guard then yields false instead of
     * calling getBoolean with an invalid id.
     */
    public boolean hasNavBar(Resources resources) {
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        return id > 0 && resources.getBoolean(id);
    }

    // Positions the skip button and the list according to the screen density bucket.
    private void SetLayouts() {
        // Branches are tested top down, so the >= 2.0 branch only sees densities from 2.0 up to
        // 3.0. A density below 1.0 matches no branch and leaves both views with their inflated
        // layout and Y. All values use truncating integer math: for width 1080 in this branch the
        // button is 216 px tall with a -54 px right margin, the list margins are 324, 86 and 64
        // px, and the button's Y is 1620.
        double density = activity.getResources().getDisplayMetrics().density;
        if (density >= 4.0)
        {
            Log.e("D ", "xxxhdpi");

            RelativeLayout.LayoutParams linlayoutParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, width * 20 / 100);
            linlayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            // A negative right margin pushes part of the button past the parent's right edge.
            linlayoutParams.rightMargin = -(width * 5) / 100;

            // RelativeLayout params assume txtSkip's parent is a RelativeLayout, just as the
            // list's LinearLayout params below assume a LinearLayout parent.
            txtSkip.setLayoutParams(linlayoutParams);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = width * 30 / 100;
            layoutParams.leftMargin = width * 8 / 100;
            layoutParams.rightMargin = width * 6 / 100;
            recyclerView_Trending.setLayoutParams(layoutParams);

            // Set before any layout pass, while the view's top is still 0, so the whole value is
            // stored as translation and later copied to the skip word.
            txtSkip.setY(width * 150 / 100);

            // Lets the image keep its aspect ratio within the fixed 20% height by adjusting its
            // wrap_content width.
            txtSkip.setAdjustViewBounds(true);


        }
        else if (density >= 3.0 && density < 4.0)
        {
            // Same values as the xxxhdpi branch.
            Log.e("D ", "xxhdpi");

            RelativeLayout.LayoutParams linlayoutParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, width * 20 / 100);
            linlayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            linlayoutParams.rightMargin = -(width * 5) / 100;

            txtSkip.setLayoutParams(linlayoutParams);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = width * 30 / 100;
            layoutParams.leftMargin = width * 8 / 100;
            layoutParams.rightMargin = width * 6 / 100;
            recyclerView_Trending.setLayoutParams(layoutParams);

            txtSkip.setY(width * 150 / 100);

            txtSkip.setAdjustViewBounds(true);


        }
        else if (density >= 2.0)
        {
            Log.e("D ", "xhdpi");

            // On xhdpi the layout depends on whether the platform reports a navigation bar, and,
            // when it does, also on the device brand.
            if (hasNavBar(activity.getResources()))
            {
                // If anything in the brand check or the layout code throws, the trace is printed
                // and both views keep their inflated layout and position.
                try
                {
                    // For these three brands the values match the no-nav-bar case except for a
                    // larger Y: width 720 gives a -72 px right margin and a Y of 1116 px.
                    if (Build.BRAND.equalsIgnoreCase("xiaomi") || Build.BRAND.equalsIgnoreCase("Letv") || Build.BRAND.equalsIgnoreCase("Honor"))
                    {
                        RelativeLayout.LayoutParams linlayoutParams = new RelativeLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT, width * 20 / 100);
                        linlayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        linlayoutParams.rightMargin = -(width * 10) / 100;

                        txtSkip.setLayoutParams(linlayoutParams);

                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        layoutParams.topMargin = width * 30 / 100;
                        layoutParams.leftMargin = width * 8 / 100;
                        layoutParams.rightMargin = width * 6 / 100;
                        recyclerView_Trending.setLayoutParams(layoutParams);

                        txtSkip.setY(width * 155 / 100);


                        txtSkip.setAdjustViewBounds(true);

                    }
                    else
                    {
                        RelativeLayout.LayoutParams linlayoutParams = new RelativeLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT, width * 20 / 100);
                        linlayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        linlayoutParams.rightMargin = -(width * 10) / 100;

                        txtSkip.setLayoutParams(linlayoutParams);

                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        // Other brands with a nav bar get a smaller top margin and Y: width 720
                        // gives 201 px and 1022 px.
                        layoutParams.topMargin = width * 28 / 100;
                        layoutParams.leftMargin = width * 8 / 100;
                        layoutParams.rightMargin = width * 6 / 100;
                        recyclerView_Trending.setLayoutParams(layoutParams);

                        txtSkip.setY(width * 142 / 100);

                        txtSkip.setAdjustViewBounds(true);

                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
            else
            {
                // Without a nav bar, width 720 gives a 144 px tall button, a -72 px right margin
                // and a Y of 1080 px.
                RelativeLayout.LayoutParams linlayoutParams = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, width * 20 / 100);
                linlayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                linlayoutParams.rightMargin = -(width * 10) / 100;

                txtSkip.setLayoutParams(linlayoutParams);

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.topMargin = width * 30 / 100;
                layoutParams.leftMargin = width * 8 / 100;
                layoutParams.rightMargin = width * 6 / 100;
                recyclerView_Trending.setLayoutParams(layoutParams);

                txtSkip.setY(width * 150 / 100);

                txtSkip.setAdjustViewBounds(true);

            }
        }
        else if (density >= 1.5 && density < 2.0)
        {
            // hdpi uses a -15% right margin and a 145% Y: width 480 gives -72 px and 696 px.
            Log.e("D ", "hdpi");

            RelativeLayout.LayoutParams linlayoutParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, width * 20 / 100);
            linlayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            linlayoutParams.rightMargin = -(width * 15) / 100;

            txtSkip.setLayoutParams(linlayoutParams);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = width * 28 / 100;
            layoutParams.leftMargin = width * 8 / 100;
            layoutParams.rightMargin = width * 6 / 100;
            recyclerView_Trending.setLayoutParams(layoutParams);

            txtSkip.setY(width * 145 / 100);

            txtSkip.setAdjustViewBounds(true);


        }
        else if (density >= 1.0 && density < 1.5)
        {
            Log.e("D ", "mdpi");

            // With a nav bar the button sits further right and higher than without one: width 320
            // gives a -64 px margin and a Y of 454, against -48 px and 464.
            if (hasNavBar(activity.getResources()))
            {
                RelativeLayout.LayoutParams linlayoutParams = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, width * 20 / 100);
                linlayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                linlayoutParams.rightMargin = -(width * 20) / 100;

                txtSkip.setLayoutParams(linlayoutParams);

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.topMargin = width * 28 / 100;
                layoutParams.leftMargin = width * 8 / 100;
                layoutParams.rightMargin = width * 6 / 100;
                recyclerView_Trending.setLayoutParams(layoutParams);

                txtSkip.setY(width * 142 / 100);

                txtSkip.setAdjustViewBounds(true);

            }
            else
            {
                RelativeLayout.LayoutParams linlayoutParams = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, width * 20 / 100);
                linlayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                linlayoutParams.rightMargin = -(width * 15) / 100;

                txtSkip.setLayoutParams(linlayoutParams);

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.topMargin = width * 28 / 100;
                layoutParams.leftMargin = width * 8 / 100;
                layoutParams.rightMargin = width * 6 / 100;
                recyclerView_Trending.setLayoutParams(layoutParams);

                txtSkip.setY(width * 145 / 100);

                txtSkip.setAdjustViewBounds(true);

            }
        }


    }

    /**
     * Returns this so calls can be chained. Only one listener is kept, so a later call replaces
     * the earlier one, and null turns the skip tap into a no-op.
     */
    public Skip08DesignActivity setOnSkipClickListener(SkipListener.OnSkipListener l) {
        this.mOnPositiveListener = l;
        return this;
    }

    private SkipListener.OnSkipListener mOnPositiveListener;

    /**
     * Called at the end of SkipDesignInit, after txtSkip has been found, since it sets the click
     * handler on that field.
     */
    private void initListener() {
        txtSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnPositiveListener != null)
                    mOnPositiveListener.onClick();
            }
        });
    }

    /**
     * Binds the shared app list to grid cells. Its constructor casts the context to Activity to
     * read the display width, so it must be given an activity.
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

        /**
         * Clears any running animation on a row leaving the screen so that a recycled view does
         * not carry it into its next position.
         */
        @Override
        public void onViewDetachedFromWindow(MyViewHolder holder) {
            super.onViewDetachedFromWindow(holder);
            holder.itemView.clearAnimation();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView ImgPopularTheme;
            TextView txtAppName;
            TextView txtAppDesc;
            LinearLayout LL_Main;

            public MyViewHolder(View view) {
                super(view);
                ImgPopularTheme = (ImageView) view.findViewById(R.id.ImgPopularTheme);
                txtAppName = (TextView) view.findViewById(R.id.txtAppName);
                txtAppDesc = (TextView) view.findViewById(R.id.txtAppDesc);
                LL_Main = (LinearLayout) view.findViewById(R.id.LL_Main);
                // Each cell is 40% of the screen width wide and half of it tall, for example 432
                // by 540 px for width 1080. The FrameLayout params assume LL_Main sits directly in
                // a FrameLayout.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((TrendingGridThemeAdapter.this.width * 40) / 100, TrendingGridThemeAdapter.this.width / 2);
                LL_Main.setLayoutParams(layoutParams);

            }
        }


        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.skip_d08_adapter, parent, false);

            return new MyViewHolder(itemView);
        }


        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {

            try {

                // A marquee only scrolls while its view is selected, hence the setSelected(true).
                holder.txtAppDesc.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                holder.txtAppDesc.setSelected(true);

                // An empty primary logo falls back to the plain logo. Either path is prefixed with
                // CommonArray.ImageURl and shows ad1 while loading or on error. A null primary
                // logo throws here, and the catch below then skips the name, description and click
                // setup for that row.
                if (arrayList.get(position).getPrimaryLogos().equals("")) {
                    Glide.with(context)
                            .asBitmap()
                            .load(CommonArray.ImageURl+arrayList.get(position).getLogo())
                            .apply(new RequestOptions().placeholder(R.drawable.ad1)
                                    .error(R.drawable.ad1))
                            .into(holder.ImgPopularTheme);
                } else {
                    Glide.with(context)
                            .asBitmap()
                            .load(CommonArray.ImageURl+arrayList.get(position).getPrimaryLogos())
                            .apply(new RequestOptions().placeholder(R.drawable.ad1)
                                    .error(R.drawable.ad1))
                            .into(holder.ImgPopularTheme);
                }

                holder.txtAppName.setText(arrayList.get(position).getAppName());
                holder.txtAppDesc.setText(arrayList.get(position).getShortDiscription());

                // The click uses the position captured at bind time. It first runs
                // CommonArray.UpdateViews with the app's id and package name, then passes the
                // package name to CommonArray.getApp.
                holder.LL_Main.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new CommonArray.UpdateViews(arrayList.get(position).getAId(), arrayList.get(position).getPackageName(), context)
                                .execute();
                        CommonArray.getApp(context, arrayList.get(position).getPackageName());

                    }
                });
            } catch (Exception E) {
                E.printStackTrace();
            }

        }

        @Override
        public int getItemCount() {
            // Size of the list given to the constructor, which is the same list object the screen
            // filled.
            return arrayList.size();
        }
    }
}
