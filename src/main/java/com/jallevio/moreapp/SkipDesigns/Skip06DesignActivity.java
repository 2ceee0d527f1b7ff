/*
 * Builds a skip screen as a standalone view. It inflates a layout, fills two lists of hot-app
 * records from a local database adapter, and shows them in a two-column grid and a horizontal
 * slider, each backed by an inner adapter. SkipDesignInit must run first, since it sets the
 * activity, views and lists that the listener wiring and the slider's sizing code use.
 * setOnSkipClickListener may be called before or after it, because the skip click reads the
 * listener field only when the click happens. Both adapters size items from the screen width, load
 * logos with Glide, and on tap record a view and open the app by package name.
 */
package com.jallevio.moreapp.SkipDesigns;

import android.app.Activity;
import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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

public class Skip06DesignActivity {
    /**
     * Backs the horizontal slider (recyclerView_Trending), while allHotAppDataBens backs the grid
     * (recyclerView_Recent1), so the list names do not line up with the view names.
     */
    ArrayList<AllHotAppDataBens> allHotAppDataBens1;
    ArrayList<AllHotAppDataBens> allHotAppDataBens;
    OurAppDatabaseAdapter databaseAdapter;
    RecyclerView recyclerView_Trending, recyclerView_Recent1;
    /**
     * Pixel width of the default display, read in SkipDesignInit; each inner adapter reads its own
     * copy in its constructor.
     */
    int width;
    TextView txtSkip;

    Activity activity;

    public View SkipDesignInit(AppCompatActivity mContext) {
        this.activity = mContext;
        LayoutInflater inflater = (LayoutInflater)
                activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the root's layout parameters are not resolved here; the
        // caller must attach the returned view to a hierarchy.
        View MainMenu = inflater.inflate(R.layout.skip_06_design, null, false);
        /*---------------------- width Configuration ----------------------*/
        Display display = activity.getWindowManager().getDefaultDisplay();
        width = display.getWidth();

        txtSkip = (TextView) MainMenu.findViewById(R.id.txtSkip);
        recyclerView_Trending = (RecyclerView) MainMenu.findViewById(R.id.recyclerView_Trending);
        recyclerView_Recent1 = (RecyclerView) MainMenu.findViewById(R.id.recyclerView_Recent1);

        databaseAdapter = new OurAppDatabaseAdapter(mContext);
        allHotAppDataBens = new ArrayList<AllHotAppDataBens>();
        allHotAppDataBens1 = new ArrayList<AllHotAppDataBens>();
        // addAll copies the database results into fresh lists, and the adapters keep references to
        // these lists rather than to the database results.
        allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotAppsRandom50());
        allHotAppDataBens1.addAll(databaseAdapter.getAllDataWithHotAppsRandom35());

        // Two spans, matching the width / 2 that TrendingThemeAdapter gives each cell.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
        recyclerView_Recent1.setLayoutManager(gridLayoutManager);
        TrendingThemeAdapter moreAppBannerAdapter = new TrendingThemeAdapter(allHotAppDataBens, mContext);
        recyclerView_Recent1.setAdapter(moreAppBannerAdapter);

        // Horizontal and not reversed, so the first record is shown at the start edge.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        recyclerView_Trending.setLayoutManager(linearLayoutManager);
        ThemeSliderAdapter populerThemeAdapter = new ThemeSliderAdapter(allHotAppDataBens1, mContext);
        recyclerView_Trending.setAdapter(populerThemeAdapter);

