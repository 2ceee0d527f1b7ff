/*
 * Shows a promotional home screen for a list of apps. onCreate loads hot-app records from
 * OurAppDatabaseAdapter, and findControls then binds the views. The header shows the first record
 * from the shared CommonArray.allHotAppDataBens, or from the local list if the shared one is
 * empty. Two horizontal lists are filled from asset name lists and database records. Bottom-menu
 * taps store a label in the static CommonArray.D2BottomMenu before opening a detail screen, and
 * the install text acts on the header app. When CommonArray.DesignType is "ExitApp", a back press
 * raises SecondDesignDialog over the static RL_Dialog overlay.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_2;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jallevio.moreapp.Beans.AllHotAppDataBens;
import com.jallevio.moreapp.R;
import com.jallevio.moreapp.adapter.D2PagerAdapter;
import com.jallevio.moreapp.adapter.D2ScreenAdapter;
import com.jallevio.moreapp.adapter.OurAppDatabaseAdapter;
import com.jallevio.moreapp.utils.CommonArray;

import java.util.ArrayList;

public class SecondDesignActivity extends AppCompatActivity implements View.OnClickListener {
    RecyclerView recyclerView_cat, recyclerView_screens;
    int currentPage = 0;
    TextView txtInstall, txtShortDesc, txtAppName;
    LinearLayout LL_TopChart, LL_Top10, LL_Trending, LL_NewRelease, LL_HotApps;
    ImageView imgTopChart, imgTop10, imgTrending, imgNewRelease, imgHotApps;
    /**
     * This field is static, so each new instance overwrites it in findControls(). It holds the
     * view of the most recently created screen until that screen is destroyed.
     */
    public static RelativeLayout RL_Dialog;
    /**
     * Records read from the database in onCreate; findControls and fillCatData read them, so this
     * list must be filled first.
     */
    ArrayList<AllHotAppDataBens> allHotAppDataBens;
    OurAppDatabaseAdapter databaseAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_design_second);
        // The list is filled before findControls runs, because the header fallback and fillCatData
        // both read it.
        allHotAppDataBens = new ArrayList<>();
        databaseAdapter = new OurAppDatabaseAdapter(this);
        allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotApps());
        findControls();

    }

    @Override
    protected void onDestroy() {
        // Clears the static only if it still points at this instance's overlay. If a newer
        // instance has already replaced it, the newer reference is kept.
        if (RL_Dialog == findViewById(R.id.RL_Dialog)) {
            RL_Dialog = null;
        }
        super.onDestroy();
    }

    private void findControls() {
        recyclerView_cat = (RecyclerView) findViewById(R.id.recyclerView_cat);
        recyclerView_screens = (RecyclerView) findViewById(R.id.recyclerView_screens);
        RL_Dialog = (RelativeLayout) findViewById(R.id.RL_Dialog);

        txtShortDesc = (TextView) findViewById(R.id.txtShortDesc);
        txtAppName = (TextView) findViewById(R.id.txtAppName);
        txtInstall = (TextView) findViewById(R.id.txtInstall);

        // The shared list takes priority. The local list is only the fallback, and it must then
        // hold at least one record, or get(0) throws IndexOutOfBoundsException.
        if (CommonArray.allHotAppDataBens.size() != 0){
            txtAppName.setText(CommonArray.allHotAppDataBens.get(0).getAppName());
            txtShortDesc.setText(CommonArray.allHotAppDataBens.get(0).getShortDiscription());
        }else {
            txtAppName.setText(allHotAppDataBens.get(0).getAppName());
            txtShortDesc.setText(allHotAppDataBens.get(0).getShortDiscription());
        }

        LL_TopChart = (LinearLayout) findViewById(R.id.LL_TopChart);
        LL_Top10 = (LinearLayout) findViewById(R.id.LL_Top10);
        LL_Trending = (LinearLayout) findViewById(R.id.LL_Trending);
        LL_NewRelease = (LinearLayout) findViewById(R.id.LL_NewRelease);
        LL_HotApps = (LinearLayout) findViewById(R.id.LL_HotApps);

        imgTopChart = (ImageView) findViewById(R.id.imgTopChart);
        imgTop10 = (ImageView) findViewById(R.id.imgTop10);
        imgTrending = (ImageView) findViewById(R.id.imgTrending);
        imgNewRelease = (ImageView) findViewById(R.id.imgNewRelease);
        imgHotApps = (ImageView) findViewById(R.id.imgHotApps);

        // Each menu icon is decoded from a fixed file in the assets folder d2 rather than taken
        // from a drawable resource.
        imgTopChart.setImageBitmap(CommonArray.getBitmapFromAsset(this, "d2/" + "27.webp"));
        imgTop10.setImageBitmap(CommonArray.getBitmapFromAsset(this, "d2/" + "28.webp"));
        imgTrending.setImageBitmap(CommonArray.getBitmapFromAsset(this, "d2/" + "29.webp"));
        imgNewRelease.setImageBitmap(CommonArray.getBitmapFromAsset(this, "d2/" + "30.webp"));
        imgHotApps.setImageBitmap(CommonArray.getBitmapFromAsset(this, "d2/" + "31.webp"));

        LL_TopChart.setOnClickListener(this);
        LL_Top10.setOnClickListener(this);
        LL_Trending.setOnClickListener(this);
        LL_NewRelease.setOnClickListener(this);
        LL_HotApps.setOnClickListener(this);
        // All five menu rows and the install text share this activity as listener; onClick tells
        // them apart by view id.
        txtInstall.setOnClickListener(this);

        fillCatData();
        fillScreenData();

        // Marquee scrolling only runs while the TextView is selected, so setSelected(true) is
        // needed for the long description to scroll.
        txtShortDesc.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        txtShortDesc.setSelected(true);

    }

    /**
     * Builds the category strip from the asset names listed under d2/icon_s and the database
     * records loaded in onCreate.
     */
    private void fillCatData() {

        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.addAll(CommonArray.GetArrayFromAssets(SecondDesignActivity.this, "d2/icon_s"));

        ArrayList<AllHotAppDataBens> allDataByCatBens = new ArrayList<>();
        // When there are more asset names than records, getAssestImageArray builds the record list
        // passed to the adapter. Otherwise the loaded records are passed as they are. For example,
        // 12 names and 8 records take the first branch, while 8 names and 12 records take the
        // second.
        if (arrayList.size() > allHotAppDataBens.size()) {
            allDataByCatBens = CommonArray.getAssestImageArray(arrayList, allHotAppDataBens);
        } else {
            // This branch passes the same list object held in allHotAppDataBens to the adapter,
            // not a copy.
            allDataByCatBens = allHotAppDataBens;
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(SecondDesignActivity.this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView_cat.setLayoutManager(layoutManager);
        D2PagerAdapter withBannerPagerAdapter = new D2PagerAdapter(arrayList, allDataByCatBens, SecondDesignActivity.this);
        recyclerView_cat.setAdapter(withBannerPagerAdapter);
        // setHasFixedSize(true) tells RecyclerView that adapter changes do not alter the list's
        // own size, so it can skip relayout of the list itself.
        recyclerView_cat.setHasFixedSize(true);

        recyclerView_cat.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                int scrollX = recyclerView.getScrollX();

            }
        });
    }

    /**
     * Builds the screenshot strip from the asset names under d2/icon_l and a separately queried
     * random ordering of hot-app records. Because of this, its order can differ from the category
     * strip.
     */
    private void fillScreenData() {

        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.addAll(CommonArray.GetArrayFromAssets(SecondDesignActivity.this, "d2/icon_l"));

        ArrayList<AllHotAppDataBens> allDataByCatBens = new ArrayList<>();
        allDataByCatBens.addAll(databaseAdapter.getAllDataWithHotAppsRandom());

        ArrayList<AllHotAppDataBens> arrayList1 = new ArrayList<>();
        // This uses the same rule as fillCatData: getAssestImageArray is used only when there are
        // more asset names than random records.
        if (arrayList.size() > allDataByCatBens.size()) {
            arrayList1 = CommonArray.getAssestImageArray(arrayList, allDataByCatBens);
        }else {
            arrayList1 = allDataByCatBens;
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(SecondDesignActivity.this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView_screens.setLayoutManager(layoutManager);
        D2ScreenAdapter withBannerPagerAdapter = new D2ScreenAdapter(arrayList, arrayList1, SecondDesignActivity.this);
        recyclerView_screens.setAdapter(withBannerPagerAdapter);
        recyclerView_screens.setHasFixedSize(true);

        recyclerView_screens.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                int scrollX = recyclerView.getScrollX();

            }
        });
    }

    @Override
    public void onBackPressed() {
        // Only the "ExitApp" design type asks for confirmation. Any other value simply closes this
        // screen.
        if (CommonArray.DesignType.equals("ExitApp")) {
            // The overlay is shown before the dialog and hidden again only on the negative path.
            // The positive path ends the process instead.
            RL_Dialog.setVisibility(View.VISIBLE);
            final SecondDesignDialog dialog = new SecondDesignDialog(SecondDesignActivity.this);
            // With touch-outside cancellation off, the dialog closes only through its two buttons.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setAnimationEnable(true);
            dialog.setPositiveListener(new SecondDesignDialog.OnPositiveListener() {
                @Override
                public void onClick(SecondDesignDialog dialog) {
                    dialog.dismiss();
                    // finishAffinity closes this task's activity stack, and System.exit(0) then
                    // ends the whole process.
                    finishAffinity();
                    System.exit(0);
                }
            });
            dialog.setNegativeListener(new SecondDesignDialog.OnNegativeListener() {
                @Override
                public void onClick(SecondDesignDialog dialog) {
                    RL_Dialog.setVisibility(View.GONE);
                    dialog.dismiss();
                    // The negative choice still closes this screen; it does not return to it.
                    finish();
                }
            });
            dialog.show();
        } else {
            finish();
        }
    }


    @Override
    public void onClick(View v) {
        // Library R.id values are not constants, so an if chain is used instead of a switch
        int id = v.getId();
        if (id == R.id.LL_TopChart) {
            // The label is set before startActivity, so the static holds the chosen section when
            // the next screen starts. Top Chart, Trending and Hot Apps open the grid screen, while
            // Top 10 and New Release open SecondDetailActivity.
            CommonArray.D2BottomMenu = "Top Chart";
            Intent intent1 = new Intent(SecondDesignActivity.this, SecondDetailGridActivity.class);
            startActivity(intent1);
            overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
        } else if (id == R.id.LL_Top10) {
            CommonArray.D2BottomMenu = "Top 10";
            Intent intent2 = new Intent(SecondDesignActivity.this, SecondDetailActivity.class);
            startActivity(intent2);
            overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
        } else if (id == R.id.LL_Trending) {
            CommonArray.D2BottomMenu = "Trending";
            Intent intent3 = new Intent(SecondDesignActivity.this, SecondDetailGridActivity.class);
            startActivity(intent3);
            overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
        } else if (id == R.id.LL_NewRelease) {
            CommonArray.D2BottomMenu = "New Release";
            Intent intent4 = new Intent(SecondDesignActivity.this, SecondDetailActivity.class);
            startActivity(intent4);
            overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
        } else if (id == R.id.LL_HotApps) {
            CommonArray.D2BottomMenu = "Hot Apps";
            Intent intent5 = new Intent(SecondDesignActivity.this, SecondDetailGridActivity.class);
            startActivity(intent5);
            overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
        } else if (id == R.id.txtInstall) {
            // This uses the same source choice as the header in findControls, so the install
            // action targets the app whose name is shown.
            if (CommonArray.allHotAppDataBens.size() != 0){
                // UpdateViews is started with the record's AId and package name and an empty
                // Boolean argument array. getApp is then called with the same package name.
                new CommonArray.UpdateViews(CommonArray.allHotAppDataBens.get(0).getAId(),CommonArray.allHotAppDataBens.get(0).getPackageName(),this).execute(new Boolean[]{});
                CommonArray.getApp(SecondDesignActivity.this, CommonArray.allHotAppDataBens.get(0).getPackageName());
            }else {
                // The fallback path reads the first local record, so it has the same non-empty
                // precondition as the header fallback.
                new CommonArray.UpdateViews(allHotAppDataBens.get(0).getAId(),allHotAppDataBens.get(0).getPackageName(),this).execute(new Boolean[]{});
                CommonArray.getApp(SecondDesignActivity.this, allHotAppDataBens.get(0).getPackageName());
            }
        }
    }
}
