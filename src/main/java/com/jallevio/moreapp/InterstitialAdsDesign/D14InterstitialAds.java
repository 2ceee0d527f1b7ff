/*
 * Shows a full-screen promotional dialog for one app taken from the local hot-apps table. The
 * constructors query that table and read the display width. onCreate then inflates the layout,
 * stretches the window to the screen, sizes each view as a percentage of that width, and fills
 * logo, banner, name and category from the first row. Tapping the install image hands that row's
 * id and package name to CommonArray helpers, while the close image only notifies the listener set
 * through setOnCloseListener. Show and dismiss animate only after setAnimationEnable(true); an
 * animated dismissal waits for the out animation to end before the window is removed.
 */
package com.jallevio.moreapp.InterstitialAdsDesign;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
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
import android.widget.FrameLayout;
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
 * Dialog subclass whose setters return this, so they can be chained before show().
 */
public class D14InterstitialAds extends Dialog {
    /**
     * Context given to the constructors; it must be an Activity, because the constructors cast it
     * to reach the window manager.
     */
    public Context mContext;
    /**
     * Entry and exit animations played on mDialogView; init loads the defaults from
     * LibAnimationLoader, and the setters can replace them.
     */
    private AnimationSet mAnimIn;
    private AnimationSet mAnimOut;
    /**
     * Callback run by the close image; when it is null, tapping close does nothing.
     */
    private InterstitialAdsListener.OnCloseListener mOnPositiveListener;
    /**
     * False by default, so startWithAnimation and dismissWithAnimation skip animating until
     * setAnimationEnable(true) is called.
     */
    private boolean mIsShowAnim;
    /**
     * View references are looked up in initView, so they are null until onCreate has run.
     */
    ImageView ImgClose, ImgSponsor, ImgStarts, ImgInstall, ImgAppLogo, ImgPromo, ImgTop, ImgBottom, ImgBack;
    LinearLayout LL_Main, LL_Main1;
    FrameLayout LL_Ads;
    TextView txtAppName, txtAppCatName, txts;
    ImageView imgCroppdImage;
    /**
     * Root content frame of the dialog window, resolved in initView; it stays null until onCreate
     * runs.
     */
    private View mDialogView;
    /**
     * Adapter over the local database, used for the row query here and for the tag lookups in
     * initView.
     */
    OurAppDatabaseAdapter databaseAdapter;
    /**
     * Rows from getAllDataWithHotApps; only index 0 is ever read, so the list must hold at least
     * one row or initView throws IndexOutOfBoundsException.
     */
    ArrayList<AllHotAppDataBens> arrayList;
    Display display;
    /**
     * Display width in pixels, read once at construction; SetLayouts derives every size, margin
     * and offset from it.
     */
    int width;
    int height;

    /**
     * Delegates to the two-argument constructor with the interstitial_theme style, which already
     * queries the database, reads the display and calls init; the lines after it assign those same
     * fields again from a second query and display read.
     */
    public D14InterstitialAds(Context context) {
        this(context, R.style.interstitial_theme);
        mContext = context;
        databaseAdapter = new OurAppDatabaseAdapter(mContext);
        arrayList = new ArrayList<AllHotAppDataBens>();
        arrayList.addAll(databaseAdapter.getAllDataWithHotApps());
        Activity activity = (Activity) mContext;
        display = activity.getWindowManager().getDefaultDisplay();
        width = display.getWidth();
        height = display.getHeight();
    }

    /**
     * Builds the dialog with the given theme, loads the hot-app rows, caches the screen size and
     * loads the default animations; the views themselves are created later, in onCreate.
     */
    public D14InterstitialAds(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        databaseAdapter = new OurAppDatabaseAdapter(mContext);
        arrayList = new ArrayList<AllHotAppDataBens>();
        arrayList.addAll(databaseAdapter.getAllDataWithHotApps());
        // The cast throws ClassCastException when the context is not an Activity, for example an
        // application context.
        Activity activity = (Activity) mContext;
        display = activity.getWindowManager().getDefaultDisplay();
        width = display.getWidth();
        height = display.getHeight();
        init();
    }

