/*
 * Shows a full-screen dialog that promotes the first app record returned by
 * OurAppDatabaseAdapter.getAllDataWithHotApps(), with its logo, banner, name, short description,
 * an install button and a close button. Construction loads the records, the screen width and the
 * in and out animations. onCreate inflates the layout, sizes the window to the screen, scales the
 * views from the screen width, then binds the record and the click handlers. onStart plays the
 * entry animation when it is enabled. dismiss() either plays the exit animation, whose end
 * listener then performs the real Dialog dismissal, or dismisses at once. The setters return this
 * so they can be chained before show(), and the close button only reports to the registered
 * listener, leaving dismissal to it.
 */
package com.jallevio.moreapp.InterstitialAdsDesign;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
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
 * Needs an Activity as its context, because both constructors cast it to reach the window manager.
 */
public class D02InterstitialAds extends Dialog {
    /**
     * Applied to mDialogView, not to the window; whenever the out set is replaced, its end
     * listener has to be attached again, or dismissal never finishes.
     */
    private AnimationSet mAnimIn, mAnimOut;
    private InterstitialAdsListener.OnCloseListener mOnPositiveListener;
    public Context mContext;
    /**
     * Pixel size of the default display, read once at construction; every size in SetLayouts is a
     * fraction of width.
     */
    int width, height;
    Display display;
    /**
     * Only the element at index 0 is displayed, so an empty query result makes initView throw
     * IndexOutOfBoundsException.
     */
    ArrayList<AllHotAppDataBens> arrayList;
    OurAppDatabaseAdapter databaseAdapter;
    /**
     * Holds the window's content frame, assigned in initView, so it stays null until onCreate has
     * run.
     */
    private View mDialogView;
    /**
     * False by default, so neither animation plays unless setAnimationEnable(true) is called
     * before show().
     */
    private boolean mIsShowAnim;
    ImageView ImgInstall, ImgClose, ImgAppLogo, ImgSponsor, ImgStarts, Imgdownload;
    TextView txtAppName, txtAppShortDesc, txts, txt1, txt2;


    /**
     * The delegated constructor already loads the records, display size and animations; the lines
     * below run the query again and replace the list with a fresh copy.
     */
    public D02InterstitialAds(Context context) {
        this(context, R.style.interstitial_theme);
        mContext = context;
        databaseAdapter = new OurAppDatabaseAdapter(mContext);
        arrayList = new ArrayList<>();
        arrayList.addAll(databaseAdapter.getAllDataWithHotApps());
        // A non-Activity context fails here with a ClassCastException.
        display = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        width = display.getWidth();
        height = display.getHeight();
    }

    public D02InterstitialAds(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        databaseAdapter = new OurAppDatabaseAdapter(mContext);
        arrayList = new ArrayList<>();
        arrayList.addAll(databaseAdapter.getAllDataWithHotApps());
        display = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        width = display.getWidth();
        height = display.getHeight();
        // Loads the animations only after super(), because they are built from getContext(), which
        // the Dialog sets up.
        init();

    }


    private void init() {
        mAnimIn = LibAnimationLoader.getInAnimation(getContext());
        mAnimOut = LibAnimationLoader.getOutAnimation(getContext());

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initListener();
    }

