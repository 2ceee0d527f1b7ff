/*
 * Builds a skip screen: inflates skip_19_design, fills two horizontal RecyclerViews with app
 * records read from OurAppDatabaseAdapter, and hands taps on txtSkip to a caller-supplied
 * listener. SkipDesignInit sets the shared fields activity, width and databaseAdapter before it
 * creates the two inner adapters, which read activity and databaseAdapter while they build and
 * bind rows. Each adapter loads an app's logo with Glide from CommonArray.ImageURl, shows one tag
 * in parentheses and the app name, and on tap runs CommonArray.UpdateViews and then
 * CommonArray.getApp with the package name. The skip listener may be set before or after
 * SkipDesignInit, because it is only read when a tap arrives.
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
 * Not an Activity subclass despite the name; it holds the views and state of one inflated skip
 * screen, built on the activity passed to SkipDesignInit.
 */
public class Skip19DesignActivity {
    TextView txtSkip;
    RecyclerView recyclerView_Trending, recyclerView_Trending1;
    /**
     * Display width in pixels, set in SkipDesignInit; each inner adapter reads its own copy
     * instead.
     */
    int width;
    Activity activity;
    TextView txts;
    /**
     * Called on a txtSkip tap; left null, a tap does nothing.
     */
    private SkipListener.OnSkipListener mOnPositiveListener;

    ImageView imgTop;

    /**
     * Shared by both adapters, which call getTagByRandom or getTagById on it while binding every
     * row.
     */
    OurAppDatabaseAdapter databaseAdapter;
    ArrayList<AllHotAppDataBens> allHotAppDataBens, allHotAppDataBens1;

    /**
     * Returns the inflated screen for the caller to attach; the caller's activity becomes the
     * context for the database, the layout managers and both adapters.
     */
    public View SkipDesignInit(AppCompatActivity mContext) {
        activity = mContext;
        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent, so layout_ attributes on the XML root are not applied until
        // the caller adds the view to a parent.
        View MainMenu = inflater.inflate(R.layout.skip_19_design, null, false);

        Display display = activity.getWindowManager().getDefaultDisplay();
        // Feeds only this field; the adapters measure the display again in their own constructors.
        width = display.getWidth();

        txtSkip = MainMenu.findViewById(R.id.txtSkip);
        imgTop = MainMenu.findViewById(R.id.imgTop);
        txts = MainMenu.findViewById(R.id.txts);
        recyclerView_Trending = MainMenu.findViewById(R.id.recyclerView_Trending);
        recyclerView_Trending1 = MainMenu.findViewById(R.id.recyclerView_Trending1);

        databaseAdapter = new OurAppDatabaseAdapter(mContext);

        allHotAppDataBens = new ArrayList<>();
        allHotAppDataBens1 = new ArrayList<>();

        // Each adapter keeps a reference to its list, so the rows show whatever these lists hold
        // when RecyclerView binds them.
        allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotAppsRandom20());
        allHotAppDataBens1.addAll(databaseAdapter.getAllDataWithHotAppsRandom50());

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        recyclerView_Trending.setLayoutManager(linearLayoutManager);

        TrendingGridThemeAdapter moreAppBannerAdapter = new TrendingGridThemeAdapter(allHotAppDataBens, mContext);
        recyclerView_Trending.setAdapter(moreAppBannerAdapter);

        // A second LayoutManager is needed because RecyclerView refuses a manager that is already
        // attached to another RecyclerView.
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        recyclerView_Trending1.setLayoutManager(linearLayoutManager1);

        TrendingThemeAdapter trendingThemeAdapter = new TrendingThemeAdapter(allHotAppDataBens1, mContext);
        recyclerView_Trending1.setAdapter(trendingThemeAdapter);


        // Runs after txtSkip has been found, since initListener sets a click listener on it.
        initListener();

