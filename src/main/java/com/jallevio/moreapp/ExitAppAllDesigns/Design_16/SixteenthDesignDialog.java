/*
 * Shows a dialog with a background image, a close button and two image buttons, with every size
 * computed from the screen's pixel width. The constructor reads that width and loads default in
 * and out animations. onCreate inflates the layout, widens the window, positions the views, loads
 * their images from assets and wires the click callbacks. onStart plays the in-animation if
 * animations are enabled. dismiss first hides a view held by SixteenthDesignActivity, then either
 * plays the out-animation, whose end listener performs the real dismiss, or closes at once.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_16;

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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.jallevio.moreapp.Dialog.LibAnimationLoader;
import com.jallevio.moreapp.Dialog.LibDisplayUtil;
import com.jallevio.moreapp.R;
import com.jallevio.moreapp.utils.CommonArray;

public class SixteenthDesignDialog extends Dialog {
    public Context mContext;
    /**
     * Defaults come from LibAnimationLoader in init and can be replaced through setAnimationIn and
     * setAnimationOut before the dialog is shown.
     */
    private AnimationSet mAnimIn;
    private AnimationSet mAnimOut;
    /**
     * Starts false, so no animation plays unless setAnimationEnable(true) is called. onStart reads
     * it when the dialog opens and dismiss reads it when the dialog closes.
     */
    private boolean mIsShowAnim;
    private View mDialogView;
    private SixteenthDesignDialog.OnPositiveListener mOnPositiveListener;
    private SixteenthDesignDialog.OnNegativeListener mOnNegativeListener;
    Display display;
    int width, height;
    LinearLayout LL_Buttons;
    ImageView imgDBack,cancel,imgYes,imgNo;

    /**
     * The context must be an Activity or the cast throws ClassCastException.
     */
    public SixteenthDesignDialog(Context context) {
        this(context, 0);
    }

    /**
     * themeResId is ignored; the theme is always exit_dialog_theme. SetLayouts sizes every view
     * from width.
     */
    public SixteenthDesignDialog(Context context, int themeResId) {
        super(context, R.style.exit_dialog_theme);
        mContext = context;
        Activity activity = (Activity) mContext;
        display = activity.getWindowManager().getDefaultDisplay();
        // Pixel width of the default display. SetLayouts derives every size and offset from this
        // value.
        width = display.getWidth();
        height = display.getHeight();
        init();
    }

    private void init() {
        // getContext() here is the themed dialog context. The animations only load resources, so
        // they can be created before any view exists.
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
        final View root = View.inflate(getContext(), R.layout.sixteenth_design_dialog, null);
        setContentView(root);
        // Sets the window to 99% of the screen width. For a 1080 px screen, 1080 * 0.99 = 1069.2,
        // which the int cast truncates to 1069.
        resizeDialog();

        // Attaches the listener before mDialogView is assigned. This works because the listener
        // touches mDialogView only when the out-animation ends.
        initAnimListener();

        // Animates the window's content frame, which holds the inflated root, so the whole layout
        // moves as one.
        mDialogView = getWindow().getDecorView().findViewById(android.R.id.content);

        imgDBack=root.findViewById(R.id.imgDBack);
        cancel=root.findViewById(R.id.cancel);
        LL_Buttons=root.findViewById(R.id.LL_Buttons);
        imgYes=root.findViewById(R.id.imgYes);
        imgNo=root.findViewById(R.id.imgNo);

        // Runs after the findViewById calls because it sets layout params on those fields.
        SetLayouts();

        imgDBack.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(),"d16/5.webp"));
        cancel.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(),"d16/4.webp"));
        imgYes.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(),"d16/6.webp"));
        // The yes and no buttons load the same asset image.
        imgNo.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(),"d16/6.webp"));

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls the overridden dismiss, so the close button also hides the activity view
                // and respects the animation setting.
                dismiss();
            }
        });


    }


    /**
     * Every density branch gives the same pixel sizes. A density below 1.0 matches no branch and
     * keeps the XML layout.
     * For width 1080 with integer division: cancel is 86 px square at x 918, y 54. The button row
     * is 864 px wide at y 864, and each button is 432 px wide.
     */
    private void SetLayouts() {
        DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
        float dpi = metrics.density;

        if (dpi >= 4.0) {
            Log.e("D ", "xxxhdpi");
            // RelativeLayout params, so cancel's parent in the XML must be a RelativeLayout.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width * 8 / 100, width * 8 / 100);
            cancel.setLayoutParams(layoutParams);
            cancel.setY(width * 5 / 100);
            cancel.setX(width * 85/ 100);
            // setPadding takes raw pixels, so this is 8 px at every density.
            cancel.setPadding(8, 8, 8, 8);

            RelativeLayout.LayoutParams ll = new RelativeLayout.LayoutParams(width * 80 / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Centers the row horizontally inside the parent. setY only moves it down, to 80% of
            // the width measured from the parent's top.
            ll.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LL_Buttons.setLayoutParams(ll);
            LL_Buttons.setY(width * 80 / 100);

            FrameLayout.LayoutParams flayoutParams = new FrameLayout.LayoutParams(width*40/100,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // FrameLayout params with CENTER gravity center each button inside its FrameLayout
            // parent. Both buttons receive the same params object.
            flayoutParams.gravity=Gravity.CENTER;
            imgYes.setLayoutParams(flayoutParams);
            imgNo.setLayoutParams(flayoutParams);


        } else if (dpi >= 3.0 && dpi < 4.0) {

            Log.e("D ", "xxhdpi");
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width * 8 / 100, width * 8 / 100);
            cancel.setLayoutParams(layoutParams);
            cancel.setY(width * 5 / 100);
            cancel.setX(width * 85/ 100);
            cancel.setPadding(8, 8, 8, 8);

            RelativeLayout.LayoutParams ll = new RelativeLayout.LayoutParams(width * 80 / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
            ll.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LL_Buttons.setLayoutParams(ll);
            LL_Buttons.setY(width * 80 / 100);

            FrameLayout.LayoutParams flayoutParams = new FrameLayout.LayoutParams(width*40/100,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            flayoutParams.gravity=Gravity.CENTER;
            imgYes.setLayoutParams(flayoutParams);
            imgNo.setLayoutParams(flayoutParams);


        } else if (dpi >= 2.0) {
            Log.e("D ", "xhdpi");
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width * 8 / 100, width * 8 / 100);
            cancel.setLayoutParams(layoutParams);
            cancel.setY(width * 5 / 100);
            cancel.setX(width * 85/ 100);
            cancel.setPadding(8, 8, 8, 8);

            RelativeLayout.LayoutParams ll = new RelativeLayout.LayoutParams(width * 80 / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
            ll.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LL_Buttons.setLayoutParams(ll);
            LL_Buttons.setY(width * 80 / 100);

            FrameLayout.LayoutParams flayoutParams = new FrameLayout.LayoutParams(width*40/100,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            flayoutParams.gravity=Gravity.CENTER;
            imgYes.setLayoutParams(flayoutParams);
            imgNo.setLayoutParams(flayoutParams);


        } else if (dpi >= 1.5 && dpi < 2.0) {
            Log.e("D ", "hdpi");
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width * 8 / 100, width * 8 / 100);
            cancel.setLayoutParams(layoutParams);
            cancel.setY(width * 5 / 100);
            cancel.setX(width * 85/ 100);
            cancel.setPadding(8, 8, 8, 8);


            RelativeLayout.LayoutParams ll = new RelativeLayout.LayoutParams(width * 80 / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
            ll.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LL_Buttons.setLayoutParams(ll);
            LL_Buttons.setY(width * 80 / 100);

            FrameLayout.LayoutParams flayoutParams = new FrameLayout.LayoutParams(width*40/100,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            flayoutParams.gravity=Gravity.CENTER;
            imgYes.setLayoutParams(flayoutParams);
            imgNo.setLayoutParams(flayoutParams);


        } else if (dpi >= 1.0 && dpi < 1.5) {
            // Covers densities from 1.0 up to, but not including, 1.5.
            Log.e("D ", "mdpi");
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width * 8 / 100, width * 8 / 100);
            cancel.setLayoutParams(layoutParams);
            cancel.setY(width * 5 / 100);
            cancel.setX(width * 85/ 100);
            cancel.setPadding(8, 8, 8, 8);

            RelativeLayout.LayoutParams ll = new RelativeLayout.LayoutParams(width * 80 / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
            ll.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LL_Buttons.setLayoutParams(ll);
            LL_Buttons.setY(width * 80 / 100);

            FrameLayout.LayoutParams flayoutParams = new FrameLayout.LayoutParams(width*40/100,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            flayoutParams.gravity=Gravity.CENTER;
            imgYes.setLayoutParams(flayoutParams);
            imgNo.setLayoutParams(flayoutParams);


        }
    }

    private void resizeDialog() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // LibDisplayUtil.getScreenSize supplies the screen size as a point, and only its x value
        // is used.
        params.width = (int) (LibDisplayUtil.getScreenSize(getContext()).x * 0.99);
        getWindow().setAttributes(params);
    }

    @Override
    public void dismiss() {
        try {
            // Hides a static view on SixteenthDesignActivity. Any exception from this step is
            // printed, and the dismiss still continues below.
            SixteenthDesignActivity.RL_Dialog.setVisibility(View.GONE);
        } catch (Exception e) {

            e.printStackTrace();
        }
        dismissWithAnimation(mIsShowAnim);
    }

    private void startWithAnimation(boolean isShowAnim) {
        if (isShowAnim) {
            // Runs on each onStart, so the dialog animates again every time it is shown.
            mDialogView.startAnimation(mAnimIn);
        }
    }

    private void dismissWithAnimation(boolean isShowAnim) {
        if (isShowAnim) {
            // Does not close the window here. The listener from initAnimListener calls callDismiss
            // when this animation ends.
            mDialogView.startAnimation(mAnimOut);
        } else {
            // Without animation, the window closes immediately.
            super.dismiss();
        }
    }

    public SixteenthDesignDialog setAnimationEnable(boolean enable) {
        // Returns this so it can be chained with the other setters. Call it before show() for the
        // entry animation to take effect.
        mIsShowAnim = enable;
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
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Defers the real dismiss to a later pass of the view's message queue instead of
                // running it inside the animation callback.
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

    private void callDismiss() {
        // Calls Dialog's own dismiss and skips the override. Going through the override with
        // animation enabled would start mAnimOut again and loop forever.
        super.dismiss();
    }

    public SixteenthDesignDialog setAnimationIn(AnimationSet mAnimIn) {
        // Takes effect on the next onStart, because startWithAnimation reads the field at that
        // time.
        this.mAnimIn = mAnimIn;
        return this;
    }

    public SixteenthDesignDialog setAnimationOut(AnimationSet mAnimOut) {
        this.mAnimOut = mAnimOut;
        // A new out-animation needs the dismiss-on-end listener. Without it, an animated dismiss
        // would play the animation and leave the dialog open.
        initAnimListener();
        return this;
    }

    private void initListener() {

        // The yes and no clicks only call the registered callbacks and do not close the dialog. A
        // callback that wants the dialog closed must call dismiss on the dialog it receives. If no
        // listener is set, a click does nothing.
        imgYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnPositiveListener != null) {
                    mOnPositiveListener.onClick(SixteenthDesignDialog.this);
                }

            }
        });

        imgNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnNegativeListener != null) {
                    mOnNegativeListener.onClick(SixteenthDesignDialog.this);
                }

            }
        });


        // Sets the listener on mAnimOut again, which replaces the one attached in initView.
        initAnimListener();
    }

    public SixteenthDesignDialog setPositiveListener(
            CharSequence text, SixteenthDesignDialog.OnPositiveListener listener) {
        return setPositiveListener(listener);
    }


    public SixteenthDesignDialog setPositiveListener(
            int textRes, SixteenthDesignDialog.OnPositiveListener listener) {
        // Resolves the string resource and passes it to the CharSequence overload, which stores
        // the listener through the one-argument setter.
        return setPositiveListener(getContext().getString(textRes), listener);
    }

    public SixteenthDesignDialog setPositiveListener(SixteenthDesignDialog.OnPositiveListener listener) {
        mOnPositiveListener = listener;
        return this;
    }

    public SixteenthDesignDialog setNegativeListener(
            CharSequence text, SixteenthDesignDialog.OnNegativeListener listener) {
        return setNegativeListener(listener);
    }


    public SixteenthDesignDialog setNegativeListener(
            int textRes, SixteenthDesignDialog.OnNegativeListener listener) {
        // Follows the same chain as the positive setter and ends by storing mOnNegativeListener.
        return setNegativeListener(getContext().getString(textRes), listener);
    }


    public SixteenthDesignDialog setNegativeListener(SixteenthDesignDialog.OnNegativeListener listener) {
        mOnNegativeListener = listener;
        return this;
    }


    public interface OnPositiveListener {
        /**
         * Receives the dialog itself, so the callback can dismiss it or chain further calls.
         */
        void onClick(SixteenthDesignDialog dialog);
    }


    public interface OnNegativeListener {
        void onClick(SixteenthDesignDialog dialog);
    }

}
