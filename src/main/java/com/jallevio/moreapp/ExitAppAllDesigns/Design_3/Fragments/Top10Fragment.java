/*
 * Shows a two-column grid of promoted apps picked by the database's getAllDataWithHotAppsRandom50
 * query. onCreateView loads the list and calls findControls, which binds the RecyclerView and
 * calls FillDataViewPagers to build the grid. Each cell shows a banner downloaded with Glide from
 * CommonArray.ImageURl plus the app's promo banner name, along with the app's name and short
 * description. Tapping a cell passes the app's id and package name to CommonArray.UpdateViews and
 * its package name to CommonArray.getApp.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_3.Fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jallevio.moreapp.Beans.AllHotAppDataBens;
import com.jallevio.moreapp.R;
import com.jallevio.moreapp.adapter.OurAppDatabaseAdapter;
import com.jallevio.moreapp.utils.CommonArray;

import java.util.ArrayList;

public class Top10Fragment extends Fragment {

    RecyclerView viewPager;
    ArrayList<AllHotAppDataBens> allHotAppDataBens;
    OurAppDatabaseAdapter databaseAdapter;

    public Top10Fragment() {
        // empty constructor

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(
                R.layout.fragment_top, container, false);
        try {
            databaseAdapter = new OurAppDatabaseAdapter(getActivity());
            allHotAppDataBens = new ArrayList<>();
            // Any exception during loading or setup is caught and printed, and the bare inflated
            // layout is still returned.
            allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotAppsRandom50());
            findControls(rootView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rootView;
    }

    private void findControls(View rootView) {
        viewPager = (RecyclerView) rootView.findViewById(R.id.viewPager);
        FillDataViewPagers();


    }

    /**
     * The grid's item count comes from the "d3/icons" asset listing, even though those paths are
     * never drawn here; cells only read app entries by position.
     */
    private void FillDataViewPagers() {
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.addAll(CommonArray.GetArrayFromAssets(getActivity(), "d3/icons"));
        ArrayList<AllHotAppDataBens> allDataByCatBens = new ArrayList<>();
        // When there are more icon paths than apps, CommonArray.getAssestImageArray supplies the
        // list; otherwise the loaded list is used as is, with no copy because nothing here
        // reorders it.
        if (arrayList.size() > allHotAppDataBens.size()) {
            allDataByCatBens = CommonArray.getAssestImageArray(arrayList, allHotAppDataBens);
        } else {
            allDataByCatBens = allHotAppDataBens;
        }

        // Two columns, so 10 items fill five rows.
        GridLayoutManager linearLayoutManager = new GridLayoutManager(getActivity(), 2);
        viewPager.setLayoutManager(linearLayoutManager);
        SpecialThemeAdapter withBannerPagerAdapter = new SpecialThemeAdapter(arrayList, allDataByCatBens, getActivity());
        viewPager.setAdapter(withBannerPagerAdapter);
        viewPager.setHasFixedSize(true);

    }

    public class SpecialThemeAdapter extends RecyclerView.Adapter<SpecialThemeAdapter.MyViewHolder> {
        ArrayList<String> arrayList;
        ArrayList<AllHotAppDataBens> allDataByCatBens;
        Context context;

        /**
         * Screen width in pixels; it sets the banner height in MyViewHolder. The constructor casts
         * the context to Activity to read it, so the context must be an Activity.
         */
        int width;

        public SpecialThemeAdapter(ArrayList<String> horizontalList, ArrayList<AllHotAppDataBens> allDataByCatBens, Context context) {
            this.arrayList = horizontalList;
            this.allDataByCatBens = allDataByCatBens;
            this.context = context;
            Activity activity = (Activity) context;
            Display display = activity.getWindowManager().getDefaultDisplay();
            width = display.getWidth();

        }

        @Override
        public void onViewDetachedFromWindow(MyViewHolder holder) {
            super.onViewDetachedFromWindow(holder);

            holder.itemView.clearAnimation();

        }


        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.d3_theme_top_adapter, parent, false);


            return new MyViewHolder(itemView);
        }


        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {


            try {

                holder.txtShortDesc.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                holder.txtShortDesc.setSelected(true);
                holder.ImgView.setImageBitmap(CommonArray.getBitmapFromAsset(context, "d3/8.webp"));
                // Glide loads the banner in the background, so the cell's other fields are set
                // before the image appears.
                Glide.with(context).asBitmap().load(CommonArray.ImageURl + allDataByCatBens.get(position).getPromoBanner()).into(holder.ImgPopularTheme);
                holder.txtAppName.setText(allDataByCatBens.get(position).getAppName());
                holder.txtShortDesc.setText(allDataByCatBens.get(position).getShortDiscription());


                // The listener keeps the bound position and looks up the app when tapped.
                holder.LL_Main.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new CommonArray.UpdateViews(allDataByCatBens.get(position).getAId(),allDataByCatBens.get(position).getPackageName(),context).execute();
                        CommonArray.getApp(context, allDataByCatBens.get(position).getPackageName());
                    }
                });


            } catch (Exception E) {
                E.printStackTrace();
            }

        }

        /**
         * Based on the icon path list, so every position up to this count must also exist in the
         * app list.
         */
        @Override
        public int getItemCount() {
            return arrayList.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            TextView txtAppName,txtShortDesc,txtInstall;
            LinearLayout LL_Main;
            ImageView ImgPopularTheme,ImgView;

            public MyViewHolder(View view) {
                super(view);
                ImgPopularTheme = (ImageView) view.findViewById(R.id.ImgPopularTheme);
                ImgView = (ImageView) view.findViewById(R.id.ImgView);
                txtAppName = (TextView) view.findViewById(R.id.txtAppName);
                txtShortDesc = (TextView) view.findViewById(R.id.txtShortDesc);
                txtInstall = (TextView) view.findViewById(R.id.txtInstall);
                LL_Main = (LinearLayout) view.findViewById(R.id.LL_Main);
                // Banners fill the cell's width and are a third of the screen width tall, for
                // example 360 pixels on a 1080-wide screen, cropped from the centre to fit.
                FrameLayout.LayoutParams lp1 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, width / 3);
                lp1.gravity = Gravity.TOP;
                ImgPopularTheme.setLayoutParams(lp1);
                ImgPopularTheme.setAdjustViewBounds(true);
                ImgPopularTheme.setScaleType(ImageView.ScaleType.CENTER_CROP);

            }
        }

    }

}
