/*
 * Shows a full-screen promotional dialog for the first entry returned by
 * OurAppDatabaseAdapter.getAllDataWithHotApps, with its logo, promo banner, name and download
 * count. The constructor loads that list and the display width; onCreate then inflates the layout,
 * sizes the window, and SetLayouts scales the close button, logo, stars and install button as
 * percentages of the width, with the values chosen by screen density. Tapping install runs
 * CommonArray.UpdateViews and CommonArray.getApp for that entry, while tapping close only notifies
 * the OnCloseListener, so the caller decides when to dismiss. Entry and exit animations play only
 * after setAnimationEnable(true), and dismiss() then lets the exit animation's end listener
 * perform the real dismissal.
 */
package com.jallevio.moreapp.InterstitialAdsDesign;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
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
 * Callers chain the setters, each of which returns this, before show(). The animation flag is read
 * in onStart and dismiss, and the close listener is read when close is tapped.
 */
public class D07InterstitialAds extends Dialog {
    public Context mContext;

    /**
     * False by default, so neither animation plays unless setAnimationEnable(true) is called.
     */
    private boolean mIsShowAnim;
    /**
     * Both start as LibAnimationLoader defaults from init and can be replaced through
     * setAnimationIn and setAnimationOut.
     */
    private AnimationSet mAnimIn;
    private AnimationSet mAnimOut;

    /**
     * The window's content frame, looked up after setContentView. Both animations run on it, and
     * it is null until onCreate has run.
     */
    private View mDialogView;
    Display display;
    /**
     * Display size in pixels, read at construction. Every size in SetLayouts is a percentage of
     * width computed with integer division, so fractions are truncated.
     */
    int width, height;
    /**
     * Filled once at construction and only index 0 is shown. It must hold at least one entry, or
     * get(0) in initView throws IndexOutOfBoundsException.
     */
    ArrayList<AllHotAppDataBens> arrayList;
    OurAppDatabaseAdapter databaseAdapter;


    ImageView ImgInstall, ImgSponsor, ImgAppLogo, ImgStarts, Imgdownload, ImgPromo;
    TextView txtAppName, txtDownloads, txtDownloads1;
    ImageView ImgClose;
    LinearLayout LL_Main;


    /**
     * Delegates to the two-argument constructor with R.style.interstitial_theme. The context must
     * be an Activity, because it is cast to reach its WindowManager and a plain Context throws
     * ClassCastException.
     */
    public D07InterstitialAds(Context context) {
        this(context, R.style.interstitial_theme);
        this.mContext = context;
        databaseAdapter = new OurAppDatabaseAdapter(mContext);
        arrayList = new ArrayList<>();
        arrayList.addAll(databaseAdapter.getAllDataWithHotApps());
        Activity ac = (Activity) mContext;
        display = ac.getWindowManager().getDefaultDisplay();
        width = display.getWidth();
        height = display.getHeight();

    }

    /**
     * Loads the app list and the display size eagerly, so the database is read when the dialog is
     * built rather than when it is shown. init then loads the default animations.
     */
    public D07InterstitialAds(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
        databaseAdapter = new OurAppDatabaseAdapter(mContext);
        arrayList = new ArrayList<>();
        arrayList.addAll(databaseAdapter.getAllDataWithHotApps());
        Activity ac = (Activity) mContext;
        display = ac.getWindowManager().getDefaultDisplay();
        width = display.getWidth();
        height = display.getHeight();
        init();
    }


    private void init() {
        // Uses the dialog's themed context to build the default in and out sets.
        mAnimIn = LibAnimationLoader.getInAnimation(getContext());
        mAnimOut = LibAnimationLoader.getOutAnimation(getContext());

    }


