/*
 * Shows a full-screen promotional dialog for the first hot app read from the local app database:
 * its logo, name and download count, an install button and a close icon. The constructors load the
 * app list and the screen width in pixels. onCreate inflates the layout and sizes the window to
 * the screen. SetLayouts then sizes the close icon, logo, star row and install button as
 * percentages of that width, with offsets picked by screen density. Tapping install starts
 * CommonArray.UpdateViews and calls CommonArray.getApp with the app's package, while tapping close
 * only forwards to the registered close listener. Optional in and out animations wrap show and
 * dismiss, and the real dismiss waits for the out animation to end.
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
 * Every public setter returns this, so setAnimationEnable, setAnimationIn, setAnimationOut and
 * setOnCloseListener can be chained before show().
 */
public class D05InterstitialAds extends Dialog {

    /**
     * Read once at construction from the Activity's default display. width, in pixels, is the base
     * for every size and offset set in SetLayouts.
     */
    Display display;
    int width, height;
    OurAppDatabaseAdapter databaseAdapter;
    /**
     * Filled from getAllDataWithHotApps at construction. Only element 0 is read, so it must hold
     * at least one entry before onCreate, or get(0) throws IndexOutOfBoundsException.
     */
    ArrayList<AllHotAppDataBens> arrayList;
    private AnimationSet mAnimIn;
    private AnimationSet mAnimOut;
    /**
     * Defaults to false, so the dialog shows and dismisses without animation unless
     * setAnimationEnable(true) is called.
     */
    private boolean mIsShowAnim;
    public Context mContext;
    ImageView ImgInstall, ImgSponsor, ImgAppLogo, ImgStarts, Imgdownload, ImgPromo,
            ImgClose;
    TextView txtAppName, txtDownloads, txtDownloads1;
    LinearLayout LL_Main;
    /**
     * The window's content frame, looked up in initView. Both animations run on it, and it stays
     * null until onCreate has run.
     */
    private View mDialogView;
    /**
     * Read at click time by the close icon's listener; when null, tapping close does nothing.
     */
    private InterstitialAdsListener.OnCloseListener mOnPositiveListener;

    /**
     * Delegates to the two-argument constructor with R.style.interstitial_theme, which already
     * loads the list, the display size and the animations. It then reads the app list and display
     * size once more.
     */
    public D05InterstitialAds(Context context) {
        this(context, R.style.interstitial_theme);
        mContext = context;
        databaseAdapter = new OurAppDatabaseAdapter(mContext);
        arrayList = new ArrayList<AllHotAppDataBens>();
        arrayList.addAll(databaseAdapter.getAllDataWithHotApps());
        // The context must be an Activity; any other Context makes this cast throw
        // ClassCastException.
        Activity activity = (Activity) mContext;
        display = activity.getWindowManager().getDefaultDisplay();
        width = display.getWidth();
        height = display.getHeight();
    }

    /**
     * Loads the data and screen size first, then the animations through init. All of this is ready
     * before onCreate builds the views.
     */
    public D05InterstitialAds(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        databaseAdapter = new OurAppDatabaseAdapter(mContext);
        arrayList = new ArrayList<AllHotAppDataBens>();
        arrayList.addAll(databaseAdapter.getAllDataWithHotApps());
        Activity activity = (Activity) mContext;
        display = activity.getWindowManager().getDefaultDisplay();
        width = display.getWidth();
        height = display.getHeight();
        init();
    }

    /**
     * Must run before onCreate, because initView calls initAnimListener, which dereferences
     * mAnimOut.
     */
    private void init() {
        mAnimIn = LibAnimationLoader.getInAnimation(getContext());
        mAnimOut = LibAnimationLoader.getOutAnimation(getContext());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must come first: it looks up ImgClose, and initListener then attaches the close
        // click handler to that view.
        initView();
        initListener();
    }

    private void initView() {
        View view = View.inflate(getContext(), R.layout.interstitial_d05, null);
        setContentView(view);
        // Stretches the window to the full screen size before the views are positioned.
        resizeDialog();
        initAnimListener();
        // Kept so startWithAnimation and dismissWithAnimation can animate the whole content area
        // rather than a single child view.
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

        // Runs only after every view above has been found, since it sets layout params on
        // ImgClose, LL_Main, ImgAppLogo, ImgStarts and ImgInstall.
        SetLayouts(ImgStarts);
        // The install word follows the Y that SetLayouts gave ImgInstall.
        view.findViewById(R.id.txtInstall).setY(ImgInstall.getY());

        // Both fonts are loaded from the assets folder under d5/: bold for the app name and
        // regular for the two download labels.
        Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "d5/TitilliumWeb-Bold.ttf");
        Typeface tf1 = Typeface.createFromAsset(getContext().getAssets(), "d5/TitilliumWeb-Regular.ttf");

