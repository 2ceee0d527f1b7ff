/*
 * Shows a vertical list in which each row pairs an icon image read from the "d8/icons" asset
 * folder with an app record from the database's hot-apps query. The icon path list sets the row
 * count, and the record at the same position supplies the name, description and click target. The
 * record list is shuffled each time the screen is created, so the record shown beside each icon
 * changes. onCreate stores the screen width before findControls, because the adapter's SetLayouts
 * reads it when each row holder is built.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_8;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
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

public class EightDesignDetailActivity extends AppCompatActivity {

    RecyclerView recyclerView_cat;
    ArrayList<AllHotAppDataBens> allHotAppDataBens;
    OurAppDatabaseAdapter databaseAdapter;
    /**
     * Screen width in pixels, set in onCreate before findControls and read by the adapter when
     * sizing rows.
     */
    int width;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eight_design_detail);
        allHotAppDataBens = new ArrayList<>();
        databaseAdapter = new OurAppDatabaseAdapter(this);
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
        // Must run after width is set and the record list is filled, since both are used by the
        // adapter it builds.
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
        ArrayList<String> arrayList = new ArrayList<>();
        // Each entry is later passed straight to getBitmapFromAsset as an asset path for one row's
        // icon.
        arrayList.addAll(CommonArray.GetArrayFromAssets(this,"d8/icons"));

        ArrayList<AllHotAppDataBens> allDataByCatBens1 = new ArrayList<>();
        // With more icons than records, CommonArray.getAssestImageArray builds the record list;
        // otherwise the database list itself is used, not a copy.
        if (arrayList.size() > allHotAppDataBens.size()) {
            allDataByCatBens1 = CommonArray.getAssestImageArray(arrayList, allHotAppDataBens);
        } else {
            allDataByCatBens1 = allHotAppDataBens;
        }
        // In the else case this shuffles the activity's allHotAppDataBens field too, since both
        // names refer to one list.
        Collections.shuffle(allDataByCatBens1);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

        recyclerView_cat.setLayoutManager(linearLayoutManager);
        // The adapter gets the icon paths and the shuffled records as two separate lists, read by
        // the same position.
        D6DetailAdapter moreAppBannerAdapter = new D6DetailAdapter(arrayList, allDataByCatBens1, this);
        recyclerView_cat.setAdapter(moreAppBannerAdapter);
    }

    public class D6DetailAdapter extends RecyclerView.Adapter<D6DetailAdapter.MyViewHolder> {
        Context context;
        ArrayList<String> arrayList;
        ArrayList<AllHotAppDataBens> allHotAppDataBens;

        public D6DetailAdapter(ArrayList<String> horizontalList, ArrayList<AllHotAppDataBens> allHotAppDataBens, Context context) {
            this.arrayList = horizontalList;
            this.allHotAppDataBens = allHotAppDataBens;
            this.context = context;
        }

        /**
         * Only the xxhdpi branch, 3.0 up to 4.0, resizes the view, to 30% of width by 15% of width
         * in FrameLayout params; with width 1080 that is 324 by 162 px. Every other branch only
         * logs its bucket, leaving the view with the params from the XML layout.
         */
        private void SetLayouts(ImageView imageView) {
            double density = getResources().getDisplayMetrics().density;
            if (density >= 4.0) {
                Log.e("D ", "xxxhdpi");
                // xxxhdpi
            } else if (density >= 3.0 && density < 4.0) {
                // xxhdpi
                Log.e("D ", "xxhdpi");
                FrameLayout.LayoutParams framelayoutParams = new FrameLayout.LayoutParams(width * 30 / 100, width * 15 / 100);
                imageView.setLayoutParams(framelayoutParams);
                imageView.setAdjustViewBounds(true);
            } else if (density >= 2.0) {
                Log.e("D ", "xhdpi");
                // xhdpi
            } else if (density >= 1.5 && density < 2.0) {
                // hdpi
                Log.e("D ", "hdpi");

            } else if (density >= 1.0 && density < 1.5) {
                // mdpi
                Log.e("D ", "mdpi");
            }

        }

        @Override
        public D6DetailAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.d8_detail_adapter, parent, false);
            return new D6DetailAdapter.MyViewHolder(itemView);
        }


        @Override
        public void onBindViewHolder(final D6DetailAdapter.MyViewHolder holder, final int position) {
            try {

                // A marquee scrolls only while the view is selected, so both calls are needed for
                // long descriptions to move.
                holder.txtAppDesc.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                holder.txtAppDesc.setSelected(true);
                holder.imgIns1.setImageBitmap(CommonArray.getBitmapFromAsset(context, "d8/dialog/5.webp"));

                // The icon comes from the asset path list and the texts from the record list at
                // the same position.
                holder.imgAppIcon.setImageBitmap(CommonArray.getBitmapFromAsset(context, arrayList.get(position)));
                holder.txtAppName.setText(allHotAppDataBens.get(position).getAppName());
                holder.txtAppDesc.setText(allHotAppDataBens.get(position).getShortDiscription());

                holder.LL_Main.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The view-count task is started before getApp is called with the same
                        // package name.
                        new CommonArray.UpdateViews(allHotAppDataBens.get(position).getAId(), allHotAppDataBens.get(position).getPackageName(), context).execute();
                        CommonArray.getApp(context, allHotAppDataBens.get(position).getPackageName());
                    }
                });


            } catch (Exception E) {
                // Any failure while binding is only printed, so the row stays partly bound.
                E.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            // The row count comes from the icon path list, not the record list.
            return arrayList.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            TextView txtAppName, txtAppDesc;
            ImageView imgAppIcon, imgIns1;
            LinearLayout LL_Main;
            public MyViewHolder(View view) {
                super(view);
                imgAppIcon = (ImageView) view.findViewById(R.id.imgAppIcon);
                imgIns1 = (ImageView) view.findViewById(R.id.imgIns1);
                txtAppName = (TextView) view.findViewById(R.id.txtAppName);
                txtAppDesc = (TextView) view.findViewById(R.id.txtAppDesc);
                LL_Main = (LinearLayout) view.findViewById(R.id.LL_Main);

                // The image is sized once per inflated row here, not on each bind.
                SetLayouts(imgIns1);
            }

        }
    }
}
