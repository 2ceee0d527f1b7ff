/*
 * Shows one hot-app entry at a time from the list read through OurAppDatabaseAdapter. The next and
 * previous arrows move the index pos, and the name and description texts slide out and back in.
 * The install image starts a CommonArray.UpdateViews task for the current entry and passes its
 * package name to CommonArray.getApp, and the more-apps image opens
 * ThirteenthDesignDetailActivity. Sizes of the arrows, buttons and install frame are set per
 * density bucket as percentages of the display width. On back, when CommonArray.DesignType is
 * "ExitApp", the static RL_Dialog overlay appears behind a ThirteenthDesignDialog, which either
 * ends the task or finishes only this activity.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_13;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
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
import android.widget.Toast;

import com.jallevio.moreapp.Beans.AllHotAppDataBens;
import com.jallevio.moreapp.R;
import com.jallevio.moreapp.adapter.OurAppDatabaseAdapter;
import com.jallevio.moreapp.utils.CommonArray;

import java.util.ArrayList;

public class ThirteenthDesignActivity extends AppCompatActivity implements View.OnClickListener {

    ImageView imgNext, imgPrev, imgMain, imgTopMain, imgMoreApp, imgInstall;
    TextView txtAppName, txtShortDesc;
    /**
     * Display width in pixels; SetLayouts derives every margin and size from it.
     */
    int width;
    /**
     * Static so other classes can reach the overlay without an instance. It points at the view of
     * the most recently created activity until that activity is destroyed.
     */
    public static RelativeLayout RL_Dialog;
    /**
     * Filled once in onCreate; pos indexes into it, and the checks in onClick keep pos within 0 to
     * size-1.
     */
    ArrayList<AllHotAppDataBens> allHotAppDataBens;
    OurAppDatabaseAdapter databaseAdapter;
    FrameLayout Fl_Install;
    /**
     * Index of the entry on screen; it starts at the first record.
     */
    int pos = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_design_thirteenth);
        allHotAppDataBens = new ArrayList<>();
        databaseAdapter = new OurAppDatabaseAdapter(ThirteenthDesignActivity.this);
        // The list must be loaded before findControls, which reads entry pos straight away; an
        // empty list makes get(0) throw IndexOutOfBoundsException.
        allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotApps());
        Display display = getWindowManager().getDefaultDisplay();
        // Read before findControls, because SetLayouts, called from it, uses width.
        width = display.getWidth();
        findControls();
    }

    private void findControls() {
        RL_Dialog = (RelativeLayout) findViewById(R.id.RL_Dialog);
        imgNext = (ImageView) findViewById(R.id.imgNext);
        imgMain = (ImageView) findViewById(R.id.imgMain);
        imgPrev = (ImageView) findViewById(R.id.imgPrev);
        imgTopMain = (ImageView) findViewById(R.id.imgTopMain);
        imgMoreApp = (ImageView) findViewById(R.id.imgMoreApp);
        imgInstall = (ImageView) findViewById(R.id.imgInstall);
        Fl_Install = (FrameLayout) findViewById(R.id.Fl_Install);
        txtAppName = (TextView) findViewById(R.id.txtAppName);
        txtShortDesc = (TextView) findViewById(R.id.txtShortDesc);

        // Runs after all the lookups, since it replaces layout params on the views found above.
        SetLayouts();

        imgNext.setImageBitmap(CommonArray.getBitmapFromAsset(this, "d13/1.webp"));
        imgPrev.setImageBitmap(CommonArray.getBitmapFromAsset(this, "d13/2.webp"));
        imgMain.setImageBitmap(CommonArray.getBitmapFromAsset(this, "d13/6.webp"));
        imgTopMain.setImageBitmap(CommonArray.getBitmapFromAsset(this, "d13/3.webp"));
        imgInstall.setImageBitmap(CommonArray.getBitmapFromAsset(this, "d13/4.webp"));
        imgMoreApp.setImageBitmap(CommonArray.getBitmapFromAsset(this, "d13/5.webp"));

        imgInstall.setOnClickListener(this);
        imgMoreApp.setOnClickListener(this);
        imgPrev.setOnClickListener(this);
        imgNext.setOnClickListener(this);
        txtAppName.setText(allHotAppDataBens.get(pos).getAppName());
        txtShortDesc.setText(allHotAppDataBens.get(pos).getShortDiscription());
    }

    /**
     * The branches differ. From 3.0 upward, all four groups are set, including imgMain at full
     * width and centred. From 2.0 to below 3.0, only the install frame margin is set. From 1.5 to
     * below 2.0, the arrow heights are added. From 1.0 to below 1.5, the install and more-app
     * widths are also set, but imgMain is left alone. Below 1.0, nothing changes from the XML. For
     * a width of 1080: top margin 108 px, arrow height 194 px (19440/100), button width 540 px.
     */
    private void SetLayouts() {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        Float density = displayMetrics.density;

        if (density >= 4.0) {
            Log.e("D ", "xxxhdpi");
            LinearLayout.LayoutParams LLparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // The new params object replaces the one from XML, so only this top margin and
            // wrap-content sizes apply to Fl_Install.
            LLparams.topMargin = width * 10 / 100;
            Fl_Install.setLayoutParams(LLparams);

            LinearLayout.LayoutParams LLparams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 18 / 100);
            LLparams2.gravity = Gravity.CENTER;
            // imgPrev and imgNext share one params object, so a later change to it affects both
            // arrows.
            imgPrev.setLayoutParams(LLparams2);
            imgNext.setLayoutParams(LLparams2);

            FrameLayout.LayoutParams frmLLparams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            frmLLparams.gravity = Gravity.CENTER;
            // imgMain fills its FrameLayout's width and is centred; only the two highest density
            // branches do this.
            imgMain.setLayoutParams(frmLLparams);


            FrameLayout.LayoutParams framelayout = new FrameLayout.LayoutParams(width * 50 / 100, FrameLayout.LayoutParams.WRAP_CONTENT);
            // imgInstall and imgMoreApp share one params object, each half the display width.
            imgInstall.setLayoutParams(framelayout);
            imgMoreApp.setLayoutParams(framelayout);

        } else if (density >= 3.0 && density < 4.0) {
            Log.e("D ", "xxhdpi");
            LinearLayout.LayoutParams LLparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            LLparams.topMargin = width * 10 / 100;
            Fl_Install.setLayoutParams(LLparams);

            LinearLayout.LayoutParams LLparams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 18 / 100);
            LLparams2.gravity = Gravity.CENTER;
            imgPrev.setLayoutParams(LLparams2);
            imgNext.setLayoutParams(LLparams2);

            FrameLayout.LayoutParams frmLLparams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            frmLLparams.gravity = Gravity.CENTER;
            imgMain.setLayoutParams(frmLLparams);


            FrameLayout.LayoutParams framelayout = new FrameLayout.LayoutParams(width * 50 / 100, FrameLayout.LayoutParams.WRAP_CONTENT);
            imgInstall.setLayoutParams(framelayout);
            imgMoreApp.setLayoutParams(framelayout);

        } else if (density >= 2.0) {
            Log.e("D ", "xhdpi");
            LinearLayout.LayoutParams LLparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            LLparams.topMargin = width * 10 / 100;
            Fl_Install.setLayoutParams(LLparams);
        } else if (density >= 1.5 && density < 2.0) {
            Log.e("D ", "hdpi");
            LinearLayout.LayoutParams LLparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            LLparams.topMargin = width * 10 / 100;
            Fl_Install.setLayoutParams(LLparams);

            LinearLayout.LayoutParams LLparams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 18 / 100);
            LLparams2.gravity = Gravity.CENTER;
            imgPrev.setLayoutParams(LLparams2);
            imgNext.setLayoutParams(LLparams2);
        } else if (density >= 1.0 && density < 1.5) {
            Log.e("D ", "mdpi");
            LinearLayout.LayoutParams LLparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            LLparams.topMargin = width * 10 / 100;
            Fl_Install.setLayoutParams(LLparams);

            LinearLayout.LayoutParams LLparams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 18 / 100);
            LLparams2.gravity = Gravity.CENTER;
            imgPrev.setLayoutParams(LLparams2);
            imgNext.setLayoutParams(LLparams2);

            FrameLayout.LayoutParams framelayout = new FrameLayout.LayoutParams(width * 50 / 100, FrameLayout.LayoutParams.WRAP_CONTENT);
            imgInstall.setLayoutParams(framelayout);
            imgMoreApp.setLayoutParams(framelayout);
        }

    }

    @Override
    protected void onDestroy() {
        // Clears the static only when it still refers to this activity's overlay, so destroying an
        // older instance does not null a newer one's view and a destroyed view is not kept.
        if (RL_Dialog == findViewById(R.id.RL_Dialog)) {
            RL_Dialog = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Any other DesignType closes the activity without asking.
        if (CommonArray.DesignType.equals("ExitApp")) {
            // The overlay is made visible behind the dialog; the negative handler hides it again.
            RL_Dialog.setVisibility(View.VISIBLE);

            final ThirteenthDesignDialog dialog1 = new ThirteenthDesignDialog(ThirteenthDesignActivity.this);
            // Touches outside the window do not close it, so the user has to pick a button.
            dialog1.setCanceledOnTouchOutside(false);
            dialog1.setAnimationEnable(true);
            dialog1.setPositiveListener(new ThirteenthDesignDialog.OnPositiveListener() {
                @Override
                public void onClick(ThirteenthDesignDialog dialog) {
                    dialog.dismiss();
                    // finishAffinity finishes this activity and those below it in the task with
                    // the same affinity, then System.exit(0) ends the process.
                    ThirteenthDesignActivity.this.finishAffinity();
                    System.exit(0);
                }
            });
            dialog1.setNegativeListener(new ThirteenthDesignDialog.OnNegativeListener() {
                @Override
                public void onClick(ThirteenthDesignDialog dialog) {
                    // Hides the overlay before dismissing, then finishes only this screen rather
                    // than the whole task.
                    RL_Dialog.setVisibility(View.GONE);
                    dialog.dismiss();
                    ThirteenthDesignActivity.this.finish();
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
        if (id == R.id.imgMoreApp) {
            Intent in = new Intent(ThirteenthDesignActivity.this, ThirteenthDesignDetailActivity.class);
            startActivity(in);
            overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
        } else if (id == R.id.imgNext) {
            // Moves forward only while pos is below the last index; with 3 entries and pos 2, the
            // toast shows instead.
            if (allHotAppDataBens.size() - 1 != pos) {
                pos++;
                // The texts are replaced right after the slide-out starts, so the new record's
                // text is what slides out and back in.
                LeftOutAnim(txtAppName, txtShortDesc);
                txtAppName.setText(allHotAppDataBens.get(pos).getAppName());
                txtShortDesc.setText(allHotAppDataBens.get(pos).getShortDiscription());
            } else {
                Toast.makeText(ThirteenthDesignActivity.this, "No More Record.", Toast.LENGTH_SHORT).show();
            }
        } else if (id == R.id.imgPrev) {
            // pos 0 is the lower bound; pressing previous there only shows a toast.
            if (pos != 0) {
                pos--;
                RightOutAnim(txtAppName, txtShortDesc);
                txtAppName.setText(allHotAppDataBens.get(pos).getAppName());
                txtShortDesc.setText(allHotAppDataBens.get(pos).getShortDiscription());
            } else {
                Toast.makeText(ThirteenthDesignActivity.this, "No Previous Record.", Toast.LENGTH_SHORT).show();
            }
        } else if (id == R.id.imgInstall) {
            // The UpdateViews task and getApp both use the entry at the current pos: its id and
            // package name for the task, and the package name alone for getApp.
            new CommonArray.UpdateViews(allHotAppDataBens.get(pos).getAId(), allHotAppDataBens.get(pos).getPackageName(), ThirteenthDesignActivity.this).execute();
            CommonArray.getApp(ThirteenthDesignActivity.this, allHotAppDataBens.get(pos).getPackageName());
        }
    }

    /**
     * The parameters shadow the text fields, and onClick passes those same fields. One Animation
     * instance plays activity_left_out on both views, and its end listener chains RightInAnim so
     * the text returns from the other side.
     */
    private void LeftOutAnim(final View txtAppName, final View txtShortDesc) {
        Animation animationright = AnimationUtils.loadAnimation(ThirteenthDesignActivity.this, R.anim.activity_left_out);
        animationright.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                RightInAnim(txtAppName, txtShortDesc);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        txtAppName.startAnimation(animationright);
        txtShortDesc.startAnimation(animationright);
    }

    /**
     * Last step of the forward chain; its listener does nothing, so the views rest where
     * activity_right_in leaves them.
     */
    private void RightInAnim(View txtAppName, View txtShortDesc) {
        Animation animationright = AnimationUtils.loadAnimation(ThirteenthDesignActivity.this, R.anim.activity_right_in);
        animationright.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        txtAppName.startAnimation(animationright);
        txtShortDesc.startAnimation(animationright);
    }

    /**
     * Backward counterpart of LeftOutAnim: it plays exit_right_out on both views, then starts
     * LeftInAnim when that ends.
     */
    private void RightOutAnim(final View txtAppName, final View txtShortDesc) {
        Animation animationleft = AnimationUtils.loadAnimation(ThirteenthDesignActivity.this, R.anim.exit_right_out);
        animationleft.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                LeftInAnim(txtAppName, txtShortDesc);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        txtAppName.startAnimation(animationleft);
        txtShortDesc.startAnimation(animationleft);
    }

    /**
     * Last step of the backward chain, playing exit_left_in with no further action when it ends.
     */
    private void LeftInAnim(View txtAppName, View txtShortDesc) {
        Animation animationleft = AnimationUtils.loadAnimation(ThirteenthDesignActivity.this, R.anim.exit_left_in);
        animationleft.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        txtAppName.startAnimation(animationleft);
        txtShortDesc.startAnimation(animationleft);
    }
}
