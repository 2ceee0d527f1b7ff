/*
 * Shows one promoted app with an image from assets and offers two actions: open
 * SixthDetailActivity for more apps, or act on the shown app. onCreate loads all hot-app rows from
 * OurAppDatabaseAdapter. findControls then binds the views, sizes the image by screen density and
 * picks the app. The app is the first entry of a shuffled list taken from
 * CommonArray.allHotAppDataBens or, if that is empty, from the loaded rows. Back either finishes
 * or, when CommonArray.DesignType is "ExitApp", shows SixthDesignDialog over the static RL_Dialog
 * overlay.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_6;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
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

public class SixthDesignActivity extends AppCompatActivity implements View.OnClickListener {

    TextView txtAppName, txtAppDesc, txtGetMore, txtInstall;

    OurAppDatabaseAdapter databaseAdapter;
    /**
     * Static, so it outlives this instance. onDestroy clears it only when it still holds this
     * activity's view, so the destroyed activity's view is not kept by the field.
     */
    public static RelativeLayout RL_Dialog;
    /**
     * allHotAppDataBens1 holds the shuffled list whose first entry is displayed and used by the
     * install action.
     */
    ArrayList<AllHotAppDataBens> allHotAppDataBens, allHotAppDataBens1;
    ImageView imgAd1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_six_design);


        allHotAppDataBens = new ArrayList<>();
        databaseAdapter = new OurAppDatabaseAdapter(this);
        allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotApps());

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setTitle("");
        toolbar.setSubtitle("");
        findControls();

    }

    private void findControls() {
        RL_Dialog = (RelativeLayout) findViewById(R.id.RL_Dialog);
        imgAd1 = (ImageView) findViewById(R.id.imgAd1);
        txtAppName = (TextView) findViewById(R.id.txtAppName);
        txtAppDesc = (TextView) findViewById(R.id.txtAppDesc);
        txtGetMore = (TextView) findViewById(R.id.txtGetMore);
        txtInstall = (TextView) findViewById(R.id.txtInstall);

        txtGetMore.setOnClickListener(this);
        txtInstall.setOnClickListener(this);

        txtAppDesc.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        txtAppDesc.setSelected(true);
        SetLayouts();
        imgAd1.setImageBitmap(CommonArray.getBitmapFromAsset(this, "d6/1.webp"));

        // Prefers the shared CommonArray list when it has entries and otherwise uses the rows
        // loaded in onCreate. The shared list is copied, so the shuffle below leaves its order.
        // If both lists are empty, get(0) throws.
        if (CommonArray.allHotAppDataBens.size() != 0) {
            allHotAppDataBens1 = new ArrayList<>();
            allHotAppDataBens1.addAll(CommonArray.allHotAppDataBens);
        } else {
            allHotAppDataBens1 = new ArrayList<>();
            // In this branch both fields point to one list, so the shuffle also reorders
            // allHotAppDataBens.
            allHotAppDataBens1 = allHotAppDataBens;
        }

        Collections.shuffle(allHotAppDataBens1);
        txtAppName.setText(allHotAppDataBens1.get(0).getAppName());
        txtAppDesc.setText(allHotAppDataBens1.get(0).getShortDiscription());

    }

    /**
     * Sizes imgAd1 as a square that is a fraction of the screen width, chosen by density: 80% at
     * 4.0 and up, 75% from 3.0, 60% from 1.5 to below 2.0 and 65% from 1.0 to below 1.5. Densities
     * from 2.0 to below 3.0, and below 1.0, match no branch and keep the layout's own size.
     * Example: a width of 1080 at density 3.0 gives 1080*75/100 = 810 pixels a side.
     */
    private void SetLayouts() {
        double density = getResources().getDisplayMetrics().density;
        Display display = getWindowManager().getDefaultDisplay();
        int width = display.getWidth();

        if (density >= 4.0) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width * 80 / 100
                    , width * 80 / 100);
            params.gravity = Gravity.CENTER;
            imgAd1.setLayoutParams(params);

        } else if (density >= 3.0 && density < 4.0) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width * 75 / 100
                    , width * 75 / 100);
            params.gravity = Gravity.CENTER;
            imgAd1.setLayoutParams(params);

        } else if (density >= 1.5 && density < 2.0) {
            Log.e("D ", "hdpi");
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width * 60 / 100
                    , width * 60 / 100);
            params.gravity = Gravity.CENTER;
            imgAd1.setLayoutParams(params);


        } else if (density >= 1.0 && density < 1.5) {
            Log.e("D ", "mdpi");
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width * 65 / 100
                    , width * 65 / 100);
            params.gravity = Gravity.CENTER;
            imgAd1.setLayoutParams(params);
        }
    }


    @Override
    protected void onDestroy() {
        // Compared by reference: a newer instance may already have stored its own view in the
        // static field, and that view is left in place.
        if (RL_Dialog == findViewById(R.id.RL_Dialog)) {
            RL_Dialog = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Only the "ExitApp" design turns back into an exit prompt, and any other value just
        // closes this screen. RL_Dialog, set in findControls, is shown behind the dialog and
        // hidden again on the negative choice.
        if (CommonArray.DesignType.equals("ExitApp")) {
            RL_Dialog.setVisibility(View.VISIBLE);
            SixthDesignDialog sixthDesignDialog = new SixthDesignDialog(SixthDesignActivity.this);
            sixthDesignDialog.setCanceledOnTouchOutside(false);
            sixthDesignDialog.setAnimationEnable(true);

            sixthDesignDialog.setPositiveListener(new SixthDesignDialog.OnPositiveListener() {
                @Override
                public void onClick(SixthDesignDialog dialog) {
                    dialog.dismiss();
                    // finishAffinity closes this activity and those below it with the same
                    // affinity, then System.exit(0) ends the process.
                    finishAffinity();
                    System.exit(0);
                }
            });

            sixthDesignDialog.setNegativeListener(new SixthDesignDialog.OnNegativeListener() {
                @Override
                public void onClick(SixthDesignDialog dialog) {
                    RL_Dialog.setVisibility(View.GONE);
                    dialog.dismiss();
                    finish();
                }
            });
            sixthDesignDialog.show();

        } else {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.txtGetMore) {
            Intent intent = new Intent(SixthDesignActivity.this,
                    SixthDetailActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
        } else if (v.getId() == R.id.txtInstall) {
            // Uses the same first entry whose name and description are shown, so the tap acts on
            // the app on screen.
            new CommonArray.UpdateViews(allHotAppDataBens1.get(0).getAId(), allHotAppDataBens1.get(0).getPackageName(), SixthDesignActivity.this).execute();
            CommonArray.getApp(SixthDesignActivity.this, allHotAppDataBens1.get(0).getPackageName());
        }
    }
}
