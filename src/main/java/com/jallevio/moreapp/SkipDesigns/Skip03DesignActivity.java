/*
 * Builds the view for a "skip" screen and returns it to the caller, who is expected to attach it.
 * SkipDesignInit inflates the layout and shows a top image from the app assets. It positions a
 * clickable card using percentages of the screen width and fills a vertical list from the database
 * adapter. The inner adapter binds each record: it loads a logo with Glide, turns the download
 * count into a fixed label, and on tap passes the record's id and package name to CommonArray
 * helpers. Tapping the card calls the listener registered through setOnSkipClickListener.
 */
package com.jallevio.moreapp.SkipDesigns;

import android.app.Activity;
import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jallevio.moreapp.Beans.AllHotAppDataBens;
import com.jallevio.moreapp.R;
import com.jallevio.moreapp.adapter.OurAppDatabaseAdapter;
import com.jallevio.moreapp.utils.CommonArray;

import java.util.ArrayList;

/**
 * A plain helper, not an Activity subclass. SkipDesignInit sets its fields, and SetLayouts,
 * initListener and the inner adapter then read them, so none of them may run before
 * SkipDesignInit.
 */
public class Skip03DesignActivity {

    ImageView imgTop;
    RecyclerView recyclerView_Trending;
    CardView txtSkip;
    /**
     * Set in SkipDesignInit and also read by the inner adapter's SetLayouts, so an adapter built
     * before init would hit a null here.
     */
    Activity activity;
    /**
     * Display width in pixels; every margin, offset and item size in this class is a percentage of
     * it.
     */
    int width;
    ArrayList<AllHotAppDataBens> allHotAppDataBens;
    OurAppDatabaseAdapter databaseAdapter;
    /**
     * May stay null; a tap on the card is then ignored.
     */
    private SkipListener.OnSkipListener mOnPositiveListener;

    /**
     * The order of steps matters: activity and width must be set, and txtSkip and
     * recyclerView_Trending looked up, before SetLayouts and initListener use them.
     */
    public View SkipDesignInit(AppCompatActivity mContext) {
        activity = mContext;
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        // There is no parent, so the root element's XML layout params are not applied here; the
        // caller's container decides them.
        View MainMenu = inflater.inflate(R.layout.skip_03_design, null, false);

        //region Get Display Size
        Display display = activity.getWindowManager().getDefaultDisplay();
        width = display.getWidth();
        //endregion

        imgTop = MainMenu.findViewById(R.id.imgTop);
        txtSkip = MainMenu.findViewById(R.id.cardView);

        recyclerView_Trending = MainMenu.findViewById(R.id.recyclerView_Trending);
        databaseAdapter = new OurAppDatabaseAdapter(mContext);
        allHotAppDataBens = new ArrayList<>();
        // Copies the returned entries into a list owned by this object, which is the list the
        // adapter then reads.
        allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotAppsRandom50());


        imgTop.setImageBitmap(CommonArray.getBitmapFromAsset(mContext, "d3/top.webp"));
        // Runs only after width and both views are assigned, because it reads all three.
        SetLayouts();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerView_Trending.setLayoutManager(linearLayoutManager);
        TrendingThemeAdapter moreAppBannerAdapter = new TrendingThemeAdapter(allHotAppDataBens, mContext);
        recyclerView_Trending.setAdapter(moreAppBannerAdapter);

