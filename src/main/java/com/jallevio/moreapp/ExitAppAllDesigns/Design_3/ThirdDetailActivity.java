/*
 * Lists hot apps in a vertical RecyclerView, choosing which query to run from the text in
 * CommonArray.D2BottomMenu and showing that same text as the toolbar title. "Top 10", "New
 * Release" and "Trending" map to the 10, 35 and 20 random queries, and any other value maps to the
 * 50 one. The inner adapter binds each entry's icon, name and scrolling description. Clicking a
 * row runs CommonArray.UpdateViews and CommonArray.getApp with that entry's id and package, in the
 * same way as the exit dialog's tiles.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jallevio.moreapp.Beans.AllHotAppDataBens;
import com.jallevio.moreapp.R;
import com.jallevio.moreapp.adapter.OurAppDatabaseAdapter;
import com.jallevio.moreapp.utils.CommonArray;

import java.util.ArrayList;

public class ThirdDetailActivity extends AppCompatActivity {
    ImageView imgMainBg;
    RecyclerView recyclerView_cat;
    OurAppDatabaseAdapter databaseAdapter;
    ArrayList<AllHotAppDataBens> allHotAppDataBens;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_third_detail);
        databaseAdapter = new OurAppDatabaseAdapter(ThirdDetailActivity.this);
        allHotAppDataBens = new ArrayList<>();
        // D2BottomMenu must be non-null here because equals is called on it; the list is filled
        // before findControls hands it to the adapter.
        if (CommonArray.D2BottomMenu.equals("Top 10")) {
            allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotAppsRandom10());
        } else if (CommonArray.D2BottomMenu.equals("New Release")) {
            allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotAppsRandom35());
        } else if (CommonArray.D2BottomMenu.equals("Trending")) {
            allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotAppsRandom20());
        } else {
            allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotAppsRandom50());
        }

        Toolbar toolbar = findViewById(R.id.toolbar);
        // setSupportActionBar must come first, since getSupportActionBar returns this toolbar only
        // after that call; the built-in title is hidden because txtTitle shows the section name.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        TextView txtTitle = findViewById(R.id.txtTitle);
        txtTitle.setText(CommonArray.D2BottomMenu);
        toolbar.setSubtitle("");
        toolbar.setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        findControls();

        // The up arrow enabled above acts as the back button.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Must run after allHotAppDataBens is filled, because the adapter keeps a reference to that
     * list.
     */
    private void findControls() {
        recyclerView_cat = findViewById(R.id.recyclerView_cat);
        imgMainBg = findViewById(R.id.imgMainBg);
        imgMainBg.setImageBitmap(CommonArray.getBitmapFromAsset(ThirdDetailActivity.this, "d3/1.webp"));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ThirdDetailActivity.this, LinearLayoutManager.VERTICAL, false);
        recyclerView_cat.setLayoutManager(linearLayoutManager);
        SpecialThemeAdapter moreAppBannerAdapter = new SpecialThemeAdapter(allHotAppDataBens, ThirdDetailActivity.this);
        recyclerView_cat.setAdapter(moreAppBannerAdapter);


    }

    public class SpecialThemeAdapter extends RecyclerView.Adapter<SpecialThemeAdapter.MyViewHolder> {

        ArrayList<AllHotAppDataBens> arrayList;
        Context context;
        int width;

        public SpecialThemeAdapter(ArrayList<AllHotAppDataBens> horizontalList, Context context) {
            this.arrayList = horizontalList;
            this.context = context;
            Activity activity = (Activity) this.context;
            Display display = activity.getWindowManager().getDefaultDisplay();
            width = display.getWidth();
        }

        /**
         * Clears any animation left on a row as it leaves the screen, so a recycled view does not
         * carry that animation into its next bind.
         */
        @Override
        public void onViewDetachedFromWindow(MyViewHolder holder) {
            super.onViewDetachedFromWindow(holder);
            holder.itemView.clearAnimation();
        }


        @Override
        public SpecialThemeAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.d3_detail_adapter, parent, false);

            return new MyViewHolder(itemView);
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView imgAppIcon;
            TextView txtAppName, txtAppDesc;
            LinearLayout LL_Main;

            public MyViewHolder(View view) {
                super(view);
                imgAppIcon = view.findViewById(R.id.imgAppIcon);
                txtAppName = view.findViewById(R.id.txtAppName);
                txtAppDesc = view.findViewById(R.id.txtAppDesc);
                LL_Main = view.findViewById(R.id.LL_Main);
            }
        }


        @Override
        public void onBindViewHolder(SpecialThemeAdapter.MyViewHolder holder, final int position) {
            try {

                // A marquee scrolls only while the TextView is selected, so setSelected(true) is
                // called on every bind.
                holder.txtAppDesc.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                holder.txtAppDesc.setSelected(true);


                // An empty primary logo falls back to getLogo. Either path is appended to
                // CommonArray.ImageURl, and ad1 is shown while loading and on failure. A null
                // primary logo throws here, and the catch below leaves the row partly bound.
                if (arrayList.get(position).getPrimaryLogos().equals("")) {
                    Glide.with(context).asBitmap().load(CommonArray.ImageURl + arrayList.get(position).getLogo())
                            .apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1)).into(holder.imgAppIcon);
                } else {
                    Glide.with(context).asBitmap().load(CommonArray.ImageURl + arrayList.get(position).getPrimaryLogos())
                            .apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1)).into(holder.imgAppIcon);

                }

                holder.txtAppName.setText(arrayList.get(position).getAppName());
                holder.txtAppDesc.setText(arrayList.get(position).getShortDiscription());

                // The listener captures the position at bind time and is replaced on each rebind,
                // so it acts on the entry the row currently shows.
                holder.LL_Main.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new CommonArray.UpdateViews(arrayList.get(position).getAId(), arrayList.get(position).getPackageName(), context).execute();
                        CommonArray.getApp(context, arrayList.get(position).getPackageName());
                    }
                });

            }catch (Exception E){
                E.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            // Counts the same list that was passed to the constructor.
            return arrayList.size();
        }
    }
}
