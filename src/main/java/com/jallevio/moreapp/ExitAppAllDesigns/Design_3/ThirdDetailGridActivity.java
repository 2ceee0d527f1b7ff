/*
 * Shows a three-column grid of apps read from the local database, choosing the query from the menu
 * label in CommonArray.D2BottomMenu, which also becomes the toolbar heading. onCreate loads the
 * list and sets up the toolbar, then findControls draws the background asset and attaches
 * TrendingThemeAdapter to the grid. The adapter sizes each icon from the screen width and loads
 * the logo with Glide from CommonArray.ImageURl plus the item's logo path. On tap it runs
 * CommonArray.UpdateViews with the item's id and package name, then hands the package name to
 * CommonArray.getApp.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_3;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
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

public class ThirdDetailGridActivity extends AppCompatActivity {
    RecyclerView recyclerView_cat;
    ArrayList<AllHotAppDataBens> allHotAppDataBens;
    OurAppDatabaseAdapter databaseAdapter;

    int width;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_third_detail);

        databaseAdapter = new OurAppDatabaseAdapter(this);
        allHotAppDataBens = new ArrayList<>();
        // D2BottomMenu must be set before this activity starts, because equals is called on it and
        // a null value throws here. Matching is exact and case-sensitive, so any other label, such
        // as "Trending " with a trailing space, falls through to getAllDataWithHotAppsRandom50.
        if (CommonArray.D2BottomMenu.equals("Top 10")) {
            allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotAppsRandom10());
        }
        else if (CommonArray.D2BottomMenu.equals("New Release")) {
            allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotAppsRandom35());
        }
        else if (CommonArray.D2BottomMenu.equals("Trending")) {
            allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotAppsRandom20());
        }
        else
        {
            allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotAppsRandom50());
        }

        // The action bar's own title is hidden and the toolbar title and subtitle are blanked, so
        // the only visible heading is txtTitle, showing the same label that picked the query.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        TextView txtTitle = (TextView) findViewById(R.id.txtTitle);
        txtTitle.setText(CommonArray.D2BottomMenu);
        toolbar.setSubtitle("");
        toolbar.setTitle("");
        // The up arrow is shown, and its click is routed to onBackPressed below, so it acts like
        // the system back key.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        findControls();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        Display display = getWindowManager().getDefaultDisplay();
        width = display.getWidth();
        findControls();
    }


    /**
     * Looks up the grid and background views, draws the asset d3/1.webp, and binds a new adapter
     * over allHotAppDataBens, so the list must be filled before this runs; each call replaces the
     * previous adapter.
     */
    private void findControls()
    {
        recyclerView_cat = (RecyclerView) findViewById(R.id.recyclerView_cat);
        ImageView imgMainBg = (ImageView) findViewById(R.id.imgMainBg);
        imgMainBg.setImageBitmap(CommonArray.getBitmapFromAsset(this,"d3/1.webp"));

        // Span count 3 puts three cells per row: 10 items give four rows, the last holding one
        // cell.
        RecyclerView.LayoutManager linearLayoutManager = new GridLayoutManager(this, 3);
        recyclerView_cat.setLayoutManager(linearLayoutManager);
        TrendingThemeAdapter moreAppBannerAdapter = new TrendingThemeAdapter(allHotAppDataBens,ThirdDetailGridActivity.this);
        recyclerView_cat.setAdapter(moreAppBannerAdapter);
    }
    public class TrendingThemeAdapter extends RecyclerView.Adapter<TrendingThemeAdapter.MyViewHolder> {

        ArrayList<AllHotAppDataBens> arrayList;

        Context context;
        int width;
        /**
         * The context is cast to Activity to read the display width, so only an Activity may be
         * passed. The list is held by reference, so later changes to it appear only after a notify
         * call.
         */
        public TrendingThemeAdapter(ArrayList<AllHotAppDataBens> horizontalList, Context context) {
            this.arrayList = horizontalList;
            this.context = context;
            Activity activity = (Activity) context;
            Display display = activity.getWindowManager().getDefaultDisplay();
            width = display.getWidth();
        }
        public class MyViewHolder extends RecyclerView.ViewHolder {

            ImageView ImgStarts,ImgPopularTheme;
            TextView txtAppName;
            LinearLayout LL_Main;
            public MyViewHolder(View view) {
                super(view);
                ImgStarts = (ImageView) view.findViewById(R.id.ImgStarts);
                ImgPopularTheme = (ImageView) view.findViewById(R.id.ImgPopularTheme);
                txtAppName = (TextView) view.findViewById(R.id.txtAppName);
                LL_Main = (LinearLayout)view.findViewById(R.id.LL_Main);

                // The star image is hidden in every row, so only the icon and name show.
                ImgStarts.setVisibility(View.GONE);
                // Square icon a quarter of the screen width with 1% margins and padding: a
                // 1080-pixel-wide screen gives 270x270 with 10-pixel top and bottom margins.
                // Integer division drops fractions, so width 1079 gives 269 and 10.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width/4,width/4);
                layoutParams.topMargin = width /100;
                layoutParams.bottomMargin = width /100;
                layoutParams.gravity = Gravity.CENTER;
                ImgPopularTheme.setLayoutParams(layoutParams);
                ImgPopularTheme.setAdjustViewBounds(true);
                ImgPopularTheme.setPadding(0,width /100,0,width /100);
            }
        }

        /**
         * Sets the star image to a height of 3% of screen width with 2% top and bottom margins,
         * centred, with adjustViewBounds letting its width follow the image's aspect ratio. Each
         * density branch applies the same values and differs only in the log tag; width 1080 gives
         * height 32 and margins 21, since multiplying before dividing keeps the fraction until the
         * end. A density below 1.0 matches no branch and leaves the view unchanged.
         */
        private void SetLayouts(ImageView ImgStarts)
        {
            double density = getResources().getDisplayMetrics().density;
            if (density >= 4.0)
            {
                Log.e("D ","xxxhdpi");
                LinearLayout.LayoutParams linlayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, ((width*3)/100));
                linlayoutParams.gravity = Gravity.CENTER;

                linlayoutParams.topMargin = (width*2)/100;
                linlayoutParams.bottomMargin = (width*2)/100;

                ImgStarts.setLayoutParams(linlayoutParams);
                ImgStarts.setAdjustViewBounds(true);
            }
            else if (density >= 3.0 && density < 4.0)
            {
                Log.e("D ","xxhdpi");
                LinearLayout.LayoutParams linlayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, ((width*3)/100));
                linlayoutParams.gravity = Gravity.CENTER;
                linlayoutParams.topMargin = (width*2)/100;
                linlayoutParams.bottomMargin = (width*2)/100;
                ImgStarts.setLayoutParams(linlayoutParams);
                ImgStarts.setAdjustViewBounds(true);
            }
            else if (density >= 2.0)
            {
                Log.e("D ","xhdpi");
                LinearLayout.LayoutParams linlayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, ((width*3)/100));
                linlayoutParams.gravity = Gravity.CENTER;
                linlayoutParams.topMargin = (width*2)/100;
                linlayoutParams.bottomMargin = (width*2)/100;
                ImgStarts.setLayoutParams(linlayoutParams);
                ImgStarts.setAdjustViewBounds(true);
            }
            else if (density >= 1.5 && density < 2.0)
            {
                Log.e("D ","hdpi");
                LinearLayout.LayoutParams linlayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, ((width*3)/100));
                linlayoutParams.gravity = Gravity.CENTER;
                linlayoutParams.topMargin = (width*2)/100;
                linlayoutParams.bottomMargin = (width*2)/100;
                ImgStarts.setLayoutParams(linlayoutParams);
                ImgStarts.setAdjustViewBounds(true);
            }
            else if (density >= 1.0 && density < 1.5)
            {
                Log.e("D ","mdpi");
                LinearLayout.LayoutParams linlayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, ((width*3)/100));
                linlayoutParams.gravity = Gravity.CENTER;
                linlayoutParams.topMargin = (width*2)/100;
                linlayoutParams.bottomMargin = (width*2)/100;
                ImgStarts.setLayoutParams(linlayoutParams);
                ImgStarts.setAdjustViewBounds(true);
            }

        }
        @Override
        public void onViewDetachedFromWindow(MyViewHolder holder) {
            super.onViewDetachedFromWindow(holder);
            // Clearing the animation keeps a recycled row from carrying a running animation into
            // its next position.
            holder.itemView.clearAnimation();
        }
        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.d3_detail_adapter1, parent, false);
            return new MyViewHolder(itemView);
        }
        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            try {

                // getPrimaryLogos takes precedence; only when it is the empty string does the row
                // fall back to getLogo. Either path is appended to CommonArray.ImageURl, and ad1
                // shows while loading and when the load fails. A null primary logo throws here and
                // is caught below, leaving a recycled row with what it showed before.
                if (arrayList.get(position).getPrimaryLogos().equals("")) {
                    Glide.with(context).asBitmap().load(CommonArray.ImageURl + arrayList.get(position).getLogo())
                            .apply(new RequestOptions()
                                    .placeholder(R.drawable.ad1).error(R.drawable.ad1))
                            .into(holder.ImgPopularTheme);
                } else {
                    Glide.with(context).asBitmap().load(CommonArray.ImageURl + arrayList.get(position).getPrimaryLogos())
                            .apply(new RequestOptions()
                                    .placeholder(R.drawable.ad1).error(R.drawable.ad1))
                            .into(holder.ImgPopularTheme);
                }
                holder.txtAppName.setText(arrayList.get(position).getAppName());


                // The listener captures the position from bind time. A tap first starts
                // UpdateViews for that item's id and package name, then passes the package name to
                // CommonArray.getApp.
                holder.LL_Main.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new CommonArray.UpdateViews(arrayList.get(position).getAId(), arrayList.get(position).getPackageName(), context).execute();
                        CommonArray.getApp(context,arrayList.get(position).getPackageName());
                    }
                });
            } catch (Exception E) {
                // A failure while binding is only printed, so one bad item does not stop other
                // rows from binding.
                E.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            // The row count is the size of the loaded list, so an empty query result gives an
            // empty grid.
            return arrayList.size();
        }
    }

}