        return MainMenu;
    }

    /**
     * Returns this so the call can be chained after construction or after SkipDesignInit.
     */
    public Skip19DesignActivity setOnSkipClickListener(SkipListener.OnSkipListener l) {
        mOnPositiveListener = l;
        return Skip19DesignActivity.this;
    }

    private void initListener() {
        txtSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mOnPositiveListener is read at click time, so a listener set after the view is
                // shown is still used.
                if (mOnPositiveListener != null) {
                    mOnPositiveListener.onClick();
                }
            }
        });
    }

    /**
     * Binds the first list into skip_d19_adapter rows with a logo, star and download icons, a tag
     * and the app name; each row is 40% of the display wide.
     */
    public class TrendingGridThemeAdapter extends RecyclerView.Adapter<TrendingGridThemeAdapter.MyViewHolder> {

        ArrayList<AllHotAppDataBens> arrayList;
        Context context;
        int width;

        public TrendingGridThemeAdapter(ArrayList<AllHotAppDataBens> horizontalList, Context context) {
            this.arrayList = horizontalList;
            this.context = context;
            // The Context must be an Activity or this cast throws; SkipDesignInit always passes an
            // AppCompatActivity.
            Activity activity = (Activity) context;
            Display display = activity.getWindowManager().getDefaultDisplay();
            width = display.getWidth();
        }

        /**
         * Sizes the star icon from the adapter's width; density is read through the outer activity
         * field, so SkipDesignInit must have set it.
         */
        private void SetLayouts(ImageView ImgStarts) {

            double density = activity.getResources().getDisplayMetrics().density;

            // Every branch applies the same sizes and differs only in its log tag. With width 1080
            // the height is 54 px and each vertical margin 21 px, since 21.6 is cut by integer
            // division. A density below 1.0 matches no branch, and the view keeps its XML params.
            if (density >= 4.0) {
                Log.e("D ", "xxxhdpi");

                LinearLayout.LayoutParams linlayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 5 / 100);
                linlayoutParams.gravity = Gravity.CENTER;
                linlayoutParams.topMargin = width * 2 / 100;
                linlayoutParams.bottomMargin = width * 2 / 100;
                ImgStarts.setLayoutParams(linlayoutParams);
                ImgStarts.setAdjustViewBounds(true);

            } else if (density >= 3.0 && density < 4.0) {
                Log.e("D ", "xxhdpi");

                LinearLayout.LayoutParams linlayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 5 / 100);
                linlayoutParams.gravity = Gravity.CENTER;
                linlayoutParams.topMargin = width * 2 / 100;
                linlayoutParams.bottomMargin = width * 2 / 100;
                ImgStarts.setLayoutParams(linlayoutParams);
                ImgStarts.setAdjustViewBounds(true);

            } else if (density >= 2.0) {
                Log.e("D ", "xhdpi");

                LinearLayout.LayoutParams linlayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 5 / 100);
                linlayoutParams.gravity = Gravity.CENTER;
                linlayoutParams.topMargin = width * 2 / 100;
                linlayoutParams.bottomMargin = width * 2 / 100;
                ImgStarts.setLayoutParams(linlayoutParams);
                ImgStarts.setAdjustViewBounds(true);

            } else if (density >= 1.5 && density < 2.0) {
                Log.e("D ", "hdpi");
                LinearLayout.LayoutParams linlayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 5 / 100);
                linlayoutParams.gravity = Gravity.CENTER;
                linlayoutParams.topMargin = width * 2 / 100;
                linlayoutParams.bottomMargin = width * 2 / 100;
                ImgStarts.setLayoutParams(linlayoutParams);
                ImgStarts.setAdjustViewBounds(true);

            } else if (density >= 1.0 && density < 1.5) {
                Log.e("D ", "mdpi");
                LinearLayout.LayoutParams linlayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 5 / 100);
                linlayoutParams.gravity = Gravity.CENTER;
                linlayoutParams.topMargin = width * 2 / 100;
                linlayoutParams.bottomMargin = width * 2 / 100;
                ImgStarts.setLayoutParams(linlayoutParams);
                ImgStarts.setAdjustViewBounds(true);

            }

        }

        @Override
        public void onViewDetachedFromWindow(MyViewHolder holder) {
            super.onViewDetachedFromWindow(holder);
            // Clearing here means a recycled row does not carry an animation left running from its
            // earlier position.
            holder.itemView.clearAnimation();
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.skip_d19_adapter, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            try {

                // Both icons are decoded from assets again on every bind rather than once per
                // holder.
                holder.ImgStarts.setImageBitmap(CommonArray.getBitmapFromAsset(context, "d19/star.webp"));
                holder.ImgInstall.setImageBitmap(CommonArray.getBitmapFromAsset(context, "d19/down.webp"));

                // An empty primary logo falls back to getLogo; either path is appended to
                // CommonArray.ImageURl, and ad1 shows while loading and on error.
                if (arrayList.get(position).getPrimaryLogos().equals("")) {
                    Glide.with(context)
                            .asBitmap()
                            .load(CommonArray.ImageURl + arrayList.get(position).getLogo())
                            .apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1))
                            .into(holder.ImgPopularTheme); // Image View
                } else {
                    Glide.with(context)
                            .asBitmap()
                            .load(CommonArray.ImageURl + arrayList.get(position).getPrimaryLogos())
                            .apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1))
                            .into(holder.ImgPopularTheme); // Image View
                }

                String tags = arrayList.get(position).getTId();
                // An empty tag id shows a random tag; otherwise only the first id is used, so
                // "4,7" shows getTagById("4") wrapped as "(...)".
                if (tags.equals("")) {
                    holder.txtCatName.setText("(" + databaseAdapter.getTagByRandom() + ")");
                } else {
                    String[] tagarray = tags.split(",");
                    holder.txtCatName.setText("(" + databaseAdapter.getTagById(tagarray[0]) + ")");
                }

                holder.txtAppName.setText(arrayList.get(position).getAppName());
                // The listener keeps the position passed to this bind, and the tap runs
                // UpdateViews before CommonArray.getApp for the same record.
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
            // Counts the list given to the constructor, so an empty list shows no rows.
            return arrayList.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {

            ImageView ImgPopularTheme, ImgStarts, ImgInstall;
            TextView txtAppName, txtCatName;
            LinearLayout LL_Main;

            public MyViewHolder(View view) {
                super(view);
                ImgPopularTheme = view.findViewById(R.id.ImgPopularTheme);
                ImgStarts = view.findViewById(R.id.ImgStarts);
                ImgInstall = view.findViewById(R.id.ImgInstall);
                txtAppName = view.findViewById(R.id.txtAppName);
                txtCatName = view.findViewById(R.id.txtCatName);
                LL_Main = view.findViewById(R.id.LL_Main);

                /////   setLayouts
                SetLayouts(ImgStarts);

                // For width 1080 the row is 432 px wide and centered in its FrameLayout parent.
                FrameLayout.LayoutParams frmlayoutParams = new FrameLayout.LayoutParams(width * 40 / 100, FrameLayout.LayoutParams.WRAP_CONTENT);
                frmlayoutParams.gravity = Gravity.CENTER;
                LL_Main.setLayoutParams(frmlayoutParams);

                // For width 1080 the logo is 216 by 216 px with a 32 px top margin, a 10 px bottom
                // margin and 10 px vertical padding.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width / 5, width / 5);
                layoutParams.topMargin = width * 3 / 100;
                layoutParams.bottomMargin = width / 100;
                layoutParams.gravity = Gravity.CENTER;
                ImgPopularTheme.setLayoutParams(layoutParams);
                ImgPopularTheme.setAdjustViewBounds(true);
                ImgPopularTheme.setPadding(0, width / 100, 0, width / 100);

            }
        }
    }

    /**
     * Binds the second list into skip_d19_1_adapter rows; same logo, tag and click handling as the
     * first adapter but without star or download icons, and with a larger logo.
     */
    public class TrendingThemeAdapter extends RecyclerView.Adapter<TrendingThemeAdapter.MyViewHolder> {

        ArrayList<AllHotAppDataBens> arrayList;
        Context context;
        int width;

        public TrendingThemeAdapter(ArrayList<AllHotAppDataBens> horizontalList, Context context) {
            this.arrayList = horizontalList;
            this.context = context;
            // Needs an Activity Context for the same cast as the first adapter.
            Activity activity = (Activity) context;
            Display display = activity.getWindowManager().getDefaultDisplay();
            width = display.getWidth();
        }

        @Override
        public void onViewDetachedFromWindow(MyViewHolder holder) {
            super.onViewDetachedFromWindow(holder);
            holder.itemView.clearAnimation();
        }


        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.skip_d19_1_adapter, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            try {
                // Same rule: fall back to getLogo when the primary logo is empty, with ad1 as
                // placeholder and error image.
                if (arrayList.get(position).getPrimaryLogos().equals("")) {
                    Glide.with(context)
                            .asBitmap()
                            .load(CommonArray.ImageURl + arrayList.get(position).getLogo())
                            .apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1))
                            .into(holder.ImgPopularTheme); // Image View
                } else {
                    Glide.with(context)
                            .asBitmap()
                            .load(CommonArray.ImageURl + arrayList.get(position).getPrimaryLogos())
                            .apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1))
                            .into(holder.ImgPopularTheme); // Image View
                }

                String tags = arrayList.get(position).getTId();
                // Empty tag id gives a random tag; otherwise the first comma-separated id is
                // looked up.
                if (tags.equals("")) {
                    holder.txtCatName.setText("(" + databaseAdapter.getTagByRandom() + ")");
                } else {
                    String[] tagarray = tags.split(",");
                    holder.txtCatName.setText("(" + databaseAdapter.getTagById(tagarray[0]) + ")");
                }

                holder.txtAppName.setText(arrayList.get(position).getAppName());
                // The tap logs the view through UpdateViews and then opens the app by package
                // name, as in the first adapter.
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

        public class MyViewHolder extends RecyclerView.ViewHolder {

            ImageView ImgPopularTheme;
            TextView txtAppName, txtCatName;
            LinearLayout LL_Main;

            public MyViewHolder(View view) {
                super(view);
                ImgPopularTheme = view.findViewById(R.id.ImgPopularTheme);
                txtAppName = view.findViewById(R.id.txtAppName);
                txtCatName = view.findViewById(R.id.txtCatName);
                LL_Main = view.findViewById(R.id.LL_Main);

                // Same 40% row width as the first adapter: 432 px at width 1080.
                FrameLayout.LayoutParams frmlayoutParams = new FrameLayout.LayoutParams(width * 40 / 100, FrameLayout.LayoutParams.WRAP_CONTENT);
                frmlayoutParams.gravity = Gravity.CENTER;
                LL_Main.setLayoutParams(frmlayoutParams);

                // A quarter of the width, 270 by 270 px at 1080, with 10 px margins and 10 px
                // vertical padding.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width / 4, width / 4);
                layoutParams.topMargin = width / 100;
                layoutParams.bottomMargin = width / 100;
                layoutParams.gravity = Gravity.CENTER;
                ImgPopularTheme.setLayoutParams(layoutParams);
                ImgPopularTheme.setAdjustViewBounds(true);
                ImgPopularTheme.setPadding(0, width / 100, 0, width / 100);

            }
        }
    }

}
