/*
 * Shows the name and scrolling short description of one randomly picked app over a background
 * bitmap, with buttons to open the full list or to act on that app. findControls takes its list
 * from CommonArray.allHotAppDataBens when that shared list has entries, and otherwise from the
 * database. It shuffles the copy, and item 0 is both the app shown and the one the install button
 * uses. onCreate must read the screen width before findControls, because SetLayouts positions the
 * app panel from it. Back either finishes the screen or, when CommonArray.DesignType is "ExitApp",
 * shows an overlay and a TwelfthDesignDialog whose buttons exit the whole task or close only this
 * screen.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_12;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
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

public class TwelfthDesignActivity extends AppCompatActivity implements View.OnClickListener {
    ImageView ImgBack;
    LinearLayout LL_AppTrending;
    TextView txtAppName, txtShortDesc, txtInstall, txtMoreApp;
    ArrayList<AllHotAppDataBens> allHotAppDataBens;
    OurAppDatabaseAdapter databaseAdapter;
    /**
     * Static, so it outlives this instance. onDestroy clears it only when it still points at this
     * instance's view, so a reference set by a newer instance is kept.
     */
    public static RelativeLayout RL_Dialog;
    int width;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_design_twelfth);
        allHotAppDataBens = new ArrayList<>();
        databaseAdapter = new OurAppDatabaseAdapter(this);

        // Pixel width, read before findControls because SetLayouts uses it.
        Display display = getWindowManager().getDefaultDisplay();
        width = display.getWidth();

        findControls();
    }

    private void findControls() {
        RL_Dialog = (RelativeLayout) findViewById(R.id.RL_Dialog);
        ImgBack = (ImageView) findViewById(R.id.ImgBack);
        LL_AppTrending = (LinearLayout) findViewById(R.id.LL_AppTrending);
        txtAppName = (TextView) findViewById(R.id.txtAppName);
        txtShortDesc = (TextView) findViewById(R.id.txtShortDesc);
        txtInstall = (TextView) findViewById(R.id.txtInstall);
        txtMoreApp = (TextView) findViewById(R.id.txtMoreApp);
        // A TextView marquee only scrolls while the view is selected, which is why
        // setSelected(true) follows.
        txtShortDesc.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        txtShortDesc.setSelected(true);

        // When the shared list is non-empty, it is copied, so the shuffle below leaves the order
        // of CommonArray.allHotAppDataBens.
        if (CommonArray.allHotAppDataBens.size() != 0) {
            allHotAppDataBens = new ArrayList<>();
            allHotAppDataBens.addAll(CommonArray.allHotAppDataBens);

        } else {
            // Used when the shared list is empty; the database result is taken as it comes.
            allHotAppDataBens = new ArrayList<>();
            allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotApps());

        }
        SetLayouts();
        ImgBack.setImageBitmap(CommonArray.getBitmapFromAsset(this, "d12/1.webp"));
        txtMoreApp.setOnClickListener(this);
        txtInstall.setOnClickListener(this);

        // After the shuffle, index 0 is the randomly chosen app. An empty list makes get(0) throw
        // IndexOutOfBoundsException, so at least one record is needed here.
        Collections.shuffle(allHotAppDataBens);
        txtAppName.setText(allHotAppDataBens.get(0).getAppName());
        txtShortDesc.setText(allHotAppDataBens.get(0).getShortDiscription());
    }

    @Override
    protected void onDestroy() {
        if (RL_Dialog == findViewById(R.id.RL_Dialog)) {
            RL_Dialog = null;
        }
        super.onDestroy();
    }

    /**
     * Pushes the app panel down by a share of the screen width: 80% for densities of 1.5 and
     * above, and 75% from 1.0 up to 1.5. A width of 1080 gives a top margin of 864 px at 80%, and
     * a width of 320 gives 240 px at 75%. Below 1.0 no branch matches and the inflated layout
     * stays as it is.
     */
    private void SetLayouts() {
        double density = getResources().getDisplayMetrics().density;

        if (density >= 4.0) {
            Log.e("D ", "xxxhdpi");

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = (width * 80) / 100;
            LL_AppTrending.setLayoutParams(layoutParams);
        } else if (density >= 3.0 && density < 4.0) {
            Log.e("D ", "xxhdpi");
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = (width * 80) / 100;
            LL_AppTrending.setLayoutParams(layoutParams);
        } else if (density >= 2.0) {
            Log.e("D ", "xhdpi");
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = (width * 80) / 100;
            LL_AppTrending.setLayoutParams(layoutParams);
        } else if (density >= 1.5 && density < 2.0) {
            Log.e("D ", "hdpi");
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = (width * 80) / 100;
            LL_AppTrending.setLayoutParams(layoutParams);
        } else if (density >= 1.0 && density < 1.5) {
            Log.e("D ", "mdpi");
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = (width * 75) / 100;
            LL_AppTrending.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onBackPressed() {
        // Only the "ExitApp" design asks before leaving; any other design type just finishes.
        if (CommonArray.DesignType.equals("ExitApp")) {
            RL_Dialog.setVisibility(View.VISIBLE);
            TwelfthDesignDialog dialog1 = new TwelfthDesignDialog(TwelfthDesignActivity.this);
            // Taps outside the dialog do not dismiss it.
            dialog1.setCanceledOnTouchOutside(false);
            dialog1.setAnimationEnable(true);
            dialog1.setPositiveListener(new TwelfthDesignDialog.OnPositiveListener() {
                @Override
                public void onClick(TwelfthDesignDialog dialog) {
                    dialog.dismiss();
                    // Ends every activity in this task, then stops the process.
                    finishAffinity();
                    System.exit(0);
                }
            });
            dialog1.setNegativeListener(new TwelfthDesignDialog.OnNegativeListener() {
                @Override
                public void onClick(TwelfthDesignDialog dialog) {
                    // Hides the overlay shown before the dialog and closes only this screen.
                    RL_Dialog.setVisibility(View.GONE);
                    dialog.dismiss();
                    finish();
                }
            });
            dialog1.show();

        } else {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.txtMoreApp) {
            // Opens the full list with a slide-in transition.
            Intent intent = new Intent(this, TwelfthDesignDetailActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
        } else if (id == R.id.txtInstall) {
            // Uses item 0, the same shuffled entry whose name and description are on screen.
            new CommonArray.UpdateViews(allHotAppDataBens.get(0).getAId(), allHotAppDataBens.get(0).getPackageName(), this).execute();
            CommonArray.getApp(this, allHotAppDataBens.get(0).getPackageName());
        }
    }
}
