/*
 * Shows a full-screen promotion carousel in which records from OurAppDatabaseAdapter are paired
 * with asset images under d10 and shown as shadowed, scaled cards in a ViewPager, plus a header
 * slot for one shuffled record. findControls builds a second list, allHotAppDataBens1, from
 * CommonArray's shared list or from the database records. It sizes the pager and header from the
 * screen width captured in onCreate, so width must be set before findControls runs. Pressing back
 * while CommonArray.DesignType is "ExitApp" shows the static RL_Dialog overlay and a
 * TenthDesignDialog, which either ends the whole app or finishes this screen. The "more" image
 * opens TenthDesignDetailActivity.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_10;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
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

import com.jallevio.moreapp.Beans.AllHotAppDataBens;
import com.jallevio.moreapp.R;
import com.jallevio.moreapp.adapter.OurAppDatabaseAdapter;
import com.jallevio.moreapp.library.ViewPagerClass.CardAdapter;
import com.jallevio.moreapp.library.ViewPagerClass.ShadowTransformer;
import com.jallevio.moreapp.utils.CommonArray;

import java.util.ArrayList;
import java.util.Collections;

public class TenthDesignActivity extends AppCompatActivity implements View.OnClickListener {
    OurAppDatabaseAdapter databaseAdapter;
    /**
     * allHotAppDataBens holds the database records that feed the cards. allHotAppDataBens1 is a
     * shuffled copy whose entry 0 drives the header and the LL_AppTrending click.
     */
    ArrayList<AllHotAppDataBens> allHotAppDataBens,allHotAppDataBens1;
    /**
     * Display width in pixels, read once in onCreate. Every margin, padding and card size below is
     * a percentage of it.
     */
    int width;
    ViewPager viewPager;
    private ShadowTransformer mCardShadowTransformer;
    ImageView ImgBack, ImgMore;
    TextView txtAppName, txtShortDesc, txtInstall;
    LinearLayout LL_AppTrending;
    /**
     * Static reference to the overlay shown behind the exit dialog, assigned in findControls.
     */
    public static RelativeLayout RL_Dialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_design_tenth);
        allHotAppDataBens=new ArrayList<>();
        databaseAdapter = new OurAppDatabaseAdapter(this);
        allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotApps());
        Display display = getWindowManager().getDefaultDisplay();
         // Must be set before findControls, which divides it into pager, padding and margin sizes.
         width = display.getWidth();
        findControls();
    }

    @Override
    protected void onDestroy() {
        // RL_Dialog is static and so outlives this instance. It is cleared only while it still
        // points at this screen's view, so a newer instance that has already stored its own
        // overlay keeps it.
        if (RL_Dialog == findViewById(R.id.RL_Dialog)) {
            RL_Dialog = null;
        }
        super.onDestroy();
    }

    private void findControls() {
        RL_Dialog = findViewById(R.id.RL_Dialog);
        viewPager = findViewById(R.id.viewPager);
        ImgMore = findViewById(R.id.ImgMore);
        ImgBack = findViewById(R.id.ImgBack);
        LL_AppTrending = findViewById(R.id.LL_AppTrending);
        txtAppName = findViewById(R.id.txtAppName);
        txtShortDesc = findViewById(R.id.txtShortDesc);
        txtInstall = findViewById(R.id.txtInstall);
        txtShortDesc.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        txtShortDesc.setSelected(true);

        // A non-empty shared CommonArray list is copied.
        if(CommonArray.allHotAppDataBens.size()!=0){
            allHotAppDataBens1 = new ArrayList<>();
            allHotAppDataBens1.addAll(CommonArray.allHotAppDataBens);
        }
        else {
            // Falls back to a copy of the database records, so the shuffle below never reorders
            // allHotAppDataBens itself.
            allHotAppDataBens1 = new ArrayList<>();
            allHotAppDataBens1.addAll(allHotAppDataBens);
        }
        // Shuffles this screen's own copy. Entry 0 after this shuffle fills the header text;
        // LL_AppTrending reads entry 0 again at click time.
        Collections.shuffle(allHotAppDataBens1);
        // Needs at least one entry in whichever source was copied; an empty list fails here.
        txtAppName.setText(allHotAppDataBens1.get(0).getAppName());
        txtShortDesc.setText(allHotAppDataBens1.get(0).getShortDiscription());
        ImgBack.setImageBitmap(CommonArray.getBitmapFromAsset(this, "d10/1.webp"));
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.addAll(CommonArray.GetArrayFromAssets(this,"d10/icons"));
        // Runs after LL_AppTrending is found and width is set, since SetLayouts uses both.
        SetLayouts();
        ArrayList<AllHotAppDataBens> temp = new ArrayList<>();
        // Pages are counted by icons (mData.size), so temp needs at least as many entries as
        // arrayList. getAssestImageArray builds it when icons outnumber records; otherwise the
        // records are used directly.
        if(arrayList.size()>allHotAppDataBens.size())
        {
            temp = CommonArray.getAssestImageArray(arrayList,allHotAppDataBens);
        }
        else
        {
            temp = allHotAppDataBens;
        }
        // This shuffles the texts against the fixed icon order. When temp is the record list
        // itself, it reorders allHotAppDataBens in place.
        Collections.shuffle(temp);


        LinearLayout.LayoutParams linearLayout =new  LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT
        ,LinearLayout.LayoutParams.WRAP_CONTENT);
        // The pager height is 90% of the width, so a width of 1080 px gives 972 px.
        linearLayout =new  LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT
                ,width*90/100);
        viewPager.setLayoutParams(linearLayout);
        // The left and right padding are each 20% of the width and the top and bottom 3%. At a
        // width of 1080 this gives 216 px sides and 32 px top and bottom, since integer division
        // turns 3240/100 into 32.
        viewPager.setPadding(20*width/100, 3* width/100, 20* width/100, 3* width/100);
        PopulerThemeAdapter mCardAdapter = new PopulerThemeAdapter(arrayList,temp,TenthDesignActivity.this);
        // The transformer receives the adapter as a CardAdapter, through which it can reach each
        // page's CardView and base elevation; scaling is switched on.
        mCardShadowTransformer = new ShadowTransformer(viewPager, mCardAdapter);
        mCardShadowTransformer.enableScaling(true);
        viewPager.setAdapter(mCardAdapter);
        viewPager.setPageTransformer(false, mCardShadowTransformer);
        // Keeps up to three pages on each side alive. Pages beyond that go through destroyItem,
        // which nulls their mViews slot.
        viewPager.setOffscreenPageLimit(3);

        ImgMore.setImageBitmap(CommonArray.getBitmapFromAsset(this, "d10/4.webp"));


        ImgMore.setOnClickListener(this);
        LL_AppTrending.setOnClickListener(this);
    }
    @Override
    public void onBackPressed() {
        if (CommonArray.DesignType.equals("ExitApp")) {
            // The overlay is shown before the dialog opens. The negative path hides it again,
            // while the positive path ends the app.
            RL_Dialog.setVisibility(View.VISIBLE);
            TenthDesignDialog dialog1 = new TenthDesignDialog(this);
            dialog1.setCanceledOnTouchOutside(false);
            dialog1.setAnimationEnable(true);
            dialog1.setPositiveListener(new TenthDesignDialog.OnPositiveListener() {
                @Override
                public void onClick(TenthDesignDialog dialog) {
                    dialog.dismiss();
                    // finishAffinity closes this task's activities, then System.exit(0) ends the
                    // process.
                    finishAffinity();
                    System.exit(0);
                }
            });
            dialog1.setNegativeListener(new TenthDesignDialog.OnNegativeListener() {
                @Override
                public void onClick(TenthDesignDialog dialog) {

                    RL_Dialog.setVisibility(View.GONE);
                    dialog.dismiss();
                    // Declining also closes this screen, not just the dialog.
                    finish();

                }
            });
            dialog1.show();
        }
        else {
            finish();
        }
    }

    /**
     * Sets the header's top margin by density bucket: 40% of the width from 2.0 up, 38% for 1.5 to
     * 2.0 and 35% for 1.0 to 1.5. The bottom margin is 2% from 3.0 up and 3% below that. Below 1.0
     * nothing is set. For example, width 1080 at density 3.0 gives 432 px top and 21 px bottom.
     */
    private void SetLayouts() {
        double density = getResources().getDisplayMetrics().density;
        if (density >= 4.0) {
            Log.e("D ", "xxxhdpi");
            LinearLayout.LayoutParams linearLayout =new  LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT
                    ,LinearLayout.LayoutParams.WRAP_CONTENT);
            linearLayout.topMargin = 40 * width / 100;
            linearLayout.bottomMargin = 2 * width / 100;
            LL_AppTrending.setLayoutParams(linearLayout);
        } else if (density >= 3.0 && density < 4.0) {
            Log.e("D ", "xxhdpi");
            LinearLayout.LayoutParams linearLayout =new  LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT
                    ,LinearLayout.LayoutParams.WRAP_CONTENT);
            linearLayout.topMargin = 40 * width / 100;
            linearLayout.bottomMargin = 2 * width / 100;
            LL_AppTrending.setLayoutParams(linearLayout);
        } else if (density >= 2.0) {
            Log.e("D ", "xhdpi");
            Log.e("W ", "xhdpi - " + width);
            LinearLayout.LayoutParams linearLayout =new  LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT
                    ,LinearLayout.LayoutParams.WRAP_CONTENT);
            linearLayout.topMargin = 40 * width / 100;
            linearLayout.bottomMargin = 3 * width / 100;
            LL_AppTrending.setLayoutParams(linearLayout);
        } else if (density >= 1.5 && density < 2.0) {
            Log.e("D ", "hdpi");
            LinearLayout.LayoutParams linearLayout =new  LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT
                    ,LinearLayout.LayoutParams.WRAP_CONTENT);
            linearLayout.topMargin = 38 * width / 100;
            linearLayout.bottomMargin = 3 * width / 100;
            LL_AppTrending.setLayoutParams(linearLayout);
        } else if (density >= 1.0 && density < 1.5) {
            Log.e("D ", "mdpi");
            LinearLayout.LayoutParams linearLayout =new  LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT
                    ,LinearLayout.LayoutParams.WRAP_CONTENT);
            linearLayout.topMargin = 35 * width / 100;
            linearLayout.bottomMargin = 3 * width / 100;
            LL_AppTrending.setLayoutParams(linearLayout);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ImgMore) {
            Intent I = new Intent(TenthDesignActivity.this, TenthDesignDetailActivity.class);
            startActivity(I);
            overridePendingTransition(R.anim.activity_right_in,R.anim.activity_left_out);
        } else if (id == R.id.LL_AppTrending) {
            // Acts on entry 0 of allHotAppDataBens1, the same record shown in the header. Unlike
            // the card path, no local view count is written here, only UpdateViews and getApp.
            new CommonArray.UpdateViews(allHotAppDataBens1.get(0).getAId(),
                    allHotAppDataBens1.get(0).getPackageName(), TenthDesignActivity.this).execute();
            CommonArray.getApp(TenthDesignActivity.this, allHotAppDataBens1.get(0).getPackageName());
        }
    }

    /**
     * Builds one card per icon path in mData, pairing page i with allDataByCatBens[i]. mViews
     * holds the live CardView for each page slot so getCardViewAt can return it, and holds null
     * once that page is destroyed.
     */
    public class PopulerThemeAdapter extends PagerAdapter implements CardAdapter {

        private ArrayList<CardView> mViews;
        private ArrayList<String> mData;
        private float mBaseElevation;

        private ArrayList<AllHotAppDataBens> allDataByCatBens;
        Activity activity;
        public PopulerThemeAdapter(ArrayList<String> mData,ArrayList<AllHotAppDataBens> allDataByCatBens, Activity activity) {
            this.mData = mData;
            this.allDataByCatBens = allDataByCatBens;
            this.activity = activity;
            mViews = new ArrayList<>();
            // Fills mViews with nulls up front so that set(position) works for pages created in
            // any order.
            for (int i = 0; i < mData.size(); i++) {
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
            return mData.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = LayoutInflater.from(container.getContext())
                    .inflate(R.layout.d10_popular_adapter, container, false);

            container.addView(view);
            bind(mData.get(position), view,position);
            CardView cardView = (CardView) view.findViewById(R.id.cardView);

            // The base elevation is captured from the first inflated card and reused for all
            // cards. Each card's maximum elevation is four times that value, so a base of 2 gives
            // 8.
            if (mBaseElevation == 0) {
                mBaseElevation = cardView.getCardElevation();
            }

            cardView.setMaxCardElevation(mBaseElevation * 4);
            mViews.set(position, cardView);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
            // Clearing the slot keeps getCardViewAt from returning a card that is no longer
            // attached.
            mViews.set(position, null);
        }

        /**
         * Sets the install image's width in only two density buckets: 30% of the width for
         * densities from 3.0 up to 4.0, and 25% for 1.0 up to 1.5, centred and with
         * adjustViewBounds so the height follows the bitmap. A width of 1080 gives 324 px and 270
         * px. The other buckets keep the layout's own params.
         */
        private void SetLayouts(ImageView frmlayout) {
            double density = TenthDesignActivity.this.getResources().getDisplayMetrics().density;
            if (density >= 4.0) {
                Log.e("D ", "xxxhdpi");
            } else if (density >= 3.0 && density < 4.0) {
                Log.e("D ", "xxhdpi");
                FrameLayout.LayoutParams frmlayoutParams = new FrameLayout.LayoutParams(30*width/100
                        , FrameLayout.LayoutParams.WRAP_CONTENT);
                frmlayoutParams.gravity = Gravity.CENTER;
                frmlayout.setLayoutParams(frmlayoutParams);
                frmlayout.setAdjustViewBounds(true);
            } else if (density >= 2.0) {
                Log.e("D ", "xhdpi");
            } else if (density >= 1.5 && density < 2.0) {
                Log.e("D ", "hdpi");
            } else if (density >= 1.0 && density < 1.5) {
                Log.e("D ", "mdpi");

                FrameLayout.LayoutParams frmlayoutParams = new FrameLayout.LayoutParams(25*width/100
                        , FrameLayout.LayoutParams.WRAP_CONTENT);
                frmlayoutParams.gravity = Gravity.CENTER;
                frmlayout.setLayoutParams(frmlayoutParams);
                frmlayout.setAdjustViewBounds(true);
            }
        }
        /**
         * Fills one page with the icon from asset path item, the two fixed d10 images, and the
         * name and description of the record at the same position. A tap on the card starts
         * UpdateViews and getApp for that record.
         */
        private void bind(String item, View view, final int position) {
            ImageView  ImgPopularTheme = (ImageView) view.findViewById(R.id.ImgPopularTheme);
            ImageView  ImgView = (ImageView) view.findViewById(R.id.ImgView);
            ImageView  txtInstall =  (ImageView) view.findViewById(R.id.txtInstall);
            TextView txtAppName = (TextView) view.findViewById(R.id.txtAppName);
            TextView txtShortDesc = (TextView) view.findViewById(R.id.txtShortDesc);
            CardView cardView =  (CardView) view.findViewById(R.id.cardView);

            SetLayouts(txtInstall);
            txtShortDesc.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            txtShortDesc.setSelected(true);
            ImgPopularTheme.setImageBitmap(CommonArray.getBitmapFromAsset(activity, item));
            txtInstall.setImageBitmap(CommonArray.getBitmapFromAsset(activity, "d10/6.webp"));
            ImgView.setImageBitmap(CommonArray.getBitmapFromAsset(activity, "d10/7.webp"));
            txtAppName.setText(allDataByCatBens.get(position).getAppName());
            txtShortDesc.setText(allDataByCatBens.get(position).getShortDiscription());
            cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new CommonArray.UpdateViews(allDataByCatBens.get(position).getAId(),
                            allDataByCatBens.get(position).getPackageName(), activity).execute();
                    CommonArray.getApp(activity, allDataByCatBens.get(position).getPackageName());
                }
            });
        }
    }
}
