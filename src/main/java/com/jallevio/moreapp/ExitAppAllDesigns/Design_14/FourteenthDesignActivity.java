/*
 * Shows an exit or more-apps screen built from a list of hot apps. onCreate loads the full list
 * through OurAppDatabaseAdapter and records the screen width, then findControls binds views and
 * sizes them as percentages of that width. It fills the header from the first entry of a second
 * list and builds a card ViewPager whose adapter hands its CardViews to ShadowTransformer. The
 * back press either opens FourteenthDesignDialog over the static RL_Dialog overlay or just
 * finishes. Taps on the trending row or on a card pass that entry's id and package to CommonArray.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_14;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.util.DisplayMetrics;
import android.util.Log;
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
import com.jallevio.moreapp.R;
import com.jallevio.moreapp.adapter.OurAppDatabaseAdapter;
import com.jallevio.moreapp.library.ViewPagerClass.CardAdapter;
import com.jallevio.moreapp.library.ViewPagerClass.ShadowTransformer;
import com.jallevio.moreapp.utils.CommonArray;

import java.util.ArrayList;

public class FourteenthDesignActivity extends AppCompatActivity implements View.OnClickListener {
    ImageView ImgBack,imgInstall,imgMoreApp,ImgView;
    /**
     * Full list read from the database in onCreate; this is the list the pager adapter shows.
     */
    ArrayList<AllHotAppDataBens> allHotAppDataBens;
    /**
     * Source for the header text and the trending tap: a copy of CommonArray.allHotAppDataBens
     * when that is non-empty, otherwise the same list object as allHotAppDataBens.
     */
    ArrayList<AllHotAppDataBens> allHotAppDataBens1;
    LinearLayout LL_MainContent,LL_AppTrending;
    TextView txtAppName,txtShortDesc;
    ViewPager viewPager;
    /**
     * Static so code outside this instance can reach the overlay; it is shown while the exit
     * dialog is open.
     */
    public static RelativeLayout RL_Dialog;
    OurAppDatabaseAdapter databaseAdapter;
    /**
     * Default display width in pixels, set in onCreate before findControls runs, because every
     * size computed in findControls and SetLayouts is derived from it.
     */
    int width;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_design_fourteenth);
        allHotAppDataBens=new ArrayList<>();
        databaseAdapter=new OurAppDatabaseAdapter(FourteenthDesignActivity.this);
        allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotApps());
        Display display = getWindowManager().getDefaultDisplay();
        width = display.getWidth();
        findControls();
    }
    private void findControls(){
        RL_Dialog=findViewById(R.id.RL_Dialog);
        ImgBack=findViewById(R.id.ImgBack);
        imgInstall=findViewById(R.id.imgInstall);
        imgMoreApp=findViewById(R.id.imgMoreApp);
        ImgView=findViewById(R.id.ImgView);
        LL_MainContent=findViewById(R.id.LL_MainContent);
        LL_AppTrending=findViewById(R.id.LL_AppTrending);
        txtAppName=findViewById(R.id.txtAppName);
        txtShortDesc=findViewById(R.id.txtShortDesc);
        viewPager=findViewById(R.id.viewPager);
        // Must run after the findViewById calls above, since it replaces layout params on
        // LL_MainContent, imgInstall and imgMoreApp.
        SetLayouts();
        if (CommonArray.allHotAppDataBens.size() != 0) {
            allHotAppDataBens1=new ArrayList<>();
            allHotAppDataBens1.addAll(CommonArray.allHotAppDataBens);
        }
        else{
            allHotAppDataBens1=new ArrayList<>();
            // In this branch the field ends up pointing at the database list, so later changes to
            // either list show in both.
            allHotAppDataBens1 = allHotAppDataBens;
        }
        // Both header lines read index 0, so the chosen list must hold at least one entry or
        // get(0) throws IndexOutOfBoundsException.
        txtAppName.setText(allHotAppDataBens1.get(0).getAppName());
        txtShortDesc.setText(allHotAppDataBens1.get(0).getShortDiscription());
        // For a width of 1080 the pager is 918 px tall; the padding below is 216 px left and right
        // and 32 px top and bottom, because 32.4 is truncated by integer division.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, width * 85 / 100);
        viewPager.setLayoutParams(layoutParams);
        viewPager.setPadding(width * 20 / 100, width * 3 / 100, width * 20 / 100, width * 3 / 100);
        // The adapter is given allHotAppDataBens, not allHotAppDataBens1, so the cards always come
        // from the database list.
        PopulerThemeAdapter mCardAdapter = new PopulerThemeAdapter(allHotAppDataBens,this);
        // The transformer takes the adapter as a CardAdapter, so it can ask for each page's
        // CardView and the base elevation.
        ShadowTransformer mCardShadowTransformer = new ShadowTransformer(viewPager, mCardAdapter);
        mCardShadowTransformer.enableScaling(true);
        viewPager.setAdapter(mCardAdapter);
        viewPager.setPageTransformer(false, mCardShadowTransformer);
        // Up to three pages on each side stay instantiated, so mViews holds live cards for those
        // positions and null for the rest.
        viewPager.setOffscreenPageLimit(3);
        imgMoreApp.setAdjustViewBounds(true);
        // Images come from bundled assets through CommonArray.getBitmapFromAsset, and imgInstall
        // and imgMoreApp use the same asset.
        ImgBack.setImageBitmap(CommonArray.getBitmapFromAsset(this,"d14/1.webp"));
        imgInstall.setImageBitmap(CommonArray.getBitmapFromAsset(this,"d14/3.webp"));
        imgMoreApp.setImageBitmap(CommonArray.getBitmapFromAsset(this,"d14/3.webp"));
        ImgView.setImageBitmap(CommonArray.getBitmapFromAsset(this,"d14/8.webp"));
        imgMoreApp.setOnClickListener(this);
        LL_AppTrending.setOnClickListener(this);
    }

    /**
     * Every density branch applies the same values: a top margin of 40% of the width on
     * LL_MainContent, and 60% of the width with wrap-content height for both buttons. With width
     * 1080 that gives 432 px and 648 px. A density below 1.0 matches no branch, so the XML layout
     * stays as it is. Both buttons share one FrameLayout.LayoutParams object.
     */
    private void SetLayouts() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        double density = metrics.density;
        RelativeLayout.LayoutParams layoutParams = null;
        FrameLayout.LayoutParams frmLayoutParams = null;
        if (density >= 4.0)
        {
            Log.e("D ", "xxxhdpi");
             layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin=width*40/100;
            LL_MainContent.setLayoutParams(layoutParams);
             frmLayoutParams = new FrameLayout.LayoutParams(width * 60 / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
            imgInstall.setLayoutParams(frmLayoutParams);
            imgMoreApp.setLayoutParams(frmLayoutParams);
        }
        else if (density >= 3.0 && density < 4.0)
        {
            Log.e("D ", "xxhdpi");
            layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin=width*40/100;
            LL_MainContent.setLayoutParams(layoutParams);
             frmLayoutParams = new FrameLayout.LayoutParams(width * 60 / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
            imgInstall.setLayoutParams(frmLayoutParams);
            imgMoreApp.setLayoutParams(frmLayoutParams);
        }
        else if (density >= 2.0)
        {
            Log.e("D ", "xhdpi");
            layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin=width*40/100;
            LL_MainContent.setLayoutParams(layoutParams);
             frmLayoutParams = new FrameLayout.LayoutParams(width * 60 / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
            imgInstall.setLayoutParams(frmLayoutParams);
            imgMoreApp.setLayoutParams(frmLayoutParams);
        }
        else if (density >= 1.5 && density < 2.0)
        {
            Log.e("D ", "hdpi");
            layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin=width*40/100;
            LL_MainContent.setLayoutParams(layoutParams);
             frmLayoutParams = new FrameLayout.LayoutParams(width * 60 / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
            imgInstall.setLayoutParams(frmLayoutParams);
            imgMoreApp.setLayoutParams(frmLayoutParams);
        }
        else if (density >= 1.0 && density < 1.5)
        {
            Log.e("D ", "mdpi");
            layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin=width*40/100;
            LL_MainContent.setLayoutParams(layoutParams);
             frmLayoutParams = new FrameLayout.LayoutParams(width * 60 / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
            imgInstall.setLayoutParams(frmLayoutParams);
            imgMoreApp.setLayoutParams(frmLayoutParams);
        }
    }
    @Override
    protected void onDestroy() {
        // RL_Dialog is static, so it is cleared only while it still refers to this activity's
        // view. That way the view held by a newer instance is not cleared.
        if (RL_Dialog == findViewById(R.id.RL_Dialog)) {
            RL_Dialog = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Only in the "ExitApp" design does back ask for confirmation; in every other design it
        // just closes this screen.
        if (CommonArray.DesignType.equals("ExitApp")) {
            // The overlay is made visible before the dialog shows; only the negative path hides it
            // again.
            RL_Dialog.setVisibility(View.VISIBLE);
            FourteenthDesignDialog dialog = new FourteenthDesignDialog(FourteenthDesignActivity.this);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setAnimationEnable(true);
            dialog.setPositiveListener(new FourteenthDesignDialog.OnPositiveListener() {
                @Override
                public void onClick(FourteenthDesignDialog dialog) {
                    dialog.dismiss();
                    // finishAffinity closes this task's activities, then System.exit(0) ends the
                    // process.
                    finishAffinity();
                    System.exit(0);
                }
            });
            dialog.setNegativeListener(new FourteenthDesignDialog.OnNegativeListener() {
                @Override
                public void onClick(FourteenthDesignDialog dialog) {
                    RL_Dialog.setVisibility(View.GONE);
                    dialog.dismiss();
                    // The negative choice also finishes this activity, so both choices leave the
                    // screen.
                    finish();
                }
            });
            dialog.show();
        }
        else
        {
            finish();
        }
    }
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.imgMoreApp) {
            Intent intent = new Intent(FourteenthDesignActivity.this, FourteenthDesignDetailActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
        }
        else if (id == R.id.LL_AppTrending) {
            // The trending row always acts on the first entry of allHotAppDataBens1, the same
            // entry shown in the header.
            CommonArray.UpdateViews updateViews = new CommonArray.UpdateViews(allHotAppDataBens1.get(0).getAId(),allHotAppDataBens1.get(0).getPackageName(),this);
            updateViews.execute();
            CommonArray.getApp(FourteenthDesignActivity.this,allHotAppDataBens1.get(0).getPackageName());
        }
    }
    /**
     * Pager adapter that also serves ShadowTransformer: mViews keeps the CardView for each
     * position that is currently instantiated, and null elsewhere.
     */
    public class PopulerThemeAdapter extends PagerAdapter implements CardAdapter {
        private ArrayList<AllHotAppDataBens> allHotAppDataBens;
        Activity activity;
        private ArrayList<CardView> mViews;
        private float mBaseElevation;

        public PopulerThemeAdapter(ArrayList<AllHotAppDataBens> allHotAppDataBens, Activity activity) {
            this.allHotAppDataBens = allHotAppDataBens;
            this.activity = activity;
            mViews = new ArrayList<>();

            // The list is filled with one null per entry so that mViews.set(position, ...) works
            // for any position. Its size is fixed here, so the data list must not grow after
            // construction.
            for (int i = 0; i < allHotAppDataBens.size(); i++) {
                mViews.add(null);
            }
        }

        @Override
        public float getBaseElevation() {
            return mBaseElevation;
        }

        @Override
        public CardView getCardViewAt(int position) {
            return mViews.get(position);
        }

        @Override
        public int getCount() {
            return allHotAppDataBens.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = LayoutInflater.from(container.getContext())
                    .inflate(R.layout.d14_popular_adapter_pager, container, false);

            // The view is added to the container and bound before its CardView is read, so the
            // card already shows its entry when it is stored.
            container.addView(view);
            bind(view, position);
            CardView cardView = (CardView) view.findViewById(R.id.cardView);

            // The base elevation comes from the first card's own elevation. If that is 0, it is
            // read again for each new card.
            if (mBaseElevation == 0) {
                mBaseElevation = cardView.getCardElevation();
            }

            // Allows elevation up to four times the base, e.g. 8 for a base of 2.
            cardView.setMaxCardElevation(mBaseElevation * 4);
            // Registering the card here, and nulling it in destroyItem, keeps getCardViewAt in
            // line with the pages that exist.
            mViews.set(position, cardView);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
            mViews.set(position, null);
        }

        /**
         * Fills one card. An empty PrimaryLogos loads Logo instead, and both paths are prefixed
         * with CommonArray.ImageURl and use ad1 as placeholder and error image. Any exception,
         * such as a null PrimaryLogos, is caught after the name is set, which leaves the card
         * without a logo request or a click listener.
         */
        private void bind(View view, final int position) {
            ImageView ImgPopularTheme = view.findViewById(R.id.ImgPopularTheme);
            ImageView ImgView = view.findViewById(R.id.ImgView);
            TextView txtAppName = view.findViewById(R.id.txtAppName);
            TextView txtInstall = view.findViewById(R.id.txtInstall);
            LinearLayout LL_Main = view.findViewById(R.id.LL_Main);
            CardView cardView = view.findViewById(R.id.cardView);
            // Every card gets the same asset image.
            ImgView.setImageBitmap(CommonArray.getBitmapFromAsset(activity,"d14/7.webp"));
            try {
                txtAppName.setText(allHotAppDataBens.get(position).getAppName());
                if (allHotAppDataBens.get(position).getPrimaryLogos().equals("")) {
                    Glide.with(activity)
                            .asBitmap()
                            .load(CommonArray.ImageURl + allHotAppDataBens.get(position).getLogo())
                            .apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1))
                            .into(ImgPopularTheme);
                } else {
                    Glide.with(activity)
                            .asBitmap()
                            .load(CommonArray.ImageURl + allHotAppDataBens.get(position).getPrimaryLogos())
                            .apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1))
                            .into(ImgPopularTheme);
                }
                cardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // position is final and captured here, so each card's tap uses its own
                        // entry, not whichever page is current.
                        CommonArray.UpdateViews updateViews = new CommonArray.UpdateViews(allHotAppDataBens.get(position).getAId(),allHotAppDataBens.get(position).getPackageName(),activity);
                        updateViews.execute();
                        CommonArray.getApp(activity, allHotAppDataBens.get(position).getPackageName());
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
