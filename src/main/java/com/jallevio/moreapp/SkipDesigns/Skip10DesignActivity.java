/*
 * Builds a skip screen as a detached view that a host activity places itself. SkipDesignInit
 * inflates the layout and sizes views from the display's pixel width and density. It then paints
 * three asset images and fills two horizontal lists of app cards from OurAppDatabaseAdapter. Each
 * card shows a Glide-loaded logo, a name and a scrolling description; tapping a card starts
 * CommonArray.UpdateViews and calls CommonArray.getApp with that app's package. The skip image
 * forwards taps to whichever OnSkipListener is registered. SkipDesignInit must run first, because
 * it sets the activity, width and view fields that SetLayouts, initListener and the adapter read.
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

public class Skip10DesignActivity {
    Activity activity;
    /**
     * Pixel width of the default display, captured in SkipDesignInit; every margin and size this
     * class sets is a percentage of it.
     */
    int width;
    ImageView txtSkip,imgBack,imgback;
    TextView txts;
    RecyclerView recyclerView_Trending,recyclerView_Trending1;
    OurAppDatabaseAdapter databaseAdapter;
    ArrayList<AllHotAppDataBens> allHotAppDataBens,allHotAppDataBens1;
    RelativeLayout RL_Main;
    /**
     * Read only when the skip image is tapped, so it can be registered before or after
     * SkipDesignInit; null means taps do nothing.
     */
    private SkipListener.OnSkipListener mOnPositiveListener;
    public  Skip10DesignActivity(){}
    /**
     * Inflates with no parent, so the returned root carries no parent layout params until the
     * caller adds it to its own container.
     */
    public View SkipDesignInit(AppCompatActivity mContext){
        activity = mContext;
        LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View MainMenu = layoutInflater.inflate(R.layout.skip_10_design, null, false);
        Display display = activity.getWindowManager().getDefaultDisplay();
        width = display.getWidth();

        txtSkip = (ImageView)MainMenu.findViewById(R.id.txtSkip);
        imgBack = (ImageView)MainMenu.findViewById(R.id.imgTop);
        imgback = (ImageView)MainMenu.findViewById(R.id.imgback);
        txts = (TextView)MainMenu.findViewById(R.id.txts);
        recyclerView_Trending = (RecyclerView)MainMenu.findViewById(R.id.recyclerView_Trending);
        recyclerView_Trending1 = (RecyclerView)MainMenu.findViewById(R.id.recyclerView_Trending1);
        RL_Main = (RelativeLayout)MainMenu.findViewById(R.id.RL_Main);
        // Must come after the view lookups and the width capture, since SetLayouts reads txtSkip,
        // recyclerView_Trending and width.
        SetLayouts();


        txtSkip.setImageBitmap(CommonArray.getBitmapFromAsset(mContext,"d10/skip.webp"));
        imgBack.setImageBitmap(CommonArray.getBitmapFromAsset(mContext,"d10/bg1.webp"));
        imgback.setImageBitmap(CommonArray.getBitmapFromAsset(mContext,"d10/back.webp"));

        databaseAdapter = new OurAppDatabaseAdapter(mContext);
        allHotAppDataBens = new ArrayList<>();
        allHotAppDataBens1 = new ArrayList<>();
        // The two lists are copied into fresh ArrayLists, so each adapter owns its own list,
        // separate from the database adapter's results.
        allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotAppsRandom20());
        allHotAppDataBens1.addAll(databaseAdapter.getAllDataWithHotAppsRandom50());

        // Each RecyclerView gets its own LinearLayoutManager, because one layout manager instance
        // cannot be attached to two RecyclerViews at once.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL,false);
        recyclerView_Trending.setLayoutManager(linearLayoutManager);
        TrendingGridThemeAdapter moreAppBannerAdapter = new TrendingGridThemeAdapter(allHotAppDataBens,mContext);
        recyclerView_Trending.setAdapter(moreAppBannerAdapter);

        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL,false);
        recyclerView_Trending1.setLayoutManager(linearLayoutManager1);
        TrendingGridThemeAdapter moreAppBannerAdapter1 = new TrendingGridThemeAdapter(allHotAppDataBens1,mContext);
        recyclerView_Trending1.setAdapter(moreAppBannerAdapter1);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
        // With a 1080 px wide display this gives left and right margins of 108 px and a top margin
        // of 86 px (8640 / 100, truncated by integer division).
        layoutParams.leftMargin = (width * 10) / 100;
        layoutParams.rightMargin = (width * 10) / 100;
        layoutParams.topMargin = (width * 8) / 100;
        RL_Main.setLayoutParams(layoutParams);
        // Runs last so txtSkip is already assigned when the click listener is attached.
        initListener();
        return MainMenu;
    }
    /**
     * Looks up the platform's config_showNavigationBar bool by name; getIdentifier returns 0 when
     * the resource does not exist, so the method then returns false instead of reading an invalid
     * id.
     */
    public boolean hasNavBar (Resources resources) {
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        return id > 0 && resources.getBoolean(id);
    }

    private void SetLayouts(){
        // Picks a branch by density tier; densities below 1.0 match no branch and keep the sizes
        // from the XML layout.
        double density = (activity.getResources().getDisplayMetrics().density);
        if(density >=4.0){
            //xxxhdpi
            Log.e("D ","xxxhdpi");
            LinearLayout.LayoutParams linlayoutParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            // One percent of the width, e.g. 10 px on a 1080 px display.
            linlayoutParams.topMargin = width / 100;
            recyclerView_Trending.setLayoutParams(linlayoutParams);

            // The skip image is 15% of the width tall (162 px at 1080), and adjustViewBounds lets
            // its width follow the bitmap's aspect ratio.
            LinearLayout.LayoutParams linlayoutParam1s=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (width * 15) / 100);
            linlayoutParam1s.gravity=Gravity.CENTER;
            txtSkip.setLayoutParams(linlayoutParam1s);
            txtSkip.setAdjustViewBounds(true);

        }else if (density >= 3.0 && density < 4.0) {
            //xxhdpi
            Log.e("D ","xxhdpi");
            LinearLayout.LayoutParams linlayoutParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            linlayoutParams.topMargin = width / 100;
            recyclerView_Trending.setLayoutParams(linlayoutParams);

            LinearLayout.LayoutParams linlayoutParam1s=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (width * 15) / 100);
            linlayoutParam1s.gravity=Gravity.CENTER;
            txtSkip.setLayoutParams(linlayoutParam1s);
            txtSkip.setAdjustViewBounds(true);

        }else if (density >= 2.0 ) {
            //xhdpi
            Log.e("D ","xhdpi");
            // Reached only for densities from 2.0 up to 3.0, because higher densities were taken
            // by the earlier branches. The brand checks here assign nothing, so this tier keeps
            // the XML sizes.
            if (hasNavBar(activity.getResources())) {
                try{
                    if (Build.BRAND.equalsIgnoreCase("xiaomi") || Build.BRAND.equalsIgnoreCase("Letv")) {
                    } else if (Build.BRAND.equalsIgnoreCase("Honor")) {
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

        }else if (density >= 1.5 && density < 2.0) {
            //hdpi
            Log.e("D ","hdpi");
            LinearLayout.LayoutParams linlayoutParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            linlayoutParams.topMargin = width / 100;
            recyclerView_Trending.setLayoutParams(linlayoutParams);

            LinearLayout.LayoutParams linlayoutParam1s=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (width * 15) / 100);
            linlayoutParam1s.gravity=Gravity.CENTER;
            txtSkip.setLayoutParams(linlayoutParam1s);
            txtSkip.setAdjustViewBounds(true);




        }else if (density >= 1.0 && density < 1.5) {
            //mdpi
            Log.e("D ","mdpi");

            // Both nav-bar outcomes apply the same parameters, so at this density the result does
            // not depend on hasNavBar.
            if (hasNavBar(activity.getResources())){
                LinearLayout.LayoutParams linlayoutParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                linlayoutParams.topMargin = width / 100;
                recyclerView_Trending.setLayoutParams(linlayoutParams);

                LinearLayout.LayoutParams linlayoutParam1s=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (width * 15) / 100);
                linlayoutParam1s.gravity=Gravity.CENTER;
                txtSkip.setLayoutParams(linlayoutParam1s);
                txtSkip.setAdjustViewBounds(true);
            }else{
                LinearLayout.LayoutParams linlayoutParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                linlayoutParams.topMargin = width / 100;
                recyclerView_Trending.setLayoutParams(linlayoutParams);

                LinearLayout.LayoutParams linlayoutParam1s=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (width * 15) / 100);
                linlayoutParam1s.gravity=Gravity.CENTER;
                txtSkip.setLayoutParams(linlayoutParam1s);
                txtSkip.setAdjustViewBounds(true);
            }

        }
    }

    /**
     * Returns this so the call can be chained onto construction or onto SkipDesignInit.
     */
    public Skip10DesignActivity setOnSkipClickListener(SkipListener.OnSkipListener l) {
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
     * Inner (non-static) adapter shared by both horizontal lists; each instance binds the list it
     * was given and measures the display on its own.
     */
    public class TrendingGridThemeAdapter extends RecyclerView.Adapter<TrendingGridThemeAdapter.MyViewHolder> {


        ArrayList<AllHotAppDataBens> arrayList;
        Context context;
        int width;
        public class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView ImgPopularTheme;
            TextView txtAppName,txtAppDesc;
            LinearLayout LL_Main;
            public MyViewHolder(View view) {
                super(view);
                ImgPopularTheme = (ImageView) view.findViewById(R.id.ImgPopularTheme);
                txtAppName = (TextView) view.findViewById(R.id.txtAppName);
                txtAppDesc = (TextView) view.findViewById(R.id.txtAppDesc);
                LL_Main = (LinearLayout) view.findViewById(R.id.LL_Main);

                // MyViewHolder is an inner class of the adapter, so width here is the adapter's
                // own field, already set by the constructor. On a 1080 px display each card is 432
                // × 572 px.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((width * 40) / 100,(width * 53) / 100);
                LL_Main.setLayoutParams(layoutParams);
            }
        }


        public TrendingGridThemeAdapter(ArrayList<AllHotAppDataBens> horizontalList,Context context) {
            this.arrayList = horizontalList;
            this.context = context;
            // The cast requires an Activity context; SkipDesignInit always passes its
            // AppCompatActivity.
            Activity activity = (Activity)context;
            Display display = activity.getWindowManager().getDefaultDisplay();
            width = display.getWidth();
        }

        /**
         * Clears any running animation on rows scrolled off screen, so a recycled view starts
         * clean when rebound.
         */
        @Override
        public void onViewDetachedFromWindow(@NonNull MyViewHolder holder) {
            super.onViewDetachedFromWindow(holder);
            holder.itemView.clearAnimation();
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.skip_d10_adapter, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            try {
                // A TextView's marquee only scrolls while the view is selected, so
                // setSelected(true) is what starts the description scrolling.
                holder.txtAppDesc.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                holder.txtAppDesc.setSelected(true);
                // Uses getLogo only when getPrimaryLogos is exactly the empty string. Either value
                // is appended to CommonArray.ImageURl, and ad1 shows while loading and on failure.
                if (arrayList.get(position).getPrimaryLogos().equals("")){
                    Glide.with(context).asBitmap().load(CommonArray.ImageURl+arrayList.get(position).getLogo()).apply(new RequestOptions().placeholder(R.drawable.ad1).
                            error(R.drawable.ad1)).into(holder.ImgPopularTheme);
                }else{
                    Glide.with(context).asBitmap().load(CommonArray.ImageURl+arrayList.get(position).getPrimaryLogos()).apply(new RequestOptions().placeholder(R.drawable.ad1).
                            error(R.drawable.ad1)).into(holder.ImgPopularTheme);
                }
                holder.txtAppName.setText(arrayList.get(position).getAppName());
                holder.txtAppDesc.setText(arrayList.get(position).getShortDiscription());
                // position is captured when the row is bound, so the click acts on the item that
                // was at that index at bind time.
                holder.LL_Main.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new CommonArray.UpdateViews(arrayList.get(position).getAId(),arrayList.get(position).getPackageName(),context).execute();
                        CommonArray.getApp(context,arrayList.get(position).getPackageName());
                    }
                });

            }catch (Exception E){
                // Any exception while binding, such as a null logo field reaching equals, is
                // printed and the row keeps whatever it last showed.
                E.printStackTrace();
            }

        }

        @Override
        public int getItemCount() {
            return arrayList.size();
        }
    }
}
