/*
 * Shows a more-apps screen. onCreate loads hot apps from OurAppDatabaseAdapter, then findControls
 * binds views, picks a shuffled featured app, loads fixed webp assets and fills a horizontal
 * RecyclerView whose rows pair images from the d17/small asset folder with app entries. The four
 * menu rows and the trending icon each store a label in the static CommonArray.D2BottomMenu before
 * opening SeventeenthDesignDetailActivity. Taps on the featured app or on a row pass that app's id
 * and package name to CommonArray. Back either shows an exit dialog over the RL_Dialog overlay or
 * finishes, depending on CommonArray.DesignType.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_17;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jallevio.moreapp.Beans.AllHotAppDataBens;
import com.jallevio.moreapp.R;
import com.jallevio.moreapp.adapter.OurAppDatabaseAdapter;
import com.jallevio.moreapp.utils.CommonArray;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Listens for its own clicks; onClick dispatches on the id of the tapped view.
 */
public class SeventeenthDesignActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Hot apps read from the database in onCreate. When there are no more asset images than apps,
     * this same list also supplies the row data.
     */
    ArrayList<AllHotAppDataBens> allHotAppDataBens;
    /**
     * Shuffled list whose index 0 is the featured app, used both for txtAppName and for the
     * LL_MainApp click. It may be the same object as allHotAppDataBens; see findControls.
     */
    ArrayList<AllHotAppDataBens> allHotAppDataBens1;
    OurAppDatabaseAdapter databaseAdapter;
    int width;
    ImageView ImgBack,imgTopChart,imgTop10,imgNewRelease,imgHotApps;
    ImageView img_NewTrending, img_NewTrendingIcon, img_MostPopularBack;
    /**
     * Static, so it can outlive the instance; onDestroy clears it only while it still points at
     * this activity's view.
     */
    public static RelativeLayout RL_Dialog;
    TextView txtAppName;
    FrameLayout LL_MainApp;
    LinearLayout LL_TopChart,LL_Top10,LL_NewRelease,LL_HotApps;
    RecyclerView recyclerView_cat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_design_seventeenth);

        allHotAppDataBens = new ArrayList<>();

        databaseAdapter = new OurAppDatabaseAdapter(SeventeenthDesignActivity.this);
        // Must be filled before findControls, which shuffles this list, hands it to the adapter
        // and reads its size.
        allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotApps());

        Display display = getWindowManager().getDefaultDisplay();
        width = display.getWidth();

        findControls();
    }

    private void findControls() {
        RL_Dialog = findViewById(R.id.RL_Dialog);

        imgTopChart = (ImageView) findViewById(R.id.imgTopChart);
        imgTop10 = (ImageView) findViewById(R.id.imgTop10);
        imgNewRelease = (ImageView) findViewById(R.id.imgNewRelease);
        imgHotApps = (ImageView) findViewById(R.id.imgHotApps);
        LL_MainApp = findViewById(R.id.LL_MainApp);
        img_MostPopularBack = (ImageView) findViewById(R.id.img_MostPopularBack);
        txtAppName = findViewById(R.id.txtAppName);
        ImgBack = findViewById(R.id.ImgBack);

        img_NewTrending = (ImageView) findViewById(R.id.img_NewTrending);
        img_NewTrendingIcon = (ImageView) findViewById(R.id.img_NewTrendingIcon);
        recyclerView_cat = (RecyclerView) findViewById(R.id.recyclerView_cat);

        LL_TopChart =  findViewById(R.id.LL_TopChart);
        LL_Top10 =  findViewById(R.id.LL_Top10);
        LL_NewRelease =  findViewById(R.id.LL_NewRelease);
        LL_HotApps =  findViewById(R.id.LL_HotApps);

        LL_TopChart.setOnClickListener(this);
        LL_Top10.setOnClickListener(this);
        LL_NewRelease.setOnClickListener(this);
        LL_HotApps.setOnClickListener(this);
        LL_MainApp.setOnClickListener(this);
        img_NewTrendingIcon.setOnClickListener(this);

        // Uses the shared CommonArray list when it has entries, otherwise falls back to the
        // database list.
        if (CommonArray.allHotAppDataBens.size() != 0) {

            allHotAppDataBens1 = new ArrayList<>();
            // A copy, so the shuffle leaves the order of CommonArray.allHotAppDataBens for every
            // other reader.
            allHotAppDataBens1.addAll(CommonArray.allHotAppDataBens);
            Collections.shuffle(allHotAppDataBens1);

            // Both branches read get(0), so the chosen list needs at least one app.
            txtAppName.setText(allHotAppDataBens1.get(0).getAppName());
        }
        else
        {
            allHotAppDataBens1 = new ArrayList<>();
            // Assigns the database list itself, so the shuffle below reorders allHotAppDataBens in
            // place, and the RecyclerView rows later use that shuffled order. The list made on the
            // line before is dropped.
            allHotAppDataBens1 = allHotAppDataBens;
            Collections.shuffle(allHotAppDataBens1);

            txtAppName.setText(allHotAppDataBens1.get(0).getAppName());
        }

        ImgBack.setImageBitmap(CommonArray.getBitmapFromAsset(SeventeenthDesignActivity.this, "d17/bg1.webp"));

        img_NewTrending.setImageBitmap(CommonArray.getBitmapFromAsset(SeventeenthDesignActivity.this, "d17/1.webp"));
        img_NewTrendingIcon.setImageBitmap(CommonArray.getBitmapFromAsset(SeventeenthDesignActivity.this, "d17/2.webp"));
        img_MostPopularBack.setImageBitmap(CommonArray.getBitmapFromAsset(SeventeenthDesignActivity.this, "d17/3.webp"));

        imgTopChart.setImageBitmap(CommonArray.getBitmapFromAsset(SeventeenthDesignActivity.this, "d17/6.webp"));
        imgTop10.setImageBitmap(CommonArray.getBitmapFromAsset(SeventeenthDesignActivity.this, "d17/5.webp"));
        imgNewRelease.setImageBitmap(CommonArray.getBitmapFromAsset(SeventeenthDesignActivity.this, "d17/4.webp"));
        imgHotApps.setImageBitmap(CommonArray.getBitmapFromAsset(SeventeenthDesignActivity.this, "d17/7.webp"));


        ArrayList<String> arrayList = new ArrayList<>();
        // Asset paths for the row images; their count becomes the row count through getItemCount.
        arrayList.addAll(CommonArray.GetArrayFromAssets(SeventeenthDesignActivity.this,"d17/small"));
        ArrayList<AllHotAppDataBens> allDataByCatBens1 = new ArrayList<>();

        // Pad the app data when there are more asset images than apps
        if(arrayList.size()>allHotAppDataBens.size())
        {
            allDataByCatBens1 = CommonArray.getAssestImageArray(arrayList,allHotAppDataBens);
        }
        else
        {
            // With no more images than apps, rows read app data from the same list, so every image
            // position has an entry.
            allDataByCatBens1 = allHotAppDataBens;
        }

        // Horizontal, not reversed.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(SeventeenthDesignActivity.this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView_cat.setLayoutManager(linearLayoutManager);
        TrendingThemeAdapter trendingThemeAdapter = new TrendingThemeAdapter(arrayList,allDataByCatBens1, SeventeenthDesignActivity.this);
        recyclerView_cat.setAdapter(trendingThemeAdapter);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.LL_TopChart) {
            // The label is stored before startActivity, so it is already in the shared field when
            // the detail screen is created. The five branches differ only in this string.
            CommonArray.D2BottomMenu = "Top Chart";
            Intent intent = new Intent(this, SeventeenthDesignDetailActivity.class);
            startActivity(intent);
            // Called right after startActivity so it replaces the default transition for that
            // launch.
            overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);

        } else if (id == R.id.LL_Top10) {
            CommonArray.D2BottomMenu = "Top 10";
            Intent intent = new Intent(this, SeventeenthDesignDetailActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);

        } else if (id == R.id.LL_NewRelease) {
            CommonArray.D2BottomMenu = "New Release";
            Intent intent = new Intent(this, SeventeenthDesignDetailActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);

        } else if (id == R.id.LL_HotApps) {
            CommonArray.D2BottomMenu = "Hot Apps";
            Intent intent = new Intent(this, SeventeenthDesignDetailActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);

        } else if (id == R.id.img_NewTrendingIcon) {
            CommonArray.D2BottomMenu = "Trending";
            Intent intent = new Intent(this, SeventeenthDesignDetailActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
        } else if (id == R.id.LL_MainApp) {
            // Both calls use allHotAppDataBens1.get(0), the same app whose name findControls put
            // in txtAppName.
            new CommonArray.UpdateViews(allHotAppDataBens1.get(0).getAId(), allHotAppDataBens1.get(0).getPackageName(), SeventeenthDesignActivity.this).execute();
            CommonArray.getApp(SeventeenthDesignActivity.this, allHotAppDataBens1.get(0).getPackageName());
        }
    }

    @Override
    protected void onDestroy() {
        // Compares against this activity's own view, so a newer instance that has already set the
        // static field keeps its reference. Clearing the field drops the static hold on this view
        // tree.
        if (RL_Dialog == findViewById(R.id.RL_Dialog)) {
            RL_Dialog = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // In ExitApp mode, back asks before leaving; in any other mode it just finishes.
        if (CommonArray.DesignType.equals("ExitApp")) {
            // The overlay stays visible while the dialog is up; only the negative path hides it
            // again.
            RL_Dialog.setVisibility(View.VISIBLE);
            SeventeenthDesignDialog seventeenthDesignDialog = new SeventeenthDesignDialog(SeventeenthDesignActivity.this);
            // Taps outside the dialog do not dismiss it, so one of the two listeners decides the
            // outcome.
            seventeenthDesignDialog.setCanceledOnTouchOutside(false);
            seventeenthDesignDialog.setAnimationEnable(true);
            seventeenthDesignDialog.setPositiveListener(new SeventeenthDesignDialog.OnPositiveListener() {
                @Override
                public void onClick(SeventeenthDesignDialog dialog) {
                    dialog.dismiss();
                    // finishAffinity closes this task's activities, then System.exit(0) ends the
                    // process.
                    finishAffinity();
                    System.exit(0);
                }
            });
            seventeenthDesignDialog.setNegativeListener(new SeventeenthDesignDialog.OnNegativeListener() {
                @Override
                public void onClick(SeventeenthDesignDialog dialog) {
                    RL_Dialog.setVisibility(View.GONE);
                    dialog.dismiss();
                    // Closes only this screen.
                    finish();
                }
            });
            seventeenthDesignDialog.show();
        } else {
            finish();
        }
    }

    /**
     * A non-static inner class, so getResources() in SetLayouts resolves to the enclosing
     * activity.
     */
    public class TrendingThemeAdapter extends RecyclerView.Adapter<TrendingThemeAdapter.MyViewHolder> {

        ArrayList<String> arrayList;
        ArrayList<AllHotAppDataBens> allHotAppDataBens;
        /**
         * Screen width in pixels, read from the activity passed in; it shadows the outer field of
         * the same name.
         */
        int width;
        Context context;

        public TrendingThemeAdapter(ArrayList<String> horizontalList, ArrayList<AllHotAppDataBens> allDataByCatBens1, Context context) {
            this.arrayList = horizontalList;
            this.allHotAppDataBens = allDataByCatBens1;
            this.context = context;

            // The cast requires the context to be an Activity; the outer activity passes itself.
            Activity activity = (Activity) context;
            Display display = activity.getWindowManager().getDefaultDisplay();
            width = display.getWidth();
        }

        // Sizes the install button (and the stars on mdpi) according to screen density
        private void SetLayouts(ImageView imgInstall,ImageView ImgStarts) {
            // Buckets by density. At 3.0 and above the install height is 10% of width; in [2.0,
            // 3.0) nothing changes; in [1.5, 2.0) and [1.0, 1.5) it is 12%; below 1.0 nothing
            // changes. For example, width 1080 at density 3.0 gives 1080*10/100 = 108px.
            double density = getResources().getDisplayMetrics().density;
            if (density >= 4.0) {
                Log.e("D ", "xxxhdpi");


                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width * 45 / 100, FrameLayout.LayoutParams.WRAP_CONTENT);


                layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,width*10/100);
                // FrameLayout params, so imgInstall's parent in d17_popular_adapter must be a
                // FrameLayout.
                imgInstall.setLayoutParams(layoutParams);
                // With a WRAP_CONTENT width, the button's width follows the image's aspect ratio
                // at the fixed height.
                imgInstall.setAdjustViewBounds(true);

            } else if (density >= 3.0 && density < 4.0) {
                Log.e("D ", "xxhdpi");
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width * 45 / 100, FrameLayout.LayoutParams.WRAP_CONTENT);


                layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,width*10/100);
                imgInstall.setLayoutParams(layoutParams);

                imgInstall.setAdjustViewBounds(true);
            } else if (density >= 2.0 && density < 3.0) {
                // The sizes from the layout file apply unchanged in this bucket.
                Log.e("D ", "xhdpi");

            } else if (density >= 1.5 && density < 2.0) {

                Log.e("D ", "hdpi");


                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width * 45 / 100, FrameLayout.LayoutParams.WRAP_CONTENT);


                // Integer division truncates. For example, width 480 gives 5760/100 = 57px.
                layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,width*12/100);
                imgInstall.setLayoutParams(layoutParams);

                imgInstall.setAdjustViewBounds(true);

            } else if (density >= 1.0 && density < 1.5) {

                Log.e("D ", "mdpi");


                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width * 45 / 100, FrameLayout.LayoutParams.WRAP_CONTENT);

                layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,width*12/100);
                imgInstall.setLayoutParams(layoutParams);

                // LinearLayout params, so the stars' parent must be a LinearLayout. For example,
                // width 320 gives a height of 16px and top and bottom margins of 6px each, with
                // 6.4 truncated.
                LinearLayout.LayoutParams linlayoutParams = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,width*5/100);
                linlayoutParams.topMargin = width*2/100;
                linlayoutParams.bottomMargin = width*2/100;

                ImgStarts.setLayoutParams(linlayoutParams);

                imgInstall.setAdjustViewBounds(true);

            }

        }

        @Override
        public void onViewDetachedFromWindow(MyViewHolder holder) {
            super.onViewDetachedFromWindow(holder);
            // Stops any running animation on a row that scrolls off, so a recycled view does not
            // carry it over.
            holder.itemView.clearAnimation();
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // Not attached here; RecyclerView attaches the item view itself.
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.d17_popular_adapter, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {

            try {

                if(position==0)
                {
                    // Gives the first row the same 45% width the holder constructor sets, for
                    // example 486px on a 1080px screen.
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width * 45 / 100, FrameLayout.LayoutParams.WRAP_CONTENT);
                    holder.LL_Main.setLayoutParams(layoutParams);
                }

                // The row image comes from the asset path at this position, and the app name from
                // the data list at the same position.
                holder.ImgPopularTheme.setImageBitmap(CommonArray.getBitmapFromAsset(context, arrayList.get(position)));
                holder.ImgStarts.setImageBitmap(CommonArray.getBitmapFromAsset(context, "d17/8.webp"));
                holder.imgInstall.setImageBitmap(CommonArray.getBitmapFromAsset(context, "d17/9.webp"));
                holder.txtAppName.setText(allHotAppDataBens.get(position).getAppName());
                // Set on every bind, capturing the position as it was at bind time.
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
            // Row count follows the image list, not the app data.
            return arrayList.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {

            ImageView ImgStarts, imgInstall,ImgPopularTheme;
            TextView txtAppName;
            LinearLayout LL_Main;

            public MyViewHolder(View view) {
                super(view);
                ImgStarts =  view.findViewById(R.id.ImgStarts);

                imgInstall =  view.findViewById(R.id.imgInstall);
                ImgPopularTheme =  view.findViewById(R.id.ImgPopularTheme);
                txtAppName =  view.findViewById(R.id.txtAppName);
                LL_Main =  view.findViewById(R.id.LL_Main);

                // Card sizing runs once per created holder, not on every bind, because it does not
                // depend on position.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width * 45 / 100, FrameLayout.LayoutParams.WRAP_CONTENT);
                LL_Main.setLayoutParams(layoutParams);

                // Density-based sizing also runs once per holder; it uses the adapter's width
                // field.
                SetLayouts(imgInstall,ImgStarts);
            }
        }
    }

    /**
     * Empty override; pointer capture changes are ignored.
     */
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }
}
