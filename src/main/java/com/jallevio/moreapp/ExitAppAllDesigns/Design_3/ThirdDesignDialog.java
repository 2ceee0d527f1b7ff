/*
 * Shows an exit dialog that fills three app tiles from the hot-app table, sizes its views as
 * fractions of the screen width, and passes yes and no clicks to listeners set by the caller. The
 * constructor loads the list, the screen width and the default in and out animations. onCreate
 * then inflates the layout, sizes and fills the views and wires the clicks, so the view fields
 * exist only once the dialog is first shown. onStart plays the in animation when enabled. dismiss
 * hides ThirdDesignActivity.RL_Dialog, then either closes at once or plays the out animation,
 * whose listener finishes the close.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_3;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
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

import com.jallevio.moreapp.Beans.AllHotAppDataBens;
import com.jallevio.moreapp.Dialog.LibAnimationLoader;
import com.jallevio.moreapp.Dialog.LibDisplayUtil;
import com.jallevio.moreapp.R;
import com.jallevio.moreapp.adapter.OurAppDatabaseAdapter;
import com.jallevio.moreapp.utils.CommonArray;

import java.util.ArrayList;

/**
 * Exit dialog showing three app entries from the hot-app table plus yes and no buttons, with
 * optional in and out animations on its content view. Build it with an Activity context.
 */
public class ThirdDesignDialog extends Dialog {

    ImageView imgDBack;
    ImageView cancel;
    LinearLayout LL_Buttons;
    LinearLayout LL_Menu;
    FrameLayout FL_NO;
    FrameLayout FL_Yes;

    /**
     * Tile views for the three app entries: tile n shows entry n-1 of allHotAppDataBens and acts
     * on that entry's package when clicked.
     */
    LinearLayout LL_AD1;
    TextView txtADAppName1;
    ImageView imgAd1;
    LinearLayout LL_AD2;
    TextView txtADAppName2;
    ImageView imgAd2;
    LinearLayout LL_AD3;
    TextView txtADAppName3;
    ImageView imgAd3;

    /**
     * Cast to Activity in the constructor, so it must be an Activity.
     */
    public Context mContext;

    OurAppDatabaseAdapter databaseAdapter;
    /**
     * Copied from the database in the constructor; if it holds fewer than three entries, initView
     * replaces it with the list from CommonArray.getAssestImageArray, and the tiles then read
     * indices 0 to 2.
     */
    ArrayList<AllHotAppDataBens> allHotAppDataBens;

    Display display;
    /**
     * Screen width in pixels, read once at construction; every size and offset in SetLayouts is a
     * percentage of it.
     */
    int width;
    int height;

    /**
     * Loaded in init from LibAnimationLoader and replaceable through the setters; mAnimOut carries
     * the listener that performs the real dismiss.
     */
    private AnimationSet mAnimIn;
    private AnimationSet mAnimOut;
    /**
     * False unless setAnimationEnable(true) is called, so by default no animation plays and
     * dismiss closes at once.
     */
    private boolean mIsShowAnim;
    /**
     * The window's android.R.id.content view, set in initView; both animations run on it.
     */
    private View mDialogView;
    private OnPositiveListener mOnPositiveListener;
    private OnNegativeListener mOnNegativeListener;


    /**
     * Receives the dialog so the handler can close it; the yes button does not close the dialog on
     * its own.
     */
    public interface OnPositiveListener {
        void onClick(ThirdDesignDialog dialog);
    }

    /**
     * Receives the dialog so the handler can close it; the no button does not close the dialog on
     * its own.
     */
    public interface OnNegativeListener {

        void onClick(ThirdDesignDialog dialog);
    }

    /**
     * Chains to the two-argument constructor, which loads the app list and screen width.
     */
    public ThirdDesignDialog(Context context) {
        this(context, 0);
    }

    /**
     * The int argument is ignored and the theme is always exit_dialog_theme.
     */
    public ThirdDesignDialog(Context context, int i) {
        super(context, R.style.exit_dialog_theme);
        mContext = context;
        // The hot-app rows are read only here, so rows added to the table after construction do
        // not appear in this dialog.
        databaseAdapter = new OurAppDatabaseAdapter(mContext);
        allHotAppDataBens = new ArrayList<>();
        allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotApps());

