/*
 * Shows a vertical list of app entries read from a local database by a tag, on a screen whose
 * toolbar shows a custom title and a back arrow. onCreate fills allHotAppDataBens before
 * findControls builds the adapter, and the adapter keeps that same list. The inner adapter
 * measures the screen width once and sizes each row's views as percentages of it. It loads icons
 * from assets and over the network with Glide. A row tap passes the entry's id and package name to
 * CommonArray helpers.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_18;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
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
import com.bumptech.glide.request.RequestOptions;
import com.jallevio.moreapp.Beans.AllHotAppDataBens;
import com.jallevio.moreapp.R;
import com.jallevio.moreapp.adapter.OurAppDatabaseAdapter;
import com.jallevio.moreapp.utils.CommonArray;

import java.util.ArrayList;

/**
 * Single-screen activity that owns the database adapter, the loaded records and the list view that
 * shows them.
 */
public class TagDetailActivity extends AppCompatActivity {

    RecyclerView recyclerView_cat;
    /**
     * Filled once in onCreate and handed by reference to SpecialThemeAdapter, so later changes to
     * it need a notify call on the adapter to show.
     */
    ArrayList<AllHotAppDataBens> allHotAppDataBens;
    OurAppDatabaseAdapter databaseAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_eighteenth_design_detail);

        databaseAdapter = new OurAppDatabaseAdapter(this);
        allHotAppDataBens = new ArrayList<>();
        // Must run before findControls, because the adapter reads this list's size and items and
        // nothing here notifies it of later additions.
        allHotAppDataBens.addAll(databaseAdapter.getAllRecordByTag(CommonArray.D4CatName));

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The built-in title is hidden so that only the txtTitle view in the layout shows text.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        TextView txtTitle = findViewById(R.id.txtTitle);
        txtTitle.setText(CommonArray.D2BottomMenu);
        toolbar.setSubtitle("");
        toolbar.setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Called after the toolbar setup and after the data load, so the RecyclerView gets a
        // filled list when its adapter is attached.
        findControls();


        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar's up arrow behaves exactly like the system back button.
                onBackPressed();
            }
        });

    }



    /**
     * Looks up the RecyclerView, gives it a vertical, non-reversed linear layout, and attaches the
     * adapter over the shared record list.
     */
    private void findControls() {

        recyclerView_cat = findViewById(R.id.recyclerView_cat);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView_cat.setLayoutManager(linearLayoutManager);
        SpecialThemeAdapter moreAppBannerAdapter = new SpecialThemeAdapter(allHotAppDataBens, this);
        recyclerView_cat.setAdapter(moreAppBannerAdapter);

    }


    public class SpecialThemeAdapter extends RecyclerView.Adapter<SpecialThemeAdapter.MyViewHolder> {
        /**
         * Seven background drawables handed out in turn to new view holders by the cnt counter.
         */
        int[] tag = {R.drawable.d18_1_tag, R.drawable.d18_2_tag, R.drawable.d18_3_tag,
                R.drawable.d18_4_tag, R.drawable.d18_5_tag, R.drawable.d18_6_tag
                ,R.drawable.d18_7_tag};
        /**
         * Counts view holders as they are created, not item positions; it is the next index into
         * tag and stays within 0 to tag.length.
         */
        int cnt = 0;
        ArrayList<AllHotAppDataBens> arrayList;
        Context context;
        /**
         * Screen width in pixels, read once in the constructor and used as the base for every size
         * in SetLayouts.
         */
        int width;

        public SpecialThemeAdapter(ArrayList<AllHotAppDataBens> horizontalList, Context context) {
            this.arrayList = horizontalList;
            this.context = context;

            // The context must be an Activity, or this cast throws ClassCastException.
            Activity activity = (Activity) context;
            Display display = activity.getWindowManager().getDefaultDisplay();
            width = display.getWidth();


        }


        /**
         * Each branch makes the card 45% of the width tall, the centred icon background a 35%
         * square, and the install label's side padding 10%; for example width 1080 gives 486, 378
         * and 108. Only the density 3.0 and above and the 1.0 to 1.5 branches also resize
         * ImgStarts to 5% height (54); below 1.0 nothing changes.
         */
        private void SetLayouts(FrameLayout cardView, ImageView ImgStarts, ImageView imgAppIconBack, TextView txtInstall) {
            float density = getResources().getDisplayMetrics().density;
            if (density >= 4.0) {
                Log.e("D ", "xxxhdpi");
                FrameLayout.LayoutParams ImageParams2 = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        (width * 45) / 100);

                cardView.setLayoutParams(ImageParams2);

                LinearLayout.LayoutParams linlayoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, (width * 5) / 100);

                // Integer math truncates: 1080 * 3 / 100 gives 32, and the bottom margin gives 21.
                linlayoutParams.topMargin = (width * 3 / 100);
                linlayoutParams.bottomMargin = (width * 2 / 100);

                ImgStarts.setLayoutParams(linlayoutParams);

                FrameLayout.LayoutParams ImageParams = new FrameLayout.LayoutParams(
                        (width * 35) / 100,
                        (width * 35) / 100);
                ImageParams.gravity = Gravity.CENTER;
                imgAppIconBack.setLayoutParams(ImageParams);

                imgAppIconBack.setAdjustViewBounds(true);
                ImgStarts.setAdjustViewBounds(true);

                txtInstall.setPadding(width * 10 / 100, 0, width * 10 / 100, 0);


            } else if (density >= 3.0 && density < 4.0) {
                Log.e("D ", "xxhdpi");
                FrameLayout.LayoutParams ImageParams2 = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        (width * 45) / 100);

                cardView.setLayoutParams(ImageParams2);

                LinearLayout.LayoutParams linlayoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, (width * 5) / 100);

                linlayoutParams.topMargin = (width * 3 / 100);
                linlayoutParams.bottomMargin = (width * 2 / 100);

                ImgStarts.setLayoutParams(linlayoutParams);

                FrameLayout.LayoutParams ImageParams = new FrameLayout.LayoutParams(
                        (width * 35) / 100,
                        (width * 35) / 100);
                ImageParams.gravity = Gravity.CENTER;
                imgAppIconBack.setLayoutParams(ImageParams);


                imgAppIconBack.setAdjustViewBounds(true);
                ImgStarts.setAdjustViewBounds(true);

                txtInstall.setPadding(width * 10 / 100, 0, width * 10 / 100, 0);

            } else if (density >= 2.0) {
                // In this branch and the hdpi one, ImgStarts keeps the size from its XML layout.
                Log.e("D ", "xhdpi");
                FrameLayout.LayoutParams ImageParams2 = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        (width * 45) / 100);

                cardView.setLayoutParams(ImageParams2);


                FrameLayout.LayoutParams ImageParams = new FrameLayout.LayoutParams(
                        (width * 35) / 100,
                        (width * 35) / 100);
                ImageParams.gravity = Gravity.CENTER;
                imgAppIconBack.setLayoutParams(ImageParams);
                imgAppIconBack.setAdjustViewBounds(true);

                txtInstall.setPadding(width * 10 / 100, 0, width * 10 / 100, 0);


            } else if (density >= 1.5 && density < 2.0) {
                Log.e("D ", "hdpi");

                FrameLayout.LayoutParams ImageParams2 = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        (width * 45) / 100);

                cardView.setLayoutParams(ImageParams2);


                FrameLayout.LayoutParams ImageParams = new FrameLayout.LayoutParams(
                        (width * 35) / 100,
                        (width * 35) / 100);
                ImageParams.gravity = Gravity.CENTER;
                imgAppIconBack.setLayoutParams(ImageParams);
                imgAppIconBack.setAdjustViewBounds(true);

                txtInstall.setPadding(width * 10 / 100, 0, width * 10 / 100, 0);


            } else if (density >= 1.0 && density < 1.5) {
                Log.e("D ", "mdpi");
                FrameLayout.LayoutParams ImageParams2 = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        (width * 45) / 100);

                cardView.setLayoutParams(ImageParams2);

                LinearLayout.LayoutParams linlayoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, (width * 5) / 100);

                // The top margin here is 2% of the width rather than the 3% used on the denser
                // screens.
                linlayoutParams.topMargin = (width * 2 / 100);
                linlayoutParams.bottomMargin = (width * 2 / 100);

                ImgStarts.setLayoutParams(linlayoutParams);

                FrameLayout.LayoutParams ImageParams = new FrameLayout.LayoutParams(
                        (width * 35) / 100,
                        (width * 35) / 100);
                ImageParams.gravity = Gravity.CENTER;
                imgAppIconBack.setLayoutParams(ImageParams);
                imgAppIconBack.setAdjustViewBounds(true);

                ImgStarts.setAdjustViewBounds(true);

                txtInstall.setPadding(width * 10 / 100, 0, width * 10 / 100, 0);


            }
        }


        @Override
        public void onViewDetachedFromWindow(MyViewHolder holder) {
            super.onViewDetachedFromWindow(holder);
            // Stops any running animation on a row leaving the screen so it does not carry over
            // when the view is recycled.
            holder.itemView.clearAnimation();
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with attachToRoot false because the RecyclerView adds the row itself.
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.d18_detail_adapter, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(SpecialThemeAdapter.MyViewHolder holder, int position) {

            // Any exception while binding is printed and swallowed, so that row is left partly
            // filled rather than crashing the list.
            try {

                // Both asset bitmaps are decoded again on every bind; they are the same for all
                // rows.
                holder.ImgStarts.setImageBitmap(CommonArray.getBitmapFromAsset(context, "d18/8.webp"));
                holder.imgAppIconBack.setImageBitmap(CommonArray.getBitmapFromAsset(context, "d18/1.webp"));

                // An empty primary logo falls back to the plain logo; a null value throws here and
                // lands in the catch, leaving the icon unloaded.
                if (arrayList.get(position).getPrimaryLogos().equals("")) {
                    // Both paths prefix the file name with CommonArray.ImageURl and show ad1 while
                    // loading and if loading fails.
                    Glide.with(context)
                            .asBitmap()
                            .load(CommonArray.ImageURl + arrayList.get(position).getLogo()).apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1))
                            .into(holder.imgAppIcon);
                } else {
                    Glide.with(context)
                            .asBitmap()
                            .load(CommonArray.ImageURl + arrayList.get(position).getPrimaryLogos()).apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1))
                            .into(holder.imgAppIcon);
                }

                holder.txtAppName.setText(arrayList.get(position).getAppName());




                // The listener captures the position given at bind time, which stays correct
                // because this list does not change after loading.
                holder.LL_Main.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The view-count task is started before getApp, and both use the same
                        // record's package name.
                        new CommonArray.UpdateViews(arrayList.get(position).getAId(), arrayList.get(position).getPackageName(), context).execute();

                        CommonArray.getApp(context, arrayList.get(position).getPackageName());
                    }
                });

            } catch (Exception E) {
                E.printStackTrace();
            }

        }

        @Override
        public int getItemCount() {
            // The row count is the size of the list loaded in onCreate; an empty tag gives an
            // empty list.
            return arrayList.size();
        }

        /**
         * Caches the row's child views; txtAppCatName and FL_Install are looked up but not used by
         * the adapter.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView imgAppIcon,ImgStarts,imgAppIconBack;
            TextView txtAppName,txtInstall;
            TextView txtAppCatName;
            LinearLayout LL_Main;
            FrameLayout FL_Install;
            FrameLayout cardView;

            public MyViewHolder(View view) {
                super(view);
                imgAppIcon = view.findViewById(R.id.imgAppIcon);
                imgAppIconBack = view.findViewById(R.id.imgAppIconBack);
                txtInstall = view.findViewById(R.id.txtInstall);
                ImgStarts = view.findViewById(R.id.ImgStarts);
                txtAppName = view.findViewById(R.id.txtAppName);
                txtAppCatName = view.findViewById(R.id.txtAppCatName);
                LL_Main = view.findViewById(R.id.LL_Main);
                cardView = view.findViewById(R.id.cardView);
                FL_Install = view.findViewById(R.id.FL_Install);


                // Sizing happens once per holder at creation, not on each bind, since the width
                // does not change while the adapter lives.
                SetLayouts(cardView, ImgStarts, imgAppIconBack, txtInstall);

                // cycle through the tag backgrounds for each new holder
                if (cnt != tag.length) {
                    txtInstall.setBackgroundResource(tag[cnt]);
                    cnt++;
                } else {
                    // After all seven backgrounds are used the counter wraps, so the eighth holder
                    // created gets tag[0]. Recycled holders keep their first background, so
                    // colours follow creation order, not item position.
                    cnt = 0;
                    txtInstall.setBackgroundResource(tag[cnt]);
                    cnt++;
                }
            }
        }

    }


}
