/*
 * Reads the hot apps from the local database once in onCreate, then binds the views, draws the
 * background from an asset and hands the list to a vertical adapter. On Back in "ExitApp" mode it
 * shows the overlay and a dialog: confirming closes the whole task and process, and declining
 * hides the overlay and closes only this screen. onDestroy clears the shared overlay field only if
 * it still belongs to this screen.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_15;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jallevio.moreapp.Beans.AllHotAppDataBens;
import com.jallevio.moreapp.R;
import com.jallevio.moreapp.adapter.D2DetailAdapter;
import com.jallevio.moreapp.adapter.OurAppDatabaseAdapter;
import com.jallevio.moreapp.utils.CommonArray;

import java.util.ArrayList;

/**
 * Lists the hot apps from the local database over the design's background. In "ExitApp" mode,
 * back raises FifteenthDesignDialog over the RL_Dialog overlay.
 */
public class FifteenthDesignActivity extends AppCompatActivity {
    /**
     * Static, so FifteenthDesignDialog can hide the overlay of the most recently created screen.
     */
    public static RelativeLayout RL_Dialog;
    ImageView ImgBack;
    RecyclerView recyclerView_cat;
    ArrayList<AllHotAppDataBens> allHotAppDataBens;
    OurAppDatabaseAdapter databaseAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_design_fifteenth);
        allHotAppDataBens = new ArrayList<>();
        databaseAdapter = new OurAppDatabaseAdapter(this);
        // Filled before findControls hands this same list to the adapter.
        allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotApps());
        findControls();
    }

    private void findControls() {
        // Each new instance overwrites this shared field, so the dialog always reaches the newest
        // screen's overlay.
        RL_Dialog = (RelativeLayout) findViewById(R.id.RL_Dialog);
        ImgBack = (ImageView) findViewById(R.id.ImgBack);
        recyclerView_cat = (RecyclerView) findViewById(R.id.recyclerView_cat);

        ImgBack.setImageBitmap(CommonArray.getBitmapFromAsset(this, "d15/1.webp"));

        // A row tap counts the view and opens the app's store page.
        recyclerView_cat.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView_cat.setAdapter(new D2DetailAdapter(allHotAppDataBens, this));
    }

    @Override
    protected void onDestroy() {
        // The field is cleared only while it still holds this screen's overlay. Without this
        // check, destroying an older instance would null the field that a newer screen set.
        if (RL_Dialog == findViewById(R.id.RL_Dialog)) {
            RL_Dialog = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Any DesignType other than "ExitApp" skips the dialog and just closes this screen.
        if (CommonArray.DesignType.equals("ExitApp")) {
            // The overlay is made visible first so that it lies behind the dialog. Only the
            // negative path hides it again.
            RL_Dialog.setVisibility(View.VISIBLE);
            FifteenthDesignDialog dialog1 = new FifteenthDesignDialog(FifteenthDesignActivity.this);
            dialog1.setCanceledOnTouchOutside(false);
            dialog1.setAnimationEnable(true);
            dialog1.setPositiveListener(new FifteenthDesignDialog.OnPositiveListener() {
                @Override
                public void onClick(FifteenthDesignDialog dialog) {
                    dialog.dismiss();
                    // finishAffinity closes every activity in the task, and System.exit then ends
                    // the process.
                    finishAffinity();
                    System.exit(0);
                }
            });
            dialog1.setNegativeListener(new FifteenthDesignDialog.OnNegativeListener() {
                @Override
                public void onClick(FifteenthDesignDialog dialog) {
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
}
