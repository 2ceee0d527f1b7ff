/*
 * Shows a vertical list of apps read through OurAppDatabaseAdapter, picking the query by the
 * shared static CommonArray.D2BottomMenu label, which also becomes the toolbar title. onCreate
 * fills allHotAppDataBens before findControls builds the RecyclerView, so the adapter receives a
 * list that is already populated. The inner D20DetailAdapter binds each entry's icon, name and
 * scrolling description to a row. A row tap starts CommonArray.UpdateViews for that entry and then
 * passes its package name to CommonArray.getApp.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_20;

import android.content.Context;
import android.graphics.Color;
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

public class TwentiethDesignDetailActivity extends AppCompatActivity {
    RecyclerView recyclerView_cat;
    OurAppDatabaseAdapter databaseAdapter;
    /**
     * Filled once in onCreate and handed to the adapter by reference, not copied; nothing here
     * reloads it, so the list stays as picked when the screen was created.
     */
    ArrayList<AllHotAppDataBens> allHotAppDataBens;

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_twentieth_design_detail);

        databaseAdapter = new OurAppDatabaseAdapter(this);
        allHotAppDataBens = new ArrayList<AllHotAppDataBens>();
        // CommonArray.D2BottomMenu must be non-null here, because equals is called on it. Any
        // label other than the three matched strings falls through to
        // getAllDataWithHotAppsRandom50.
        if (CommonArray.D2BottomMenu.equals("Top 10"))
            allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotAppsRandom10());
        else if (CommonArray.D2BottomMenu.equals("New Release"))
            allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotAppsRandom35());
        else if (CommonArray.D2BottomMenu.equals("Trending"))
            allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotAppsRandom20());
        else
            allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotAppsRandom50());

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The toolbar's own title is hidden and emptied, so only txtTitle shows the label.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setTitleTextColor(Color.parseColor("#646c7a"));
        TextView txtTitle = (TextView) findViewById(R.id.txtTitle);
        txtTitle.setText(CommonArray.D2BottomMenu);
        toolbar.setSubtitle("");
        toolbar.setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Must run after the list is filled: the adapter keeps the list reference from its
        // constructor and reports its size as the item count.
        findControls();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View v) {
                // The up arrow behaves exactly like the system back key.
                onBackPressed();
            }
        });
    }

    private void findControls () {
        recyclerView_cat = (RecyclerView) findViewById(R.id.recyclerView_cat);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView_cat.setLayoutManager(linearLayoutManager);

        D20DetailAdapter moreAppBannerAdapter = new D20DetailAdapter(allHotAppDataBens, this);
        recyclerView_cat.setAdapter(moreAppBannerAdapter);
    }

    /**
     * Binds the activity's list to rows inflated from d20_detail_adapter, keeping the list by
     * reference rather than as a copy.
     */
    public class D20DetailAdapter extends RecyclerView.Adapter<D20DetailAdapter.MyViewHolder> {

        ArrayList<AllHotAppDataBens> arrayList;
        Context context;

        public D20DetailAdapter (ArrayList<AllHotAppDataBens> horizontalList, Context context) {
            this.arrayList = horizontalList;
            this.context = context;
        }

        @Override
        public MyViewHolder onCreateViewHolder (ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.d20_detail_adapter, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder (final MyViewHolder holder, final int position) {
            try {
                // A TextView's marquee only scrolls while the view is selected, so
                // setSelected(true) is what makes long descriptions move instead of staying cut
                // off.
                holder.txtAppDesc.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                holder.txtAppDesc.setSelected(true);

                holder.imgDownload.setImageBitmap(CommonArray.getBitmapFromAsset(context, "d20/d7.webp"));
                holder.imgShare.setImageBitmap(CommonArray.getBitmapFromAsset(context, "d20/d8.webp"));
                // An entry with an empty primary logo falls back to its plain logo. Either value
                // is appended to CommonArray.ImageURl, and ad1 shows while loading and on error. A
                // null primary logo throws here and is caught below.
                if (arrayList.get(position).getPrimaryLogos().equals("")) {
                    Glide.with(context).asBitmap().load(CommonArray.ImageURl + arrayList.get(position).getLogo())
                            .apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1))
                            .into(holder.imgAppIcon);
                } else {
                    Glide.with(context).asBitmap().load(CommonArray.ImageURl + arrayList.get(position).getPrimaryLogos())
                            .apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1))
                            .into(holder.imgAppIcon);
                }
                holder.txtAppName.setText(arrayList.get(position).getAppName());
                holder.txtAppDesc.setText(arrayList.get(position).getShortDiscription());

                holder.LL_Main.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick (View v) {
                        // position is the value captured when this row was bound. The view-count
                        // task is started first, and then the app is opened by its package name.
                        new CommonArray.UpdateViews(arrayList.get(position).getAId(), arrayList.get(position).getPackageName(), context).execute();
                        CommonArray.getApp(context, arrayList.get(position).getPackageName());
                    }
                });
                holder.imgShare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick (View v) {
                        CommonArray.ShareApp(context, arrayList.get(position).getAppName(), arrayList.get(position).getPackageName());
                    }
                });
            } catch (Exception E) {
                // A failure while binding is only logged, so the row keeps whatever earlier steps
                // set, for example images but old text from its previous binding.
                E.printStackTrace();
            }
        }

        @Override
        public int getItemCount () {
            return arrayList.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView imgAppIcon, imgDownload, imgShare;
            TextView txtAppName, txtAppDesc;
            LinearLayout LL_Main;

            public MyViewHolder (View view) {
                super(view);
                imgAppIcon = (ImageView) view.findViewById(R.id.imgAppIcon);
                imgDownload = (ImageView) view.findViewById(R.id.imgDownload);
                imgShare = (ImageView) view.findViewById(R.id.imgShare);
                txtAppName = (TextView) view.findViewById(R.id.txtAppName);
                txtAppDesc = (TextView) view.findViewById(R.id.txtAppDesc);
                LL_Main = (LinearLayout) view.findViewById(R.id.LL_Main);

                // The share icon is hidden in every row, although onBindViewHolder still gives it
                // an image and a click handler.
                imgShare.setVisibility(View.GONE);
            }
        }
    }
}
