/*
 * Shows a list of promoted apps. onCreate loads hot-app records from the local database and sets
 * up a toolbar whose navigation button goes back. findControls then pairs those records with the
 * icon paths listed in the "d9/icons" asset folder and hands both lists to the inner adapter. Each
 * row draws the icon at its position next to the record at the same position. Tapping a row passes
 * that record's id and package name to CommonArray.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_9;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallevio.moreapp.Beans.AllHotAppDataBens;
import com.jallevio.moreapp.R;
import com.jallevio.moreapp.adapter.OurAppDatabaseAdapter;
import com.jallevio.moreapp.utils.CommonArray;

import java.util.ArrayList;
import java.util.Collections;

public class NinthDesignDetailActivity extends AppCompatActivity {

    RecyclerView recyclerView_cat;
    OurAppDatabaseAdapter databaseAdapter;
    /**
     * Records read from the database once, in onCreate.
     */
    ArrayList<AllHotAppDataBens> allHotAppDataBens,allHotAppDataBens1;
    /**
     * Screen width in pixels, read in onCreate and used by SetLayouts to size icons.
     */
    int width;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ninht_design_detail);
        allHotAppDataBens = new ArrayList<>();
        databaseAdapter = new OurAppDatabaseAdapter(this);
        // This list must be filled before findControls runs, because findControls compares its
        // size against the icon list and shuffles it.
        allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotApps());
        Display display = getWindowManager().getDefaultDisplay();
        width = display.getWidth();

        Toolbar toolbar =  findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setTitle("");
        toolbar.setSubtitle("");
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
        recyclerView_cat = findViewById(R.id.recyclerView_cat);
        ImageView ImgBack = findViewById(R.id.ImgBack);
        ImgBack.setImageBitmap(CommonArray.getBitmapFromAsset(this,"d9/1.webp"));
