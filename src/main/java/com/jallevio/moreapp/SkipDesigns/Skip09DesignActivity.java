/*
 * Builds a skip screen view with two horizontally scrolling app strips. SkipDesignInit inflates
 * the layout, reads the display width, and loads the skip and top images from assets. It fills one
 * strip from the random-20 hot-apps query and the other from the random-50 query. No code here
 * positions the skip button, so its placement comes from the layout file alone. The caller must
 * attach the returned view, and a skip tap calls whichever listener setOnSkipClickListener holds
 * at click time.
 */
package com.jallevio.moreapp.SkipDesigns;

import android.app.Activity;
import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Display;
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

public class Skip09DesignActivity {
    Activity activity;
    int width;
    ImageView txtSkip;
    ImageView imgBack;
    TextView txts;
    RecyclerView recyclerView_Trending, recyclerView_Trending1;
    ArrayList<AllHotAppDataBens> allHotAppDataBens, allHotAppDataBens1;
    OurAppDatabaseAdapter databaseAdapter;

    /**
     * Needs an activity, since the inflater and both adapters take their display and width from
     * it. The layout is inflated without a parent and returned detached.
     */
    public View SkipDesignInit(AppCompatActivity mContext) {
        this.activity = mContext;

        LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View MainMenu = layoutInflater.inflate(R.layout.skip_09_design, null, false);

        Display display = activity.getWindowManager().getDefaultDisplay();
        width = display.getWidth();

        txtSkip = (ImageView) MainMenu.findViewById(R.id.txtSkip);
        imgBack = (ImageView) MainMenu.findViewById(R.id.imgTop);
        txts = (TextView) MainMenu.findViewById(R.id.txts);
        recyclerView_Trending = (RecyclerView) MainMenu.findViewById(R.id.recyclerView_Trending);
        recyclerView_Trending1 = (RecyclerView) MainMenu.findViewById(R.id.recyclerView_Trending1);


        txtSkip.setImageBitmap(CommonArray.getBitmapFromAsset(mContext, "d9/skip.webp"));

        imgBack.setImageBitmap(CommonArray.getBitmapFromAsset(mContext, "d9/top.webp"));


        databaseAdapter = new OurAppDatabaseAdapter(mContext);
        allHotAppDataBens = new ArrayList<>();
        allHotAppDataBens1 = new ArrayList<>();
        // Each strip gets its own list, so the two adapters never share data.
        allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotAppsRandom20());
        allHotAppDataBens1.addAll(databaseAdapter.getAllDataWithHotAppsRandom50());


        // A layout manager can serve only one RecyclerView, so each strip creates its own.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        recyclerView_Trending.setLayoutManager(linearLayoutManager);
        TrendingGridThemeAdapter moreAppBannerAdapter = new TrendingGridThemeAdapter(allHotAppDataBens, mContext);
        recyclerView_Trending.setAdapter(moreAppBannerAdapter);

        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        recyclerView_Trending1.setLayoutManager(linearLayoutManager1);
        TrendingGridThemeAdapter moreAppBannerAdapter1 = new TrendingGridThemeAdapter(allHotAppDataBens1, mContext);
        recyclerView_Trending1.setAdapter(moreAppBannerAdapter1);


        initListener();

        return MainMenu;
    }

    /**
     * Chainable. A later call replaces the stored listener, and null makes the skip tap do
     * nothing.
     */
    public Skip09DesignActivity setOnSkipClickListener(SkipListener.OnSkipListener l) {
        this.mOnPositiveListener = l;
        return this;
    }

    private SkipListener.OnSkipListener mOnPositiveListener;

    private void initListener() {
        txtSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnPositiveListener != null)
                    mOnPositiveListener.onClick();
            }
        });
    }

    public class TrendingGridThemeAdapter extends RecyclerView.Adapter<TrendingGridThemeAdapter.MyViewHolder> {

        ArrayList<AllHotAppDataBens> arrayList;
        Context context;
        int width;

        /**
         * Casts the context to Activity to read the width once, so a non-activity context fails
         * here with a ClassCastException.
         */
        public TrendingGridThemeAdapter(ArrayList<AllHotAppDataBens> horizontalList, Context context) {
            this.arrayList = horizontalList;
            this.context = context;
            Activity activity = (Activity) context;
            Display display = activity.getWindowManager().getDefaultDisplay();
            width = display.getWidth();
        }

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

                // Cells are 40% of the screen width wide and 53% tall, for example 432 by 572 px
                // for width 1080. The FrameLayout params assume LL_Main's parent is a FrameLayout.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((TrendingGridThemeAdapter.this.width * 40) / 100, (TrendingGridThemeAdapter.this.width * 53) / 100);
                LL_Main.setLayoutParams(layoutParams);

            }
        }


        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.skip_d09_adapter, parent, false);

            return new MyViewHolder(itemView);
        }


        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {

            try {

                // The marquee scrolls only while the view is selected.
                holder.txtAppDesc.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                holder.txtAppDesc.setSelected(true);

                // An empty primary logo falls back to the plain logo, prefixed with
                // CommonArray.ImageURl, with ad1 shown while loading or on error. A null primary
                // logo throws, and the catch then skips the rest of this row's binding.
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

                // Uses the bind-time position: runs CommonArray.UpdateViews with the app's id and
                // package name, then passes the package name to CommonArray.getApp.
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
            // Size of the list this adapter was built with, so each strip counts only its own
            // list.
            return arrayList.size();
        }
    }
}
