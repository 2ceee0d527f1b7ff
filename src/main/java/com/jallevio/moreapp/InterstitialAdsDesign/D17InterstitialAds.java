/*
 * Shows a full-screen promotional dialog for the first app row returned by
 * OurAppDatabaseAdapter.getAllDataWithHotApps, with that app's logo, banner, name and download
 * count. The constructors load the rows, capture the screen width and load the default animations.
 * onCreate inflates the layout and sizes every view as a percentage of that width, with the
 * percentages chosen by display density. It then loads bundled images from assets and remote
 * images through Glide, and wires the tap handlers. When setAnimationEnable(true) is called, an in
 * animation plays in onStart, and dismiss plays an out animation whose listener performs the real
 * close; tapping close only notifies the registered close listener.
 */
package com.jallevio.moreapp.InterstitialAdsDesign;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jallevio.moreapp.Beans.AllHotAppDataBens;
import com.jallevio.moreapp.Dialog.LibAnimationLoader;
import com.jallevio.moreapp.Dialog.LibDisplayUtil;
import com.jallevio.moreapp.R;
import com.jallevio.moreapp.adapter.OurAppDatabaseAdapter;
import com.jallevio.moreapp.utils.CommonArray;

import java.util.ArrayList;

/**
 * Dialog subclass set up in builder style: setAnimationEnable, setAnimationIn, setAnimationOut and
 * setOnCloseListener each return this, so the calls can be chained before show().
 */
public class D17InterstitialAds extends Dialog {
    ImageView ImgSponsor, ImgDown, ImgPromo,ImgBack;
    ImageView ImgAppLogo,ImgClose,ImgStarts;
    LinearLayout LL_Main;
    TextView txtAppName, txtDownloads,txts;
    TextView ImgInstall;


    /**
     * Root content container (android.R.id.content of the window decor), used as the target of
     * both animations so the whole inflated layout moves together; it is only assigned in
     * initView, so it stays null until onCreate has run.
     */
    private View mDialogView;
    /**
     * Defaults come from LibAnimationLoader in init(); either can be replaced through
     * setAnimationIn or setAnimationOut before the dialog is shown.
     */
    private AnimationSet mAnimIn, mAnimOut;
    /**
     * False by default, so neither animation plays and dismiss closes at once unless
     * setAnimationEnable(true) is called.
     */
    private boolean mIsShowAnim;
    /**
     * Set through setOnCloseListener and invoked by the close button; it may stay null, in which
     * case a tap on close does nothing.
     */
    private InterstitialAdsListener.OnCloseListener mOnPositiveListener;
    public Context mContext;
    OurAppDatabaseAdapter databaseAdapter;
    /**
     * Every view and click handler reads only index 0, so the list must hold at least one row by
     * the time onCreate runs, or get(0) throws IndexOutOfBoundsException.
     */
    ArrayList<AllHotAppDataBens> arrayList;
    Display display;
    /**
     * Pixel size read once at construction from the Activity's default display; all sizing in
     * SetLayouts is a percentage of width, e.g. width 1080 gives a 10% close button of 108 px.
     */
    int width, height;

    /**
     * Uses the interstitial theme and delegates to the two-argument constructor, which performs
     * the whole setup including init.
     */
    public D17InterstitialAds(Context context) {
        this(context, R.style.interstitial_theme);
        mContext = context;
        databaseAdapter = new OurAppDatabaseAdapter(mContext);
        arrayList = new ArrayList<>();
        arrayList.addAll(databaseAdapter.getAllDataWithHotApps());
        Activity activity = (Activity) mContext;
        display = activity.getWindowManager().getDefaultDisplay();
        width = display.getWidth();
        height = display.getHeight();
    }

