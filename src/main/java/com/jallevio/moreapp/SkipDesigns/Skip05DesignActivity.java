/*
 * Builds a "skip" screen as a standalone view that the caller attaches itself. SkipDesignInit
 * inflates the layout and fills two lists of app records from OurAppDatabaseAdapter. It shows the
 * first list in a vertical RecyclerView through TrendingThemeAdapter and the second in a
 * horizontal strip through PopulerThemeAdapter. It also wires the skip text to an optional
 * listener. Each row loads a logo with Glide, and a tap runs CommonArray.UpdateViews and
 * CommonArray.getApp with that row's package name. Row sizes are all derived from the screen width
 * in pixels.
 */
package com.jallevio.moreapp.SkipDesigns;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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

public class Skip05DesignActivity {

    TextView txtSkip;
    /**
     * Stays null until setOnSkipClickListener is called; a skip tap while it is null does nothing.
     */
    private SkipListener.OnSkipListener mOnPositiveListener;
    RecyclerView recyclerView_Trending, recyclerView_Recent1;
    /**
     * The first list feeds the vertical list and the second feeds the horizontal strip; each
     * adapter keeps a reference to the same ArrayList rather than a copy.
     */
    ArrayList<AllHotAppDataBens> allHotAppDataBens, allHotAppDataBens1;

    /**
     * Screen width in pixels, read once in SkipDesignInit; each adapter reads and keeps its own
     * width field.
     */
    int width;

    OurAppDatabaseAdapter databaseAdapter;
    /**
     * TrendingThemeAdapter.SetLayouts reads this field, so it must be set before any rows are
     * created, which SkipDesignInit does first.
     */
    Activity activity;

    /**
     * Returns the inflated root view with both lists populated and the skip handler attached; the
     * caller is responsible for adding it to a window.
     */
    public View SkipDesignInit(AppCompatActivity mContext) {
        activity = mContext;
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A null root with attachToRoot false returns the view unattached, so the root's layout
        // params come from whatever container the caller places it in.
        View MainMenu = inflater.inflate(R.layout.skip_05_design, null, false);


        // Display.getWidth gives the default display's width in pixels, for example 1080 on a
        // 1080x1920 screen.
        Display display = activity.getWindowManager().getDefaultDisplay();
        width = display.getWidth();


        txtSkip = MainMenu.findViewById(R.id.txtSkip);
        recyclerView_Trending = MainMenu.findViewById(R.id.recyclerView_Trending);
        recyclerView_Recent1 = MainMenu.findViewById(R.id.recyclerView_Recent1);

        databaseAdapter = new OurAppDatabaseAdapter(mContext);

        // Fresh lists are created on each call, so calling SkipDesignInit again reloads data
        // rather than appending to old results.
        allHotAppDataBens = new ArrayList<>();
        allHotAppDataBens1 = new ArrayList<>();
        allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotAppsRandom50());
        allHotAppDataBens1.addAll(databaseAdapter.getAllDataWithHotAppsRandom35());

        // Vertical list (no reverse layout) bound to the first data list through
        // TrendingThemeAdapter.
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerView_Recent1.setLayoutManager(linearLayoutManager1);
        TrendingThemeAdapter moreAppBannerAdapter = new TrendingThemeAdapter(allHotAppDataBens, mContext);
        recyclerView_Recent1.setAdapter(moreAppBannerAdapter);

        // Horizontal strip bound to the second data list through PopulerThemeAdapter.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        recyclerView_Trending.setLayoutManager(linearLayoutManager);
        PopulerThemeAdapter populerThemeAdapter = new PopulerThemeAdapter(allHotAppDataBens1, mContext);
        recyclerView_Trending.setAdapter(populerThemeAdapter);


        // Runs after txtSkip is found, because initListener dereferences it.
        initListener();

