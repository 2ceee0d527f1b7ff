/*
 * Builds an exit-confirmation dialog. The constructor captures the Activity's display width and
 * loads the default in and out animations. onCreate inflates the layout, makes the window 90% of
 * the screen width, and places the close image and the button row at fixed fractions of that
 * width. Chained setters, called before show(), can replace the animations and store the yes/no
 * callbacks. When animation is enabled, onStart plays the in-animation, and dismiss() plays the
 * out-animation, whose end listener performs the real Dialog dismissal; dismissing also hides the
 * overlay held statically by TwelfthDesignActivity.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_12;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jallevio.moreapp.Dialog.LibAnimationLoader;
import com.jallevio.moreapp.Dialog.LibDisplayUtil;
import com.jallevio.moreapp.R;
import com.jallevio.moreapp.utils.CommonArray;

public class TwelfthDesignDialog extends Dialog {

    /**
     * Kept from the constructor argument; SetLayouts reads the display metrics through it.
     */
    public Context mContext;
    /**
     * Set by setAnimationEnable and false by default, so without that call onStart plays nothing
     * and dismiss closes at once.
     */
    private boolean mIsShowAnim;
    /**
     * Played on mDialogView in onStart, so a replacement from setAnimationIn must be set before
     * show() to affect that showing.
     */
    private AnimationSet mAnimIn;
    /**
     * Its end listener, attached by initAnimListener, finishes the dismissal, so any replacement
     * needs that listener again, which setAnimationOut attaches.
     */
    private AnimationSet mAnimOut;
    /**
     * The window's content frame (android.R.id.content), which is what the animations move; it is
     * null until onCreate runs.
     */
    private View mDialogView;
    private OnPositiveListener mOnPositiveListener;
    private OnNegativeListener mOnNegativeListener;
    Display display;
    /**
     * Display width in pixels, captured at construction; every position and size in SetLayouts is
     * an integer percentage of it.
     */
    int width;
    int height;
    ImageView imgDBack, cancel;
    LinearLayout LL_Buttons;
    FrameLayout FLView;
    TextView imgYes, imgNo;

    /**
     * The context is cast to Activity, so it must be one. SetLayouts reads width in onCreate,
     * which show() triggers.
     */
    public TwelfthDesignDialog(Context context) {
        // theme 0 is passed on, but the two-argument constructor always uses
        // R.style.exit_dialog_theme whatever theme holds.
        this(context, 0);
    }

    public TwelfthDesignDialog(Context context, int theme) {
        super(context, R.style.exit_dialog_theme);
        mContext = context;
        // The default display of this Activity's window manager supplies the width and height
        // stored below.
        Activity view = (Activity) mContext;
        display = view.getWindowManager().getDefaultDisplay();
        width = display.getWidth();  // deprecated
        height = display.getHeight();
        // The default animations must exist before onCreate, because initAnimListener calls
        // setAnimationListener on mAnimOut.
        init();
    }

    private void init() {
        mAnimIn = LibAnimationLoader.getInAnimation(getContext());
        mAnimOut = LibAnimationLoader.getOutAnimation(getContext());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run first, since initListener attaches click handlers to imgYes and imgNo,
        // which initView looks up.
        initView();
        initListener();
    }

    private void initView() {
        View v = View.inflate(getContext(), R.layout.twelfth_design_dialog, null);
        // The window attributes are changed only after the content is set; resizeDialog writes the
        // width alone, so the height comes from the theme and layout.
        setContentView(v);
        resizeDialog();
        // The listener reads mDialogView only when an animation ends, so assigning it on the next
        // line is early enough.
        initAnimListener();
        mDialogView = getWindow().getDecorView().findViewById(android.R.id.content);
        imgDBack = (ImageView) v.findViewById(R.id.imgDBack);
        cancel = (ImageView) v.findViewById(R.id.cancel);
        LL_Buttons = (LinearLayout) v.findViewById(R.id.LL_Buttons);
        FLView = (FrameLayout) v.findViewById(R.id.FLView);
        imgYes = (TextView) v.findViewById(R.id.imgYes);
        imgNo = (TextView) v.findViewById(R.id.imgNo);
        // SetLayouts needs cancel, LL_Buttons and FLView, so it runs only after all the lookups
        // above.
        SetLayouts();
        imgDBack.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d12/4.webp"));
        cancel.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d12/2.webp"));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This calls the overridden dismiss(), so the close image also hides the activity
                // overlay and honours the animation flag.
                dismiss();
            }
        });
    }

    /**
     * Every density branch applies the same values, with multiplication before division. For a
     * width of 1080, the close button is 86x86 px (8640/100) at x 54 and y 43, the button row is
     * 648 px wide at y 1026, and FLView sits at y 918. A density below 1.0 matches no branch, so
     * the positions from the XML stay.
     */
    private void SetLayouts() {
        DisplayMetrics displayMetrics = mContext.getResources().getDisplayMetrics();
        Float density = displayMetrics.density;

        if (density >= 4.0) {
            Log.e("D ", "xxxhdpi");
            RelativeLayout.LayoutParams imgparams = new RelativeLayout.LayoutParams(width * 8 / 100, width * 8 / 100);
            cancel.setLayoutParams(imgparams);
            cancel.setY(width * 4 / 100);
            cancel.setX(width * 5 / 100);
            // This padding is in raw pixels and is not scaled with width the way the sizes and
            // offsets are.
            cancel.setPadding(10, 10, 10, 10);

            RelativeLayout.LayoutParams LLparams = new RelativeLayout.LayoutParams(width * 60 / 100, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // CENTER_HORIZONTAL centres the row in its RelativeLayout parent, and setY then moves
            // it down from the top.
            LLparams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LL_Buttons.setLayoutParams(LLparams);
            LL_Buttons.setY(width * 95 / 100);
            FLView.setY(width * 85 / 100);

        } else if (density >= 3.0 && density < 4.0) {
            Log.e("D ", "xxhdpi");
            RelativeLayout.LayoutParams imgparams = new RelativeLayout.LayoutParams(width * 8 / 100, width * 8 / 100);
            cancel.setLayoutParams(imgparams);
            cancel.setY(width * 4 / 100);
            cancel.setX(width * 5 / 100);
            cancel.setPadding(10, 10, 10, 10);

            RelativeLayout.LayoutParams LLparams = new RelativeLayout.LayoutParams(width * 60 / 100, RelativeLayout.LayoutParams.WRAP_CONTENT);
            LLparams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LL_Buttons.setLayoutParams(LLparams);
            LL_Buttons.setY(width * 95 / 100);
            FLView.setY(width * 85 / 100);

        } else if (density >= 2.0) {
            Log.e("D ", "xhdpi");
            RelativeLayout.LayoutParams imgparams = new RelativeLayout.LayoutParams(width * 8 / 100, width * 8 / 100);
            cancel.setLayoutParams(imgparams);
            cancel.setY(width * 4 / 100);
            cancel.setX(width * 5 / 100);
            cancel.setPadding(10, 10, 10, 10);

            RelativeLayout.LayoutParams LLparams = new RelativeLayout.LayoutParams(width * 60 / 100, RelativeLayout.LayoutParams.WRAP_CONTENT);
            LLparams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LL_Buttons.setLayoutParams(LLparams);
            LL_Buttons.setY(width * 95 / 100);
            FLView.setY(width * 85 / 100);

        } else if (density >= 1.5 && density < 2.0) {
            Log.e("D ", "hdpi");
            RelativeLayout.LayoutParams imgparams = new RelativeLayout.LayoutParams(width * 8 / 100, width * 8 / 100);
            cancel.setLayoutParams(imgparams);
            cancel.setY(width * 4 / 100);
            cancel.setX(width * 5 / 100);
            cancel.setPadding(10, 10, 10, 10);

            RelativeLayout.LayoutParams LLparams = new RelativeLayout.LayoutParams(width * 60 / 100, RelativeLayout.LayoutParams.WRAP_CONTENT);
            LLparams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LL_Buttons.setLayoutParams(LLparams);
            LL_Buttons.setY(width * 95 / 100);
            FLView.setY(width * 85 / 100);

        } else if (density >= 1.0 && density < 1.5) {
            Log.e("D ", "mdpi");
            RelativeLayout.LayoutParams imgparams = new RelativeLayout.LayoutParams(width * 8 / 100, width * 8 / 100);
            cancel.setLayoutParams(imgparams);
            cancel.setY(width * 4 / 100);
            cancel.setX(width * 5 / 100);
            cancel.setPadding(10, 10, 10, 10);

            RelativeLayout.LayoutParams LLparams = new RelativeLayout.LayoutParams(width * 60 / 100, RelativeLayout.LayoutParams.WRAP_CONTENT);
            LLparams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LL_Buttons.setLayoutParams(LLparams);
            LL_Buttons.setY(width * 95 / 100);
            FLView.setY(width * 85 / 100);

        }
    }

    private void resizeDialog() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // For a screen size x of 1080, the window becomes 972 px wide, and the cast drops any
        // fraction.
        params.width = (int) (LibDisplayUtil.getScreenSize(getContext()).x * 0.9);
        getWindow().setAttributes(params);
    }

    @Override
    public void dismiss() {
        try {
            // RL_Dialog is a static field of TwelfthDesignActivity; if it is null, the
            // NullPointerException is caught and printed, so the dialog still closes.
            TwelfthDesignActivity.RL_Dialog.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The overlay is hidden before any out-animation starts, so it goes at once even while the
        // dialog animates away.
        dismissWithAnimation(mIsShowAnim);
    }

    private void startWithAnimation(boolean isAnim) {
        if (isAnim) {
            mDialogView.startAnimation(mAnimIn);
        }
    }

    private void dismissWithAnimation(boolean isAnim) {
        if (isAnim) {
            // The dialog stays open here; the listener from initAnimListener calls super.dismiss()
            // when this animation ends.
            mDialogView.startAnimation(mAnimOut);
        } else {
            super.dismiss();
        }
    }

    /**
     * Returns this so the call chains with the listener and animation setters.
     */
    public TwelfthDesignDialog setAnimationEnable(boolean enable) {
        mIsShowAnim = enable;
        return this;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every show(), so the in-animation replays each time the dialog reappears with
        // the flag set.
        startWithAnimation(mIsShowAnim);
    }

    private void initAnimListener() {
        mAnimOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Posting defers the real dismissal until after the animation callback has
                // returned, instead of removing the window from inside it.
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
        // Calls Dialog.dismiss() directly, because calling the overridden dismiss() here would
        // start mAnimOut again and the dialog would not close.
        super.dismiss();
    }

    public TwelfthDesignDialog setAnimationIn(AnimationSet animIn) {
        mAnimIn = animIn;
        return this;
    }

    public TwelfthDesignDialog setAnimationOut(AnimationSet animOut) {
        mAnimOut = animOut;
        // Reattaches the end listener to the new set; without it, the out-animation would finish
        // with the dialog still shown.
        initAnimListener();
        return this;
    }

    private void initListener() {

        imgYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog does not dismiss itself on these clicks; the listener decides, and
                // with no listener set, a click does nothing.
                if (mOnPositiveListener != null) {
                    mOnPositiveListener.onClick(TwelfthDesignDialog.this);
                }
            }
        });
        imgNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnNegativeListener != null) {
                    mOnNegativeListener.onClick(TwelfthDesignDialog.this);
                }
            }
        });
        // setAnimationListener replaces rather than adds, so attaching the same listener again has
        // no extra effect.
        initAnimListener();
    }

    /**
     * btnText is not read; only l is stored, and no button text is changed here.
     */
    public TwelfthDesignDialog setPositiveListener(CharSequence btnText, OnPositiveListener l) {
        return setPositiveListener(l);
    }

    public TwelfthDesignDialog setPositiveListener(int stringResId, OnPositiveListener l) {
        // Resolves the string resource, whose text the CharSequence overload then ignores as well.
        return setPositiveListener(getContext().getString(stringResId), l);
    }

    public TwelfthDesignDialog setPositiveListener(OnPositiveListener l) {
        mOnPositiveListener = l;
        return this;
    }

    public TwelfthDesignDialog setNegativeListener(CharSequence btnText, OnNegativeListener l) {
        // As with the positive setter, btnText is not read and only l is kept.
        return setNegativeListener(l);
    }

    public TwelfthDesignDialog setNegativeListener(int stringResId, OnNegativeListener l) {
        return setNegativeListener(getContext().getString(stringResId), l);
    }

    public TwelfthDesignDialog setNegativeListener(OnNegativeListener l) {
        mOnNegativeListener = l;
        return this;
    }

    /**
     * Receives the dialog so the handler can dismiss it itself.
     */
    public interface OnPositiveListener {
        void onClick(TwelfthDesignDialog dialog);
    }

    public interface OnNegativeListener {
        void onClick(TwelfthDesignDialog dialog);
    }
}
