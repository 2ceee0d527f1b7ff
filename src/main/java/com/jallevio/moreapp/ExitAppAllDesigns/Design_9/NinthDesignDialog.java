/*
 * Shows an exit dialog that promotes three apps drawn from the hot-app records in a local
 * database, with yes and no buttons whose actions the caller supplies. The constructor reads the
 * records and the screen width. onCreate then inflates the layout and sizes the window. It
 * positions views as fractions of that width and fills three cards from a shuffled list. Clicking
 * a card runs CommonArray.UpdateViews with the record's id and package and passes the package to
 * CommonArray.getApp. dismiss hides NinthDesignActivity.RL_Dialog, then either closes at once or
 * plays the out-animation, whose end listener performs the real close. Call the chained setters,
 * setAnimationEnable above all, before the dialog is shown, since onStart reads the animation
 * flag.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_9;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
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

public class NinthDesignDialog extends Dialog {


    /**
     * Kept for the Activity cast, resource lookups, the database adapter and the card click
     * handlers.
     */
    public Context mContext;

    ImageView cancel,imgDBack,imgAppIcon1,imgAppIcon2,imgAppIcon3;
    FrameLayout imgYes,imgNo;
    LinearLayout LL_Menu,LL_Buttons,LL_Text;
    TextView txtAppDesc1,txtAppDesc2,txtAppDesc3,txtAppName1,txtAppName2,txtAppName3;
    LinearLayout card_ad1,card_ad2,card_ad3;
    /**
     * The list the three cards read from after shuffling: index 0, 1 and 2 feed cards 1, 2 and 3
     * and their click handlers.
     */
    ArrayList<AllHotAppDataBens> allHotAppDataBens1;
    Display display;
    /**
     * Pixel size of the default display, captured once in the constructor; width drives every
     * offset and size in SetLayouts.
     */
    int width, height;

    ArrayList<AllHotAppDataBens> allHotAppDataBens;
    OurAppDatabaseAdapter databaseAdapter;

    /**
     * The window's content view, target of both animations; it is assigned in initView, so it
     * exists only after onCreate.
     */
    private View mDialogView;
    /**
     * Starts false, so dismiss closes immediately and onStart plays nothing unless
     * setAnimationEnable(true) was called.
     */
    private boolean mIsShowAnim;
    private AnimationSet mAnimIn;
    private AnimationSet mAnimOut;
    private OnPositiveListener mOnPositiveListener;
    private OnNegativeListener mOnNegativeListener;

    /**
     * The context must be an Activity, or the cast in the two-argument constructor throws.
     */
    public NinthDesignDialog(Context context) {
        this(context, 0);
    }

    /**
     * The theme argument is not passed on; the dialog always uses R.style.exit_dialog_theme. The
     * database read happens here, on the constructing thread, before the dialog is shown.
     */
    public NinthDesignDialog(Context context,  int theme) {
        super(context, R.style.exit_dialog_theme);
        mContext = context;
        allHotAppDataBens = new ArrayList<>();
        databaseAdapter = new OurAppDatabaseAdapter(mContext);
        allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotApps());

        Activity activity = (Activity) mContext;
        display = activity.getWindowManager().getDefaultDisplay();
        width = display.getWidth();  // deprecated
        height = display.getHeight();  // deprecated
        init();
    }

    /**
     * Loads the default in and out animations; the listener that finishes dismissal is attached
     * later by initAnimListener.
     */
    private void init() {
        mAnimIn = LibAnimationLoader.getInAnimation(getContext());
        mAnimOut = LibAnimationLoader.getOutAnimation(getContext());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run first because initListener attaches handlers to imgYes and imgNo,
        // which initView looks up.
        initView();
        initListener();
    }

    private void initView() {


        // Inflated with a null root, so the root's own layout params come from setContentView
        // rather than from a parent.
        View contentView = View.inflate(getContext(), R.layout.ninth_design_dialog, null);
        setContentView(contentView);
        // Runs after setContentView so the width change applies to the window that now holds the
        // layout.
        resizeDialog();
        initAnimListener();
        mDialogView = getWindow().getDecorView().findViewById(android.R.id.content);

        // With fewer than three database records, the list is replaced by what
        // CommonArray.getAssestImageArray returns for a count of 3.
        if (allHotAppDataBens.size() < 3) {
            allHotAppDataBens = CommonArray.getAssestImageArray(3, allHotAppDataBens);
        }

        // When the shared CommonArray list has more than three entries, the cards use a copy of
        // it. Otherwise allHotAppDataBens1 refers to the same object as allHotAppDataBens, so the
        // shuffle below reorders that list too.
        if (CommonArray.allHotAppDataBens.size() > 3) {
            allHotAppDataBens1 = new ArrayList<>();
            allHotAppDataBens1.addAll(CommonArray.allHotAppDataBens);
        } else {
            allHotAppDataBens1 = new ArrayList<>();
            allHotAppDataBens1 = allHotAppDataBens;
        }


        imgDBack = (ImageView) contentView.findViewById(R.id.imgDBack);
        cancel = (ImageView) contentView.findViewById(R.id.cancel);

        imgYes = (FrameLayout) contentView.findViewById(R.id.imgYes);
        imgNo = (FrameLayout) contentView.findViewById(R.id.imgNo);

        LL_Buttons = (LinearLayout) contentView.findViewById(R.id.LL_Buttons);
        LL_Text = (LinearLayout) contentView.findViewById(R.id.LL_Text);
        LL_Menu = (LinearLayout) contentView.findViewById(R.id.LL_Menu);

        txtAppDesc1 = (TextView) contentView.findViewById(R.id.txtAppDesc1);
        txtAppDesc2 = (TextView) contentView.findViewById(R.id.txtAppDesc2);
        txtAppDesc3 = (TextView) contentView.findViewById(R.id.txtAppDesc3);
        txtAppName1 = (TextView) contentView.findViewById(R.id.txtAppName1);
        txtAppName2 = (TextView) contentView.findViewById(R.id.txtAppName2);
        txtAppName3 = (TextView) contentView.findViewById(R.id.txtAppName3);

        imgAppIcon1 = (ImageView) contentView.findViewById(R.id.imgAppIcon1);
        imgAppIcon2 = (ImageView) contentView.findViewById(R.id.imgAppIcon2);
        imgAppIcon3 = (ImageView) contentView.findViewById(R.id.imgAppIcon3);

        card_ad1 = (LinearLayout) contentView.findViewById(R.id.card_ad1);
        card_ad2 = (LinearLayout) contentView.findViewById(R.id.card_ad2);
        card_ad3 = (LinearLayout) contentView.findViewById(R.id.card_ad3);

        txtAppDesc1.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        txtAppDesc2.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        txtAppDesc3.setEllipsize(TextUtils.TruncateAt.MARQUEE);

        // A marquee ellipsis only scrolls while its TextView is selected, so selecting each
        // description starts the scrolling.
        txtAppDesc1.setSelected(true);
        txtAppDesc2.setSelected(true);
        txtAppDesc3.setSelected(true);

        imgDBack.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d9/dialogs/1.webp"));

        // Called after the lookups above, because it sets layout params and positions on cancel,
        // LL_Buttons, LL_Text and LL_Menu.
        SetLayouts();

        cancel.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d9/dialogs/2.webp"));

        imgAppIcon1.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d9/icons/1.webp"));
        imgAppIcon2.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d9/icons/2.webp"));
        imgAppIcon3.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d9/icons/3.webp"));

        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // Shuffles in place: the copy of the shared list, or the local list.
        Collections.shuffle(allHotAppDataBens1);

        // Reading indexes 0 to 2 requires at least three entries; a shorter list throws
        // IndexOutOfBoundsException here.
        txtAppName1.setText(allHotAppDataBens1.get(0).getAppName());
        txtAppDesc1.setText(allHotAppDataBens1.get(0).getShortDiscription());

        txtAppName2.setText(allHotAppDataBens1.get(1).getAppName());
        txtAppDesc2.setText(allHotAppDataBens1.get(1).getShortDiscription());

        txtAppName3.setText(allHotAppDataBens1.get(2).getAppName());
        txtAppDesc3.setText(allHotAppDataBens1.get(2).getShortDiscription());

        card_ad1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Starts the UpdateViews task for this record, then hands its package name to
                // getApp; the dialog itself stays open.
                new CommonArray.UpdateViews(allHotAppDataBens1.get(0).getAId(), allHotAppDataBens1.get(0).getPackageName(), mContext).execute();
                CommonArray.getApp(mContext, allHotAppDataBens1.get(0).getPackageName());
            }
        });

        card_ad2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                new CommonArray.UpdateViews(allHotAppDataBens1.get(1).getAId(), allHotAppDataBens1.get(1).getPackageName(), mContext).execute();
                CommonArray.getApp(mContext, allHotAppDataBens1.get(1).getPackageName());
            }
        });

        card_ad3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                new CommonArray.UpdateViews(allHotAppDataBens1.get(2).getAId(), allHotAppDataBens1.get(2).getPackageName(), mContext).execute();
                CommonArray.getApp(mContext, allHotAppDataBens1.get(2).getPackageName());
            }
        });


    }

    /**
     * Every density branch applies the same width-based geometry. For width 1080, cancel is 86 by
     * 86 at x 918, y 43. LL_Buttons is 648 wide at y 378, LL_Text is 972 wide at y 162, and
     * LL_Menu is at y 918, all with integer division. A density below 1.0 matches no branch and
     * leaves the layout file's values.
     */
    private void SetLayouts() {
        double density = mContext.getResources().getDisplayMetrics().density;

        if (density >= 4.0) {
            Log.e("D ", "xxxhdpi");
            RelativeLayout.LayoutParams parms = new RelativeLayout.LayoutParams(width * 8 / 100, width * 8 / 100);
            cancel.setLayoutParams(parms);
            cancel.setY(width * 4 / 100);
            cancel.setX(width * 85 / 100);

            // Padding is in raw pixels, not scaled by density.
            cancel.setPadding(10, 10, 10, 10);


            RelativeLayout.LayoutParams lay = new RelativeLayout.LayoutParams(width * 60 / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
            lay.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LL_Buttons.setLayoutParams(lay);
            LL_Buttons.setY(width * 35 / 100);


            RelativeLayout.LayoutParams lay2 = new RelativeLayout.LayoutParams(width * 90 / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
            lay2.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LL_Text.setLayoutParams(lay2);
            LL_Text.setY(width * 15 / 100);

            LL_Menu.setY(width * 85 / 100);


        } else if (density >= 3.0 && density < 4.0) {
            Log.e("D ", "xxhdpi");
            RelativeLayout.LayoutParams parms = new RelativeLayout.LayoutParams(width * 8 / 100, width * 8 / 100);
            cancel.setLayoutParams(parms);
            cancel.setY(width * 4 / 100);
            cancel.setX(width * 85 / 100);

            cancel.setPadding(10, 10, 10, 10);


            RelativeLayout.LayoutParams lay = new RelativeLayout.LayoutParams(width * 60 / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
            lay.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LL_Buttons.setLayoutParams(lay);
            LL_Buttons.setY(width * 35 / 100);


            RelativeLayout.LayoutParams lay2 = new RelativeLayout.LayoutParams(width * 90 / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
            lay2.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LL_Text.setLayoutParams(lay2);
            LL_Text.setY(width * 15 / 100);

            LL_Menu.setY(width * 85 / 100);

        } else if (density >= 2.0) {
            Log.e("D ", "xhdpi");
            RelativeLayout.LayoutParams parms = new RelativeLayout.LayoutParams(width * 8 / 100, width * 8 / 100);
            cancel.setLayoutParams(parms);
            cancel.setY(width * 4 / 100);
            cancel.setX(width * 85 / 100);

            cancel.setPadding(10, 10, 10, 10);


            RelativeLayout.LayoutParams lay = new RelativeLayout.LayoutParams(width * 60 / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
            lay.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LL_Buttons.setLayoutParams(lay);
            LL_Buttons.setY(width * 35 / 100);


            RelativeLayout.LayoutParams lay2 = new RelativeLayout.LayoutParams(width * 90 / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
            lay2.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LL_Text.setLayoutParams(lay2);
            LL_Text.setY(width * 15 / 100);

            LL_Menu.setY(width * 85 / 100);

        } else if (density >= 1.5 && density < 2.0) {
            Log.e("D ", "hdpi");
            RelativeLayout.LayoutParams parms = new RelativeLayout.LayoutParams(width * 8 / 100, width * 8 / 100);
            cancel.setLayoutParams(parms);
            cancel.setY(width * 4 / 100);
            cancel.setX(width * 85 / 100);

            cancel.setPadding(10, 10, 10, 10);


            RelativeLayout.LayoutParams lay = new RelativeLayout.LayoutParams(width * 60 / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
            lay.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LL_Buttons.setLayoutParams(lay);
            LL_Buttons.setY(width * 35 / 100);


            RelativeLayout.LayoutParams lay2 = new RelativeLayout.LayoutParams(width * 90 / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
            lay2.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LL_Text.setLayoutParams(lay2);
            LL_Text.setY(width * 15 / 100);

            LL_Menu.setY(width * 85 / 100);

        } else if (density >= 1.0 && density < 1.5) {
            Log.e("D ", "mdpi");
            RelativeLayout.LayoutParams parms = new RelativeLayout.LayoutParams(width * 8 / 100, width * 8 / 100);
            cancel.setLayoutParams(parms);
            cancel.setY(width * 4 / 100);
            cancel.setX(width * 85 / 100);

            cancel.setPadding(10, 10, 10, 10);


            RelativeLayout.LayoutParams lay = new RelativeLayout.LayoutParams(width * 60 / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
            lay.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LL_Buttons.setLayoutParams(lay);
            LL_Buttons.setY(width * 35 / 100);


            RelativeLayout.LayoutParams lay2 = new RelativeLayout.LayoutParams(width * 90 / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
            lay2.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LL_Text.setLayoutParams(lay2);
            LL_Text.setY(width * 15 / 100);

            LL_Menu.setY(width * 85 / 100);

        }
    }

    private void resizeDialog() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // The dialog window takes 95 percent of the screen width, for example 1026 pixels on a
        // 1080-pixel screen; height is left as the theme sets it.
        params.width = (int) (LibDisplayUtil.getScreenSize(getContext()).x * 0.95);
        getWindow().setAttributes(params);
    }

    @Override
    public void dismiss() {
        try {
            NinthDesignActivity.RL_Dialog.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        dismissWithAnimation(mIsShowAnim);
    }

    /**
     * Runs from onStart, after onCreate has set mDialogView, so the in-animation has a view to
     * play on.
     */
    private void startWithAnimation(boolean isAnimation) {
        if (isAnimation) {
            mDialogView.startAnimation(mAnimIn);
        }
    }

    /**
     * With animation on, this only starts the out-animation; the window closes later, when the
     * listener from initAnimListener sees the animation end.
     */
    private void dismissWithAnimation(boolean isAnimation) {
        if (isAnimation) {
            mDialogView.startAnimation(mAnimOut);
        } else {
            super.dismiss();
        }
    }

    /**
     * Must be called before show for the in-animation, since onStart reads the flag once; it also
     * decides how later dismiss calls behave.
     */
    public NinthDesignDialog setAnimationEnable(boolean isAnimationEnable) {
        mIsShowAnim = isAnimationEnable;
        return this;
    }

    @Override
    protected void onStart() {
        super.onStart();
        startWithAnimation(mIsShowAnim);
    }

    /**
     * Attaches the dismissal listener to whatever set mAnimOut holds now, so it has to be rerun
     * whenever mAnimOut is replaced.
     */
    private void initAnimListener() {
        mAnimOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Posting runs callDismiss on a later pass of the view's message queue instead of
                // inside the animation callback.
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
     * Calls Dialog.dismiss directly, bypassing the overridden dismiss, so the out-animation is not
     * restarted and RL_Dialog is not touched a second time.
     */
    private void callDismiss() {
        super.dismiss();
    }

    /**
     * Takes effect at the next onStart; no listener is needed because nothing waits on the
     * in-animation's end.
     */
    public NinthDesignDialog setAnimationIn(AnimationSet animIn) {
        this.mAnimIn = animIn;
        return this;
    }

    /**
     * Reattaches the dismissal listener to the new set; without it an animated dismiss would play
     * but never close the window.
     */
    public NinthDesignDialog setAnimationOut(AnimationSet animOut) {
        this.mAnimOut = animOut;
        initAnimListener();
        return this;
    }

    private void initListener() {
        imgYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The yes button does not close the dialog itself; the listener decides, and with
                // no listener the click does nothing.
                if (mOnPositiveListener != null)
                    mOnPositiveListener.onClick(NinthDesignDialog.this);
            }
        });

        imgNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnNegativeListener != null)
                    mOnNegativeListener.onClick(NinthDesignDialog.this);
            }
        });
        // Attaches the out-animation listener again, after initView has already done so, on the
        // same mAnimOut set.
        initAnimListener();
    }


    /**
     * The button text is ignored; only the listener is stored.
     */
    public NinthDesignDialog setPositiveListener(CharSequence btnText, OnPositiveListener l) {
        return setPositiveListener(l);
    }

    /**
     * Resolves the string resource and delegates, so an invalid id throws even though the text is
     * then ignored.
     */
    public NinthDesignDialog setPositiveListener(int stringId, OnPositiveListener l) {
        return setPositiveListener(getContext().getString(stringId), l);
    }

    public NinthDesignDialog setPositiveListener(OnPositiveListener l) {
        mOnPositiveListener = l;
        return this;
    }

    /**
     * As with the positive variant, the text is dropped and only the listener is kept.
     */
    public NinthDesignDialog setNegativeListener(CharSequence btnText, OnNegativeListener l) {
        return setNegativeListener(l);
    }

    /**
     * Receives the dialog so the handler can dismiss it or read its state.
     */
    public interface OnPositiveListener {
        void onClick(NinthDesignDialog dialog);
    }

    public interface OnNegativeListener {
        void onClick(NinthDesignDialog dialog);
    }

    public NinthDesignDialog setNegativeListener(int stringId, OnNegativeListener l) {
        return setNegativeListener(getContext().getString(stringId), l);
    }

    public NinthDesignDialog setNegativeListener(OnNegativeListener l) {
        mOnNegativeListener = l;
        return this;
    }


}
