/*
 * Shows a vertical list of apps and one trending app, and starts NinthDesignDetailActivity from
 * ImgMore. onCreate loads the hot-app records from OurAppDatabaseAdapter and reads the screen
 * width, then findControls pairs the asset icons under "d9/icons" with those records and hands
 * both to D6DetailAdapter, which binds row N to icon N and record N. The trending entry comes from
 * CommonArray.allHotAppDataBens when it has entries, else from the database list. Entry 0 of that
 * list after its shuffle feeds both the header texts and the LL_AppTrending click.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_9;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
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

import com.jallevio.moreapp.Beans.AllHotAppDataBens;
import com.jallevio.moreapp.R;
import com.jallevio.moreapp.adapter.OurAppDatabaseAdapter;
import com.jallevio.moreapp.utils.CommonArray;

import java.util.ArrayList;
import java.util.Collections;

public class NinhtDesignMoreActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Screen width in pixels, read once in onCreate; the list's top margin and the image sizes in
     * this class are percentages of it.
     */
    int width;
    /**
     * Hot-app records from the database. When there are no more icons than records it is also the
     * adapter's list, and when CommonArray.allHotAppDataBens is empty it is the trending list too,
     * so a shuffle of either reorders this one.
     */
    ArrayList<AllHotAppDataBens> allHotAppDataBens;
    OurAppDatabaseAdapter databaseAdapter;

    RecyclerView recyclerView_cat;
    ImageView ImgBack, ImgMore;
    TextView txtAppName, txtShortDesc;
    LinearLayout LL_AppTrending;
    /**
     * Source of the trending entry; index 0 after the shuffle in findControls is read by both the
     * header texts and onClick.
     */
    ArrayList<AllHotAppDataBens> allHotAppDataBens1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ninth_design_more);
        allHotAppDataBens = new ArrayList<>();
        databaseAdapter = new OurAppDatabaseAdapter(this);
        allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotApps());
        Display display = getWindowManager().getDefaultDisplay();
        width = display.getWidth();
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The title is hidden on the action bar and blanked on the toolbar, so no title or
        // subtitle text is drawn on the bar.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setTitle("");
        toolbar.setSubtitle("");
        // findControls runs last because it reads width and allHotAppDataBens, both set above.
        findControls();
    }

    private void findControls() {
        /***************Find Controls**********************/
        ImgBack = findViewById(R.id.ImgBack);
        ImgMore = findViewById(R.id.ImgMore);
        txtAppName = findViewById(R.id.txtAppName);
        txtShortDesc = findViewById(R.id.txtShortDesc);
        txtShortDesc.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // Selecting the TextView is what lets the MARQUEE ellipsize scroll; unselected, a long
        // description is only cut off.
        txtShortDesc.setSelected(true);
        LL_AppTrending = findViewById(R.id.LL_AppTrending);
        recyclerView_cat = findViewById(R.id.recyclerView_cat);
        LinearLayout.LayoutParams mainparams = new LinearLayout.LayoutParams(50 * width / 100, 50 * width / 100);
        LinearLayout.LayoutParams menuparams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        menuparams.gravity = Gravity.CENTER;
        // The list starts 35% of the screen width down, e.g. 35 * 1080 / 100 = 378 px on a screen
        // 1080 px wide.
        menuparams.topMargin = 35 * width / 100;
        recyclerView_cat.setLayoutParams(menuparams);
        ImgMore.setOnClickListener(this);
        ImgMore.setImageBitmap(CommonArray.getBitmapFromAsset(this, "d9/3.webp"));
        ImgBack.setImageBitmap(CommonArray.getBitmapFromAsset(this, "d9/2.webp"));
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.addAll(CommonArray.GetArrayFromAssets(this, "d9/icons"));
        ArrayList<AllHotAppDataBens> allDataByCatBens1 = new ArrayList<>();
        // With more icons than records, CommonArray.getAssestImageArray builds the list from both;
        // otherwise the database list itself is used, not a copy, so the shuffle below also
        // reorders allHotAppDataBens.
        if (arrayList.size() > allHotAppDataBens.size()) {
            allDataByCatBens1 = CommonArray.getAssestImageArray(arrayList, allHotAppDataBens);
        } else {
            allDataByCatBens1 = allHotAppDataBens;
        }
        // The icons keep their asset order while the records are shuffled, so which icon sits
        // beside which app name can change on each launch.
        Collections.shuffle(allDataByCatBens1);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView_cat.setLayoutManager(layoutManager);
        // The row count follows arrayList, the icons, not the record list.
        D6DetailAdapter moreAppBannerAdapter = new D6DetailAdapter(arrayList, allDataByCatBens1, this);
        recyclerView_cat.setAdapter(moreAppBannerAdapter);
        //For Trending Apps
        if (CommonArray.allHotAppDataBens.size() != 0) {
            allHotAppDataBens1 = new ArrayList<>();
            allHotAppDataBens1.addAll(CommonArray.allHotAppDataBens);
        } else {
            allHotAppDataBens1 = new ArrayList<>();
            // In this branch allHotAppDataBens1 is the same object as allHotAppDataBens, so the
            // shuffle below also reorders that field and, when it was handed to the adapter above,
            // the adapter's rows.
            allHotAppDataBens1 = allHotAppDataBens;
        }
        // While CommonArray.allHotAppDataBens has entries, allHotAppDataBens1 is a copy of it, so
        // this shuffle leaves its order. Entry 0 afterwards is the trending app shown here and
        // opened in onClick.
        Collections.shuffle(allHotAppDataBens1);
        // At least one entry is required: with both sources empty, get(0) throws
        // IndexOutOfBoundsException and onCreate fails.
        txtAppName.setText(allHotAppDataBens1.get(0).getAppName());
        txtShortDesc.setText(allHotAppDataBens1.get(0).getShortDiscription());
        LL_AppTrending.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // One listener serves ImgMore and LL_AppTrending, so the view id picks the action.
        if (v.getId() == R.id.ImgMore) {
            Intent intent = new Intent(this, NinthDesignDetailActivity.class);
            startActivity(intent);
            // Called right after startActivity so the two given animations replace the default
            // transition for this start.
            overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
        } else if (v.getId() == R.id.LL_AppTrending) {
            // Executes CommonArray.UpdateViews with the trending app's id and package name, then
            // passes the same package name to CommonArray.getApp; both read entry 0, the same
            // entry the header shows.
            new CommonArray.UpdateViews(allHotAppDataBens1.get(0).getAId(), allHotAppDataBens1.get(0).getPackageName(), this).execute();
            CommonArray.getApp(this, allHotAppDataBens1.get(0).getPackageName());
        }
    }

    /**
     * Row adapter that pairs icon path N in arrayList with record N in its own allHotAppDataBens,
     * which hides the activity field of the same name; whether the two are one object depends on
     * the branch taken in findControls.
     */
    public class D6DetailAdapter extends RecyclerView.Adapter<D6DetailAdapter.MyViewHolder> {
        ArrayList<String> arrayList;
        ArrayList<AllHotAppDataBens> allHotAppDataBens;
        Context context;
        public D6DetailAdapter(ArrayList<String> horizontalList, ArrayList<AllHotAppDataBens> allHotAppDataBens, Context context) {
            this.arrayList = horizontalList;
            this.allHotAppDataBens = allHotAppDataBens;
            this.context = context;
        }

        @Override
        public D6DetailAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.d9_detail_adapter, parent, false);
            return new D6DetailAdapter.MyViewHolder(itemView);
        }

        /**
         * At density 3.0 and above, or from 1.0 up to below 1.5, sizes the image to 30% by 15% of
         * screen width, e.g. 324 by 162 px at width 1080; from 1.5 up to below 3.0 it only logs
         * the bucket, and below 1.0 nothing happens.
         */
        private void SetLayouts(ImageView imageView) {
            double density = getResources().getDisplayMetrics().density;
            if (density >= 4.0) {
                Log.e("D ", "xxxhdpi");
                FrameLayout.LayoutParams menuparams = new FrameLayout.LayoutParams(30 * width / 100, 15 * width / 100);
                imageView.setLayoutParams(menuparams);
                imageView.setAdjustViewBounds(true);
            } else if (density >= 3.0 && density < 4.0) {
                Log.e("D ", "xxhdpi");
                FrameLayout.LayoutParams menuparams = new FrameLayout.LayoutParams(30 * width / 100, 15 * width / 100);
                imageView.setLayoutParams(menuparams);
                imageView.setAdjustViewBounds(true);
            } else if (density >= 2.0) {
                Log.e("D ", "xhdpi");
            } else if (density >= 1.5 && density < 2.0) {
                Log.e("D ", "hdpi");
            } else if (density >= 1.0 && density < 1.5) {
                Log.e("D ", "mdpi");
                FrameLayout.LayoutParams menuparams = new FrameLayout.LayoutParams(30 * width / 100, 15 * width / 100);
                imageView.setLayoutParams(menuparams);
                imageView.setAdjustViewBounds(true);
            }
        }

        @Override
        public void onBindViewHolder(final D6DetailAdapter.MyViewHolder holder, final int position) {
            // An exception while binding is printed, and the steps after the one that threw are
            // skipped for that row only.
            try {
                holder.txtAppDesc.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                holder.txtAppDesc.setSelected(true);
                holder.imgAppIcon.setImageBitmap(CommonArray.getBitmapFromAsset(context, arrayList.get(position)));
                holder.txtAppName.setText(allHotAppDataBens.get(position).getAppName());
                holder.txtAppDesc.setText(allHotAppDataBens.get(position).getShortDiscription());
                // The listener keeps the position given at bind time; every shuffle in this class
                // runs inside findControls, before any row is bound, so that index stays on the
                // same record.
                holder.LL_Main.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new CommonArray.UpdateViews(allHotAppDataBens.get(position).getAId(), allHotAppDataBens.get(position).getPackageName(), context).execute();
                        CommonArray.getApp(context, allHotAppDataBens.get(position).getPackageName());
                    }
                });
            } catch (Exception E) {
                E.printStackTrace();
            }
        }


        @Override
        public int getItemCount() {
            // Each row reads allHotAppDataBens at the same index it reads arrayList.
            return arrayList.size();
        }

        /**
         * Holds one row's views, looked up once per inflated row so that rebinding a recycled row
         * needs no findViewById.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView imgAppIcon;
            TextView txtAppName, txtAppDesc;
            LinearLayout LL_Main;

            public MyViewHolder(View view) {
                super(view);
                imgAppIcon = (ImageView) view.findViewById(R.id.imgAppIcon);
                txtAppName = (TextView) view.findViewById(R.id.txtAppName);
                txtAppDesc = view.findViewById(R.id.txtAppDesc);
                LL_Main = view.findViewById(R.id.LL_Main);
            }
        }
    }
}
