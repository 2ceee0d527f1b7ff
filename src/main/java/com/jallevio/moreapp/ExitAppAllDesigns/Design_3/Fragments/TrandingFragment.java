/*
 * Shows a vertical list of apps in a RecyclerView inside a support Fragment. onCreateView loads
 * rows from OurAppDatabaseAdapter, then findControls and FillDataViewPagers choose the data list
 * and attach the nested SpecialThemeAdapter. The adapter takes its item count from the asset name
 * list read from "d3/icons", while each row's text, logo and click target come from the chosen row
 * list at the same position. Tapping a row starts CommonArray.UpdateViews for that app and then
 * calls CommonArray.getApp with its package name.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_3.Fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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

public class TrandingFragment extends Fragment {

    /**
     * Rows read from the database in onCreateView. FillDataViewPagers reads this list, so it must
     * be filled before findControls runs.
     */
    ArrayList<AllHotAppDataBens> allHotAppDataBens;
    OurAppDatabaseAdapter databaseAdapter;
    RecyclerView viewPager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_top, container, false);
        // Any failure while loading or attaching is printed and the inflated layout is still
        // returned, so the list may end up with no adapter.
        try {
            databaseAdapter = new OurAppDatabaseAdapter(getActivity());
            allHotAppDataBens = new ArrayList<AllHotAppDataBens>();
            allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotAppsRandom50());
            findControls(rootView);
        }catch (Exception e){
            e.printStackTrace();
        }
        return rootView;
    }
    private void findControls(View rootView) {
        viewPager = (RecyclerView) rootView.findViewById(R.id.viewPager);
        FillDataViewPagers();
    }

    private void FillDataViewPagers() {
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.addAll(CommonArray.GetArrayFromAssets(getActivity(), "d3/icons"));
        ArrayList<AllHotAppDataBens> allDataByCatBens = new ArrayList<>();

        // Picks the list the adapter indexes. When there are more asset names than rows,
        // CommonArray.getAssestImageArray builds it from both; otherwise the rows are used as they
        // are. For example, 20 asset names and 50 rows take the else branch, so 20 items are shown
        // from the first 20 rows.
        if (arrayList.size() > allHotAppDataBens.size()) {
            allDataByCatBens = CommonArray.getAssestImageArray(arrayList, allHotAppDataBens);
        } else {
            allDataByCatBens = allHotAppDataBens;
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        viewPager.setLayoutManager(linearLayoutManager);
        // The asset name list is passed as the adapter's size source, and the chosen row list
        // supplies the content.
        SpecialThemeAdapter withBannerPagerAdapter = new SpecialThemeAdapter(arrayList, allDataByCatBens, getActivity());
        viewPager.setAdapter(withBannerPagerAdapter);
        viewPager.setHasFixedSize(true);

    }

    public class SpecialThemeAdapter extends RecyclerView.Adapter<SpecialThemeAdapter.MyViewHolder> {

        ArrayList<String> arrayList;
        ArrayList<AllHotAppDataBens> allDataByCatBens;
        Context context;
        int width;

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

        public SpecialThemeAdapter(ArrayList<String> horizontalList, ArrayList<AllHotAppDataBens> allDataByCatBens, Context context) {
            this.arrayList = horizontalList;
            this.allDataByCatBens = allDataByCatBens;
            this.context = context;

            // The context must be an Activity, because it is cast here to read the default display
            // width; any other Context throws ClassCastException.
            Activity activity = (Activity) context;
            Display display = activity.getWindowManager().getDefaultDisplay();
            width = display.getWidth();

        }

        @Override
        public void onViewDetachedFromWindow(MyViewHolder holder) {
            super.onViewDetachedFromWindow(holder);
            // Stops any animation still running on a view that leaves the screen, so a recycled
            // holder does not carry it into another row.
            holder.itemView.clearAnimation();
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.d3_theme_tranding_adapter, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            try {

                // A marquee only scrolls while the TextView is selected, so both calls are needed
                // for a long description to move.
                holder.txtAppDesc.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                holder.txtAppDesc.setSelected(true);
                holder.txtAppName.setText(allDataByCatBens.get(position).getAppName());
                holder.txtAppDesc.setText(allDataByCatBens.get(position).getShortDiscription());

                // An empty primary logo falls back to the plain logo. Either name is appended to
                // CommonArray.ImageURl, and ad1 is shown while loading and if the load fails.
                if (allDataByCatBens.get(position).getPrimaryLogos().equals("")) {
                    Glide
                            .with(context)
                            .asBitmap()
                            .load(CommonArray.ImageURl + allDataByCatBens.get(position).getLogo())
                            .apply(
                                    new RequestOptions()
                                            .placeholder(R.drawable.ad1)
                                            .error(R.drawable.ad1)).into(holder.imgAppIcon);
                } else {
                    Glide
                            .with(context)
                            .asBitmap()
                            .load(CommonArray.ImageURl + allDataByCatBens.get(position).getPrimaryLogos())
                            .apply(
                                    new RequestOptions()
                                            .placeholder(R.drawable.ad1)
                                            .error(R.drawable.ad1)).into(holder.imgAppIcon);
                }

                // The listener keeps the position from this bind. It posts the view update for the
                // app's id and package, then opens the app through CommonArray.getApp.
                holder.LL_Main.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new CommonArray.UpdateViews(allDataByCatBens.get(position).getAId(), allDataByCatBens.get(position).getPackageName(), context).execute();
                        CommonArray.getApp(context, allDataByCatBens.get(position).getPackageName());
                    }
                });

            } catch (Exception E) {
                E.printStackTrace();
            }

        }

        @Override
        public int getItemCount() {
            // The count is the asset name list size, so every position up to it must also be valid
            // in allDataByCatBens.
            return arrayList.size();
        }
    }

}
