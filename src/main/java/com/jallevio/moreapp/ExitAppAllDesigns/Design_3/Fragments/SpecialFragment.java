/*
 * Shows a screen of promoted apps read from the local database: three fixed cards at the top and a
 * horizontal, swipeable strip of cards below. onCreateView loads the hot-app list, then
 * findControls binds the views and fills the three top cards, and finally FillDataViewPagers
 * builds the strip. The strip pairs each image path listed under the "d3/icons" asset folder with
 * an app entry at the same position. Tapping any card passes that app's id and package name to
 * CommonArray.UpdateViews and its package name to CommonArray.getApp.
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

public class SpecialFragment extends Fragment {

    RecyclerView viewPager;
    /**
     * Shared by the three top-card click listeners, which read this field when tapped, so they see
     * the list as it stands after the padding step in findControls.
     */
    ArrayList<AllHotAppDataBens> allHotAppDataBens;
    TextView txtAppName1, txtAppName2, txtAppName3, txtShortDesc1, txtShortDesc2, txtShortDesc3;
    OurAppDatabaseAdapter databaseAdapter;
    ImageView imgAppIcon1, imgAppIcon2, imgAppIcon3;
    LinearLayout LL_ad1, LL_ad2, LL_ad3;


    public SpecialFragment() {
        // empty constructor

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(
                R.layout.fragment_special, container, false);
        try {
            // Any exception from the database read or from view setup is caught and printed, so
            // the fragment still returns its inflated layout, possibly only partly filled.
            databaseAdapter = new OurAppDatabaseAdapter(getActivity());
            allHotAppDataBens = new ArrayList<>();
            allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotApps());
            findControls(rootView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rootView;
    }

    private void findControls(View rootView) {
        imgAppIcon1 = (ImageView) rootView.findViewById(R.id.imgAppIcon1);
        imgAppIcon2 = (ImageView) rootView.findViewById(R.id.imgAppIcon2);
        imgAppIcon3 = (ImageView) rootView.findViewById(R.id.imgAppIcon3);
        viewPager = (RecyclerView)rootView.findViewById(R.id.viewPager);
        txtAppName1 = (TextView) rootView.findViewById(R.id.txtAppName1);
        txtAppName2 = (TextView) rootView.findViewById(R.id.txtAppName2);
        txtAppName3 = (TextView) rootView.findViewById(R.id.txtAppName3);
        txtShortDesc1 = (TextView) rootView.findViewById(R.id.txtShortDesc1);
        txtShortDesc2 = (TextView) rootView.findViewById(R.id.txtShortDesc2);
        txtShortDesc3 = (TextView) rootView.findViewById(R.id.txtShortDesc3);
        LL_ad1 = (LinearLayout) rootView.findViewById(R.id.LL_ad1);
        LL_ad2 = (LinearLayout) rootView.findViewById(R.id.LL_ad2);
        LL_ad3 = (LinearLayout) rootView.findViewById(R.id.LL_ad3);

        imgAppIcon1.setImageBitmap(CommonArray.getBitmapFromAsset(getActivity(), "d3/4.webp"));
        imgAppIcon2.setImageBitmap(CommonArray.getBitmapFromAsset(getActivity(), "d3/5.webp"));
        imgAppIcon3.setImageBitmap(CommonArray.getBitmapFromAsset(getActivity(), "d3/6.webp"));
        // Marquee scrolling only runs while a TextView is selected, which is why each description
        // is also set selected.
        txtShortDesc1.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        txtShortDesc2.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        txtShortDesc3.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        txtShortDesc1.setSelected(true);
        txtShortDesc2.setSelected(true);
        txtShortDesc3.setSelected(true);


        // The three get calls below need at least three entries, so a shorter database result is
        // replaced by what CommonArray.getAssestImageArray returns for a count of three.
        if (allHotAppDataBens.size() < 3) {
            allHotAppDataBens = CommonArray.getAssestImageArray(3, allHotAppDataBens);
        }

        txtAppName1.setText(allHotAppDataBens.get(0).getAppName());
        txtAppName2.setText(allHotAppDataBens.get(1).getAppName());
        txtAppName3.setText(allHotAppDataBens.get(2).getAppName());
        txtShortDesc1.setText(allHotAppDataBens.get(0).getShortDiscription());
        txtShortDesc2.setText(allHotAppDataBens.get(1).getShortDiscription());
        txtShortDesc3.setText(allHotAppDataBens.get(2).getShortDiscription());


        // Each top card is tied to a fixed index (0, 1 or 2) of the hot-app list.
        LL_ad1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CommonArray.UpdateViews(allHotAppDataBens.get(0).getAId(),allHotAppDataBens.get(0).getPackageName(),getActivity()).execute();
                CommonArray.getApp(getActivity(), allHotAppDataBens.get(0).getPackageName());
            }
        });

        LL_ad2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CommonArray.UpdateViews(allHotAppDataBens.get(1).getAId(),allHotAppDataBens.get(1).getPackageName(),getActivity()).execute();
                CommonArray.getApp(getActivity(), allHotAppDataBens.get(1).getPackageName());
            }
        });

        LL_ad3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CommonArray.UpdateViews(allHotAppDataBens.get(2).getAId(),allHotAppDataBens.get(2).getPackageName(),getActivity()).execute();
                CommonArray.getApp(getActivity(), allHotAppDataBens.get(2).getPackageName());
            }
        });


        FillDataViewPagers();


    }

    /**
     * Must run after findControls, since it uses the viewPager reference and the hot-app list that
     * findControls may have replaced.
     */
    private void FillDataViewPagers() {
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.addAll(CommonArray.GetArrayFromAssets(getActivity(), "d3/icons"));
        ArrayList<AllHotAppDataBens> allDataByCatBens = new ArrayList<>();
        // When there are more icon paths than apps, getAssestImageArray builds the list handed to
        // the adapter; otherwise the app list itself is copied.
        if (arrayList.size() > allHotAppDataBens.size()) {
            allDataByCatBens = CommonArray.getAssestImageArray(arrayList, allHotAppDataBens);
        } else {
            // copy so the shuffle below does not reorder the apps behind the three top entries
            allDataByCatBens = new ArrayList<>(allHotAppDataBens);
        }
        // The strip shows apps in a new random order each time the view is created, while the icon
        // list keeps its asset order, so icon and app pairings change between visits.
        Collections.shuffle(allDataByCatBens);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        viewPager.setLayoutManager(linearLayoutManager);
        SpecialThemeAdapter withBannerPagerAdapter = new SpecialThemeAdapter(arrayList,allDataByCatBens, getActivity());
        viewPager.setAdapter(withBannerPagerAdapter);
        // Tells RecyclerView that adapter changes do not alter its own size, which lets it skip
        // full layout passes.
        viewPager.setHasFixedSize(true);
        viewPager.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                recyclerView.getScrollX();


            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }

    /**
     * The adapter's item count is the number of icon paths, and each bind reads both the icon list
     * and the app list at the same position.
     */
    public class SpecialThemeAdapter extends RecyclerView.Adapter<SpecialThemeAdapter.MyViewHolder> {
        ArrayList<String> arrayList;
        ArrayList<AllHotAppDataBens> allDataByCatBens;
        Context context;

        /**
         * Screen width in pixels, read once in the constructor; every card size and margin is a
         * percentage of it.
         */
        int width;

        public SpecialThemeAdapter(ArrayList<String> horizontalList,ArrayList<AllHotAppDataBens> allDataByCatBens, Context context) {
            this.arrayList = horizontalList;
            this.allDataByCatBens = allDataByCatBens;
            this.context = context;
            // The context must be an Activity, or this cast throws ClassCastException.
            Activity activity = (Activity) context;
            Display display = activity.getWindowManager().getDefaultDisplay();
            width = display.getWidth();

        }

        /**
         * Stops any animation still running on a recycled card as it leaves the window.
         */
        @Override
        public void onViewDetachedFromWindow(MyViewHolder holder) {
            super.onViewDetachedFromWindow(holder);

            holder.itemView.clearAnimation();

        }


        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.d3_theme_special_adapter, parent, false);


            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {


            try {

                // Cards are half the screen wide and 80% of its width tall; with a width of 1080
                // that gives 540 by 864 pixels.
                FrameLayout.LayoutParams lp1 = new FrameLayout.LayoutParams(width * 50 / 100, width * 80 / 100);
                // The first card gets a wider left margin so the strip starts inset from the edge;
                // with a width of 1080, integer division gives 32 pixels for position 0 and 21 for
                // the others, with a right margin of 21.
                lp1.leftMargin = width * (position == 0 ? 3 : 2) / 100;
                lp1.rightMargin = width * 2 / 100;
                holder.LL_Main.setLayoutParams(lp1);

                holder.txtShortDesc.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                holder.txtShortDesc.setSelected(true);
                // The icon comes from the asset path at this position, while the text and the
                // click target come from the app list at the same index.
                holder.ImgPopularTheme.setImageBitmap(CommonArray.getBitmapFromAsset(context, arrayList.get(position)));
                holder.ImgView.setImageBitmap(CommonArray.getBitmapFromAsset(context, "d3/8.webp"));
                holder.txtAppName.setText(allDataByCatBens.get(position).getAppName());
                holder.txtShortDesc.setText(allDataByCatBens.get(position).getShortDiscription());


                // The listener keeps the position it was bound with and reads the app list when
                // tapped.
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

                // These params are replaced on every bind by the position-dependent ones in
                // onBindViewHolder, so they only matter before the first bind.
                FrameLayout.LayoutParams lp1 = new FrameLayout.LayoutParams(width * 50 / 100, width * 80 / 100);
                lp1.leftMargin = width * 2/ 100;
                lp1.rightMargin = width * 2/ 100;
                LL_Main.setLayoutParams(lp1);

            }
        }

    }


}
