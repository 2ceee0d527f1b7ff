/*
 * Custom Dialog with a background image, a cancel button and a Yes/No pair of image buttons whose
 * taps go to listeners supplied by the caller. The constructor captures the host Activity's screen
 * size and loads default in and out animations. onCreate then inflates the layout, sizes the
 * window and controls from that width, and wires the buttons. One flag gates both animations:
 * onStart plays the in set, and dismiss either plays the out set and finishes from its end
 * callback or closes at once. Closing also hides the static RL_Dialog view of
 * ThirteenthDesignActivity.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_13;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jallevio.moreapp.Dialog.LibAnimationLoader;
import com.jallevio.moreapp.Dialog.LibDisplayUtil;
import com.jallevio.moreapp.R;
import com.jallevio.moreapp.utils.CommonArray;

public class ThirteenthDesignDialog extends Dialog {

    /**
     * Defaults come from LibAnimationLoader; setAnimationIn and setAnimationOut replace them.
     */
    private AnimationSet mAnimIn;
    private AnimationSet mAnimOut;
    /**
     * The window's content view, set in initView, so the animation methods need onCreate to have
     * run first.
     */
    private View mDialogView;
    /**
     * Defaults to false, so without setAnimationEnable(true) the dialog appears and closes without
     * animation.
     */
    private boolean mIsShowAnim;
    ImageView imgDBack, imgNo, imgYes,cancel;
    LinearLayout LL_Buttons;
    private OnPositiveListener mOnPositiveListener;
    private OnNegativeListener mOnNegativeListener;
    /**
     * Display size in pixels, captured once in the constructor; nothing here updates it later.
     */
    int width;
    int height;
    public Context mContext;
    Display display;

    /**
     * The context must be an Activity, or the cast throws. SetLayouts() reads width when the
     * dialog is first shown.
     */
    public ThirteenthDesignDialog(Context context) {

        this(context, 0);
    }

    public ThirteenthDesignDialog(Context context, int themeResId) {
        super(context, R.style.exit_dialog_theme);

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
        // Inflated with no parent, so the dialog's content frame supplies the layout params.
        View view = View.inflate(getContext(), R.layout.thirteenth_design_dialog, null);
        setContentView(view);
        resizeDialog();
        // The out animation needs its listener attached before any animated dismiss, or the window
        // would never close.
        initAnimListener();
        // The enter and exit animations are applied to this content view.
        mDialogView = getWindow().getDecorView().findViewById(android.R.id.content);

        imgDBack = view.findViewById(R.id.imgDBack);
        cancel = view.findViewById(R.id.cancel);

        LL_Buttons = view.findViewById(R.id.LL_Buttons);
        imgYes = view.findViewById(R.id.imgYes);
        imgNo = view.findViewById(R.id.imgNo);

        TextView txtYes = view.findViewById(R.id.txtYes);
        TextView txtNo = view.findViewById(R.id.txtNo);
        // Must come after the lookups above, since it sets layout params on cancel and LL_Buttons.
        SetLayouts();

        imgDBack.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(),"d13/dialog/3.webp"));
        cancel.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(),"d13/dialog/2.webp"));
        imgYes.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(),"d13/dialog/1.webp"));
        imgNo.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(),"d13/dialog/1.webp"));

        // A radius of 5 with zero offset gives an even glow around both labels.
        txtNo.setShadowLayer(5, 0, 0, Color.parseColor("#faf6e6"));
        txtYes.setShadowLayer(5, 0, 0, Color.parseColor("#faf6e6"));

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through the overridden dismiss, so it also hides RL_Dialog and animates out
                // when enabled.
                dismiss();
            }
        });
    }

    /**
     * Sizes the cancel button and the button row from the screen width; every density branch
     * applies the same numbers, and a density below 1.0 matches none, leaving the XML sizes. With
     * width 1080, cancel is 162x162 px with a 43 px bottom margin (integer division drops the .2).
     * The row is 648 px wide, centred horizontally, with its y set to 1026 px.
     */
    private void SetLayouts(){
        double scaleDensity=mContext.getResources().getDisplayMetrics().density;

        if(scaleDensity>=4.0){

            Log.e("D ","xxxhdpi");
            LinearLayout.LayoutParams linlayoutParams = new LinearLayout.LayoutParams(width*15/100, width*15/100);
            linlayoutParams.bottomMargin=width*4/100;
            cancel.setLayoutParams(linlayoutParams);

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width*60/100,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LL_Buttons.setLayoutParams(params);
            LL_Buttons.setY(width*95/100);

        }else if(scaleDensity>=3.0 && scaleDensity<4.0){
            Log.e("D ","xxhdpi");
            LinearLayout.LayoutParams linlayoutParams = new LinearLayout.LayoutParams(width*15/100, width*15/100);
            linlayoutParams.bottomMargin=width*4/100;
            cancel.setLayoutParams(linlayoutParams);

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width*60/100,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LL_Buttons.setLayoutParams(params);
            LL_Buttons.setY(width*95/100);

        }else if(scaleDensity>=2.0){
            Log.e("D ","xhdpi");
            LinearLayout.LayoutParams linlayoutParams = new LinearLayout.LayoutParams(width*15/100, width*15/100);
            linlayoutParams.bottomMargin=width*4/100;
            cancel.setLayoutParams(linlayoutParams);

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width*60/100,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LL_Buttons.setLayoutParams(params);
            LL_Buttons.setY(width*95/100);

        }else if(scaleDensity>=1.5 && scaleDensity<2.0){
            Log.e("D ","hdpi");
            LinearLayout.LayoutParams linlayoutParams = new LinearLayout.LayoutParams(width*15/100, width*15/100);
            linlayoutParams.bottomMargin=width*4/100;
            cancel.setLayoutParams(linlayoutParams);

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width*60/100,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LL_Buttons.setLayoutParams(params);
            LL_Buttons.setY(width*95/100);

        }else if(scaleDensity>=1.0 && scaleDensity<1.5){
            Log.e("D ","mdpi");
            LinearLayout.LayoutParams linlayoutParams = new LinearLayout.LayoutParams(width*15/100, width*15/100);
            linlayoutParams.bottomMargin=width*4/100;
            cancel.setLayoutParams(linlayoutParams);

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width*60/100,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LL_Buttons.setLayoutParams(params);
            LL_Buttons.setY(width*95/100);
        }
    }

    private void resizeDialog() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Only the width changes, set to 95% of the screen's x size; for example, 1080 px gives
        // 1026 px.
        params.width = (int) (LibDisplayUtil.getScreenSize(getContext()).x * 0.95);
        getWindow().setAttributes(params);
    }

    @Override
    public void dismiss() {
        // Wrapped so that a null or unavailable static view cannot stop the dialog from closing.
        try{ ThirteenthDesignActivity.RL_Dialog.setVisibility(View.GONE);}catch (Exception E){E.printStackTrace();}


        dismissWithAnimation(mIsShowAnim);
    }


    private void startWithAnimation(boolean isShowAnim) {
        if (isShowAnim) {
            mDialogView.startAnimation(mAnimIn);
        }
    }

    /**
     * With animation on, the window stays open until mAnimOut ends and its listener closes it;
     * with it off, the window closes at once.
     */
    private void dismissWithAnimation(boolean isShowAnim) {
        if (isShowAnim) {
            mDialogView.startAnimation(mAnimOut);
        } else {
            super.dismiss();
        }
    }

    public ThirteenthDesignDialog setAnimationEnable(boolean enable) {
        mIsShowAnim = enable;
        return this;
    }

    /**
     * onCreate runs before the first onStart, so mDialogView is set when the in animation starts.
     */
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
                // Posting defers the close until the animation callback has returned, so the
                // window isn't torn down inside it.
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
     * Calls Dialog.dismiss directly, because the overridden dismiss would replay the out animation
     * instead of closing. The anonymous Runnable reaches the superclass method through this.
     */
    private void callDismiss() {
        super.dismiss();
    }


    public ThirteenthDesignDialog setAnimationIn(AnimationSet animIn) {
        mAnimIn = animIn;
        return this;
    }

    /**
     * The listener belongs to the AnimationSet object, so a new out set needs it attached again,
     * or an animated dismiss would never close.
     */
    public ThirteenthDesignDialog setAnimationOut(AnimationSet animOut) {
        mAnimOut = animOut;
        initAnimListener();
        return this;
    }


    /**
     * Each button does nothing until its listener is set, and neither closes the dialog, so a
     * listener must call dismiss to close it. The listeners are read at click time, so setting
     * them after show still takes effect.
     */
    private void initListener() {

        imgYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnPositiveListener != null) {
                    mOnPositiveListener.onClick(ThirteenthDesignDialog.this);
                }
            }
        });

        imgNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnNegativeListener != null) {
                    mOnNegativeListener.onClick(ThirteenthDesignDialog.this);
                }
            }
        });
        // Attaches the close listener again to the current mAnimOut, replacing the one set in
        // initView.
        initAnimListener();
    }

    public ThirteenthDesignDialog setPositiveListener(CharSequence btnText,
                                             OnPositiveListener onPositiveListener) {

        return setPositiveListener(onPositiveListener);
    }

    /**
     * Resolves the resource string and forwards through the CharSequence overload, which ends at
     * the one-argument setter.
     */
    public ThirteenthDesignDialog setPositiveListener(int stringResId,
                                             OnPositiveListener onPositiveListener) {
        return setPositiveListener(getContext().getString(stringResId), onPositiveListener);
    }

    public ThirteenthDesignDialog setPositiveListener(OnPositiveListener onPositiveListener) {
        mOnPositiveListener = onPositiveListener;
        return this;
    }

    public ThirteenthDesignDialog setNegativeListener(CharSequence btnText,
                                             OnNegativeListener onNegativeListener) {

        return setNegativeListener(onNegativeListener);
    }

    /**
     * Resolves the resource string and forwards through the CharSequence overload to the
     * one-argument setter.
     */
    public ThirteenthDesignDialog setNegativeListener(int stringResId,
                                             OnNegativeListener onNegativeListener) {
        return setNegativeListener(getContext().getString(stringResId), onNegativeListener);
    }

    public ThirteenthDesignDialog setNegativeListener(OnNegativeListener onNegativeListener) {
        mOnNegativeListener = onNegativeListener;
        return this;
    }


    /**
     * Receives the dialog so the handler can dismiss it or act on it.
     */
    public interface OnPositiveListener {
         void onClick(ThirteenthDesignDialog dialog);
    }

    public interface OnNegativeListener {
         void onClick(ThirteenthDesignDialog dialog);
    }

}
