/*
 * Builds a full-screen promotional dialog for one hot app from the local database. The constructor
 * loads the apps, reads the screen width and prepares the in and out animations. onCreate inflates
 * the layout, sizes it as fractions of that width and binds the app's images and text. onStart
 * plays the in-animation when enabled. dismiss() either closes at once or plays the out-animation,
 * whose end listener performs the real dismiss. The setters return the dialog for chaining;
 * setAnimationEnable must come before show() for the first display to animate.
 */
package com.jallevio.moreapp.InterstitialAdsDesign;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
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
 * Full-screen dialog that promotes the first hot app: logo, banner, name, downloads, short
 * description and tag, with an install button. Like its siblings, the close button only calls the
 * OnCloseListener, which decides whether to dismiss.
 */
public class D10InterstitialAds extends Dialog {
    /**
     * Kept for Glide and the install handler as well as for the width lookup.
     */
    public Context mContext;
    /**
     * Width in pixels, read once in the constructor; every size in SetLayouts derives from it.
     */
    int width;
    /**
     * Content frame the animations run on; null until initView runs, which dismiss() checks for.
     */
    private View mDialogView;
    private AnimationSet mAnimIn;
    private AnimationSet mAnimOut;
    /**
     * False unless setAnimationEnable(true) is called, so by default the dialog opens and closes
     * without animation.
     */
    private boolean mIsShowAnim;
    /**
     * Holds the listener given to setOnCloseListener; the close button only calls this.
     */
    private InterstitialAdsListener.OnCloseListener mOnPositiveListener;
    ImageView ImgClose, ImgSponsor, ImgStarts, ImgInstall, ImgAppLogo, ImgPromo, Imgdownload;
    TextView txtAppName, txtDownloads, txtDownloadsMes, txtAppShortDesc, txtAppCatName;
    LinearLayout LL_Main;
    OurAppDatabaseAdapter databaseAdapter;
    ArrayList<AllHotAppDataBens> arrayList;

    public D10InterstitialAds(Context context) {
        this(context, R.style.interstitial_theme);
    }