        // Must follow the findViewById calls, because initListener dereferences txtSkip.
        initListener();
        return MainMenu;
    }

    /**
     * Stays null until setOnSkipClickListener is called; a skip click while it is null does
     * nothing.
     */
    private SkipListener.OnSkipListener mOnPositiveListener;

    /**
     * Returns this so setup can be chained, for example
     * setOnSkipClickListener(l).SkipDesignInit(activity).
     */
    public Skip06DesignActivity setOnSkipClickListener(SkipListener.OnSkipListener l) {
        this.mOnPositiveListener = l;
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
     * Grid adapter: each cell shows a logo, the app name and a marquee short description, and
     * opens the app when tapped.
     */
    public class TrendingThemeAdapter extends RecyclerView.Adapter<TrendingThemeAdapter.MyViewHolder> {
        ArrayList<AllHotAppDataBens> arrayList;
        int width;
        Context context;

        @Override
        public void onViewDetachedFromWindow(MyViewHolder holder) {
            super.onViewDetachedFromWindow(holder);
            // Stops any running animation on a detached item so that it does not carry over when
            // the view is reused.
            holder.itemView.clearAnimation();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView ImgPopularTheme;
            TextView txtAppName, txtShortDesc;
            LinearLayout LL_Main;


            public MyViewHolder(View view) {
                super(view);
                ImgPopularTheme = view.findViewById(R.id.ImgPopularTheme);
                txtAppName = view.findViewById(R.id.txtAppName);
                txtShortDesc = view.findViewById(R.id.txtShortDesc);
                LL_Main = view.findViewById(R.id.LL_Main);

                // width is the adapter's field, set in the constructor before any holder exists.
                // For a 1080 px screen each cell is 540 px wide, so two cells fill a grid row.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        width / 2, LinearLayout.LayoutParams.WRAP_CONTENT);
                LL_Main.setLayoutParams(layoutParams);
            }
        }


        public TrendingThemeAdapter(ArrayList<AllHotAppDataBens> horizontalList, Context context) {
            this.arrayList = horizontalList;
            this.context = context;

            // The context must be an Activity; any other Context throws ClassCastException here.
            Activity activity = (Activity) context;
            Display display = activity.getWindowManager().getDefaultDisplay();
            width = display.getWidth();
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.skip_d06_adapter, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            try {
                // Marquee text only scrolls while the TextView is selected, so both calls are
                // needed on every bind.
                holder.txtShortDesc.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                holder.txtShortDesc.setSelected(true);

                // An empty primary logo falls back to getLogo(); either path is appended to
                // CommonArray.ImageURl. A null primary logo throws here and is caught below, which
                // leaves the row unbound.
                if (arrayList.get(position).getPrimaryLogos().equals("")) {
                    // The same drawable serves as placeholder while loading and as the image when
                    // loading fails.
                    Glide.with(context).asBitmap().load(CommonArray.ImageURl + arrayList.get(position).getLogo()).
                            apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1))
                            .into(holder.ImgPopularTheme);
                } else {
                    Glide.with(context).asBitmap().load(CommonArray.ImageURl + arrayList.get(position).getPrimaryLogos()).
                            apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1))
                            .into(holder.ImgPopularTheme);
                }

                holder.txtAppName.setText(arrayList.get(position).getAppName());
                holder.txtShortDesc.setText(arrayList.get(position).getShortDiscription());

                // The listener captures position at bind time. The tap first starts the view-count
                // update task and then opens the app.
                holder.LL_Main.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new CommonArray.UpdateViews(arrayList.get(position).getAId(), arrayList.get(position).getPackageName(), context).execute(new Boolean[]{});
                        CommonArray.getApp(context, arrayList.get(position).getPackageName());
                    }
                });
            } catch (Exception E) {
                E.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            // An empty list shows no items.
            return arrayList.size();
        }
    }


    /**
     * Slider adapter: each card shows a logo, a play icon and the app name, and opens the app when
     * tapped.
     */
    public class ThemeSliderAdapter extends RecyclerView.Adapter<ThemeSliderAdapter.MyViewHolder> {
        ArrayList<AllHotAppDataBens> arrayList;
        int width;
        Context context;

        @Override
        public void onViewDetachedFromWindow(MyViewHolder holder) {
            super.onViewDetachedFromWindow(holder);
            holder.itemView.clearAnimation();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView ImgPopularTheme, imgStarts;
            TextView txtAppName;
            LinearLayout LL_Main;


            public MyViewHolder(View view) {
                super(view);
                ImgPopularTheme = view.findViewById(R.id.ImgPopularTheme);
                imgStarts = view.findViewById(R.id.ImgPlay);
                txtAppName = view.findViewById(R.id.txtAppName);
                LL_Main = view.findViewById(R.id.LL_Main);
                // Runs once per holder and uses the adapter's width, which the constructor has
                // already set.
                SetLayouts(imgStarts);


                // Cards are half the screen wide and 60% of the screen width tall; a 1080 px
                // screen gives 540 x 648 px.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                        width / 2, (width * 60) / 100);
                LL_Main.setLayoutParams(layoutParams);
            }
        }

        /**
         * Only densities from 2.0 up to but not including 3.0 change the play icon's layout; the
         * other ranges only log the bucket, and densities below 1.0 match no branch.
         */
        private void SetLayouts(ImageView ImgStarts) {
            double density = activity.getResources().getDisplayMetrics().density;
            if (density >= 4.0) {
                Log.e("D ", "xxxhdpi");
            } else if (density >= 3.0 && density < 4.0) {
                Log.e("D ", "xxhdpi");
            } else if (density >= 2.0) {
                Log.e("D ", "xhdpi");

                // Integer percentages of width; at width 720 the icon is 72 px tall with 14 px top
                // and bottom margins (720 * 2 / 100 = 14.4, truncated).
                LinearLayout.LayoutParams linparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (width * 3) / 100);
                LinearLayout.LayoutParams linlayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (width * 10) / 100);
                linlayoutParams.gravity = Gravity.CENTER;
                linlayoutParams.topMargin = (width * 2) / 100;
                linlayoutParams.bottomMargin = (width * 2) / 100;
                ImgStarts.setLayoutParams(linlayoutParams);
                // Lets the ImageView adjust its bounds to keep the image's aspect ratio within the
                // fixed height.
                ImgStarts.setAdjustViewBounds(true);
            } else if (density >= 1.5 && density < 2.0) {
                Log.e("D ", "hdpi");
            } else if (density >= 1.0 && density < 1.5) {
                Log.e("D ", "mdpi");
            }
        }


        public ThemeSliderAdapter(ArrayList<AllHotAppDataBens> horizontalList, Context context) {
            this.arrayList = horizontalList;
            this.context = context;

            // The context must be an Activity, as in TrendingThemeAdapter.
            Activity activity = (Activity) context;
            Display display = activity.getWindowManager().getDefaultDisplay();
            width = display.getWidth();
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.skip_d06_1_adapter, parent, false);

            return new MyViewHolder(itemView);
        }


        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {

            try {
                // The play icon is decoded from assets again on every bind rather than cached in
                // the holder.
                holder.imgStarts.setImageBitmap(CommonArray.getBitmapFromAsset(context, "d6/play.webp"));

                // Same logo fallback as in the grid: an empty primary logo selects getLogo().
                if (arrayList.get(position).getPrimaryLogos().equals("")) {

                    Glide.with(context).asBitmap().load(CommonArray.ImageURl + arrayList.get(position).getLogo()).
                            apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1))
                            .into(holder.ImgPopularTheme);
                } else {
                    Glide.with(context).asBitmap().load(CommonArray.ImageURl + arrayList.get(position).getPrimaryLogos()).
                            apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1))
                            .into(holder.ImgPopularTheme);
                }

                holder.txtAppName.setText(arrayList.get(position).getAppName());


                holder.LL_Main.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tap starts the view-count update task and then opens the app, using
                        // position captured at bind time.
                        new CommonArray.UpdateViews(arrayList.get(position).getAId(), arrayList.get(position).getPackageName(), context).execute(new Boolean[]{});
                        CommonArray.getApp(context, arrayList.get(position).getPackageName());
                    }
                });
            } catch (Exception E) {
                // A failure leaves this card partly bound and is only printed.
                E.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            // Item count follows the list size, so an empty list leaves the slider blank.
            return arrayList.size();
        }
    }

}
