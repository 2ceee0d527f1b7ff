/*
 * Shows the exit screen for design 8: a flipped wave header, a line image that keeps swinging
 * between two animations, the name and description of one randomly chosen app, and two buttons.
 * Layout positions are offsets in pixels, computed as percentages of the screen width read in
 * onCreate. The "more" button opens EightDesignMoreActivity, and the install button passes the
 * shown app's id and package to CommonArray.UpdateViews and CommonArray.getApp. When
 * CommonArray.DesignType is "ExitApp", pressing back shows the static RL_Dialog backdrop with an
 * EighthDesignDialog that either ends the process or just closes this screen.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_8;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jallevio.moreapp.Beans.AllHotAppDataBens;
import com.jallevio.moreapp.R;
import com.jallevio.moreapp.adapter.OurAppDatabaseAdapter;
import com.jallevio.moreapp.library.WaveLib.MultiWaveHeader;
import com.jallevio.moreapp.utils.CommonArray;

import java.util.ArrayList;
import java.util.Collections;

public class EighthDesignActivity extends AppCompatActivity implements View.OnClickListener {

    ImageView LL_MainBack, ImgLine, imgAd,imgMoreBack,imgInsBack;
    MultiWaveHeader waveHeader;

    FrameLayout FL_More, Fl_Ins;

    RelativeLayout LL_Wave;

    LinearLayout LL_MainText;

    TextView txtAppName, txtShortDesc;

    int width;
    ArrayList<AllHotAppDataBens> allHotAppDataBens;
    ArrayList<AllHotAppDataBens> allHotAppDataBens1;

    OurAppDatabaseAdapter databaseAdapter;
    /**
     * Static, so it outlives the instance; onDestroy clears it only while it still refers to this
     * activity's own view, which leaves a newer instance's reference in place.
     */
    public static RelativeLayout RL_Dialog ;
    ImageView ImgBack;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eighth_design);
        allHotAppDataBens = new ArrayList<>();
        databaseAdapter = new OurAppDatabaseAdapter(this);
        allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotApps());

        Display display = getWindowManager().getDefaultDisplay();
        // Pixel width of the default display; findControls computes every position from it, so it
        // must be set first.
        width = display.getWidth();
        findControls();
    }
    private void findControls() {

        RL_Dialog = findViewById(R.id.RL_Dialog);
        ImgBack = findViewById(R.id.ImgBack);
        LL_MainBack = findViewById(R.id.LL_MainBack);
        ImgLine = findViewById(R.id.ImgLine);
        imgInsBack = findViewById(R.id.imgInsBack);
        imgMoreBack = findViewById(R.id.imgMoreBack);
        LL_MainText = findViewById(R.id.LL_MainText);
        LL_Wave = findViewById(R.id.LL_Wave);
        waveHeader = findViewById(R.id.waveHeader);
        txtAppName = findViewById(R.id.txtAppName);
        txtShortDesc = findViewById(R.id.txtShortDesc);
        Fl_Ins = findViewById(R.id.Fl_Ins);
        FL_More = findViewById(R.id.FL_More);

        // These are absolute offsets in px: at a 1080 px width the text sits at 864 and the wave
        // at 216.
        LL_MainText.setY(width * 80 / 100);
        LL_Wave.setY(width * 20/ 100);

        // A single params object is shared by both buttons, 60% of the width (648 px at 1080 px)
        // and centred horizontally.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width * 60 / 100, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        Fl_Ins.setLayoutParams(layoutParams);
        FL_More.setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams1.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams1.topMargin = width * 20 / 100;
        ImgLine.setLayoutParams(layoutParams1);
        ImgLine.setAdjustViewBounds(true);

        // The two buttons are then offset separately, to 486 px and 680 px at a 1080 px width.
        Fl_Ins.setY(width * 45 / 100);
        FL_More.setY(width * 63 / 100);

        // Mirrors the wave vertically before its two colours are set.
        waveHeader.setScaleY(-1f);
        waveHeader.setStartColor(Color.parseColor("#86C5FE"));
        waveHeader.setCloseColor(Color.parseColor("#DCF0FE"));

        ImgBack.setImageBitmap(CommonArray.getBitmapFromAsset(EighthDesignActivity.this, "d8/21.webp"));
        ImgLine.setImageBitmap(CommonArray.getBitmapFromAsset(EighthDesignActivity.this, "d8/25.webp"));
        LL_MainBack.setImageBitmap(CommonArray.getBitmapFromAsset(EighthDesignActivity.this, "d8/dialog/psd3.webp"));
        imgMoreBack.setImageBitmap(CommonArray.getBitmapFromAsset(EighthDesignActivity.this, "d8/22.webp"));
        imgInsBack.setImageBitmap(CommonArray.getBitmapFromAsset(EighthDesignActivity.this, "d8/22.webp"));

        // Starts the alternation: the end of each animation starts the other one.
        rotation();

        FL_More.setOnClickListener(this);
        Fl_Ins.setOnClickListener(this);

        // Prefers the shared static list, copied, so the shuffle below leaves its order.
        if (CommonArray.allHotAppDataBens.size() != 0) {
            allHotAppDataBens1 = new ArrayList<>();
            allHotAppDataBens1.addAll(CommonArray.allHotAppDataBens);
        } else {
            allHotAppDataBens1 = new ArrayList<>();
            // In this branch the database list itself is shuffled below, not a copy.
            allHotAppDataBens1 = allHotAppDataBens;

        }


        txtShortDesc.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        txtShortDesc.setSelected(true);

        // Shuffling makes entry 0 a random pick; get(0) throws if both sources are empty.
        Collections.shuffle(allHotAppDataBens1);

        txtAppName.setText(allHotAppDataBens1.get(0).getAppName());
        txtShortDesc.setText(allHotAppDataBens1.get(0).getShortDiscription());

    }

    /**
     * Plays d8_anti on ImgLine and calls rotation when it ends, and rotation calls back here in
     * the same way, so the two animations play in turn for as long as they keep completing.
     */
    private void antiRotation() {

        Animation animation = AnimationUtils.loadAnimation(this, R.anim.d8_anti);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                rotation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        ImgLine.startAnimation(animation);
    }

    private void rotation() {

        Animation animation = AnimationUtils.loadAnimation(this, R.anim.d8_rotaion);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }
            @Override
            public void onAnimationEnd(Animation animation) {
               antiRotation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        ImgLine.startAnimation(animation);
    }

    private void SetLayouts() {
        double density = this.getResources().getDisplayMetrics().density;

        Display display = getWindowManager().getDefaultDisplay();
        int width = display.getWidth();
        LinearLayout.LayoutParams layoutParams;
        String TAG;

        if (density >= 4.0) {

            layoutParams = new LinearLayout.LayoutParams(width * 20 / 100, width * 20 / 100);
            layoutParams.topMargin = -(width * 3) / 100;
            layoutParams.gravity = Gravity.CENTER;
            imgAd.setLayoutParams(layoutParams);
            imgAd.setAdjustViewBounds(true);

        } else if (density >= 3.0 && density < 4.0) {

            layoutParams = new LinearLayout.LayoutParams(width * 20 / 100, width * 20 / 100);
            layoutParams.topMargin = -(width * 3) / 100;
            layoutParams.gravity = Gravity.CENTER;
            imgAd.setLayoutParams(layoutParams);
            imgAd.setAdjustViewBounds(true);

        } else if (density >= 2.0) {


        } else if (density >= 1.5 && density < 2.0) {


        } else if (density >= 1.0 && density < 1.5) {
            TAG = "D ";
            Log.e(TAG, "mdpi");
            layoutParams = new LinearLayout.LayoutParams(width * 20 / 100, width * 20 / 100);
            layoutParams.topMargin = -(width * 2) / 100;
            layoutParams.gravity = Gravity.CENTER;
            imgAd.setLayoutParams(layoutParams);
            imgAd.setAdjustViewBounds(true);
        }
    }
    @Override
    protected void onDestroy() {
        // Compares references, so the static field is cleared only if it still holds this
        // activity's view.
        if (RL_Dialog == findViewById(R.id.RL_Dialog)) {
            RL_Dialog = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {

        // Only in "ExitApp" mode does back show the confirm dialog; in any other mode it just
        // finishes. The backdrop is shown first and is hidden again only on the negative choice.
        if (CommonArray.DesignType.equals("ExitApp")) {

            RL_Dialog.setVisibility(View.VISIBLE);
            final EighthDesignDialog dialog1 = new EighthDesignDialog(this);
            dialog1.setCanceledOnTouchOutside(false);
            dialog1.setAnimationEnable(true);

            dialog1.setPositiveListener(new EighthDesignDialog.OnPositiveListener() {
                @Override
                public void onClick(EighthDesignDialog dialog) {
                    dialog.dismiss();
                    // finishAffinity closes this activity and those below it in the same task,
                    // then System.exit ends the process.
                    finishAffinity();
                    System.exit(0);
                }
            });
            dialog1.setNegativeListener(new EighthDesignDialog.OnNegativeListener() {
                @Override
                public void onClick(EighthDesignDialog dialog) {
                    // Hides the backdrop before the dialog and this screen close.
                    RL_Dialog.setVisibility(View.GONE);
                    dialog.dismiss();
                    EighthDesignActivity.this.finish();
                }
            });
            dialog1.show();
        } else {
            finish();
        }
    }
    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.FL_More) {
            final Intent intent = new Intent(this, EightDesignMoreActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);

        } else if (v.getId() == R.id.Fl_Ins) {
            // Acts on the record shown on screen, the first entry after the shuffle.
            CommonArray.UpdateViews updateViews = new CommonArray.UpdateViews(allHotAppDataBens1.get(0).getAId(), allHotAppDataBens1.get(0).getPackageName(), this);
            updateViews.execute();
            CommonArray.getApp(this, allHotAppDataBens1.get(0).getPackageName());
        }
    }
}
