/*
 * Lists apps from the database in a vertical list, pairing each row with an icon image read from
 * the app's assets rather than a downloaded logo. onCreate loads the app list and sets up the
 * toolbar, then findControls reads icon paths from the asset path d3/detail_icon, picks which app
 * list to pair with them and attaches SpecialThemeAdapter. The adapter matches icons and apps by
 * position, so row n shows icon n beside app n's name and short description. A tap runs
 * CommonArray.UpdateViews and CommonArray.getApp with that app's id and package name.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_3;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallevio.moreapp.Beans.AllHotAppDataBens;
import com.jallevio.moreapp.R;
import com.jallevio.moreapp.adapter.OurAppDatabaseAdapter;
import com.jallevio.moreapp.utils.CommonArray;

import java.util.ArrayList;

public class ThirdMenuDetailActivity extends AppCompatActivity {
    RecyclerView recyclerView_cat;
    ArrayList<AllHotAppDataBens> allHotAppDataBens;

    OurAppDatabaseAdapter databaseAdapter;
    ImageView imgMainBg;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_third_detail);

        databaseAdapter = new OurAppDatabaseAdapter(this);
        allHotAppDataBens = new ArrayList<>();
        // The list is filled before findControls runs, because findControls compares its size with
        // the icon count.
        allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotAppsRandom50());

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // No title text is set anywhere here, so the toolbar shows only the up arrow.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setTitle("");
        toolbar.setSubtitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        findControls();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }


    private void findControls()
    {
        recyclerView_cat = (RecyclerView) findViewById(R.id.recyclerView_cat);
        imgMainBg = (ImageView)findViewById(R.id.imgMainBg);
        imgMainBg.setImageBitmap(CommonArray.getBitmapFromAsset(this,"d3/001.webp"));

        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.addAll(CommonArray.GetArrayFromAssets(this,"d3/detail_icon"));

        ArrayList<AllHotAppDataBens> allDataByCatBens1 = new ArrayList<>();
        // With more icons than apps, the list built by CommonArray.getAssestImageArray from both
        // lists is used; otherwise the database list is used as is. Rows are counted from the icon
        // list, so 30 icons and 50 apps show only the first 30 apps.
        if (arrayList.size() > allHotAppDataBens.size())
        {
            allDataByCatBens1 = CommonArray.getAssestImageArray(arrayList,allHotAppDataBens);
        }
        else {
            allDataByCatBens1 = allHotAppDataBens;
        }

        RecyclerView.LayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false);
        recyclerView_cat.setLayoutManager(linearLayoutManager);
        SpecialThemeAdapter moreAppBannerAdapter = new SpecialThemeAdapter(arrayList,allDataByCatBens1,ThirdMenuDetailActivity.this);
        recyclerView_cat.setAdapter(moreAppBannerAdapter);
    }


    public class SpecialThemeAdapter extends RecyclerView.Adapter<SpecialThemeAdapter.MyViewHolder> {

        ArrayList<String> arrayList;
        ArrayList<AllHotAppDataBens> allDataByCatBens;

        Context context;
        int width;
        /**
         * The context is cast to Activity to read the display width, so only an Activity may be
         * passed.
         */
        public SpecialThemeAdapter(ArrayList<String> horizontalList, ArrayList<AllHotAppDataBens> allDataByCatBens, Context context) {
            this.arrayList = horizontalList;
            this.allDataByCatBens = allDataByCatBens;
            this.context = context;
            Activity activity = (Activity) context;
            Display display = activity.getWindowManager().getDefaultDisplay();
            width = display.getWidth();
        }
        public class MyViewHolder extends RecyclerView.ViewHolder {

            ImageView imgAppIcon;
            TextView txtAppName,txtAppDesc;
            LinearLayout LL_Main;
            public MyViewHolder(View view) {
                super(view);
                imgAppIcon = (ImageView) view.findViewById(R.id.imgAppIcon);
                txtAppName = (TextView) view.findViewById(R.id.txtAppName);
                txtAppDesc = (TextView) view.findViewById(R.id.txtAppDesc);
                LL_Main = (LinearLayout)view.findViewById(R.id.LL_Main);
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
                    .inflate(R.layout.d3_menu_detail_adapter, parent, false);
            return new MyViewHolder(itemView);
        }
        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            try {

                holder.imgAppIcon.setImageBitmap(CommonArray.getBitmapFromAsset(context,arrayList.get(position)));
                // MARQUEE ellipsizing scrolls only while the view is selected, so
                // setSelected(true) starts the scroll without needing focus.
                holder.txtAppDesc.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                holder.txtAppDesc.setSelected(true);
                // Apps are read at the icon's position; if the app list is shorter, get throws and
                // the catch below leaves this row with its icon but stale or empty text.
                holder.txtAppName.setText(allDataByCatBens.get(position).getAppName());
                holder.txtAppDesc.setText(allDataByCatBens.get(position).getShortDiscription());


                holder.LL_Main.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new CommonArray.UpdateViews(allDataByCatBens.get(position).getAId(), allDataByCatBens.get(position).getPackageName(), context).execute();
                        CommonArray.getApp(context,allDataByCatBens.get(position).getPackageName());
                    }
                });
            } catch (Exception E) {
                E.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            // The row count is the number of icon paths, not the number of apps.
            return arrayList.size();
        }
    }

}
