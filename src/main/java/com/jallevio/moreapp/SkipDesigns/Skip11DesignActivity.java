/*
 * Builds a single-list variant of the skip screen as a detached view. SkipDesignInit inflates the
 * layout, paints the back image from assets and loads one list of apps from OurAppDatabaseAdapter
 * into a vertical RecyclerView. Each row shows a Glide-loaded logo, an asset download icon, a name
 * and a scrolling description. Tapping a row starts CommonArray.UpdateViews and calls
 * CommonArray.getApp with that app's package, while the skip text forwards taps to the registered
 * OnSkipListener. SetLayouts changes sizes only on screens of density 2.0 to 3.0 that have a
 * navigation bar and match the brand checks, where it insets the list.
 */
package com.jallevio.moreapp.SkipDesigns;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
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

public class Skip11DesignActivity {
    Activity activity;
    /**
     * Display width in pixels from SkipDesignInit; the list margins set in SetLayouts are
     * percentages of it.
     */
    int width;
    TextView txts, txtSkip;
    ImageView imgback;
    RecyclerView recyclerView_Trending;
    OurAppDatabaseAdapter databaseAdapter;
    ArrayList<AllHotAppDataBens> allHotAppDataBens;
    /**
     * Checked for null at click time, so registering it before or after SkipDesignInit both work.
     */
    private SkipListener.OnSkipListener mOnPositiveListener;

    public Skip11DesignActivity() {
    }

    /**
     * Inflates without a parent and returns the root for the caller to attach to its own
     * container.
     */
    public View SkipDesignInit(AppCompatActivity mContext) {
        activity = mContext;
        LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View MainMenu = layoutInflater.inflate(R.layout.skip_11_design, null, false);
        Display display = activity.getWindowManager().getDefaultDisplay();
        width = display.getWidth();

        txtSkip = (TextView) MainMenu.findViewById(R.id.txtSkip);
        imgback = (ImageView) MainMenu.findViewById(R.id.imgback);
        txts = (TextView) MainMenu.findViewById(R.id.txts);
        recyclerView_Trending = (RecyclerView) MainMenu.findViewById(R.id.recyclerView_Trending);


        imgback.setImageBitmap(CommonArray.getBitmapFromAsset(mContext, "d11/back.webp"));
        databaseAdapter = new OurAppDatabaseAdapter(mContext);
        allHotAppDataBens = new ArrayList<>();
        // The database results are copied into a new list that only this screen's adapter uses.
        allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotAppsRandom20());

        // Called after width and recyclerView_Trending are set, because SetLayouts reads both.
        SetLayouts();
        // A vertical manager gives full-width stacked rows, unlike the horizontal card strips of
        // the other skip design.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerView_Trending.setLayoutManager(linearLayoutManager);
        TrendingGridThemeAdapter moreAppBannerAdapter = new TrendingGridThemeAdapter(allHotAppDataBens, mContext);
        recyclerView_Trending.setAdapter(moreAppBannerAdapter);

