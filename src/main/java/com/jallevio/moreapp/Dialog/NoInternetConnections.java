/*
 * Shows a full-screen "no internet" dialog made of a GIF loaded from app assets and a close image,
 * with the GIF sized from the screen width read in the constructor. Enter and exit animations are
 * built at construction; the enter set plays in onStart and the exit set plays in dismiss, whose
 * listener performs the real dismissal once the animation ends. Clicking the close image only
 * calls the registered close listener, so that listener decides whether the dialog goes away. The
 * setters return the dialog so calls can be chained before show().
 */
package com.jallevio.moreapp.Dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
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

import com.bumptech.glide.Glide;
import com.jallevio.moreapp.InterstitialAdsDesign.InterstitialAdsListener;
import com.jallevio.moreapp.R;
import com.jallevio.moreapp.utils.CommonArray;

public class NoInternetConnections extends Dialog {

    public Context mContext;

    ImageView ImgBack,imgDBack;

    Display display;
    int width,height;

    private boolean mIsShowAnim;
    private InterstitialAdsListener.OnCloseListener mOnPositiveListener;
    private View mDialogView;
    private AnimationSet mAnimIn;
    private AnimationSet mAnimOut;

    /**
     * The context must be an Activity, or the cast in the two-argument constructor throws.
     * SetLayouts sizes the GIF from width.
     */
    public NoInternetConnections(Context context) {
        this(context, 0);
    }

    /**
     * The theme argument is not passed on; the window always uses R.style.interstitial_theme.
     * Width and height are captured once here, so SetLayouts sizes the GIF from these values.
     */
    public NoInternetConnections(Context context, int theme) {
        super(context, R.style.interstitial_theme);
        mContext = context;
        Activity activity = (Activity) mContext;
        display = activity.getWindowManager().getDefaultDisplay();
        width = display.getWidth();
        height = display.getHeight();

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
        View view = View.inflate(getContext(), R.layout.no_internet_dialog, null);
        setContentView(view);
        resizeDialog();
        initAnimListener();

        // mDialogView is first assigned here during onCreate; both animation paths start their
        // animations on it, so they rely on onCreate having run first, which holds for onStart.
        mDialogView = getWindow().getDecorView().findViewById(android.R.id.content);

        mDialogView.setBackgroundColor(Color.parseColor("#ebf0f4"));

        ImgBack =  view.findViewById(R.id.ImgBack);
        imgDBack =  view.findViewById(R.id.imgDBack);

        SetLayouts();

        // A Glide failure is printed and swallowed, so the dialog still opens with its close image
        // when the GIF cannot be loaded.
        try {
            Glide.with(getContext()).asGif().load("file:///android_asset/no_internet/no_internet.gif").into(imgDBack);
        } catch (Exception e) {
            e.printStackTrace();
        }

        ImgBack.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(),"no_internet/i_ads_close.webp"));

    }

    private void SetLayouts() {
        // Each density bucket applies the same layout: height is 80 percent of the screen width
        // with the width wrapped and bounds adjusted, e.g. a 1080 px wide screen gives 1080*80/100
        // = 864 px. A density below 1.0 matches no branch and keeps the params from
        // no_internet_dialog.
        double i = mContext.getResources().getDisplayMetrics().density;

        if (i >= 4.0) {
            Log.e("D ", "xxxhdpi");

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,width*80/100);
            params.gravity = Gravity.CENTER;
            imgDBack.setLayoutParams(params);
            imgDBack.setAdjustViewBounds(true);
        } else if (i >= 3.0 && i < 4.0) {
            Log.e("D ", "xxhdpi");

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,width*80/100);
            params.gravity = Gravity.CENTER;
            imgDBack.setLayoutParams(params);
            imgDBack.setAdjustViewBounds(true);

        } else if (i >= 2.0) {
            Log.e("D ", "xhdpi");

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,width*80/100);
            params.gravity = Gravity.CENTER;
            imgDBack.setLayoutParams(params);
            imgDBack.setAdjustViewBounds(true);

        } else if (i >= 1.5 && i < 2.0) {
            Log.e("D ", "hdpi");

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,width*80/100);
            params.gravity = Gravity.CENTER;
            imgDBack.setLayoutParams(params);
            imgDBack.setAdjustViewBounds(true);

        } else if (i >= 1.0 && i < 1.5) {
            Log.e("D ", "mdpi");

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,width*80/100);
            params.gravity = Gravity.CENTER;
            imgDBack.setLayoutParams(params);
            imgDBack.setAdjustViewBounds(true);
        }
    }

    private void resizeDialog() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Both sides come from LibDisplayUtil.getScreenSize, so the window takes the full screen
        // size it reports.
        lp.width = LibDisplayUtil.getScreenSize(getContext()).x;
        lp.height = LibDisplayUtil.getScreenSize(getContext()).y;
        getWindow().setAttributes(lp);
    }

    @Override
    public void dismiss() {
        // With animation enabled the window is not closed here; the exit animation starts and its
        // end listener closes it, otherwise the dialog closes at once.
        dismissWithAnimation(mIsShowAnim);
    }

    private void startWithAnimation(boolean isShow) {
        if (isShow) {
            mDialogView.startAnimation(mAnimIn);
        }
    }

    private void dismissWithAnimation(boolean isShow) {
        if (isShow) {
            mDialogView.startAnimation(mAnimOut);
        } else {
            super.dismiss();
        }
    }

    public NoInternetConnections setAnimationEnable(boolean enable) {
        this.mIsShowAnim = enable;
        return this;
    }

    @Override
    protected void onStart() {
        super.onStart();
        startWithAnimation(mIsShowAnim);
    }

    private void initAnimListener() {
        mAnimOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {}

            @Override
            public void onAnimationEnd(Animation animation) {
                // The close is posted to run after this callback returns, and it goes through
                // callDismiss because calling dismiss() would route back into dismissWithAnimation
                // and restart the exit animation.
                mDialogView.post(new Runnable() {
                    @Override
                    public void run() {
                        callDismiss();
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {}
        });
    }

    private void callDismiss() {
        super.dismiss();
    }

    public NoInternetConnections setAnimationIn(AnimationSet animIn) {
        this.mAnimIn = animIn;
        return this;
    }

    public NoInternetConnections setAnimationOut(AnimationSet animOut) {
        this.mAnimOut = animOut;
        // The listener lives on the animation object, so a newly supplied exit set needs it
        // attached again or dismiss would animate without ever closing.
        initAnimListener();
        return this;
    }

    private void initListener() {

        ImgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnPositiveListener != null) {
                    mOnPositiveListener.onClick();
                }
            }
        });
        initAnimListener();
    }

    public NoInternetConnections setOnCloseListener(InterstitialAdsListener.OnCloseListener listener) {
        this.mOnPositiveListener = listener;
        return this;
    }

}
