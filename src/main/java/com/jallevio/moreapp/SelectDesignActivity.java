package com.jallevio.moreapp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.jallevio.moreapp.ExitAppAllDesigns.Design_13.ThirteenthDesignActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_15.FifteenthDesignActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_16.SixteenthDesignActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_6.SixthDesignActivity;
import com.jallevio.moreapp.utils.CommonArray;

/**
 * Opens the exit / more-apps design that CommonArray.DesignID names ("6" or "06") and closes
 * itself, so the design's finish() returns to the caller. The design reads CommonArray.DesignType
 * itself.
 */
public class SelectDesignActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Class<?> design = null;
        switch (Integer.parseInt(CommonArray.DesignID.trim())) {
            case 6:
                design = SixthDesignActivity.class;
                break;
            case 13:
                design = ThirteenthDesignActivity.class;
                break;
            case 15:
                design = FifteenthDesignActivity.class;
                break;
            case 16:
                design = SixteenthDesignActivity.class;
                break;
            default:
                break;
        }
        if (design != null) {
            startActivity(new Intent(this, design));
        }
        finish();
    }
}
