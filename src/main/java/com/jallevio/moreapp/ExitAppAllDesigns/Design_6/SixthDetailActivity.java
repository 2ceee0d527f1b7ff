/*
 * Lists apps in a vertical RecyclerView, pairing icon images from the asset folder d6/icons with
 * hot-app entries read from the database. findControls picks the data list: when there are more
 * icons than entries, getAssestImageArray builds one from both, otherwise the database list is
 * used as is. That list is shuffled while the icon list is not, so icons and entries are matched
 * only by position. The nested adapter binds row i to icon i and entry i and opens that entry's
 * app on tap.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_6;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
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
import java.util.Collections;

public class SixthDetailActivity extends AppCompatActivity {
    RecyclerView recyclerView_cat;
    ImageView imgAd1;
    ArrayList<AllHotAppDataBens> allHotAppDataBens;
    OurAppDatabaseAdapter databaseAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sixth_detail);

        allHotAppDataBens = new ArrayList<>();
        databaseAdapter = new OurAppDatabaseAdapter(this);
        allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotApps());

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The title is hidden and cleared so the toolbar shows no text.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setTitle("");
        toolbar.setSubtitle("");

        findControls();
    }

    private void findControls() {
        recyclerView_cat = (RecyclerView) findViewById(R.id.recyclerView_cat);
        imgAd1 = (ImageView) findViewById(R.id.imgAd1);

        imgAd1.setImageBitmap(CommonArray.getBitmapFromAsset(SixthDetailActivity.this, "d6/18.webp"));

        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.addAll(CommonArray.GetArrayFromAssets(this, "d6/icons"));

        ArrayList<AllHotAppDataBens> allDataByCatBens = new ArrayList<>();

        // For example, 10 icons and 6 entries take the first branch, while 6 icons and 10 entries
        // use the database list unchanged.
        if (arrayList.size() > allHotAppDataBens.size()) {
            allDataByCatBens = CommonArray.getAssestImageArray(arrayList, allHotAppDataBens);
        } else {
            allDataByCatBens = allHotAppDataBens;
        }
        // Only the entries are shuffled, so the icon shown beside each app changes between visits.
        Collections.shuffle(allDataByCatBens);

        LinearLayoutManager layoutManager = new LinearLayoutManager(SixthDetailActivity.this, LinearLayoutManager.VERTICAL, false);
        recyclerView_cat.setLayoutManager(layoutManager);
        D6DetailAdapter moreAppBannerAdapter = new D6DetailAdapter(arrayList, allDataByCatBens, SixthDetailActivity.this);
        recyclerView_cat.setAdapter(moreAppBannerAdapter);
    }

    public class D6DetailAdapter extends RecyclerView.Adapter<D6DetailAdapter.MyViewHolder> {

        ArrayList<String> arrayList;
        ArrayList<AllHotAppDataBens> allHotAppDataBens;
        Context context;

        public D6DetailAdapter(ArrayList<String> horizontalList, ArrayList<AllHotAppDataBens> allHotAppDataBens,
                               Context context) {
            this.arrayList = horizontalList;
            this.allHotAppDataBens = allHotAppDataBens;
            this.context = context;
        }

        @Override
        public D6DetailAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.d6_detail_adapter, parent, false);

            return new D6DetailAdapter.MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            // If the entry list is shorter than the icon list, get(position) throws; the catch
            // prints it, and the row keeps its icon with whatever text the recycled view held.
            try {
                holder.txtAppDesc.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                holder.txtAppDesc.setSelected(true);

                holder.imgAppIcon.setImageBitmap(CommonArray.getBitmapFromAsset(context, arrayList.get(position)));
                holder.txtAppName.setText(allHotAppDataBens.get(position).getAppName());
                holder.txtAppDesc.setText(allHotAppDataBens.get(position).getShortDiscription());

                holder.LL_Main.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position is captured at bind time; a recycled row gets a new listener
                        // with its new position when rebound.
                        new CommonArray.UpdateViews(allHotAppDataBens.get(position).getAId(), allHotAppDataBens.get(position).getPackageName(), context).execute();
                        CommonArray.getApp(context, allHotAppDataBens.get(position).getPackageName());
                    }
                });
            } catch (Exception E) {
                E.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            // The row count follows the icons, not the entries.
            return arrayList.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView imgAppIcon;
            TextView txtAppName, txtAppDesc;
            LinearLayout LL_Main;

            public MyViewHolder(View view) {
                super(view);
                imgAppIcon = (ImageView) view.findViewById(R.id.imgAppIcon);
                txtAppName = (TextView) view.findViewById(R.id.txtAppName);
                txtAppDesc = (TextView) view.findViewById(R.id.txtAppDesc);
                LL_Main = (LinearLayout) view.findViewById(R.id.LL_Main);
            }
        }
    }
}
