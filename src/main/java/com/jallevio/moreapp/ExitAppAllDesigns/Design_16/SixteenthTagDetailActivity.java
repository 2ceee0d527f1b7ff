/*
 * Lists database records that match the tag held in CommonArray.D4CatName in a horizontal
 * RecyclerView under a toolbar. onCreate loads the records before findControls builds the adapter,
 * and the adapter keeps that same list reference. Each row shows a logo loaded by Glide, an app
 * name and a scrolling description. Tapping a row starts CommonArray.UpdateViews with the record's
 * id and package name, then passes the package name to CommonArray.getApp.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_16;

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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jallevio.moreapp.Beans.AllHotAppDataBens;
import com.jallevio.moreapp.R;
import com.jallevio.moreapp.adapter.OurAppDatabaseAdapter;
import com.jallevio.moreapp.utils.CommonArray;

import java.util.ArrayList;

public class SixteenthTagDetailActivity extends AppCompatActivity {
    RecyclerView recyclerView_cat;
    OurAppDatabaseAdapter databaseAdapter;
    ArrayList<AllHotAppDataBens> allHotAppDataBens;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_design_sixteenth_tag);

        databaseAdapter = new OurAppDatabaseAdapter(this);

        allHotAppDataBens = new ArrayList<>();

        allHotAppDataBens.addAll(databaseAdapter.getAllRecordByTag(CommonArray.D4CatName));


        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Hides the default action bar title. txtTitle shows CommonArray.D2BottomMenu instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        TextView txtTitle = (TextView) findViewById(R.id.txtTitle);
        txtTitle.setText(CommonArray.D2BottomMenu);

        toolbar.setSubtitle("");
        toolbar.setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        findControls();
        // The toolbar's up arrow behaves like the back button.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    private void findControls() {
        ImageView ImgBack = (ImageView) findViewById(R.id.ImgBack);
        recyclerView_cat = (RecyclerView) findViewById(R.id.recyclerView_cat);

        ImgBack.setImageBitmap(CommonArray.getBitmapFromAsset(this, "d16/1.webp"));

        // Lays items out horizontally in normal, non-reversed order.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(SixteenthTagDetailActivity.this, LinearLayoutManager.HORIZONTAL, false);

        recyclerView_cat.setLayoutManager(linearLayoutManager);


        TrendingThemeAdapter moreAppBannerAdapter = new TrendingThemeAdapter(allHotAppDataBens, SixteenthTagDetailActivity.this);
        recyclerView_cat.setAdapter(moreAppBannerAdapter);
    }


    public class TrendingThemeAdapter extends RecyclerView.Adapter<TrendingThemeAdapter.MyViewHolder> {
        ArrayList<AllHotAppDataBens> arrayList;
        Context context;
        /**
         * Pixel width of the display, set in the constructor. Holders are created after the
         * constructor runs, so MyViewHolder always sees this value already set.
         */
        int width;

        public class MyViewHolder extends RecyclerView.ViewHolder {

            ImageView imgCroppdImage, ImgPopularTheme;
            TextView txtAppName, txtShortDesc;
            RelativeLayout RL_Main;

            public MyViewHolder(View view) {
                super(view);


                imgCroppdImage = (ImageView) view.findViewById(R.id.imgCroppdImage);
                ImgPopularTheme = (ImageView) view.findViewById(R.id.ImgPopularTheme);
                txtAppName = (TextView) view.findViewById(R.id.txtAppName);
                txtShortDesc = (TextView) view.findViewById(R.id.txtShortDesc);

                RL_Main = (RelativeLayout) view.findViewById(R.id.RL_Main);


                // Each item is half the screen wide with a 3% left margin. For a 1080 px screen
                // that gives 540 px wide and 3240 / 100 = 32 px of margin.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width * 50 / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.leftMargin = width * 3 / 100;
                RL_Main.setLayoutParams(layoutParams);

            }
        }


        public TrendingThemeAdapter(ArrayList<AllHotAppDataBens> horizontalList, Context context) {
            this.arrayList = horizontalList;
            this.context = context;
            // The context must be an Activity, or this cast throws ClassCastException.
            Activity activity = (Activity) context;
            Display display = activity.getWindowManager().getDefaultDisplay();
            width = display.getWidth();

        }


        @Override
        public void onViewDetachedFromWindow(SixteenthTagDetailActivity.TrendingThemeAdapter.MyViewHolder holder) {
            super.onViewDetachedFromWindow(holder);
            // Stops any running animation on a view leaving the screen, so a recycled view does
            // not reappear mid-animation.
            holder.itemView.clearAnimation();
        }

        @Override
        public SixteenthTagDetailActivity.TrendingThemeAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.d16_popular_adapter, parent, false);

            return new MyViewHolder(itemView);

        }

        @Override
        public void onBindViewHolder(final SixteenthTagDetailActivity.TrendingThemeAdapter.MyViewHolder holder, final int position) {

            try {

                // Reapplies to the first item the same 50% width and 3% margin that the holder
                // constructor sets.
                if (position == 0) {
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width * 50 / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.leftMargin = width * 3 / 100;
                    holder.RL_Main.setLayoutParams(layoutParams);
                }

                holder.txtShortDesc.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                // A TextView only scrolls with a marquee while it is selected, so the description
                // is selected here.
                holder.txtShortDesc.setSelected(true);

                // An empty primary logo falls back to the record's plain logo. Both URLs are
                // CommonArray.ImageURl followed by the file name. A null value throws here, the
                // catch below handles it, and the rest of this bind is skipped.
                if (arrayList.get(position).getPrimaryLogos().equals("")) {
                    Glide.with(context)
                            .asBitmap()
                            .load(CommonArray.ImageURl + arrayList.get(position).getLogo())
                            .apply(
                                    new RequestOptions()
                                            .placeholder(R.drawable.ad1)
                                            .error(R.drawable.ad1))
                            .into(holder.ImgPopularTheme);

                } else {

                    Glide.with(context)
                            .asBitmap()
                            .load(CommonArray.ImageURl+arrayList.get(position).getPrimaryLogos())
                            .apply(
                                    new RequestOptions()
                                            .placeholder(R.drawable.ad1)
                                            .error(R.drawable.ad1))
                            .into(holder.ImgPopularTheme);

                }
                holder.txtAppName.setText(arrayList.get(position).getAppName());
                holder.txtShortDesc.setText(arrayList.get(position).getShortDiscription());
                holder.RL_Main.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The listener captures position from this bind. A click uses the record
                        // that was at that position when the row was bound.
                        new CommonArray.UpdateViews(arrayList.get(position).getAId(), arrayList.get(position).getPackageName(), context).execute();
                        CommonArray.getApp(context, arrayList.get(position).getPackageName());
                    }
                });

            } catch (Exception e) {
                // Any exception during binding is printed only, and the row keeps whatever it
                // showed before.
                e.printStackTrace();
            }


        }

        @Override
        public int getItemCount() {
            // Counts the list passed to the constructor, which is the activity's list filled in
            // onCreate.
            return arrayList.size();
        }
    }
}