        return MainMenu;
    }


    /**
     * Returns this so it can be chained; it may be called before or after SkipDesignInit, since
     * the listener is only read when the skip text is tapped.
     */
    public Skip05DesignActivity setOnSkipClickListener(SkipListener.OnSkipListener l) {
        mOnPositiveListener = l;
        return this;
    }

    private void initListener() {
        txtSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked at tap time, so a listener set after init still receives the click.
                if (mOnPositiveListener != null) {
                    mOnPositiveListener.onClick();
                }
            }
        });
    }


    /**
     * Adapter for the vertical list: each row shows a logo, star and play icons, the app name, a
     * scrolling short description and a download count.
     */
    public class TrendingThemeAdapter extends RecyclerView.Adapter<TrendingThemeAdapter.MyViewHolder> {
        ArrayList<AllHotAppDataBens> arrayList;
        Context context;

        /**
         * Shadows the outer width; both MyViewHolder and SetLayouts in this class read this copy.
         */
        int width;

        public TrendingThemeAdapter(ArrayList<AllHotAppDataBens> horizontalList, Context context) {
            this.arrayList = horizontalList;

            this.context = context;
            // The context must be an Activity or this cast throws ClassCastException;
            // SkipDesignInit always passes the AppCompatActivity it received.
            Activity activity = (Activity) context;
            Display display = activity.getWindowManager().getDefaultDisplay();
            width = display.getWidth();
        }


        @Override
        public void onViewDetachedFromWindow(@NonNull MyViewHolder holder) {
            super.onViewDetachedFromWindow(holder);
            // Stops any running animation on a row leaving the screen so it is not still running
            // when the row is recycled.
            holder.itemView.clearAnimation();
        }

        @NonNull
        @Override
        public TrendingThemeAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
            View itemView;

            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.skip_d05_adapter, parent, false);
            return new TrendingThemeAdapter.MyViewHolder(itemView);

        }

        @Override
        public void onBindViewHolder(@NonNull TrendingThemeAdapter.MyViewHolder holder, final int position) {
            try {

                // A TextView marquee only scrolls while the view is selected, so setSelected(true)
                // is what makes long descriptions move.
                holder.txtShortDesc.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                holder.txtShortDesc.setSelected(true);

                // The star and play images are decoded from assets on every bind, not cached per
                // holder.
                holder.ImgStarts.setImageBitmap(CommonArray.getBitmapFromAsset(context, "d5/star.webp"));
                holder.ImgPlay.setImageBitmap(CommonArray.getBitmapFromAsset(context, "d5/play.webp"));
                // An empty primary logo falls back to the plain logo; either name is appended to
                // CommonArray.ImageURl, and the ad1 drawable shows while loading and if the load
                // fails.
                if (arrayList.get(position).getPrimaryLogos().equals("")) {
                    Glide.with(context).asBitmap().load(CommonArray.ImageURl + arrayList.get(position).getLogo()).apply(new RequestOptions()
                            .placeholder(R.drawable.ad1)
                            .error(R.drawable.ad1)).into(holder.ImgPopularTheme);
                } else {
                    Glide.with(context).asBitmap().load(CommonArray.ImageURl + arrayList.get(position).getPrimaryLogos()).apply(new RequestOptions()
                            .placeholder(R.drawable.ad1)
                            .error(R.drawable.ad1)).into(holder.ImgPopularTheme);
                }

                holder.txtAppName.setText(arrayList.get(position).getAppName());
                holder.txtShortDesc.setText(arrayList.get(position).getShortDiscription());
                // The download value is shown with a fixed suffix, so a value of 5000 displays as
                // "5000+ Downloads".
                holder.txtDownloads.setText(arrayList.get(position).getDownloads() + "+ Downloads");

                // The listener captures the position from this bind, then starts an UpdateViews
                // task with the item's id and package name before calling getApp with the package
                // name.
                holder.LL_Main.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new CommonArray.UpdateViews(arrayList.get(position).getAId(), arrayList.get(position).getPackageName(), context).execute();
                        CommonArray.getApp(context, arrayList.get(position).getPackageName());
                    }
                });


            } catch (Exception E) {
                // Any exception thrown during binding, such as a null primary logo reaching
                // equals, is only printed, so the rest of that row stays unbound.
                E.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            // Row count is the current size of the shared list passed to the constructor.
            return arrayList.size();
        }


        public class MyViewHolder extends RecyclerView.ViewHolder {


            ImageView ImgPopularTheme, ImgStarts, ImgPlay;
            TextView txtAppName, txtDownloads, txtShortDesc;
            LinearLayout LL_Main;

            public MyViewHolder(View view) {
                super(view);

                ImgStarts = view.findViewById(R.id.ImgStarts);
                ImgPlay = view.findViewById(R.id.ImgPlay);
                ImgPopularTheme = view.findViewById(R.id.ImgPopularTheme);
                txtAppName = view.findViewById(R.id.txtAppName);
                txtDownloads = view.findViewById(R.id.txtDownloads);
                txtShortDesc = view.findViewById(R.id.txtShortDesc);
                LL_Main = view.findViewById(R.id.LL_Main);


                // Icon sizing runs once per holder at creation rather than on each bind.
                SetLayouts(ImgStarts, ImgPlay);

                LinearLayout.LayoutParams PrameLL = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Horizontal margins are 1% of screen width on each side; at 1080 px that is 10 px
                // left and right, and the row fills the parent width.
                PrameLL.setMargins(width / 100, 0, width / 100, 0);
                LL_Main.setLayoutParams(PrameLL);

            }
        }

        // Sizes the star and play icons relative to the screen width
        private void SetLayouts(ImageView ImgStarts, ImageView ImgPlay) {
            // Sets the star height to 3% and the play icon height to 5% of screen width, with 1%
            // top and bottom margins on the play icon. At 1080 px that gives 32 px (from 32.4,
            // truncated), 54 px and 10 px. Widths wrap content, and adjustViewBounds keeps each
            // image's aspect ratio. Every density branch applies the same values and differs only
            // in its log tag. A density below 1.0 matches no branch, so the layout's own params
            // are left in place.
            double density = activity.getResources().getDisplayMetrics().density;
            if (density >= 4.0) {

                Log.e("D ", "xxxhdpi");

                LinearLayout.LayoutParams linlayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width * 3 / 100);
                linlayoutParams.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
                ImgStarts.setLayoutParams(linlayoutParams);

                LinearLayout.LayoutParams linlayoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width * 5 / 100);
                linlayoutParams1.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
                linlayoutParams1.topMargin = width / 100;
                linlayoutParams1.bottomMargin = width / 100;
                ImgPlay.setLayoutParams(linlayoutParams1);

                ImgStarts.setAdjustViewBounds(true);
                ImgPlay.setAdjustViewBounds(true);
            } else if (density >= 3.0 && density < 4.0) {
                Log.e("D ", "xxhdpi");


                LinearLayout.LayoutParams linlayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width * 3 / 100);
                linlayoutParams.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
                ImgStarts.setLayoutParams(linlayoutParams);

                LinearLayout.LayoutParams linlayoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width * 5 / 100);
                linlayoutParams1.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
                linlayoutParams1.topMargin = width / 100;
                linlayoutParams1.bottomMargin = width / 100;

                ImgPlay.setLayoutParams(linlayoutParams1);

                ImgStarts.setAdjustViewBounds(true);
                ImgPlay.setAdjustViewBounds(true);
            } else if (density >= 2.0) {
                Log.e("D ", "xhdpi");

                LinearLayout.LayoutParams linlayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width * 3 / 100);
                linlayoutParams.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
                ImgStarts.setLayoutParams(linlayoutParams);

                LinearLayout.LayoutParams linlayoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width * 5 / 100);
                linlayoutParams1.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
                linlayoutParams1.topMargin = width / 100;
                linlayoutParams1.bottomMargin = width / 100;
                ImgPlay.setLayoutParams(linlayoutParams1);

                ImgStarts.setAdjustViewBounds(true);
                ImgPlay.setAdjustViewBounds(true);
            } else if (density >= 1.5 && density < 2.0) {
                Log.e("D ", "hdpi");


                LinearLayout.LayoutParams linlayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width * 3 / 100);
                linlayoutParams.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
                ImgStarts.setLayoutParams(linlayoutParams);

                LinearLayout.LayoutParams linlayoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width * 5 / 100);
                linlayoutParams1.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
                linlayoutParams1.topMargin = width / 100;
                linlayoutParams1.bottomMargin = width / 100;
                ImgPlay.setLayoutParams(linlayoutParams1);

                ImgStarts.setAdjustViewBounds(true);
                ImgPlay.setAdjustViewBounds(true);
            } else if (density >= 1.0 && density < 1.5) {
                Log.e("D ", "mdpi");

                LinearLayout.LayoutParams linlayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width * 3 / 100);
                linlayoutParams.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
                ImgStarts.setLayoutParams(linlayoutParams);

                LinearLayout.LayoutParams linlayoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width * 5 / 100);
                linlayoutParams1.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
                linlayoutParams1.topMargin = width / 100;
                linlayoutParams1.bottomMargin = width / 100;
                ImgPlay.setLayoutParams(linlayoutParams1);

                ImgStarts.setAdjustViewBounds(true);
                ImgPlay.setAdjustViewBounds(true);
            }
        }


    }

    /**
     * Adapter for the horizontal strip: each cell shows only a logo and handles a tap the same way
     * as TrendingThemeAdapter.
     */
    public class PopulerThemeAdapter extends RecyclerView.Adapter<PopulerThemeAdapter.MyViewHolder> {
        ArrayList<AllHotAppDataBens> arrayList;
        Context context;

        int width;


        public PopulerThemeAdapter(ArrayList<AllHotAppDataBens> horizontalList, Context context) {
            this.arrayList = horizontalList;

            this.context = context;
            // Same Activity cast as TrendingThemeAdapter; a non-Activity context would throw
            // ClassCastException here.
            Activity activity = (Activity) context;
            Display display = activity.getWindowManager().getDefaultDisplay();
            width = display.getWidth();
        }


        @Override
        public void onViewDetachedFromWindow(@NonNull MyViewHolder holder) {
            super.onViewDetachedFromWindow(holder);
            holder.itemView.clearAnimation();
        }

        @NonNull
        @Override
        public PopulerThemeAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
            View itemView;

            // Uses its own cell layout, which is smaller than the vertical list's row layout.
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.skip_d05_1_adapter, parent, false);
            return new MyViewHolder(itemView);

        }

        @Override
        public void onBindViewHolder(@NonNull PopulerThemeAdapter.MyViewHolder holder, final int position) {
            try {
                // Same logo choice as the vertical list: fall back to getLogo when the primary
                // logo is empty, with ad1 as the placeholder and error image.
                if (arrayList.get(position).getPrimaryLogos().equals("")) {
                    Glide.with(context).asBitmap().load(CommonArray.ImageURl + arrayList.get(position).getLogo()).apply(new RequestOptions()
                            .placeholder(R.drawable.ad1)
                            .error(R.drawable.ad1)).into(holder.ImgPopularTheme);
                } else {
                    Glide.with(context).asBitmap().load(CommonArray.ImageURl + arrayList.get(position).getPrimaryLogos()).apply(new RequestOptions()
                            .placeholder(R.drawable.ad1)
                            .error(R.drawable.ad1)).into(holder.ImgPopularTheme);
                }
                holder.LL_Main.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Uses the position captured at bind time, as the vertical list does, to
                        // pick the id and package name.
                        new CommonArray.UpdateViews(arrayList.get(position).getAId(), arrayList.get(position).getPackageName(), context).execute();
                        CommonArray.getApp(context, arrayList.get(position).getPackageName());
                    }
                });


            } catch (Exception E) {
                // Failures are printed and leave the cell without an image or a click handler.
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

            public MyViewHolder(View view) {
                super(view);

                ImgPopularTheme = view.findViewById(R.id.ImgPopularTheme);
                LL_Main = view.findViewById(R.id.LL_Main);


                // Each cell is a quarter of the screen width plus 1% margins per side; at 1080 px
                // that is 270 px wide with 10 px margins, so about three and a half cells are
                // visible.
                LinearLayout.LayoutParams PrameLL = new LinearLayout.LayoutParams(width / 4, ViewGroup.LayoutParams.WRAP_CONTENT);
                PrameLL.setMargins(width / 100, 0, width / 100, 0);
                LL_Main.setLayoutParams(PrameLL);

            }
        }


    }
}
