/*
 * Shows a "more apps" screen with a header that promotes one randomly chosen app and a vertical
 * list that pairs icon images from the d8/icons asset folder with app records. onCreate loads the
 * records from OurAppDatabaseAdapter and reads the screen width in pixels before it calls
 * findControls. Every size and margin set in findControls and in the nested adapter is a
 * percentage of that width. findControls binds the views, sizes them, builds the list and picks
 * the header app by shuffling. Tapping the header's install text or a list row passes that
 * record's id and package to CommonArray.UpdateViews and CommonArray.getApp, and ImgMore opens
 * EightDesignDetailActivity.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_8;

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

public class EightDesignMoreActivity extends AppCompatActivity implements View.OnClickListener {

    ImageView imgAppIcon1, ImgMore, ImgBack;
    TextView txtAppName, txtShortDesc, txtInstall;


    LinearLayout LL_AppTrending;

    int width;
    RecyclerView recyclerView_cat;

    /**
     * Records loaded from the database in onCreate; when either list below uses this object
     * directly, it is shuffled in place.
     */
    ArrayList<AllHotAppDataBens> allHotAppDataBens ;
    /**
     * Source for the header; after shuffling, entry 0 is the app shown and the one the install
     * text acts on.
     */
    ArrayList<AllHotAppDataBens> allHotAppDataBens1 ;

    OurAppDatabaseAdapter databaseAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eight_design_more);

        allHotAppDataBens = new ArrayList<>();
        databaseAdapter = new OurAppDatabaseAdapter(this);
        allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotApps());

        Display display = getWindowManager().getDefaultDisplay();
        // Pixel width of the default display; it must be set before findControls runs, because
        // every size computed there starts from it.
        width = display.getWidth();


        Toolbar toolbar = findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setTitle("");
        toolbar.setSubtitle("");

        findControls();
    }

    private void findControls() {
        imgAppIcon1 = findViewById(R.id.imgAppIcon1);
        ImgBack = findViewById(R.id.ImgBack);
        ImgMore = findViewById(R.id.ImgMore);
        txtAppName = findViewById(R.id.txtAppName);
        txtShortDesc = findViewById(R.id.txtShortDesc);
        txtInstall = findViewById(R.id.txtInstall);

        txtShortDesc.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        txtShortDesc.setSelected(true);
        LL_AppTrending = findViewById(R.id.LL_AppTrending);
        recyclerView_cat = findViewById(R.id.recyclerView_cat);


        // The icon is a square half the screen width wide, for example 540×540 px on a 1080 px
        // screen.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width * 50 / 100, width * 50 / 100);
        layoutParams.gravity = Gravity.CENTER;
        imgAppIcon1.setLayoutParams(layoutParams);

        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams1.gravity = Gravity.CENTER;
        // The negative margin pulls the block up over the icon by a fifth of the width, −216 px at
        // 1080 px; SetLayouts may replace these params on mdpi screens.
        layoutParams1.topMargin = -(width * 20) / 100;
        LL_AppTrending.setLayoutParams(layoutParams1);

        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        layoutParams2.gravity = Gravity.CENTER;
        // The list starts 15% of the width lower, for example 162 px at 1080 px.
        layoutParams2.topMargin = width * 15/ 100;
        recyclerView_cat.setLayoutParams(layoutParams2);

        // Must run after LL_AppTrending gets its params above, because in the mdpi case it
        // replaces them.
        SetLayouts();
        imgAppIcon1.setAdjustViewBounds(true);


        ImgMore.setOnClickListener(this);
        txtInstall.setOnClickListener(this);
        ImgMore.setImageBitmap(CommonArray.getBitmapFromAsset(EightDesignMoreActivity.this, "d8/4.webp"));
        ImgBack.setImageBitmap(CommonArray.getBitmapFromAsset(EightDesignMoreActivity.this, "d8/23.webp"));
        imgAppIcon1.setImageBitmap(CommonArray.getBitmapFromAsset(EightDesignMoreActivity.this, "d8/26.webp"));

        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.addAll(CommonArray.GetArrayFromAssets(EightDesignMoreActivity.this, "d8/icons"));
        ArrayList<AllHotAppDataBens> allDataByCatBens1 = new ArrayList<>();

        // When there are more asset icons than records, the list returned by
        // CommonArray.getAssestImageArray is used; otherwise the database list itself is used, so
        // the shuffle below reorders allHotAppDataBens in place.
        if (arrayList.size() > allHotAppDataBens.size()) {
            allDataByCatBens1 = CommonArray.getAssestImageArray(arrayList, allHotAppDataBens);
        } else {
            allDataByCatBens1 = allHotAppDataBens;
        }

        // Only the records are shuffled and the icon paths keep their asset order, so which icon
        // sits beside which name changes on each launch.
        Collections.shuffle(allDataByCatBens1);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView_cat.setLayoutManager(linearLayoutManager);

        // The row count comes from the icon list, not from the records.
        D6DetailAdapter moreAppBannerAdapter = new D6DetailAdapter(arrayList, allDataByCatBens1, EightDesignMoreActivity.this);
        recyclerView_cat.setAdapter(moreAppBannerAdapter);



        if (CommonArray.allHotAppDataBens.size() != 0) {
            allHotAppDataBens1 = new ArrayList<>();
            // A copy, so the shuffle below leaves the static list's order for every other reader.
            allHotAppDataBens1.addAll(CommonArray.allHotAppDataBens);
        } else {
            allHotAppDataBens1 = new ArrayList<>();
            // In this branch the header list is the same object as allHotAppDataBens, so if the
            // list above also used that object, the shuffle below also reorders the rows' data.
            allHotAppDataBens1 = allHotAppDataBens;

        }

        Collections.shuffle(allHotAppDataBens1);

        // Throws IndexOutOfBoundsException when both the static list and the database returned
        // nothing.
        txtAppName.setText(allHotAppDataBens1.get(0).getAppName());
        txtShortDesc.setText(allHotAppDataBens1.get(0).getShortDiscription());
    }

    /**
     * Logs the density bucket, and only the mdpi range (1.0 up to 1.5) changes the layout,
     * widening the upward pull of LL_AppTrending to a quarter of the width (−80 px at 320 px);
     * densities below 1.0 match no branch.
     */
    private void SetLayouts() {
        String TAG ;
        double density = this.getResources().getDisplayMetrics().density;
        LinearLayout.LayoutParams layoutParams ;
        if(density >= 4.0)
        {
            TAG = "D ";
            Log.e(TAG, "xxxhdpi");

        }else if(density >= 3.0 && density < 4.0)
        {
            TAG = "D ";
            Log.e(TAG, "xxhdpi");
        }else if(density >= 2.0)
        {
            TAG = "D ";
            Log.e(TAG, "xhdpi");
        }else if(density >= 1.5 && density < 2.0)
        {
            TAG = "D ";
            Log.e(TAG, "hdpi");

        }else if(density >= 1.0 && density < 1.5)
        {
            TAG = "D ";
            Log.e(TAG, "mdpi");
            layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER;
            layoutParams.topMargin = -(width * 25) / 100;
            LL_AppTrending.setLayoutParams(layoutParams);

        }

    }
    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.ImgMore) {
            final Intent intent = new Intent(this, EightDesignDetailActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);

        } else if (v.getId() == R.id.txtInstall) {
            // Uses the same record shown in the header: it runs CommonArray.UpdateViews with its
            // id and package, then passes the package to CommonArray.getApp.
            CommonArray.UpdateViews updateViews = new CommonArray.UpdateViews(allHotAppDataBens1.get(0).getAId(), allHotAppDataBens1.get(0).getPackageName(), this);
            updateViews.execute();
            CommonArray.getApp(this, allHotAppDataBens1.get(0).getPackageName());

        }
    }

    /**
     * Binds one row per icon path, taking the icon from assets at that position and the name,
     * description and click target from the record at the same position.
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
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.d8_detail_adapter, parent, false);

            return new MyViewHolder(itemView);
        }

        /**
         * On densities of 3.0 and above, and from 1.0 up to 1.5, sizes the row's imgIns1 to 30% by
         * 15% of the screen width (324×162 px at 1080 px); from 1.5 up to 3.0 it only logs, and
         * the image keeps the size set in the layout file.
         */
        private void SetLayouts(ImageView imageView) {
            String TAG;
            double density = EightDesignMoreActivity.this.getResources().getDisplayMetrics().density;
            if(density >= 4.0)
            {
                TAG = "D ";
                Log.e(TAG, "xxxhdpi");

                FrameLayout.LayoutParams framelayoutParams = new FrameLayout.LayoutParams(width * 30 / 100, width * 15 / 100);
                imageView.setLayoutParams(framelayoutParams);
                imageView.setAdjustViewBounds(true);

            }else if(density >= 3.0 && density < 4.0)
            {
                TAG = "D ";
                Log.e(TAG, "xxhdpi");

                FrameLayout.LayoutParams framelayoutParams = new FrameLayout.LayoutParams(width * 30 / 100, width * 15 / 100);
                imageView.setLayoutParams(framelayoutParams);
                imageView.setAdjustViewBounds(true);

            }else if(density >= 2.0)
            {
                TAG = "D ";
                Log.e(TAG, "xhdpi");
            }else if(density >= 1.5 && density < 2.0)
            {
                TAG = "D ";
                Log.e(TAG, "hdpi");

            }else if(density >= 1.0 && density < 1.5)
            {
                TAG = "D ";
                Log.e(TAG, "mdpi");

                FrameLayout.LayoutParams framelayoutParams = new FrameLayout.LayoutParams(width * 30 / 100, width * 15 / 100);
                imageView.setLayoutParams(framelayoutParams);
                imageView.setAdjustViewBounds(true);

            }
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            // If the record list is shorter than the icon list, get(position) throws here after
            // the images are set; the catch prints the trace and the row is left partly bound.
            try {

                holder.txtAppDesc.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                holder.txtAppDesc.setSelected(true);
                holder.imgIns1.setImageBitmap(CommonArray.getBitmapFromAsset(context, "d8/dialog/5.webp"));
                holder.imgAppIcon.setImageBitmap(CommonArray.getBitmapFromAsset(context, arrayList.get(position)));
                holder.txtAppName.setText(allHotAppDataBens.get(position).getAppName());

                holder.txtAppDesc.setText(allHotAppDataBens.get(position).getShortDiscription());
                // The listener is set again on each bind, so a recycled row acts on the record for
                // its current position.
                holder.LL_Main.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CommonArray.UpdateViews updateViews = new CommonArray.UpdateViews(allHotAppDataBens.get(position).getAId(), allHotAppDataBens.get(position).getPackageName(), context);
                        updateViews.execute();
                        CommonArray.getApp(context, allHotAppDataBens.get(position).getPackageName());
                    }
                });

            } catch (Exception E) {
                E.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            // The row count follows the icon paths, so records past that count are never shown.
            return arrayList.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView imgAppIcon, imgIns1;
            TextView txtAppName, txtAppDesc;
            LinearLayout LL_Main;

            public MyViewHolder(View view) {
                super(view);

                imgAppIcon = view.findViewById(R.id.imgAppIcon);
                imgIns1 = view.findViewById(R.id.imgIns1);
                txtAppName = view.findViewById(R.id.txtAppName);
                txtAppDesc = view.findViewById(R.id.txtAppDesc);
                LL_Main = view.findViewById(R.id.LL_Main);
                // Sizing happens once, when the holder is created, not on each bind.
                SetLayouts(imgIns1);
            }
        }
    }
}
