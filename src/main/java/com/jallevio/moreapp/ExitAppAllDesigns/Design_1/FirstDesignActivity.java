/*
 * Fills a screen with five promoted apps: entry 0 goes to the centre name, description and image,
 * entries 1 to 4 to the four tiles. The list is copied from CommonArray.allHotAppDataBens or read
 * from the database and shuffled in onCreate, then padded in findControls, so findControls must
 * run after the list is built. A tap on the centre image or a tile adds one to that app's stored
 * view count, starts a CommonArray.UpdateViews task and passes the package name to
 * CommonArray.getApp, while the top image opens FirstDetailActivity. Back either shows a
 * FirstDesignDialog or finishes, depending on CommonArray.DesignType.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_1;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallevio.moreapp.Beans.AllHotAppDataBens;
import com.jallevio.moreapp.R;
import com.jallevio.moreapp.adapter.OurAppDatabaseAdapter;
import com.skyfishjy.library.RippleBackground;
import com.jallevio.moreapp.utils.CommonArray;

import java.util.ArrayList;
import java.util.Collections;

public class FirstDesignActivity extends AppCompatActivity implements View.OnClickListener{
    ImageView ImgBack,centerImage,imgAppIcon1,imgAppIcon2,imgAppIcon3,imgAppIcon4;
    LinearLayout LL_Ad1,LL_Ad2,LL_Ad3,LL_Ad4;
    TextView txtAppName1,txtAppName2,txtAppName3,txtAppName4;
    TextView txtAppName, txtShortDesc;
    /**
     * Rebuilt on each onCreate; its index order ties the texts set in findControls to the click
     * branches in onClick, so both must change together.
     */
    ArrayList<AllHotAppDataBens> allHotAppDataBens;
    OurAppDatabaseAdapter databaseAdapter;
    int width;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first_design);

        allHotAppDataBens=new ArrayList<AllHotAppDataBens>();

        databaseAdapter=new OurAppDatabaseAdapter(this);
        // With five or more shared entries, a copy of the shared list is used, so the shuffle
        // below leaves the order of CommonArray.allHotAppDataBens.
        if(CommonArray.allHotAppDataBens.size()<5){
            // The database list is taken whenever the shared list has fewer than five entries,
            // even if the database list is also short; the padding in findControls covers that
            // case.
            allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotApps());
        }else {
            allHotAppDataBens.addAll(CommonArray.allHotAppDataBens);
        }

        // Shuffling here, before any view reads the list, puts a different set of apps in the
        // centre and tiles each time the activity is created.
        Collections.shuffle(allHotAppDataBens);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setTitle("");
        toolbar.setSubtitle("");

        RippleBackground rippleBackground=findViewById(R.id.content);
        rippleBackground.startRippleAnimation();

       // findControls reads allHotAppDataBens, so it has to stay after the list is filled and
       // shuffled above.
       findControls();

    }

    private void findControls() {
        ImgBack=findViewById(R.id.ImgBack);
        centerImage=findViewById(R.id.centerImage);

        LL_Ad1=findViewById(R.id.LL_Ad1);
        LL_Ad2=findViewById(R.id.LL_Ad2);
        LL_Ad3=findViewById(R.id.LL_Ad3);
        LL_Ad4=findViewById(R.id.LL_Ad4);

        txtAppName1=findViewById(R.id.txtAppName1);
        txtAppName2=findViewById(R.id.txtAppName2);
        txtAppName3=findViewById(R.id.txtAppName3);
        txtAppName4=findViewById(R.id.txtAppName4);

        txtAppName=findViewById(R.id.txtAppName);
        txtShortDesc=findViewById(R.id.txtShortDesc);

        imgAppIcon1=findViewById(R.id.imgAppIcon1);
        imgAppIcon2=findViewById(R.id.imgAppIcon2);
        imgAppIcon3=findViewById(R.id.imgAppIcon3);
        imgAppIcon4=findViewById(R.id.imgAppIcon4);

        ImgBack.setOnClickListener(this);
        centerImage.setOnClickListener(this);

        Display display = getWindowManager().getDefaultDisplay();

        width= display.getWidth();

        // A square at half the screen width, e.g. a 1080 px wide screen gives 1080*50/100 = 540 px
        // on each side.
        centerImage.setLayoutParams(new FrameLayout.LayoutParams(width*50/100,width*50/100));
        centerImage.setAdjustViewBounds(true);

        ImgBack.setImageBitmap(CommonArray.getBitmapFromAsset(FirstDesignActivity.this,"d1/21.webp"));
        centerImage.setImageBitmap(CommonArray.getBitmapFromAsset(FirstDesignActivity.this,"d1/30.webp"));

        // The tile icons are fixed assets, not images from the list, so only the names below
        // change with the shuffled entries.
        imgAppIcon1.setImageBitmap(CommonArray.getBitmapFromAsset(FirstDesignActivity.this,"d1/24.webp"));
        imgAppIcon2.setImageBitmap(CommonArray.getBitmapFromAsset(FirstDesignActivity.this,"d1/25.webp"));
        imgAppIcon3.setImageBitmap(CommonArray.getBitmapFromAsset(FirstDesignActivity.this,"d1/26.webp"));
        imgAppIcon4.setImageBitmap(CommonArray.getBitmapFromAsset(FirstDesignActivity.this,"d1/27.webp"));

        txtShortDesc.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        txtAppName.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // A marquee only scrolls while its TextView is selected, hence setSelected(true) on both
        // views set to MARQUEE.
        txtAppName.setSelected(true);
        txtShortDesc.setSelected(true);

        // Short lists are padded to the 5 entries read below.
        if(allHotAppDataBens.size()<5){
            allHotAppDataBens=CommonArray.getAssestImageArray(5,allHotAppDataBens);
        }

        txtAppName.setText(allHotAppDataBens.get(0).getAppName());
        txtShortDesc.setText(allHotAppDataBens.get(0).getShortDiscription());

        txtAppName1.setText(allHotAppDataBens.get(1).getAppName());
        txtAppName2.setText(allHotAppDataBens.get(2).getAppName());
        txtAppName3.setText(allHotAppDataBens.get(3).getAppName());
        txtAppName4.setText(allHotAppDataBens.get(4).getAppName());

        LL_Ad1.setOnClickListener(this);
        LL_Ad2.setOnClickListener(this);
        LL_Ad3.setOnClickListener(this);
        LL_Ad4.setOnClickListener(this);
        centerImage.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id=v.getId();
        if(id==R.id.ImgBack){
            Intent MIntent= new Intent(FirstDesignActivity.this, FirstDetailActivity.class);
            startActivity(MIntent);
            overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
        }else if (id==R.id.centerImage) {
            // The local count is read as an int and written back as text, e.g. a stored 3 becomes
            // "4"; index 0 matches txtAppName and txtShortDesc set in findControls.
            int count = databaseAdapter.getView(allHotAppDataBens.get(0).getAId());
            databaseAdapter.updateViewStatus(allHotAppDataBens.get(0).getAId(), (count + 1) + "");
            new CommonArray.UpdateViews(allHotAppDataBens.get(0).getAId(), allHotAppDataBens.get(0).getPackageName(), this).execute();
            CommonArray.getApp(this, allHotAppDataBens.get(0).getPackageName());
        }else if (id==R.id.LL_Ad1) {
            // Index 1 belongs to LL_Ad1 and txtAppName1; each later tile branch shifts the index
            // by one, up to 4 for LL_Ad4.
            int count = databaseAdapter.getView(allHotAppDataBens.get(1).getAId());
            databaseAdapter.updateViewStatus(allHotAppDataBens.get(1).getAId(), (count + 1) + "");
            new CommonArray.UpdateViews(allHotAppDataBens.get(1).getAId(), allHotAppDataBens.get(1).getPackageName(), this).execute();
            CommonArray.getApp(this, allHotAppDataBens.get(1).getPackageName());
        } else if (id==R.id.LL_Ad2) {
            int count = databaseAdapter.getView(allHotAppDataBens.get(2).getAId());
            databaseAdapter.updateViewStatus(allHotAppDataBens.get(2).getAId(), (count + 1) + "");
            new CommonArray.UpdateViews(allHotAppDataBens.get(2).getAId(), allHotAppDataBens.get(2).getPackageName(), this).execute();
            CommonArray.getApp(this, allHotAppDataBens.get(2).getPackageName());
        } else if (id==R.id.LL_Ad3) {
            int count = databaseAdapter.getView(allHotAppDataBens.get(3).getAId());
            databaseAdapter.updateViewStatus(allHotAppDataBens.get(3).getAId(), (count + 1) + "");
            new CommonArray.UpdateViews(allHotAppDataBens.get(3).getAId(), allHotAppDataBens.get(3).getPackageName(), this).execute();
            CommonArray.getApp(this, allHotAppDataBens.get(3).getPackageName());
        } else if (id==R.id.LL_Ad4) {
            int count = databaseAdapter.getView(allHotAppDataBens.get(4).getAId());
            databaseAdapter.updateViewStatus(allHotAppDataBens.get(4).getAId(), (count + 1) + "");
            new CommonArray.UpdateViews(allHotAppDataBens.get(4).getAId(), allHotAppDataBens.get(4).getPackageName(), this).execute();
            CommonArray.getApp(this, allHotAppDataBens.get(4).getPackageName());
        }
    }

    @Override
    public void onBackPressed() {
        // Only "ExitApp" asks for confirmation; any other value closes this screen at once.
        if (CommonArray.DesignType.equals("ExitApp")) {
            final FirstDesignDialog dialog = new FirstDesignDialog(FirstDesignActivity.this);

            dialog.setCanceledOnTouchOutside(false);

            dialog.setAnimationEnable(true);

            dialog.setPositiveListener(new FirstDesignDialog.OnPositiveListener() {
                @Override
                public void onClick(FirstDesignDialog dialog) {
                    dialog.dismiss();

                    // finishAffinity closes this task's activities and System.exit(0) then ends
                    // the process, so nothing after this listener runs.
                    finishAffinity();
                    System.exit(0);
                }
            });

            dialog.setNegativeListener(new FirstDesignDialog.OnNegativeListener() {
                @Override
                public void onClick(FirstDesignDialog dialog) {
                    // Declining closes only this activity; the other activities of the task stay
                    // open.
                    dialog.dismiss();
                    finish();
                }
            });

            dialog.show();
        } else {
            finish();
        }
    }
}
