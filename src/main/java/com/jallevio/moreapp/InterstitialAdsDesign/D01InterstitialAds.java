/*
 * Shows a full-screen interstitial dialog that promotes the first app returned by the local
 * hot-app query, with a logo, name, short description, download count and an install button. The
 * constructor loads the app rows, reads the screen width and loads the default in and out
 * animations. Showing the dialog runs onCreate, which builds and sizes the views, then onStart,
 * which plays the entry animation. The optional exit animation makes dismissal two-step: dismiss
 * starts the animation, and the animation's end listener performs the real dismissal. The screen
 * width, the app list and the animation sets are shared across these steps.
 */
package com.jallevio.moreapp.InterstitialAdsDesign;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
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
 * Configuration setters return this so they can be chained before show(); animation settings must
 * be in place before the dialog starts, because onStart and dismiss read them at that moment.
 */
public class D01InterstitialAds extends Dialog {


    ImageView ImgInstall,ImgSponsor,ImgAppLogo, ImgStarts,Imgdownload,ImgClose;

    TextView txtAppName, txtAppShortDesc, txtDownloads;



    /**
     * The window's content frame rather than the inflated layout, so the in and out animations
     * move the whole dialog content.
     */
    private View mDialogView;
    private AnimationSet mAnimIn;
    private AnimationSet mAnimOut;
    /**
     * Defaults to false, so neither animation plays unless setAnimationEnable(true) is called.
     */
    private boolean mIsShowAnim;

    OurAppDatabaseAdapter databaseAdapter;
    ArrayList<AllHotAppDataBens> arrayList;
    /**
     * Set through setOnCloseListener and only invoked by the close button.
     */
    private InterstitialAdsListener.OnCloseListener mOnPositiveListener;

    public Context mContext;
    Display display;
    /**
     * Screen width and height in pixels, read once at construction; every size in SetLayouts is a
     * fraction of width.
     */
    int width, height;

    /**
     * Delegates to the themed constructor, which already loads the data, reads the display and
     * loads the animations. The lines below assign those fields again, and because arrayList is
     * replaced with a fresh list before it is filled, it still holds a single copy of the rows.
     */
    public D01InterstitialAds(Context context) {
        this(context, R.style.interstitial_theme);
        mContext=context;
        databaseAdapter=new OurAppDatabaseAdapter(mContext);
        arrayList=new ArrayList<>();
        arrayList.addAll(databaseAdapter.getAllDataWithHotApps());

        // The context must be an Activity, otherwise this cast throws ClassCastException; it is
        // needed to reach the activity's window manager and display.
        Activity activity = (Activity) mContext;
        display = activity.getWindowManager().getDefaultDisplay();
        width = display.getWidth();
        height = display.getHeight();
    }


    public D01InterstitialAds(Context context, int theme) {
        super(context, theme);
        mContext=context;
        databaseAdapter=new OurAppDatabaseAdapter(mContext);
        arrayList=new ArrayList<>();
        arrayList.addAll(databaseAdapter.getAllDataWithHotApps());
        Activity activity = (Activity) mContext;
        display = activity.getWindowManager().getDefaultDisplay();
        width = display.getWidth();
        height = display.getHeight();
        // Runs last so the animation sets exist before onCreate attaches the exit listener to
        // mAnimOut.
        init();
    }


    /**
     * 初始化
     */
    private void init() {
        // These defaults can later be replaced by setAnimationIn and setAnimationOut.
        mAnimIn = LibAnimationLoader.getInAnimation(getContext());
        mAnimOut = LibAnimationLoader.getOutAnimation(getContext());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: initView creates ImgClose and the out-animation listener that
        // initListener relies on.
        initView();
        initListener();
    }


