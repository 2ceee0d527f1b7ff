/*
 * Lists promoted apps in a vertical list under a toolbar titled with the chosen bottom-menu name.
 * onCreate picks a database query by that name, shuffles the results and sets up the toolbar with
 * a back arrow, then findControls hands the list to D2DetailAdapter.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_2;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.jallevio.moreapp.Beans.AllHotAppDataBens;
import com.jallevio.moreapp.R;
import com.jallevio.moreapp.adapter.D2DetailAdapter;
import com.jallevio.moreapp.adapter.OurAppDatabaseAdapter;
import com.jallevio.moreapp.utils.CommonArray;

import java.util.ArrayList;
import java.util.Collections;

public class SecondDetailActivity extends AppCompatActivity {
    ArrayList<AllHotAppDataBens> allHotAppDataBens;
    RecyclerView recyclerView_cat;
    OurAppDatabaseAdapter databaseAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second_detail);
        allHotAppDataBens = new ArrayList<>();
        databaseAdapter = new OurAppDatabaseAdapter(SecondDetailActivity.this);
        // CommonArray.D2BottomMenu must be non-null before launch because equals is called on it.
        // "Top 10" loads Random10, "New Release" loads Random35, "Trending" loads Random20, and
        // any other value loads Random50.
        if (CommonArray.D2BottomMenu.equals("Top 10")) {
            allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotAppsRandom10());
        } else if (CommonArray.D2BottomMenu.equals("New Release")) {
            allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotAppsRandom35());
        } else if (CommonArray.D2BottomMenu.equals("Trending")) {
            allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotAppsRandom20());
        } else {
            allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotAppsRandom50());
        }
        // The list is shuffled before the adapter is built, so the rows appear in random order.
        Collections.shuffle(allHotAppDataBens);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        TextView txtTitle = (TextView) findViewById(R.id.txtTitle);
        // The custom title view shows the menu name, while the toolbar's own title and subtitle
        // are cleared.
        txtTitle.setText(CommonArray.D2BottomMenu);
        toolbar.setSubtitle("");
        toolbar.setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The list is already filled here, so the adapter is created over the loaded entries.
        findControls();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toolbar's back arrow acts like the system back key.
                onBackPressed();
            }
        });
    }

    private void findControls() {
        recyclerView_cat = (RecyclerView) findViewById(R.id.recyclerView_cat);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(SecondDetailActivity.this, LinearLayoutManager.VERTICAL, false);
        recyclerView_cat.setLayoutManager(linearLayoutManager);
        D2DetailAdapter moreAppBannerAdapter = new D2DetailAdapter(allHotAppDataBens, SecondDetailActivity.this);
        recyclerView_cat.setAdapter(moreAppBannerAdapter);
    }
}
