/*
 * An exit dialog that shows three randomly chosen promoted apps above yes, no and close image
 * buttons, and places them using fractions of the screen width. The constructor picks the app
 * list, shuffles it, reads the display size and loads the default animations. onCreate then
 * inflates the layout, fills the app names, wires the ad clicks, loads the asset images and
 * positions the views. Every dismissal goes through dismiss(), which can play an out-animation
 * whose listener closes the dialog once it ends. Yes and no taps are only forwarded to listeners
 * registered through the chainable setters.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_1;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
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

public class FirstDesignDialog extends Dialog {
    ImageView cancel;
    ImageView imgAd1;
    ImageView imgAd2;
    ImageView imgAd3;
    ImageView imgDBack;
    ImageView imgNo;
    ImageView imgYes;
    LinearLayout LL_Menu, LL_Buttons, LL_AD1, LL_AD2, LL_AD3;
    /**
     * Defaults to false, so dismiss() closes at once and onStart plays nothing until
     * setAnimationEnable(true) is called before the dialog is shown.
     */
    private boolean mIsShowAnim;
    /**
     * Assigned in initView, so the in and out animations have a view to run on only after
     * onCreate.
     */
    private View mDialogView;
    private OnPositiveListener mOnPositiveListener;
    private OnNegativeListener mOnNegativeListener;
    private AnimationSet mAnimIn;
    private AnimationSet mAnimOut;
    public Context mContext;
    OurAppDatabaseAdapter databaseAdapter;
    /**
     * Shuffled working list; entries 0, 1 and 2 feed the three ad slots, their names and their
     * click handlers.
     */
    ArrayList<AllHotAppDataBens> allHotAppDataBens;
    TextView txtADAppName1, txtADAppName2, txtADAppName3;
    Display display;
    int width, height;

    public interface OnPositiveListener {
        void onClick(FirstDesignDialog dialog);
    }

    public interface OnNegativeListener {
        void onClick(FirstDesignDialog dialog);
    }

    public FirstDesignDialog(Context context) {
        this(context, 0);
    }

    /**
     * The context is cast to Activity below, so passing any other Context throws
     * ClassCastException here.
     */
    public FirstDesignDialog(Context context, int themeResId) {
        super(context, R.style.exit_dialog_theme);
        mContext = context;
        databaseAdapter = new OurAppDatabaseAdapter(mContext);
        allHotAppDataBens = new ArrayList<>();

        // When the shared list holds fewer than three apps, the database's hot apps are used
        // instead of it, not merged with it; for example, a shared list of 2 is ignored entirely.
        if (CommonArray.allHotAppDataBens.size() < 3) {
            allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotApps());
        } else {
            // A copy of the shared list, so the shuffle below leaves the order of
            // CommonArray.allHotAppDataBens for every other reader.
            allHotAppDataBens.addAll(CommonArray.allHotAppDataBens);
        }
        // Shuffling means each showing of the dialog can put different apps in the three slots.
        Collections.shuffle(allHotAppDataBens);

        Activity activity = (Activity) mContext;
        display = activity.getWindowManager()
                .getDefaultDisplay();
        // width drives every position in SetLayouts().
        width = display.getWidth();
        height = display.getHeight();
        init();
    }

    /**
     * Loads the default animation sets; setAnimationIn and setAnimationOut can replace them
     * afterwards.
     */
    private void init() {
        mAnimIn = LibAnimationLoader.getInAnimation(getContext());
        mAnimOut = LibAnimationLoader.getOutAnimation(getContext());
    }

    /**
     * initView must run first, because initListener attaches listeners to imgYes and imgNo, which
     * initView looks up.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();
        initListener();
    }

    private void initView() {

        View view = View.inflate(getContext(), R.layout.first_design_dialog, null);
        setContentView(view);
        // Runs after setContentView so that the window attributes it changes belong to the window
        // that now holds the layout.
        resizeDialog();
        initAnimListener();
        mDialogView = getWindow().getDecorView()
                .findViewById(android.R.id.content);

        imgDBack = (ImageView) view.findViewById(R.id.imgDBack);
        cancel = (ImageView) view.findViewById(R.id.cancel);
        imgYes = (ImageView) view.findViewById(R.id.imgYes);
        imgNo = (ImageView) view.findViewById(R.id.imgNo);

        LL_Buttons = (LinearLayout) view.findViewById(R.id.LL_Buttons);
        LL_AD1 = (LinearLayout) view.findViewById(R.id.LL_AD1);
        LL_AD2 = (LinearLayout) view.findViewById(R.id.LL_AD2);
        LL_AD3 = (LinearLayout) view.findViewById(R.id.LL_AD3);

        txtADAppName1 = (TextView) view.findViewById(R.id.txtADAppName1);
        txtADAppName2 = (TextView) view.findViewById(R.id.txtADAppName2);
        txtADAppName3 = (TextView) view.findViewById(R.id.txtADAppName3);

        try {
            // If the constructor still yielded fewer than three apps, the list from
            // getAssestImageArray replaces the field, and the click handlers read that
            // replacement. If fewer than three remain, get() throws, the catch swallows it, and
            // the remaining name views keep their layout text.
            if (allHotAppDataBens.size() < 3) {
                allHotAppDataBens = CommonArray.getAssestImageArray(3, allHotAppDataBens);
            }
            txtADAppName1.setText(allHotAppDataBens.get(0).getAppName());
            txtADAppName2.setText(allHotAppDataBens.get(1).getAppName());
            txtADAppName3.setText(allHotAppDataBens.get(2).getAppName());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // This try only covers attaching the listeners. Exceptions thrown later inside onClick,
        // such as an index past the list end, are not caught here.
        try {

            // Each ad click reads the app's locally stored view count, stores count+1 as a string
            // (4 becomes "5"), starts the UpdateViews task with the app's id and package, and then
            // calls CommonArray.getApp for that package.
            LL_AD1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int view = databaseAdapter.getView(allHotAppDataBens.get(0).getAId());
                    databaseAdapter.updateViewStatus(allHotAppDataBens.get(0).getAId(), ""
                            + (view + 1));

                    CommonArray.UpdateViews updateViews = new CommonArray.UpdateViews(allHotAppDataBens.get(0).getAId(), allHotAppDataBens.get(0).getPackageName(), mContext);
                    updateViews.execute();

                    CommonArray.getApp(mContext, allHotAppDataBens.get(0).getPackageName());

                }
            });
            // Same sequence as the first slot, for list entry 1.
            LL_AD2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int view = databaseAdapter.getView(allHotAppDataBens.get(1).getAId());
                    databaseAdapter.updateViewStatus(allHotAppDataBens.get(1).getAId(), ""
                            + (view + 1));

                    CommonArray.UpdateViews updateViews = new CommonArray.UpdateViews(allHotAppDataBens.get(1).getAId(), allHotAppDataBens.get(1).getPackageName(), mContext);
                    updateViews.execute();

                    CommonArray.getApp(mContext, allHotAppDataBens.get(1).getPackageName());

                }
            });

            // Same sequence as the first slot, for list entry 2.
            LL_AD3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int view = databaseAdapter.getView(allHotAppDataBens.get(2).getAId());
                    databaseAdapter.updateViewStatus(allHotAppDataBens.get(2).getAId(), ""
                            + (view + 1));

                    CommonArray.UpdateViews updateViews = new CommonArray.UpdateViews(allHotAppDataBens.get(2).getAId(), allHotAppDataBens.get(2).getPackageName(), mContext);
                    updateViews.execute();

                    CommonArray.getApp(mContext, allHotAppDataBens.get(2).getPackageName());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        imgAd1 = (ImageView) view.findViewById(R.id.imgAd1);
        imgAd2 = (ImageView) view.findViewById(R.id.imgAd2);
        imgAd3 = (ImageView) view.findViewById(R.id.imgAd3);
        LL_Menu = (LinearLayout) view.findViewById(R.id.LL_Menu);

        // The images are loaded from asset paths under d1/; the yes and no buttons use the same
        // file.
        imgDBack.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d1/31.webp"));
        SetLayouts();

        imgNo.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d1/36.webp"));
        imgYes.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d1/36.webp"));
        cancel.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d1/37.webp"));

        imgAd1.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d1/34.webp"));
        imgAd2.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d1/33.webp"));
        imgAd3.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d1/32.webp"));

        // This calls the overridden dismiss(), so closing through the cancel icon also plays the
        // out-animation when it is enabled.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

    }

    /**
     * Picks a branch by display density. Sizes and offsets are then integer fractions of the
     * screen width in pixels, so the layout scales with width rather than with dp. For width 1080,
     * the cancel icon is 140x140 (1080*13/100 truncated) at x 864, y 237, and the menu is 918 wide
     * at y 777.
     */
    private void SetLayouts() {

        float d = mContext.getResources().getDisplayMetrics().density;

        // The d >= 4 branch and the 3 <= d < 4 branch set the same values. The button row is
        // wrap-content at y width*115/100 (1242 for 1080). Yes and no get height width*20/100
        // (216), and adjustViewBounds lets their width follow the image's aspect ratio.
        if (d >= 4.0) {//xxxhdpi
            Log.e("D ", "xxxhdpi");

            RelativeLayout.LayoutParams cbp = new RelativeLayout.LayoutParams(width * 13 / 100, width * 13 / 100);
            cancel.setLayoutParams(cbp);
            cancel.setY(width * 22 / 100);
            cancel.setX(width * 80 / 100);

            RelativeLayout.LayoutParams bp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            bp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LL_Buttons.setLayoutParams(bp);
            LL_Buttons.setY(width * 115 / 100);

            FrameLayout.LayoutParams yesLP = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width * 20 / 100);

            imgYes.setLayoutParams(yesLP);
            imgYes.setAdjustViewBounds(true);

            FrameLayout.LayoutParams noLP = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width * 20 / 100);

            imgNo.setLayoutParams(noLP);
            imgNo.setAdjustViewBounds(true);

            RelativeLayout.LayoutParams bplayoutParams = new RelativeLayout.LayoutParams(width * 85 / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
            bplayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LL_Menu.setLayoutParams(bplayoutParams);
            LL_Menu.setY(width * 72 / 100);

        } else if (d >= 3.0 && d < 4.0) {//xxhdpi
            Log.e("D ", "xxhdpi");

            RelativeLayout.LayoutParams cbp = new RelativeLayout.LayoutParams(width * 13 / 100, width * 13 / 100);
            cancel.setLayoutParams(cbp);
            cancel.setY(width * 22 / 100);
            cancel.setX(width * 80 / 100);

            RelativeLayout.LayoutParams bp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            bp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LL_Buttons.setLayoutParams(bp);
            LL_Buttons.setY(width * 115 / 100);

            FrameLayout.LayoutParams yesLP = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width * 20 / 100);

            imgYes.setLayoutParams(yesLP);
            imgYes.setAdjustViewBounds(true);

            FrameLayout.LayoutParams noLP = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width * 20 / 100);

            imgNo.setLayoutParams(noLP);
            imgNo.setAdjustViewBounds(true);

            RelativeLayout.LayoutParams bplayoutParams = new RelativeLayout.LayoutParams(width * 85 / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
            bplayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LL_Menu.setLayoutParams(bplayoutParams);
            LL_Menu.setY(width * 72 / 100);

        } else if (d >= 2.0) {//xhdpi
            Log.e("D ", "xhdpi");

            RelativeLayout.LayoutParams cbp = new RelativeLayout.LayoutParams(width * 13 / 100, width * 13 / 100);
            cancel.setLayoutParams(cbp);
            cancel.setY(width * 22 / 100);
            cancel.setX(width * 80 / 100);

            RelativeLayout.LayoutParams bp = new RelativeLayout.LayoutParams(width * 80 / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
            bp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LL_Buttons.setLayoutParams(bp);
            LL_Buttons.setY(width * 114 / 100);

            RelativeLayout.LayoutParams bplayoutParams = new RelativeLayout.LayoutParams(width * 85 / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
            bplayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LL_Menu.setLayoutParams(bplayoutParams);
            LL_Menu.setY(width * 72 / 100);

        } else if (d >= 1.5 && d < 2.0) {//hdpi
            Log.e("D ", "hdpi");

            RelativeLayout.LayoutParams cbp = new RelativeLayout.LayoutParams(width * 13 / 100, width * 13 / 100);
            cancel.setLayoutParams(cbp);
            cancel.setY(width * 22 / 100);
            cancel.setX(width * 80 / 100);

            RelativeLayout.LayoutParams bp = new RelativeLayout.LayoutParams(width * 80 / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
            bp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LL_Buttons.setLayoutParams(bp);
            LL_Buttons.setY(width * 114 / 100);

            RelativeLayout.LayoutParams bplayoutParams = new RelativeLayout.LayoutParams(width * 85 / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
            bplayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LL_Menu.setLayoutParams(bplayoutParams);
            LL_Menu.setY(width * 72 / 100);

        } else if (d >= 1.0 && d < 1.5) {//mdpi
            Log.e("D ", "mdpi");

            RelativeLayout.LayoutParams cbp = new RelativeLayout.LayoutParams(width * 13 / 100, width * 13 / 100);
            cancel.setLayoutParams(cbp);
            cancel.setY(width * 22 / 100);
            cancel.setX(width * 80 / 100);

            RelativeLayout.LayoutParams bp = new RelativeLayout.LayoutParams(width * 80 / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
            bp.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LL_Buttons.setLayoutParams(bp);
            LL_Buttons.setY(width * 114 / 100);

            RelativeLayout.LayoutParams bplayoutParams = new RelativeLayout.LayoutParams(width * 85 / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
            bplayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LL_Menu.setLayoutParams(bplayoutParams);
            LL_Menu.setY(width * 72 / 100);

        }
    }

    /**
     * Sets the window width to 99% of the screen width reported by LibDisplayUtil, truncated to
     * int; for example, 1080 gives 1069. Height is left as the window already had it.
     */
    private void resizeDialog() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = (int) (LibDisplayUtil.getScreenSize(getContext()).x * 0.99);
        getWindow().setAttributes(params);
    }

    /**
     * Overridden so that the cancel icon and outside callers both take the animated path when
     * animation is enabled.
     */
    public void dismiss() {
        dismissWithAnimation(mIsShowAnim);
    }

    private void startWithAnimation(boolean isShowAnim) {
        if (isShowAnim) {
            mDialogView.startAnimation(mAnimIn);
        }
    }

    /**
     * With animation enabled, the dialog stays open here; the out-animation listener set in
     * initAnimListener closes it when the animation ends.
     */
    private void dismissWithAnimation(boolean isShowAnim) {
        if (isShowAnim) {
            mDialogView.startAnimation(mAnimOut);
        } else {
            super.dismiss();
        }
    }

    public FirstDesignDialog setAnimationEnable(boolean enable) {
        mIsShowAnim = enable;
        return this;
    }

    /**
     * Runs on each start, so every show replays the in-animation when it is enabled.
     */
    protected void onStart() {
        super.onStart();
        startWithAnimation(mIsShowAnim);
    }

    /**
     * The listener attaches to whatever set mAnimOut holds at call time, which is why
     * setAnimationOut calls this again for a new set. The post defers the close until after the
     * animation callback returns.
     */
    private void initAnimListener() {
        mAnimOut.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                mDialogView.post(new Runnable() {
                    public void run() {
                        callDismiss();
                    }
                });
            }

            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Calls Dialog.dismiss directly, bypassing the override; calling dismiss() here would start
     * the out-animation again and never close.
     */
    private void callDismiss() {
        super.dismiss();
    }

    public FirstDesignDialog setAnimationIn(AnimationSet animIn) {
        mAnimIn = animIn;
        return this;
    }

    public FirstDesignDialog setAnimationOut(AnimationSet animOut) {
        mAnimOut = animOut;
        initAnimListener();
        return this;
    }

    /**
     * The yes and no taps only forward to the listeners; the dialog does not close itself, so a
     * listener must call dismiss() if the dialog should close.
     */
    private void initListener() {
        imgYes.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (mOnPositiveListener != null) {
                    mOnPositiveListener.onClick(FirstDesignDialog.this);
                }
            }
        });
        imgNo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (mOnNegativeListener != null) {
                    mOnNegativeListener.onClick(FirstDesignDialog.this);
                }
            }
        });
        initAnimListener();
    }

    public FirstDesignDialog setPositiveListener(CharSequence dbtn, OnPositiveListener listener) {
        return setPositiveListener(listener);
    }

    /**
     * Resolves the string resource and delegates to the CharSequence overload, which ends at the
     * listener-only setter.
     */
    public FirstDesignDialog setPositiveListener(int text, OnPositiveListener listener) {
        return setPositiveListener(getContext()
                .getString(text), listener);
    }

    /**
     * Returns this for chaining. A null listener makes yes taps do nothing, because of the null
     * check in initListener.
     */
    public FirstDesignDialog setPositiveListener(OnPositiveListener listener) {
        mOnPositiveListener = listener;
        return this;
    }

    public FirstDesignDialog setNegativeListener(CharSequence dbtn, OnNegativeListener listener) {
        return setNegativeListener(listener);
    }

    public FirstDesignDialog setNegativeListener(int text, OnNegativeListener listener) {
        return setNegativeListener(getContext()
                .getString(text), listener);
    }

    /**
     * Returns this for chaining. A null listener makes no taps do nothing, because of the null
     * check in initListener.
     */
    public FirstDesignDialog setNegativeListener(OnNegativeListener listener) {
        mOnNegativeListener = listener;
        return this;
    }
}
