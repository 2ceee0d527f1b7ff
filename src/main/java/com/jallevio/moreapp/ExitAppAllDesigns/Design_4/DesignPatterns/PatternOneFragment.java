/*
 * Builds the themed main screen of this design. onCreateView picks a theme number from 1 to 5,
 * stores it in CommonArray.D4random, inflates the matching layout and fills it in findControls.
 * That number selects the "d4/<n>" asset folder for every image, the styling in both SetLayouts
 * methods, and what PatternDetailFragment later reads from the same shared field. Four category
 * images each set CommonArray.D4CatName and open PatternDetailFragment, each tag in the horizontal
 * list sets the tag fields and opens TagDetailFragment, and the featured app panel opens one
 * shuffled app.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_4.DesignPatterns;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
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
import com.jallevio.moreapp.Beans.TagsBeans;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_4.FourthDesignActivity;
import com.jallevio.moreapp.R;
import com.jallevio.moreapp.adapter.OurAppDatabaseAdapter;
import com.jallevio.moreapp.utils.CommonArray;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class PatternOneFragment extends Fragment implements View.OnClickListener
{
    View rootView;

    ImageView ImgBack, imgMain, imgImpressive, imgTrending, imgCreative, imgTop, imgMenu, imgAppLogo;
    /**
     * Inclusive bounds for the theme number; they must match the five layouts and the five
     * branches in each SetLayouts.
     */
    final int min = 1;
    final int max = 5;
    /**
     * Screen width in pixels, set in SetLayouts and used there for the image widths at the lower
     * density range.
     */
    int width;
    FrameLayout FL_Ad;
    RecyclerView recyclerView_catTag;
    /**
     * Every app from getAllDataWithHotApps, used for the featured panel only when the shared
     * CommonArray list is empty.
     */
    ArrayList<AllHotAppDataBens> allHotAppDataBens;
    /**
     * Source of the featured app, shuffled in findControls; index 0 is the app shown in the panel
     * and opened by a tap on FL_Ad.
     */
    ArrayList<AllHotAppDataBens> allHotAppDataBens1;
    OurAppDatabaseAdapter databaseAdapter;
    TextView txtAppName, txtAppDesc;

    int random;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        allHotAppDataBens = new ArrayList<>();
        databaseAdapter = new OurAppDatabaseAdapter(getActivity());
        allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotApps());
        // nextInt(5) returns 0 to 4, so adding min gives 1 to 5. The value is written to the
        // shared field because PatternDetailFragment reads CommonArray.D4random when it starts
        // instead of receiving it in the intent.
        CommonArray.D4random = new Random().nextInt((max - min) + 1) + min;
        random = CommonArray.D4random;
        // Each theme number has its own layout, and all five must contain the view ids that
        // findControls looks up.
        if (random == 1)
        {
            rootView = inflater.inflate(R.layout.fragment_pattern_one, container, false);
        }
        else if (random == 2)
        {
            rootView = inflater.inflate(R.layout.fragment_pattern_two, container, false);
        }
        else if (random == 3)
        {
            rootView = inflater.inflate(R.layout.fragment_pattern_three, container, false);

        }
        else if (random == 4)
        {
            rootView = inflater.inflate(R.layout.fragment_pattern_four, container, false);

        }
        else if (random == 5)
        {
            rootView = inflater.inflate(R.layout.fragment_pattern_five, container, false);
        }

        // A failure anywhere in toolbar setup or findControls is printed, and the view is still
        // returned, possibly only partly filled.
        try
        {
            Toolbar toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
            // The toolbar is installed on the static FourthDesignActivity.activity rather than on
            // getActivity(), so that field must already hold the hosting activity.
            FourthDesignActivity.activity.setSupportActionBar(toolbar);
            FourthDesignActivity.activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
            toolbar.setTitle("");
            toolbar.setSubtitle("");
            findControls(rootView);
        } catch (Exception e)
        {
            e.printStackTrace();
        }

        return rootView;
    }


    /**
     * Order matters: views are looked up first, then SetLayouts resizes the category images, then
     * images, tags and the featured app are loaded.
     */
    private void findControls(View rootView) {

        ImgBack = (ImageView) rootView.findViewById(R.id.ImgBack);
        imgMain = (ImageView) rootView.findViewById(R.id.imgMain);
        imgImpressive = (ImageView) rootView.findViewById(R.id.imgImpressive);
        imgTrending = (ImageView) rootView.findViewById(R.id.imgTrending);
        imgCreative = (ImageView) rootView.findViewById(R.id.imgCreative);
        imgTop = (ImageView) rootView.findViewById(R.id.imgTop);
        imgImpressive.setOnClickListener(this);
        imgTrending.setOnClickListener(this);
        imgCreative.setOnClickListener(this);
        imgTop.setOnClickListener(this);
        FL_Ad = (FrameLayout) rootView.findViewById(R.id.FL_Ad);
        txtAppName = (TextView) rootView.findViewById(R.id.txtAppName);
        txtAppDesc = (TextView) rootView.findViewById(R.id.txtAppDesc);
        txtAppDesc.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        txtAppDesc.setSelected(true);
        imgMenu = (ImageView) rootView.findViewById(R.id.imgMenu);
        imgAppLogo = (ImageView) rootView.findViewById(R.id.imgAppLogo);

        recyclerView_catTag = (RecyclerView) rootView.findViewById(R.id.recyclerView_catTag);


        // Runs only after imgTop, imgCreative, imgTrending and imgImpressive are found, since it
        // replaces their layout parameters.
        SetLayouts();
        // Each numbered .webp in the theme folder maps to one fixed view; for theme 4 the back
        // image is d4/4/10.webp and the top category image is d4/4/6.webp.
        ImgBack.setImageBitmap(CommonArray.getBitmapFromAsset(getActivity(), "d4/" + random + "/10.webp"));
        imgMain.setImageBitmap(CommonArray.getBitmapFromAsset(getActivity(), "d4/" + random + "/1.webp"));
        imgTop.setImageBitmap(CommonArray.getBitmapFromAsset(getActivity(), "d4/" + random + "/6.webp"));
        imgCreative.setImageBitmap(CommonArray.getBitmapFromAsset(getActivity(), "d4/" + random + "/5.webp"));
        imgTrending.setImageBitmap(CommonArray.getBitmapFromAsset(getActivity(), "d4/" + random + "/7.webp"));
        imgImpressive.setImageBitmap(CommonArray.getBitmapFromAsset(getActivity(), "d4/" + random + "/8.webp"));


        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.addAll(CommonArray.GetArrayFromAssets(getActivity(), "d4/" + random + "/icons"));
        // After shuffling, the first icon path becomes the featured app's logo. An empty icon
        // folder makes get(0) throw, which the catch in onCreateView prints.
        Collections.shuffle(arrayList);
        imgMenu.setImageBitmap(CommonArray.getBitmapFromAsset(getActivity(), "d4/" + random + "/3.webp"));
        imgAppLogo.setImageBitmap(CommonArray.getBitmapFromAsset(getActivity(), arrayList.get(0)));
        ArrayList<TagsBeans> arrayListTagsBeans = new ArrayList<>();
        // All tags from the database, shown as chips in the horizontal list.
        arrayListTagsBeans.addAll(databaseAdapter.getAllTags());

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(
                getActivity(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView_catTag.setLayoutManager(linearLayoutManager);
        D4CatTagAdapter withBannerPagerAdapter = new D4CatTagAdapter(arrayListTagsBeans, getActivity());
        recyclerView_catTag.setAdapter(withBannerPagerAdapter);
        recyclerView_catTag.setHasFixedSize(true);

        // The shared CommonArray list is preferred when it has entries. It is copied, so the
        // shuffle below leaves the shared list's order.
        if (CommonArray.allHotAppDataBens.size() != 0)
        {
            allHotAppDataBens1 = new ArrayList<>();
            allHotAppDataBens1.addAll(CommonArray.allHotAppDataBens);
        }
        else
        {
            // In this branch allHotAppDataBens1 ends up as the same list object as
            // allHotAppDataBens, so the shuffle reorders the database list itself.
            allHotAppDataBens1 = new ArrayList<>();
            allHotAppDataBens1 = allHotAppDataBens;
        }
        Collections.shuffle(allHotAppDataBens1);
        // Index 0 of the shuffled list is the featured app, and the same index is read again when
        // FL_Ad is tapped, so the shown app and the opened app match. An empty list throws here.
        txtAppName.setText(allHotAppDataBens1.get(0).getAppName());
        txtAppDesc.setText(allHotAppDataBens1.get(0).getShortDiscription());
        FL_Ad.setOnClickListener(this);
    }

    /**
     * Only densities from 1 up to but not including 1.5 are resized; other densities keep the
     * layout's sizes. For example, on a 480 pixel wide screen imgTop becomes 96 pixels wide and
     * the other three images 144.
     */
    private void SetLayouts() {
        double density = getResources().getDisplayMetrics().density;
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        width = display.getWidth();

        if (density >= 1 && density < 1.5) {
            Log.e("D ", "mdpi");
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width * 20 / 100, LinearLayout.LayoutParams.WRAP_CONTENT);
            imgTop.setLayoutParams(layoutParams);

            LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(width * 30 / 100, LinearLayout.LayoutParams.WRAP_CONTENT);
            imgCreative.setLayoutParams(layoutParams1);
            imgTrending.setLayoutParams(layoutParams1);
            imgImpressive.setLayoutParams(layoutParams1);
        }
    }

    /**
     * Each category image writes its name into CommonArray.D4CatName before starting
     * PatternDetailFragment, which reads it in onCreate. "Top 10 Collections" and "Trending" get
     * their own queries there, while "Top Charts" and "Hot Apps" both fall to
     * getAllDataWithHotAppsRandom50.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.imgTop) {
            CommonArray.D4CatName = "Top 10 Collections";
            Intent intent2 = new Intent(getActivity(), PatternDetailFragment.class);
            startActivity(intent2);
            // The slide transition is applied right after startActivity; the same pair of
            // animations is used for every screen opened from here.
            getActivity().overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
        } else if (view.getId() == R.id.imgCreative) {
            CommonArray.D4CatName = "Top Charts";
            Intent intent2 = new Intent(getActivity(), PatternDetailFragment.class);
            startActivity(intent2);
            getActivity().overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
        } else if (view.getId() == R.id.imgTrending) {
            CommonArray.D4CatName = "Trending";
            Intent intent2 = new Intent(getActivity(), PatternDetailFragment.class);
            startActivity(intent2);
            getActivity().overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
        } else if (view.getId() == R.id.imgImpressive) {
            CommonArray.D4CatName = "Hot Apps";
            Intent intent2 = new Intent(getActivity(), PatternDetailFragment.class);
            startActivity(intent2);
            getActivity().overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
        } else if (view.getId() == R.id.FL_Ad) {
            // Uses index 0 of the list shuffled in findControls, the app whose name and
            // description are on screen.
            new CommonArray.UpdateViews(allHotAppDataBens1.get(0).getAId(), allHotAppDataBens1.get(0).getPackageName(), getActivity()).execute();
            CommonArray.getApp(getActivity(), allHotAppDataBens1.get(0).getPackageName());
        }
    }

    /**
     * Horizontal tag adapter. As an inner class it reads the fragment's random, getResources() and
     * getActivity(), so it depends on the fragment being attached.
     */
    public class D4CatTagAdapter extends RecyclerView.Adapter<D4CatTagAdapter.MyViewHolder> {

        ArrayList<TagsBeans> arrayList;
        Context context;
        /**
         * Screen width in pixels, used for the first tag's left margin.
         */
        int width;

        public D4CatTagAdapter(ArrayList<TagsBeans> horizontalList, Context context) {
            this.arrayList = horizontalList;
            this.context = context;
            Activity activity = (Activity) context;
            Display display = activity.getWindowManager().getDefaultDisplay();
            width = display.getWidth();
        }

        @Override
        public D4CatTagAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.d4_cat_tag_adapter, parent, false);
            return new D4CatTagAdapter.MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(D4CatTagAdapter.MyViewHolder holder, final int position) {
            try {

                // Only the first tag gets a left margin of 3 percent of the screen width, for
                // example 32 pixels when the width is 1080. Other positions restore the holder's
                // original params, because a recycled holder that once showed position 0 would
                // otherwise keep that margin.
                if (position == 0) {
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.leftMargin = width * 3 / 100;
                    holder.Fl_Main.setLayoutParams(layoutParams);
                } else {
                    holder.Fl_Main.setLayoutParams(holder.defaultParams);
                }

                SetLayouts(holder.txtInstall);
                holder.txtInstall.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                holder.txtInstall.setSelected(true);
                holder.txtInstall.setText("#" + arrayList.get(position).getTagName());
                holder.txtInstall.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Here D4CatName is set to the tag id rather than a category name, and
                        // D2BottomMenu to the tag name, before TagDetailFragment is opened.
                        CommonArray.D4CatName = arrayList.get(position).getTagId();
                        CommonArray.D2BottomMenu = arrayList.get(position).getTagName();
                        Intent intent = new Intent(getActivity(), TagDetailFragment.class);
                        startActivity(intent);
                        getActivity().overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
                    }
                });
            } catch (Exception E) {
                E.printStackTrace();
            }
        }

        /**
         * Text color starts from one default, and only theme 2 replaces it; each theme has its own
         * background. Horizontal padding is 35 pixels at densities from 1 up to 1.5 and 70 pixels
         * at all others, with no vertical padding.
         */
        private void SetLayouts(TextView txtInstall) {
            double density = getResources().getDisplayMetrics().density;
            txtInstall.setTextColor(Color.parseColor("#fcfefe"));

            if (density >= 1 && density < 1.5) {
                Log.e("D ", "mdpi");
                if (random == 1) {
                    txtInstall.setBackgroundResource(R.drawable.d41_install);
                    txtInstall.setPadding(35, 0, 35, 0);
                } else if (random == 2) {
                    txtInstall.setBackgroundResource(R.drawable.d42_install);
                    txtInstall.setPadding(35, 0, 35, 0);
                    txtInstall.setTextColor(Color.parseColor("#292D1C"));
                } else if (random == 3) {
                    txtInstall.setBackgroundResource(R.drawable.d43_install);
                    txtInstall.setPadding(35, 0, 35, 0);
                } else if (random == 4) {
                    txtInstall.setBackgroundResource(R.drawable.d44_install);
                    txtInstall.setPadding(35, 0, 35, 0);

                } else if (random == 5) {
                    txtInstall.setBackgroundResource(R.drawable.d45_install);
                    txtInstall.setPadding(35, 0, 35, 0);
                }
            } else {
                if (random == 1) {
                    txtInstall.setBackgroundResource(R.drawable.d41_install);
                    txtInstall.setPadding(70, 0, 70, 0);
                } else if (random == 2) {
                    txtInstall.setBackgroundResource(R.drawable.d42_install);
                    txtInstall.setPadding(70, 0, 70, 0);

                    txtInstall.setTextColor(Color.parseColor("#292D1C"));
                } else if (random == 3) {
                    txtInstall.setBackgroundResource(R.drawable.d43_install);
                    txtInstall.setPadding(70, 0, 70, 0);
                } else if (random == 4) {
                    txtInstall.setBackgroundResource(R.drawable.d44_install);
                    txtInstall.setPadding(70, 0, 70, 0);
                } else if (random == 5) {
                    txtInstall.setBackgroundResource(R.drawable.d45_install);
                    txtInstall.setPadding(70, 0, 70, 0);

                }
            }
        }


        @Override
        public int getItemCount() {
            // One chip per tag returned by getAllTags.
            return arrayList.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView imgTag;
            TextView txtInstall;
            FrameLayout Fl_Main;
            /**
             * Layout params read from the inflated layout, kept so onBindViewHolder can undo the
             * first-position margin on recycled holders.
             */
            ViewGroup.LayoutParams defaultParams;

            public MyViewHolder(View view) {
                super(view);
                imgTag = (ImageView) view.findViewById(R.id.imgTag);
                txtInstall = (TextView) view.findViewById(R.id.txtInstall);
                Fl_Main = (FrameLayout) view.findViewById(R.id.Fl_Main);
                defaultParams = Fl_Main.getLayoutParams();
            }
        }
    }
}