        txtAppName.setTypeface(tf);
        txtDownloads.setTypeface(tf1);
        txtDownloads1.setTypeface(tf1);

        ImgInstall.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d5/i_ads_2.webp"));
        ImgSponsor.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d5/i_ads_1.webp"));
        Imgdownload.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d5/i_ads_4.webp"));
        ImgPromo.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d5/i_ads_3.webp"));
        ImgStarts.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d5/star.webp"));
        ImgClose.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d5/i_ads_close.webp"));

        // Picks the logo URL. When the primary logo field is an empty string, the plain logo path
        // is appended to CommonArray.ImageURl; otherwise the primary logo path is used. In both
        // cases ad1 is shown while loading and again if the load fails.
        if (arrayList.get(0).getPrimaryLogos().equals("")) {
            Glide.with(mContext).asBitmap()
                    .load(CommonArray.ImageURl + arrayList.get(0).getLogo())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.ad1)
                            .error(R.drawable.ad1))
                    .into(ImgAppLogo);
        } else {
            Glide.with(mContext).asBitmap()
                    .load(CommonArray.ImageURl + arrayList.get(0).getPrimaryLogos())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.ad1)
                            .error(R.drawable.ad1))
                    .into(ImgAppLogo);
        }

        txtAppName.setText(arrayList.get(0).getAppName());
        // Appends a plus sign to the stored count, so a downloads value of 1000 is shown as 1000+.
        txtDownloads.setText(arrayList.get(0).getDownloads() + "+");

        // The install tap first starts CommonArray.UpdateViews with the app's id and package, then
        // calls CommonArray.getApp with the same package. It does not dismiss the dialog.
        ImgInstall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CommonArray.UpdateViews(arrayList.get(0).getAId(),
                        arrayList.get(0).getPackageName(), mContext).execute();

                CommonArray.getApp(mContext, arrayList.get(0).getPackageName());
            }
        });
    }

    /**
     * Looks up the framework boolean config_showNavigationBar by name. getIdentifier returns 0
     * when no such resource exists, so the id > 0 check makes the method return false there
     * instead of calling getBoolean with an invalid id.
     */
    public boolean hasNavBar(Resources resources) {
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        return id > 0 && resources.getBoolean(id);
    }

    /**
     * Sizes the views by screen density. For example, at width 1080 in the xxhdpi branch: the
     * close icon is 108 px square with 21 px margins and padding (21.6 truncated), LL_Main's top
     * margin is 86, the logo is 360 square, the star row is 64 high, and the install button is 270
     * square with Y set to 1490 (138% of width). A density below 1 matches no branch, so the XML
     * values stay and ImgInstall's Y is left unchanged.
     */
    private void SetLayouts(ImageView ImgStarts) {
        double d = mContext.getResources().getDisplayMetrics().density;
        // Density 4 or above. The sizes here are identical to the branch for densities from 3 up
        // to 4.
        if (d >= 4) {
            Log.e("D ", "xxxhdpi");

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    (width * 10) / 100, (width * 10) / 100);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.topMargin = width * 2 / 100;
            layoutParams.rightMargin = width * 2 / 100;
            ImgClose.setLayoutParams(layoutParams);
            ImgClose.setPadding(width * 2 / 100, width * 2 / 100, width * 2 / 100,
                    width * 2 / 100);

            LinearLayout.LayoutParams linlayoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            linlayoutParams.topMargin = width * 8 / 100;
            LL_Main.setLayoutParams(linlayoutParams);

            LinearLayout.LayoutParams linlayoutParams1 = new LinearLayout.LayoutParams(
                    (width / 3), (width / 3));
            linlayoutParams1.gravity = Gravity.CENTER;
            ImgAppLogo.setLayoutParams(linlayoutParams1);

            LinearLayout.LayoutParams linlayoutParams2 = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, (width * 6) / 100);
            ImgStarts.setLayoutParams(linlayoutParams2);

            RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(
                    (width * 25) / 100, (width * 25) / 100);
            layoutParams1.addRule(RelativeLayout.CENTER_HORIZONTAL);
            ImgInstall.setLayoutParams(layoutParams1);
            ImgInstall.setY((width * 138) / 100);

            ImgStarts.setAdjustViewBounds(true);
            ImgAppLogo.setAdjustViewBounds(true);
            ImgInstall.setAdjustViewBounds(true);
            ImgClose.setAdjustViewBounds(true);

        } else if (d >= 3 && d < 4) {
            // Same sizes and the same 138% install offset as the branch above.
            Log.e("D ", "xxhdpi");

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    (width * 10) / 100, (width * 10) / 100);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.topMargin = width * 2 / 100;
            layoutParams.rightMargin = width * 2 / 100;
            ImgClose.setLayoutParams(layoutParams);
            ImgClose.setPadding(width * 2 / 100, width * 2 / 100, width * 2 / 100,
                    width * 2 / 100);

            LinearLayout.LayoutParams linlayoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            linlayoutParams.topMargin = width * 8 / 100;
            LL_Main.setLayoutParams(linlayoutParams);

            LinearLayout.LayoutParams linlayoutParams1 = new LinearLayout.LayoutParams(
                    (width / 3), (width / 3));
            linlayoutParams1.gravity = Gravity.CENTER;
            ImgAppLogo.setLayoutParams(linlayoutParams1);

            LinearLayout.LayoutParams linlayoutParams2 = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, (width * 6) / 100);
            ImgStarts.setLayoutParams(linlayoutParams2);

            RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(
                    (width * 25) / 100, (width * 25) / 100);
            layoutParams1.addRule(RelativeLayout.CENTER_HORIZONTAL);
            ImgInstall.setLayoutParams(layoutParams1);
            ImgInstall.setY((width * 138) / 100);

            ImgStarts.setAdjustViewBounds(true);
            ImgAppLogo.setAdjustViewBounds(true);
            ImgInstall.setAdjustViewBounds(true);
            ImgClose.setAdjustViewBounds(true);

        } else if (d >= 2) {
            // Reached only when density is at least 2 and below 3, since the higher ranges are
            // handled above. Here the install offset depends on the navigation bar and the device
            // brand.
            Log.e("D ", "xhdpi");
            if (hasNavBar(mContext.getResources())) {

                try {
                    // The brands are compared ignoring case. A brand other than the three listed
                    // gets a 123% install offset; a listed brand takes the else branch with 143%.
                    if (!Build.BRAND.equalsIgnoreCase("xiaomi") &&
                            !Build.BRAND.equalsIgnoreCase("Letv") &&
                            !Build.BRAND.equalsIgnoreCase("Honor")) {

                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                                (width * 10) / 100, (width * 10) / 100);
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        layoutParams.topMargin = width * 2 / 100;
                        layoutParams.rightMargin = width * 2 / 100;
                        ImgClose.setLayoutParams(layoutParams);
                        ImgClose.setPadding(width * 2 / 100, width * 2 / 100, width * 2 / 100,
                                width * 2 / 100);

                        LinearLayout.LayoutParams linlayoutParams = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                        linlayoutParams.topMargin = width * 8 / 100;
                        LL_Main.setLayoutParams(linlayoutParams);

                        LinearLayout.LayoutParams linlayoutParams1 = new LinearLayout.LayoutParams(
                                (width / 3), (width / 3));
                        linlayoutParams1.gravity = Gravity.CENTER;
                        ImgAppLogo.setLayoutParams(linlayoutParams1);

                        LinearLayout.LayoutParams linlayoutParams2 = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT, (width * 6) / 100);
                        ImgStarts.setLayoutParams(linlayoutParams2);

                        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(
                                (width * 25) / 100, (width * 25) / 100);
                        layoutParams1.addRule(RelativeLayout.CENTER_HORIZONTAL);
                        ImgInstall.setLayoutParams(layoutParams1);
                        // At width 720 this puts the install button at Y 885 (885.6 truncated).
                        ImgInstall.setY((width * 123) / 100);

                        ImgStarts.setAdjustViewBounds(true);
                        ImgAppLogo.setAdjustViewBounds(true);
                        ImgInstall.setAdjustViewBounds(true);
                        ImgClose.setAdjustViewBounds(true);

                    } else {

                        // Same sizes as the branch above, except for the lower install position.
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                                (width * 10) / 100, (width * 10) / 100);
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        layoutParams.topMargin = width * 2 / 100;
                        layoutParams.rightMargin = width * 2 / 100;
                        ImgClose.setLayoutParams(layoutParams);
                        ImgClose.setPadding(width * 2 / 100, width * 2 / 100, width * 2 / 100,
                                width * 2 / 100);

                        LinearLayout.LayoutParams linlayoutParams = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                        linlayoutParams.topMargin = width * 8 / 100;
                        LL_Main.setLayoutParams(linlayoutParams);

                        LinearLayout.LayoutParams linlayoutParams1 = new LinearLayout.LayoutParams(
                                (width / 3), (width / 3));
                        linlayoutParams1.gravity = Gravity.CENTER;
                        ImgAppLogo.setLayoutParams(linlayoutParams1);

                        LinearLayout.LayoutParams linlayoutParams2 = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT, (width * 6) / 100);
                        ImgStarts.setLayoutParams(linlayoutParams2);

                        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(
                                (width * 25) / 100, (width * 25) / 100);
                        layoutParams1.addRule(RelativeLayout.CENTER_HORIZONTAL);
                        ImgInstall.setLayoutParams(layoutParams1);
                        // At width 720 this gives Y 1029, lower than the 885 used for the other
                        // brands.
                        ImgInstall.setY((width * 143) / 100);

                        ImgStarts.setAdjustViewBounds(true);
                        ImgAppLogo.setAdjustViewBounds(true);
                        ImgInstall.setAdjustViewBounds(true);
                        ImgClose.setAdjustViewBounds(true);
                    }

                } catch (Exception e) {
                    // Any exception is only printed. Layout params set before the failure remain,
                    // and the steps after it are skipped for this call.
                    e.printStackTrace();
                }

            } else {

                // Without a navigation bar, the values match the xxhdpi branch, for example Y 993
                // at width 720.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                        (width * 10) / 100, (width * 10) / 100);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                layoutParams.topMargin = width * 2 / 100;
                layoutParams.rightMargin = width * 2 / 100;
                ImgClose.setLayoutParams(layoutParams);
                ImgClose.setPadding(width * 2 / 100, width * 2 / 100, width * 2 / 100,
                        width * 2 / 100);

                LinearLayout.LayoutParams linlayoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                linlayoutParams.topMargin = width * 8 / 100;
                LL_Main.setLayoutParams(linlayoutParams);

                LinearLayout.LayoutParams linlayoutParams1 = new LinearLayout.LayoutParams(
                        (width / 3), (width / 3));
                linlayoutParams1.gravity = Gravity.CENTER;
                ImgAppLogo.setLayoutParams(linlayoutParams1);

                LinearLayout.LayoutParams linlayoutParams2 = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, (width * 6) / 100);
                ImgStarts.setLayoutParams(linlayoutParams2);

                RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(
                        (width * 25) / 100, (width * 25) / 100);
                layoutParams1.addRule(RelativeLayout.CENTER_HORIZONTAL);
                ImgInstall.setLayoutParams(layoutParams1);
                ImgInstall.setY((width * 138) / 100);

                ImgStarts.setAdjustViewBounds(true);
                ImgAppLogo.setAdjustViewBounds(true);
                ImgInstall.setAdjustViewBounds(true);
                ImgClose.setAdjustViewBounds(true);
            }

        } else if (d >= 1.5 && d < 2) {
            // Compared with the denser branches, LL_Main's top margin drops to 6%, and the logo
            // shrinks to a quarter of the width. At width 480 that gives a 28 px margin, a 120 px
            // logo, a 120 px install button and Y 614.
            Log.e("D ", "hdpi");

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    (width * 10) / 100, (width * 10) / 100);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.topMargin = width * 2 / 100;
            layoutParams.rightMargin = width * 2 / 100;
            ImgClose.setLayoutParams(layoutParams);
            ImgClose.setPadding(width * 2 / 100, width * 2 / 100, width * 2 / 100,
                    width * 2 / 100);

            LinearLayout.LayoutParams linlayoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            linlayoutParams.topMargin = width * 6 / 100;
            LL_Main.setLayoutParams(linlayoutParams);

            LinearLayout.LayoutParams linlayoutParams1 = new LinearLayout.LayoutParams(
                    (width / 4), (width / 4));
            linlayoutParams1.gravity = Gravity.CENTER;
            ImgAppLogo.setLayoutParams(linlayoutParams1);

            LinearLayout.LayoutParams linlayoutParams2 = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, (width * 6) / 100);
            ImgStarts.setLayoutParams(linlayoutParams2);

            RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(
                    (width * 25) / 100, (width * 25) / 100);
            layoutParams1.addRule(RelativeLayout.CENTER_HORIZONTAL);
            ImgInstall.setLayoutParams(layoutParams1);
            ImgInstall.setY((width * 128) / 100);

            ImgStarts.setAdjustViewBounds(true);
            ImgAppLogo.setAdjustViewBounds(true);
            ImgInstall.setAdjustViewBounds(true);
            ImgClose.setAdjustViewBounds(true);

        } else if (d >= 1 && d < 1.5) {
            // Top margin is 5% and the logo is a quarter of the width. At width 320 that gives a
            // 16 px margin, an 80 px logo and the install button at Y 393.
            Log.e("D ", "mdpi");

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    (width * 10) / 100, (width * 10) / 100);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.topMargin = width * 2 / 100;
            layoutParams.rightMargin = width * 2 / 100;
            ImgClose.setLayoutParams(layoutParams);
            ImgClose.setPadding(width * 2 / 100, width * 2 / 100, width * 2 / 100,
                    width * 2 / 100);

            LinearLayout.LayoutParams linlayoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            linlayoutParams.topMargin = width * 5 / 100;
            LL_Main.setLayoutParams(linlayoutParams);

            LinearLayout.LayoutParams linlayoutParams1 = new LinearLayout.LayoutParams(
                    (width / 4), (width / 4));
            linlayoutParams1.gravity = Gravity.CENTER;
            ImgAppLogo.setLayoutParams(linlayoutParams1);

            LinearLayout.LayoutParams linlayoutParams2 = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, (width * 6) / 100);
            ImgStarts.setLayoutParams(linlayoutParams2);

            RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(
                    (width * 25) / 100, (width * 25) / 100);
            layoutParams1.addRule(RelativeLayout.CENTER_HORIZONTAL);
            ImgInstall.setLayoutParams(layoutParams1);
            ImgInstall.setY((width * 123) / 100);

            ImgStarts.setAdjustViewBounds(true);
            ImgAppLogo.setAdjustViewBounds(true);
            ImgInstall.setAdjustViewBounds(true);
            ImgClose.setAdjustViewBounds(true);

        }
    }

    /**
     * Takes the window attributes, replaces width and height with the x and y from
     * LibDisplayUtil.getScreenSize, and writes them back. Without setAttributes the change would
     * not apply to the window.
     */
    private void resizeDialog() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = LibDisplayUtil.getScreenSize(getContext()).x;
        params.height = LibDisplayUtil.getScreenSize(getContext()).y;
        getWindow().setAttributes(params);
    }

    /**
     * Routes every dismiss call, including the framework's own, through the animation path chosen
     * by mIsShowAnim.
     */
    @Override
    public void dismiss() {
        dismissWithAnimation(mIsShowAnim);
    }

    /**
     * Plays mAnimIn on the content frame only when animations are enabled; otherwise the dialog
     * appears at once.
     */
    private void startWithAnimation(boolean isShowInAnim) {
        if (isShowInAnim) {
            mDialogView.startAnimation(mAnimIn);
        }
    }

    /**
     * With animation on, this only starts mAnimOut. The window closes later, when that animation's
     * end listener runs callDismiss.
     */
    private void dismissWithAnimation(boolean isShowOutAnim) {
        if (isShowOutAnim) {
            try {
                mDialogView.startAnimation(mAnimOut);
            } catch (Exception e) {
                // If starting the animation throws, the dialog still closes at once. This includes
                // the case where mDialogView is null because dismiss ran before onCreate.
                super.dismiss();
            }
        } else {
            super.dismiss();
        }
    }

    /**
     * Affects the next show and dismiss, because onStart and dismiss both read the flag when they
     * run.
     */
    public D05InterstitialAds setAnimationEnable(boolean enable) {
        mIsShowAnim = enable;
        return this;
    }

    /**
     * onStart runs on each show, so the in animation replays every time the dialog is shown again.
     */
    @Override
    protected void onStart() {
        super.onStart();
        startWithAnimation(mIsShowAnim);
    }

    /**
     * setAnimationListener replaces any earlier listener on mAnimOut, so calling this more than
     * once leaves a single listener attached.
     */
    private void initAnimListener() {
        mAnimOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Posting to the content view runs callDismiss on a later pass of the UI thread's
                // message loop rather than inside the animation callback itself.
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
     * Calls Dialog.dismiss directly. Calling the overridden dismiss here would start mAnimOut
     * again and never close the window.
     */
    private void callDismiss() {
        super.dismiss();
    }

    /**
     * Stored only; it takes effect the next time onStart runs.
     */
    public D05InterstitialAds setAnimationIn(AnimationSet animIn) {
        mAnimIn = animIn;
        return this;
    }

    /**
     * Re-attaching the listener ties the new animation's end to callDismiss. Without it, an
     * animated dismiss would play but leave the dialog open.
     */
    public D05InterstitialAds setAnimationOut(AnimationSet animOut) {
        mAnimOut = animOut;
        initAnimListener();
        return this;
    }

    private void initListener() {

        // The close tap only notifies the listener. The dialog stays open unless that listener
        // calls dismiss.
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
     * Can be set before or after show, since the click handler reads the field only when tapped.
     */
    public D05InterstitialAds setOnCloseListener(InterstitialAdsListener.OnCloseListener listener) {
        mOnPositiveListener = listener;
        return this;
    }

}
