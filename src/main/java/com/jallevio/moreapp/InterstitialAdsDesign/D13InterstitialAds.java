/*
 * Builds a full-screen interstitial dialog that promotes the first record returned by
 * OurAppDatabaseAdapter.getAllDataWithHotApps(), showing its logo, banner, name, short description
 * and one tag. Both constructors load that list and capture the screen width before any view
 * exists, and onCreate then inflates the layout. onCreate sizes every view as a percentage of that
 * width, chosen by screen density, and wires the install and close buttons. Optional in and out
 * animations run from onStart and dismiss. A close only completes once the out animation's end
 * callback posts a call to the base Dialog.dismiss().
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
 * A Dialog subclass whose layout values all come from the width field. The views are looked up
 * once in initView, so the layout and listener code must not run before onCreate.
 */
public class D13InterstitialAds extends Dialog {

    ImageView ImgClose, ImgSponsor, ImgStarts, ImgAppLogo, ImgPromo, ImgBack;
    TextView ImgInstall;
    LinearLayout LL_Main, LL_Main1;
    TextView txts, txtAppName, txtShortDesc, txtAppCatName;
    /**
     * Kept separately from getContext() because the constructors cast it to Activity, and Glide
     * and the database adapter are given this exact object.
     */
    public Context mContext;
    OurAppDatabaseAdapter databaseAdapter;
    /**
     * Filled once at construction; only index 0 is ever read, so the list order from the adapter
     * decides which app is promoted.
     */
    ArrayList<AllHotAppDataBens> arrayList;
    Display display;
    /**
     * Pixel size of the default display at construction time. Every dimension in SetLayouts is an
     * integer percentage of width; height is captured alongside it.
     */
    int width, height;
    /**
     * Defaults to false, so neither the in nor the out animation runs unless
     * setAnimationEnable(true) is called before show().
     */
    private boolean mIsShowAnim;
    /**
     * The window's android.R.id.content view, set in initView. Both animations run on it, so it
     * must be non-null before onStart or dismiss animate.
     */
    private View mDialogView;
    private AnimationSet mAnimIn;
    private AnimationSet mAnimOut;
    private InterstitialAdsListener.OnCloseListener mOnPositiveListener;

    /**
     * Delegates to the styled constructor with the interstitial_theme style, which already loads
     * the data, reads the display and loads the animations.
     */
    public D13InterstitialAds(Context context) {
        this(context, R.style.interstitial_theme);
        mContext = context;
        databaseAdapter = new OurAppDatabaseAdapter(mContext);
        arrayList = new ArrayList<>();
        arrayList.addAll(databaseAdapter.getAllDataWithHotApps());

        // The context must be an Activity: the cast throws ClassCastException for an application
        // or service context, and the window manager is read from the activity.
        Activity activity = (Activity) mContext;
        display = activity.getWindowManager().getDefaultDisplay();
        // Width drives all later sizing; for example, a 1080-pixel-wide display makes the close
        // button 108 pixels square.
        width = display.getWidth();
        height = display.getHeight();

    }

    /**
     * Runs the base Dialog constructor first so getContext() is usable, then queries the database
     * synchronously on the calling thread. The animations are loaded last through init().
     */
    public D13InterstitialAds(Context context, int style) {
        super(context, style);
        mContext = context;
        databaseAdapter = new OurAppDatabaseAdapter(mContext);
        arrayList = new ArrayList<>();
        arrayList.addAll(databaseAdapter.getAllDataWithHotApps());

        Activity activity = (Activity) mContext;
        display = activity.getWindowManager().getDefaultDisplay();
        width = display.getWidth();
        height = display.getHeight();
        // Loads the default animation sets here so that setAnimationIn or setAnimationOut, called
        // after construction, replace them rather than being overwritten.
        init();
    }

    private void init() {
        // These are the defaults; callers can swap them with setAnimationIn and setAnimationOut
        // before the dialog is shown.
        mAnimIn = LibAnimationLoader.getInAnimation(getContext());
        mAnimOut = LibAnimationLoader.getOutAnimation(getContext());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must exist before initListener attaches the close click handler, so initView has
        // to run first.
        initView();
        initListener();
    }