    /**
     * The views exist only after this runs, so no sizes or listeners can be applied earlier.
     * initView must come before initListener because the close handler is attached to ImgClose.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();
        initListener();
    }


    private void initView() {
        // Inflated without a parent. setContentView attaches it, and only after that can the
        // window be resized and android.R.id.content be found.
        View view = View.inflate(getContext(), R.layout.interstitial_d07, null);
        setContentView(view);

        resizeDialog();

        // Attaches the exit listener to the current mAnimOut, which must exist at this point;
        // initListener attaches it again later.
        initAnimListener();

        // android.R.id.content is the frame that holds the inflated view, so animating it moves
        // the whole ad.
        mDialogView = getWindow().getDecorView().findViewById(android.R.id.content);


        ImgInstall = (ImageView) view.findViewById(R.id.ImgInstall);
        ImgSponsor = (ImageView) view.findViewById(R.id.ImgSponsor);
        ImgAppLogo = (ImageView) view.findViewById(R.id.ImgAppLogo);
        ImgStarts = (ImageView) view.findViewById(R.id.ImgStarts);
        Imgdownload = (ImageView) view.findViewById(R.id.Imgdownload);
        ImgPromo = (ImageView) view.findViewById(R.id.ImgPromo);

        txtAppName = (TextView) view.findViewById(R.id.txtAppName);
        txtDownloads = (TextView) view.findViewById(R.id.txtDownloads);
        txtDownloads1 = (TextView) view.findViewById(R.id.txtDownloads1);

        ImgClose = (ImageView) view.findViewById(R.id.ImgClose);
        LL_Main = (LinearLayout) view.findViewById(R.id.LL_Main);

        // Must follow every findViewById above, since it sets layout params on ImgClose, LL_Main,
        // ImgAppLogo, ImgStarts and ImgInstall.
        SetLayouts(ImgStarts);
        // The install word follows the Y that SetLayouts gave ImgInstall.
        view.findViewById(R.id.txtInstall).setY(ImgInstall.getY());

        // Fonts are read from assets on each creation, and createFromAsset throws if a file is
        // missing.
        Typeface content_heding = Typeface.createFromAsset(getContext().getAssets(), "d7/TitilliumWeb-Bold.ttf");
        Typeface content_txtfont = Typeface.createFromAsset(getContext().getAssets(), "d7/TitilliumWeb-Regular.ttf");

        txtAppName.setTypeface(content_heding);
        txtDownloads.setTypeface(content_txtfont);
        txtDownloads1.setTypeface(content_txtfont);

        // The fixed artwork comes from assets through CommonArray.getBitmapFromAsset; only the
        // logo and the promo image depend on the data.
        ImgInstall.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d7/i_ads_1.webp"));
        ImgSponsor.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d7/i_ads_4.webp"));
        Imgdownload.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d7/i_ads_3.webp"));
        ImgStarts.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d7/star.webp"));
        ImgClose.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d7/i_ads_close.webp"));


        // An empty primary logo falls back to getLogo, and either path is appended to
        // CommonArray.ImageURl. ad1 is shown while the image loads and if the load fails.
        if (arrayList.get(0).getPrimaryLogos().equals("")) {
            Glide.with(mContext).asBitmap().load(CommonArray.ImageURl + arrayList.get(0).getLogo())
                    .apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1))
                    .into(ImgAppLogo);
        } else {

            Glide.with(mContext).asBitmap().load(CommonArray.ImageURl + arrayList.get(0).getPrimaryLogos())
                    .apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1))
                    .into(ImgAppLogo);
        }

        // The banner follows the same rule: getSsbanner is used unless it is empty, otherwise
        // getPromoBanner, with app_promo as both placeholder and error image.
        if (arrayList.get(0).getSsbanner().equals("")) {
            Glide.with(mContext).asBitmap().load(CommonArray.ImageURl + arrayList.get(0).getPromoBanner())
                    .apply(new RequestOptions().placeholder(R.drawable.app_promo).error(R.drawable.app_promo))
                    .into(ImgPromo);
        } else {
            Glide.with(mContext).asBitmap().load(CommonArray.ImageURl + arrayList.get(0).getSsbanner())
                    .apply(new RequestOptions().placeholder(R.drawable.app_promo).error(R.drawable.app_promo))
                    .into(ImgPromo);
        }


        txtAppName.setText(arrayList.get(0).getAppName());
        // The count gets a plus suffix, so 5000 is shown as 5000+.
        txtDownloads.setText(arrayList.get(0).getDownloads() + "+");


        ImgInstall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Each tap runs the UpdateViews task with the first entry's id and package, then
                // passes the package to CommonArray.getApp. The dialog stays open afterwards.
                new CommonArray.UpdateViews(arrayList.get(0).getAId(), arrayList.get(0).getPackageName(), mContext).execute();
                CommonArray.getApp(mContext, arrayList.get(0).getPackageName());

            }
        });
    }


    /**
     * Looks up the framework boolean config_showNavigationBar by name. getIdentifier returns 0
     * when the resource does not exist, and the check then yields false without calling
     * getBoolean.
     */
    public boolean hasNavBar(Resources resources) {
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        return id > 0 && resources.getBoolean(id);
    }

