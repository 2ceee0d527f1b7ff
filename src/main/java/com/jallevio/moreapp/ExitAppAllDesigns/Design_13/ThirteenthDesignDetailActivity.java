/*
 * Shows a vertically scrolling list of app entries read from the local database, each row with an
 * icon, a name and a scrolling description. onCreate fills the list before findControls builds the
 * adapter, and the adapter keeps a reference to that same list and reads it on every bind. Tapping
 * a row starts the CommonArray.UpdateViews task with the entry's id and package name, then passes
 * the package name to CommonArray.getApp.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_13;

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

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jallevio.moreapp.Beans.AllHotAppDataBens;
import com.jallevio.moreapp.R;
import com.jallevio.moreapp.adapter.OurAppDatabaseAdapter;
import com.jallevio.moreapp.utils.CommonArray;

import java.util.ArrayList;

public class ThirteenthDesignDetailActivity extends AppCompatActivity {

    RecyclerView recyclerView_cat;

    /**
     * Rows shown by the adapter; filled once in onCreate and shared with D6DetailAdapter by
     * reference, not copied.
     */
    ArrayList<AllHotAppDataBens> allHotAppDataBens;
    OurAppDatabaseAdapter databaseAdapter;
    int width;
    LinearLayout LL_MainBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_therteenth_design_detail);

        allHotAppDataBens=new ArrayList<AllHotAppDataBens>();
        databaseAdapter=new OurAppDatabaseAdapter(this);
        // This must run before findControls so the adapter is built over a filled list; if the
        // query returns no rows, the list simply shows nothing.
        allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotApps());

        Display display = getWindowManager().getDefaultDisplay();
        width = display.getWidth();
        Toolbar toolbar = findViewById(R.id.toolbar);

        // The toolbar becomes the action bar with no title text and only the up arrow; its
        // navigation click below is routed to onBackPressed so it behaves like the system back
        // key.
        setSupportActionBar(toolbar);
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

    private void findControls(){
        recyclerView_cat = findViewById(R.id.recyclerView_cat);
        LL_MainBack = findViewById(R.id.LL_MainBack);




        ImageView ImgBack = findViewById(R.id.ImgBack);


        // Despite the variable name, this list scrolls vertically and is not reversed.
        LinearLayoutManager horizontalLayoutManagaer3
                = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView_cat.setLayoutManager(horizontalLayoutManagaer3);

        // The activity is passed as the context that Glide and the row click actions use.
        D6DetailAdapter moreAppBannerAdapter=new D6DetailAdapter(allHotAppDataBens,ThirteenthDesignDetailActivity.this);
        recyclerView_cat.setAdapter(moreAppBannerAdapter);



    }

    /**
     * Binds AllHotAppDataBens rows into d13_detail_adapter items; the item count follows the size
     * of the list passed in.
     */
    public class D6DetailAdapter extends RecyclerView.Adapter<D6DetailAdapter.MyViewHolder> {
        Context context;
        ArrayList<AllHotAppDataBens> arrayList;

        public D6DetailAdapter(ArrayList<AllHotAppDataBens> list, Context context) {
            this.arrayList = list;
            this.context = context;


        }




        /**
         * Holds the row's views, looked up once per inflated item, so binding doesn't search the
         * hierarchy again.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView imgAppIcon;
            TextView imgAppInstall, txtAppName,txtAppDesc;
            LinearLayout LL_Main;

            public MyViewHolder(View view) {
                super(view);
                imgAppIcon = view.findViewById(R.id.imgAppIcon);
                imgAppInstall = view.findViewById(R.id.imgAppInstall);
                txtAppName = view.findViewById(R.id.txtAppName);
                txtAppDesc = view.findViewById(R.id.txtAppDesc);
                LL_Main = view.findViewById(R.id.LL_Main);
            }
        }


        @Override
        public D6DetailAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because the RecyclerView adds the item to itself.
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.d13_detail_adapter, parent, false);

            return new D6DetailAdapter.MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final D6DetailAdapter.MyViewHolder holder, final int position) {
            try {


                // Marquee scrolling runs only while the view is selected, so setSelected(true)
                // starts a long description moving.
                holder.txtAppDesc.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                holder.txtAppDesc.setSelected(true);
                holder.txtAppName.setText(arrayList.get(position).getAppName());
                holder.txtAppDesc.setText(arrayList.get(position).getShortDiscription());

                // An empty primary logo falls back to the plain logo, and either name is appended
                // to CommonArray.ImageURl. For example, primary logos "" and logo "a.png" loads
                // ImageURl+"a.png"; ad1 shows while loading and on failure.
                if(arrayList.get(position).getPrimaryLogos().equals("")){
                    Glide.with(context).asBitmap().load(CommonArray.ImageURl+arrayList.get(position).getLogo()).
                            apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1)).into(holder.imgAppIcon);
                }else {
                    Glide.with(context).asBitmap().load(CommonArray.ImageURl+arrayList.get(position).getPrimaryLogos()).
                            apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1)).into(holder.imgAppIcon);
                }

                // position is the index at bind time; the listener reads the entry at that index
                // when tapped.
                holder.LL_Main.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        new CommonArray.UpdateViews(arrayList.get(position).getAId(),arrayList.get(position).getPackageName(),context).execute();
                        CommonArray.getApp(context,arrayList.get(position).getPackageName());
                    }
                });



            } catch (Exception E) {
                // An exception during binding is printed and the remaining steps for that row are
                // skipped, leaving the holder partly filled instead of crashing the list.
                E.printStackTrace();
            }
        }



        @Override
        public int getItemCount() {
            return arrayList.size();
        }
    }

}