    /**
     * 初始化布局
     */
    private void initView() {
        View v = View.inflate(getContext(), R.layout.interstitial_d01, null);
        // The window is resized only after the content view is set.
        setContentView(v);
        //拉伸Dialog
        resizeDialog();
        //初始化动画监听
        initAnimListener();
        //初始化视图
        mDialogView = getWindow().getDecorView().findViewById(android.R.id.content);
        // All views must be looked up before SetLayouts, which reads the ImgClose, ImgAppLogo and
        // ImgInstall fields as well as its parameter.
        ImgSponsor=(ImageView) v.findViewById(R.id.ImgSponsor);
        ImgInstall = (ImageView) v.findViewById(R.id.ImgInstall);
        ImgAppLogo = (ImageView) v.findViewById(R.id.ImgAppLogo);
        ImgStarts = (ImageView) v.findViewById(R.id.ImgStarts);
        Imgdownload = (ImageView) v.findViewById(R.id.Imgdownload);

        txtAppName = (TextView) v.findViewById(R.id.txtAppName);
        txtAppShortDesc = (TextView) v.findViewById(R.id.txtAppShortDesc);
        txtDownloads = (TextView) v.findViewById(R.id.txtDownloads);

        ImgClose = (ImageView) v.findViewById(R.id.ImgClose);

        SetLayouts(ImgStarts);

        ImgInstall.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(),"d1/i_ads_1.webp"));
        ImgSponsor.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(),"d1/i_ads_2.webp"));
        Imgdownload.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(),"d1/i_ads_4.webp"));
        ImgStarts.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(),"d1/star.webp"));
        ImgClose.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(),"d1/i_ads_close.webp"));


        // Every use of arrayList.get(0) needs at least one row from the hot-app query; an empty
        // list throws IndexOutOfBoundsException here. An empty primary logo falls back to the
        // regular logo; both are appended to the same CommonArray.ImageURl base.
        if (arrayList.get(0).getPrimaryLogos().equals(""))
        {

            // The ad1 drawable shows while the image loads and also replaces it if the load fails.
            Glide.with(mContext)
                    .asBitmap()
                    .load(CommonArray.ImageURl + arrayList.get(0).getLogo())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.ad1)
                            .error(R.drawable.ad1))
                    .into(ImgAppLogo);
        }else {

            Glide.with(mContext)
                    .asBitmap()
                    .load(CommonArray.ImageURl + arrayList.get(0).getPrimaryLogos())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.ad1)
                            .error(R.drawable.ad1))
                    .into(ImgAppLogo);
        }

        txtAppName.setText(arrayList.get(0).getAppName());
        txtAppShortDesc.setText(arrayList.get(0).getShortDiscription());
        txtDownloads.setText(arrayList.get(0).getDownloads());

        // A tap runs the UpdateViews task with the app's id and package name, then calls getApp
        // with the same package name, so both calls always concern the same promoted app.
        ImgInstall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                new CommonArray.UpdateViews(arrayList.get(0).getAId(), arrayList.get(0).getPackageName(), mContext).execute();

                CommonArray.getApp(mContext, arrayList.get(0).getPackageName());
                
            }
        });

    }


    /**
     * Sizes the views in pixels from the screen width. All five density branches set identical
     * values, so the density only changes the log tag. Example with width 1080: close button 108
     * by 108 with 21 px margins and padding (21.6 truncated), stars 64 px high, logo 360 by 360
     * with a 180 px top margin, install button 216 px high with a 180 px top margin. A density
     * below 1.0 matches no branch, and the sizes from the XML layout stay in effect.
     */
    private void SetLayouts(ImageView ImgStarts) {

        DisplayMetrics m = mContext.getResources().getDisplayMetrics();
        double x = m.density;

        if (x >= 4.0) {
            Log.e("D ", "xxxhdpi");
            // The params classes must match each view's parent in the layout: ImgClose is given
            // RelativeLayout params, and the other three views get LinearLayout params.
            RelativeLayout.LayoutParams BackLp = new RelativeLayout.LayoutParams(width * 10 / 100, width * 10 / 100);
            BackLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            BackLp.topMargin = width * 2 / 100;
            BackLp.rightMargin = width * 2 / 100;
            ImgClose.setLayoutParams(BackLp);
            ImgClose.setPadding(width * 2 / 100, width * 2 / 100, width * 2 / 100, width * 2 / 100);

            LinearLayout.LayoutParams linlayoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, width * 6 / 100);
            linlayoutParams.gravity = Gravity.CENTER;
            ImgStarts.setLayoutParams(linlayoutParams);

            LinearLayout.LayoutParams linlayoutParams1 = new LinearLayout.LayoutParams(
                    width / 3, width / 3);
            linlayoutParams1.gravity = Gravity.CENTER;
            linlayoutParams1.topMargin = width / 6;
            ImgAppLogo.setLayoutParams(linlayoutParams1);

            LinearLayout.LayoutParams linlayoutParams2 = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, width * 20 / 100);
            linlayoutParams2.gravity = Gravity.CENTER;
            linlayoutParams2.topMargin = width / 6;
            ImgInstall.setLayoutParams(linlayoutParams2);

            // With adjustViewBounds, views given a fixed height and WRAP_CONTENT width take their
            // width from the image's aspect ratio.
            ImgStarts.setAdjustViewBounds(true);
            ImgAppLogo.setAdjustViewBounds(true);
            ImgInstall.setAdjustViewBounds(true);
            ImgClose.setAdjustViewBounds(true);

        }else if (x >= 3.0 && x < 4.0) {
            Log.e("D ", "xxhdpi");
            RelativeLayout.LayoutParams BackLp = new RelativeLayout.LayoutParams(width * 10 / 100, width * 10 / 100);
            BackLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            BackLp.topMargin = width * 2 / 100;
            BackLp.rightMargin = width * 2 / 100;
            ImgClose.setLayoutParams(BackLp);
            ImgClose.setPadding(width * 2 / 100, width * 2 / 100, width * 2 / 100, width * 2 / 100);

            LinearLayout.LayoutParams linlayoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, width * 6 / 100);
            linlayoutParams.gravity = Gravity.CENTER;
            ImgStarts.setLayoutParams(linlayoutParams);

            LinearLayout.LayoutParams linlayoutParams1 = new LinearLayout.LayoutParams(
                    width / 3, width / 3);
            linlayoutParams1.gravity = Gravity.CENTER;
            linlayoutParams1.topMargin = width / 6;
            ImgAppLogo.setLayoutParams(linlayoutParams1);

            LinearLayout.LayoutParams linlayoutParams2 = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, width * 20 / 100);
            linlayoutParams2.gravity = Gravity.CENTER;
            linlayoutParams2.topMargin = width / 6;
            ImgInstall.setLayoutParams(linlayoutParams2);

            ImgStarts.setAdjustViewBounds(true);
            ImgAppLogo.setAdjustViewBounds(true);
            ImgInstall.setAdjustViewBounds(true);
            ImgClose.setAdjustViewBounds(true);

        }else if (x >= 2.0) {
            Log.e("D ", "xhdpi");
            RelativeLayout.LayoutParams BackLp = new RelativeLayout.LayoutParams(width * 10 / 100, width * 10 / 100);
            BackLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            BackLp.topMargin = width * 2 / 100;
            BackLp.rightMargin = width * 2 / 100;
            ImgClose.setLayoutParams(BackLp);
            ImgClose.setPadding(width * 2 / 100, width * 2 / 100, width * 2 / 100, width * 2 / 100);

            LinearLayout.LayoutParams linlayoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, width * 6 / 100);
            linlayoutParams.gravity = Gravity.CENTER;
            ImgStarts.setLayoutParams(linlayoutParams);

            LinearLayout.LayoutParams linlayoutParams1 = new LinearLayout.LayoutParams(
                    width / 3, width / 3);
            linlayoutParams1.gravity = Gravity.CENTER;
            linlayoutParams1.topMargin = width / 6;
            ImgAppLogo.setLayoutParams(linlayoutParams1);

            LinearLayout.LayoutParams linlayoutParams2 = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, width * 20 / 100);
            linlayoutParams2.gravity = Gravity.CENTER;
            linlayoutParams2.topMargin = width / 6;
            ImgInstall.setLayoutParams(linlayoutParams2);

            ImgStarts.setAdjustViewBounds(true);
            ImgAppLogo.setAdjustViewBounds(true);
            ImgInstall.setAdjustViewBounds(true);
            ImgClose.setAdjustViewBounds(true);

        }else if (x >= 1.5 && x < 2.0) {
            Log.e("D ", "hdpi");
            RelativeLayout.LayoutParams BackLp = new RelativeLayout.LayoutParams(width * 10 / 100, width * 10 / 100);
            BackLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            BackLp.topMargin = width * 2 / 100;
            BackLp.rightMargin = width * 2 / 100;
            ImgClose.setLayoutParams(BackLp);
            ImgClose.setPadding(width * 2 / 100, width * 2 / 100, width * 2 / 100, width * 2 / 100);

            LinearLayout.LayoutParams linlayoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, width * 6 / 100);
            linlayoutParams.gravity = Gravity.CENTER;
            ImgStarts.setLayoutParams(linlayoutParams);

            LinearLayout.LayoutParams linlayoutParams1 = new LinearLayout.LayoutParams(
                    width / 3, width / 3);
            linlayoutParams1.gravity = Gravity.CENTER;
            linlayoutParams1.topMargin = width / 6;
            ImgAppLogo.setLayoutParams(linlayoutParams1);

            LinearLayout.LayoutParams linlayoutParams2 = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, width * 20 / 100);
            linlayoutParams2.gravity = Gravity.CENTER;
            linlayoutParams2.topMargin = width / 6;
            ImgInstall.setLayoutParams(linlayoutParams2);

            ImgStarts.setAdjustViewBounds(true);
            ImgAppLogo.setAdjustViewBounds(true);
            ImgInstall.setAdjustViewBounds(true);
            ImgClose.setAdjustViewBounds(true);

        }else if (x >= 1.0 && x < 1.5) {
            Log.e("D ", "mdpi");
            RelativeLayout.LayoutParams BackLp = new RelativeLayout.LayoutParams(width * 10 / 100, width * 10 / 100);
            BackLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            BackLp.topMargin = width * 2 / 100;
            BackLp.rightMargin = width * 2 / 100;
            ImgClose.setLayoutParams(BackLp);
            ImgClose.setPadding(width * 2 / 100, width * 2 / 100, width * 2 / 100, width * 2 / 100);

            LinearLayout.LayoutParams linlayoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, width * 6 / 100);
            linlayoutParams.gravity = Gravity.CENTER;
            ImgStarts.setLayoutParams(linlayoutParams);

            LinearLayout.LayoutParams linlayoutParams1 = new LinearLayout.LayoutParams(
                    width / 3, width / 3);
            linlayoutParams1.gravity = Gravity.CENTER;
            linlayoutParams1.topMargin = width / 6;
            ImgAppLogo.setLayoutParams(linlayoutParams1);

            LinearLayout.LayoutParams linlayoutParams2 = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, width * 20 / 100);
            linlayoutParams2.gravity = Gravity.CENTER;
            linlayoutParams2.topMargin = width / 6;
            ImgInstall.setLayoutParams(linlayoutParams2);

            ImgStarts.setAdjustViewBounds(true);
            ImgAppLogo.setAdjustViewBounds(true);
            ImgInstall.setAdjustViewBounds(true);
            ImgClose.setAdjustViewBounds(true);
        }

    }


    /**
     * 拉伸Dialog
     */
    private void resizeDialog() {
        WindowManager.LayoutParams params = getWindow().getAttributes();

        // Both window dimensions are set to the full screen size, so the dialog covers the whole
        // display.
        params.width = LibDisplayUtil.getScreenSize(getContext()).x;

        params.height = LibDisplayUtil.getScreenSize(getContext()).y;
        getWindow().setAttributes(params);
    }


    /**
     * Overridden so that every dismissal, including a call from a close listener, goes through the
     * exit animation when animations are enabled.
     */
    @Override
    public void dismiss() {
        dismissWithAnimation(mIsShowAnim);
    }

    /**
     * 动画的执行
     */
    private void startWithAnimation(boolean showInAnimation) {
        if (showInAnimation) {
            mDialogView.startAnimation(mAnimIn);
        }
    }

    /**
     * With animation enabled this only starts the out animation; the dialog actually closes in the
     * listener set by initAnimListener. If starting the animation throws, the dialog is closed at
     * once so it cannot get stuck open.
     */
    private void dismissWithAnimation(boolean showInAnimation) {
        if (showInAnimation) {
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
     * 设置是否显示动画
     *
     * @param enable 是否显示动画
     */
    public D01InterstitialAds setAnimationEnable(boolean enable) {
        mIsShowAnim = enable;
        return this;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // mDialogView was set in onCreate, which runs before onStart, so it is available here.
        startWithAnimation(mIsShowAnim);
    }

    /**
     * 初始化退出动画的监听
     */
    private void initAnimListener() {
        // setAnimationListener replaces any earlier listener, so calling this more than once
        // leaves a single listener on the current mAnimOut.
        mAnimOut.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                // The dismissal is posted to the view's queue, so it runs after this animation
                // callback returns instead of inside it.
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
     * 退出销毁Dialog
     */
    private void callDismiss() {
        // Calls Dialog.dismiss directly. Calling the overridden dismiss here would start the out
        // animation again, and its end would call back here in an endless loop.
        super.dismiss();
    }

    /**
     * 入场动画设置
     */
    public D01InterstitialAds setAnimationIn(AnimationSet animIn) {
        mAnimIn = animIn;
        return this;
    }

    /**
     * 出场动画设置
     */
    public D01InterstitialAds setAnimationOut(AnimationSet animOut) {
        mAnimOut = animOut;
        // A new AnimationSet has no listener; without this call the exit animation would finish
        // but the dialog would never close.
        initAnimListener();
        return this;
    }

    /**
     * 为所有触发事件设置监听
     */
    private void initListener() {
        //关闭
        ImgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap only notifies the listener and never closes the dialog itself. With no
                // listener set, tapping close does nothing, so callers who want the button to
                // close the dialog should call dismiss in their listener.
                if (mOnPositiveListener != null) {
                    mOnPositiveListener.onClick();
                }
            }
        });
        initAnimListener();

    }


    /**
     * 关闭按钮的监听
     */
    public D01InterstitialAds setOnCloseListener(InterstitialAdsListener.OnCloseListener l) {
        this.mOnPositiveListener = l;
        return this;
    }

}
