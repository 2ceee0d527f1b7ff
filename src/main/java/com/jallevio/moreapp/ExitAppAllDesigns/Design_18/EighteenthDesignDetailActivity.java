/*
 * Shows a scrolling vertical list of app entries taken from the local database, picked by the
 * current value of CommonArray.D2BottomMenu. onCreate fills allHotAppDataBens first, then sets up
 * the toolbar, then calls findControls, which hands that same list to a SpecialThemeAdapter. The
 * adapter reads the screen width once in its constructor and sizes every row from it, in pixels,
 * according to the display density bucket. Each row loads its icon with Glide, and a tap on it
 * runs CommonArray.UpdateViews and then CommonArray.getApp for that entry's package.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_18;

import android.app.Activity;
import android.content.Context;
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

import com.bumptech.glide.Glide;
import com.jallevio.moreapp.Beans.AllHotAppDataBens;
import com.jallevio.moreapp.R;
import com.jallevio.moreapp.adapter.OurAppDatabaseAdapter;
import com.jallevio.moreapp.utils.CommonArray;

import java.util.ArrayList;

public class EighteenthDesignDetailActivity extends AppCompatActivity
{
    RecyclerView recyclerView_cat;
    /**
     * Filled only in onCreate. The adapter keeps this same list object rather than a copy, so it
     * has to be filled before findControls runs.
     */
    ArrayList<AllHotAppDataBens> allHotAppDataBens;
    OurAppDatabaseAdapter databaseAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eighteenth_design_detail);
        databaseAdapter = new OurAppDatabaseAdapter(this);
        allHotAppDataBens = new ArrayList<>();
        // The title text picks the query: "Top 10" uses the Random10 query, "New Release" Random35
        // and "Trending" Random20. Any other text falls through to Random50. D2BottomMenu must be
        // non-null before this activity starts, because equals is called on it.
        if (CommonArray.D2BottomMenu.equals("Top 10")) {
            allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotAppsRandom10());
        } else if (CommonArray.D2BottomMenu.equals("New Release")) {
            allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotAppsRandom35());
        } else if (CommonArray.D2BottomMenu.equals("Trending")) {
            allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotAppsRandom20());
        } else {
            allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotAppsRandom50());
        }
        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The toolbar's own title and subtitle are blanked, and the menu name is shown in txtTitle
        // instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        TextView txtTitle = (TextView) findViewById(R.id.txtTitle);
        txtTitle.setText(CommonArray.D2BottomMenu);
        toolbar.setSubtitle("");
        toolbar.setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Runs after the list is filled and the toolbar is set, so the adapter gets the full data.
        findControls();
        toolbar.setNavigationOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The toolbar's up arrow behaves the same as the system back button.
                onBackPressed();
            }
        });
    }

    private void findControls()
    {
        // Builds a vertical, non-reversed list that is bound to the adapter below.
        recyclerView_cat = (RecyclerView) findViewById(R.id.recyclerView_cat);

        // 2. set layoutManger
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        recyclerView_cat.setLayoutManager(linearLayoutManager);

        // 3. create an adapter
        SpecialThemeAdapter moreAppBannerAdapter = new SpecialThemeAdapter(allHotAppDataBens,this);
        // 4. set adapter
        recyclerView_cat.setAdapter(moreAppBannerAdapter);

    }

    /**
     * Binds each AllHotAppDataBens entry to a d18_detail_adapter row. Sizes are set once per
     * holder when it is created, and content is set on each bind.
     */
    public class SpecialThemeAdapter extends RecyclerView.Adapter<SpecialThemeAdapter.MyViewHolder>
    {
        ArrayList<AllHotAppDataBens> arrayList;
        /**
         * Background drawables for the install label. Holders take them in turn as they are
         * created.
         */
        int[] tag = {
                R.drawable.d18_1_tag,
                R.drawable.d18_2_tag,
                R.drawable.d18_3_tag,
                R.drawable.d18_4_tag,
                R.drawable.d18_5_tag,
                R.drawable.d18_6_tag,
                R.drawable.d18_7_tag};
        /**
         * Index of the next tag to hand out. It is shared by every holder this adapter creates.
         */
        int cnt = 0;
        Context context;
        /**
         * Screen width in pixels, read once in the constructor. Every size in SetLayouts is a
         * percentage of it.
         */
        int width;

        public SpecialThemeAdapter(ArrayList<AllHotAppDataBens> horizontalList, Context context)
        {
            this.arrayList = horizontalList;
            this.context = context;
            // The context must be an Activity, or this cast throws ClassCastException.
            Activity activity = (Activity) context;
            Display display = activity.getWindowManager().getDefaultDisplay();
            width = display.getWidth();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder
        {
            ImageView imgAppIcon,imgAppIconBack,ImgStarts;
            TextView txtInstall,txtAppName,txtAppCatName;
            LinearLayout LL_Main;
            FrameLayout cardView,FL_Install;

            public MyViewHolder(View view)
            {
                super(view);
                imgAppIcon = (ImageView) view.findViewById(R.id.imgAppIcon);
                imgAppIconBack = (ImageView) view.findViewById(R.id.imgAppIconBack);
                txtInstall = (TextView) view.findViewById(R.id.txtInstall);
                ImgStarts = (ImageView) view.findViewById(R.id.ImgStarts);
                txtAppName = (TextView) view.findViewById(R.id.txtAppName);
                txtAppCatName = (TextView) view.findViewById(R.id.txtAppCatName);
                LL_Main = (LinearLayout) view.findViewById(R.id.LL_Main);
                cardView = (FrameLayout) view.findViewById(R.id.cardView);
                FL_Install = (FrameLayout) view.findViewById(R.id.FL_Install);

                // Sizes are fixed here, once per holder, so recycled rows keep the sizes they were
                // first given.
                SetLayouts(cardView,ImgStarts,imgAppIconBack,txtInstall);

                // Cycles through the seven tags. The 8th holder finds cnt == 7 == tag.length,
                // resets cnt to 0, uses tag[0] and leaves cnt at 1. Because the tag belongs to the
                // holder and not to the position, a recycled row keeps its first tag.
                if(cnt!=tag.length)
                {
                    txtInstall.setBackgroundResource(tag[cnt]);
                    cnt++;
                }
                else
                {
                    cnt = 0;
                    txtInstall.setBackgroundResource(tag[cnt]);
                    cnt++;
                }

            }
        }

        /**
         * Picks a branch by display density and sizes the views from width using integer math. For
         * width 1080: the card is 1080*45/100 = 486 tall, the centered icon backdrop is 378x378,
         * and the install label gets 108 padding on each side. Below density 1.0, no branch
         * matches and the XML sizes stay.
         */
        private void SetLayouts(FrameLayout cardView, ImageView ImgStarts, ImageView imgAppIconBack,TextView txtInstall)
        {

            double density= getResources().getDisplayMetrics().density;
            if (density >= 4.0)
            {
                // Stars are 54 tall with a top margin of 32 (1080*3/100 = 32.4, truncated) and a
                // bottom margin of 21.
                Log.e("D ", "xxxhdpi");

                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, width * 45 / 100);
                cardView.setLayoutParams(layoutParams);

                LinearLayout.LayoutParams linlayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 5 /100);
                linlayoutParams.topMargin = width * 3 / 100;
                linlayoutParams.bottomMargin = width * 2 / 100;
                ImgStarts.setLayoutParams(linlayoutParams);

                FrameLayout.LayoutParams layoutParams1 = new FrameLayout.LayoutParams(width * 35 /100, width * 35 /100);
                layoutParams1.gravity = Gravity.CENTER;
                imgAppIconBack.setLayoutParams(layoutParams1);
                imgAppIconBack.setAdjustViewBounds(true);


                ImgStarts.setAdjustViewBounds(true);
                txtInstall.setPadding(width * 10 / 100, 0, width * 10 / 100, 0);
            }
            else if (density >= 3.0 && density < 4.0)
            {
                Log.e("D ", "xxhdpi");

                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, width * 45 / 100);
                cardView.setLayoutParams(layoutParams);

                LinearLayout.LayoutParams linlayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 5 /100);
                linlayoutParams.topMargin = width * 3 / 100;
                linlayoutParams.bottomMargin = width * 2 / 100;
                ImgStarts.setLayoutParams(linlayoutParams);

                FrameLayout.LayoutParams layoutParams1 = new FrameLayout.LayoutParams(width * 35 /100, width * 35 /100);
                layoutParams1.gravity = Gravity.CENTER;
                imgAppIconBack.setLayoutParams(layoutParams1);
                imgAppIconBack.setAdjustViewBounds(true);


                ImgStarts.setAdjustViewBounds(true);
                txtInstall.setPadding(width * 10 / 100, 0, width * 10 / 100, 0);
            }
            else if (density >= 2.0) {
                Log.e("D ", "xhdpi");

                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, width * 45 / 100);
                cardView.setLayoutParams(layoutParams);

                FrameLayout.LayoutParams layoutParams1 = new FrameLayout.LayoutParams(width * 35 /100, width * 35 /100);
                layoutParams1.gravity = Gravity.CENTER;
                imgAppIconBack.setLayoutParams(layoutParams1);
                imgAppIconBack.setAdjustViewBounds(true);

                txtInstall.setPadding(width * 10 / 100, 0, width * 10 / 100, 0);
            } else if (density >= 1.5 && density < 2.0) {
                Log.e("D ", "hdpi");

                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, width * 45 / 100);
                cardView.setLayoutParams(layoutParams);

                FrameLayout.LayoutParams layoutParams1 = new FrameLayout.LayoutParams(width * 35 /100, width * 35 /100);
                layoutParams1.gravity = Gravity.CENTER;
                imgAppIconBack.setLayoutParams(layoutParams1);
                imgAppIconBack.setAdjustViewBounds(true);

                txtInstall.setPadding(width * 10 / 100, 0, width * 10 / 100, 0);
            } else if (density >= 1.0 && density < 1.5) {
                Log.e("D ", "mdpi");

                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, width * 45 / 100);
                cardView.setLayoutParams(layoutParams);

                LinearLayout.LayoutParams linlayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 5 /100);
                // Same as the higher buckets, except the stars' top margin is 2% of the width
                // instead of 3%.
                linlayoutParams.topMargin = width * 2 / 100;
                linlayoutParams.bottomMargin = width * 2 / 100;
                ImgStarts.setLayoutParams(linlayoutParams);

                FrameLayout.LayoutParams layoutParams1 = new FrameLayout.LayoutParams(width * 35 /100, width * 35 /100);
                layoutParams1.gravity = Gravity.CENTER;
                imgAppIconBack.setLayoutParams(layoutParams1);
                imgAppIconBack.setAdjustViewBounds(true);


                ImgStarts.setAdjustViewBounds(true);
                txtInstall.setPadding(width * 10 / 100, 0, width * 10 / 100, 0);
            }

        }

        @Override
        public void onViewDetachedFromWindow(MyViewHolder holder) {
            super.onViewDetachedFromWindow(holder);
            // Stops any animation on a row as it leaves the window, so it does not keep running on
            // a recycled view.
            holder.itemView.clearAnimation();
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
            // attachToRoot is false because the RecyclerView adds the row itself.
            View itemView = LayoutInflater.
                    from(parent.getContext()).
                    inflate(R.layout.d18_detail_adapter, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position)
        {
            // Any exception during binding is printed and skipped. The row then keeps whatever the
            // failed step had not yet overwritten.
            try
            {
                // A marquee only scrolls while its TextView is selected, hence setSelected(true).
                holder.txtAppCatName.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                holder.txtAppCatName.setSelected(true);
                holder.ImgStarts.setImageBitmap(CommonArray.getBitmapFromAsset(context,"d18/8.webp"));
                holder.imgAppIconBack.setImageBitmap(CommonArray.getBitmapFromAsset(context,"d18/1.webp"));
                // An empty primary logo falls back to getLogo(). Either name is appended to
                // CommonArray.ImageURl to form the address Glide loads.
                if(arrayList.get(position).getPrimaryLogos().equals(""))
                {
                    Glide.with(context)
                            .asBitmap()
                            .load(CommonArray.ImageURl+arrayList.get(position).getLogo())
                            .into(holder.imgAppIcon);
                }
                else
                {
                    Glide.with(context)
                            .asBitmap()
                            .load(CommonArray.ImageURl+arrayList.get(position).getPrimaryLogos())
                            .into(holder.imgAppIcon);
                }
                holder.txtAppName.setText(arrayList.get(position).getAppName());
                holder.txtAppCatName.setText(arrayList.get(position).getShortDiscription());

                holder.LL_Main.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {

                        // position is captured when the row is bound, so the tap acts on the entry
                        // that was bound to this row.
                        new CommonArray.UpdateViews(arrayList.get(position).getAId(),arrayList.get(position).getPackageName(),context).execute();
                        CommonArray.getApp(context, arrayList.get(position).getPackageName());
                    }
                });

            }
            catch (Exception E)
            {
                E.printStackTrace();
            }
        }

        @Override
        public int getItemCount()
        {
            // Tracks the shared list directly. An empty list shows no rows.
            return arrayList.size();
        }
    }
}
