/*
 * Shows a near-full-width dialog built from four asset images: a background, a close image and
 * yes/no images, with optional enter and exit animations. The constructor reads the screen width
 * from the owning Activity and loads the default animations. onCreate inflates the layout, sizes
 * the window, binds the views, sizes them as percentages of that width and wires the clicks.
 * dismiss first hides a RelativeLayout held statically by NineteenthDesignActivity, then either
 * plays the exit animation, whose listener ends the dialog when it finishes, or ends it at once.
 * Yes and no only forward to listeners set through the fluent setters, read at click time.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_19;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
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

public class NineteenthDesignDialog extends Dialog {
    public Context mContext;
    Display display;
    ImageView imgDBack;
    ImageView cancel;
    LinearLayout LL_Buttons;
    ImageView imgYes,imgNo;
    int width,height;

    public NineteenthDesignDialog(Context mContext) {
        // Passes 0, but the two-argument constructor ignores themeResId and always applies
        // R.style.exit_dialog_theme.
        this(mContext, 0);
    }

    public NineteenthDesignDialog(Context context, int themeResId) {
        super(context, R.style.exit_dialog_theme);
        mContext = context;
        // Throws ClassCastException unless the context is an Activity. Every size in SetLayouts
        // comes from width.
        Activity activity = (Activity) mContext;
        display = activity.getWindowManager().getDefaultDisplay();
        // Width is in pixels, for example 1080 on a 1080-pixel-wide portrait screen.
        width =display.getWidth();
        height = display.getHeight();
        // Must run here, before onCreate, because initAnimListener dereferences mAnimOut.
        init();
    }

    /**
     * Defaults to false, so without setAnimationEnable(true) the dialog shows and hides with no
     * animation.
     */
    private boolean mIsShowAnim;
    private AnimationSet mAnimIn;
    private AnimationSet mAnimOut;
    /**
     * The window's content frame, found in initView; both animations run on it, so it must be set
     * before onStart or dismiss use it.
     */
    private View mDialogView;

    private OnPositiveListener mOnPositiveListener;
    private OnNegativeListener mOnNegativeListener;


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
        View view = View.inflate(getContext(), R.layout.nineteenth_design_dialog, null);

        setContentView(view);
        // Sets the window to 99% of the screen width, for example 1080 gives (int) 1069.2 = 1069
        // pixels.
        resizeDialog();
        // Attaches the listener that turns the end of the exit animation into the real dismissal.
        initAnimListener();
        mDialogView = getWindow().getDecorView().findViewById(android.R.id.content);

        //associating views to objects
        imgDBack = (ImageView) view.findViewById(R.id.imgDBack);
        cancel = (ImageView) view.findViewById(R.id.cancel);
        LL_Buttons=(LinearLayout) view.findViewById(R.id.LL_Buttons);
        imgYes = (ImageView) view.findViewById(R.id.imgYes);
        imgNo = (ImageView) view.findViewById(R.id.imgNo);

        //set resized layoutParams
        SetLayouts();

        // Each image is decoded from the app's assets on every onCreate.
        imgDBack.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d19/dialog/4.webp"));
        cancel.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d19/dialog/1.webp"));
        imgYes.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d19/dialog/2.webp"));
        imgNo.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d19/dialog/3.webp"));

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through the overridden dismiss, so the activity's overlay is hidden and any
                // exit animation plays.
                dismiss();
            }
        });


    }

    /**
     * All five branches apply identical sizes, and only the log tag differs; a density below 1
     * matches none, leaving the XML sizes. With width 1080 and integer division: close 97x97 at x
     * 939, y 43; button row 864 wide with top margin -216; yes and no each 432 wide. Each
     * LayoutParams type must match that view's parent layout class, or layout throws
     * ClassCastException.
     */
    private void SetLayouts() {

        float dpi = mContext.getResources().getDisplayMetrics().density;

        // density is the display scale factor, so 4 and above is the densest bucket.
        if (dpi >= 4) {
            Log.e("D ", "xxxhdpi");
            //cancel button
            RelativeLayout.LayoutParams linLayoutParams = new RelativeLayout.LayoutParams(width * 9 / 100, width * 9 / 100);
            cancel.setLayoutParams(linLayoutParams);
            cancel.setX(width*87/100);
            cancel.setY(width * 4 / 100);
            // Ten pixels on every side shrink the drawn icon inside its 9% box.
            cancel.setPadding(10,10,10,10);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width * 80 / 100, LinearLayout.LayoutParams.WRAP_CONTENT);
            // A negative margin lifts the row by 20% of the width, overlapping the view above it.
            layoutParams.topMargin=-(width*20/100);
            LL_Buttons.setLayoutParams(layoutParams);

            FrameLayout.LayoutParams flayoutParams = new FrameLayout.LayoutParams(width * 40 / 100, LinearLayout.LayoutParams.WRAP_CONTENT);
            // One params object is shared by yes and no, so a change to it affects both images.
            flayoutParams.gravity= Gravity.CENTER;

            imgYes.setLayoutParams(flayoutParams);
            imgNo.setLayoutParams(flayoutParams);

        } else if (dpi >= 3 && dpi < 4) {
            Log.e("D ", "xxhdpi");
            RelativeLayout.LayoutParams linLayoutParams = new RelativeLayout.LayoutParams(width * 9 / 100, width * 9 / 100);
            cancel.setLayoutParams(linLayoutParams);
            cancel.setX(width*87/100);
            cancel.setY(width * 4 / 100);
            cancel.setPadding(10,10,10,10);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width * 80 / 100, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin=-(width*20/100);
            LL_Buttons.setLayoutParams(layoutParams);

            FrameLayout.LayoutParams flayoutParams = new FrameLayout.LayoutParams(width * 40 / 100, LinearLayout.LayoutParams.WRAP_CONTENT);
            flayoutParams.gravity= Gravity.CENTER;

            imgYes.setLayoutParams(flayoutParams);
            imgNo.setLayoutParams(flayoutParams);
        } else if (dpi >= 2 && dpi < 3) {
            Log.e("D ", "xhdpi");
            RelativeLayout.LayoutParams linLayoutParams = new RelativeLayout.LayoutParams(width * 9 / 100, width * 9 / 100);
            cancel.setLayoutParams(linLayoutParams);
            cancel.setX(width*87/100);
            cancel.setY(width * 4 / 100);
            cancel.setPadding(10,10,10,10);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width * 80 / 100, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin=-(width*20/100);
            LL_Buttons.setLayoutParams(layoutParams);

            FrameLayout.LayoutParams flayoutParams = new FrameLayout.LayoutParams(width * 40 / 100, LinearLayout.LayoutParams.WRAP_CONTENT);
            flayoutParams.gravity= Gravity.CENTER;

            imgYes.setLayoutParams(flayoutParams);
            imgNo.setLayoutParams(flayoutParams);
        } else if (dpi >= 1.5 && dpi < 2) {
            Log.e("D ", "hdpi");
            RelativeLayout.LayoutParams linLayoutParams = new RelativeLayout.LayoutParams(width * 9 / 100, width * 9 / 100);
            cancel.setLayoutParams(linLayoutParams);
            cancel.setX(width*87/100);
            cancel.setY(width * 4 / 100);
            cancel.setPadding(10,10,10,10);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width * 80 / 100, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin=-(width*20/100);
            LL_Buttons.setLayoutParams(layoutParams);

            FrameLayout.LayoutParams flayoutParams = new FrameLayout.LayoutParams(width * 40 / 100, LinearLayout.LayoutParams.WRAP_CONTENT);
            flayoutParams.gravity= Gravity.CENTER;

            imgYes.setLayoutParams(flayoutParams);
            imgNo.setLayoutParams(flayoutParams);
        } else if (dpi >= 1 && dpi < 1.5) {
            // Densities from 1 up to but not including 1.5 fall here.
            Log.e("D ", "mdpi");
            RelativeLayout.LayoutParams linLayoutParams = new RelativeLayout.LayoutParams(width * 9 / 100, width * 9 / 100);
            cancel.setLayoutParams(linLayoutParams);
            cancel.setX(width*87/100);
            cancel.setY(width * 4 / 100);
            cancel.setPadding(10,10,10,10);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width * 80 / 100, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin=-(width*20/100);
            LL_Buttons.setLayoutParams(layoutParams);

            FrameLayout.LayoutParams flayoutParams = new FrameLayout.LayoutParams(width * 40 / 100, LinearLayout.LayoutParams.WRAP_CONTENT);
            flayoutParams.gravity= Gravity.CENTER;

            imgYes.setLayoutParams(flayoutParams);
            imgNo.setLayoutParams(flayoutParams);
        }

    }

    private void resizeDialog() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Only the width is overridden; height keeps what the theme and layout give it.
        params.width = (int) (LibDisplayUtil.getScreenSize(getContext()).x * 0.99);
        getWindow().setAttributes(params);
    }

    @Override
    public void dismiss() {
        try {
            // If that static field is null or the call throws, the trace is printed and dismissal
            // still proceeds.
            NineteenthDesignActivity.RL_Dialog.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        dismissWithAnimation(mIsShowAnim);
    }

    private void startWithAnimation(boolean isShow) {
        if (isShow) {
            // Runs from onStart, so the enter animation replays on every show while enabled.
            mDialogView.startAnimation(mAnimIn);
        }
    }

    private void dismissWithAnimation(boolean isShow) {
        if (isShow) {
            // The window stays up here; the listener on mAnimOut removes it when the animation
            // ends.
            mDialogView.startAnimation(mAnimOut);
        } else {
            super.dismiss();
        }
    }

    /**
     * Read at onStart and dismiss, so it must be set before show to animate the entrance.
     */
    public NineteenthDesignDialog setAnimationEnable(boolean isEnable) {
        mIsShowAnim = isEnable;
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
                // Posting defers removal of the window until the animation callback has returned.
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
     * Calls Dialog.dismiss directly, skipping the override, so the overlay hide and exit animation
     * do not start again and loop.
     */
    private void callDismiss() {
        super.dismiss();
    }

    /**
     * Used from the next onStart; a set already playing is not affected.
     */
    public NineteenthDesignDialog setAnimationIn(AnimationSet animIn) {
        this.mAnimIn = animIn;
        return this;
    }

    public NineteenthDesignDialog setAnimationOut(AnimationSet animOut) {
        this.mAnimOut = animOut;
        // The new AnimationSet has no listener, and without one the dialog would never close after
        // the exit animation.
        initAnimListener();
        return this;
    }

    private void initListener() {
        imgYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnPositiveListener != null) {
                    mOnPositiveListener.onClick(NineteenthDesignDialog.this);
                }
            }
        });

        imgNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnNegativeListener != null) {
                    mOnNegativeListener.onClick(NineteenthDesignDialog.this);
                }
            }
        });
        initAnimListener();
    }


    /**
     * The text is ignored; only the listener is stored.
     */
    public NineteenthDesignDialog setPositiveListener(CharSequence text, OnPositiveListener listener) {
        return setPositiveListener(listener);
    }

    public NineteenthDesignDialog setPositiveListener(int textResId, OnPositiveListener listener) {
        // Throws Resources.NotFoundException for an unknown id, then drops the resolved string.
        return setPositiveListener(getContext().getString(textResId), listener);
    }

    public NineteenthDesignDialog setPositiveListener(OnPositiveListener listener) {
        this.mOnPositiveListener = listener;
        return this;
    }


    /**
     * The text is ignored, as in setPositiveListener.
     */
    public NineteenthDesignDialog setNegativeListener(CharSequence text, OnNegativeListener listener) {
        return setNegativeListener(listener);
    }

    public NineteenthDesignDialog setNegativeListener(int textResId, OnNegativeListener listener) {
        return setNegativeListener(getContext().getString(textResId), listener);
    }

    public NineteenthDesignDialog setNegativeListener(OnNegativeListener listener) {
        this.mOnNegativeListener = listener;
        return this;
    }

    /**
     * Clicking yes or no does not dismiss the dialog, so the listener must call dismiss if it
     * should close.
     */
    public interface OnPositiveListener {
        void onClick(NineteenthDesignDialog dialog);
    }

    public interface OnNegativeListener {
        void onClick(NineteenthDesignDialog dialog);
    }
}
