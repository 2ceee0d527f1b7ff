/*
 * Shows a three-column grid of app entries whose source list is picked by the shared
 * CommonArray.D2BottomMenu label. onCreate loads one of four database queries by that label and
 * puts the same label in the toolbar title. findControls then attaches a GridLayoutManager and a
 * TrendingThemeAdapter over the loaded list. The adapter sizes each row's logo from the screen
 * width, loads it with Glide from CommonArray.ImageURl plus a logo path, and on tap passes the
 * entry's id and package name to CommonArray helpers.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_2;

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

public class SecondDetailGridActivity extends AppCompatActivity {

    /**
     * Created in onCreate and used there only, to fill allHotAppDataBens.
     */
    OurAppDatabaseAdapter databaseAdapter;
    /**
     * Filled once in onCreate before the grid is built; the adapter keeps a reference to this same
     * list, not a copy.
     */
    ArrayList<AllHotAppDataBens> allHotAppDataBens;
    int width;
    RecyclerView recyclerView_cat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second_detail);
        databaseAdapter = new OurAppDatabaseAdapter(SecondDetailGridActivity.this);
        allHotAppDataBens = new ArrayList<>();
        // Each label maps to a query: "Top 10" to Random10, "New Release" to Random35, "Trending"
        // to Random20, and any other label to Random50. equals is called on D2BottomMenu, so that
        // label must be non-null when the screen opens.
        if (CommonArray.D2BottomMenu.equals("Top 10")) {
            allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotAppsRandom10());
        } else if (CommonArray.D2BottomMenu.equals("New Release")) {
            allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotAppsRandom35());
        } else if (CommonArray.D2BottomMenu.equals("Trending")) {
            allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotAppsRandom20());
        } else {
            allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotAppsRandom50());
        }
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Hides the default action-bar title so that only the custom txtTitle view shows the
        // label.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        TextView txtTitle = (TextView) findViewById(R.id.txtTitle);
        txtTitle.setText(CommonArray.D2BottomMenu);
        toolbar.setSubtitle("");
        toolbar.setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Builds the grid here; the second call after the width read builds it again, with a new
        // layout manager and adapter over the same list.
        findControls();
        // The toolbar's up arrow takes the same path as the system back button.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });
        Display display = getWindowManager().getDefaultDisplay();
        width = display.getWidth();

        findControls();
    }

    private void findControls() {
        recyclerView_cat = (RecyclerView) findViewById(R.id.recyclerView_cat);
        // Three spans, so each row of the grid holds three entries.
        GridLayoutManager linearLayoutManager = new GridLayoutManager(SecondDetailGridActivity.this, 3);
        recyclerView_cat.setLayoutManager(linearLayoutManager);
        TrendingThemeAdapter moreAppBannerAdapter = new TrendingThemeAdapter(allHotAppDataBens, SecondDetailGridActivity.this);
        recyclerView_cat.setAdapter(moreAppBannerAdapter);
    }


    public class TrendingThemeAdapter extends RecyclerView.Adapter<TrendingThemeAdapter.MyViewHolder> {
        ArrayList<AllHotAppDataBens> arrayList;
        Context context;
        int width;

        public TrendingThemeAdapter(ArrayList<AllHotAppDataBens> horizontalList, Context context) {
            this.arrayList = horizontalList;
            this.context = context;
            // The context passed in must be an Activity, or this cast throws ClassCastException;
            // the width read here sizes the logos in MyViewHolder.
            final Activity activity = (Activity) context;
            Display display = activity.getWindowManager().getDefaultDisplay();
            width = display.getWidth();
        }

        /**
         * Every density of 1.0 or more gets the same params: height 3% of the width and top and
         * bottom margins of 2%, with integer division. For width 1080 that is a height of 32
         * (3240/100) and margins of 21 (2160/100). Densities below 1.0 leave the view unchanged.
         */
        private void SetLayouts(final ImageView ImgStarts) {
            double density = getResources().getDisplayMetrics().density;
            if (density >= 4.0) {
                Log.e("D ", "xxxhdpi");
                LinearLayout.LayoutParams linlayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 3 / 100);
                linlayoutParams.gravity = Gravity.CENTER;
                linlayoutParams.topMargin = width * 2 / 100;
                linlayoutParams.bottomMargin = width * 2 / 100;
                ImgStarts.setLayoutParams(linlayoutParams);
                ImgStarts.setAdjustViewBounds(true);

            } else if (density >= 3.0 && density < 4.0) {
                Log.e("D ", "xxhdpi");

                LinearLayout.LayoutParams linlayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 3 / 100);
                linlayoutParams.gravity = Gravity.CENTER;
                linlayoutParams.topMargin = width * 2 / 100;
                linlayoutParams.bottomMargin = width * 2 / 100;
                ImgStarts.setLayoutParams(linlayoutParams);
                ImgStarts.setAdjustViewBounds(true);

            } else if (density >= 2.0) {
                Log.e("D ", "xhdpi");
                LinearLayout.LayoutParams linlayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 3 / 100);
                linlayoutParams.gravity = Gravity.CENTER;
                linlayoutParams.topMargin = width * 2 / 100;
                linlayoutParams.bottomMargin = width * 2 / 100;
                ImgStarts.setLayoutParams(linlayoutParams);
                ImgStarts.setAdjustViewBounds(true);

            } else if (density >= 1.5 && density < 2.0) {
                Log.e("D ", "hdpi");
                LinearLayout.LayoutParams linlayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 3 / 100);
                linlayoutParams.gravity = Gravity.CENTER;
                linlayoutParams.topMargin = width * 2 / 100;
                linlayoutParams.bottomMargin = width * 2 / 100;
                ImgStarts.setLayoutParams(linlayoutParams);
                ImgStarts.setAdjustViewBounds(true);

            } else if (density >= 1.0 && density < 1.5) {
                Log.e("D ", "mdpi");
                LinearLayout.LayoutParams linlayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 3 / 100);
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
            // Stops any animation still set on the row when it leaves the window.
            holder.itemView.clearAnimation();
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView adds the row to the parent itself.
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.d2_detail_adapter1, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            try {
                // Uses the primary logo unless it is the empty string, in which case it falls back
                // to getLogo. A null primary logo throws here and is caught below, so the rest of
                // this binding is skipped.
                if (arrayList.get(position).getPrimaryLogos().equals("")) {
                    // ad1 is shown while the image loads and also if the load fails.
                    Glide.with(context).asBitmap().load(CommonArray.ImageURl + arrayList.get(position).getLogo()).apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1)).into(holder.ImgPopularTheme);
                } else {
                    Glide.with(context).asBitmap().load(CommonArray.ImageURl + arrayList.get(position).getPrimaryLogos()).apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1)).into(holder.ImgPopularTheme);
                }
                holder.txtAppName.setText(arrayList.get(position).getAppName());

                // A new listener is set on each bind and reads position as captured at bind time.
                holder.LL_Main.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the entry's id and package name to CommonArray.UpdateViews and
                        // runs it with an empty argument array, then passes the package name to
                        // CommonArray.getApp.
                        new CommonArray.UpdateViews(arrayList.get(position).getAId(), arrayList.get(position).getPackageName(), context).execute(new Boolean[]{});
                        CommonArray.getApp(context, arrayList.get(position).getPackageName());
                    }
                });
            } catch (Exception E) {
                // Any failure while binding is only printed; the row stays as it was and the grid
                // keeps running.
                E.printStackTrace();
            }

        }

        @Override
        public int getItemCount() {
            // An empty list gives an empty grid with no rows.
            return arrayList.size();
        }


        /**
         * Finds the row's views once and sets the logo size when the holder is created, not on
         * every bind.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {

            ImageView ImgStarts, ImgPopularTheme;

            TextView txtAppName;
            LinearLayout LL_Main;

            public MyViewHolder(View view) {
                super(view);
                ImgStarts = (ImageView) view.findViewById(R.id.ImgStarts);
                ImgPopularTheme = (ImageView) view.findViewById(R.id.ImgPopularTheme);
                txtAppName = (TextView) view.findViewById(R.id.txtAppName);
                LL_Main = (LinearLayout) view.findViewById(R.id.LL_Main);
                // The star image is hidden in every row of this grid.
                ImgStarts.setVisibility(View.GONE);
                // width here is the adapter's own field, read from the Activity's display. The
                // logo is a square a quarter of the width, with margins and vertical padding of
                // 1%. For width 1080 that is 270 by 270, with 10-pixel margins and padding.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width / 4, width / 4);
                layoutParams.topMargin = (width) / 100;
                layoutParams.bottomMargin = (width) / 100;
                layoutParams.gravity = Gravity.CENTER;

                ImgPopularTheme.setLayoutParams(layoutParams);
                ImgPopularTheme.setAdjustViewBounds(true);
                ImgPopularTheme.setPadding(0, width / 100, 0, width / 100);
            }
        }




    }


}
