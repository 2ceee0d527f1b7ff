/*
 * Lists every entry from the database's getAllDataWithHotApps as a vertical scrolling list of rows
 * with a name and short description, under a toolbar whose back arrow calls onBackPressed. Unlike
 * the main screen, it always reads the database and never the shared CommonArray list, and it
 * keeps the database order with no shuffle. The list is filled in onCreate before findControls
 * passes the same reference to the inner D6DetailAdapter. A tap on a row calls
 * CommonArray.UpdateViews and CommonArray.getApp with that row's id and package name.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_12;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallevio.moreapp.Beans.AllHotAppDataBens;
import com.jallevio.moreapp.R;
import com.jallevio.moreapp.adapter.OurAppDatabaseAdapter;
import com.jallevio.moreapp.utils.CommonArray;

import java.util.ArrayList;

public class TwelfthDesignDetailActivity extends AppCompatActivity {
    ArrayList<AllHotAppDataBens> allHotAppDataBens ;
    OurAppDatabaseAdapter databaseAdapter;
    RecyclerView recyclerView_cat;
    LinearLayout LL_MainBack;
    int width;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_twelfth_design_detail);

        allHotAppDataBens=new ArrayList<>();
        databaseAdapter=new OurAppDatabaseAdapter(this);

        // Loaded before findControls so the adapter starts with all rows; an empty result shows an
        // empty list.
        allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotApps());

        Display display = getWindowManager().getDefaultDisplay();
        width = display.getWidth();

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The built-in title is turned off and cleared below, so the toolbar shows no title text
        // of its own.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setSubtitle("");
        toolbar.setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        findControls();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void findControls() {
        recyclerView_cat = (RecyclerView) findViewById(R.id.recyclerView_cat);
        LL_MainBack=(LinearLayout) findViewById(R.id.LL_MainBack);
        ImageView ImgBack=(ImageView) findViewById(R.id.ImgBack);
        // Background bitmap decoded from the assets folder.
        ImgBack.setImageBitmap(CommonArray.getBitmapFromAsset(this,"d12/3.webp"));

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView_cat.setLayoutManager(linearLayoutManager);

        D6DetailAdapter moreAppBannerAdapter = new D6DetailAdapter(allHotAppDataBens, this);
        recyclerView_cat.setAdapter(moreAppBannerAdapter);
    }

    public class D6DetailAdapter extends RecyclerView.Adapter<D6DetailAdapter.MyViewHolder> {

        ArrayList<AllHotAppDataBens> arrayList;
        Context context;

        public D6DetailAdapter(ArrayList<AllHotAppDataBens> horizontalList, Context context) {
            this.arrayList = horizontalList;
            this.context = context;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.d12_detail_adapter, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {

            try {
                // The description scrolls as a marquee only while selected, so both calls are made
                // on every bind.
                holder.txtAppDesc.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                holder.txtAppDesc.setSelected(true);
                holder.txtAppName.setText(arrayList.get(position).getAppName());
                holder.txtAppDesc.setText(arrayList.get(position).getShortDiscription());

                // The listener reads the position captured at bind time.
                holder.LL_Main.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new CommonArray.UpdateViews(arrayList.get(position).getAId(),
                                arrayList.get(position).getPackageName(),
                                context).execute();
                        CommonArray.getApp(context, arrayList.get(position).getPackageName());
                    }
                });

            } catch (Exception E) {
                // Binding errors are only printed, so the row keeps any text left from an earlier
                // bind.
                E.printStackTrace();
            }

        }

        @Override
        public int getItemCount() {

            return arrayList.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {

            TextView txtAppName,txtAppDesc,imgAppInstall;
            LinearLayout LL_Main;

            public MyViewHolder(View view) {
                super(view);
                imgAppInstall=view.findViewById(R.id.imgAppInstall);
                txtAppName = view.findViewById(R.id.txtAppName);
                txtAppDesc = view.findViewById(R.id.txtAppDesc);
                LL_Main = view.findViewById(R.id.LL_Main);
            }
        }
    }
}