    /**
     * Picks pixel sizes by density bucket. For width 1080: close button 108 square with margins
     * and padding of 21, LL_Main top margin 162, logo 360 square with 86 above and below, stars 64
     * tall, install 216 square at Y 1598 (1080*148/100 = 1598.4, truncated). Densities below 1.0
     * match no branch, so the sizes from the XML stay in place.
     */
    private void SetLayouts(ImageView ImgStarts) {

        float density = mContext.getResources().getDisplayMetrics().density;
        if (density >= 4.0) {
            Log.e("D ", "xxxhdpi");
            // Close button is 10% of width, pinned to the parent's right edge, with a 2% margin
            // and 2% padding on each side inside it.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width * 10 / 100, width * 10 / 100);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.topMargin = width * 2 / 100;
            layoutParams.rightMargin = width * 2 / 100;
            ImgClose.setLayoutParams(layoutParams);
            ImgClose.setPadding(width * 2 / 100, width * 2 / 100, width * 2 / 100, width * 2 / 100);


            LinearLayout.LayoutParams linlayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            linlayoutParams.topMargin = width * 15 / 100;
            LL_Main.setLayoutParams(linlayoutParams);
            LinearLayout.LayoutParams linlayoutParams1 = new LinearLayout.LayoutParams(width / 3, width / 3);
            linlayoutParams1.gravity = Gravity.CENTER;
            linlayoutParams1.topMargin = width * 8 / 100;
            linlayoutParams1.bottomMargin = width * 8 / 100;
            ImgAppLogo.setLayoutParams(linlayoutParams1);


            // The star strip is 6% of width tall, and its width wraps the bitmap.
            LinearLayout.LayoutParams linlayoutParams2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width * 6 / 100);
            ImgStarts.setLayoutParams(linlayoutParams2);

            RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(width * 20 / 100, width * 20 / 100);
            layoutParams2.addRule(RelativeLayout.CENTER_HORIZONTAL);
            ImgInstall.setLayoutParams(layoutParams2);
            // setY stores the difference from the view's current top as translationY. Before
            // layout that top is 0, so the whole value becomes an offset from wherever layout
            // later puts the button. The txtInstall line in initView copies the result.
            ImgInstall.setY(width * 148 / 100);

            // Adjusting bounds lets each image keep its aspect ratio within its given size, which
            // matters for the stars, whose width is WRAP_CONTENT.
            ImgStarts.setAdjustViewBounds(true);
            ImgAppLogo.setAdjustViewBounds(true);
            ImgInstall.setAdjustViewBounds(true);
            ImgClose.setAdjustViewBounds(true);

        } else if (density >= 3.0 && density < 4.0) {
            // Uses the same values as the branch above.
            Log.e("D ", "xxhdpi");
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width * 10 / 100, width * 10 / 100);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.topMargin = width * 2 / 100;
            layoutParams.rightMargin = width * 2 / 100;
            ImgClose.setLayoutParams(layoutParams);
            ImgClose.setPadding(width * 2 / 100, width * 2 / 100, width * 2 / 100, width * 2 / 100);

            LinearLayout.LayoutParams linlayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            linlayoutParams.topMargin = width * 15 / 100;
            LL_Main.setLayoutParams(linlayoutParams);

            LinearLayout.LayoutParams linlayoutParams1 = new LinearLayout.LayoutParams(width / 3, width / 3);
            linlayoutParams1.gravity = Gravity.CENTER;
            linlayoutParams1.topMargin = width * 8 / 100;
            linlayoutParams1.bottomMargin = width * 8 / 100;
            ImgAppLogo.setLayoutParams(linlayoutParams1);