ArrayList<String>arrayList = new ArrayList<>();
arrayList.addAll(CommonArray.GetArrayFromAssets(this,"d9/icons"));

        ArrayList<AllHotAppDataBens> allHotAppDataBens1=new ArrayList<>();

        // With more icons than records, the CommonArray helper builds the row list from both
        // lists. Otherwise the database list itself is used, so the shuffle below reorders that
        // same object. For example, 10 icons and 6 records go through the helper, while 6 icons
        // and 10 records use the 10 records directly.
        if (arrayList.size() > allHotAppDataBens.size()){
            allHotAppDataBens1 = CommonArray.getAssestImageArray(arrayList,allHotAppDataBens);
        }else {

            allHotAppDataBens1 = allHotAppDataBens;
        }

        // Only the records are shuffled and the icon list keeps its order, so the icon shown
        // beside each app name changes from one opening to the next.
        Collections.shuffle(allHotAppDataBens1);

        LinearLayoutManager linearLayoutManager  = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL, false);
        recyclerView_cat.setLayoutManager(linearLayoutManager);
        // The adapter keeps both lists as given, so position i in the icon list lines up with
        // position i in the record list.
        D6DetailAdapter moreAppBannerAdapter = new D6DetailAdapter(arrayList,allHotAppDataBens1,this);
        recyclerView_cat.setAdapter(moreAppBannerAdapter);

    }



    public class D6DetailAdapter extends RecyclerView.Adapter<D6DetailAdapter.MyViewHolder>  {
        ArrayList<String> arrayList;
        ArrayList<AllHotAppDataBens> allHotAppDataBens;
        Context context ;
        public D6DetailAdapter(ArrayList<String> horizontalList,ArrayList<AllHotAppDataBens>allHotAppDataBens,Context context) {
            this.arrayList = horizontalList;
            this.allHotAppDataBens = allHotAppDataBens;
            this.context = context;
        }


        @Override
        public D6DetailAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.d9_detail_adapter, parent, false);
            return new D6DetailAdapter.MyViewHolder(itemView);

        }
        /**
         * Converts density to dpi as density × 160 and picks a branch. Only the xxxhdpi, xxhdpi
         * and mdpi branches resize the icon to 30% × 15% of the screen width; xhdpi and hdpi only
         * log, and lower densities do nothing. For example, density 3.0 gives 480, the xxhdpi
         * branch, and a 1080 px width gives 324 × 162 px.
         */
        private void SetLayouts(ImageView imgIcon) {
            double scale = getResources().getDisplayMetrics().density;
            double densityInDPI = scale * 160;
            int ScreenWidth=width;
            {
                if (densityInDPI >= DisplayMetrics.DENSITY_XXXHIGH) {
                    Log.e("D ", "xxxhdpi");
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ScreenWidth * 30 / 100, ScreenWidth * 15 / 100);
                    imgIcon.setLayoutParams(params);
                    imgIcon.setAdjustViewBounds(true);
                } else if (densityInDPI >= DisplayMetrics.DENSITY_XXHIGH &&
                        densityInDPI < DisplayMetrics.DENSITY_XXXHIGH) {
                    Log.e("D ", "xxhdpi");
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ScreenWidth * 30 / 100, ScreenWidth * 15 / 100);
                    imgIcon.setLayoutParams(params);
                    imgIcon.setAdjustViewBounds(true);

                } else if (densityInDPI >= DisplayMetrics.DENSITY_XHIGH) {
                    Log.e("D ", "xhdpi");
                } else if (densityInDPI >= DisplayMetrics.DENSITY_HIGH &&
                        densityInDPI < DisplayMetrics.DENSITY_XHIGH) {
                    Log.e("D ", "hdpi");
                } else if (densityInDPI >= DisplayMetrics.DENSITY_MEDIUM &&
                        densityInDPI < DisplayMetrics.DENSITY_HIGH) {
                    Log.e("D ", "mdpi");
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ScreenWidth * 30 / 100, ScreenWidth * 15 / 100);
                    imgIcon.setLayoutParams(params);
                    imgIcon.setAdjustViewBounds(true);
                }


            }

        }

        @Override
        public void onBindViewHolder(D6DetailAdapter.MyViewHolder holder, final int position) {
            try {
                // A marquee only scrolls while the view is selected, hence the setSelected call
                // that follows.
                holder.txtAppDesc.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                holder.txtAppDesc.setSelected(true);

        // The icon comes from the asset path list, while the name and description come from the
        // record at the same index.
        holder.imgAppIcon.setImageBitmap(CommonArray.getBitmapFromAsset(context, arrayList.get(position)));
        holder.txtAppName.setText(allHotAppDataBens.get(position).getAppName());
        holder.txtAppDesc.setText(allHotAppDataBens.get(position).getShortDiscription());
        holder.LL_Main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is final so the listener can use it. Clicking first runs the
                // UpdateViews task for this record and then calls getApp with its package name.
                new CommonArray.UpdateViews(allHotAppDataBens.get(position).getAId(),allHotAppDataBens.get(position).getPackageName(),context).execute();
                CommonArray.getApp(context,allHotAppDataBens.get(position).getPackageName());

            }
        });


            }catch (Exception E){
                // Any exception while binding, such as a record list shorter than the icon list,
                // is printed and the row is left partly filled.
                E.printStackTrace();
            }

        }
        @Override
        public int getItemCount() {
            // The row count follows the icon list, not the record list.
            return arrayList.size();
        }
        /**
         * Looks up the row's views once per inflated layout so binding can reuse them.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder{
            ImageView imgAppIcon;
            TextView txtAppName,txtAppDesc;
            LinearLayout LL_Main;

            public MyViewHolder(View view) {
                super(view);
                imgAppIcon = (ImageView)view.findViewById(R.id.imgAppIcon);
                txtAppName = (TextView)view.findViewById(R.id.txtAppName);
                txtAppDesc = (TextView)view.findViewById(R.id.txtAppDesc);
                LL_Main = (LinearLayout)view.findViewById(R.id.LL_Main);
            }
        }
    }
}