    public D17InterstitialAds(Context context, int themeResId) {
        super(context, themeResId);

        mContext = context;
        databaseAdapter = new OurAppDatabaseAdapter(mContext);
        arrayList = new ArrayList<>();
        arrayList.addAll(databaseAdapter.getAllDataWithHotApps());
        // The context is cast to Activity to reach its WindowManager, so a context that is not an
        // Activity, such as an application context, throws ClassCastException here.
        Activity activity = (Activity) mContext;
        display = activity.getWindowManager().getDefaultDisplay();
        width = display.getWidth();
        height = display.getHeight();
        // init must run here, before onCreate, because initView attaches the dismiss listener to
        // mAnimOut and would throw a NullPointerException if it were still null.
        init();
    }

    private void init() {
        mAnimIn = LibAnimationLoader.getInAnimation(getContext());
        mAnimOut = LibAnimationLoader.getOutAnimation(getContext());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must come before initListener: the close button is looked up in initView and
        // only then gets its click handler, and the mDialogView assigned there is needed by
        // startWithAnimation in onStart.
        initView();
        initListener();

    }

    private void initView() {
        View contentView = View.inflate(getContext(), R.layout.interstitial_d17, null);
        setContentView(contentView);
        resizeDialog();
        initAnimListener();
        // Looked up after setContentView so the content container exists and already holds the
        // inflated layout.
        mDialogView = getWindow().getDecorView().findViewById(android.R.id.content);

        ImgClose = (ImageView) contentView.findViewById(R.id.ImgClose);
        ImgSponsor = (ImageView) contentView.findViewById(R.id.ImgSponsor);


        txtAppName = (TextView) contentView.findViewById(R.id.txtAppName);
        ImgInstall = (TextView) contentView.findViewById(R.id.ImgInstall);
        txtDownloads = (TextView) contentView.findViewById(R.id.txtDownloads);

        ImgClose = (ImageView) contentView.findViewById(R.id.ImgClose);
        ImgAppLogo = (ImageView) contentView.findViewById(R.id.ImgAppLogo);
        ImgBack = (ImageView) contentView.findViewById(R.id.ImgBack);
        ImgPromo = (ImageView) contentView.findViewById(R.id.ImgPromo);
        ImgDown = (ImageView) contentView.findViewById(R.id.ImgDown);
        ImgStarts = (ImageView) contentView.findViewById(R.id.ImgStarts);

        LL_Main = (LinearLayout) contentView.findViewById(R.id.LL_Main);

        txts = (TextView) contentView.findViewById(R.id.txts);

        // Must follow all the findViewById calls above, because SetLayouts assigns layout params
        // to these fields directly.
        SetLayouts();

        // Bundled decorations come from the assets folder through CommonArray.getBitmapFromAsset,
        // while the logo and banner below are fetched remotely.
        ImgSponsor.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d17/i_ads_2.webp"));
        ImgBack.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d17/i_ads_1.webp"));
        ImgDown.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d17/i_ads_3.webp"));
        ImgStarts.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d17/star.webp"));
        ImgClose.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d17/i_ads_close.webp"));

        // Prefer the primary logo, fall back to the plain logo
        if (arrayList.get(0).getPrimaryLogos().equals("")) {


            // URLs are CommonArray.ImageURl followed by the stored file name; ad1 is shown while
            // loading and stays in place if the request fails. The test calls equals on the
            // returned value, so only an empty string selects this branch, and a null value throws
            // instead.
            Glide.with(mContext).asBitmap().load(CommonArray.ImageURl + arrayList.get(0).getLogo())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.ad1)
                            .error(R.drawable.ad1))
                    .into(ImgAppLogo);


        } else {


            Glide.with(mContext).asBitmap().load(CommonArray.ImageURl + arrayList.get(0).getPrimaryLogos())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.ad1)
                            .error(R.drawable.ad1))
                    .into(ImgAppLogo);

        }


        // Prefer the screenshot banner, fall back to the promo banner
        if (arrayList.get(0).getSsbanner().equals("")) {


            // Same placeholder and error handling with app_promo; the banner has adjustViewBounds
            // set in SetLayouts, so its height follows the loaded image's aspect ratio inside its
            // match_parent width.
            Glide.with(mContext).asBitmap().load(CommonArray.ImageURl + arrayList.get(0).getPromoBanner())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.app_promo)
                            .error(R.drawable.app_promo))
                    .into(ImgPromo);


        } else {


            Glide.with(mContext).asBitmap().load(CommonArray.ImageURl + arrayList.get(0).getSsbanner())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.app_promo)
                            .error(R.drawable.app_promo))
                    .into(ImgPromo);


        }


        txtAppName.setText(arrayList.get(0).getAppName());

        // The count is shown with a trailing plus sign, e.g. a stored 5000 displays as "5000+".
        txtDownloads.setText(arrayList.get(0).getDownloads() + "+");


        // Tapping the card starts CommonArray.UpdateViews with the first row's app id and package
        // name, then calls CommonArray.getApp with that package name; the dialog is not dismissed.
        LL_Main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                new CommonArray.UpdateViews(arrayList.get(0).getAId(), arrayList.get(0).getPackageName(), mContext).execute();
                CommonArray.getApp(mContext, arrayList.get(0).getPackageName());

            }
        });


        // Runs the same two steps as the card handler, so any change to the tap action has to be
        // made in both places.
        ImgDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                new CommonArray.UpdateViews(arrayList.get(0).getAId(), arrayList.get(0).getPackageName(), mContext).execute();
                CommonArray.getApp(mContext, arrayList.get(0).getPackageName());
            }
        });


    }

    /**
     * Reads the framework boolean resource config_showNavigationBar. getIdentifier returns 0 when
     * no such resource exists, and the id > 0 test short-circuits so getBoolean is never called
     * with an unknown id; such devices report false.
     */
    public boolean hasNavBar(Resources resources) {
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        return id > 0 && resources.getBoolean(id);
    }


    // Sizes the views as percentages of the screen width, per density bucket
    private void SetLayouts(){
        // Density is the display scale factor (1.0 mdpi, 1.5 hdpi, 2.0 xhdpi, 3.0 xxhdpi, 4.0
        // xxxhdpi). The chain checks from the top down, so a value such as 2.625 lands in the
        // xhdpi branch, and a value below 1.0 matches no branch, leaving the sizes from the XML
        // layout in place.
        final double density = mContext.getResources().getDisplayMetrics().density;

        if (density >= 4.0){
            Log.e("D ","xxxhdpi");


            // The param classes used here must match each view's parent in interstitial_d17:
            // RelativeLayout for ImgClose and ImgDown, LinearLayout for the rest. The close button
            // is a square of 10% of the width pinned top right with 2% margins and 2% padding; at
            // width 1440 that is 144 px with 28 px margins, since integer division truncates 28.8.
            RelativeLayout.LayoutParams relparams = new RelativeLayout.LayoutParams((width * 10) / 100, (width * 10) / 100);
            relparams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            relparams.topMargin = (width * 2) / 100;
            relparams.rightMargin = (width * 2) / 100;
            ImgClose.setLayoutParams(relparams);
            ImgClose.setPadding((width * 2) / 100, (width * 2) / 100, (width * 2) / 100, (width * 2) / 100);

            LinearLayout.LayoutParams linlayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // The card is pushed down by 35% of the width and inset 8% on each side; at width 1440
            // that is a 504 px top margin and 115 px side margins.
            linlayoutParams.topMargin = (width * 35) / 100;
            linlayoutParams.leftMargin = (width * 8) / 100;
            linlayoutParams.rightMargin = (width * 8) / 100;
            LL_Main.setLayoutParams(linlayoutParams);



            // Logo is a square of 20% of the width (288 px at 1440); the stars image is fixed at
            // 5% height (72 px) and its width follows from adjustViewBounds.
            LinearLayout.LayoutParams linLayoutImg = new LinearLayout.LayoutParams((width * 20) / 100, (width * 20) / 100);
            ImgAppLogo.setLayoutParams(linLayoutImg);

            LinearLayout.LayoutParams linparamstar = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (width * 5) / 100);
            linparamstar.gravity = Gravity.CENTER;
            ImgStarts.setLayoutParams(linparamstar);

            // Banner spans the card width minus 5% margins on each side and sits 20% of the width
            // below the view above it.
            LinearLayout.LayoutParams linimagebanner = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            linimagebanner.leftMargin = (width * 5) / 100;
            linimagebanner.rightMargin = (width * 5) / 100;
            linimagebanner.topMargin = (width * 20) / 100;
            ImgPromo.setLayoutParams(linimagebanner);

            // Download image is 20% of the width tall, centred and anchored to the bottom of its
            // RelativeLayout parent, 18% above that edge; at 1440 that is 288 px tall and 259 px
            // up.
            RelativeLayout.LayoutParams relparamsbt = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (width * 20) / 100);
            relparamsbt.addRule(RelativeLayout.CENTER_HORIZONTAL);
            relparamsbt.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            relparamsbt.bottomMargin = (width * 18) / 100;
            ImgDown.setLayoutParams(relparamsbt);


            // adjustViewBounds lets each image resize its free dimension to keep the bitmap's
            // aspect ratio, which the WRAP_CONTENT sides above rely on.
            ImgStarts.setAdjustViewBounds(true);
            ImgAppLogo.setAdjustViewBounds(true);
            ImgClose.setAdjustViewBounds(true);
            ImgPromo.setAdjustViewBounds(true);
            ImgDown.setAdjustViewBounds(true);

        }else if (density >= 3.0 && density < 4.0){
            // xxhdpi uses exactly the same percentages as xxxhdpi; only the log tag differs.
            Log.e("D ","xxhdpi");

            RelativeLayout.LayoutParams relparams = new RelativeLayout.LayoutParams((width * 10) / 100, (width * 10) / 100);
            relparams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            relparams.topMargin = (width * 2) / 100;
            relparams.rightMargin = (width * 2) / 100;
            ImgClose.setLayoutParams(relparams);
            ImgClose.setPadding((width * 2) / 100, (width * 2) / 100, (width * 2) / 100, (width * 2) / 100);

            LinearLayout.LayoutParams linlayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            linlayoutParams.topMargin = (width * 35) / 100;
            linlayoutParams.leftMargin = (width * 8) / 100;
            linlayoutParams.rightMargin = (width * 8) / 100;
            LL_Main.setLayoutParams(linlayoutParams);



            LinearLayout.LayoutParams linLayoutImg = new LinearLayout.LayoutParams((width * 20) / 100, (width * 20) / 100);
            ImgAppLogo.setLayoutParams(linLayoutImg);

            LinearLayout.LayoutParams linparamstar = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (width * 5) / 100);
            linparamstar.gravity = Gravity.CENTER;
            ImgStarts.setLayoutParams(linparamstar);

            LinearLayout.LayoutParams linimagebanner = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            linimagebanner.leftMargin = (width * 5) / 100;
            linimagebanner.rightMargin = (width * 5) / 100;
            linimagebanner.topMargin = (width * 20) / 100;
            ImgPromo.setLayoutParams(linimagebanner);

            RelativeLayout.LayoutParams relparamsbt = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (width * 20) / 100);
            relparamsbt.addRule(RelativeLayout.CENTER_HORIZONTAL);
            relparamsbt.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            relparamsbt.bottomMargin = (width * 18) / 100;
            ImgDown.setLayoutParams(relparamsbt);


            ImgStarts.setAdjustViewBounds(true);
            ImgAppLogo.setAdjustViewBounds(true);
            ImgClose.setAdjustViewBounds(true);
            ImgPromo.setAdjustViewBounds(true);
            ImgDown.setAdjustViewBounds(true);

        }else if (density >= 2.0){
            // This branch covers density 2.0 up to 3.0 and splits on whether the framework reports
            // a navigation bar; without one, the last else applies the same values as the higher
            // buckets.
            Log.e("D ","xhdpi");

            if (hasNavBar(mContext.getResources())) {

            // Any exception inside the navigation-bar case is printed, and the params after the
            // failing statement are skipped, so the views not yet set keep their XML sizes.
            try {

                // These brands report a navigation bar but lay out differently
                if (Build.BRAND.equalsIgnoreCase("xiaomi") || Build.BRAND.equalsIgnoreCase("Letv") || Build.BRAND.equalsIgnoreCase("Honor")) {
                    Log.e("D ","xhdpi - 2");

                    RelativeLayout.LayoutParams relparams = new RelativeLayout.LayoutParams((width * 10) / 100, (width * 10) / 100);
                    relparams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    relparams.topMargin = (width * 2) / 100;
                    relparams.rightMargin = (width * 2) / 100;
                    ImgClose.setLayoutParams(relparams);
                    ImgClose.setPadding((width * 2) / 100, (width * 2) / 100, (width * 2) / 100, (width * 2) / 100);

                    LinearLayout.LayoutParams linlayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // The card sits lower here, 40% of the width instead of 35% (432 px versus 378
                    // px at width 1080); every other value matches the higher buckets.
                    linlayoutParams.topMargin = (width * 40) / 100;
                    linlayoutParams.leftMargin = (width * 8) / 100;
                    linlayoutParams.rightMargin = (width * 8) / 100;
                    LL_Main.setLayoutParams(linlayoutParams);



                    LinearLayout.LayoutParams linLayoutImg = new LinearLayout.LayoutParams((width * 20) / 100, (width * 20) / 100);
                    ImgAppLogo.setLayoutParams(linLayoutImg);

                    LinearLayout.LayoutParams linparamstar = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (width * 5) / 100);
                    linparamstar.gravity = Gravity.CENTER;
                    ImgStarts.setLayoutParams(linparamstar);

                    LinearLayout.LayoutParams linimagebanner = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    linimagebanner.leftMargin = (width * 5) / 100;
                    linimagebanner.rightMargin = (width * 5) / 100;
                    linimagebanner.topMargin = (width * 20) / 100;
                    ImgPromo.setLayoutParams(linimagebanner);

                    RelativeLayout.LayoutParams relparamsbt = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (width * 20) / 100);
                    relparamsbt.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    relparamsbt.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    relparamsbt.bottomMargin = (width * 18) / 100;
                    ImgDown.setLayoutParams(relparamsbt);


                    ImgStarts.setAdjustViewBounds(true);
                    ImgAppLogo.setAdjustViewBounds(true);
                    ImgClose.setAdjustViewBounds(true);
                    ImgPromo.setAdjustViewBounds(true);
                    ImgDown.setAdjustViewBounds(true);
                } else {

                    // On other devices with a navigation bar, the only change is the download
                    // image's bottom margin of 10% of the width rather than 18% (108 px versus 194
                    // px at width 1080), placing it nearer the bottom edge.
                    Log.e("D ","xhdpi - 1");
                    RelativeLayout.LayoutParams relparams = new RelativeLayout.LayoutParams((width * 10) / 100, (width * 10) / 100);
                    relparams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    relparams.topMargin = (width * 2) / 100;
                    relparams.rightMargin = (width * 2) / 100;
                    ImgClose.setLayoutParams(relparams);
                    ImgClose.setPadding((width * 2) / 100, (width * 2) / 100, (width * 2) / 100, (width * 2) / 100);

                    LinearLayout.LayoutParams linlayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    linlayoutParams.topMargin = (width * 35) / 100;
                    linlayoutParams.leftMargin = (width * 8) / 100;
                    linlayoutParams.rightMargin = (width * 8) / 100;
                    LL_Main.setLayoutParams(linlayoutParams);



                    LinearLayout.LayoutParams linLayoutImg = new LinearLayout.LayoutParams((width * 20) / 100, (width * 20) / 100);
                    ImgAppLogo.setLayoutParams(linLayoutImg);

                    LinearLayout.LayoutParams linparamstar = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (width * 5) / 100);
                    linparamstar.gravity = Gravity.CENTER;
                    ImgStarts.setLayoutParams(linparamstar);

                    LinearLayout.LayoutParams linimagebanner = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    linimagebanner.leftMargin = (width * 5) / 100;
                    linimagebanner.rightMargin = (width * 5) / 100;
                    linimagebanner.topMargin = (width * 20) / 100;
                    ImgPromo.setLayoutParams(linimagebanner);

                    RelativeLayout.LayoutParams relparamsbt = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (width * 20) / 100);
                    relparamsbt.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    relparamsbt.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    relparamsbt.bottomMargin = (width * 10) / 100;
                    ImgDown.setLayoutParams(relparamsbt);


                    ImgStarts.setAdjustViewBounds(true);
                    ImgAppLogo.setAdjustViewBounds(true);
                    ImgClose.setAdjustViewBounds(true);
                    ImgPromo.setAdjustViewBounds(true);
                    ImgDown.setAdjustViewBounds(true);
                }

            } catch (Exception e1) {
                e1.printStackTrace();
            }
        } else {
            // Reached on xhdpi devices without a navigation bar; the values match xxhdpi,
            // including the 18% download margin.
            Log.e("D ","xhdpi - 0");


            RelativeLayout.LayoutParams relparams = new RelativeLayout.LayoutParams((width * 10) / 100, (width * 10) / 100);
            relparams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            relparams.topMargin = (width * 2) / 100;
            relparams.rightMargin = (width * 2) / 100;
            ImgClose.setLayoutParams(relparams);
            ImgClose.setPadding((width * 2) / 100, (width * 2) / 100, (width * 2) / 100, (width * 2) / 100);

            LinearLayout.LayoutParams linlayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            linlayoutParams.topMargin = (width * 35) / 100;
            linlayoutParams.leftMargin = (width * 8) / 100;
            linlayoutParams.rightMargin = (width * 8) / 100;
            LL_Main.setLayoutParams(linlayoutParams);



            LinearLayout.LayoutParams linLayoutImg = new LinearLayout.LayoutParams((width * 20) / 100, (width * 20) / 100);
            ImgAppLogo.setLayoutParams(linLayoutImg);

            LinearLayout.LayoutParams linparamstar = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (width * 5) / 100);
            linparamstar.gravity = Gravity.CENTER;
            ImgStarts.setLayoutParams(linparamstar);

            LinearLayout.LayoutParams linimagebanner = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            linimagebanner.leftMargin = (width * 5) / 100;
            linimagebanner.rightMargin = (width * 5) / 100;
            linimagebanner.topMargin = (width * 20) / 100;
            ImgPromo.setLayoutParams(linimagebanner);

            RelativeLayout.LayoutParams relparamsbt = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (width * 20) / 100);
            relparamsbt.addRule(RelativeLayout.CENTER_HORIZONTAL);
            relparamsbt.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            relparamsbt.bottomMargin = (width * 18) / 100;
            ImgDown.setLayoutParams(relparamsbt);


            ImgStarts.setAdjustViewBounds(true);
            ImgAppLogo.setAdjustViewBounds(true);
            ImgClose.setAdjustViewBounds(true);
            ImgPromo.setAdjustViewBounds(true);
            ImgDown.setAdjustViewBounds(true);

        }

        } else if (density >= 1.5 && density < 2.0){
            // hdpi uses the xxhdpi values except for the download image's 10% bottom margin; at
            // width 480 that margin is 48 px, and the close button is 48 px square with 9 px
            // margins.
            Log.e("D ","hdpi");
            RelativeLayout.LayoutParams relparams = new RelativeLayout.LayoutParams((width * 10) / 100, (width * 10) / 100);
            relparams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            relparams.topMargin = (width * 2) / 100;
            relparams.rightMargin = (width * 2) / 100;
            ImgClose.setLayoutParams(relparams);
            ImgClose.setPadding((width * 2) / 100, (width * 2) / 100, (width * 2) / 100, (width * 2) / 100);

            LinearLayout.LayoutParams linlayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            linlayoutParams.topMargin = (width * 35) / 100;
            linlayoutParams.leftMargin = (width * 8) / 100;
            linlayoutParams.rightMargin = (width * 8) / 100;
            LL_Main.setLayoutParams(linlayoutParams);



            LinearLayout.LayoutParams linLayoutImg = new LinearLayout.LayoutParams((width * 20) / 100, (width * 20) / 100);
            ImgAppLogo.setLayoutParams(linLayoutImg);

            LinearLayout.LayoutParams linparamstar = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (width * 5) / 100);
            linparamstar.gravity = Gravity.CENTER;
            ImgStarts.setLayoutParams(linparamstar);

            LinearLayout.LayoutParams linimagebanner = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            linimagebanner.leftMargin = (width * 5) / 100;
            linimagebanner.rightMargin = (width * 5) / 100;
            linimagebanner.topMargin = (width * 20) / 100;
            ImgPromo.setLayoutParams(linimagebanner);

            RelativeLayout.LayoutParams relparamsbt = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (width * 20) / 100);
            relparamsbt.addRule(RelativeLayout.CENTER_HORIZONTAL);
            relparamsbt.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            relparamsbt.bottomMargin = (width * 10) / 100;
            ImgDown.setLayoutParams(relparamsbt);


            ImgStarts.setAdjustViewBounds(true);
            ImgAppLogo.setAdjustViewBounds(true);
            ImgClose.setAdjustViewBounds(true);
            ImgPromo.setAdjustViewBounds(true);
            ImgDown.setAdjustViewBounds(true);

        }else if (density >= 1.0 && density < 1.5){
            // mdpi matches hdpi, including the 10% bottom margin; at width 320 the close button is
            // 32 px square with 6 px margins and the logo is 64 px.
            Log.e("D ","mdpi");
            RelativeLayout.LayoutParams relparams = new RelativeLayout.LayoutParams((width * 10) / 100, (width * 10) / 100);
            relparams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            relparams.topMargin = (width * 2) / 100;
            relparams.rightMargin = (width * 2) / 100;
            ImgClose.setLayoutParams(relparams);
            ImgClose.setPadding((width * 2) / 100, (width * 2) / 100, (width * 2) / 100, (width * 2) / 100);

            LinearLayout.LayoutParams linlayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            linlayoutParams.topMargin = (width * 35) / 100;
            linlayoutParams.leftMargin = (width * 8) / 100;
            linlayoutParams.rightMargin = (width * 8) / 100;
            LL_Main.setLayoutParams(linlayoutParams);



            LinearLayout.LayoutParams linLayoutImg = new LinearLayout.LayoutParams((width * 20) / 100, (width * 20) / 100);
            ImgAppLogo.setLayoutParams(linLayoutImg);

            LinearLayout.LayoutParams linparamstar = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (width * 5) / 100);
            linparamstar.gravity = Gravity.CENTER;
            ImgStarts.setLayoutParams(linparamstar);

            LinearLayout.LayoutParams linimagebanner = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            linimagebanner.leftMargin = (width * 5) / 100;
            linimagebanner.rightMargin = (width * 5) / 100;
            linimagebanner.topMargin = (width * 20) / 100;
            ImgPromo.setLayoutParams(linimagebanner);

            RelativeLayout.LayoutParams relparamsbt = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (width * 20) / 100);
            relparamsbt.addRule(RelativeLayout.CENTER_HORIZONTAL);
            relparamsbt.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            relparamsbt.bottomMargin = (width * 10) / 100;
            ImgDown.setLayoutParams(relparamsbt);


            ImgStarts.setAdjustViewBounds(true);
            ImgAppLogo.setAdjustViewBounds(true);
            ImgClose.setAdjustViewBounds(true);
            ImgPromo.setAdjustViewBounds(true);
            ImgDown.setAdjustViewBounds(true);

        }

    }

    /**
     * The window's width and height are replaced with the full screen size from
     * LibDisplayUtil.getScreenSize, which is called once for each dimension.
     */
    private void resizeDialog() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = LibDisplayUtil.getScreenSize(getContext()).x;
        params.height = LibDisplayUtil.getScreenSize(getContext()).y;
        getWindow().setAttributes(params);
    }

    /**
     * All dismiss calls, including ones from outside, come through here so the close can wait for
     * the out animation; Dialog.dismiss itself is reached only through dismissWithAnimation or
     * callDismiss.
     */
    @Override
    public void dismiss() {
        dismissWithAnimation(mIsShowAnim);
    }

    /**
     * Called from onStart each time the dialog is shown; mDialogView is already assigned because
     * onCreate runs before the first onStart.
     */
    private void startWithAnimation(boolean isShowAnimation) {
        if (isShowAnimation) {
            mDialogView.startAnimation(mAnimIn);
        }
    }

    /**
     * With animation on, the dialog stays open until mAnimOut ends and its listener calls
     * callDismiss. If startAnimation throws, for example because mDialogView is still null when
     * dismiss comes before onCreate, the dialog closes at once instead.
     */
    private void dismissWithAnimation(boolean isShowAnimation) {
        if (isShowAnimation) {
            try {
                mDialogView.startAnimation(mAnimOut);
            }catch (Exception e){
                super.dismiss();
            }
        } else {
            super.dismiss();
        }
    }

    /**
     * Must be set before show() for the in animation to play, since onStart reads the flag; a
     * later change affects only dismiss.
     */
    public D17InterstitialAds setAnimationEnable(boolean isAnimationEnable) {
        mIsShowAnim = isAnimationEnable;
        return this;
    }

    @Override
    protected void onStart() {
        super.onStart();
        startWithAnimation(mIsShowAnim);
    }

    // Dismisses the dialog once the out animation has finished
    private void initAnimListener() {
        // The close is posted to the view's message queue rather than run inside the animation
        // callback, so the window is removed after the callback has returned. Without this
        // listener, an animated dismiss would play the out animation and never close.
        mAnimOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mDialogView.post(new Runnable() {
                    @Override
                    public void run() {
                        callDismiss();
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Calls Dialog.dismiss directly; calling the overridden dismiss here would start the out
     * animation again, and the dialog would never close.
     */
    private void callDismiss(){
        super.dismiss();
    }
    /**
     * Replaces the in animation played in onStart; it needs no listener because nothing waits for
     * its end.
     */
    public D17InterstitialAds setAnimationIn(AnimationSet animIn) {
        mAnimIn = animIn;
        return this;
    }

    /**
     * The listener must be attached to the new set here, because the one from initAnimListener
     * stays on the old set, and the new set would otherwise end without closing the dialog.
     */
    public D17InterstitialAds setAnimationOut(AnimationSet animOut) {
        mAnimOut = animOut;
        initAnimListener();
        return this;
    }

    /**
     * The close button only forwards the tap to mOnPositiveListener and does not dismiss, so the
     * listener is responsible for calling dismiss.
     */
    private void initListener() {
        ImgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnPositiveListener != null) {
                    mOnPositiveListener.onClick();
                }
            }
        });
        initAnimListener();
    }
    /**
     * Stores the listener that the close button calls; passing null turns the close tap into a
     * no-op.
     */
    public D17InterstitialAds setOnCloseListener(InterstitialAdsListener.OnCloseListener onPositiveListener
    ) {
        mOnPositiveListener = onPositiveListener;

        return this;
    }

}
