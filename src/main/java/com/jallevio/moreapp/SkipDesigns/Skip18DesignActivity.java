/*
 * Builds a skip screen as a view for a host activity: it inflates a layout, sets two background
 * bitmaps from assets, loads random hot-app records through the database adapter and shows them in
 * a two-column grid whose margins are sized from screen width and density. A tap on the skip text
 * is forwarded to the listener given through setOnSkipClickListener, and a tap on a grid cell runs
 * the view-update task and then calls getApp with that app's package name. SkipDesignInit must run
 * before the grid binds, because the inner adapter reads the outer databaseAdapter field for tag
 * names.
 */
package com.jallevio.moreapp.SkipDesigns;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jallevio.moreapp.Beans.AllHotAppDataBens;
import com.jallevio.moreapp.R;
import com.jallevio.moreapp.adapter.OurAppDatabaseAdapter;
import com.jallevio.moreapp.utils.CommonArray;

import java.util.ArrayList;

public class Skip18DesignActivity {
    Activity activity;
    ImageView imgback, imgTop;
    TextView txtSkip, txts;
    RecyclerView recyclerView_Trending;
    /**
     * Display width in pixels, read once in SkipDesignInit; every margin in SetLayouts is a
     * percentage of it.
     */
    int width;
    /**
     * Created in SkipDesignInit and shared with the inner grid adapter, which uses it to look up
     * tag names while binding rows.
     */
    OurAppDatabaseAdapter databaseAdapter;
    ArrayList<AllHotAppDataBens> allHotAppDataBens;

    /**
     * Inflates without a parent and without attaching, so the caller must add the returned view to
     * its own hierarchy.
     */
    public View SkipDesignInit(final AppCompatActivity mContext) {
        activity = mContext;
        final LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View MainMenu = inflater.inflate(R.layout.skip_18_design, null, false);
        Display display = activity.getWindowManager().getDefaultDisplay();
        width = display.getWidth();
        txtSkip = (TextView) MainMenu.findViewById(R.id.txtSkip);
        imgback = (ImageView) MainMenu.findViewById(R.id.imgback);
        imgTop = (ImageView) MainMenu.findViewById(R.id.imgTop);
        txts = (TextView) MainMenu.findViewById(R.id.txts);
        recyclerView_Trending = (RecyclerView) MainMenu.findViewById(R.id.recyclerView_Trending);

        imgback.setImageBitmap(CommonArray.getBitmapFromAsset(mContext, "d18/mainbg.webp"));
        imgTop.setImageBitmap(CommonArray.getBitmapFromAsset(mContext, "d18/back.webp"));


        databaseAdapter = new OurAppDatabaseAdapter(mContext);
        allHotAppDataBens = new ArrayList<>();
        // The records are copied into a new list, and the grid adapter keeps a reference to this
        // same list.
        allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotAppsRandom50());
        // Runs only after width and the recycler view are assigned above, since both are read
        // there.
        SetLayouts();
        // Span count 2 pairs with each cell being sized to half the screen width in MyViewHolder.
        GridLayoutManager linearLayoutManager = new GridLayoutManager(mContext, 2);
        recyclerView_Trending.setLayoutManager(linearLayoutManager);
        TrendingGridThemeAdapter moreAppBannerAdapter = new TrendingGridThemeAdapter(allHotAppDataBens, mContext);
        recyclerView_Trending.setAdapter(moreAppBannerAdapter);