    /**
     * The context must be an Activity: its display width sizes the views.
     */
    public D10InterstitialAds(Context context, int theme) {
        super(context, theme);
        mContext = context;
        databaseAdapter = new OurAppDatabaseAdapter(mContext);
        arrayList = new ArrayList<>();
        // Filled here, before onCreate reads item 0, so the database must hold at least one hot
        // app by the time the dialog is created.
        arrayList.addAll(databaseAdapter.getAllDataWithHotApps());
        width = ((Activity) mContext).getWindowManager().getDefaultDisplay().getWidth();
        // Default sets of 300 ms each; setAnimationIn and setAnimationOut can replace them.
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
        // Inflated without a parent; the real sizes come from SetLayouts and resizeDialog.
        View contentView = View.inflate(getContext(), R.layout.interstitial_d10, null);
        setContentView(contentView);
        resizeDialog();
        // The content frame is animated rather than the whole decor view.
        mDialogView = getWindow().getDecorView().findViewById(android.R.id.content);
        ImgClose = contentView.findViewById(R.id.ImgClose);
        ImgSponsor = contentView.findViewById(R.id.ImgSponsor);
        ImgStarts = contentView.findViewById(R.id.ImgStarts);
        ImgInstall = contentView.findViewById(R.id.ImgInstall);
        ImgAppLogo = contentView.findViewById(R.id.ImgAppLogo);
        ImgPromo = contentView.findViewById(R.id.ImgPromo);
        Imgdownload = contentView.findViewById(R.id.Imgdownload);
        txtAppName = contentView.findViewById(R.id.txtAppName);
        txtDownloads = contentView.findViewById(R.id.txtDownloads);
        txtDownloadsMes = contentView.findViewById(R.id.txtDownloadsMes);
        txtAppShortDesc = contentView.findViewById(R.id.txtAppShortDesc);
        txtAppCatName = contentView.findViewById(R.id.txtAppCatName);
        LL_Main = contentView.findViewById(R.id.LL_Main);
        // Must follow the lookups above, because it sets layout params on those views.
        SetLayouts();

        Typeface bold = Typeface.createFromAsset(getContext().getAssets(), "d10/TitilliumWeb-Bold.ttf");
        Typeface regular = Typeface.createFromAsset(getContext().getAssets(), "d10/TitilliumWeb-Regular.ttf");
        txtAppName.setTypeface(bold);
        txtDownloads.setTypeface(regular);
        txtDownloadsMes.setTypeface(regular);
        txtAppShortDesc.setTypeface(regular);
        txtAppCatName.setTypeface(regular);

        ImgInstall.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d10/i_ads_1.webp"));
        ImgSponsor.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d10/i_ads_2.webp"));
        ImgStarts.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d10/i_ads_3.webp"));
        Imgdownload.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d10/i_ads_4.webp"));
        ImgClose.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d10/i_ads_close.webp"));

        // Only the first hot app is shown; the primary logo and the screenshot banner win over
        // the plain logo and the promo banner when they are set.
        final AllHotAppDataBens app = arrayList.get(0);
        // An empty primary logo, for example, loads ImageURl followed by the plain logo's path.
        String logo = app.getPrimaryLogos().equals("") ? app.getLogo() : app.getPrimaryLogos();
        Glide.with(mContext).asBitmap().load(CommonArray.ImageURl + logo)
                .apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1)).into(ImgAppLogo);
        // Same rule for the banner: an empty screenshot banner loads the promo banner, with
        // app_promo shown while loading and on failure.
        String banner = app.getSsbanner().equals("") ? app.getPromoBanner() : app.getSsbanner();
        Glide.with(mContext).asBitmap().load(CommonArray.ImageURl + banner)
                .apply(new RequestOptions().placeholder(R.drawable.app_promo).error(R.drawable.app_promo)).into(ImgPromo);
        txtAppName.setText(app.getAppName());
        // The count gets a "+" suffix, e.g. 5000 is shown as "5000+".
        txtDownloads.setText(app.getDownloads() + "+");
        txtAppShortDesc.setText(app.getShortDiscription());
        // TId holds comma-separated tag ids; the first one names the category, a random tag
        // stands in when there is none.
        if (app.getTId().equals("")) {
            txtAppCatName.setText(databaseAdapter.getTagByRandom());
        } else {
            // For "4,9" only tag "4" is looked up; the "" + turns the result into text.
            txtAppCatName.setText("" + databaseAdapter.getTagById(app.getTId().split(",")[0]));
        }

        ImgInstall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog stays open after the install tap; closing is left to the
                // OnCloseListener.
                new CommonArray.UpdateViews(app.getAId(), app.getPackageName(), mContext).execute();
                CommonArray.getApp(mContext, app.getPackageName());
            }
        });
    }

    /**
     * Sizes as shares of the screen width: close button 10% at the top right, the app block 45%
     * down with 5% sides, logo 22% and install button 15% high.
     */
    private void SetLayouts() {
        // For a width of 1080 px the close button is 108 px square, with 21 px margins and padding
        // (1080*2/100 = 21.6, truncated by integer division).
        RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(width * 10 / 100, width * 10 / 100);
        closeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        closeParams.topMargin = width * 2 / 100;
        closeParams.rightMargin = width * 2 / 100;
        ImgClose.setLayoutParams(closeParams);
        ImgClose.setPadding(width * 2 / 100, width * 2 / 100, width * 2 / 100, width * 2 / 100);

        LinearLayout.LayoutParams mainParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // For 1080 px the app block starts 486 px down and has 54 px side margins.
        mainParams.topMargin = width * 45 / 100;
        mainParams.leftMargin = width * 5 / 100;
        mainParams.rightMargin = width * 5 / 100;
        LL_Main.setLayoutParams(mainParams);

        // A square logo of 237 px for a width of 1080 px.
        LinearLayout.LayoutParams logoParams = new LinearLayout.LayoutParams(width * 22 / 100, width * 22 / 100);
        logoParams.gravity = Gravity.CENTER;
        ImgAppLogo.setLayoutParams(logoParams);

        // Fixed at 162 px high for a width of 1080 px; with adjustViewBounds the width follows the
        // image's aspect ratio.
        LinearLayout.LayoutParams installParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                width * 15 / 100);
        installParams.gravity = Gravity.CENTER;
        ImgInstall.setLayoutParams(installParams);
        ImgInstall.setAdjustViewBounds(true);
        ImgStarts.setAdjustViewBounds(true);
    }

    /**
     * Sets the window to the full screen size in pixels, replacing the width and height it had
     * before.
     */
    private void resizeDialog() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = LibDisplayUtil.getScreenSize(getContext()).x;
        params.height = LibDisplayUtil.getScreenSize(getContext()).y;
        getWindow().setAttributes(params);
    }

    /**
     * With animation on, the window closes when the out-animation ends.
     */
    @Override
    public void dismiss() {
        // mDialogView is still null if dismiss() runs before onCreate, so that case closes without
        // animation.
        if (mIsShowAnim && mDialogView != null) {
            mDialogView.startAnimation(mAnimOut);
        } else {
            super.dismiss();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every show, so each display replays the in-animation.
        if (mIsShowAnim) {
            mDialogView.startAnimation(mAnimIn);
        }
    }

    private void initListener() {
        ImgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the close button does nothing.
                if (mOnPositiveListener != null) {
                    mOnPositiveListener.onClick();
                }
            }
        });
        initAnimListener();
    }

    /**
     * The end listener belongs to the current out-animation, so a replaced one gets it again.
     */
    private void initAnimListener() {
        mAnimOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Posted, so the window goes after this callback returns.
                mDialogView.post(new Runnable() {
                    @Override
                    public void run() {
                        // Calls Dialog.dismiss directly; going through the override would start
                        // the out-animation again instead of closing.
                        D10InterstitialAds.super.dismiss();
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Read in onStart and dismiss(), so it affects only later shows and dismissals.
     */
    public D10InterstitialAds setAnimationEnable(boolean enable) {
        mIsShowAnim = enable;
        return this;
    }

    /**
     * Takes effect at the next onStart.
     */
    public D10InterstitialAds setAnimationIn(AnimationSet animIn) {
        mAnimIn = animIn;
        return this;
    }

    public D10InterstitialAds setAnimationOut(AnimationSet animOut) {
        mAnimOut = animOut;
        // Without this the new set would have no end listener, and an animated dismiss would never
        // close the window.
        initAnimListener();
        return this;
    }

    /**
     * The listener is read at click time, so it can be set before or after show().
     */
    public D10InterstitialAds setOnCloseListener(InterstitialAdsListener.OnCloseListener listener) {
        mOnPositiveListener = listener;
        return this;
    }
}
