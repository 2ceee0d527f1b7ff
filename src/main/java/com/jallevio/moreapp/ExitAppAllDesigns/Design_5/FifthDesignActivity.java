package com.jallevio.moreapp.ExitAppAllDesigns.Design_5;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.jallevio.moreapp.Beans.AllHotAppDataBens;
import com.jallevio.moreapp.R;
import com.jallevio.moreapp.adapter.D5ApplicationsAdapter;
import com.jallevio.moreapp.adapter.D5MoreAppsAdapter;
import com.jallevio.moreapp.adapter.OurAppDatabaseAdapter;
import com.jallevio.moreapp.utils.CommonArray;

import java.util.ArrayList;

/**
 * Main screen of design 5: a row of application cards (D5ApplicationsAdapter, icons from
 * "d5/icons"), four menu tiles that open FifthDetailActivity, and a row of more-apps cards
 * (D5MoreAppsAdapter, images from "d5/screens"). Back in "ExitApp" mode raises FifthDesignDialog.
 */
public class FifthDesignActivity extends AppCompatActivity implements View.OnClickListener {
    RecyclerView recyclerView_apps, recyclerView_more;
    /**
     * Static, so each new instance overwrites it in findControls(). FifthDesignDialog hides the
     * overlay of the most recently created screen when it is dismissed.
     */
    public static RelativeLayout RL_Dialog;
    ArrayList<AllHotAppDataBens> allHotAppDataBens;
    OurAppDatabaseAdapter databaseAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fifth_design);
        allHotAppDataBens = new ArrayList<>();
        databaseAdapter = new OurAppDatabaseAdapter(this);
        allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotApps());
        findControls();
    }

    private void findControls() {
        RL_Dialog = (RelativeLayout) findViewById(R.id.RL_Dialog);
        recyclerView_apps = (RecyclerView) findViewById(R.id.recyclerView_apps);
        recyclerView_more = (RecyclerView) findViewById(R.id.recyclerView_more);

        findViewById(R.id.LL_Top10).setOnClickListener(this);
        findViewById(R.id.LL_Trending).setOnClickListener(this);
        findViewById(R.id.LL_NewRelease).setOnClickListener(this);
        findViewById(R.id.LL_HotApps).setOnClickListener(this);

        ArrayList<String> icons = CommonArray.GetArrayFromAssets(this, "d5/icons");
        recyclerView_apps.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerView_apps.setAdapter(new D5ApplicationsAdapter(icons, rowsFor(icons, allHotAppDataBens), this));
        recyclerView_apps.setHasFixedSize(true);

        ArrayList<String> screens = CommonArray.GetArrayFromAssets(this, "d5/screens");
        ArrayList<AllHotAppDataBens> randomApps = new ArrayList<>(databaseAdapter.getAllDataWithHotAppsRandom());
        recyclerView_more.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerView_more.setAdapter(new D5MoreAppsAdapter(screens, rowsFor(screens, randomApps), this));
        recyclerView_more.setHasFixedSize(true);
    }

    /**
     * The adapters make one card per image and read the apps at the same position, so with more
     * images than apps the apps are repeated through getAssestImageArray.
     */
    private ArrayList<AllHotAppDataBens> rowsFor(ArrayList<String> images, ArrayList<AllHotAppDataBens> apps) {
        if (images.size() > apps.size()) {
            return CommonArray.getAssestImageArray(images, apps);
        }
        return apps;
    }

    @Override
    protected void onDestroy() {
        if (RL_Dialog == findViewById(R.id.RL_Dialog)) {
            RL_Dialog = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Only the "ExitApp" design type asks before leaving; any other value closes this screen
        // at once.
        if (CommonArray.DesignType.equals("ExitApp")) {
            RL_Dialog.setVisibility(View.VISIBLE);
            final FifthDesignDialog dialog = new FifthDesignDialog(FifthDesignActivity.this);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setAnimationEnable(true);
            dialog.setPositiveListener(new FifthDesignDialog.OnPositiveListener() {
                @Override
                public void onClick(FifthDesignDialog dialog) {
                    dialog.dismiss();
                    finishAffinity();
                    System.exit(0);
                }
            });
            dialog.setNegativeListener(new FifthDesignDialog.OnNegativeListener() {
                @Override
                public void onClick(FifthDesignDialog dialog) {
                    RL_Dialog.setVisibility(View.GONE);
                    dialog.dismiss();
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
        // Library R.id values are not constants, so an if chain is used instead of a switch.
        // FifthDetailActivity reads the label: "Top 10" and "New Release" show an icon grid, the
        // others a card grid.
        int id = v.getId();
        if (id == R.id.LL_Top10) {
            openDetail("Top 10");
        } else if (id == R.id.LL_Trending) {
            openDetail("Trending");
        } else if (id == R.id.LL_NewRelease) {
            openDetail("New Release");
        } else if (id == R.id.LL_HotApps) {
            openDetail("Hot Apps");
        }
    }

    private void openDetail(String menu) {
        CommonArray.D2BottomMenu = menu;
        startActivity(new Intent(FifthDesignActivity.this, FifthDetailActivity.class));
        overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
    }
}
