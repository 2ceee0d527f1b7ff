/*
 * Shows a sponsored-app detail screen that loads promoted-app records from OurAppDatabaseAdapter,
 * fills two featured slots from entries 0 and 1, and lists further entries in a vertical
 * RecyclerView. onCreate reads the records into allDataByCatBens before calling findControls,
 * which indexes into that list, so that order is required. A click on either featured slot or on
 * any list row runs the same sequence: raise the locally stored view count for the record's id,
 * start CommonArray.UpdateViews, then pass the package name to CommonArray.getApp. The inner
 * adapter pairs asset icon paths with records by position and takes its row count from the icon
 * list.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_1;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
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

public class FirstDetailActivity extends AppCompatActivity implements View.OnClickListener {

    RecyclerView recyclerView_cat;
    ImageView imgAppIcon1,centerImage;
    LinearLayout LL_App1, LL_ad2;
    /**
     * Database records, possibly replaced in findControls. Entries 0 and 1 back the two featured
     * slots and are read again at click time, so both must exist.
     */
    ArrayList<AllHotAppDataBens> allDataByCatBens;
    OurAppDatabaseAdapter databaseAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first_detail);
        // Loaded before findControls runs, because findControls reads indices 0 and 1 of this
        // list.
        databaseAdapter = new OurAppDatabaseAdapter(this);
        allDataByCatBens = new ArrayList<>();
        allDataByCatBens.addAll(databaseAdapter.getAllDataWithHotApps());
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setTitle("Sponsored - AD");
        toolbar.setSubtitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        findControls();
        // The toolbar's navigation arrow acts like the back key.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }
    private void findControls() {
        recyclerView_cat = (RecyclerView) findViewById(R.id.recyclerView_cat);
        imgAppIcon1 = findViewById(R.id.imgAppIcon1);
        centerImage = findViewById(R.id.centerImage);
        LL_App1 = (LinearLayout) findViewById(R.id.LL_App1);
        LL_ad2 = (LinearLayout) findViewById(R.id.LL_ad2);

        TextView txtAppName = (TextView) findViewById(R.id.txtAppName);
        TextView txtShortDesc = (TextView) findViewById(R.id.txtShortDesc);
        TextView txtAppDesc = (TextView) findViewById(R.id.txtAppDesc);
        TextView txtAppName1 = (TextView) findViewById(R.id.txtAppName1);
        txtAppDesc.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        txtShortDesc.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        txtAppDesc.setSelected(true);
        txtShortDesc.setSelected(true);
        // With fewer than two records, the list is swapped for whatever
        // CommonArray.getAssestImageArray builds from it with the argument 4. The lines below read
        // indices 0 and 1, so that result must hold at least two entries.
        if(allDataByCatBens.size()<2)
        {
            allDataByCatBens = CommonArray.getAssestImageArray(4,allDataByCatBens);
        }
        // When getPrimaryLogos is the empty string, getLogo is used instead. Either path is
        // appended to CommonArray.ImageURl and loaded as a bitmap, with ad1 shown while loading
        // and on error.
        if(allDataByCatBens.get(0).getPrimaryLogos().equals("")){
            Glide.with(FirstDetailActivity.this).asBitmap()
                    .load(CommonArray.ImageURl + allDataByCatBens.get(0).getLogo()).apply(new RequestOptions()
                    .placeholder(R.drawable.ad1)
                    .error(R.drawable.ad1)).into(centerImage);
        }
        else{
            Glide.with(FirstDetailActivity.this).asBitmap()
                    .load(CommonArray.ImageURl + allDataByCatBens.get(0).getPrimaryLogos()).apply(new RequestOptions()
                    .placeholder(R.drawable.ad1)
                    .error(R.drawable.ad1)).into(centerImage);
        }
        txtShortDesc.setText(allDataByCatBens.get(0).getShortDiscription());
        txtAppName.setText(allDataByCatBens.get(0).getAppName());


        // The second featured slot always takes record 1, and LL_ad2 clicks act on that same
        // record.
        txtAppDesc.setText(allDataByCatBens.get(1).getShortDiscription());
        txtAppName1.setText(allDataByCatBens.get(1).getAppName());
        imgAppIcon1.setImageBitmap(CommonArray.getBitmapFromAsset(this, "d1/01.webp"));
        // File paths listed under the d1/icons asset folder. Their count sets how many rows the
        // list shows.
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.addAll(CommonArray.GetArrayFromAssets(this,"d1/icons"));
        ArrayList<AllHotAppDataBens> temp = new ArrayList<>();
        // The adapter counts rows by icons, so temp needs at least arrayList.size() entries. When
        // icons outnumber records, getAssestImageArray builds temp from both lists; otherwise the
        // records already suffice and are used as they are.
        if(arrayList.size()>allDataByCatBens.size())
        {
            temp = CommonArray.getAssestImageArray(arrayList,allDataByCatBens);
        }
        else
        {
            temp = allDataByCatBens;
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView_cat.setLayoutManager(linearLayoutManager);
        D1DetailAdapter moreAppBannerAdapter = new D1DetailAdapter(arrayList,temp,
              FirstDetailActivity.this);
        recyclerView_cat.setAdapter(moreAppBannerAdapter);
        // Both featured layouts route to this activity's onClick, which tells them apart by view
        // id.
        LL_App1.setOnClickListener(this);
        LL_ad2.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.LL_App1) {
            // Reads the stored view count for record 0 and writes it back plus one as a string, so
            // 5 becomes "6". It then starts UpdateViews and opens the package through getApp.
            int myViewStatus = databaseAdapter.getView(allDataByCatBens.get(0).getAId());
            databaseAdapter.updateViewStatus(allDataByCatBens.get(0).getAId(), (myViewStatus + 1) + "");
            new CommonArray.UpdateViews(allDataByCatBens.get(0).getAId(),
                    allDataByCatBens.get(0).getPackageName(), FirstDetailActivity.this).execute();
            CommonArray.getApp(this, allDataByCatBens.get(0).getPackageName());

        } else if(v.getId() == R.id.LL_ad2) {
            // Same count, UpdateViews and getApp sequence as above, applied to record 1.
            int myViewStatus = databaseAdapter.getView(allDataByCatBens.get(1).getAId());
            databaseAdapter.updateViewStatus(allDataByCatBens.get(1).getAId(), (myViewStatus + 1) + "");
            new CommonArray.UpdateViews(allDataByCatBens.get(1).getAId(),
                    allDataByCatBens.get(1).getPackageName(), FirstDetailActivity.this).execute();
            CommonArray.getApp(FirstDetailActivity.this, allDataByCatBens.get(1).getPackageName());
        }
    }

    /**
     * Binds row i to icon path arrayList[i] and record allDataByCatBens[i]. Its own
     * allDataByCatBens field shadows the activity's, so rows read the list passed in (temp), while
     * clicks still use the activity's databaseAdapter.
     */
    public class D1DetailAdapter extends RecyclerView.Adapter<D1DetailAdapter.MyViewHolder> {

        Context context;

        ArrayList<AllHotAppDataBens> allDataByCatBens;
        ArrayList<String> arrayList;
        int cnt = 0;
        public D1DetailAdapter(ArrayList<String> arrayList,ArrayList<AllHotAppDataBens> allDataByCatBens, Context context) {
            this.arrayList=arrayList;
            this.allDataByCatBens = allDataByCatBens;
            this.context = context;
        }

        @Override
        public D1DetailAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.d1_detail_adapter, parent, false);
            return new D1DetailAdapter.MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final D1DetailAdapter.MyViewHolder holder, final int position) {
            // Any exception while binding, such as a record index past the end of the list, stops
            // binding at that point and only prints the stack trace.
            try {
                holder.txtAppDesc.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                holder.txtAppDesc.setSelected(true);
                holder.txtAppName.setText(allDataByCatBens.get(position).getAppName());
                holder.txtAppDesc.setText(allDataByCatBens.get(position).getShortDiscription());

                // The listener captures the position as bound and runs the same count-increment,
                // UpdateViews and getApp sequence as the featured slots.
                holder.LL_Main.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int myViewStatus = databaseAdapter.getView(allDataByCatBens.get(position).getAId());
                        databaseAdapter.updateViewStatus(allDataByCatBens.get(position).getAId(), (myViewStatus + 1) + "");
                        new CommonArray.UpdateViews(allDataByCatBens.get(position).getAId(),
                                allDataByCatBens.get(position).getPackageName(), context).execute();
                        CommonArray.getApp(context, allDataByCatBens.get(position).getPackageName());
                    }
                });
                holder.imgAppIcon.setImageBitmap(CommonArray.getBitmapFromAsset(context, arrayList.get(position)));
            } catch (Exception E) {
                E.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            // The row count comes from the icon paths, not from the records.
            return arrayList.size();
        }


        /**
         * Caches each row's views once at creation so binding does not look them up again.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {


            ImageView imgAppIcon;
            TextView txtAppName, txtAppDesc;
            LinearLayout LL_Main;

            public MyViewHolder(View view) {
                super(view);
                imgAppIcon = (ImageView) view.findViewById(R.id.imgAppIcon);
                txtAppName = (TextView) view.findViewById(R.id.txtAppName);
                txtAppDesc = (TextView) view.findViewById(R.id.txtAppDesc);
                LL_Main = (LinearLayout) view.findViewById(R.id.LL_Main);
            }
        }
    }
}
