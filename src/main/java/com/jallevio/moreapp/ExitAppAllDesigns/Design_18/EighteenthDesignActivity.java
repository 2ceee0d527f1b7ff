/*
 * Builds a screen that features one randomly chosen hot app on a large card, with a horizontal
 * strip of hot apps, a strip of tag chips and buttons that open section lists. onCreate loads the
 * hot apps from the database and reads the screen width. It then calls findControls, which binds
 * the views, picks the featured app, sizes the card through SetLayouts, attaches both adapters and
 * routes clicks to onClick. Section and tag choices reach the next screen only through CommonArray
 * statics such as D2BottomMenu and D4CatName. The static RL_Dialog overlay is shown while the
 * back-press dialog is open and is cleared in onDestroy.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_18;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.christophesmet.android.views.maskableframelayout.MaskableFrameLayout;
import com.jallevio.moreapp.Beans.AllHotAppDataBens;
import com.jallevio.moreapp.Beans.TagsBeans;
import com.jallevio.moreapp.R;
import com.jallevio.moreapp.adapter.OurAppDatabaseAdapter;
import com.jallevio.moreapp.utils.CommonArray;

import java.util.ArrayList;
import java.util.Collections;

public class EighteenthDesignActivity extends AppCompatActivity implements View.OnClickListener {
    RecyclerView recyclerView_cat;
    RecyclerView recyclerView_cat_Tag;
    /**
     * Hot apps read from the database in onCreate. The trending strip always shows this list, and
     * when the shared CommonArray list is empty the featured card draws from it too.
     */
    ArrayList<AllHotAppDataBens> allHotAppDataBens;
    /**
     * Source of the featured card. After shuffling, element 0 is the app whose name, logo and tag
     * fill the card and which the install button opens.
     */
    ArrayList<AllHotAppDataBens> allHotAppDataBens1;
    OurAppDatabaseAdapter databaseAdapter;
    LinearLayout LL_Main,LL_TopChart,LL_Top10,LL_NewRelease,LL_HotApps;
    ImageView imgAppIcon,imgAppIconBack,imgInstall,imgMoreApp,
            ImgMainBack,ImgStarts,ImgBack;
    TextView txtAppName,txtAppCatName;
    FrameLayout FL_MainCard,FL_Install;
    MaskableFrameLayout masked;
    /**
     * Static so that onBackPressed and the dialog listeners reach it through the class name.
     * onDestroy clears it only while it still points at this instance's view.
     */
    public static RelativeLayout RL_Dialog;
    /**
     * Pixel width of the default display. Every size in SetLayouts and in both adapters is a
     * percentage of it; for example 13 * width / 100 is 140 on a 1080-pixel screen, with integer
     * division dropping the fraction.
     */
    int width;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_design_eighteenth);
        allHotAppDataBens = new ArrayList<>();
        databaseAdapter = new OurAppDatabaseAdapter(this);
        // Copies the adapter's hot-app rows into a list this activity owns, which
        // TrendingThemeAdapter later binds.
        allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotApps());
        Display display = getWindowManager().getDefaultDisplay();
        // Must be set before findControls runs, because SetLayouts sizes views from width; left at
        // its default 0, every percentage-based size would come out 0.
        width = display.getWidth();
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The toolbar acts as the action bar but shows no title or subtitle text.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setTitle("");
        toolbar.setSubtitle("");

        // Does all remaining setup, so the views, the featured app and the adapters exist only
        // after this returns.
        findControls();

    }

    private void findControls() {
        RL_Dialog = (RelativeLayout) findViewById(R.id.RL_Dialog);
        ImgMainBack = (ImageView) findViewById(R.id.ImgMainBack);
        ImgBack = (ImageView) findViewById(R.id.ImgBack);
        LL_Main = (LinearLayout) findViewById(R.id.LL_Main);
        LL_TopChart = (LinearLayout) findViewById(R.id.LL_TopChart);
        LL_Top10 = (LinearLayout) findViewById(R.id.LL_Top10);
        LL_NewRelease = (LinearLayout) findViewById(R.id.LL_NewRelease);
        LL_HotApps = (LinearLayout) findViewById(R.id.LL_HotApps);

        FL_Install = (FrameLayout) findViewById(R.id.FL_Install);
        FL_MainCard = (FrameLayout) findViewById(R.id.FL_MainCard);

        ImgStarts = (ImageView) findViewById(R.id.ImgStarts);

        imgInstall = (ImageView) findViewById(R.id.imgInstall);
        imgMoreApp = (ImageView) findViewById(R.id.imgMoreApp);
        imgAppIconBack = (ImageView) findViewById(R.id.imgAppIconBack);
        imgAppIcon = (ImageView) findViewById(R.id.imgAppIcon);

        txtAppName = (TextView) findViewById(R.id.txtAppName);
        txtAppCatName = (TextView) findViewById(R.id.txtAppCatName);

        masked = (MaskableFrameLayout) findViewById(R.id.masked);

        // A marquee scrolls only while its TextView is selected, so both calls are needed for a
        // long tag name to move.
        txtAppCatName.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        txtAppCatName.setSelected(true);

        // allHotAppDataBens1 holds a copy of the shared list or, when that is empty, the database
        // list itself, which recyclerView_cat also shows and the shuffle below reorders.
        if (CommonArray.allHotAppDataBens.size() != 0) {
            allHotAppDataBens1 = new ArrayList<>();
            allHotAppDataBens1.addAll(CommonArray.allHotAppDataBens);
        } else {
            allHotAppDataBens1 = new ArrayList<>();
            allHotAppDataBens1 = allHotAppDataBens;
        }
        // Gives a random featured app each time the screen is created. The list must hold at least
        // one app, since get(0) follows without a size check.
        Collections.shuffle(allHotAppDataBens1);
        txtAppName.setText(allHotAppDataBens1.get(0).getAppName());
        // Uses the primary logo when it is non-empty and falls back to the plain logo otherwise;
        // both are paths appended to CommonArray.ImageURl.
        if (allHotAppDataBens1.get(0).getPrimaryLogos().equals("")) {
            Glide.with(this).asBitmap().load(CommonArray.ImageURl + allHotAppDataBens1.get(0).getLogo())
                    .into(imgAppIcon);
        } else {
            Glide.with(this).asBitmap().load(CommonArray.ImageURl + allHotAppDataBens1.get(0).getPrimaryLogos())
                    .into(imgAppIcon);
        }

        // getTId holds comma-separated tag ids and only the first is shown, so "7,12" looks up
        // "7". An empty value shows a random tag from the database instead.
        String tags = allHotAppDataBens1.get(0).getTId();
        if (tags.equals("")) {
            txtAppCatName.setText(databaseAdapter.getTagByRandom());
        } else {
            String[] tagarray = tags.split(",");
            txtAppCatName.setText("" + databaseAdapter.getTagById(tagarray[0]));
        }

        recyclerView_cat = (RecyclerView) findViewById(R.id.recyclerView_cat);
        recyclerView_cat_Tag = (RecyclerView) findViewById(R.id.recyclerView_cat_Tag);

        // Runs only after every view it resizes has been bound above, since it reads those fields
        // directly.
        SetLayouts();

        // Background and button artwork is decoded from the d18 asset folder rather than from
        // drawable resources.
        ImgMainBack.setImageBitmap(CommonArray.getBitmapFromAsset(this, "d18/bg1.webp"));

        ImgBack.setImageBitmap(CommonArray.getBitmapFromAsset(this, "d18/p1/4.webp"));

        imgInstall.setImageBitmap(CommonArray.getBitmapFromAsset(this, "d18/p1/2.webp"));

        imgMoreApp.setImageBitmap(CommonArray.getBitmapFromAsset(this, "d18/p1/3.webp"));
        imgAppIconBack.setImageBitmap(CommonArray.getBitmapFromAsset(this, "d18/p1/1.webp"));
        ImgStarts.setImageBitmap(CommonArray.getBitmapFromAsset(this, "d18/8.webp"));

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView_cat.setLayoutManager(linearLayoutManager);
        // Binds the database list. When the else branch above aliased it, this strip also shows
        // the shuffled order.
        TrendingThemeAdapter trendingThemeAdapter = new TrendingThemeAdapter(allHotAppDataBens, this);
        recyclerView_cat.setAdapter(trendingThemeAdapter);


        ArrayList<TagsBeans> arrayListTagsBeans = new ArrayList<>();
        arrayListTagsBeans.addAll(databaseAdapter.getAllTags());

        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView_cat_Tag.setLayoutManager(linearLayoutManager1);
        D18CatTagAdapter CatTagAdapter = new D18CatTagAdapter(arrayListTagsBeans, this);
        recyclerView_cat_Tag.setAdapter(CatTagAdapter);

        // All seven views share this activity's onClick, which dispatches on the view id.
        LL_TopChart.setOnClickListener(this);
        LL_Top10.setOnClickListener(this);
        LL_NewRelease.setOnClickListener(this);
        LL_HotApps.setOnClickListener(this);
        ImgBack.setOnClickListener(this);
        imgMoreApp.setOnClickListener(this);
        imgInstall.setOnClickListener(this);
    }

    /**
     * Shows hot apps as horizontal cards, each 40% of the screen width. Tapping a card records a
     * view and opens that app through CommonArray.
     */
    public class TrendingThemeAdapter extends RecyclerView.Adapter<TrendingThemeAdapter.MyViewHolder> {
        ArrayList<AllHotAppDataBens> arrayList;
        Context context;
        int width;

        public TrendingThemeAdapter(ArrayList<AllHotAppDataBens> horizontalList, Context context) {
            this.arrayList = horizontalList;
            this.context = context;
            // The context must be an Activity or this cast throws. The adapter reads its own width
            // from the same default display.
            Activity activity = (Activity) context;
            Display display = activity.getWindowManager().getDefaultDisplay();
            width = display.getWidth();
        }

        @Override
        public void onViewDetachedFromWindow(MyViewHolder holder) {
            super.onViewDetachedFromWindow(holder);
            // Stops any animation still running on a row as it scrolls off, so a recycled view
            // starts without it.
            holder.itemView.clearAnimation();
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.d18_popular_adapter, parent, false);

            return new MyViewHolder(itemView);
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView imgInstall, ImgPopularTheme;
            TextView txtAppName, txtAppCatName;
            LinearLayout LL_Main;

            public MyViewHolder(View view) {
                super(view);
                imgInstall = (ImageView) view.findViewById(R.id.imgInstall);
                ImgPopularTheme = (ImageView) view.findViewById(R.id.ImgPopularTheme);
                txtAppName = (TextView) view.findViewById(R.id.txtAppName);
                txtAppCatName = (TextView) view.findViewById(R.id.txtAppCatName);
                LL_Main = (LinearLayout) view.findViewById(R.id.LL_Main);
                // Card width is 40% of the screen, 432 px at 1080, and its height wraps its
                // content.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(40 * width / 100, FrameLayout.LayoutParams.WRAP_CONTENT);
                LL_Main.setLayoutParams(layoutParams);
                // Sizing happens once per holder at creation, not on every bind.
                SetLayouts(imgInstall);
            }
        }

        /**
         * Sets the install button height as a share of screen width by density bucket: 10% at
         * density 3.0 and above, and 12% from 1.0 up to 2.0. The 2.0–3.0 bucket and densities
         * below 1.0 keep the XML size. For example, 1080 px at 3.0 gives 108, and 720 px at 1.5
         * gives 86. Width wraps, and adjustViewBounds lets the image keep its aspect ratio.
         * getResources resolves against the enclosing activity.
         */
        private void SetLayouts(ImageView imgInstall) {
            double density = getResources().getDisplayMetrics().density;
            if (density >= 4.0) {
                // xxxhdpi
                Log.e("D ", "xxxhdpi");
                FrameLayout.LayoutParams layoutParams1 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 45 * width / 100);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, 10 * width / 100);
                imgInstall.setLayoutParams(layoutParams);
                imgInstall.setAdjustViewBounds(true);

            } else if (density >= 3.0 && density < 4.0) {
                // xxhdpi
                Log.e("D ", "xxhdpi");
                FrameLayout.LayoutParams layoutParams1 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 45 * width / 100);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, 10 * width / 100);
                imgInstall.setLayoutParams(layoutParams);
                imgInstall.setAdjustViewBounds(true);
            } else if (density >= 2.0) {
                // xhdpi
                Log.e("D ", "xhdpi");
            } else if (density >= 1.5 && density < 2.0) {
                // hdpi
                Log.e("D ", "hdpi");
                FrameLayout.LayoutParams layoutParams1 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 45 * width / 100);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, 12 * width / 100);
                imgInstall.setLayoutParams(layoutParams);
                imgInstall.setAdjustViewBounds(true);

            } else if (density >= 1.0 && density < 1.5) {
                // mdpi
                Log.e("D ", "mdpi");
                FrameLayout.LayoutParams layoutParams1 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 45 * width / 100);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, 12 * width / 100);
                imgInstall.setLayoutParams(layoutParams);
                imgInstall.setAdjustViewBounds(true);
            }
        }


        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            try {

                // Position 0 reapplies the same 40% width that the holder constructor already set.
                if (position == 0) {
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(40 * width / 100, FrameLayout.LayoutParams.WRAP_CONTENT);
                    holder.LL_Main.setLayoutParams(layoutParams);
                }

                holder.txtAppCatName.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                holder.txtAppCatName.setSelected(true);

                // The install artwork is decoded from assets again on every bind.
                holder.imgInstall.setImageBitmap(CommonArray.getBitmapFromAsset(context, "d18/p1/2.webp"));

                if (arrayList.get(position).getPrimaryLogos().equals("")) {
                    Glide.with(context).asBitmap().load(CommonArray.ImageURl + arrayList.get(position).getLogo()).into(holder.ImgPopularTheme);
                } else {
                    Glide.with(context).asBitmap().load(CommonArray.ImageURl + arrayList.get(position).getPrimaryLogos()).into(holder.ImgPopularTheme);
                }

                holder.txtAppName.setText(arrayList.get(position).getAppName());
                // Unlike the featured card, which shows a tag, each card's second line shows the
                // app's short description.
                holder.txtAppCatName.setText(arrayList.get(position).getShortDiscription());

                // The listener reads arrayList at click time using the position captured at bind.
                holder.LL_Main.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Runs CommonArray.UpdateViews as an async task with the app id and
                        // package, then getApp opens the app by package name.
                        new CommonArray.UpdateViews(arrayList.get(position).getAId(), arrayList.get(position).getPackageName(), context).execute();
                        CommonArray.getApp(context, arrayList.get(position).getPackageName());
                    }
                });


            } catch (Exception E) {
                // An exception during bind is printed and swallowed, so a bad entry leaves its row
                // partly filled instead of ending the list.
                E.printStackTrace();
            }

        }

        @Override
        public int getItemCount() {
            return arrayList.size();
        }
    }


    /**
     * Shows each tag as a "#name" chip. Tapping one opens TagDetailActivity for that tag.
     */
    public class D18CatTagAdapter extends RecyclerView.Adapter<D18CatTagAdapter.MyViewHolder> {

        ArrayList<TagsBeans> arrayList;
        Context context;
        int width;
        /**
         * Seven chip backgrounds, handed out in turn by cnt.
         */
        int[] tag = {R.drawable.d18_1_tag, R.drawable.d18_2_tag, R.drawable.d18_3_tag, R.drawable.d18_4_tag,
                R.drawable.d18_5_tag, R.drawable.d18_6_tag, R.drawable.d18_7_tag};
        /**
         * Counts holders created, not positions, and is shared by every holder of this adapter.
         */
        int cnt = 0;

        public D18CatTagAdapter(ArrayList<TagsBeans> horizontalList, Context context) {
            this.arrayList = horizontalList;
            this.context = context;
            Activity activity = (Activity) context;
            Display display = activity.getWindowManager().getDefaultDisplay();
            width = display.getWidth();
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.d18_cat_tag_adapter, parent, false);

            return new MyViewHolder(itemView);
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView imgTag;
            TextView txtInstall;
            FrameLayout Fl_Main;
            ViewGroup.LayoutParams defaultParams;

            public MyViewHolder(View view) {
                super(view);
                imgTag = (ImageView) view.findViewById(R.id.imgTag);
                txtInstall = (TextView) view.findViewById(R.id.txtInstall);
                Fl_Main = (FrameLayout) view.findViewById(R.id.Fl_Main);
                // Keeps the inflated layout params so onBindViewHolder can restore them after the
                // position 0 override.
                defaultParams = Fl_Main.getLayoutParams();

                // cycle through the tag backgrounds as holders are created
                if (cnt != tag.length) {
                    // The background is chosen when the holder is created, so a colour stays with
                    // a recycled holder rather than with a tag's position. The padding is 40 raw
                    // pixels on each side, not dp.
                    txtInstall.setBackgroundResource(tag[cnt]);
                    txtInstall.setPadding(40, 0, 40, 0);
                    cnt++;
                } else {
                    // After seven holders cnt equals 7, so the eighth holder resets it to 0, takes
                    // the first background and leaves cnt at 1.
                    cnt = 0;
                    txtInstall.setBackgroundResource(tag[cnt]);
                    txtInstall.setPadding(40, 0, 40, 0);
                    cnt++;
                }
            }
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            try {

                // The first chip gets an extra left margin of 3% of the width, 32 px at 1080.
                if (position == 0) {
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.leftMargin = 3 * width / 100;
                    holder.Fl_Main.setLayoutParams(layoutParams);
                } else {
                    // Without this restore, a holder that once showed position 0 would keep that
                    // margin after being recycled to another position.
                    holder.Fl_Main.setLayoutParams(holder.defaultParams);
                }

                holder.txtInstall.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                holder.txtInstall.setSelected(true);
                holder.txtInstall.setText("#" + arrayList.get(position).getTagName());

                holder.txtInstall.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The chosen tag's id and name are stored in CommonArray statics before
                        // TagDetailActivity starts; the intent carries no extras.
                        CommonArray.D4CatName = arrayList.get(position).getTagId();
                        CommonArray.D2BottomMenu = arrayList.get(position).getTagName();

                        Intent intent = new Intent(context, TagDetailActivity.class);
                        // startActivity and overridePendingTransition are the enclosing
                        // activity's, with the new screen entering from the right.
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

    /**
     * Sizes the featured card from screen width. All five density branches apply the same card
     * margin, list padding, icon backdrop and mask sizes. Only the xxxhdpi, xxhdpi and mdpi
     * branches also size the install and more-apps buttons. Below density 1.0 nothing changes, so
     * the XML sizes stay.
     */
    private void SetLayouts() {
        double density = getResources().getDisplayMetrics().density;
        if (density >= 4.0) {
            // xxxhdpi
            Log.e("D ", "xxxhdpi");
            FrameLayout.LayoutParams parentrl = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            // The card drops by 13% of the width, 140 px at 1080, and LL_Main gets the same amount
            // as top padding.
            parentrl.topMargin = 13 * width / 100;
            FL_MainCard.setLayoutParams(parentrl);

            LL_Main.setPadding(0, 13 * width / 100, 0, 0);

            // A centred square backdrop at 35% of the width, 378 px at 1080.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(35 * width / 100, 35 * width / 100);
            layoutParams.gravity = Gravity.CENTER;
            imgAppIconBack.setLayoutParams(layoutParams);
            imgAppIconBack.setAdjustViewBounds(true);

            FrameLayout.LayoutParams layoutParams1 = new FrameLayout.LayoutParams(40 * width / 100, 40 * width / 100);
            layoutParams1.gravity = Gravity.CENTER;
            // The mask is a 40% square, 432 px at 1080, pulled up by 2% of the width plus 5 px:
            // -(21 + 5) = -26 at 1080.
            layoutParams1.topMargin = -(2 * width / 100 + 5);
            masked.setLayoutParams(layoutParams1);


            // Both buttons share this one LayoutParams instance: 30% width (324 at 1080) with 2%
            // margins (21 px) on each side.
            LinearLayout.LayoutParams linlayoutParams = new LinearLayout.LayoutParams(30 * width / 100, LinearLayout.LayoutParams.WRAP_CONTENT);
            linlayoutParams.gravity = Gravity.CENTER;
            linlayoutParams.leftMargin = 2 * width / 100;
            linlayoutParams.rightMargin = 2 * width / 100;
            imgInstall.setLayoutParams(linlayoutParams);
            imgMoreApp.setLayoutParams(linlayoutParams);
            imgInstall.setAdjustViewBounds(true);
            imgMoreApp.setAdjustViewBounds(true);
        } else if (density >= 3.0 && density < 4.0) {
            // xxhdpi
            Log.e("D ", "xxhdpi");
            FrameLayout.LayoutParams parentrl = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            parentrl.topMargin = 13 * width / 100;
            FL_MainCard.setLayoutParams(parentrl);

            LL_Main.setPadding(0, 13 * width / 100, 0, 0);

            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(35 * width / 100, 35 * width / 100);
            layoutParams.gravity = Gravity.CENTER;
            imgAppIconBack.setLayoutParams(layoutParams);
            imgAppIconBack.setAdjustViewBounds(true);

            FrameLayout.LayoutParams layoutParams1 = new FrameLayout.LayoutParams(40 * width / 100, 40 * width / 100);
            layoutParams1.gravity = Gravity.CENTER;
            layoutParams1.topMargin = -(2 * width / 100 + 5);
            masked.setLayoutParams(layoutParams1);


            LinearLayout.LayoutParams linlayoutParams = new LinearLayout.LayoutParams(30 * width / 100, LinearLayout.LayoutParams.WRAP_CONTENT);
            linlayoutParams.gravity = Gravity.CENTER;
            linlayoutParams.leftMargin = 2 * width / 100;
            linlayoutParams.rightMargin = 2 * width / 100;
            imgInstall.setLayoutParams(linlayoutParams);
            imgMoreApp.setLayoutParams(linlayoutParams);
            imgInstall.setAdjustViewBounds(true);
            imgMoreApp.setAdjustViewBounds(true);
        } else if (density >= 2.0) {
            // xhdpi
            Log.e("D ", "xhdpi");
            // This branch and the hdpi one leave the install and more-apps buttons at their XML
            // sizes.
            FrameLayout.LayoutParams parentrl = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            parentrl.topMargin = 13 * width / 100;
            FL_MainCard.setLayoutParams(parentrl);

            LL_Main.setPadding(0, 13 * width / 100, 0, 0);

            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(35 * width / 100, 35 * width / 100);
            layoutParams.gravity = Gravity.CENTER;
            imgAppIconBack.setLayoutParams(layoutParams);
            imgAppIconBack.setAdjustViewBounds(true);

            FrameLayout.LayoutParams layoutParams1 = new FrameLayout.LayoutParams(40 * width / 100, 40 * width / 100);
            layoutParams1.gravity = Gravity.CENTER;
            layoutParams1.topMargin = -(2 * width / 100 + 5);
            masked.setLayoutParams(layoutParams1);

        } else if (density >= 1.5 && density < 2.0) {
            // hdpi
            Log.e("D ", "hdpi");
            FrameLayout.LayoutParams parentrl = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            parentrl.topMargin = 13 * width / 100;
            FL_MainCard.setLayoutParams(parentrl);

            LL_Main.setPadding(0, 13 * width / 100, 0, 0);

            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(35 * width / 100, 35 * width / 100);
            layoutParams.gravity = Gravity.CENTER;
            imgAppIconBack.setLayoutParams(layoutParams);
            imgAppIconBack.setAdjustViewBounds(true);

            FrameLayout.LayoutParams layoutParams1 = new FrameLayout.LayoutParams(40 * width / 100, 40 * width / 100);
            layoutParams1.gravity = Gravity.CENTER;
            layoutParams1.topMargin = -(2 * width / 100 + 5);
            masked.setLayoutParams(layoutParams1);

        } else if (density >= 1.0 && density < 1.5) {
            // mdpi
            Log.e("D ", "mdpi");
            FrameLayout.LayoutParams parentrl = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            parentrl.topMargin = 13 * width / 100;
            FL_MainCard.setLayoutParams(parentrl);

            LL_Main.setPadding(0, 13 * width / 100, 0, 0);

            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(35 * width / 100, 35 * width / 100);
            layoutParams.gravity = Gravity.CENTER;
            imgAppIconBack.setLayoutParams(layoutParams);
            imgAppIconBack.setAdjustViewBounds(true);

            FrameLayout.LayoutParams layoutParams1 = new FrameLayout.LayoutParams(40 * width / 100, 40 * width / 100);
            layoutParams1.gravity = Gravity.CENTER;
            layoutParams1.topMargin = -(2 * width / 100 + 5);
            masked.setLayoutParams(layoutParams1);


            LinearLayout.LayoutParams linlayoutParams = new LinearLayout.LayoutParams(30 * width / 100, LinearLayout.LayoutParams.WRAP_CONTENT);
            linlayoutParams.gravity = Gravity.CENTER;
            linlayoutParams.leftMargin = 2 * width / 100;
            linlayoutParams.rightMargin = 2 * width / 100;
            imgInstall.setLayoutParams(linlayoutParams);
            imgMoreApp.setLayoutParams(linlayoutParams);
            imgInstall.setAdjustViewBounds(true);
            imgMoreApp.setAdjustViewBounds(true);

        }
    }

    @Override
    protected void onDestroy() {
        // A newer instance may already have replaced the static field, and its view must stay.
        // Clearing it here also drops a static reference to a view tied to this activity.
        if (RL_Dialog == findViewById(R.id.RL_Dialog)) {
            RL_Dialog = null;
        }
        super.onDestroy();
    }

    /**
     * Pointer capture changes are ignored.
     */
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Each entry stores its section label in CommonArray.D2BottomMenu before the next screen
        // starts. Top Chart, New Release, All Apps and More Apps open the list screen; Top 10 and
        // Hot Apps open the grid screen.
        if (id == R.id.LL_TopChart) {
            CommonArray.D2BottomMenu = "Top Chart";
            Intent intent = new Intent(EighteenthDesignActivity.this, EighteenthDesignDetailActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
        } else if (id == R.id.LL_Top10) {
            CommonArray.D2BottomMenu = "Top 10";
            Intent intent1 = new Intent(EighteenthDesignActivity.this, EighteenthDesignDetailGridActivity.class);
            startActivity(intent1);
            overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
        } else if (id == R.id.LL_NewRelease) {
            CommonArray.D2BottomMenu = "New Release";
            Intent intent3 = new Intent(EighteenthDesignActivity.this, EighteenthDesignDetailActivity.class);
            startActivity(intent3);
            overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
        } else if (id == R.id.LL_HotApps) {
            CommonArray.D2BottomMenu = "Hot Apps";
            Intent intent4 = new Intent(EighteenthDesignActivity.this, EighteenthDesignDetailGridActivity.class);
            startActivity(intent4);
            overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
        } else if (id == R.id.ImgBack) {
            CommonArray.D2BottomMenu = "All Apps";
            Intent intentback = new Intent(EighteenthDesignActivity.this, EighteenthDesignDetailActivity.class);
            startActivity(intentback);
            overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
        } else if (id == R.id.imgMoreApp) {
            CommonArray.D2BottomMenu = "More Apps";
            Intent Intentmore = new Intent(EighteenthDesignActivity.this, EighteenthDesignDetailActivity.class);
            startActivity(Intentmore);
            overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
        } else if (id == R.id.imgInstall) {
            // Install acts on the shuffled featured app at index 0, the one shown on the card. It
            // records a view and then opens the app by package.
            new CommonArray.UpdateViews(allHotAppDataBens1.get(0).getAId(), allHotAppDataBens1.get(0).getPackageName(), EighteenthDesignActivity.this).execute();
            CommonArray.getApp(EighteenthDesignActivity.this, allHotAppDataBens1.get(0).getPackageName());
        }
    }

    @Override
    public void onBackPressed() {
        // Only when CommonArray.DesignType is "ExitApp" does back show the overlay and a
        // confirmation dialog; otherwise back just finishes this screen.
        if (CommonArray.DesignType.equals("ExitApp")) {
            EighteenthDesignActivity.RL_Dialog.setVisibility(View.VISIBLE);
            EighteenthDesignDialog exitdialog = new EighteenthDesignDialog(EighteenthDesignActivity.this);
            // Touching outside does not dismiss the dialog; both button listeners dismiss it
            // themselves.
            exitdialog.setCanceledOnTouchOutside(false);
            exitdialog.setAnimationEnable(true);
            exitdialog.setPositiveListener(new EighteenthDesignDialog.OnPositiveListener() {
                @Override
                public void onClick(EighteenthDesignDialog dialog) {
                    dialog.dismiss();
                    // finishAffinity closes this task's activities, then System.exit(0) ends the
                    // process.
                    finishAffinity();
                    System.exit(0);
                }
            });

            exitdialog.setNegativeListener(new EighteenthDesignDialog.OnNegativeListener() {
                @Override
                public void onClick(EighteenthDesignDialog dialog) {
                    // Hides the overlay shown above, closes the dialog and finishes only this
                    // activity.
                    EighteenthDesignActivity.RL_Dialog.setVisibility(View.GONE);
                    dialog.dismiss();
                    EighteenthDesignActivity.this.finish();
                }
            });
            exitdialog.show();
        } else
            finish();

    }
}