    private void initView() {
        // Inflated without a parent, so the root's own layout parameters are decided by the dialog
        // window, which resizeDialog then stretches to the full screen.
        View mDialogContent = View.inflate(getContext(), R.layout.interstitial_d13, null);
        setContentView(mDialogContent);
        resizeDialog();
        // Attaches the end-of-animation callback to mAnimOut now, so a dismiss that animates can
        // finish even if setAnimationOut is never called.
        initAnimListener();
        // Animations target the window content view rather than the inflated root, so the whole
        // content area slides or fades together.
        mDialogView = getWindow().getDecorView().findViewById(android.R.id.content);

        ImgClose = mDialogContent.findViewById(R.id.ImgClose);
        ImgSponsor = mDialogContent.findViewById(R.id.ImgSponsor);
        ImgStarts = mDialogContent.findViewById(R.id.ImgStarts);
        ImgInstall = mDialogContent.findViewById(R.id.ImgInstall);
        ImgAppLogo = mDialogContent.findViewById(R.id.ImgAppLogo);
        ImgPromo = mDialogContent.findViewById(R.id.ImgPromo);
        ImgBack = mDialogContent.findViewById(R.id.ImgBack);

        txtAppName = mDialogContent.findViewById(R.id.txtAppName);
        txtAppCatName = mDialogContent.findViewById(R.id.txtAppCatName);
        txtShortDesc = mDialogContent.findViewById(R.id.txtShortDesc);
        txts = mDialogContent.findViewById(R.id.txts);

        LL_Main = mDialogContent.findViewById(R.id.LL_Main);
        LL_Main1 = mDialogContent.findViewById(R.id.LL_Main1);

        // Must follow every findViewById above, because SetLayouts replaces the layout parameters
        // of ImgClose, LL_Main, ImgPromo, LL_Main1, ImgAppLogo and ImgStarts.
        SetLayouts();
        // Static artwork comes from the assets folder under d13/, so these images are drawn
        // without any network request.
        ImgSponsor.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d13/i_ads_1.webp"));
        ImgStarts.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d13/star.webp"));
        ImgBack.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d13/i_ads_2.webp"));
        ImgClose.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d13/i_ads_close.webp"));

        // Picks the logo field: an empty primary logo falls back to the plain logo, and either
        // path is appended to CommonArray.ImageURl. ad1 shows while loading and on failure. If the
        // hot-app list is empty, get(0) throws IndexOutOfBoundsException here.
        if (arrayList.get(0).getPrimaryLogos().equals("")) {
            Glide.with(mContext)
                    .asBitmap()
                    .load(CommonArray.ImageURl + arrayList.get(0).getLogo())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.ad1)
                            .error(R.drawable.ad1))
                    .into(ImgAppLogo);
        } else {
            Glide.with(mContext)
                    .asBitmap()
                    .load(CommonArray.ImageURl + arrayList.get(0).getPrimaryLogos())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.ad1)
                            .error(R.drawable.ad1))
                    .into(ImgAppLogo);
        }
        // Same choice for the large banner: a non-empty screenshot banner wins over the promo
        // banner, with app_promo as the placeholder and error image.
        if (arrayList.get(0).getSsbanner().equals("")) {
            Glide.with(mContext)
                    .asBitmap()
                    .load(CommonArray.ImageURl + arrayList.get(0).getPromoBanner())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.app_promo)
                            .error(R.drawable.app_promo))
                    .into(ImgPromo);
        } else {
            Glide.with(mContext)
                    .asBitmap()
                    .load(CommonArray.ImageURl + arrayList.get(0).getSsbanner())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.app_promo)
                            .error(R.drawable.app_promo))
                    .into(ImgPromo);
        }
        txtAppName.setText(arrayList.get(0).getAppName());
        txtShortDesc.setText(arrayList.get(0).getShortDiscription());
        // TId holds comma-separated tag ids; only the first is shown. For example, "4,7" calls
        // getTagById("4"), while an empty string asks the adapter for a random tag instead.
        String tags = arrayList.get(0).getTId();
        if (tags.equals("")) {
            txtAppCatName.setText(databaseAdapter.getTagByRandom());
        } else {
            String tag[] = tags.split(",");
            // Prefixing an empty string turns whatever getTagById returns into text before
            // setText.
            txtAppCatName.setText("" + databaseAdapter.getTagById(tag[0]));
        }

        // Only the install label reacts to taps in the ad body; the logo and banner themselves
        // have no click handler.
        ImgInstall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Starts CommonArray.UpdateViews with the promoted app's id and package name, then
                // calls CommonArray.getApp with the same package name. execute() returns at once,
                // so getApp is called without waiting for the task.
                new CommonArray.UpdateViews(arrayList.get(0).getAId(),
                        arrayList.get(0).getPackageName(), mContext).execute();
                CommonArray.getApp(mContext, arrayList.get(0).getPackageName());
            }
        });

    }

    /**
     * Looks up the framework boolean config_showNavigationBar by name. getIdentifier returns 0
     * when that resource is absent, so the method reports false rather than throwing.
     */
    public boolean hasNavBar(Resources resources) {
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        return id > 0 && resources.getBoolean(id);
    }

    /**
     * Replaces the XML sizes with values scaled to the screen width, picking a branch by display
     * density. For width 1080: close button 108 square with 21 margins and padding, panel side
     * margins 86, banner top margin 162, logo 237 square, stars 54 tall. Branches differ only in
     * LL_Main's top margin.
     */
    private void SetLayouts() {
        double density = mContext.getResources().getDisplayMetrics().density;
        // Density of 4.0 or more; LL_Main is pushed down 18% of width (194 pixels at width 1080).
        if (density >= 4.0) {
            Log.e("D " + "", "xxxhdpi");
            // A square close button at 10% of the width, anchored to the parent's right edge, with
            // 2% margins and padding. Integer division truncates, so 1080 * 2 / 100 gives 21, not
            // 21.6.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width * 10 / 100, width * 10 / 100);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params.topMargin = width * 2 / 100;
            params.rightMargin = width * 2 / 100;
            ImgClose.setLayoutParams(params);
            ImgClose.setPadding(width * 2 / 100, width * 2 / 100, width * 2 / 100, width * 2 / 100);

            RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params1.topMargin = width * 18 / 100;
            params1.leftMargin = width * 8 / 100;
            params1.rightMargin = width * 8 / 100;
            LL_Main.setLayoutParams(params1);

            // The banner gets a 15% top margin, and LL_Main1 below it takes a negative top margin
            // of 10%. That pulls the logo row up so it overlaps the banner's lower edge by about
            // 108 pixels at width 1080.
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            param.topMargin = width * 15 / 100;
            ImgPromo.setLayoutParams(param);

            LinearLayout.LayoutParams param1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            param1.topMargin = -(width * 10 / 100);
            // A 25% left inset keeps the overlapping row clear of the panel's left edge.
            param1.leftMargin = width * 25 / 100;
            LL_Main1.setLayoutParams(param1);

            // The logo is a square sized from width, not from the loaded bitmap, so every logo
            // occupies the same 22% box.
            LinearLayout.LayoutParams param2 = new LinearLayout.LayoutParams(width * 22 / 100, width * 22 / 100);
            param2.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
            ImgAppLogo.setLayoutParams(param2);

            // Only the height of the star strip is fixed at 5% of width. With adjustViewBounds
            // below, its width follows the bitmap's aspect ratio.
            LinearLayout.LayoutParams param3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 5 / 100);
            param3.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
            ImgStarts.setLayoutParams(param3);

            // Lets these image views shrink to their drawable's aspect ratio inside the bounds set
            // above, instead of keeping empty space around the image.
            ImgStarts.setAdjustViewBounds(true);
            ImgAppLogo.setAdjustViewBounds(true);
            ImgClose.setAdjustViewBounds(true);
            ImgPromo.setAdjustViewBounds(true);

        } else if (density >= 3.0 && density < 4.0) {
            Log.e("D " + "", "xxhdpi");
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width * 10 / 100, width * 10 / 100);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params.topMargin = width * 2 / 100;
            params.rightMargin = width * 2 / 100;
            ImgClose.setLayoutParams(params);
            ImgClose.setPadding(width * 2 / 100, width * 2 / 100, width * 2 / 100, width * 2 / 100);

            RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params1.topMargin = width * 18 / 100;
            params1.leftMargin = width * 8 / 100;
            params1.rightMargin = width * 8 / 100;
            LL_Main.setLayoutParams(params1);

            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            param.topMargin = width * 15 / 100;
            ImgPromo.setLayoutParams(param);

            LinearLayout.LayoutParams param1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            param1.topMargin = -(width * 10 / 100);
            param1.leftMargin = width * 25 / 100;
            LL_Main1.setLayoutParams(param1);

            LinearLayout.LayoutParams param2 = new LinearLayout.LayoutParams(width * 22 / 100, width * 22 / 100);
            param2.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
            ImgAppLogo.setLayoutParams(param2);

            LinearLayout.LayoutParams param3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 5 / 100);
            param3.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
            ImgStarts.setLayoutParams(param3);
            ImgStarts.setAdjustViewBounds(true);
            ImgAppLogo.setAdjustViewBounds(true);
            ImgClose.setAdjustViewBounds(true);
            ImgPromo.setAdjustViewBounds(true);

        } else if (density >= 2.0) {
            Log.e("D " + "", "xhdpi");
            // With a navigation bar reported, the panel's top margin is picked by brand; without
            // one, the 18% used at higher densities applies.
            if (hasNavBar(mContext.getResources())) {
                try {
                    // Three brand strings, compared without case, get the largest top margin, 25%.
                    // Every other brand gets 8%.
                    if (Build.BRAND.equalsIgnoreCase("xiaomi") || Build.BRAND.equalsIgnoreCase("Letv") || Build.BRAND.equalsIgnoreCase("Honor")) {
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width * 10 / 100, width * 10 / 100);
                        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        params.topMargin = width * 2 / 100;
                        params.rightMargin = width * 2 / 100;
                        ImgClose.setLayoutParams(params);
                        ImgClose.setPadding(width * 2 / 100, width * 2 / 100, width * 2 / 100, width * 2 / 100);

                        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        // 25% of width, for example 270 pixels at 1080, moves the panel lower than
                        // in any other branch.
                        params1.topMargin = width * 25 / 100;
                        params1.leftMargin = width * 8 / 100;
                        params1.rightMargin = width * 8 / 100;
                        LL_Main.setLayoutParams(params1);

                        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        param.topMargin = width * 15 / 100;
                        ImgPromo.setLayoutParams(param);

                        LinearLayout.LayoutParams param1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        param1.topMargin = -(width * 10 / 100);
                        param1.leftMargin = width * 25 / 100;
                        LL_Main1.setLayoutParams(param1);

                        LinearLayout.LayoutParams param2 = new LinearLayout.LayoutParams(width * 22 / 100, width * 22 / 100);
                        param2.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
                        ImgAppLogo.setLayoutParams(param2);

                        LinearLayout.LayoutParams param3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 5 / 100);
                        param3.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
                        ImgStarts.setLayoutParams(param3);
                        ImgStarts.setAdjustViewBounds(true);
                        ImgAppLogo.setAdjustViewBounds(true);
                        ImgClose.setAdjustViewBounds(true);
                        ImgPromo.setAdjustViewBounds(true);
                    } else {
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width * 10 / 100, width * 10 / 100);
                        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        params.topMargin = width * 2 / 100;
                        params.rightMargin = width * 2 / 100;
                        ImgClose.setLayoutParams(params);
                        ImgClose.setPadding(width * 2 / 100, width * 2 / 100, width * 2 / 100, width * 2 / 100);

                        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        // The smallest offset, 8% of width (86 pixels at 1080), shared with the
                        // hdpi and mdpi branches.
                        params1.topMargin = width * 8 / 100;
                        params1.leftMargin = width * 8 / 100;
                        params1.rightMargin = width * 8 / 100;
                        LL_Main.setLayoutParams(params1);

                        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        param.topMargin = width * 15 / 100;
                        ImgPromo.setLayoutParams(param);

                        LinearLayout.LayoutParams param1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        param1.topMargin = -(width * 10 / 100);
                        param1.leftMargin = width * 25 / 100;
                        LL_Main1.setLayoutParams(param1);

                        LinearLayout.LayoutParams param2 = new LinearLayout.LayoutParams(width * 22 / 100, width * 22 / 100);
                        param2.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
                        ImgAppLogo.setLayoutParams(param2);

                        LinearLayout.LayoutParams param3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 5 / 100);
                        param3.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
                        ImgStarts.setLayoutParams(param3);
                        ImgStarts.setAdjustViewBounds(true);
                        ImgAppLogo.setAdjustViewBounds(true);
                        ImgClose.setAdjustViewBounds(true);
                        ImgPromo.setAdjustViewBounds(true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width * 10 / 100, width * 10 / 100);
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                params.topMargin = width * 2 / 100;
                params.rightMargin = width * 2 / 100;
                ImgClose.setLayoutParams(params);
                ImgClose.setPadding(width * 2 / 100, width * 2 / 100, width * 2 / 100, width * 2 / 100);

                RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                params1.topMargin = width * 18 / 100;
                params1.leftMargin = width * 8 / 100;
                params1.rightMargin = width * 8 / 100;
                LL_Main.setLayoutParams(params1);

                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                param.topMargin = width * 15 / 100;
                ImgPromo.setLayoutParams(param);

                LinearLayout.LayoutParams param1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                param1.topMargin = -(width * 10 / 100);
                param1.leftMargin = width * 25 / 100;
                LL_Main1.setLayoutParams(param1);

                LinearLayout.LayoutParams param2 = new LinearLayout.LayoutParams(width * 22 / 100, width * 22 / 100);
                param2.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
                ImgAppLogo.setLayoutParams(param2);

                LinearLayout.LayoutParams param3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 5 / 100);
                param3.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
                ImgStarts.setLayoutParams(param3);
                ImgStarts.setAdjustViewBounds(true);
                ImgAppLogo.setAdjustViewBounds(true);
                ImgClose.setAdjustViewBounds(true);
                ImgPromo.setAdjustViewBounds(true);
            }
        } else if (density >= 1.5 && density < 2.0) {
            Log.e("D " + "", "hdpi");
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width * 10 / 100, width * 10 / 100);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params.topMargin = width * 2 / 100;
            params.rightMargin = width * 2 / 100;
            ImgClose.setLayoutParams(params);
            ImgClose.setPadding(width * 2 / 100, width * 2 / 100, width * 2 / 100, width * 2 / 100);

            RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params1.topMargin = width * 8 / 100;
            params1.leftMargin = width * 8 / 100;
            params1.rightMargin = width * 8 / 100;
            LL_Main.setLayoutParams(params1);

            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            param.topMargin = width * 15 / 100;
            ImgPromo.setLayoutParams(param);

            LinearLayout.LayoutParams param1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            param1.topMargin = -(width * 10 / 100);
            param1.leftMargin = width * 25 / 100;
            LL_Main1.setLayoutParams(param1);

            LinearLayout.LayoutParams param2 = new LinearLayout.LayoutParams(width * 22 / 100, width * 22 / 100);
            param2.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
            ImgAppLogo.setLayoutParams(param2);

            LinearLayout.LayoutParams param3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 5 / 100);
            param3.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
            ImgStarts.setLayoutParams(param3);
            ImgStarts.setAdjustViewBounds(true);
            ImgAppLogo.setAdjustViewBounds(true);
            ImgClose.setAdjustViewBounds(true);
            ImgPromo.setAdjustViewBounds(true);

        } else if (density >= 1.0 && density < 1.5) {
            Log.e("D " + "", "mdpi");
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width * 10 / 100, width * 10 / 100);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params.topMargin = width * 2 / 100;
            params.rightMargin = width * 2 / 100;
            ImgClose.setLayoutParams(params);
            ImgClose.setPadding(width * 2 / 100, width * 2 / 100, width * 2 / 100, width * 2 / 100);

            RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params1.topMargin = width * 8 / 100;
            params1.leftMargin = width * 8 / 100;
            params1.rightMargin = width * 8 / 100;
            LL_Main.setLayoutParams(params1);

            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            param.topMargin = width * 15 / 100;
            ImgPromo.setLayoutParams(param);

            LinearLayout.LayoutParams param1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            param1.topMargin = -(width * 10 / 100);
            param1.leftMargin = width * 25 / 100;
            LL_Main1.setLayoutParams(param1);

            LinearLayout.LayoutParams param2 = new LinearLayout.LayoutParams(width * 22 / 100, width * 22 / 100);
            param2.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
            ImgAppLogo.setLayoutParams(param2);

            LinearLayout.LayoutParams param3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 5 / 100);
            param3.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
            ImgStarts.setLayoutParams(param3);
            ImgStarts.setAdjustViewBounds(true);
            ImgAppLogo.setAdjustViewBounds(true);
            ImgClose.setAdjustViewBounds(true);
            ImgPromo.setAdjustViewBounds(true);
        }
    }

    /**
     * Makes the dialog window as large as the screen size reported by LibDisplayUtil. It runs
     * after setContentView so the window already holds the inflated content.
     */
    private void resizeDialog() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = LibDisplayUtil.getScreenSize(getContext()).x;
        lp.height = LibDisplayUtil.getScreenSize(getContext()).y;
        getWindow().setAttributes(lp);
    }

    /**
     * Every dismiss, whether from callers or the system, goes through the animation path when
     * animations are enabled, so closing is delayed by the out animation's length.
     */
    @Override
    public void dismiss() {
        dismissWithAnimation(mIsShowAnim);
    }

    /**
     * Called from onStart, after onCreate has set mDialogView; with animations off, the dialog
     * appears without motion.
     */
    private void startWithAnimation(boolean isShowInAnimation) {
        if (isShowInAnimation) {
            mDialogView.startAnimation(mAnimIn);
        }
    }

    /**
     * With animation on, the dialog stays open until mAnimOut's end callback calls callDismiss. If
     * starting the animation throws, for example because mDialogView is still null before
     * onCreate, the dialog closes immediately instead.
     */
    private void dismissWithAnimation(boolean isShowOutAnimation) {
        if (isShowOutAnimation) {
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
     * Returns this so it can be chained with the other setters before show().
     */
    public D13InterstitialAds setAnimationEnable(boolean enable) {
        mIsShowAnim = enable;
        return this;
    }

    /**
     * Runs each time the dialog becomes visible, so the in animation replays on every show().
     */
    @Override
    protected void onStart() {
        super.onStart();
        startWithAnimation(mIsShowAnim);
    }

    /**
     * Sets the listener on whatever set mAnimOut holds at call time. A later call replaces the
     * earlier listener, so calling it more than once leaves one callback.
     */
    private void initAnimListener() {
        mAnimOut.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Posting runs the close on the next pass of the view's message queue rather than
                // inside the animation callback itself.
                mDialogView.post(new Runnable() {
                    @Override
                    public void run() {
                        callDismiss();
                    }
                });

            }
        });
    }

    /**
     * Calls Dialog.dismiss() directly; calling dismiss() from the anonymous classes would reach
     * the override above and start the out animation again.
     */
    private void callDismiss() {
        super.dismiss();
    }

    /**
     * Replaces the in animation; it only takes effect on the next onStart.
     */
    public D13InterstitialAds setAnimationIn(AnimationSet animIn) {
        mAnimIn = animIn;
        return this;
    }

    /**
     * A new set carries no listener, so the end callback is attached again here; without it an
     * animated dismiss would never close the dialog.
     */
    public D13InterstitialAds setAnimationOut(AnimationSet animOut) {
        mAnimOut = animOut;
        initAnimListener();
        return this;
    }

    /**
     * Tapping close only notifies the listener and does not dismiss by itself; with no listener
     * set, the button does nothing, so callers must call dismiss() from onClick.
     */
    private void initListener() {
        ImgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnPositiveListener != null) {
                    mOnPositiveListener.onClick();
                }
            }
        });
        // Re-attaches the out animation callback after the views are wired, replacing the one set
        // in initView.
        initAnimListener();
    }

    /**
     * Stores the callback used by the close button; it may be set before or after show(), since it
     * is read at tap time.
     */
    public D13InterstitialAds setOnCloseListener(InterstitialAdsListener.OnCloseListener l) {
        mOnPositiveListener = l;
        return this;
    }

}