        // The cast throws ClassCastException for a context that is not an Activity.
        Activity activity = (Activity) mContext;
        display = activity.getWindowManager().getDefaultDisplay();
        width = display.getWidth();
        height = display.getHeight();
        init();
    }

    /**
     * Runs in the constructor so the defaults already exist when setAnimationIn or setAnimationOut
     * is called on the new dialog; those setters then replace them.
     */
    private void init() {
        mAnimIn = LibAnimationLoader.getInAnimation(getContext());
        mAnimOut = LibAnimationLoader.getOutAnimation(getContext());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views must exist before initListener attaches the yes and no handlers.
        initView();
        initListener();
    }

    private void initView() {
        View inflate = View.inflate(getContext(), R.layout.third_design_dialog, null);
        // setContentView must come before resizeDialog and before the android.R.id.content lookup
        // below, which reads the window's now-built view tree.
        setContentView(inflate);
        resizeDialog();
        // Registering the listener before mDialogView is assigned is fine, because the listener
        // reads mDialogView only when the out animation ends.
        initAnimListener();

        mDialogView = getWindow().getDecorView().findViewById(android.R.id.content);

        imgDBack = (ImageView) inflate.findViewById(R.id.imgDBack);
        cancel = (ImageView) inflate.findViewById(R.id.cancel);
        LL_Buttons = (LinearLayout) inflate.findViewById(R.id.LL_Buttons);
        FL_NO = (FrameLayout) inflate.findViewById(R.id.FL_NO);
        FL_Yes = (FrameLayout) inflate.findViewById(R.id.FL_Yes);

        LL_AD1 = (LinearLayout) inflate.findViewById(R.id.LL_AD1);
        LL_AD2 = (LinearLayout) inflate.findViewById(R.id.LL_AD2);
        LL_AD3 = (LinearLayout) inflate.findViewById(R.id.LL_AD3);

        txtADAppName1 = (TextView) inflate.findViewById(R.id.txtADAppName1);
        txtADAppName2 = (TextView) inflate.findViewById(R.id.txtADAppName2);
        txtADAppName3 = (TextView) inflate.findViewById(R.id.txtADAppName3);

        // With fewer than three entries the list is replaced so the three get calls below can read
        // indices 0, 1 and 2; with more than three, only the first three are shown.
        if (allHotAppDataBens.size() < 3) {
            allHotAppDataBens = CommonArray.getAssestImageArray(3, allHotAppDataBens);
        }
        txtADAppName1.setText(allHotAppDataBens.get(0).getAppName());
        txtADAppName2.setText(allHotAppDataBens.get(1).getAppName());
        txtADAppName3.setText(allHotAppDataBens.get(2).getAppName());

        imgAd1 = (ImageView) inflate.findViewById(R.id.imgAd1);
        imgAd2 = (ImageView) inflate.findViewById(R.id.imgAd2);
        imgAd3 = (ImageView) inflate.findViewById(R.id.imgAd3);

        LL_Menu = (LinearLayout) inflate.findViewById(R.id.LL_Menu);

        // Runs after all the lookups because it sets layout params on imgDBack, cancel,
        // LL_Buttons, LL_Menu and the three icons.
        SetLayouts();

        imgDBack.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d3/dd3/2.webp"));
        cancel.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d3/dd3/1.webp"));
        imgAd1.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d3/dd3/3.webp"));
        imgAd2.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d3/dd3/4.webp"));
        imgAd3.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d3/dd3/5.webp"));

        // Goes through the overridden dismiss, so the cancel icon also hides RL_Dialog and plays
        // the out animation when that is enabled.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // Each tile first runs CommonArray.UpdateViews with the entry's id and package, then calls
        // CommonArray.getApp with the package; the dialog stays open.
        LL_AD1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CommonArray.UpdateViews(allHotAppDataBens.get(0).getAId(), allHotAppDataBens.get(0).getPackageName(), mContext).execute();
                CommonArray.getApp(mContext, allHotAppDataBens.get(0).getPackageName());
            }
        });

        LL_AD2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CommonArray.UpdateViews(allHotAppDataBens.get(1).getAId(), allHotAppDataBens.get(1).getPackageName(), mContext).execute();
                CommonArray.getApp(mContext, allHotAppDataBens.get(1).getPackageName());
            }
        });
        LL_AD3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CommonArray.UpdateViews(allHotAppDataBens.get(2).getAId(), allHotAppDataBens.get(2).getPackageName(), mContext).execute();
                CommonArray.getApp(mContext, allHotAppDataBens.get(2).getPackageName());
            }
        });
    }

    /**
     * Chooses a branch by display density, and each branch applies the same fractions of width,
     * truncated by integer division. For width 1080 that gives a background top margin of 194, a
     * 216 by 216 cancel icon, the buttons row at y 1188, a 1026-wide menu at y 572 and 324 by 324
     * app icons. A density below 1.0 matches no branch, so the inflated sizes stay.
     */
    private void SetLayouts() {

        double level = mContext.getResources().getDisplayMetrics().density;
        if (level >= 4.0) {
            Log.e("D ", "xxxhdpi");
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            layoutParams.topMargin = width * 18 / 100;
            imgDBack.setLayoutParams(layoutParams);
            imgDBack.setAdjustViewBounds(true);

            RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(width * 20 / 100, width * 20 / 100);
            layoutParams1.addRule(RelativeLayout.CENTER_HORIZONTAL);
            cancel.setLayoutParams(layoutParams1);
            // setY sets the position relative to the parent's top edge after layout, so this
            // offset is applied on top of any layout rules.
            LL_Buttons.setY(width * 110 / 100);

            RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(width * 95 / 100, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams3.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LL_Menu.setLayoutParams(layoutParams3);

            // One params object is set on all three icons, so each icon is square at 30 percent of
            // width.
            LinearLayout.LayoutParams linlayoutParams = new LinearLayout.LayoutParams(width * 30 / 100, width * 30 / 100);
            imgAd1.setLayoutParams(linlayoutParams);
            imgAd2.setLayoutParams(linlayoutParams);
            imgAd3.setLayoutParams(linlayoutParams);
            LL_Menu.setY(width * 53 / 100);

        } else if (level >= 3.0 && level < 4.0) {

            Log.e("D ", "xxhdpi");
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            layoutParams.topMargin = width * 18 / 100;
            imgDBack.setLayoutParams(layoutParams);
            imgDBack.setAdjustViewBounds(true);

            RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(width * 20 / 100, width * 20 / 100);
            layoutParams1.addRule(RelativeLayout.CENTER_HORIZONTAL);
            cancel.setLayoutParams(layoutParams1);
            LL_Buttons.setY(width * 110 / 100);

            RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(width * 95 / 100, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams3.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LL_Menu.setLayoutParams(layoutParams3);

            LinearLayout.LayoutParams linlayoutParams = new LinearLayout.LayoutParams(width * 30 / 100, width * 30 / 100);
            imgAd1.setLayoutParams(linlayoutParams);
            imgAd2.setLayoutParams(linlayoutParams);
            imgAd3.setLayoutParams(linlayoutParams);
            LL_Menu.setY(width * 53 / 100);

        } else if (level >= 2.0) {

            Log.e("D ", "xhdpi");

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            layoutParams.topMargin = width * 18 / 100;
            imgDBack.setLayoutParams(layoutParams);
            imgDBack.setAdjustViewBounds(true);

            RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(width * 20 / 100, width * 20 / 100);
            layoutParams1.addRule(RelativeLayout.CENTER_HORIZONTAL);
            cancel.setLayoutParams(layoutParams1);
            LL_Buttons.setY(width * 110 / 100);

            RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(width * 95 / 100, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams3.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LL_Menu.setLayoutParams(layoutParams3);

            LinearLayout.LayoutParams linlayoutParams = new LinearLayout.LayoutParams(width * 30 / 100, width * 30 / 100);
            imgAd1.setLayoutParams(linlayoutParams);
            imgAd2.setLayoutParams(linlayoutParams);
            imgAd3.setLayoutParams(linlayoutParams);
            LL_Menu.setY(width * 53 / 100);

        } else if (level >= 1.5 && level < 2.0) {

            Log.e("D ", "hdpi");
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            layoutParams.topMargin = width * 18 / 100;
            imgDBack.setLayoutParams(layoutParams);
            imgDBack.setAdjustViewBounds(true);

            RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(width * 20 / 100, width * 20 / 100);
            layoutParams1.addRule(RelativeLayout.CENTER_HORIZONTAL);
            cancel.setLayoutParams(layoutParams1);
            LL_Buttons.setY(width * 110 / 100);

            RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(width * 95 / 100, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams3.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LL_Menu.setLayoutParams(layoutParams3);

            LinearLayout.LayoutParams linlayoutParams = new LinearLayout.LayoutParams(width * 30 / 100, width * 30 / 100);
            imgAd1.setLayoutParams(linlayoutParams);
            imgAd2.setLayoutParams(linlayoutParams);
            imgAd3.setLayoutParams(linlayoutParams);
            LL_Menu.setY(width * 53 / 100);

        } else if (level >= 1.0 && level < 1.5) {

            Log.e("D ", "mdpi");
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            layoutParams.topMargin = width * 18 / 100;
            imgDBack.setLayoutParams(layoutParams);
            imgDBack.setAdjustViewBounds(true);

            RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(width * 20 / 100, width * 20 / 100);
            layoutParams1.addRule(RelativeLayout.CENTER_HORIZONTAL);
            cancel.setLayoutParams(layoutParams1);
            LL_Buttons.setY(width * 110 / 100);

            RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(width * 95 / 100, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams3.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LL_Menu.setLayoutParams(layoutParams3);

            LinearLayout.LayoutParams linlayoutParams = new LinearLayout.LayoutParams(width * 30 / 100, width * 30 / 100);
            imgAd1.setLayoutParams(linlayoutParams);
            imgAd2.setLayoutParams(linlayoutParams);
            imgAd3.setLayoutParams(linlayoutParams);
            LL_Menu.setY(width * 53 / 100);

        }
    }

    /**
     * Sets the window to 99 percent of the screen width given by LibDisplayUtil, truncated to an
     * int; for example, 1080 gives 1069.
     */
    private void resizeDialog() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = (int) (LibDisplayUtil.getScreenSize(getContext()).x * 0.99);
        getWindow().setAttributes(params);
    }

    @Override
    public void dismiss() {
        // Any exception from hiding RL_Dialog is printed and ignored, so the dialog still closes.
        try {
            ThirdDesignActivity.RL_Dialog.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        dismissWithAnimation(mIsShowAnim);

    }


    /**
     * Called from onStart on every show; when animation is disabled, nothing starts.
     */
    private void startWithAnimation(boolean isThumbExit) {
        if (isThumbExit) {
            mDialogView.startAnimation(mAnimIn);
        }
    }

    /**
     * With animation on, this only starts the out animation, and the window stays open until the
     * listener from initAnimListener closes it; otherwise Dialog.dismiss runs now.
     */
    private void dismissWithAnimation(boolean isThumbExit) {
        if (isThumbExit) {
            mDialogView.startAnimation(mAnimOut);
        } else {
            super.dismiss();
        }
    }

    /**
     * Must be set before show for the in animation to play, because onStart reads it; every
     * dismiss reads it again.
     */
    public ThirdDesignDialog setAnimationEnable(boolean enable) {
        mIsShowAnim = enable;
        return this;
    }

    @Override
    protected void onStart() {
        super.onStart();
        startWithAnimation(mIsShowAnim);
    }

    /**
     * The end callback posts callDismiss to the content view's queue, so the close runs after the
     * animation callback has returned. Each call replaces the previous listener on the current
     * mAnimOut.
     */
    private void initAnimListener() {
        mAnimOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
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
     * Calls Dialog.dismiss directly and skips this class's override, so the end of the animation
     * does not hide RL_Dialog again or restart the out animation.
     */
    private void callDismiss() {
        super.dismiss();
    }

    /**
     * Replaces the in animation; the change takes effect at the next onStart.
     */
    public ThirdDesignDialog setAnimationIn(AnimationSet animationIn) {
        mAnimIn = animationIn;
        return this;
    }

    /**
     * A new out animation has no end listener, so initAnimListener runs again; without it an
     * animated dismiss would never close the window.
     */
    public ThirdDesignDialog setAnimationOut(AnimationSet animationOut) {
        mAnimOut = animationOut;
        initAnimListener();
        return this;
    }

    /**
     * The handlers read the listener fields at click time, so setters called after show still take
     * effect; a null listener makes the button do nothing.
     */
    private void initListener() {
        FL_Yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnPositiveListener != null) {
                    mOnPositiveListener.onClick(ThirdDesignDialog.this);
                }
            }
        });
        FL_NO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnNegativeListener != null) {
                    mOnNegativeListener.onClick(ThirdDesignDialog.this);
                }
            }
        });

        initAnimListener();
    }

    /**
     * The button text is ignored; only the listener is stored.
     */
    public ThirdDesignDialog setPositiveListener(CharSequence btnText, OnPositiveListener onPositiveListener) {
        return setPositiveListener(onPositiveListener);
    }

    /**
     * The string resource is looked up, and an unknown id throws Resources.NotFoundException, but
     * the text is then ignored, as in the CharSequence overload.
     */
    public ThirdDesignDialog setPositiveListener(int stringResId, OnPositiveListener onPositiveListener) {
        return setPositiveListener(getContext().getString(stringResId), onPositiveListener);
    }

    public ThirdDesignDialog setPositiveListener(OnPositiveListener onPositiveListener) {
        mOnPositiveListener = onPositiveListener;
        return this;
    }

    /**
     * The button text is ignored; only the listener is stored.
     */
    public ThirdDesignDialog setNegativeListener(CharSequence btnText, OnNegativeListener onNegativeListener) {
        return setNegativeListener(onNegativeListener);
    }

    /**
     * The string resource is looked up, and an unknown id throws Resources.NotFoundException, but
     * the text is then ignored.
     */
    public ThirdDesignDialog setNegativeListener(int stringResId, OnNegativeListener onNegativeListener) {
        return setNegativeListener(getContext().getString(stringResId), onNegativeListener);
    }

    public ThirdDesignDialog setNegativeListener(OnNegativeListener onNegativeListener) {
        mOnNegativeListener = onNegativeListener;
        return this;
    }


}
