/*
 * Shows one featured app with an install button, a button that opens NinhtDesignMoreActivity, and
 * a vertical list built from the asset icons under "d9/icons" and the hot-app records from the
 * database. onCreate loads the records and the screen width, then findControls looks up the views,
 * sizes them through SetLayouts, picks the featured entry and fills D6DetailAdapter, which binds
 * row N to icon N and record N. On back, when CommonArray.DesignType is "ExitApp", it shows the
 * RL_Dialog overlay and a NinthDesignDialog whose positive button ends the process and whose
 * negative one closes only this screen.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_9;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jallevio.moreapp.Beans.AllHotAppDataBens;
import com.jallevio.moreapp.R;
import com.jallevio.moreapp.adapter.OurAppDatabaseAdapter;
import com.jallevio.moreapp.utils.CommonArray;

import java.util.ArrayList;
import java.util.Collections;

public class NinthDesignActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Screen width in pixels, read once in onCreate; SetLayouts and the adapter size views as
     * percentages of it.
     */
    int width;
    /**
     * Hot-app records from the database. When there are no more icons than records it is also the
     * adapter's list, so the shuffle in findControls reorders this field too.
     */
    ArrayList<AllHotAppDataBens> allHotAppDataBens;
    OurAppDatabaseAdapter databaseAdapter;
    /**
     * Static, so it refers to the view of the most recently created instance until that instance
     * is destroyed.
     */
    public static RelativeLayout RL_Dialog;
    ImageView imgAppIcon1, ImgBack, imgMoreApp, imgInstall;
    TextView txtAppName, txtShortDesc;
    LinearLayout LL_AppTrending;
    RecyclerView recyclerView_cat;
    /**
     * This screen's own copy of the featured source; entry 0 after findControls backs both the
     * header texts and the imgInstall click.
     */
    ArrayList<AllHotAppDataBens> allHotAppDataBens1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_design_ninth);
        allHotAppDataBens = new ArrayList<>();
        databaseAdapter = new OurAppDatabaseAdapter(this);
        allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotApps());
        Display display = getWindowManager().getDefaultDisplay();
        width = display.getWidth();
        // findControls must follow the width and database reads above, since SetLayouts and the
        // list setup use both.
        findControls();
    }

    private void findControls() {
        RL_Dialog = findViewById(R.id.RL_Dialog);
        imgAppIcon1 = findViewById(R.id.imgAppIcon1);
        ImgBack = findViewById(R.id.ImgBack);
        imgInstall = findViewById(R.id.imgInstall);
        imgMoreApp = findViewById(R.id.imgMoreApp);
        txtAppName = findViewById(R.id.txtAppName);
        txtShortDesc = findViewById(R.id.txtShortDesc);
        txtShortDesc.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // Selecting the TextView is what lets its MARQUEE ellipsize scroll the description.
        txtShortDesc.setSelected(true);
        LL_AppTrending = findViewById(R.id.LL_AppTrending);
        recyclerView_cat = findViewById(R.id.recyclerView_cat);
        // SetLayouts runs after the lookups above because it sets params on imgAppIcon1,
        // imgInstall and imgMoreApp; any earlier, those fields would still be null.
        SetLayouts();
        if (CommonArray.allHotAppDataBens.size() != 0) {
            allHotAppDataBens1 = new ArrayList<>();
            allHotAppDataBens1.addAll(CommonArray.allHotAppDataBens);
        } else {
            allHotAppDataBens1 = new ArrayList<>();
            allHotAppDataBens1.addAll(allHotAppDataBens);
        }
        // allHotAppDataBens1 is this screen's own copy, so the shuffles of other lists leave it.
        // Entry 0 afterwards is the app shown here and installed from imgInstall.
        Collections.shuffle(allHotAppDataBens1);
        // At least one entry is required: if both CommonArray.allHotAppDataBens and the database
        // list are empty, get(0) throws and onCreate fails.
        txtAppName.setText(allHotAppDataBens1.get(0).getAppName());
        txtShortDesc.setText(allHotAppDataBens1.get(0).getShortDiscription());
        ImgBack.setImageBitmap(CommonArray.getBitmapFromAsset(this, "d9/1.webp"));
        imgMoreApp.setImageBitmap(CommonArray.getBitmapFromAsset(this, "d9/4.webp"));
        // Both buttons show the same asset image; only their ids tell them apart in onClick.
        imgInstall.setImageBitmap(CommonArray.getBitmapFromAsset(this, "d9/4.webp"));
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.addAll(CommonArray.GetArrayFromAssets(this, "d9/icons"));
        // Here the icon paths are shuffled as well as the records below, so both the icon order
        // and the pairing of icon to record can differ on each launch.
        Collections.shuffle(arrayList);
        ArrayList<AllHotAppDataBens> allDataByCatBens1 = new ArrayList<>();
        // With more icons than records, CommonArray.getAssestImageArray builds the list from both;
        // otherwise the database list itself is used and the next shuffle reorders it in place.
        if (arrayList.size() > allHotAppDataBens.size()) {
            allDataByCatBens1 = CommonArray.getAssestImageArray(arrayList, allHotAppDataBens);
        } else {
            allDataByCatBens1 = allHotAppDataBens;
        }
        Collections.shuffle(allDataByCatBens1);
        imgAppIcon1.setImageBitmap(CommonArray.getBitmapFromAsset(this, "d9/icon_main.webp"));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView_cat.setLayoutManager(layoutManager);
        // The number of rows equals the number of icon paths, and row N takes record N.
        D6DetailAdapter moreAppBannerAdapter = new D6DetailAdapter(arrayList, allDataByCatBens1, this);
        recyclerView_cat.setAdapter(moreAppBannerAdapter);
        imgMoreApp.setOnClickListener(this);
        imgInstall.setOnClickListener(this);
    }

    /**
     * At density 3.0 and above, and from 1.0 up to below 2.0, the featured icon becomes a centered
     * square 30% of screen width and both buttons 35% wide; from 2.0 up to below 3.0 it only logs,
     * and below 1.0 nothing changes. On a screen 1080 px wide that is 30 * 1080 / 100 = 324 px for
     * the icon and 35 * 1080 / 100 = 378 px for each button.
     */
    private void SetLayouts() {
        double density = getResources().getDisplayMetrics().density;
        if (density >= 4.0) {
            Log.e("D ", "xxxhdpi");
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(30 * width / 100, 30 * width / 100);
            params.gravity = Gravity.CENTER;
            imgAppIcon1.setLayoutParams(params);
            FrameLayout.LayoutParams frmparams = new FrameLayout.LayoutParams(35 * width / 100, FrameLayout.LayoutParams.WRAP_CONTENT);
            frmparams.gravity = Gravity.CENTER;
            imgInstall.setLayoutParams(frmparams);
            // Both buttons share one params object, so a later change to it would reach both.
            imgMoreApp.setLayoutParams(frmparams);
            // setAdjustViewBounds lets each button's WRAP_CONTENT height follow the bitmap's
            // aspect ratio at the fixed width.
            imgInstall.setAdjustViewBounds(true);
            imgMoreApp.setAdjustViewBounds(true);
        } else if (density >= 3.0 && density < 4.0) {
            Log.e("D ", "xxhdpi");
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(30 * width / 100, 30 * width / 100);
            params.gravity = Gravity.CENTER;
            imgAppIcon1.setLayoutParams(params);
            FrameLayout.LayoutParams frmparams = new FrameLayout.LayoutParams(35 * width / 100, FrameLayout.LayoutParams.WRAP_CONTENT);
            frmparams.gravity = Gravity.CENTER;
            imgInstall.setLayoutParams(frmparams);
            imgMoreApp.setLayoutParams(frmparams);
            imgInstall.setAdjustViewBounds(true);
            imgMoreApp.setAdjustViewBounds(true);
        } else if (density >= 2.0) {
            Log.e("D ", "xhdpi");
        } else if (density >= 1.5 && density < 2.0) {
            Log.e("D ", "hdpi");
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(30 * width / 100, 30 * width / 100);
            params.gravity = Gravity.CENTER;
            imgAppIcon1.setLayoutParams(params);
            FrameLayout.LayoutParams frmparams = new FrameLayout.LayoutParams(35 * width / 100, FrameLayout.LayoutParams.WRAP_CONTENT);
            frmparams.gravity = Gravity.CENTER;
            imgInstall.setLayoutParams(frmparams);
            imgMoreApp.setLayoutParams(frmparams);
            imgInstall.setAdjustViewBounds(true);
            imgMoreApp.setAdjustViewBounds(true);
        } else if (density >= 1.0 && density < 1.5) {
            Log.e("D ", "mdpi");
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(30 * width / 100, 30 * width / 100);
            params.gravity = Gravity.CENTER;
            imgAppIcon1.setLayoutParams(params);
            FrameLayout.LayoutParams frmparams = new FrameLayout.LayoutParams(35 * width / 100, FrameLayout.LayoutParams.WRAP_CONTENT);
            frmparams.gravity = Gravity.CENTER;
            imgInstall.setLayoutParams(frmparams);
            imgMoreApp.setLayoutParams(frmparams);
            imgInstall.setAdjustViewBounds(true);
            imgMoreApp.setAdjustViewBounds(true);
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the static only while it still holds this instance's view; if a newer
        // NinthDesignActivity has since stored its own overlay, that reference is kept.
        if (RL_Dialog == findViewById(R.id.RL_Dialog)) {
            RL_Dialog = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // CommonArray.DesignType must be non-null here, since equals is called on it; any value
        // other than "ExitApp" just closes this screen.
        if (CommonArray.DesignType.equals("ExitApp")) {
            // The overlay is made visible before the dialog opens, and only the negative listener
            // hides it again.
            RL_Dialog.setVisibility(View.VISIBLE);
            final NinthDesignDialog dialog = new NinthDesignDialog(NinthDesignActivity.this);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setAnimationEnable(true);
            dialog.setPositiveListener(new NinthDesignDialog.OnPositiveListener() {
                @Override
                public void onClick(NinthDesignDialog dialog) {
                    dialog.dismiss();
                    // finishAffinity finishes this activity and those below it in the task with
                    // the same affinity, then System.exit(0) ends the whole process.
                    finishAffinity();
                    System.exit(0);
                }
            });
            dialog.setNegativeListener(new NinthDesignDialog.OnNegativeListener() {
                @Override
                public void onClick(NinthDesignDialog dialog) {
                    RL_Dialog.setVisibility(View.GONE);
                    dialog.dismiss();
                    // Only this screen closes; activities outside the finished one stay as they
                    // were.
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
        // One listener serves imgMoreApp and imgInstall, so the view id picks the action.
        if (v.getId() == R.id.imgMoreApp) {
            Intent intent = new Intent(this, NinhtDesignMoreActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
        } else if (v.getId() == R.id.imgInstall) {
            // Executes CommonArray.UpdateViews with the featured app's id and package name, then
            // passes the same package name to CommonArray.getApp; both read entry 0, the entry
            // shown in the header.
            new CommonArray.UpdateViews(allHotAppDataBens1.get(0).getAId(), allHotAppDataBens1.get(0).getPackageName(), this).execute();
            CommonArray.getApp(this, allHotAppDataBens1.get(0).getPackageName());
        }
    }

    /**
     * Row adapter that pairs icon path N in arrayList with record N in its own allHotAppDataBens;
     * which list that is depends on the icon count check in findControls.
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
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.d9_detail_adapter, parent, false);
            return new D6DetailAdapter.MyViewHolder(itemView);
        }

        /**
         * At density 3.0 and above, or from 1.0 up to below 1.5, sizes the image to 30% by 15% of
         * screen width, e.g. 324 by 162 px at width 1080; from 1.5 up to below 3.0 it only logs
         * the bucket.
         */
        private void SetLayouts(ImageView imageView) {
            double density = getResources().getDisplayMetrics().density;
            if (density >= 4.0) {
                Log.e("D ", "xxxhdpi");
                FrameLayout.LayoutParams menuparams = new FrameLayout.LayoutParams(30 * width / 100, 15 * width / 100);
                imageView.setLayoutParams(menuparams);
                imageView.setAdjustViewBounds(true);
            } else if (density >= 3.0 && density < 4.0) {
                Log.e("D ", "xxhdpi");
                FrameLayout.LayoutParams menuparams = new FrameLayout.LayoutParams(30 * width / 100, 15 * width / 100);
                imageView.setLayoutParams(menuparams);
                imageView.setAdjustViewBounds(true);
            } else if (density >= 2.0) {
                Log.e("D ", "xhdpi");
            } else if (density >= 1.5 && density < 2.0) {
                Log.e("D ", "hdpi");
            } else if (density >= 1.0 && density < 1.5) {
                Log.e("D ", "mdpi");
                FrameLayout.LayoutParams menuparams = new FrameLayout.LayoutParams(30 * width / 100, 15 * width / 100);
                imageView.setLayoutParams(menuparams);
                imageView.setAdjustViewBounds(true);
            }
        }

        @Override
        public void onBindViewHolder(final D6DetailAdapter.MyViewHolder holder, final int position) {
            // An exception while binding is printed, and the steps after the one that threw are
            // skipped for that row only.
            try {
                holder.txtAppDesc.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                holder.txtAppDesc.setSelected(true);
                holder.imgAppIcon.setImageBitmap(CommonArray.getBitmapFromAsset(context, arrayList.get(position)));
                holder.txtAppName.setText(allHotAppDataBens.get(position).getAppName());
                holder.txtAppDesc.setText(allHotAppDataBens.get(position).getShortDiscription());
                // The listener keeps the position given at bind time; every shuffle here happens
                // in findControls before any row is bound, so that index stays on the same record.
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
            // Each row reads allHotAppDataBens at the same index it reads arrayList.
            return arrayList.size();
        }

        /**
         * Holds one row's views, looked up once per inflated row so that rebinding a recycled row
         * needs no findViewById.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView imgAppIcon;
            TextView txtAppName, txtAppDesc;
            LinearLayout LL_Main;

            public MyViewHolder(View view) {
                super(view);
                imgAppIcon = (ImageView) view.findViewById(R.id.imgAppIcon);
                txtAppName = (TextView) view.findViewById(R.id.txtAppName);
                txtAppDesc = view.findViewById(R.id.txtAppDesc);
                LL_Main = view.findViewById(R.id.LL_Main);
            }
        }
    }
}