            LinearLayout.LayoutParams linlayoutParams2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width * 6 / 100);
            ImgStarts.setLayoutParams(linlayoutParams2);

            RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(width * 20 / 100, width * 20 / 100);
            layoutParams2.addRule(RelativeLayout.CENTER_HORIZONTAL);
            ImgInstall.setLayoutParams(layoutParams2);
            ImgInstall.setY(width * 148 / 100);

            ImgStarts.setAdjustViewBounds(true);
            ImgAppLogo.setAdjustViewBounds(true);
            ImgInstall.setAdjustViewBounds(true);
            ImgClose.setAdjustViewBounds(true);
        } else if (density >= 2.0) {
            // Reached only for densities from 2.0 up to but not including 3.0, because 3.0 and
            // above were taken earlier.
            Log.e("D ", "xhdpi");


            // With a navigation bar, three listed brands get larger spacing around the logo. Other
            // brands keep the standard spacing but place the install button higher.
            if (hasNavBar(mContext.getResources())) {
                try {
                    // Brand matching ignores case. In this branch LL_Main's top margin is 18% and
                    // the logo margins are 10%: for width 720 that gives 129 and 72, instead of
                    // 108 and 57.
                    if (Build.BRAND.equalsIgnoreCase("xiaomi") || Build.BRAND.equalsIgnoreCase("Letv") || Build.BRAND.equalsIgnoreCase("Honor")) {
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width * 10 / 100, width * 10 / 100);
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        layoutParams.topMargin = width * 2 / 100;
                        layoutParams.rightMargin = width * 2 / 100;
                        ImgClose.setLayoutParams(layoutParams);
                        ImgClose.setPadding(width * 2 / 100, width * 2 / 100, width * 2 / 100, width * 2 / 100);

                        LinearLayout.LayoutParams linlayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        linlayoutParams.topMargin = width * 18 / 100;
                        LL_Main.setLayoutParams(linlayoutParams);
                        LinearLayout.LayoutParams linlayoutParams1 = new LinearLayout.LayoutParams(width / 3, width / 3);
                        linlayoutParams1.gravity = Gravity.CENTER;
                        linlayoutParams1.topMargin = width * 10 / 100;
                        linlayoutParams1.bottomMargin = width * 10 / 100;
                        ImgAppLogo.setLayoutParams(linlayoutParams1);


                        LinearLayout.LayoutParams linlayoutParams2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width * 6 / 100);
                        ImgStarts.setLayoutParams(linlayoutParams2);

                        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(width * 20 / 100, width * 20 / 100);
                        layoutParams2.addRule(RelativeLayout.CENTER_HORIZONTAL);
                        ImgInstall.setLayoutParams(layoutParams2);
                        ImgInstall.setY(width * 148 / 100);

                        ImgStarts.setAdjustViewBounds(true);
                        ImgAppLogo.setAdjustViewBounds(true);
                        ImgInstall.setAdjustViewBounds(true);
                        ImgClose.setAdjustViewBounds(true);
                    } else {
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width * 10 / 100, width * 10 / 100);
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        layoutParams.topMargin = width * 2 / 100;
                        layoutParams.rightMargin = width * 2 / 100;
                        ImgClose.setLayoutParams(layoutParams);
                        ImgClose.setPadding(width * 2 / 100, width * 2 / 100, width * 2 / 100, width * 2 / 100);

                        LinearLayout.LayoutParams linlayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        linlayoutParams.topMargin = width * 15 / 100;
                        LL_Main.setLayoutParams(linlayoutParams);
                        LinearLayout.LayoutParams linlayoutParams1 = new LinearLayout.LayoutParams(width / 3, width / 3);
                        linlayoutParams1.gravity = Gravity.CENTER;
                        linlayoutParams1.topMargin = width * 8 / 100;
                        linlayoutParams1.bottomMargin = width * 8 / 100;
                        ImgAppLogo.setLayoutParams(linlayoutParams1);

                        LinearLayout.LayoutParams linlayoutParams2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width * 6 / 100);
                        ImgStarts.setLayoutParams(linlayoutParams2);

                        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(width * 20 / 100, width * 20 / 100);
                        layoutParams2.addRule(RelativeLayout.CENTER_HORIZONTAL);
                        ImgInstall.setLayoutParams(layoutParams2);
                        // Uses 138% instead of 148%: for width 720 the button sits at Y 993 rather
                        // than 1065.
                        ImgInstall.setY(width * 138 / 100);

                        ImgStarts.setAdjustViewBounds(true);
                        ImgAppLogo.setAdjustViewBounds(true);
                        ImgInstall.setAdjustViewBounds(true);
                        ImgClose.setAdjustViewBounds(true);
                    }
                } catch (Exception e) {
                    // An exception here is printed and the remaining assignments in this branch
                    // are skipped, so any view not yet reached keeps its XML params.
                    e.printStackTrace();

                }
            } else {
                // Without a navigation bar this bucket uses the standard values with the install
                // button at 148%.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width * 10 / 100, width * 10 / 100);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                layoutParams.topMargin = width * 2 / 100;
                layoutParams.rightMargin = width * 2 / 100;
                ImgClose.setLayoutParams(layoutParams);
                ImgClose.setPadding(width * 2 / 100, width * 2 / 100, width * 2 / 100, width * 2 / 100);

                LinearLayout.LayoutParams linlayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                linlayoutParams.topMargin = width * 15 / 100;
                LL_Main.setLayoutParams(linlayoutParams);
                LinearLayout.LayoutParams linlayoutParams1 = new LinearLayout.LayoutParams(width / 3, width / 3);
                linlayoutParams1.gravity = Gravity.CENTER;
                linlayoutParams1.topMargin = width * 8 / 100;
                linlayoutParams1.bottomMargin = width * 8 / 100;
                ImgAppLogo.setLayoutParams(linlayoutParams1);


                LinearLayout.LayoutParams linlayoutParams2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width * 6 / 100);
                ImgStarts.setLayoutParams(linlayoutParams2);

                RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(width * 20 / 100, width * 20 / 100);
                layoutParams2.addRule(RelativeLayout.CENTER_HORIZONTAL);
                ImgInstall.setLayoutParams(layoutParams2);
                ImgInstall.setY(width * 148 / 100);

                ImgStarts.setAdjustViewBounds(true);
                ImgAppLogo.setAdjustViewBounds(true);
                ImgInstall.setAdjustViewBounds(true);
                ImgClose.setAdjustViewBounds(true);
            }


        } else if (density >= 1.5 && density < 2.0) {
            // hdpi uses the standard sizes with the install button at 138% of width, the same as
            // mdpi below.
            Log.e("D ", "hdpi");
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width * 10 / 100, width * 10 / 100);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.topMargin = width * 2 / 100;
            layoutParams.rightMargin = width * 2 / 100;
            ImgClose.setLayoutParams(layoutParams);
            ImgClose.setPadding(width * 2 / 100, width * 2 / 100, width * 2 / 100, width * 2 / 100);

            LinearLayout.LayoutParams linlayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            linlayoutParams.topMargin = width * 15 / 100;
            LL_Main.setLayoutParams(linlayoutParams);
            LinearLayout.LayoutParams linlayoutParams1 = new LinearLayout.LayoutParams(width / 3, width / 3);
            linlayoutParams1.gravity = Gravity.CENTER;
            linlayoutParams1.topMargin = width * 8 / 100;
            linlayoutParams1.bottomMargin = width * 8 / 100;
            ImgAppLogo.setLayoutParams(linlayoutParams1);

            LinearLayout.LayoutParams linlayoutParams2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width * 6 / 100);
            ImgStarts.setLayoutParams(linlayoutParams2);

            RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(width * 20 / 100, width * 20 / 100);
            layoutParams2.addRule(RelativeLayout.CENTER_HORIZONTAL);
            ImgInstall.setLayoutParams(layoutParams2);
            ImgInstall.setY(width * 138 / 100);

            ImgStarts.setAdjustViewBounds(true);
            ImgAppLogo.setAdjustViewBounds(true);
            ImgInstall.setAdjustViewBounds(true);
            ImgClose.setAdjustViewBounds(true);
        } else if (density >= 1.0 && density < 1.5) {
            // The lower bound of 1.0 means densities below it fall through every branch.
            Log.e("D ", "mdpi");
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width * 10 / 100, width * 10 / 100);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.topMargin = width * 2 / 100;
            layoutParams.rightMargin = width * 2 / 100;
            ImgClose.setLayoutParams(layoutParams);
            ImgClose.setPadding(width * 2 / 100, width * 2 / 100, width * 2 / 100, width * 2 / 100);

            LinearLayout.LayoutParams linlayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            linlayoutParams.topMargin = width * 15 / 100;
            LL_Main.setLayoutParams(linlayoutParams);
            LinearLayout.LayoutParams linlayoutParams1 = new LinearLayout.LayoutParams(width / 3, width / 3);
            linlayoutParams1.gravity = Gravity.CENTER;
            linlayoutParams1.topMargin = width * 8 / 100;
            linlayoutParams1.bottomMargin = width * 8 / 100;
            ImgAppLogo.setLayoutParams(linlayoutParams1);
            LinearLayout.LayoutParams linlayoutParams2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width * 6 / 100);
            ImgStarts.setLayoutParams(linlayoutParams2);

            RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(width * 20 / 100, width * 20 / 100);
            layoutParams2.addRule(RelativeLayout.CENTER_HORIZONTAL);
            ImgInstall.setLayoutParams(layoutParams2);
            ImgInstall.setY(width * 138 / 100);

            ImgStarts.setAdjustViewBounds(true);
            ImgAppLogo.setAdjustViewBounds(true);
            ImgInstall.setAdjustViewBounds(true);
            ImgClose.setAdjustViewBounds(true);

        }
    }

    /**
     * Sizes the window to LibDisplayUtil.getScreenSize, with x as width and y as height, so the
     * dialog covers the screen. It runs after setContentView in initView.
     */
    private void resizeDialog() {
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = LibDisplayUtil.getScreenSize(getContext()).x;
        p.height = LibDisplayUtil.getScreenSize(getContext()).y;
        getWindow().setAttributes(p);
    }


    /**
     * Every dismissal passes through the animation check, including cancel, which Dialog routes
     * through dismiss(). With animation on, the window closes only when mAnimOut ends.
     */
    @Override
    public void dismiss() {
        dismissWithAnimation(mIsShowAnim);
    }


    /**
     * Runs on every show through onStart and replays mAnimIn on the content frame.
     */
    private void startWithAnimation(boolean isShow) {
        if (isShow) {
            mDialogView.startAnimation(mAnimIn);
        }
    }

    /**
     * If starting the exit animation throws, for example because mDialogView is still null when
     * dismiss comes before onCreate, the dialog closes at once instead.
     */
    private void dismissWithAnimation(boolean isShow) {
        if (isShow) {
            try {
                mDialogView.startAnimation(mAnimOut);
            } catch (Exception e) {
                super.dismiss();
            }
        } else {
            super.dismiss();
        }
    }


    /**
     * Read at each onStart and dismiss, so a change made while the dialog is showing affects the
     * next of those calls.
     */
    public D07InterstitialAds setAnimationEnable(boolean enable) {
        mIsShowAnim = enable;
        return this;
    }

    @Override
    protected void onStart() {
        super.onStart();

        startWithAnimation(mIsShowAnim);
    }

    /**
     * Only the end callback does work. It posts callDismiss to mDialogView's queue, so the real
     * dismissal runs after this callback has returned.
     */
    private void initAnimListener() {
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
     * Calls Dialog.dismiss directly. Going through the overridden dismiss() would start mAnimOut
     * again and the window would not close.
     */
    private void callDismiss() {
        super.dismiss();
    }


    /**
     * Takes effect at the next onStart, since the entry animation is only started there.
     */
    public D07InterstitialAds setAnimationIn(AnimationSet animIn) {
        mAnimIn = animIn;
        return this;
    }

    /**
     * Re-attaches the end listener because the listener belongs to the AnimationSet. Without it,
     * an animated dismiss would play the new animation and leave the window open.
     */
    public D07InterstitialAds setAnimationOut(AnimationSet animOut) {
        mAnimOut = animOut;
        initAnimListener();
        return this;
    }


    private void initListener() {
        // Close only forwards the tap. With no listener set, tapping close does nothing and the
        // dialog stays open.
        ImgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnPositiveListener != null) {
                    mOnPositiveListener.onClick();
                }
            }

        });
        // Attaches the exit listener once more to whatever mAnimOut holds at this point.
        initAnimListener();
    }

    /**
     * Called from the close button's click handler; it stays null until setOnCloseListener is
     * called.
     */
    private InterstitialAdsListener.OnCloseListener mOnPositiveListener;


    /**
     * Replaces any earlier listener. Passing null makes the close button do nothing.
     */
    public D07InterstitialAds setOnCloseListener(InterstitialAdsListener.OnCloseListener l) {
        mOnPositiveListener = l;
        return this;
    }
}
