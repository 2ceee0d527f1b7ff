/*
 * Shows a vertical list of promoted apps. onCreate loads hot-app records from
 * OurAppDatabaseAdapter and records the screen width, then findControls reads icon asset paths
 * from "d10/icons_d", pairs them with the records, shuffles the records and hands both lists to
 * the inner adapter. The adapter draws one row per icon path and takes name and description from
 * the record at the same position. Tapping a row passes that record's id and package name to
 * CommonArray. The width must be set before rows are built, because SetLayouts reads it when each
 * view holder is created.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_10;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallevio.moreapp.Beans.AllHotAppDataBens;
import com.jallevio.moreapp.R;
import com.jallevio.moreapp.adapter.OurAppDatabaseAdapter;
import com.jallevio.moreapp.utils.CommonArray;

import java.util.ArrayList;
import java.util.Collections;

public class TenthDesignDetailActivity extends AppCompatActivity {
    RecyclerView recyclerView_cat;
    OurAppDatabaseAdapter databaseAdapter;
    ArrayList<AllHotAppDataBens> allHotAppDataBens;
    /**
     * Screen width in pixels, set in onCreate and read by SetLayouts; it stays 0 until then.
     */
    int width;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tenht_design_detail);

        allHotAppDataBens = new ArrayList<>();
        databaseAdapter = new OurAppDatabaseAdapter(this);
        // The records must be loaded before findControls runs, because findControls compares their
        // count with the icon count.
        allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotApps());


        Display display = getWindowManager().getDefaultDisplay();
        width = display.getWidth();
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        toolbar.setTitle("");
        toolbar.setSubtitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Runs after the records and width are set, since the list setup depends on both.
        findControls();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void findControls() {
        recyclerView_cat = (RecyclerView) findViewById(R.id.recyclerView_cat);

        ImageView ImgBack = (ImageView)findViewById(R.id.ImgBack);

        ImgBack.setImageBitmap(CommonArray.getBitmapFromAsset(this, "d10/2.webp"));

        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.addAll(CommonArray.GetArrayFromAssets(this, "d10/icons_d"));
        ArrayList<AllHotAppDataBens> allDataByCatBens = new ArrayList<>();
        // When there are more asset icons than records, CommonArray.getAssestImageArray builds the
        // row data from both lists. Otherwise the database list object itself is used, so the
        // shuffle below also reorders the activity's allHotAppDataBens field.
        if (arrayList.size() > allHotAppDataBens.size()) {
            allDataByCatBens = CommonArray.getAssestImageArray(arrayList, allHotAppDataBens);
        } else {
            allDataByCatBens = allHotAppDataBens;
        }
        // Only the records are shuffled; the icon list keeps its asset order, so each row pairs
        // the icon and the record that share its position after the shuffle.
        Collections.shuffle(allDataByCatBens);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView_cat.setLayoutManager(linearLayoutManager);
        D6DetailAdapter moreAppBannerAdapter = new D6DetailAdapter(arrayList, allDataByCatBens, this);
        recyclerView_cat.setAdapter(moreAppBannerAdapter);
    }
    public class D6DetailAdapter extends RecyclerView.Adapter<D6DetailAdapter.MyViewHolder> {
        ArrayList<String> arrayList;
        ArrayList<AllHotAppDataBens> allHotAppDataBens;
        Context context;

        public D6DetailAdapter(ArrayList<String> horizontalList, ArrayList<AllHotAppDataBens> allDataByCatBens, Context context) {
            this.arrayList = horizontalList;
            this.allHotAppDataBens = allDataByCatBens;
            this.context = context;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.d10_detail_adapter, parent, false);
            return new MyViewHolder(itemView);
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {

            ImageView imgAppIcon;
            ImageView imgAppIconBack;
            ImageView imgAppInstall;
            TextView txtAppName;
            TextView txtAppDesc;
            LinearLayout LL_Main;

            public MyViewHolder(View view) {
                super(view);
                imgAppIcon = (ImageView) view.findViewById(R.id.imgAppIcon);
                imgAppIconBack = (ImageView)view.findViewById(R.id.imgAppIconBack);
                imgAppInstall  = (ImageView)view.findViewById(R.id.imgAppInstall);
                txtAppName     = (TextView)view.findViewById(R.id.txtAppName);
                txtAppDesc     = (TextView)view.findViewById(R.id.txtAppDesc);
                LL_Main    = (LinearLayout) view.findViewById(R.id.LL_Main);
                // Runs once per created view holder, not on every bind, so a recycled row keeps
                // the install button size set here.
                SetLayouts(imgAppInstall);
            }


        }
        /**
         * Sizes the install button to 30% by 15% of the screen width when density is 3.0 or
         * higher, or from 1.0 up to but not including 1.5. From 1.5 up to 3.0 the branches only
         * log and the layout's own size stays. Below 1.0 no branch matches.
         */
        private void SetLayouts(ImageView imageView) {
            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            double density = displayMetrics.density;
            if (density >= 4.0) {
                Log.e("D ", "xxxhdpi");
                // Integer arithmetic: with width 1080 this gives 1080*30/100 = 324 by 1080*15/100
                // = 162 pixels.
                LinearLayout.LayoutParams framelayoutParams = new LinearLayout.LayoutParams(width * 30 / 100, width * 15 / 100);
                imageView.setLayoutParams(framelayoutParams);
                imageView.setAdjustViewBounds(true);
            } else if (density >= 3.0 && density < 4.0) {
                Log.e("D ", "xxhdpi");
                LinearLayout.LayoutParams framelayoutParams = new LinearLayout.LayoutParams(width * 30 / 100, width * 15 / 100);
                imageView.setLayoutParams(framelayoutParams);
                imageView.setAdjustViewBounds(true);
            } else if (density >= 2.0) {
                Log.e("D ", "xhdpi");
            } else if (density >= 1.5 && density < 2.0) {
                Log.e("D ", "hdpi");
            } else if (density >= 1.0 && density < 1.5) {
                Log.e("D ", "mdpi");
                LinearLayout.LayoutParams framelayoutParams = new LinearLayout.LayoutParams(width * 30 / 100, width * 15 / 100);
                imageView.setLayoutParams(framelayoutParams);
                imageView.setAdjustViewBounds(true);
            }
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {

            try {
                // Marquee scrolling only runs while the TextView is selected, so both calls are
                // needed.
                holder.txtAppDesc.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                holder.txtAppDesc.setSelected(true);
                // The icon comes from the asset path at this position; the background and install
                // images below are the same assets on every row.
                holder.imgAppIcon.setImageBitmap(CommonArray.getBitmapFromAsset(context, arrayList.get(position)));
                holder.imgAppIconBack.setImageBitmap(CommonArray.getBitmapFromAsset(context, "d10/8.webp"));
                holder.imgAppInstall.setImageBitmap(CommonArray.getBitmapFromAsset(context, "d10/9.webp"));

                holder.txtAppDesc.setText(allHotAppDataBens.get(position).getShortDiscription());
                holder.txtAppName.setText(allHotAppDataBens.get(position).getAppName());
                // The listener captures the final position from this bind. Each bind replaces the
                // listener, so a recycled view uses its current position.
                holder.LL_Main.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // UpdateViews is started with execute() using the record's id and package
                        // name, then getApp is called with the same package name.
                        new CommonArray.UpdateViews(allHotAppDataBens.get(position).getAId(), allHotAppDataBens.get(position).getPackageName(), context).execute();
                        CommonArray.getApp(context, allHotAppDataBens.get(position).getPackageName());
                    }
                });
            } catch (Exception E) {
                // Any failure while binding, such as a missing asset or a record index out of
                // range, is printed and leaves the row partly filled instead of stopping the list.
                E.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            // The row count follows the icon list, so every row index is also used on the record
            // list. That list needs at least as many entries, or the bind fails inside the try
            // block.
            return arrayList.size();
        }
    }
}