        initListener();
        return MainMenu;
    }

    /**
     * Every branch gives the card 8% side margins and a vertical offset of 18% of the width. Only
     * the third branch also moves the list down by 20%. With width 1080, the margins are 8640/100
     * = 86 px and the card Y is 19440/100 = 194 px, truncated by integer division. In the third
     * branch the list Y is 216 px. A density below 1.0 matches no branch, so the XML layout is
     * kept.
     */
    private void SetLayouts() {
        double density = activity.getResources().getDisplayMetrics().density;

        if (density >= 4.0) {
            //. xxxhdpi
            Log.e("D ", "xxxhdpi");
            // New params carry no RelativeLayout rules, so any alignment set in XML for the card
            // is replaced; its place comes only from the margins and setY.
            RelativeLayout.LayoutParams linlayoutParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            linlayoutParams.leftMargin = width * 8 / 100;
            linlayoutParams.rightMargin = width * 8 / 100;
            txtSkip.setLayoutParams(linlayoutParams);
            txtSkip.setY(width * 18 / 100);

        } else if (density >= 3.0 && density < 4.0) {
            //. xxhdpi
            Log.e("D ", "xxhdpi");
            RelativeLayout.LayoutParams linlayoutParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            linlayoutParams.leftMargin = width * 8 / 100;
            linlayoutParams.rightMargin = width * 8 / 100;
            txtSkip.setLayoutParams(linlayoutParams);
            txtSkip.setY(width * 18 / 100);

        } else if (density >= 2.0) {
            //. xhdpi
            Log.e("D ", "xhdpi");
            RelativeLayout.LayoutParams linlayoutParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            linlayoutParams.leftMargin = width * 8 / 100;
            linlayoutParams.rightMargin = width * 8 / 100;
            txtSkip.setLayoutParams(linlayoutParams);
            txtSkip.setY(width * 18 / 100);

            // The list gets its own offset only in this density range; in every other range it
            // stays where the layout puts it.
            recyclerView_Trending.setY(width * 20 / 100);

        } else if (density >= 1.5 && density < 2.0) {
            //. hdpi
            Log.e("D ", "hdpi");
            RelativeLayout.LayoutParams linlayoutParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            linlayoutParams.leftMargin = width * 8 / 100;
            linlayoutParams.rightMargin = width * 8 / 100;
            txtSkip.setLayoutParams(linlayoutParams);
            txtSkip.setY(width * 18 / 100);

        } else if (density >= 1.0 && density < 1.5) {
            //. mdpi
            Log.e("D ", "mdpi");
            RelativeLayout.LayoutParams linlayoutParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            linlayoutParams.leftMargin = width * 8 / 100;
            linlayoutParams.rightMargin = width * 8 / 100;
            txtSkip.setLayoutParams(linlayoutParams);
            txtSkip.setY(width * 18 / 100);

        }
    }

    /**
     * Returns this so it can be chained. It may be called before or after SkipDesignInit, because
     * the click handler reads the field at click time.
     */
    public Skip03DesignActivity setOnSkipClickListener(SkipListener.OnSkipListener l) {
        mOnPositiveListener = l;
        return this;
    }

    private void initListener() {
        txtSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is checked on each click, so setting it to null later turns the
                // card into a no-op.
                if (mOnPositiveListener != null) {
                    mOnPositiveListener.onClick();
                }
            }
        });
    }

    /**
     * Non-static inner class: its SetLayouts reads the outer activity field, so it works only
     * after SkipDesignInit has run. It keeps a reference to the given list instead of copying it.
     */
    public class TrendingThemeAdapter extends RecyclerView.Adapter<TrendingThemeAdapter.MyViewHolder> {

        ArrayList<AllHotAppDataBens> arrayList;
        Context context;
        int width;

        public TrendingThemeAdapter(ArrayList<AllHotAppDataBens> horizontalList, Context context) {

            this.arrayList = horizontalList;
            this.context = context;
            //region Get Display Size
            Activity activity = (Activity) context;
            Display display = activity.getWindowManager().getDefaultDisplay();
            width = display.getWidth();
            //endregion
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView ImgStarts, ImgLike, ImgPopularTheme;
            TextView txtAppName, txtDownloads, txtShortDesc;
            LinearLayout LL_Main;

            /**
             * Sizing happens once per created holder, not per bind, because it depends only on
             * width.
             */
            public MyViewHolder(View view) {
                super(view);
                ImgStarts = view.findViewById(R.id.ImgStarts);
                ImgLike = view.findViewById(R.id.ImgLike);
                ImgPopularTheme = view.findViewById(R.id.ImgPopularTheme);
                txtAppName = view.findViewById(R.id.txtAppName);
                txtDownloads = view.findViewById(R.id.txtDownloads);
                txtShortDesc = view.findViewById(R.id.txtShortDesc);
                LL_Main = view.findViewById(R.id.LL_Main);

                SetLayouts(ImgStarts);


                //region Image Set

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width / 4, width / 4);
                // The logo is a square width/4 on each side; with width 1080 that is 270 px, with
                // 10 px margins above and below and 10 px vertical padding.
                layoutParams.topMargin = (width / 100);
                layoutParams.bottomMargin = (width / 100);
                layoutParams.gravity = Gravity.CENTER;

                ImgPopularTheme.setLayoutParams(layoutParams);
                ImgPopularTheme.setAdjustViewBounds(true);
                ImgPopularTheme.setPadding(0, width / 100, 0, width / 100);

                //endregion
            }
        }

        /**
         * All branches apply the same values: wrap-content width, height 3% of width, and top and
         * bottom margins of 2%. With width 1080 that is height 32 px and margins 21 px. A density
         * below 1.0 keeps the XML params.
         */
        private void SetLayouts(ImageView ImgStarts) {

            double density = activity.getResources().getDisplayMetrics().density;

            if (density >= 4.0) {
                //. xxxhdpi
                Log.e("D ", "xxxhdpi");
                LinearLayout.LayoutParams linlayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (width * 3) / 100);
                linlayoutParams.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
                linlayoutParams.topMargin = (width * 2) / 100;
                linlayoutParams.bottomMargin = (width * 2) / 100;
                ImgStarts.setLayoutParams(linlayoutParams);
                ImgStarts.setAdjustViewBounds(true);


            } else if (density >= 3.0 && density < 4.0) {
                //. xxhdpi
                Log.e("D ", "xxhdpi");
                LinearLayout.LayoutParams linlayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (width * 3) / 100);
                linlayoutParams.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
                linlayoutParams.topMargin = (width * 2) / 100;
                linlayoutParams.bottomMargin = (width * 2) / 100;
                ImgStarts.setLayoutParams(linlayoutParams);
                ImgStarts.setAdjustViewBounds(true);


            } else if (density >= 2.0) {
                //. xhdpi
                Log.e("D ", "xhdpi");
                LinearLayout.LayoutParams linlayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (width * 3) / 100);
                linlayoutParams.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
                linlayoutParams.topMargin = (width * 2) / 100;
                linlayoutParams.bottomMargin = (width * 2) / 100;
                ImgStarts.setLayoutParams(linlayoutParams);
                ImgStarts.setAdjustViewBounds(true);


            } else if (density >= 1.5 && density < 2.0) {
                //. hdpi
                Log.e("D ", "hdpi");
                LinearLayout.LayoutParams linlayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (width * 3) / 100);
                linlayoutParams.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
                linlayoutParams.topMargin = (width * 2) / 100;
                linlayoutParams.bottomMargin = (width * 2) / 100;
                ImgStarts.setLayoutParams(linlayoutParams);
                ImgStarts.setAdjustViewBounds(true);

            } else if (density >= 1.0 && density < 1.5) {
                //. mdpi
                Log.e("D ", "mdpi");
                LinearLayout.LayoutParams linlayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (width * 3) / 100);
                linlayoutParams.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
                linlayoutParams.topMargin = (width * 2) / 100;
                linlayoutParams.bottomMargin = (width * 2) / 100;
                ImgStarts.setLayoutParams(linlayoutParams);
                ImgStarts.setAdjustViewBounds(true);

            }
        }

        @Override
        public void onViewDetachedFromWindow(MyViewHolder holder) {
            super.onViewDetachedFromWindow(holder);

            // Stops any running animation so a recycled row does not carry it into its next
            // position.
            holder.itemView.clearAnimation();
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflating against the parent with attachToRoot false applies the RecyclerView's
            // layout params without adding the view twice.
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.skip_d03_adapter, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            // Any exception while binding is printed and the rest of the binding is skipped. A
            // recycled row can then keep values from the item it showed before.
            try {

                // A marquee scrolls only while the TextView is selected, hence setSelected(true).
                holder.txtShortDesc.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                holder.txtShortDesc.setSelected(true);
                // Both icons are decoded from assets again on every bind.
                holder.ImgStarts.setImageBitmap(CommonArray.getBitmapFromAsset(context, "d3/star.webp"));
                holder.ImgLike.setImageBitmap(CommonArray.getBitmapFromAsset(context, "d3/like.webp"));

                // An empty primary logo falls back to the plain logo. Both paths use the same
                // placeholder and error drawable, and either name is appended to
                // CommonArray.ImageURl.
                if (arrayList.get(position).getPrimaryLogos().equals("")) {
                    Glide.with(context)
                            .asBitmap()
                            .load(CommonArray.ImageURl + arrayList.get(position).getLogo())
                            .apply(new RequestOptions().placeholder(R.drawable.ad1)
                                    .error(R.drawable.ad1))
                            .into(holder.ImgPopularTheme);

                } else {
                    Glide.with(context)
                            .asBitmap()
                            .load(CommonArray.ImageURl + arrayList.get(position).getPrimaryLogos())
                            .apply(new RequestOptions().placeholder(R.drawable.ad1)
                                    .error(R.drawable.ad1))
                            .into(holder.ImgPopularTheme);

                }

                holder.txtAppName.setText(arrayList.get(position).getAppName());
                holder.txtShortDesc.setText(arrayList.get(position).getShortDiscription());

                // Counts map to the highest threshold they reach. For example, 12345 gives "10k"
                // and 49999 gives "10k". Anything below 1000, including 0 and negative values,
                // gives "1k".
                int download;

                // An empty string, or any other non-numeric text, counts as 0.
                if (arrayList.get(position).getDownloads().equals("")) {
                    download = 0;
                } else {
                    try {
                        // parseInt also throws for values outside the int range, which then count
                        // as 0 as well.
                        download = Integer.parseInt(arrayList.get(position).getDownloads());
                    } catch (NumberFormatException nfe) {
                        download = 0;
                    }
                }

                if (download >= 50000) {
                    holder.txtDownloads.setText("50k");
                } else if (download >= 10000) {
                    holder.txtDownloads.setText("10k");
                } else if (download >= 5000) {
                    holder.txtDownloads.setText("5k");
                } else if (download >= 1000) {
                    holder.txtDownloads.setText("1k");
                } else if (download <= 1000) {
                    holder.txtDownloads.setText("1k");
                } else {
                    holder.txtDownloads.setText("50k");
                }

                // The position is fixed when the row is bound. A tap starts the
                // CommonArray.UpdateViews task with the record's id and package name, then passes
                // the package name to CommonArray.getApp.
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
            // An empty list shows no rows.
            return arrayList.size();
        }

    }
}