    private void init() {
        // A later setAnimationOut call replaces mAnimOut and reattaches the end listener, so these
        // defaults only apply when no setter is used.
        mAnimIn = LibAnimationLoader.getInAnimation(getContext());
        mAnimOut = LibAnimationLoader.getOutAnimation(getContext());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView must run before initListener, because initListener sets a click listener on
        // ImgClose, which is null until initView finds it.
        super.onCreate(savedInstanceState);
        initView();
        initListener();
    }

    private void initView() {
        // Inflated without a parent; resizeDialog then sets the window size directly instead of
        // relying on the root's layout params.
        View contentView = View.inflate(getContext(), R.layout.interstitial_d14, null);
        setContentView(contentView);
        resizeDialog();
        // The same listener is attached again in initListener; setAnimationListener replaces the
        // previous one, so only one listener ends up on mAnimOut.
        initAnimListener();
        // android.R.id.content wraps the inflated layout, so animations started on it move the
        // whole dialog content.
        mDialogView = getWindow().getDecorView().findViewById(android.R.id.content);
        ImgClose = contentView.findViewById(R.id.ImgClose);
        ImgSponsor = contentView.findViewById(R.id.ImgSponsor);
        ImgStarts = contentView.findViewById(R.id.ImgStarts);
        ImgInstall = contentView.findViewById(R.id.ImgInstall);
        ImgAppLogo = contentView.findViewById(R.id.ImgAppLogo);
        ImgPromo = contentView.findViewById(R.id.ImgPromo);
        ImgTop = contentView.findViewById(R.id.ImgTop);
        ImgBottom = contentView.findViewById(R.id.ImgBottom);
        ImgBack = contentView.findViewById(R.id.ImgBack);

        imgCroppdImage = contentView.findViewById(R.id.imgCroppdImage);

        txtAppName = contentView.findViewById(R.id.txtAppName);
        txtAppCatName = contentView.findViewById(R.id.txtAppCatName);
        txts = contentView.findViewById(R.id.txts);

        LL_Main = contentView.findViewById(R.id.LL_Main);
        LL_Main1 = contentView.findViewById(R.id.LL_Main1);
        LL_Ads = contentView.findViewById(R.id.LL_Ads);
        // SetLayouts must run after all the lookups above, because it assigns params to these
        // fields; a view missing from the layout would be null and throw NullPointerException.
        SetLayouts();
        // Decorative images are decoded from the app's assets folder under d14/ through
        // CommonArray.getBitmapFromAsset.
        ImgSponsor.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d14/i_ads_bg.webp"));
        ImgInstall.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d14/i_ads_1.webp"));
        ImgTop.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d14/i_ads_3.webp"));
        ImgBottom.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d14/i_ads_4.webp"));
        ImgStarts.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d14/i_ads_2.webp"));
        ImgClose.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d14/i_ads_close.webp"));

        // An empty primary logo field falls back to the plain logo. Either path is prefixed with
        // CommonArray.ImageURl and loaded into both the logo view and the cropped image view.
        // Calling equals on a null field would throw NullPointerException, so the fields must be
        // non-null.
        if (arrayList.get(0).getPrimaryLogos().equals("")) {
            // Glide shows ad1 while loading and again if the load fails, so the view is never left
            // blank.
            Glide.with(mContext)
                    .asBitmap()
                    .load(CommonArray.ImageURl + arrayList.get(0).getLogo())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.ad1) //image placeholder
                            .error(R.drawable.ad1))
                    .into(ImgAppLogo);
            Glide.with(mContext)
                    .asBitmap()
                    .load(CommonArray.ImageURl + arrayList.get(0).getLogo())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.ad1) //image placeholder
                            .error(R.drawable.ad1))
                    .into(imgCroppdImage);
        } else {
            Glide.with(mContext)
                    .asBitmap()
                    .load(CommonArray.ImageURl + arrayList.get(0).getPrimaryLogos())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.ad1) //image placeholder
                            .error(R.drawable.ad1))
                    .into(ImgAppLogo);
            Glide.with(mContext)
                    .asBitmap()
                    .load(CommonArray.ImageURl + arrayList.get(0).getPrimaryLogos())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.ad1) //image placeholder
                            .error(R.drawable.ad1))
                    .into(imgCroppdImage);
        }

        // The banner choice mirrors the logo choice: an empty Ssbanner falls back to PromoBanner,
        // with app_promo as both placeholder and error image.
        if (arrayList.get(0).getSsbanner().equals("")) {
            Glide.with(mContext)
                    .asBitmap()
                    .load(CommonArray.ImageURl + arrayList.get(0).getPromoBanner())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.app_promo) //image placeholder
                            .error(R.drawable.app_promo))
                    .into(ImgPromo);
        } else {
            Glide.with(mContext)
                    .asBitmap()
                    .load(CommonArray.ImageURl + arrayList.get(0).getSsbanner())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.app_promo) //image placeholder
                            .error(R.drawable.app_promo))
                    .into(ImgPromo);
        }

        txtAppName.setText(arrayList.get(0).getAppName());
        // TId holds comma-separated tag ids, and only the first one is looked up; for example,
        // "7,12,3" shows the tag for "7". An empty value shows a random tag instead.
        String tags = arrayList.get(0).getTId();
        if (tags.equals("")) {
            txtAppCatName.setText(databaseAdapter.getTagByRandom());
        } else {
            String[] tagarray = tags.split(",");
            // Concatenating with "" turns whatever getTagById returns into text, so a null result
            // would display as "null".
            txtAppCatName.setText("" + databaseAdapter.getTagById(tagarray[0] + ""));
        }

        // An install tap starts CommonArray.UpdateViews with the first row's id and package name
        // through execute(), then calls getApp with the package name; the dialog itself stays
        // open.
        ImgInstall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new CommonArray.UpdateViews(arrayList.get(0).getAId(), arrayList.get(0).getPackageName(), mContext).execute();
                CommonArray.getApp(mContext, arrayList.get(0).getPackageName());
            }
        });
    }

    /**
     * Reads the framework boolean resource config_showNavigationBar. getIdentifier returns 0 when
     * the name is absent, so the check short-circuits to false instead of throwing
     * Resources.NotFoundException.
     */
    public boolean hasNavBar(Resources resources) {
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        return id > 0 && resources.getBoolean(id);
    }

    /**
     * Sizes views from the screen width in pixels, branching on display density; every branch sets
     * the same values, so the result depends on width alone. A density below 1.0 matches no branch
     * and keeps the layout file's params. For width 1080: close 108x108 with 21px margins and
     * padding (2% truncates 21.6), LL_Main and LL_Ads inset 54px with a 216px top margin, LL_Ads
     * 648px tall, LL_Main1 at 972px, logo 270x270, ImgBack 1350px tall at y 540, install 216px
     * high, stars 54px high.
     */
    private void SetLayouts() {
        float xx = mContext.getResources().getDisplayMetrics().density;
        if (xx >= 4.0) {
            Log.e("D ", "xxxhdpi");
            // Each view gets the LayoutParams class of the parent it sits in (RelativeLayout,
            // FrameLayout or LinearLayout); moving a view to another parent type in the layout
            // needs the class changed here, or the parent's cast during layout fails.
            RelativeLayout.LayoutParams TopParams = new RelativeLayout.LayoutParams(width * 10 / 100, width * 10 / 100);
            // ALIGN_PARENT_RIGHT pins the close image to the right edge of its RelativeLayout, 2%
            // of the width in from the top and the side.
            TopParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            TopParams.topMargin = width * 2 / 100;
            TopParams.rightMargin = width * 2 / 100;

            ImgClose.setLayoutParams(TopParams);
            // Padding equal to the margin shrinks the drawn icon inside its 10% square while the
            // whole square stays tappable.
            ImgClose.setPadding(width * 2 / 100, width * 2 / 100, width * 2 / 100, width * 2 / 100);

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.leftMargin = (width * 5 / 100);
            params.topMargin = (width * 20 / 100);
            params.rightMargin = (width * 5 / 100);
            LL_Main.setLayoutParams(params);

            RelativeLayout.LayoutParams buttonsLayParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The button block is placed at 90% of the width from the top, so its position scales
            // with screen width rather than height.
            buttonsLayParams.topMargin = width * 90 / 100;
            LL_Main1.setLayoutParams(buttonsLayParams);

            FrameLayout.LayoutParams layParams = new FrameLayout.LayoutParams(width * 25 / 100, width * 25 / 100);
            layParams.gravity = Gravity.CENTER;
            ImgAppLogo.setLayoutParams(layParams);

            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, width * 60 / 100);
            lp.leftMargin = (width * 5 / 100);
            lp.topMargin = (width * 20 / 100);
            lp.rightMargin = (width * 5 / 100);
            LL_Ads.setLayoutParams(lp);

            RelativeLayout.LayoutParams adlayParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, width * 125 / 100);
            adlayParams.leftMargin = (width * 2 / 100);
            adlayParams.rightMargin = (width * 2 / 100);
            ImgBack.setLayoutParams(adlayParams);
            // Fixed dark backing colour; setY then moves ImgBack down by half the screen width.
            ImgBack.setBackgroundColor(Color.parseColor("#24253e"));
            ImgBack.setY(width * 50 / 100);

            // A fixed height with WRAP_CONTENT width, together with setAdjustViewBounds below,
            // lets the install image take its width from the bitmap's aspect ratio.
            LinearLayout.LayoutParams button1Params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width * 20 / 100);
            button1Params.gravity = Gravity.CENTER;
            button1Params.topMargin = (width * 5 / 100);
            ImgInstall.setLayoutParams(button1Params);

            LinearLayout.LayoutParams button2Params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width * 5 / 100);
            button2Params.gravity = Gravity.CENTER;
            button2Params.topMargin = (width * 5 / 100);
            ImgStarts.setLayoutParams(button2Params);

            // setAdjustViewBounds keeps each image's aspect ratio inside its bounds, so the
            // fixed-height images size their width to match.
            ImgStarts.setAdjustViewBounds(true);
            ImgAppLogo.setAdjustViewBounds(true);
            ImgClose.setAdjustViewBounds(true);
            ImgPromo.setAdjustViewBounds(true);
        } else if (xx >= 3.0 && xx < 4.0) {
            Log.e("D ", "xxhdpi");
            RelativeLayout.LayoutParams TopParams = new RelativeLayout.LayoutParams(width * 10 / 100, width * 10 / 100);
            TopParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            TopParams.topMargin = width * 2 / 100;
            TopParams.rightMargin = width * 2 / 100;

            ImgClose.setLayoutParams(TopParams);
            ImgClose.setPadding(width * 2 / 100, width * 2 / 100, width * 2 / 100, width * 2 / 100);

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.leftMargin = (width * 5 / 100);
            params.topMargin = (width * 20 / 100);
            params.rightMargin = (width * 5 / 100);
            LL_Main.setLayoutParams(params);

            RelativeLayout.LayoutParams buttonsLayParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            buttonsLayParams.topMargin = (width * 90 / 100);
            LL_Main1.setLayoutParams(buttonsLayParams);

            FrameLayout.LayoutParams layParams = new FrameLayout.LayoutParams(width * 25 / 100, width * 25 / 100);
            layParams.gravity = Gravity.CENTER;
            ImgAppLogo.setLayoutParams(layParams);

            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, width * 60 / 100);
            lp.leftMargin = (width * 5 / 100);
            lp.topMargin = (width * 20 / 100);
            lp.rightMargin = (width * 5 / 100);
            LL_Ads.setLayoutParams(lp);


            RelativeLayout.LayoutParams adlayParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, width * 125 / 100);
            adlayParams.leftMargin = (width * 2 / 100);
            adlayParams.rightMargin = (width * 2 / 100);
            ImgBack.setLayoutParams(adlayParams);
            ImgBack.setBackgroundColor(Color.parseColor("#24253e"));
            ImgBack.setY(width * 50 / 100);
            LinearLayout.LayoutParams button1Params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width * 20 / 100);
            button1Params.gravity = Gravity.CENTER;
            button1Params.topMargin = (width * 5 / 100);
            ImgInstall.setLayoutParams(button1Params);

            LinearLayout.LayoutParams button2Params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width * 5 / 100);
            button2Params.gravity = Gravity.CENTER;
            button2Params.topMargin = (width * 5 / 100);
            ImgStarts.setLayoutParams(button2Params);

            ImgStarts.setAdjustViewBounds(true);
            ImgAppLogo.setAdjustViewBounds(true);
            ImgClose.setAdjustViewBounds(true);
            ImgPromo.setAdjustViewBounds(true);
        } else if (xx >= 2.0) {
            Log.e("D ", "xhdpi");
            // When the framework reports a navigation bar, three named device brands take a
            // separate path, but both paths inside assign the same params as the branch without a
            // bar.
            if (hasNavBar(mContext.getResources())) {
                try {
                    // Build.BRAND is compared case-insensitively, so "XIAOMI" and "xiaomi" take
                    // the same path.
                    if (Build.BRAND.equalsIgnoreCase("xiaomi") || Build.BRAND.equalsIgnoreCase("Letv") || Build.BRAND.equalsIgnoreCase("Honor")) {
                        RelativeLayout.LayoutParams TopParams = new RelativeLayout.LayoutParams(width * 10 / 100, width * 10 / 100);
                        TopParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        TopParams.topMargin = width * 2 / 100;
                        TopParams.rightMargin = width * 2 / 100;

                        ImgClose.setLayoutParams(TopParams);
                        ImgClose.setPadding(width * 2 / 100, width * 2 / 100, width * 2 / 100, width * 2 / 100);

                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        params.leftMargin = (width * 5 / 100);
                        params.topMargin = (width * 20 / 100);
                        params.rightMargin = (width * 5 / 100);
                        LL_Main.setLayoutParams(params);

                        RelativeLayout.LayoutParams buttonsLayParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        buttonsLayParams.topMargin = (width * 90 / 100);
                        LL_Main1.setLayoutParams(buttonsLayParams);

                        FrameLayout.LayoutParams layParams = new FrameLayout.LayoutParams(width * 25 / 100, width * 25 / 100);
                        layParams.gravity = Gravity.CENTER;
                        ImgAppLogo.setLayoutParams(layParams);

                        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, width * 60 / 100);
                        lp.leftMargin = (width * 5 / 100);
                        lp.topMargin = (width * 20 / 100);
                        lp.rightMargin = (width * 5 / 100);
                        LL_Ads.setLayoutParams(lp);

                        RelativeLayout.LayoutParams adlayParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, width * 125 / 100);
                        adlayParams.leftMargin = (width * 2 / 100);
                        adlayParams.rightMargin = (width * 2 / 100);
                        ImgBack.setLayoutParams(adlayParams);
                        ImgBack.setBackgroundColor(Color.parseColor("#24253e"));
                        ImgBack.setY(width * 50 / 100);
                        LinearLayout.LayoutParams button1Params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width * 20 / 100);
                        button1Params.gravity = Gravity.CENTER;
                        button1Params.topMargin = (width * 5 / 100);
                        ImgInstall.setLayoutParams(button1Params);

                        LinearLayout.LayoutParams button2Params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width * 5 / 100);
                        button2Params.gravity = Gravity.CENTER;
                        button2Params.topMargin = (width * 5 / 100);
                        ImgStarts.setLayoutParams(button2Params);

                        ImgStarts.setAdjustViewBounds(true);
                        ImgAppLogo.setAdjustViewBounds(true);
                        ImgClose.setAdjustViewBounds(true);
                        ImgPromo.setAdjustViewBounds(true);
                    } else {
                        RelativeLayout.LayoutParams TopParams = new RelativeLayout.LayoutParams(width * 10 / 100, width * 10 / 100);
                        TopParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        TopParams.topMargin = width * 2 / 100;
                        TopParams.rightMargin = width * 2 / 100;

                        ImgClose.setLayoutParams(TopParams);
                        ImgClose.setPadding(width * 2 / 100, width * 2 / 100, width * 2 / 100, width * 2 / 100);

                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        params.leftMargin = (width * 5 / 100);
                        params.topMargin = (width * 20 / 100);
                        params.rightMargin = (width * 5 / 100);
                        LL_Main.setLayoutParams(params);

                        RelativeLayout.LayoutParams buttonsLayParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        buttonsLayParams.topMargin = (width * 90 / 100);
                        LL_Main1.setLayoutParams(buttonsLayParams);

                        FrameLayout.LayoutParams layParams = new FrameLayout.LayoutParams(width * 25 / 100, width * 25 / 100);
                        layParams.gravity = Gravity.CENTER;
                        ImgAppLogo.setLayoutParams(layParams);

                        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, width * 60 / 100);
                        lp.leftMargin = (width * 5 / 100);
                        lp.topMargin = (width * 20 / 100);
                        lp.rightMargin = (width * 5 / 100);
                        LL_Ads.setLayoutParams(lp);

                        RelativeLayout.LayoutParams adlayParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, width * 125 / 100);
                        adlayParams.leftMargin = (width * 2 / 100);
                        adlayParams.rightMargin = (width * 2 / 100);
                        ImgBack.setLayoutParams(adlayParams);
                        ImgBack.setBackgroundColor(Color.parseColor("#24253e"));
                        ImgBack.setY(width * 50 / 100);
                        LinearLayout.LayoutParams button1Params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width * 20 / 100);
                        button1Params.gravity = Gravity.CENTER;
                        button1Params.topMargin = (width * 5 / 100);
                        ImgInstall.setLayoutParams(button1Params);

                        LinearLayout.LayoutParams button2Params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width * 5 / 100);
                        button2Params.gravity = Gravity.CENTER;
                        button2Params.topMargin = (width * 5 / 100);
                        ImgStarts.setLayoutParams(button2Params);

                        ImgStarts.setAdjustViewBounds(true);
                        ImgAppLogo.setAdjustViewBounds(true);
                        ImgClose.setAdjustViewBounds(true);
                        ImgPromo.setAdjustViewBounds(true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                RelativeLayout.LayoutParams TopParams = new RelativeLayout.LayoutParams(width * 10 / 100, width * 10 / 100);
                TopParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                TopParams.topMargin = width * 2 / 100;
                TopParams.rightMargin = width * 2 / 100;

                ImgClose.setLayoutParams(TopParams);
                ImgClose.setPadding(width * 2 / 100, width * 2 / 100, width * 2 / 100, width * 2 / 100);

                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.leftMargin = (width * 5 / 100);
                params.topMargin = (width * 20 / 100);
                params.rightMargin = (width * 5 / 100);
                LL_Main.setLayoutParams(params);

                RelativeLayout.LayoutParams buttonsLayParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                buttonsLayParams.topMargin = (width * 90 / 100);
                LL_Main1.setLayoutParams(buttonsLayParams);

                FrameLayout.LayoutParams layParams = new FrameLayout.LayoutParams(width * 25 / 100, width * 25 / 100);
                layParams.gravity = Gravity.CENTER;
                ImgAppLogo.setLayoutParams(layParams);

                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, width * 60 / 100);
                lp.leftMargin = (width * 5 / 100);
                lp.topMargin = (width * 20 / 100);
                lp.rightMargin = (width * 5 / 100);
                LL_Ads.setLayoutParams(lp);

                RelativeLayout.LayoutParams adlayParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, width * 125 / 100);
                adlayParams.leftMargin = (width * 2 / 100);
                adlayParams.rightMargin = (width * 2 / 100);
                ImgBack.setLayoutParams(adlayParams);
                ImgBack.setBackgroundColor(Color.parseColor("#24253e"));
                ImgBack.setY(width * 50 / 100);
                LinearLayout.LayoutParams button1Params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width * 20 / 100);
                button1Params.gravity = Gravity.CENTER;
                button1Params.topMargin = (width * 5 / 100);
                ImgInstall.setLayoutParams(button1Params);

                LinearLayout.LayoutParams button2Params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width * 5 / 100);
                button2Params.gravity = Gravity.CENTER;
                button2Params.topMargin = (width * 5 / 100);
                ImgStarts.setLayoutParams(button2Params);

                ImgStarts.setAdjustViewBounds(true);
                ImgAppLogo.setAdjustViewBounds(true);
                ImgClose.setAdjustViewBounds(true);
                ImgPromo.setAdjustViewBounds(true);
            }
        } else if (xx >= 1.5 && xx < 2.0) {
            Log.e("D ", "hdpi");
            RelativeLayout.LayoutParams TopParams = new RelativeLayout.LayoutParams(width * 10 / 100, width * 10 / 100);
            TopParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            TopParams.topMargin = width * 2 / 100;
            TopParams.rightMargin = width * 2 / 100;

            ImgClose.setLayoutParams(TopParams);
            ImgClose.setPadding(width * 2 / 100, width * 2 / 100, width * 2 / 100, width * 2 / 100);

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.leftMargin = (width * 5 / 100);
            params.topMargin = (width * 20 / 100);
            params.rightMargin = (width * 5 / 100);
            LL_Main.setLayoutParams(params);

            RelativeLayout.LayoutParams buttonsLayParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            buttonsLayParams.topMargin = (width * 90 / 100);
            LL_Main1.setLayoutParams(buttonsLayParams);

            FrameLayout.LayoutParams layParams = new FrameLayout.LayoutParams(width * 25 / 100, width * 25 / 100);
            layParams.gravity = Gravity.CENTER;
            ImgAppLogo.setLayoutParams(layParams);

            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, width * 60 / 100);
            lp.leftMargin = (width * 5 / 100);
            lp.topMargin = (width * 20 / 100);
            lp.rightMargin = (width * 5 / 100);
            LL_Ads.setLayoutParams(lp);

            RelativeLayout.LayoutParams adlayParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, width * 125 / 100);
            adlayParams.leftMargin = (width * 2 / 100);
            adlayParams.rightMargin = (width * 2 / 100);
            ImgBack.setLayoutParams(adlayParams);
            ImgBack.setBackgroundColor(Color.parseColor("#24253e"));
            ImgBack.setY(width * 50 / 100);
            LinearLayout.LayoutParams button1Params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width * 20 / 100);
            button1Params.gravity = Gravity.CENTER;
            button1Params.topMargin = (width * 5 / 100);
            ImgInstall.setLayoutParams(button1Params);

            LinearLayout.LayoutParams button2Params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width * 5 / 100);
            button2Params.gravity = Gravity.CENTER;
            button2Params.topMargin = (width * 5 / 100);
            ImgStarts.setLayoutParams(button2Params);

            ImgStarts.setAdjustViewBounds(true);
            ImgAppLogo.setAdjustViewBounds(true);
            ImgClose.setAdjustViewBounds(true);
            ImgPromo.setAdjustViewBounds(true);
        } else if (xx >= 1.0 && xx < 1.5) {
            Log.e("D ", "mdpi");
            RelativeLayout.LayoutParams TopParams = new RelativeLayout.LayoutParams(width * 10 / 100, width * 10 / 100);
            TopParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            TopParams.topMargin = width * 2 / 100;
            TopParams.rightMargin = width * 2 / 100;

            ImgClose.setLayoutParams(TopParams);
            ImgClose.setPadding(width * 2 / 100, width * 2 / 100, width * 2 / 100, width * 2 / 100);

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.leftMargin = (width * 5 / 100);
            params.topMargin = (width * 20 / 100);
            params.rightMargin = (width * 5 / 100);
            LL_Main.setLayoutParams(params);

            RelativeLayout.LayoutParams buttonsLayParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            buttonsLayParams.topMargin = (width * 90 / 100);
            LL_Main1.setLayoutParams(buttonsLayParams);

            FrameLayout.LayoutParams layParams = new FrameLayout.LayoutParams(width * 25 / 100, width * 25 / 100);
            layParams.gravity = Gravity.CENTER;
            ImgAppLogo.setLayoutParams(layParams);

            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, width * 60 / 100);
            lp.leftMargin = (width * 5 / 100);
            lp.topMargin = (width * 20 / 100);
            lp.rightMargin = (width * 5 / 100);
            LL_Ads.setLayoutParams(lp);


            RelativeLayout.LayoutParams adlayParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, width * 125 / 100);
            adlayParams.leftMargin = (width * 2 / 100);
            adlayParams.rightMargin = (width * 2 / 100);
            ImgBack.setLayoutParams(adlayParams);
            ImgBack.setBackgroundColor(Color.parseColor("#24253e"));
            ImgBack.setY(width * 50 / 100);
            LinearLayout.LayoutParams button1Params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width * 20 / 100);
            button1Params.gravity = Gravity.CENTER;
            button1Params.topMargin = (width * 5 / 100);
            ImgInstall.setLayoutParams(button1Params);

            LinearLayout.LayoutParams button2Params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width * 5 / 100);
            button2Params.gravity = Gravity.CENTER;
            button2Params.topMargin = (width * 5 / 100);
            ImgStarts.setLayoutParams(button2Params);

            ImgStarts.setAdjustViewBounds(true);
            ImgAppLogo.setAdjustViewBounds(true);
            ImgClose.setAdjustViewBounds(true);
            ImgPromo.setAdjustViewBounds(true);
        }
    }

    /**
     * Makes the dialog window as large as the size LibDisplayUtil.getScreenSize reports, which is
     * queried once for each axis.
     */
    private void resizeDialog() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = LibDisplayUtil.getScreenSize(getContext()).x;
        params.height = LibDisplayUtil.getScreenSize(getContext()).y;
        getWindow().setAttributes(params);
    }

    @Override
    public void dismiss() {
        dismissWithAnimation(mIsShowAnim);
    }

    /**
     * Plays mAnimIn on the content frame only when enabled; it is called from onStart, after
     * onCreate has set mDialogView.
     */
    private void startWithAnimation(boolean isShowAnim) {
        if (isShowAnim) {
            mDialogView.startAnimation(mAnimIn);
        }
    }

    /**
     * With animation enabled, this only starts the out animation, and the listener from
     * initAnimListener removes the window when it ends. If startAnimation throws, for example
     * because mDialogView is still null when dismiss comes before onCreate, the dialog is removed
     * at once. Without animation, removal is immediate.
     */
    private void dismissWithAnimation(boolean isShowAnim) {
        if (isShowAnim) {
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
     * Must be set before show() to affect the entry animation, since onStart reads it; a later
     * call only changes how dismissal behaves.
     */
    public D14InterstitialAds setAnimationEnable(boolean enable) {
        mIsShowAnim = enable;
        return this;
    }

    @Override
    protected void onStart() {
        // onStart runs each time the dialog is shown, so the entry animation replays on every
        // show.
        super.onStart();
        startWithAnimation(mIsShowAnim);
    }

    /**
     * Attaches the end-of-animation hook to the current mAnimOut; it has to run again whenever
     * mAnimOut is replaced, which setAnimationOut does.
     */
    private void initAnimListener() {
        mAnimOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Posting defers the removal until after the animation callback has returned,
                // instead of tearing down the window from inside it.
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
     * Calls Dialog.dismiss directly; calling the overridden dismiss() from the Runnable instead
     * would restart the out animation each time it ended.
     */
    private void callDismiss()
    {
        super.dismiss();
    }

    /**
     * Replaces the entry animation, which takes effect at the next onStart; no listener is needed
     * because nothing waits for it to finish.
     */
    public D14InterstitialAds setAnimationIn(AnimationSet animIn) {
        mAnimIn = animIn;
        return this;
    }

    /**
     * Replaces the exit set and reattaches the end listener; without initAnimListener here, the
     * new set would finish without ever dismissing the dialog.
     */
    public D14InterstitialAds setAnimationOut(AnimationSet animOut) {
        mAnimOut = animOut;
        initAnimListener();
        return this;
    }

    /**
     * A close tap only notifies the listener; the dialog stays visible unless that listener calls
     * dismiss().
     */
    private void initListener() {
        ImgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnPositiveListener != null) mOnPositiveListener.onClick();
            }
        });
        initAnimListener();
    }

    /**
     * Stores the close callback; it can be set before or after show, because the click handler
     * reads the field at tap time.
     */
    public D14InterstitialAds setOnCloseListener(InterstitialAdsListener.OnCloseListener onPositiveListener) {
        mOnPositiveListener = onPositiveListener;
        return this;
    }
}