    private void initView() {
        View view = View.inflate(getContext(), R.layout.interstitial_d02, null);
        setContentView(view);
        // Runs after setContentView so the full-screen window size applies to the inflated layout.
        resizeDialog();
        // Safe before mDialogView is assigned, because the listener reads that field only when the
        // exit animation ends.
        initAnimListener();
        mDialogView = getWindow().getDecorView().findViewById(android.R.id.content);
        ImgInstall = view.findViewById(R.id.ImgInstall);
        ImgSponsor = view.findViewById(R.id.ImgSponsor);
        ImgAppLogo = view.findViewById(R.id.ImgAppLogo);
        ImgStarts = view.findViewById(R.id.ImgStarts);
        Imgdownload = view.findViewById(R.id.Imgdownload);
        txtAppName = view.findViewById(R.id.txtAppName);
        txtAppShortDesc = view.findViewById(R.id.txtAppShortDesc);
        txts = view.findViewById(R.id.txts);
        txt1 = view.findViewById(R.id.txt1);
        txt2 = view.findViewById(R.id.txt2);
        ImgClose = view.findViewById(R.id.ImgClose);

        // Must follow the findViewById calls, because SetLayouts writes layout params into
        // ImgClose, ImgAppLogo, ImgStarts and ImgInstall.
        SetLayouts(ImgStarts);
        // Both typefaces are read from the asset folder each time the dialog is created.
        Typeface Bold = Typeface.createFromAsset(getContext().getAssets(), "d2/TitilliumWeb-Bold.ttf");
        Typeface Regular = Typeface.createFromAsset(getContext().getAssets(), "d2/TitilliumWeb-Regular.ttf");
        txtAppName.setTypeface(Bold);
        txtAppShortDesc.setTypeface(Regular);
        txts.setTypeface(Regular);
        txt1.setTypeface(Regular);
        txt2.setTypeface(Regular);

        ImgInstall.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d2/i_ads_down.webp"));
        ImgSponsor.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d2/i_ads_2.webp"));
        ImgStarts.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d2/star.webp"));
        ImgClose.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d2/i_ads_close.webp"));
        // An empty primary logo falls back to getLogo(); either path is appended to
        // CommonArray.ImageURl, and a null value here would throw on equals().
        if (arrayList.get(0).getPrimaryLogos().equals("")) {
            Glide.with(mContext).asBitmap()
                    .load(CommonArray.ImageURl + arrayList.get(0).getLogo())
                    .apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1))
                    .into(ImgAppLogo);
        } else {
            Glide.with(mContext).asBitmap()
                    .load(CommonArray.ImageURl + arrayList.get(0).getPrimaryLogos())
                    .apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1))
                    .into(ImgAppLogo);
        }
        // Same fallback for the large image: an empty Ssbanner loads the promo banner instead,
        // with app_promo as placeholder and error image.
        if (arrayList.get(0).getSsbanner().equals("")) {
            Glide.with(mContext).asBitmap()
                    .load(CommonArray.ImageURl + arrayList.get(0).getPromoBanner())
                    .apply(new RequestOptions().placeholder(R.drawable.app_promo).error(R.drawable.app_promo))
                    .into(Imgdownload);
        } else {
            Glide.with(mContext).asBitmap()
                    .load(CommonArray.ImageURl + arrayList.get(0).getSsbanner())
                    .apply(new RequestOptions().placeholder(R.drawable.app_promo).error(R.drawable.app_promo))
                    .into(Imgdownload);
        }

        txtAppName.setText(arrayList.get(0).getAppName());
        txtAppShortDesc.setText(arrayList.get(0).getShortDiscription());

        ImgInstall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the CommonArray.UpdateViews task with the record's id and package, then
                // passes the same package name to CommonArray.getApp; the dialog itself stays
                // open.
                new CommonArray.UpdateViews(arrayList.get(0).getAId(), arrayList.get(0).getPackageName(), mContext).execute();
                final String appPackageName = arrayList.get(0).getPackageName();
                CommonArray.getApp(mContext, appPackageName);
            }
        });
    }


    // Sizes the views relative to the screen width, per density bucket
    private void SetLayouts(ImageView imgStarts) {

        // Chooses one branch by display density; for example 2.75 falls into the 2.0 branch, and
        // anything below 1.0 matches none, leaving the XML sizes untouched.
        double density = mContext.getResources().getDisplayMetrics().density;

        // The three branches from 2.0 upward set identical values; only the two lower branches
        // differ, giving a smaller logo top margin and a shorter install button.
        if (density >= 4.0) {
            Log.e("D ", "xxxhdpi");


            // Square close icon at 10% of width; for width 1080 it is 108 px, with 21 px top and
            // right margins and 32 px padding on each side after integer division.
            RelativeLayout.LayoutParams CloseIconparams = new RelativeLayout.LayoutParams(width * 10 / 100, width * 10 / 100);
            CloseIconparams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            CloseIconparams.topMargin = (width * 2) / 100;
            CloseIconparams.rightMargin = (width * 2) / 100;
            ImgClose.setLayoutParams(CloseIconparams);
            ImgClose.setPadding(width * 3 / 100, width * 3 / 100, width * 3 / 100, width * 3 / 100);

            // Logo is a third of the width, 360 px at 1080, centred, with a top margin of width/6,
            // which is 180 px.
            RelativeLayout.LayoutParams AppIcon = new RelativeLayout.LayoutParams(width / 3, width / 3);
            AppIcon.addRule(RelativeLayout.CENTER_HORIZONTAL);
            AppIcon.topMargin = width / 6;
            ImgAppLogo.setLayoutParams(AppIcon);

            // Star strip height is 6% of width (64 px at 1080); its width wraps the bitmap, and
            // adjustViewBounds below keeps the aspect ratio.
            LinearLayout.LayoutParams startsParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width * 6 / 100);
            startsParams.gravity = Gravity.CENTER;
            startsParams.topMargin = width * 2 / 100;
            ImgStarts.setLayoutParams(startsParams);

            // Install button height is 15% of width, 162 px at 1080, with a 3% top margin of 32
            // px.
            LinearLayout.LayoutParams DownloadParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width * 15 / 100);
            DownloadParams.gravity = Gravity.CENTER;
            DownloadParams.topMargin = width * 3 / 100;
            ImgInstall.setLayoutParams(DownloadParams);
            ImgStarts.setAdjustViewBounds(true);
            ImgAppLogo.setAdjustViewBounds(true);
            ImgInstall.setAdjustViewBounds(true);
            ImgClose.setAdjustViewBounds(true);


        } else if (density >= 3.0 && density < 4.0) {
            Log.e("D ", "xxhdpi");


            RelativeLayout.LayoutParams CloseIconparams = new RelativeLayout.LayoutParams(width * 10 / 100, width * 10 / 100);
            CloseIconparams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            CloseIconparams.topMargin = (width * 2) / 100;
            CloseIconparams.rightMargin = (width * 2) / 100;
            ImgClose.setLayoutParams(CloseIconparams);
            ImgClose.setPadding(width * 3 / 100, width * 3 / 100, width * 3 / 100, width * 3 / 100);

            RelativeLayout.LayoutParams AppIcon = new RelativeLayout.LayoutParams(width / 3, width / 3);
            AppIcon.addRule(RelativeLayout.CENTER_HORIZONTAL);
            AppIcon.topMargin = width / 6;
            ImgAppLogo.setLayoutParams(AppIcon);

            LinearLayout.LayoutParams startsParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width * 6 / 100);
            startsParams.gravity = Gravity.CENTER;
            startsParams.topMargin = width * 2 / 100;
            ImgStarts.setLayoutParams(startsParams);

            LinearLayout.LayoutParams DownloadParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width * 15 / 100);
            DownloadParams.gravity = Gravity.CENTER;
            DownloadParams.topMargin = width * 3 / 100;
            ImgInstall.setLayoutParams(DownloadParams);
            ImgStarts.setAdjustViewBounds(true);
            ImgAppLogo.setAdjustViewBounds(true);
            ImgInstall.setAdjustViewBounds(true);
            ImgClose.setAdjustViewBounds(true);


        } else if (density >= 2.0) {
            Log.e("D ", "xhdpi");


            RelativeLayout.LayoutParams CloseIconparams = new RelativeLayout.LayoutParams(width * 10 / 100, width * 10 / 100);
            CloseIconparams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            CloseIconparams.topMargin = (width * 2) / 100;
            CloseIconparams.rightMargin = (width * 2) / 100;
            ImgClose.setLayoutParams(CloseIconparams);
            ImgClose.setPadding(width * 3 / 100, width * 3 / 100, width * 3 / 100, width * 3 / 100);

            RelativeLayout.LayoutParams AppIcon = new RelativeLayout.LayoutParams(width / 3, width / 3);
            AppIcon.addRule(RelativeLayout.CENTER_HORIZONTAL);
            AppIcon.topMargin = width / 6;
            ImgAppLogo.setLayoutParams(AppIcon);

            LinearLayout.LayoutParams startsParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width * 6 / 100);
            startsParams.gravity = Gravity.CENTER;
            startsParams.topMargin = width * 2 / 100;
            ImgStarts.setLayoutParams(startsParams);

            LinearLayout.LayoutParams DownloadParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width * 15 / 100);
            DownloadParams.gravity = Gravity.CENTER;
            DownloadParams.topMargin = width * 3 / 100;
            ImgInstall.setLayoutParams(DownloadParams);
            ImgStarts.setAdjustViewBounds(true);
            ImgAppLogo.setAdjustViewBounds(true);
            ImgInstall.setAdjustViewBounds(true);
            ImgClose.setAdjustViewBounds(true);


        } else if (density >= 1.5 && density < 2.0) {
            Log.e("D ", "hdpi");


            RelativeLayout.LayoutParams CloseIconparams = new RelativeLayout.LayoutParams(width * 10 / 100, width * 10 / 100);
            CloseIconparams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            CloseIconparams.topMargin = (width * 2) / 100;
            CloseIconparams.rightMargin = (width * 2) / 100;
            ImgClose.setLayoutParams(CloseIconparams);
            ImgClose.setPadding(width * 3 / 100, width * 3 / 100, width * 3 / 100, width * 3 / 100);

            RelativeLayout.LayoutParams AppIcon = new RelativeLayout.LayoutParams(width / 3, width / 3);
            AppIcon.addRule(RelativeLayout.CENTER_HORIZONTAL);
            AppIcon.topMargin = (width * 10) / 100;
            ImgAppLogo.setLayoutParams(AppIcon);

            LinearLayout.LayoutParams startsParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width * 6 / 100);
            startsParams.gravity = Gravity.CENTER;
            startsParams.topMargin = width * 2 / 100;
            ImgStarts.setLayoutParams(startsParams);

            LinearLayout.LayoutParams DownloadParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width * 13 / 100);
            DownloadParams.gravity = Gravity.CENTER;
            DownloadParams.topMargin = width * 2 / 100;
            ImgInstall.setLayoutParams(DownloadParams);
            ImgStarts.setAdjustViewBounds(true);
            ImgAppLogo.setAdjustViewBounds(true);
            ImgInstall.setAdjustViewBounds(true);
            ImgClose.setAdjustViewBounds(true);


        } else if (density >= 1.0 && density < 1.5) {
            Log.e("D ", "mdpi");


            RelativeLayout.LayoutParams CloseIconparams = new RelativeLayout.LayoutParams(width * 10 / 100, width * 10 / 100);
            CloseIconparams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            CloseIconparams.topMargin = (width * 2) / 100;
            CloseIconparams.rightMargin = (width * 2) / 100;
            ImgClose.setLayoutParams(CloseIconparams);
            ImgClose.setPadding(width * 3 / 100, width * 3 / 100, width * 3 / 100, width * 3 / 100);

            RelativeLayout.LayoutParams AppIcon = new RelativeLayout.LayoutParams(width / 3, width / 3);
            AppIcon.addRule(RelativeLayout.CENTER_HORIZONTAL);
            AppIcon.topMargin = (width * 10) / 100;
            ImgAppLogo.setLayoutParams(AppIcon);

            LinearLayout.LayoutParams startsParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width * 6 / 100);
            startsParams.gravity = Gravity.CENTER;
            startsParams.topMargin = width * 2 / 100;
            ImgStarts.setLayoutParams(startsParams);

            LinearLayout.LayoutParams DownloadParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width * 13 / 100);
            DownloadParams.gravity = Gravity.CENTER;
            DownloadParams.topMargin = width * 2 / 100;
            ImgInstall.setLayoutParams(DownloadParams);
            ImgStarts.setAdjustViewBounds(true);
            ImgAppLogo.setAdjustViewBounds(true);
            ImgInstall.setAdjustViewBounds(true);
            ImgClose.setAdjustViewBounds(true);


        }


    }


    /**
     * Stretches the dialog window to the full screen size reported by LibDisplayUtil, reading the
     * size once for x and once for y.
     */
    private void resizeDialog() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = LibDisplayUtil.getScreenSize(getContext()).x;
        params.height = LibDisplayUtil.getScreenSize(getContext()).y;
        getWindow().setAttributes(params);
    }

    /**
     * Every dismissal, including back presses routed through dismiss(), goes through the optional
     * exit animation first.
     */
    @Override
    public void dismiss() {

        dismissWithAnimation(mIsShowAnim);
    }

    private void startWithAnimation(boolean isAnim) {
        if (isAnim)
            mDialogView.startAnimation(mAnimIn);
    }

    /**
     * With animation on, the real dismissal happens later, from the exit listener; if starting the
     * animation throws, for example when mDialogView is still null because onCreate never ran, the
     * dialog is dismissed at once.
     */
    private void dismissWithAnimation(boolean isAnim) {
        if (isAnim)
            try {
                mDialogView.startAnimation(mAnimOut);
            } catch (Exception e) {
                super.dismiss();
            }
        else
            super.dismiss();
    }

    /**
     * Governs both the entry animation in onStart and the exit animation in dismiss().
     */
    public D02InterstitialAds setAnimationEnable(boolean enable) {

        mIsShowAnim = enable;
        return this;
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every show, after the content exists, so mDialogView is set by the time the
        // entry animation starts.
        startWithAnimation(mIsShowAnim);
    }

    private void initAnimListener() {
        // Attached to the current mAnimOut only; called from initView, initListener and
        // setAnimationOut so that a replaced set also ends in dismissal.
        mAnimOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Posting defers the dismissal until after the current animation frame, instead of
                // tearing down the window inside the callback.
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
     * Calls Dialog.dismiss directly; going through the overridden dismiss() would start the exit
     * animation again and loop.
     */
    private void callDismiss() {
        super.dismiss();
    }

    public D02InterstitialAds setAnimationIn(AnimationSet animIn) {
        mAnimIn = animIn;
        return this;
    }

    /**
     * Re-attaches the end listener, because a new AnimationSet arrives without one and the dialog
     * would otherwise never close.
     */
    public D02InterstitialAds setAnimationOut(AnimationSet animOut) {
        mAnimOut = animOut;
        initAnimListener();
        return this;
    }

    private void initListener() {
        // The close icon only notifies the listener set by setOnCloseListener; with no listener,
        // tapping it does nothing, so the listener is expected to dismiss.
        ImgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnPositiveListener != null) {
                    mOnPositiveListener.onClick();
                }
            }
        });
        // Attaches the listener a second time to the same set, so the set holds the same end
        // behaviour after onCreate.
        initAnimListener();
    }

    /**
     * Stored until the close icon is tapped, and may be set before or after show(), because it is
     * read at click time.
     */
    public D02InterstitialAds setOnCloseListener(InterstitialAdsListener.OnCloseListener listener) {
        mOnPositiveListener = listener;
        return this;
    }

}
