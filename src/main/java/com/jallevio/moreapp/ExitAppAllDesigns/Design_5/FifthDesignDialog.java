/*
 * Shows a dialog that advertises one app picked at random from a hot-app list, with its name and a
 * scrolling description, an install button, yes and no image buttons, a close button and a
 * spinning globe image. The constructor loads the list from OurAppDatabaseAdapter and reads the
 * screen width. onCreate builds and sizes the views, then wires the yes and no clicks. onStart can
 * play an entry animation, and dismiss can play an exit animation whose listener finishes the
 * close. The chained setters return the dialog and take effect only if called before show().
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_5;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jallevio.moreapp.Beans.AllHotAppDataBens;
import com.jallevio.moreapp.Dialog.LibAnimationLoader;
import com.jallevio.moreapp.Dialog.LibDisplayUtil;
import com.jallevio.moreapp.R;
import com.jallevio.moreapp.adapter.OurAppDatabaseAdapter;
import com.jallevio.moreapp.utils.CommonArray;

import java.util.ArrayList;
import java.util.Collections;

public class FifthDesignDialog extends Dialog {
    public Context mContext;


    ImageView imgNo, imgYes, imgEarth, cancel;
    TextView txtAppName,txtAppDesc;
    ImageView imgInstall,imgDBack;
    /**
     * Hot-app rows read from the database in the constructor; in initView it may be replaced when
     * it holds fewer than three rows.
     */
    ArrayList<AllHotAppDataBens> allHotAppDataBens;
    /**
     * The shuffled list whose entry 0 is displayed and is the target of the install click.
     */
    ArrayList<AllHotAppDataBens> allHotAppDataBens1;
    OurAppDatabaseAdapter databaseAdapter;
    LinearLayout LL_Buttons,LL_Menu;
    Display display;
    int width, height;
    /**
     * The window's content view; both the entry and exit animations run on it, so it must be set
     * before onStart or dismiss use it.
     */
    private View mDialogView;
    private AnimationSet mAnimIn;
    /**
     * Defaults to false, so unless setAnimationEnable(true) is called the dialog opens and closes
     * without animation.
     */
    private boolean mIsShowAnim;
    private AnimationSet mAnimOut;
    private OnPositiveListener mOnPositiveListener;
    private OnNegativeListener mOnNegativeListener;

    /**
     * The Context must be an Activity, or the cast in the two-argument constructor throws
     * ClassCastException. That constructor sets the hot-app list and screen width that onCreate
     * reads.
     */
    public FifthDesignDialog(Context context) {
        this(context, 0);
    }

    public FifthDesignDialog(Context context, int themeResId) {
        super(context, R.style.exit_dialog_theme);
        mContext = context;
        allHotAppDataBens = new ArrayList<>();
        databaseAdapter = new OurAppDatabaseAdapter(mContext);
        allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotApps());
        Activity activity=(Activity) mContext;
        display = activity.getWindowManager().getDefaultDisplay();
        width = display.getWidth();
        height = display.getHeight();
        init();
    }

    /**
     * Loads default animations; the setters can swap them, but only before show() (entry) or
     * before dismiss() (exit).
     */
    private void init() {
        mAnimIn = LibAnimationLoader.getInAnimation(getContext());
        mAnimOut = LibAnimationLoader.getOutAnimation(getContext());
    }

    /**
     * initView must run before initListener because initListener attaches clicks to imgYes and
     * imgNo, which initView looks up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initListener();
    }

    /**
     * Inflates the layout, sizes the window, finds every view, then SetLayouts, so that SetLayouts
     * only runs once all the views it resizes are found.
     */
    private void initView() {
        View rootView = View.inflate(getContext(), R.layout.fifth_design_dialog, null);
        setContentView(rootView);
        resizeDialog();
        initAnimListener();
        // Taken after setContentView so the content view exists; this is the view the entry and
        // exit animations move.
        mDialogView = getWindow().getDecorView().findViewById(android.R.id.content);
        imgDBack = (ImageView) rootView.findViewById(R.id.imgDBack);
        cancel = (ImageView) rootView.findViewById(R.id.cancel);
        imgYes = (ImageView) rootView.findViewById(R.id.imgYes);
        imgNo = (ImageView) rootView.findViewById(R.id.imgNo);
        LL_Buttons = (LinearLayout) rootView.findViewById(R.id.LL_Buttons);

        txtAppName = (TextView) rootView.findViewById(R.id.txtAppName);
        txtAppDesc = (TextView) rootView.findViewById(R.id.txtAppDesc);

        imgInstall = (ImageView) rootView.findViewById(R.id.imgInstall);
        imgEarth = (ImageView) rootView.findViewById(R.id.imgEarth);
        // Marquee scrolling only runs on a selected TextView, hence setSelected(true) right after.
        txtAppDesc.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        txtAppDesc.setSelected(true);
        LL_Menu = (LinearLayout) rootView.findViewById(R.id.LL_Menu);
        imgDBack.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d5/d_back.webp"));

        SetLayouts();
        imgNo.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d5/04.webp"));
        imgYes.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d5/03.webp"));
        cancel.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d5/01.webp"));
        imgInstall.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d5/02.webp"));
        imgEarth.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d5/d_earth.webp"));
        final Animation animationRotate = AnimationUtils.loadAnimation(mContext, R.anim.exit_rotaion);
        imgEarth.startAnimation(animationRotate);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // With fewer than three rows, the list is swapped for whatever
        // CommonArray.getAssestImageArray(3, ...) returns for it.
        if (allHotAppDataBens.size() < 3) {
            allHotAppDataBens = CommonArray.getAssestImageArray(3, allHotAppDataBens);
        }

        // When the shared CommonArray list has more than 3 entries it is copied, so the shuffle
        // below leaves its order for every other reader.
        if (CommonArray.allHotAppDataBens.size() > 3) {
            allHotAppDataBens1 = new ArrayList<>();
            allHotAppDataBens1.addAll(CommonArray.allHotAppDataBens);
        } else {
            allHotAppDataBens1 = new ArrayList<>();
            // In this branch both fields point to the same list, so the shuffle below reorders
            // allHotAppDataBens itself.
            allHotAppDataBens1 = allHotAppDataBens;
        }
        Collections.shuffle(allHotAppDataBens1);

        // Entry 0 of the shuffled list is the app shown; an empty list here makes get(0) throw
        // IndexOutOfBoundsException.
        txtAppName.setText(allHotAppDataBens1.get(0).getAppName());
        txtAppDesc.setText(allHotAppDataBens1.get(0).getShortDiscription());

        imgInstall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads entry 0 at click time; nothing reshuffles the list after initView, so the
                // install click acts on the same app whose name is displayed.
                new CommonArray.UpdateViews(allHotAppDataBens1.get(0).getAId(), allHotAppDataBens1.get(0).getPackageName(), mContext).execute();
                CommonArray.getApp(mContext, allHotAppDataBens1.get(0).getPackageName());
            }
        });
    }

    /**
     * Sizes and places views as whole-number percentages of the screen width saved in the
     * constructor, in one of five density bands. For width 1080 the close button is 86 by 86
     * (1080*8/100 = 86.4, truncated) at x 810, y 237; the button row is 756 wide at y 972; the
     * menu is 810 wide at y 410; and the globe is 270 square with a top margin of 86. A density
     * below 1.0 matches no band and keeps the sizes from the layout file.
     */
    private void SetLayouts() {
        double density = mContext.getResources().getDisplayMetrics().density;

        // From 3.0 up, padding is 15 instead of 10, and the yes and no images get a fixed width of
        // 25 percent with adjustViewBounds so their height follows the image ratio.
        if (density >= 4.0) {
            Log.e("D ", "xxxhdpi");
            RelativeLayout.LayoutParams relLayoutParams = new RelativeLayout.LayoutParams(width * 8 / 100, width * 8 / 100);
            cancel.setLayoutParams(relLayoutParams);
            cancel.setY(width * 22 / 100);
            cancel.setX(width * 75 / 100);
            cancel.setPadding(15, 15, 15, 15);
            // One params object is shared by imgNo and imgYes. Each params class used in this
            // method matches the parent type of the view it is set on in fifth_design_dialog.
            FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(width * 25 / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
            params1.gravity = Gravity.CENTER;
            imgNo.setLayoutParams(params1);
            imgYes.setLayoutParams(params1);
            imgNo.setAdjustViewBounds(true);
            imgYes.setAdjustViewBounds(true);
            RelativeLayout.LayoutParams RLparams1 = new RelativeLayout.LayoutParams(width * 70 / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
            RLparams1.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LL_Buttons.setLayoutParams(RLparams1);
            LL_Buttons.setY(width * 90 / 100);
            RelativeLayout.LayoutParams RLparams4 = new RelativeLayout.LayoutParams(width * 75 / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
            RLparams4.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LL_Menu.setLayoutParams(RLparams4);
            LL_Menu.setY(width * 38 / 100);


            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width * 25 / 100, width * 25 / 100);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            layoutParams.topMargin = width * 8 / 100;
            imgEarth.setLayoutParams(layoutParams);
        } else if (density >= 3.0 && density < 4.0) {
            Log.e("D ", "xxhdpi");
            RelativeLayout.LayoutParams relLayoutParams = new RelativeLayout.LayoutParams(width * 8 / 100, width * 8 / 100);
            cancel.setLayoutParams(relLayoutParams);
            cancel.setY(width * 22 / 100);
            cancel.setX(width * 75 / 100);
            cancel.setPadding(15, 15, 15, 15);
            FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(width * 25 / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
            params1.gravity = Gravity.CENTER;
            imgNo.setLayoutParams(params1);
            imgYes.setLayoutParams(params1);
            imgNo.setAdjustViewBounds(true);
            imgYes.setAdjustViewBounds(true);
            RelativeLayout.LayoutParams RLparams1 = new RelativeLayout.LayoutParams(width * 70 / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
            RLparams1.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LL_Buttons.setLayoutParams(RLparams1);
            LL_Buttons.setY(width * 90 / 100);
            RelativeLayout.LayoutParams RLparams4 = new RelativeLayout.LayoutParams(width * 75 / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
            RLparams4.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LL_Menu.setLayoutParams(RLparams4);
            LL_Menu.setY(width * 38 / 100);


            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width * 25 / 100, width * 25 / 100);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            layoutParams.topMargin = width * 8 / 100;
            imgEarth.setLayoutParams(layoutParams);


        } else if (density >= 2.0) {
            Log.e("D ", "xhdpi");
            RelativeLayout.LayoutParams relLayoutParams = new RelativeLayout.LayoutParams(width * 8 / 100, width * 8 / 100);
            cancel.setLayoutParams(relLayoutParams);
            cancel.setY(width * 22 / 100);
            cancel.setX(width * 75 / 100);
            cancel.setPadding(10, 10, 10, 10);
            RelativeLayout.LayoutParams RLparams1 = new RelativeLayout.LayoutParams(width * 70 / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
            RLparams1.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LL_Buttons.setLayoutParams(RLparams1);
            LL_Buttons.setY(width * 90 / 100);
            RelativeLayout.LayoutParams RLparams4 = new RelativeLayout.LayoutParams(width * 75 / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
            RLparams4.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LL_Menu.setLayoutParams(RLparams4);
            LL_Menu.setY(width * 38 / 100);


            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width * 25 / 100, width * 25 / 100);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            layoutParams.topMargin = width * 8 / 100;
            imgEarth.setLayoutParams(layoutParams);
        } else if (density >= 1.5 && density < 2.0) {
            Log.e("D ", "hdpi");
            RelativeLayout.LayoutParams relLayoutParams = new RelativeLayout.LayoutParams(width * 8 / 100, width * 8 / 100);
            cancel.setLayoutParams(relLayoutParams);
            cancel.setY(width * 22 / 100);
            cancel.setX(width * 75 / 100);
            cancel.setPadding(10, 10, 10, 10);
            RelativeLayout.LayoutParams RLparams1 = new RelativeLayout.LayoutParams(width * 70 / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
            RLparams1.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LL_Buttons.setLayoutParams(RLparams1);
            LL_Buttons.setY(width * 90 / 100);
            RelativeLayout.LayoutParams RLparams4 = new RelativeLayout.LayoutParams(width * 75 / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
            RLparams4.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LL_Menu.setLayoutParams(RLparams4);
            LL_Menu.setY(width * 38 / 100);


            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width * 25 / 100, width * 25 / 100);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            layoutParams.topMargin = width * 8 / 100;
            imgEarth.setLayoutParams(layoutParams);
        } else if (density >= 1.0 && density < 1.5) {
            Log.e("D ", "mdpi");
            RelativeLayout.LayoutParams relLayoutParams = new RelativeLayout.LayoutParams(width * 8 / 100, width * 8 / 100);
            cancel.setLayoutParams(relLayoutParams);
            cancel.setY(width * 22 / 100);
            cancel.setX(width * 75 / 100);
            cancel.setPadding(10, 10, 10, 10);
            RelativeLayout.LayoutParams RLparams1 = new RelativeLayout.LayoutParams(width * 70 / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
            RLparams1.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LL_Buttons.setLayoutParams(RLparams1);
            LL_Buttons.setY(width * 90 / 100);
            // Unlike the other bands, the menu is 70 percent wide here, and only this band resizes
            // the install image, to 40 percent of the width.
            RelativeLayout.LayoutParams RLparams4 = new RelativeLayout.LayoutParams(width * 70 / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
            RLparams4.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LL_Menu.setLayoutParams(RLparams4);
            LL_Menu.setY(width * 38 / 100);


            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width * 25 / 100, width * 25 / 100);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            layoutParams.topMargin = width * 8 / 100;
            imgEarth.setLayoutParams(layoutParams);

            LinearLayout.LayoutParams paramLayout = new LinearLayout.LayoutParams(width * 40 / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
            paramLayout.gravity = Gravity.CENTER;
            imgInstall.setLayoutParams(paramLayout);
            imgInstall.setAdjustViewBounds(true);
        }
    }

    /**
     * Sets the window to 99 percent of the screen width, truncated to an int; 1080 gives 1069.
     */
    private void resizeDialog() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = (int) (LibDisplayUtil.getScreenSize(getContext()).x * 0.99);
        getWindow().setAttributes(lp);
    }

    /**
     * Hides the shared RL_Dialog view of FifthDesignActivity first; any exception there is printed
     * and the dismissal still goes on.
     */
    @Override
    public void dismiss() {
        try {
            FifthDesignActivity.RL_Dialog.setVisibility(View.GONE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        dismissWithAnimation(mIsShowAnim);
    }

    /**
     * Runs in onStart, so the flag and the entry animation must be set before show() to have
     * effect.
     */
    private void startWithAnimation(boolean mIsShowAnim) {
        if (mIsShowAnim) {
            mDialogView.startAnimation(mAnimIn);
        }
    }

    /**
     * With animation the window stays open here; the exit animation's listener closes it after the
     * animation ends.
     */
    private void dismissWithAnimation(boolean isAnim) {
        if (isAnim) {
            mDialogView.startAnimation(mAnimOut);
        } else {
            super.dismiss();
        }
    }

    /**
     * Returns this so calls can be chained on the new dialog.
     */
    public FifthDesignDialog setAnimationEnable(boolean enable) {
        mIsShowAnim = enable;

        return this;
    }

    @Override
    protected void onStart() {
        super.onStart();
        startWithAnimation(mIsShowAnim);
    }

    /**
     * Without this listener an animated dismiss would play the exit animation and never close the
     * window. setAnimationListener replaces any earlier listener, so calling this again registers
     * only one.
     */
    private void initAnimListener() {
        mAnimOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Posting defers the close until after the animation callback has returned,
                // instead of tearing the window down inside it.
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
     * Calls Dialog.dismiss directly. Calling dismiss() from the Runnable would run the override
     * again, hide RL_Dialog and restart the exit animation in a loop.
     */
    private void callDismiss() {
        super.dismiss();
    }

    public FifthDesignDialog setAnimationIn(AnimationSet mAnimIn) {
        this.mAnimIn = mAnimIn;

        return this;
    }

    /**
     * Re-registers the closing listener on the new set, since a replacement AnimationSet has none.
     */
    public FifthDesignDialog setAnimationOut(AnimationSet mAnimOut) {
        this.mAnimOut = mAnimOut;
        initAnimListener();
        return this;
    }

    /**
     * Each click only forwards the dialog to its listener and does nothing when no listener is
     * set; the dialog stays open unless the listener dismisses it.
     */
    private void initListener() {
        imgYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnPositiveListener != null) {
                    mOnPositiveListener.onClick(FifthDesignDialog.this);
                }
            }
        });
        imgNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnNegativeListener != null) {
                    mOnNegativeListener.onClick(FifthDesignDialog.this);
                }
            }
        });
        initAnimListener();
    }


    /**
     * Forwards l to setPositiveListener(OnPositiveListener).
     */
    public FifthDesignDialog setPositiveListener(CharSequence text, final OnPositiveListener l) {
        return setPositiveListener(l);
    }

    /**
     * Resolves textId through getString, which throws Resources.NotFoundException for an unknown
     * id, then forwards.
     */
    public FifthDesignDialog setPositiveListener(int textId, final OnPositiveListener l) {
        return setPositiveListener(getContext().getString(textId), l);
    }

    public FifthDesignDialog setPositiveListener(final OnPositiveListener l) {
        this.mOnPositiveListener = l;

        return this;
    }

    /**
     * Forwards l to setNegativeListener(OnNegativeListener).
     */
    public FifthDesignDialog setNegativeListener(CharSequence text, final OnNegativeListener l) {
        return setNegativeListener(l);
    }

    /**
     * Same resolution as the positive variant: an unknown id throws before the listener is stored.
     */
    public FifthDesignDialog setNegativeListener(int textId, final OnNegativeListener l) {
        return setNegativeListener(getContext().getString(textId), l);
    }

    public FifthDesignDialog setNegativeListener(final OnNegativeListener l) {
        this.mOnNegativeListener = l;

        return this;
    }

    /**
     * Receives the dialog so the handler can dismiss it or read its state.
     */
    public interface OnPositiveListener {
        public void onClick(FifthDesignDialog dialog);
    }

    /**
     * Called from the no button with the dialog, as with the positive listener.
     */
    public interface OnNegativeListener {
        public void onClick(FifthDesignDialog dialog);
    }
}
