/*
 * Shows a promotional screen with one randomly picked featured app, a horizontal row of tag chips,
 * and two horizontal carousels that pair asset images with app records from the local database.
 * onCreate loads the database hot-app list into a field before findControls runs, because the
 * carousel builders read that field. Tapping the featured banner or a carousel card records a view
 * with CommonArray.UpdateViews and passes the package name to CommonArray.getApp. Tapping a tag
 * stores it in CommonArray statics and opens SeventhTagDetailActivity. Back press either shows an
 * exit dialog above the RL_Dialog overlay or just finishes, depending on CommonArray.DesignType.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_7;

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
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jallevio.moreapp.Beans.AllHotAppDataBens;
import com.jallevio.moreapp.Beans.TagsBeans;
import com.jallevio.moreapp.ExitAppAllDesigns.Design_6.SixthDetailActivity;
import com.jallevio.moreapp.R;
import com.jallevio.moreapp.adapter.OurAppDatabaseAdapter;
import com.jallevio.moreapp.utils.CommonArray;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The activity is its own click listener, so LL_ad can register it with setOnClickListener(this)
 * and onClick tells the sources apart by view id.
 */
public class SeventhDesignActivity extends AppCompatActivity implements View.OnClickListener{

    RecyclerView recyclerView_catTag,recyclerView_cat_Tag,recyclerView_Special;
    ImageView ImgBack,imgAd,imgAdGIF,imgLine;
    LinearLayout LL_ad;
    TextView txtAppName,txtShortDesc;
    OurAppDatabaseAdapter databaseAdapter;
    /**
     * Static, and reassigned by every findControls call, so it refers to the overlay of the most
     * recently created instance until that instance is destroyed.
     */
    public static RelativeLayout RL_Dialog;
    /**
     * allHotAppDataBens holds the database list loaded in onCreate and feeds both carousels;
     * allHotAppDataBens1 is a shuffled copy whose element 0 is the featured app, read again when
     * LL_ad is tapped.
     */
    ArrayList<AllHotAppDataBens> allHotAppDataBens,allHotAppDataBens1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seventh_design);

        // The database list has to be filled before findControls, which falls back to it when the
        // shared list is empty and whose fill methods compare asset counts against its size.
        allHotAppDataBens = new ArrayList<>();
        databaseAdapter = new OurAppDatabaseAdapter(SeventhDesignActivity.this);
        allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotApps());

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Turns off the action bar title and also blanks the toolbar's own title and subtitle, so
        // the toolbar shows no text.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setTitle("");
        toolbar.setSubtitle("");

        findControls();
    }

    @Override
    protected void onDestroy() {
        // Clears the static overlay reference only if it still points at this instance's view; if
        // a newer instance has already reassigned it, that instance keeps its reference.
        if (RL_Dialog == findViewById(R.id.RL_Dialog)) {
            RL_Dialog = null;
        }
        super.onDestroy();
    }

    private void findControls() {
        RL_Dialog = (RelativeLayout)findViewById(R.id.RL_Dialog);
        recyclerView_catTag = (RecyclerView)findViewById(R.id.recyclerView_catTag);
        recyclerView_cat_Tag = (RecyclerView)findViewById(R.id.recyclerView_cat_Tag);
        recyclerView_Special = (RecyclerView)findViewById(R.id.recyclerView_Special);
        ImgBack = (ImageView)findViewById(R.id.ImgBack);
        imgAd = (ImageView)findViewById(R.id.imgAd);
        imgAdGIF = (ImageView)findViewById(R.id.imgAdGIF);
        imgLine = (ImageView)findViewById(R.id.imgLine);
        LL_ad = (LinearLayout)findViewById(R.id.LL_ad);
        txtAppName = (TextView)findViewById(R.id.txtAppName);
        txtShortDesc = (TextView)findViewById(R.id.txtShortDesc);
        // A marquee only scrolls while the TextView is selected, so setSelected(true) is what
        // makes a long description scroll.
        txtShortDesc.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        txtShortDesc.setSelected(true);

        // Must run after imgAd is looked up, because it replaces imgAd's layout params for some
        // screen densities.
        SetLayouts();

        ImgBack.setImageBitmap(CommonArray.getBitmapFromAsset(this,"d7/bg.webp"));
        imgAd.setImageBitmap(CommonArray.getBitmapFromAsset(this,"d7/1.webp"));
        imgLine.setImageBitmap(CommonArray.getBitmapFromAsset(this,"d7/2.webp"));

        // Glide plays the GIF resource as an animated image in imgAdGIF.
        Glide.with(this).asGif().load(R.drawable.d7_gif_4).into(imgAdGIF);

        Animation animation = AnimationUtils.loadAnimation(this, R.anim.d7_rotaion);
        imgAd.startAnimation(animation);

        // Every tag from the database becomes one chip in the first horizontal row.
        ArrayList<TagsBeans> arrayListTagsBeans = new ArrayList<>();
        arrayListTagsBeans.addAll(databaseAdapter.getAllTags());

        // Prefer the shared hot-app list when it has been loaded, otherwise use the database list
        if (CommonArray.allHotAppDataBens.size()!=0){
            allHotAppDataBens1 = new ArrayList<>();
            allHotAppDataBens1.addAll(CommonArray.allHotAppDataBens);
        }else {
            allHotAppDataBens1 = new ArrayList<>();
            allHotAppDataBens1.addAll(allHotAppDataBens);
        }
        // allHotAppDataBens1 holds a copy of the shared list or of the allHotAppDataBens field, so
        // the later shuffles of that field leave the app shown here.
        Collections.shuffle(allHotAppDataBens1);
        // Requires at least one app in the chosen list; get(0) on an empty list throws
        // IndexOutOfBoundsException and onCreate would fail.
        txtAppName.setText(allHotAppDataBens1.get(0).getAppName());
        txtShortDesc.setText(allHotAppDataBens1.get(0).getShortDiscription());

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(SeventhDesignActivity.this,LinearLayoutManager.HORIZONTAL,false);
        recyclerView_catTag.setLayoutManager(linearLayoutManager);
        D7CatTagAdapter withBannerPagerAdapter = new D7CatTagAdapter(arrayListTagsBeans,this);
        recyclerView_catTag.setAdapter(withBannerPagerAdapter);
        // setHasFixedSize lets RecyclerView skip re-measuring itself when the adapter's contents
        // change.
        recyclerView_catTag.setHasFixedSize(true);

        // Both calls may shuffle the same allHotAppDataBens list in place, so the app order seen
        // in the first carousel is the order left after the second shuffle.
        fillDataSmall();
        fillAllSpecial();

        // Only LL_ad is registered with this activity's onClick in this code; a tap opens the
        // featured app from allHotAppDataBens1.get(0).
        LL_ad.setOnClickListener(this);
    }

    /**
     * Builds the first carousel from the image paths under the d7/icons asset folder, shuffled.
     * The adapter shows one item per path and looks up the app record at the same position.
     */
    private void fillDataSmall() {
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.addAll(CommonArray.GetArrayFromAssets(SeventhDesignActivity.this,"d7/icons"));
        Collections.shuffle(arrayList);

        ArrayList<AllHotAppDataBens> allDataByCatBens1 = new ArrayList<>();
        // When there are more images than apps, the list built by CommonArray.getAssestImageArray
        // from both lists is used. Otherwise the field itself is used, and every position below
        // the image count is a valid app index. Example: 5 images and 8 apps give positions 0 to
        // 4, all within the app list.
        if (arrayList.size() > allHotAppDataBens.size()) {
            allDataByCatBens1 = CommonArray.getAssestImageArray(arrayList, allHotAppDataBens);
        }else {
            allDataByCatBens1 = allHotAppDataBens;
        }
        // In the else branch this shuffles the allHotAppDataBens field itself, not a copy, and the
        // adapter keeps that same list.
        Collections.shuffle(allDataByCatBens1);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(SeventhDesignActivity.this,LinearLayoutManager.HORIZONTAL,false);
        recyclerView_cat_Tag.setLayoutManager(linearLayoutManager);
        SpecialThemeAdapter withBannerPagerAdapter = new SpecialThemeAdapter(arrayList,allDataByCatBens1,this);
        recyclerView_cat_Tag.setAdapter(withBannerPagerAdapter);
        recyclerView_cat_Tag.setHasFixedSize(true);
    }

    /**
     * Builds the second carousel the same way as fillDataSmall, but from the d7/icons_m asset
     * folder, and the image paths are not shuffled.
     */
    private void fillAllSpecial() {
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.addAll(CommonArray.GetArrayFromAssets(SeventhDesignActivity.this,"d7/icons_m"));

        ArrayList<AllHotAppDataBens> allDataByCatBens1 = new ArrayList<>();
        if (arrayList.size() > allHotAppDataBens.size()) {
            allDataByCatBens1 = CommonArray.getAssestImageArray(arrayList, allHotAppDataBens);
        }else {
            // Assigns the same field object that fillDataSmall may already have handed to its
            // adapter, so this shuffle also reorders the apps in the first carousel.
            allDataByCatBens1 = allHotAppDataBens;
        }
        Collections.shuffle(allDataByCatBens1);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(SeventhDesignActivity.this,LinearLayoutManager.HORIZONTAL,false);
        recyclerView_Special.setLayoutManager(linearLayoutManager);
        PopullerThemeAdapter withBannerPagerAdapter = new PopullerThemeAdapter(arrayList,allDataByCatBens1,this);
        recyclerView_Special.setAdapter(withBannerPagerAdapter);
        recyclerView_Special.setHasFixedSize(true);
    }

    /**
     * Sizes the featured image imgAd from the screen width in pixels, chosen by display density.
     * Densities from 2.0 up to 3.0, and below 1.0, match no sized branch, so the layout XML's
     * params stay in place.
     */
    private void SetLayouts(){

        double Density = getResources().getDisplayMetrics().density;
        Display display = getWindowManager().getDefaultDisplay();
        int width = display.getWidth();
        if (Density >= 4.0) {

            // Example for width 1080: the square is 1080 * 20 / 100 = 216 px, and the top margin
            // is -3240 / 100 = -32 px (Java integer division truncates toward zero), which lifts
            // the image up.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width * 20 / 100, width  *20/100);
            layoutParams.topMargin = - (width * 3) /100;
            layoutParams.gravity = Gravity.CENTER;
            imgAd.setLayoutParams(layoutParams);
            imgAd.setAdjustViewBounds(true);

        }else if(Density >= 3.0 && Density < 4.0){

            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width * 20 / 100, width  *20/100);
            layoutParams.topMargin = - (width * 3) /100;
            layoutParams.gravity = Gravity.CENTER;
            imgAd.setLayoutParams(layoutParams);
            imgAd.setAdjustViewBounds(true);

        }else if(Density >= 2.0){

        }else if(Density >= 1.5 && Density < 2.0){

        }else if(Density >= 1.0 && Density < 1.5){
            Log.e("D ","mdpi");
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width * 20 / 100, width  *20/100);
            // Low-density screens lift the image by only 2% of the width; for width 480 that is
            // -960 / 100 = -9 px.
            layoutParams.topMargin = - (width * 2) /100;
            layoutParams.gravity = Gravity.CENTER;
            imgAd.setLayoutParams(layoutParams);
            imgAd.setAdjustViewBounds(true);
        }
    }

    @Override
    public void onBackPressed() {
        // In "ExitApp" mode, back shows a confirmation dialog and leaves the activity open until
        // the user answers; in any other mode it just finishes this screen.
        if (CommonArray.DesignType.equals("ExitApp")) {
            // The static overlay is made visible behind the dialog and is hidden again only by the
            // negative button.
            RL_Dialog.setVisibility(View.VISIBLE);
            SeventhDesignDialog dialog = new SeventhDesignDialog(SeventhDesignActivity.this);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setAnimationEnable(true);
            dialog.setPositiveListener(new SeventhDesignDialog.OnPositiveListener() {
                @Override
                public void onClick(SeventhDesignDialog dialog) {
                    dialog.dismiss();
                    finishAffinity();
                    // finishAffinity closes this task's activities and System.exit(0) then ends
                    // the whole process.
                    System.exit(0);
                }
            });

            dialog.setNegativeListener(new SeventhDesignDialog.OnNegativeListener() {
                @Override
                public void onClick(SeventhDesignDialog dialog) {
                    RL_Dialog.setVisibility(View.GONE);
                    dialog.dismiss();
                    // The negative answer hides the overlay and still finishes this activity, so
                    // the user leaves this screen either way.
                    finish();
                }
            });
            dialog.show();
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        // Opens SixthDetailActivity with a slide-in-from-right transition.
        if (v.getId() == R.id.txtGetMore){
            Intent intent = new Intent(SeventhDesignActivity.this, SixthDetailActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
        }else if (v.getId() == R.id.LL_ad){
            // Uses the same element 0 that fills txtAppName and txtShortDesc, so the tap always
            // opens the app whose name is shown.
            new CommonArray.UpdateViews(allHotAppDataBens1.get(0).getAId(),
                    allHotAppDataBens1.get(0).getPackageName(),
                    SeventhDesignActivity.this).execute();

            CommonArray.getApp(this,allHotAppDataBens1.get(0).getPackageName());
        }
    }

    /**
     * Adapter for the tag chips: one item per TagsBeans, showing "#" followed by the tag name.
     * Screen width is read once here to compute the first item's margin.
     */
    public class D7CatTagAdapter extends RecyclerView.Adapter<D7CatTagAdapter.MyViewHolder> {
        ArrayList<TagsBeans> arrayList;
        Context context;
        int width;

        public D7CatTagAdapter(ArrayList<TagsBeans> horizontalList, Context context) {
            this.arrayList = horizontalList;
            this.context = context;

            // The context must be an Activity or this cast throws ClassCastException; this class
            // always passes the activity itself.
            Activity activity = (Activity) context;
            Display display = activity.getWindowManager().getDefaultDisplay();
            width = display.getWidth();
        }
        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.d7_cat_tag_adapter, parent, false);
            return new MyViewHolder(itemView);
        }
        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            try {
                // Only the first chip gets a left margin of 3% of the screen width (32 px at
                // 1080).
                if (position == 0){
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.leftMargin = (width * 3) /100;
                    holder.Fl_Main.setLayoutParams(layoutParams);
                } else {
                    // Recycled holders can come back from position 0 still carrying its margin, so
                    // every other position restores the params saved when the holder was created.
                    holder.Fl_Main.setLayoutParams(holder.defaultParams);
                }
                // Sets the chip background and horizontal padding in raw pixels, chosen by
                // density, on every bind.
                SetLayouts(holder.txtInstall);
                holder.txtInstall.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                holder.txtInstall.setSelected(true);
                holder.txtInstall.setText("#"+arrayList.get(position).getTagName());

                holder.txtInstall.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The intent carries no extras; the tag id and name are passed to
                        // SeventhTagDetailActivity through these CommonArray static fields, which
                        // must be set before startActivity.
                        CommonArray.D4CatName = arrayList.get(position).getTagId();
                        CommonArray.D2BottomMenu = arrayList.get(position).getTagName();
                        Intent intent = new Intent(context, SeventhTagDetailActivity.class);
                        startActivity(intent);
                        overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
                    }
                });

            } catch(Exception E) {
                // Any exception while binding is printed and swallowed, so one bad tag leaves its
                // chip partly bound instead of crashing the list.
                E.printStackTrace();
            }
        }
        /**
         * Padding is in pixels, not dp: 50 px for densities of 3.0 and above, 40 px from 2.0, 35
         * px from 1.0 to 2.0. Below 1.0 neither background nor padding is set.
         */
        private void SetLayouts(TextView txtInstall){

            double Density = getResources().getDisplayMetrics().density;
            if (Density >= 4.0) {

                txtInstall.setBackgroundResource(R.drawable.d7_tag_container);
                txtInstall.setPadding(50,0,50,0);

            }else if(Density >= 3.0 && Density < 4.0){

                txtInstall.setBackgroundResource(R.drawable.d7_tag_container);
                txtInstall.setPadding(50,0,50,0);

            }else if(Density >= 2.0){

                txtInstall.setBackgroundResource(R.drawable.d7_tag_container);
                txtInstall.setPadding(40,0,40,0);

            }else if(Density >= 1.5 && Density < 2.0){

                txtInstall.setBackgroundResource(R.drawable.d7_tag_container);
                txtInstall.setPadding(35,0,35,0);

            }else if(Density >= 1.0 && Density < 1.5){
                Log.e("D ","mdpi");
                txtInstall.setBackgroundResource(R.drawable.d7_tag_container);
                txtInstall.setPadding(35,0,35,0);
            }
        }
        @Override
        public int getItemCount() {
            return arrayList.size();
        }
        public class MyViewHolder extends RecyclerView.ViewHolder {
            TextView txtInstall;
            FrameLayout Fl_Main;
            ViewGroup.LayoutParams defaultParams;
            public MyViewHolder(View view) {
                super(view);
                txtInstall = (TextView)view.findViewById(R.id.txtInstall);
                Fl_Main = (FrameLayout) view.findViewById(R.id.Fl_Main);
                // The inflated item's original params are kept so onBindViewHolder can undo the
                // first item's extra margin when the holder is reused.
                defaultParams = Fl_Main.getLayoutParams();
            }
        }
    }

    /**
     * Adapter for the first carousel. Item count comes from the image-path list, and the app name
     * and click target come from the app list at the same position, so the app list must be at
     * least as long as the image list.
     */
    public class SpecialThemeAdapter extends RecyclerView.Adapter<SpecialThemeAdapter.MyViewHolder> {
        ArrayList<String> arrayList;
        ArrayList<AllHotAppDataBens> allHotAppDataBens;
        Context context;
        int width;

        public SpecialThemeAdapter(ArrayList<String> horizontalList,ArrayList<AllHotAppDataBens> allHotAppDataBens, Context context) {
            this.arrayList = horizontalList;
            this.allHotAppDataBens = allHotAppDataBens;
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
                    .inflate(R.layout.d7_theme_adapter, parent, false);
            return new MyViewHolder(itemView);
        }
        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            try {
                // The first card gets fresh params with left margins: 3% of the width on imgback
                // and 2% on LL_Main. For width 1080 that is a 540 px wide card with margins of 32
                // and 21 px.
                if (position == 0){
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width * 50 / 100,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.leftMargin = (width * 3) /100;
                    holder.imgback.setLayoutParams(layoutParams);

                    FrameLayout.LayoutParams layoutParams1= new FrameLayout.LayoutParams(width * 50 / 100,
                            ViewGroup.LayoutParams.MATCH_PARENT);
                    layoutParams1.gravity = Gravity.CENTER;
                    layoutParams1.leftMargin = (width * 2) /100;
                    holder.LL_Main.setLayoutParams(layoutParams1);
                } else {
                    // Other positions reuse the holder's current params and only zero the left
                    // margin, which undoes the first card's margin on recycled holders; the 50%
                    // width set in the constructor stays. The cast holds because
                    // FrameLayout.LayoutParams extends MarginLayoutParams.
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) holder.imgback.getLayoutParams();
                    params.leftMargin = 0;
                    holder.imgback.setLayoutParams(params);

                    ViewGroup.MarginLayoutParams params1 = (ViewGroup.MarginLayoutParams) holder.LL_Main.getLayoutParams();
                    params1.leftMargin = 0;
                    holder.LL_Main.setLayoutParams(params1);
                }
                holder.imgback.setAdjustViewBounds(true);
                holder.txtAppName.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                holder.txtAppName.setSelected(true);

                // The card image is the asset at this position's path, with the fixed d7/8.webp
                // asset drawn in ImgView on every card.
                holder.ImgPopularTheme.setImageBitmap(CommonArray.getBitmapFromAsset(context,arrayList.get(position)));
                holder.ImgView.setImageBitmap(CommonArray.getBitmapFromAsset(context,"d7/8.webp"));
                holder.txtAppName.setText(allHotAppDataBens.get(position).getAppName());

                // The listener is replaced on every bind, so the captured position always matches
                // the card's current data.
                holder.LL_Main.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new CommonArray.UpdateViews(allHotAppDataBens.get(position).getAId(),
                                allHotAppDataBens.get(position).getPackageName(),
                                context).execute();

                        CommonArray.getApp(context,allHotAppDataBens.get(position).getPackageName());
                    }
                });
            } catch(Exception E) {
                // An exception such as a missing asset or a short app list is printed and
                // swallowed, leaving that card partly bound.
                E.printStackTrace();
            }
        }
        @Override
        public int getItemCount() {
            // The count comes from the image paths, not the app list, so the app list must cover
            // every image position.
            return arrayList.size();
        }
        public class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView imgback,ImgPopularTheme,ImgView;
            TextView txtAppName,txtInstall;
            LinearLayout LL_Main;
            public MyViewHolder(View view) {
                super(view);

                imgback = (ImageView)view.findViewById(R.id.imgback);
                ImgPopularTheme = (ImageView)view.findViewById(R.id.ImgPopularTheme);
                ImgView = (ImageView)view.findViewById(R.id.ImgView);
                txtAppName = (TextView)view.findViewById(R.id.txtAppName);
                txtInstall = (TextView)view.findViewById(R.id.txtInstall);
                LL_Main = (LinearLayout) view.findViewById(R.id.LL_Main);

                // Each holder starts with imgback and LL_Main at half the screen width (540 px at
                // 1080), with LL_Main centered; the margins are set later per bind.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width * 50 / 100,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                imgback.setLayoutParams(layoutParams);

                FrameLayout.LayoutParams layoutParams1= new FrameLayout.LayoutParams(width * 50 / 100,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                layoutParams1.gravity = Gravity.CENTER;
                LL_Main.setLayoutParams(layoutParams1);
                imgback.setAdjustViewBounds(true);
            }
        }
    }

    /**
     * Adapter for the second carousel. It reads its data like SpecialThemeAdapter, but sets item
     * sizes and offsets once per holder, and every card gets the same left margin.
     */
    public class PopullerThemeAdapter extends RecyclerView.Adapter<PopullerThemeAdapter.MyViewHolder> {
        ArrayList<String> arrayList;
        ArrayList<AllHotAppDataBens> allHotAppDataBens;
        Context context;
        int width;

        public PopullerThemeAdapter(ArrayList<String> horizontalList,ArrayList<AllHotAppDataBens> allHotAppDataBens, Context context) {
            this.arrayList = horizontalList;
            this.allHotAppDataBens = allHotAppDataBens;
            this.context = context;

            Activity activity = (Activity) context;
            Display display = activity.getWindowManager().getDefaultDisplay();
            width = display.getWidth();
        }
        /**
         * Every density band from 1.0 upward applies the same values, and below 1.0 nothing
         * changes. Example for width 1080: the card is 540 px wide with a 21 px left margin,
         * LL_Main is 486 px wide and centered, LL_Main is placed at y 129 and txtInstall at y 270.
         */
        private void SetLayouts(FrameLayout cardView,LinearLayout LL_Main,TextView txtInstall){

            double Density = getResources().getDisplayMetrics().density;
            if (Density >= 4.0) {

                LinearLayout.LayoutParams ll_layoutParams = new LinearLayout.LayoutParams(
                        width * 50 / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
                ll_layoutParams.leftMargin = (width * 2) / 100;
                cardView.setLayoutParams(ll_layoutParams);

                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width * 45 / 100,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.gravity = Gravity.CENTER;
                LL_Main.setLayoutParams(layoutParams);
                // setY places the view by changing its translation, so these offsets are relative
                // to the parent and scale with screen width rather than density.
                LL_Main.setY((width * 12) / 100);
                txtInstall.setY((width * 25) / 100);

            }else if(Density >= 3.0 && Density < 4.0){

                LinearLayout.LayoutParams ll_layoutParams = new LinearLayout.LayoutParams(
                        width * 50 / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
                ll_layoutParams.leftMargin = (width * 2) / 100;
                cardView.setLayoutParams(ll_layoutParams);

                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width * 45 / 100,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.gravity = Gravity.CENTER;
                LL_Main.setLayoutParams(layoutParams);
                LL_Main.setY((width * 12) / 100);
                txtInstall.setY((width * 25) / 100);

            }else if(Density >= 2.0){

                LinearLayout.LayoutParams ll_layoutParams = new LinearLayout.LayoutParams(
                        width * 50 / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
                ll_layoutParams.leftMargin = (width * 2) / 100;
                cardView.setLayoutParams(ll_layoutParams);

                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width * 45 / 100,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.gravity = Gravity.CENTER;
                LL_Main.setLayoutParams(layoutParams);

                LL_Main.setY((width * 12) / 100);
                txtInstall.setY((width * 25) / 100);

            }else if(Density >= 1.5 && Density < 2.0){

                LinearLayout.LayoutParams ll_layoutParams = new LinearLayout.LayoutParams(
                        width * 50 / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
                ll_layoutParams.leftMargin = (width * 2) / 100;
                cardView.setLayoutParams(ll_layoutParams);

                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width * 45 / 100,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.gravity = Gravity.CENTER;
                LL_Main.setLayoutParams(layoutParams);
                LL_Main.setY((width * 12) / 100);
                txtInstall.setY((width * 25) / 100);

            }else if(Density >= 1.0 && Density < 1.5){
                Log.e("D ","mdpi");
                LinearLayout.LayoutParams ll_layoutParams = new LinearLayout.LayoutParams(
                        width * 50 / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
                ll_layoutParams.leftMargin = (width * 2) / 100;
                cardView.setLayoutParams(ll_layoutParams);

                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width * 45 / 100,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.gravity = Gravity.CENTER;
                LL_Main.setLayoutParams(layoutParams);
                LL_Main.setY((width * 12) / 100);
                txtInstall.setY((width * 25) / 100);

            }
        }
        @Override
        public void onViewDetachedFromWindow(MyViewHolder holder) {
            super.onViewDetachedFromWindow(holder);
            holder.itemView.clearAnimation();
        }
        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.d7_popullar_adapter, parent, false);
            return new MyViewHolder(itemView);
        }
        /**
         * Binds image, name and short description by position; layout is not touched here because
         * the holder constructor has already set it.
         */
        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            try {

                holder.imgback.setAdjustViewBounds(true);
                holder.txtAppName.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                holder.txtAppName.setSelected(true);

                holder.imgback.setImageBitmap(CommonArray.getBitmapFromAsset(context,arrayList.get(position)));
                // ImgView shows the fixed d7/4.webp asset on every card, while imgback shows this
                // position's image path.
                holder.ImgView.setImageBitmap(CommonArray.getBitmapFromAsset(context,"d7/4.webp"));
                holder.txtAppName.setText(allHotAppDataBens.get(position).getAppName());
                holder.txtAppDesc.setText(allHotAppDataBens.get(position).getShortDiscription());

                holder.LL_Main.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Records a view for the tapped app, then passes its package name to
                        // CommonArray.getApp, the same two steps as the featured banner.
                        new CommonArray.UpdateViews(allHotAppDataBens.get(position).getAId(),
                                allHotAppDataBens.get(position).getPackageName(),
                                context).execute();

                        CommonArray.getApp(context,allHotAppDataBens.get(position).getPackageName());
                    }
                });
            } catch(Exception E) {
                // Exceptions while binding are printed and swallowed, so a failing card is left
                // partly filled.
                E.printStackTrace();
            }
        }
        @Override
        public int getItemCount() {
            // The count follows the image-path list, and each position is also used to index the
            // app list.
            return arrayList.size();
        }
        public class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView imgback,ImgPopularTheme,ImgView;
            TextView txtAppName,txtAppDesc,txtInstall;
            LinearLayout LL_Main;
            FrameLayout cardView;
            public MyViewHolder(View view) {
                super(view);

                imgback = (ImageView)view.findViewById(R.id.imgback);
                ImgPopularTheme = (ImageView)view.findViewById(R.id.ImgPopularTheme);
                ImgView = (ImageView)view.findViewById(R.id.ImgView);
                txtAppName = (TextView)view.findViewById(R.id.txtAppName);
                txtAppDesc = (TextView)view.findViewById(R.id.txtAppDesc);
                txtInstall = (TextView)view.findViewById(R.id.txtInstall);
                LL_Main = (LinearLayout) view.findViewById(R.id.LL_Main);
                cardView = (FrameLayout) view.findViewById(R.id.cardView);

                // SetLayouts runs once per holder, so recycled holders keep these sizes and never
                // need them reset on bind.
                SetLayouts(cardView,LL_Main,txtInstall);

                imgback.setAdjustViewBounds(true);
            }
        }
    }
}
