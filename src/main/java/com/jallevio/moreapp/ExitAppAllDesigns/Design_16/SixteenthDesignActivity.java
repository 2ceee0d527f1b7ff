/*
 * Shows a promotional screen that features one randomly chosen hot app and two horizontal lists,
 * one of tags and one of hot apps. onCreate loads the hot apps from the local database and reads
 * the screen width, then findControls wires the views and adapters. Tapping the featured app, a
 * hot-app card or a tag records or opens the chosen item through CommonArray helpers and shared
 * static fields. Back press either shows an exit dialog over the static RL_Dialog overlay or just
 * finishes, depending on CommonArray.DesignType.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_16;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jallevio.moreapp.Beans.AllHotAppDataBens;
import com.jallevio.moreapp.Beans.TagsBeans;
import com.jallevio.moreapp.R;
import com.jallevio.moreapp.adapter.OurAppDatabaseAdapter;
import com.jallevio.moreapp.utils.CommonArray;

import java.util.ArrayList;
import java.util.Collections;

public class SixteenthDesignActivity extends AppCompatActivity implements View.OnClickListener{
    /**
     * Static so that code outside this instance can reach the overlay; onDestroy clears it only
     * when it still points at this activity's view.
     */
    public static RelativeLayout RL_Dialog;

    ImageView ImgBack,img_Shadow;
    TextView txtAppName;
    /**
     * Display width in pixels, read in onCreate before findControls runs.
     */
    int width;
    OurAppDatabaseAdapter databaseAdapter;
    ArrayList<AllHotAppDataBens> allHotAppDataBens;
    /**
     * The list whose first entry, after shuffling, is the featured app shared by the title text
     * and the LL_MainApp click handler.
     */
    ArrayList<AllHotAppDataBens> shuffledHotApps;
    RecyclerView recyclerView_Tag,recyclerView_cat;
    LinearLayout LL_MainApp;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_design_sixteenth);

        // Filled from the database on every create, so it is the fallback source when the shared
        // CommonArray list is empty.
        allHotAppDataBens = new ArrayList<>();
        databaseAdapter = new OurAppDatabaseAdapter(this);
        allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotApps());

        Display display = getWindowManager().getDefaultDisplay();
        width = display.getWidth();
        findControls();
    }

    private void findControls() {
        RL_Dialog = findViewById(R.id.RL_Dialog);
        ImgBack = findViewById(R.id.ImgBack);
        img_Shadow = findViewById(R.id.img_Shadow);
        LL_MainApp = findViewById(R.id.LL_MainApp);
        txtAppName = findViewById(R.id.txtAppName);
        recyclerView_Tag = findViewById(R.id.recyclerView_Tag);
        recyclerView_cat = findViewById(R.id.recyclerView_cat);

        // Prefer the shared hot app list; fall back to the local database copy
        if(CommonArray.allHotAppDataBens.size() != 0)
        {
            // The copy keeps the shared list's order for other readers, as the existing comment
            // below notes.
            shuffledHotApps = new ArrayList<>();
            // A copy, so the shuffle below leaves the shared list's order for every other reader.
            shuffledHotApps.addAll(CommonArray.allHotAppDataBens);
        }
        else
        {
            // This allocation is replaced on the next line, so in this branch shuffledHotApps and
            // allHotAppDataBens are the same list, and the shuffle also reorders what
            // TrendingThemeAdapter shows.
            shuffledHotApps = new ArrayList<>();
            shuffledHotApps = allHotAppDataBens;
        }
        // A fresh shuffle per create means each visit can feature a different app at index 0.
        Collections.shuffle(shuffledHotApps);

        // Needs at least one hot app; an empty list from both sources makes get(0) throw
        // IndexOutOfBoundsException here.
        txtAppName.setText(shuffledHotApps.get(0).getAppName());

        ImgBack.setImageBitmap(CommonArray.getBitmapFromAsset(this,"d16/1.webp"));
        img_Shadow.setImageBitmap(CommonArray.getBitmapFromAsset(this,"d16/2.webp"));

        ArrayList<TagsBeans> arrayListTagsBeans = new ArrayList<>();
        arrayListTagsBeans.addAll(databaseAdapter.getAllTags());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView_Tag.setLayoutManager(linearLayoutManager);
        D4CatTagAdapter topThemeAdapter = new D4CatTagAdapter(arrayListTagsBeans, this);
        recyclerView_Tag.setAdapter(topThemeAdapter);

        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView_cat.setLayoutManager(linearLayoutManager1);
        // This adapter is given allHotAppDataBens, not shuffledHotApps, so the card order follows
        // the database order unless the fallback branch shuffled that same list.
        TrendingThemeAdapter trendingThemeAdapter = new TrendingThemeAdapter(allHotAppDataBens,this);
        recyclerView_cat.setAdapter(trendingThemeAdapter);
        LL_MainApp.setOnClickListener(this);
    }


    @Override
    protected void onDestroy() {
        // Compares against the view found in this activity so that a newer instance that has
        // already replaced the static field keeps its reference.
        if (RL_Dialog == findViewById(R.id.RL_Dialog)) {
            RL_Dialog = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Only the "ExitApp" design type asks before leaving; every other value just closes this
        // screen.
        if(CommonArray.DesignType.equals("ExitApp"))
        {
            // The overlay is made visible before the dialog and is hidden again only on the
            // negative path.
            RL_Dialog.setVisibility(View.VISIBLE);
            final SixteenthDesignDialog exitDialog = new SixteenthDesignDialog(this);
            exitDialog.setCanceledOnTouchOutside(false);
            exitDialog.setAnimationEnable(true);
            exitDialog.setPositiveListener(new SixteenthDesignDialog.OnPositiveListener() {
                @Override
                public void onClick(SixteenthDesignDialog dialog) {
                    dialog.dismiss();
                    // finishAffinity closes this task's activities and System.exit then ends the
                    // process, so nothing runs after this listener.
                    finishAffinity();
                    System.exit(0);
                }
            });
            exitDialog.setNegativeListener(new SixteenthDesignDialog.OnNegativeListener() {
                @Override
                public void onClick(SixteenthDesignDialog dialog) {
                    RL_Dialog.setVisibility(View.GONE);
                    dialog.dismiss();
                    finish();
                }
            });
            exitDialog.show();

        }
        else
        {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.LL_MainApp)
        {
            // Uses index 0 of shuffledHotApps, the same entry whose name is shown in txtAppName,
            // so the tap matches the visible title.
            new CommonArray.UpdateViews(shuffledHotApps.get(0).getAId(), shuffledHotApps.get(0).getPackageName(), this).execute();
            CommonArray.getApp(SixteenthDesignActivity.this, shuffledHotApps.get(0).getPackageName());
        }
    }


    /**
     * Inner class, so it can use the activity, while its own width field shadows the activity's
     * and is read again from the display in the constructor.
     */
    public class TrendingThemeAdapter extends RecyclerView.Adapter<TrendingThemeAdapter.MyViewHolder> {
        ArrayList<AllHotAppDataBens> arrayList;
        Context context;
        int width;

        public class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView imgCroppdImage;
            ImageView ImgPopularTheme;
            TextView txtAppName, txtShortDesc;
            RelativeLayout RL_Main;

            public MyViewHolder(View view) {
                super(view);
                imgCroppdImage = view.findViewById(R.id.imgCroppdImage);
                ImgPopularTheme = view.findViewById(R.id.ImgPopularTheme);
                txtAppName = view.findViewById(R.id.txtAppName);
                txtShortDesc = view.findViewById(R.id.txtShortDesc);
                RL_Main = view.findViewById(R.id.RL_Main);

                // Each card is half the screen wide with a 3% left margin; for a 1080 px width
                // that is 540 px wide and 1080*3/100 = 32 px margin after integer division.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width * 50 / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.leftMargin = width * 3 / 100;
                RL_Main.setLayoutParams(layoutParams);
            }
        }

        @Override
        public void onViewDetachedFromWindow(MyViewHolder holder) {
            super.onViewDetachedFromWindow(holder);
            // Clearing the animation on detach stops a running item animation from carrying over
            // to the recycled view.
            holder.itemView.clearAnimation();
        }

        public TrendingThemeAdapter(ArrayList<AllHotAppDataBens> horizontalList, Context context) {
            this.arrayList = horizontalList;
            this.context = context;
            // The cast requires an Activity context; any other Context throws ClassCastException
            // here.
            Activity activity = (Activity) context;
            Display display = activity.getWindowManager().getDefaultDisplay();
            width = display.getWidth();
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.d16_popular_adapter, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            try {
                // Position 0 gets the same size and margin that the holder constructor already
                // set.
                if (position == 0) {
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width * 50 / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.leftMargin = width * 3 / 100;
                    holder.RL_Main.setLayoutParams(layoutParams);
                }
                holder.txtShortDesc.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                // A MARQUEE ellipsis only scrolls while the TextView is selected, so
                // setSelected(true) starts the scrolling description.
                holder.txtShortDesc.setSelected(true);
                // An empty primary logo falls back to the plain logo path; both are appended to
                // CommonArray.ImageURl, and ad1 shows while loading and on error.
                if (arrayList.get(position).getPrimaryLogos().equals("")) {
                    Glide.with(context).asBitmap()
                            .load(CommonArray.ImageURl + arrayList.get(position).getLogo())
                            .apply(new RequestOptions().placeholder(R.drawable.ad1)
                                    .error(R.drawable.ad1))
                            .into(holder.ImgPopularTheme);
                } else {
                    Glide.with(context).asBitmap()
                            .load(CommonArray.ImageURl + arrayList.get(position).getPrimaryLogos())
                            .apply(new RequestOptions().placeholder(R.drawable.ad1)
                                    .error(R.drawable.ad1))
                            .into(holder.ImgPopularTheme);
                }
                holder.txtAppName.setText(arrayList.get(position).getAppName());
                holder.txtShortDesc.setText(arrayList.get(position).getShortDiscription());

                holder.RL_Main.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads arrayList at click time with the position captured at bind time,
                        // then records the view and opens the app by package name.
                        new CommonArray.UpdateViews(arrayList.get(position).getAId(), arrayList.get(position).getPackageName(), context).execute();
                        CommonArray.getApp(context, arrayList.get(position).getPackageName());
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
    }

    public class D4CatTagAdapter extends RecyclerView.Adapter<D4CatTagAdapter.MyViewHolder> {
        ArrayList<TagsBeans> arrayList;
        Context context;
        int width;

        public class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView imgTag;
            TextView txtInstall;
            FrameLayout Fl_Main;
            /**
             * Captured from the inflated layout before any change, so a recycled holder that was
             * once shown at position 0 can get its original params back.
             */
            ViewGroup.LayoutParams defaultParams;

            public MyViewHolder(View view) {
                super(view);
                imgTag = view.findViewById(R.id.imgTag);
                txtInstall = view.findViewById(R.id.txtInstall);
                Fl_Main = view.findViewById(R.id.Fl_Main);
                defaultParams = Fl_Main.getLayoutParams();
            }
        }

        public D4CatTagAdapter(ArrayList<TagsBeans> horizontalList, Context context) {
            this.arrayList = horizontalList;
            this.context = context;
            // Like TrendingThemeAdapter, this needs an Activity context for the cast to work.
            Activity activity = (Activity) context;
            Display display = activity.getWindowManager().getDefaultDisplay();
            width = display.getWidth();

        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.d16_cat_tag_adapter, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            try {
                // Only the first tag gets a 3% left margin on wrap-content params, e.g. 720*3/100
                // = 21 px; every other position restores defaultParams, so the margin does not
                // follow a recycled view.
                if (position == 0) {
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.leftMargin = width * 3 / 100;
                    holder.Fl_Main.setLayoutParams(layoutParams);
                } else {
                    holder.Fl_Main.setLayoutParams(holder.defaultParams);
                }

                holder.txtInstall.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                holder.txtInstall.setSelected(true);
                holder.txtInstall.setBackgroundResource(R.drawable.d16_install);
                // Padding is in raw pixels, not dp, so the visible gap changes with screen
                // density.
                holder.txtInstall.setPadding(35,0,35,0);
                // Tag names are shown with a leading "#".
                holder.txtInstall.setText("#"+arrayList.get(position).getTagName());


                holder.txtInstall.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tag id and name are passed through static CommonArray fields rather
                        // than Intent extras, so they must be set before startActivity for
                        // SixteenthTagDetailActivity to see them.
                        CommonArray.D4CatName = arrayList.get(position).getTagId();
                        CommonArray.D2BottomMenu = arrayList.get(position).getTagName();
                        Intent intent = new Intent(context, SixteenthTagDetailActivity.class);
                        // startActivity and overridePendingTransition run on the enclosing
                        // activity, giving a right-to-left slide into the detail screen.
                        startActivity(intent);
                        overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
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
    }



}
