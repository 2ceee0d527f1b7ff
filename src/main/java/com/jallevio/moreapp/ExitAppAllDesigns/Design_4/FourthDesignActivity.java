/*
 * Hosts the fourth exit design. onCreate sets the layout, stores this instance and its dialog
 * overlay in static fields, and places PatternOneFragment in FL_MainPattern. On back press the
 * activity just finishes, unless CommonArray.DesignType is "ExitApp". In that case it shows the
 * overlay with a FourthDesignDialog, whose buttons choose between closing everything and leaving
 * only this screen.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_4;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.RelativeLayout;

import com.jallevio.moreapp.ExitAppAllDesigns.Design_4.DesignPatterns.PatternOneFragment;
import com.jallevio.moreapp.R;
import com.jallevio.moreapp.utils.CommonArray;

public class FourthDesignActivity extends AppCompatActivity {

    /**
     * Static references that other classes can reach. They are set in onCreate and cleared in
     * onDestroy.
     */
    public static AppCompatActivity activity;
    public static RelativeLayout RL_Dialog;
    int currentPage = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fourth_design);
        activity = this;
        findControls();
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment = new PatternOneFragment();
        fragmentManager.beginTransaction()
                .replace(R.id.FL_MainPattern, fragment)
                .addToBackStack(null)
                .commit();
    }

    private void findControls() {
        RL_Dialog = (RelativeLayout) findViewById(R.id.RL_Dialog);
    }

    @Override
    protected void onDestroy() {
        // Clears the statics only if they still point at this instance, so a newer instance that
        // has already replaced them keeps its references.
        if (activity == this) {
            activity = null;
            RL_Dialog = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {

        // super.onBackPressed is never called, so back does not pop the fragment transaction added
        // in onCreate.
        if (CommonArray.DesignType.equals("ExitApp")) {

            RL_Dialog.setVisibility(View.VISIBLE);
            final FourthDesignDialog dialog = new FourthDesignDialog(this);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setAnimationEnable(true);


            dialog.setPositiveListener(new FourthDesignDialog.OnPositiveListener() {
                @Override
                public void onClick(FourthDesignDialog dialog) {
                    dialog.dismiss();
                    // Finishes every activity in the task, then ends the process.
                    finishAffinity();
                    System.exit(0);

                }
            });

            dialog.setNegativeListener(new FourthDesignDialog.OnNegativeListener() {
                @Override
                public void onClick(FourthDesignDialog dialog) {
                    // Hides the overlay shown before the dialog and closes only this activity.
                    RL_Dialog.setVisibility(View.GONE);
                    dialog.dismiss();
                    finish();
                }
            });

            dialog.show();

        } else
            finish();
    }
}