        // Attached after txtSkip is looked up; calling it earlier would hit a null view.
        initListener();
        return MainMenu;
    }

    /**
     * Returns false when the platform resource cannot be found, since getIdentifier then yields 0.
     */
    public boolean hasNavBar(Resources resources) {
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        return id > 0 && resources.getBoolean(id);
    }

    private void SetLayouts() {
        // Densities below 1.0 match no branch, and every tier except 2.0 to 3.0 only logs, so the
        // XML sizes stay.
        double density = (activity.getResources().getDisplayMetrics().density);
        if (density >= 4.0) {
            //xxxhdpi
            Log.e("D ", "xxxhdpi");

        } else if (density >= 3.0 && density < 4.0) {
            //xxhdpi
            Log.e("D ", "xxhdpi");
        } else if (density >= 2.0) {
            //xhdpi
            Log.e("D ", "xhdpi");
            // Layout changes happen only when a navigation bar is reported and the brand string
            // matches. Any exception from the checks is printed and the XML sizes stay.
            if (hasNavBar(activity.getResources())) {
                try {
                    if (Build.BRAND.equalsIgnoreCase("xiaomi") || Build.BRAND.equalsIgnoreCase("Letv")) {

                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                        // On a 1080 px display this sets top, left and right margins of 21 px
                        // (2160 / 100, truncated) and a bottom margin of 54 px.
                        layoutParams.topMargin = (width * 2) / 100;
                        layoutParams.leftMargin = (width * 2) / 100;
                        layoutParams.rightMargin = (width * 2) / 100;
                        layoutParams.bottomMargin = (width * 5) / 100;
                        recyclerView_Trending.setLayoutParams(layoutParams);
                    } else if (Build.BRAND.equalsIgnoreCase("Honor")) {
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                        layoutParams.topMargin = (width * 2) / 100;
                        layoutParams.leftMargin = (width * 2) / 100;
                        layoutParams.rightMargin = (width * 2) / 100;
                        layoutParams.bottomMargin = (width * 5) / 100;
                        recyclerView_Trending.setLayoutParams(layoutParams);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } else if (density >= 1.5 && density < 2.0) {
            //hdpi
            Log.e("D ", "hdpi");


        } else if (density >= 1.0 && density < 1.5) {
            //mdpi
            Log.e("D ", "mdpi");


        }
    }

    /**
     * Returns this so the setter can be chained.
     */
    public Skip11DesignActivity setOnSkipClickListener(SkipListener.OnSkipListener l) {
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
     * Inner adapter for the vertical list; it measures the display in its constructor, though the
     * rows it creates size themselves from their layout.
     */
    public class TrendingGridThemeAdapter extends RecyclerView.Adapter<TrendingGridThemeAdapter.MyViewHolder> {


        ArrayList<AllHotAppDataBens> arrayList;
        Context context;
        int width;

        public TrendingGridThemeAdapter(ArrayList<AllHotAppDataBens> horizontalList, Context context) {
            this.arrayList = horizontalList;
            this.context = context;
            // The context must be an Activity for this cast; SkipDesignInit passes its
            // AppCompatActivity.
            Activity activity = (Activity) context;
            Display display = activity.getWindowManager().getDefaultDisplay();
            width = display.getWidth();
        }

        /**
         * Stops animations on rows leaving the window so recycled rows are not still animating
         * when reused.
         */
        @Override
        public void onViewDetachedFromWindow(@NonNull MyViewHolder holder) {
            super.onViewDetachedFromWindow(holder);
            holder.itemView.clearAnimation();
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.skip_d11_adapter, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            try {
                // The download icon is decoded from assets again on every bind rather than once
                // per adapter.
                holder.txtInstall.setImageBitmap(CommonArray.getBitmapFromAsset(context,"d11/down.webp"));
                holder.txtAppDesc.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                holder.txtAppDesc.setSelected(true);
                // Falls back to getLogo only when getPrimaryLogos is the empty string; ad1 is
                // shown while loading and if the load fails.
                if (arrayList.get(position).getPrimaryLogos().equals("")) {
                    Glide.with(context).asBitmap().load(CommonArray.ImageURl + arrayList.get(position).getLogo()).apply(new RequestOptions().placeholder(R.drawable.ad1).
                            error(R.drawable.ad1)).into(holder.ImgPopularTheme);
                } else {
                    Glide.with(context).asBitmap().load(CommonArray.ImageURl + arrayList.get(position).getPrimaryLogos()).apply(new RequestOptions().placeholder(R.drawable.ad1).
                            error(R.drawable.ad1)).into(holder.ImgPopularTheme);
                }
                holder.txtAppName.setText(arrayList.get(position).getAppName());
                holder.txtAppDesc.setText(arrayList.get(position).getShortDiscription());
                // position is captured at bind time, and the click reads the item at that index
                // when tapped.
                holder.LL_Main.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new CommonArray.UpdateViews(arrayList.get(position).getAId(), arrayList.get(position).getPackageName(), context).execute();
                        CommonArray.getApp(context, arrayList.get(position).getPackageName());
                    }
                });

            } catch (Exception E) {
                // A failure anywhere in binding is printed and the row is left as it last was.
                E.printStackTrace();
            }

        }

        @Override
        public int getItemCount() {
            // Row count follows the list handed to the constructor.
            return arrayList.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView ImgPopularTheme,txtInstall;
            TextView txtAppName, txtAppDesc;
            LinearLayout LL_Main;

            /**
             * Holds the row's views so binding does not repeat findViewById; imgAppIcon maps to
             * ImgPopularTheme so bind code matches the other design's holder.
             */
            public MyViewHolder(View view) {
                super(view);
                ImgPopularTheme = (ImageView) view.findViewById(R.id.imgAppIcon);
                txtInstall = (ImageView) view.findViewById(R.id.txtInstall);
                txtAppName = (TextView) view.findViewById(R.id.txtAppName);
                txtAppDesc = (TextView) view.findViewById(R.id.txtAppDesc);
                LL_Main = (LinearLayout) view.findViewById(R.id.LL_Main);
            }
        }


    }
}