        // Registered last, after txtSkip has been found in the inflated view.
        initListener();
        return MainMenu;
    }

    /**
     * Looks up the platform boolean resource by name; getIdentifier returns 0 when it is absent,
     * so the result is then false without reading any value.
     */
    public boolean hasNavBar(Resources resources) {
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        return id > 0 && resources.getBoolean(id);
    }

    /**
     * Picks recycler margins by density bucket, each an integer percentage of width; for example,
     * width 1080 gives 5% = 54 and 8% = 8640/100 = 86 pixels. A density below 1.0 matches no
     * branch, so the layout's own params stay in place.
     */
    private void SetLayouts() {
        RelativeLayout.LayoutParams params;

        double density = activity.getResources().getDisplayMetrics().density;
        if (density >= 4.0) {
            Log.e("D ", "xxxhdpi");
            params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            params.topMargin = width * 5 / 100;
            params.leftMargin = width * 5 / 100;
            params.rightMargin = width * 8 / 100;
            params.bottomMargin = width * 8 / 100;

            recyclerView_Trending.setLayoutParams(params);

        } else if (density >= 3.0 && density < 4.0) {
            Log.e("D ", "xxhdpi");
            params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            params.topMargin = width * 5 / 100;
            params.leftMargin = width * 5 / 100;
            params.rightMargin = width * 8 / 100;
            params.bottomMargin = width * 8 / 100;
            recyclerView_Trending.setLayoutParams(params);

        } else if (density >= 2.0) {
            Log.e("D ", "xhdpi");
            if (hasNavBar(activity.getResources())) {
                try {
                    // Brand names are compared case-insensitively; these brands get larger top and
                    // bottom margins, e.g. width 720 gives top 72 and bottom 8640/100 = 86.
                    if (Build.BRAND.equalsIgnoreCase("xiaomi") || Build.BRAND.equalsIgnoreCase("Letv") || Build.BRAND.equalsIgnoreCase("Honor")) {
                        params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                        params.topMargin = width * 10 / 100;
                        params.leftMargin = width * 7 / 100;
                        params.rightMargin = width * 10 / 100;
                        params.bottomMargin = width * 12 / 100;
                        recyclerView_Trending.setLayoutParams(params);
                    } else {
                        params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                        params.topMargin = width * 7 / 100;
                        params.leftMargin = width * 7 / 100;
                        params.rightMargin = width * 10 / 100;
                        params.bottomMargin = width * 7 / 100;
                        recyclerView_Trending.setLayoutParams(params);
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();

                }
            } else {
                params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                params.topMargin = width * 5 / 100;
                params.leftMargin = width * 5 / 100;
                params.rightMargin = width * 8 / 100;
                params.bottomMargin = width * 5 / 100;
                recyclerView_Trending.setLayoutParams(params);
            }
        } else if (density >= 1.5 && density < 2.0) {
            Log.e("D ", "hdpi");
            params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            params.topMargin = width * 5 / 100;
            params.leftMargin = width * 6 / 100;
            params.rightMargin = width * 9 / 100;
            params.bottomMargin = width * 8 / 100;
            recyclerView_Trending.setLayoutParams(params);

        } else if (density >= 1.0 && density < 1.5) {
            Log.e("D ", "mdpi");

            params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            params.topMargin = width * 5 / 100;
            params.leftMargin = width * 7 / 100;
            params.rightMargin = width * 9 / 100;
            params.bottomMargin = width * 8 / 100;
            recyclerView_Trending.setLayoutParams(params);

        }
    }

    /**
     * Returns this so the call can be chained; a later call replaces the earlier listener.
     */
    public Skip18DesignActivity setOnSkipClickListener(SkipListener.OnSkipListener l) {
        mOnPositiveListener = l;
        return this;
    }

    private SkipListener.OnSkipListener mOnPositiveListener;

    /**
     * The listener field is read when the click happens, not when this runs, so a listener set
     * after SkipDesignInit still takes effect.
     */
    private void initListener() {

        txtSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener registered, tapping skip does nothing.
                if (mOnPositiveListener != null)
                    mOnPositiveListener.onClick();
            }
        });

    }

    /**
     * Declared as an inner class so binding can reach the outer databaseAdapter; it therefore
     * needs a live outer instance.
     */
    public class TrendingGridThemeAdapter extends RecyclerView.Adapter<TrendingGridThemeAdapter.MyViewHolder> {

        ArrayList<AllHotAppDataBens> arrayList;
        Context context;
        int width;

        public TrendingGridThemeAdapter(ArrayList<AllHotAppDataBens> horizontalList, Context context) {
            this.arrayList = horizontalList;
            this.context = context;
            // The context must be an Activity, otherwise this cast throws a ClassCastException
            // when the adapter is built.
            Activity activity = (Activity) context;
            Display display = activity.getWindowManager().getDefaultDisplay();
            width = display.getWidth();
        }

        @Override
        public void onViewDetachedFromWindow(MyViewHolder holder) {
            super.onViewDetachedFromWindow(holder);
            // Clears any running animation on the row when it leaves the window, so a recycled
            // view does not carry it into its next binding.
            holder.itemView.clearAnimation();
        }

        @Override
        public MyViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.skip_d18_adapter, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            try {
                // Uses the primary logo when it is non-empty and falls back to the plain logo
                // otherwise; both are appended to CommonArray.ImageURl, and ad1 is shown while
                // loading and on error.
                if (arrayList.get(position).getPrimaryLogos().equals("")) {
                    Glide.with(context).asBitmap().load(CommonArray.ImageURl + arrayList.get(position).getLogo()).
                            apply(new RequestOptions().placeholder(R.drawable.ad1)
                                    .error(R.drawable.ad1))
                            .into(holder.ImgPopularTheme);
                } else {
                    Glide.with(context).
                            asBitmap().
                            load(CommonArray.ImageURl + arrayList.get(position).getPrimaryLogos())
                            .apply(new RequestOptions().
                                    placeholder(R.drawable.ad1)
                            .error(R.drawable.ad1))
                            .into(holder.ImgPopularTheme);

                }
                // An empty tag id string shows a random tag; otherwise only the first
                // comma-separated id is looked up, so "7,12" shows the name for "7" inside
                // parentheses.
                String tags = arrayList.get(position).getTId();
                if (tags.equals("")) {
                    holder.txtCatName.setText("(" + databaseAdapter.getTagByRandom() + ")");
                } else {
                    String[] tagarray = tags.split(",");
                    holder.txtCatName.setText("(" + databaseAdapter.getTagById(tagarray[0]) + ")");
                }
                holder.txtAppName.setText(arrayList.get(position).getAppName());

                // A new click listener is set on every bind and captures the position it was bound
                // with.
                holder.LL_Main.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new CommonArray.UpdateViews(arrayList.get(position).getAId(), arrayList.get(position).getPackageName(), context).
                                execute();
                        CommonArray.getApp(context, arrayList.get(position).getPackageName());
                    }
                });
            } catch (Exception E) {
                // Any failure while binding is printed, and the row keeps whatever fields were
                // already set before the exception.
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

                // Cell width is half the screen width with a 1% right margin; with width 1080 that
                // is 540 wide with a 10-pixel margin.
                FrameLayout.LayoutParams frmlayoutParams = new FrameLayout.LayoutParams(width / 2, LinearLayout.LayoutParams.WRAP_CONTENT);
                frmlayoutParams.rightMargin = width / 100;
                LL_Main.setLayoutParams(frmlayoutParams);

                // The icon is a square a quarter of the screen wide, e.g. 270 by 270 for width
                // 1080, with 1% margins and 1% vertical padding.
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
