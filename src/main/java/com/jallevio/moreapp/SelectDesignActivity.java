/*
 * Dispatches with no layout of its own: it maps the number in CommonArray.DesignID to one of
 * twenty design activities, starts that activity and finishes, all within onCreate.
 */
package com.jallevio.moreapp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.jallevio.moreapp.ExitAppAllDesigns.Design_1.FirstDesignActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_2.SecondDesignActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_3.ThirdDesignActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_4.FourthDesignActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_5.FifthDesignActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_6.SixthDesignActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_7.SeventhDesignActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_8.EighthDesignActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_9.NinthDesignActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_10.TenthDesignActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_11.EleventhDesignActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_12.TwelfthDesignActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_13.ThirteenthDesignActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_14.FourteenthDesignActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_15.FifteenthDesignActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_16.SixteenthDesignActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_17.SeventeenthDesignActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_18.EighteenthDesignActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_19.NineteenthDesignActivity;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_20.TwentiethDesignActivity;
import com.jallevio.moreapp.utils.CommonArray;

/**
 * Opens the exit / more-apps design that CommonArray.DesignID names ("6" or "06") and closes
 * itself, so the design's finish() returns to the caller. The design reads CommonArray.DesignType
 * itself.
 */
public class SelectDesignActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // No content view is set, so nothing of this activity is drawn.
        super.onCreate(savedInstanceState);
        // Stays null unless one of the cases below matches.
        Class<?> design = null;
        // DesignID must hold an integer: " 06 " is trimmed and parsed to 6, which selects
        // SixthDesignActivity. A non-numeric value throws NumberFormatException here, before any
        // design starts.
        switch (Integer.parseInt(CommonArray.DesignID.trim())) {
            case 1:
                design = FirstDesignActivity.class;
                break;
            case 2:
                design = SecondDesignActivity.class;
                break;
            case 3:
                design = ThirdDesignActivity.class;
                break;
            case 4:
                design = FourthDesignActivity.class;
                break;
            case 5:
                // Case 5 opens FifthDesignActivity.
                design = FifthDesignActivity.class;
                break;
            case 6:
                design = SixthDesignActivity.class;
                break;
            case 7:
                design = SeventhDesignActivity.class;
                break;
            case 8:
                design = EighthDesignActivity.class;
                break;
            case 9:
                design = NinthDesignActivity.class;
                break;
            case 10:
                design = TenthDesignActivity.class;
                break;
            case 11:
                design = EleventhDesignActivity.class;
                break;
            case 12:
                design = TwelfthDesignActivity.class;
                break;
            case 13:
                design = ThirteenthDesignActivity.class;
                break;
            case 14:
                design = FourteenthDesignActivity.class;
                break;
            case 15:
                // Case 15 opens FifteenthDesignActivity.
                design = FifteenthDesignActivity.class;
                break;
            case 16:
                design = SixteenthDesignActivity.class;
                break;
            case 17:
                design = SeventeenthDesignActivity.class;
                break;
            case 18:
                design = EighteenthDesignActivity.class;
                break;
            case 19:
                design = NineteenthDesignActivity.class;
                break;
            case 20:
                design = TwentiethDesignActivity.class;
                break;
            // Any number outside 1 to 20, such as 0 or 21, leaves design null.
            default:
                break;
        }
        // When nothing matched, no activity is started and the user only sees this screen close.
        if (design != null) {
            startActivity(new Intent(this, design));
        }
        // Runs whether or not a design was started, so this activity never stays in the back
        // stack.
        finish();
    }
}
