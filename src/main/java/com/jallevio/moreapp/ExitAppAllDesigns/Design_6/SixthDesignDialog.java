/*
 * Shows an exit dialog that advertises three apps and offers two image buttons wired to positive
 * and negative callbacks. The constructor reads hot-app entries from the database and the screen
 * width. initView builds the views, fills three cards from a shuffled list and positions controls
 * from that width. initListener then wires the two callbacks. Showing and dismissing can be
 * animated on the content frame: onStart plays the in-animation, and dismiss plays the
 * out-animation, whose listener finally calls Dialog.dismiss. Callers set listeners and animations
 * through chainable setters before the dialog is shown.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_6;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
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
import android.widget.TextView;

import com.jallevio.moreapp.Beans.AllHotAppDataBens;
import com.jallevio.moreapp.Dialog.LibAnimationLoader;
import com.jallevio.moreapp.Dialog.LibDisplayUtil;
import com.jallevio.moreapp.R;
import com.jallevio.moreapp.adapter.OurAppDatabaseAdapter;
import com.jallevio.moreapp.utils.CommonArray;

import java.util.ArrayList;
import java.util.Collections;

public class SixthDesignDialog extends Dialog {
    public Context mContext;
    /**
     * Hot-app entries read from the database in the constructor; initView passes them through
     * getAssestImageArray when there are fewer than three.
     */
    ArrayList<AllHotAppDataBens> allHotAppDataBens;
    /**
     * The list whose first three entries fill the cards after shuffling; the card click handlers
     * read the same indices, so each card opens the app it shows.
     */
    ArrayList<AllHotAppDataBens> allHotAppDataBens1;
    OurAppDatabaseAdapter databaseAdapter;
    Display display;
    /**
     * Screen size in pixels taken once in the constructor; SetLayouts derives every size and
     * offset from width.
     */
    int width, height;
    TextView txtAppName1, txtAppName2, txtAppName3, txtAppDesc1, txtAppDesc2, txtAppDesc3;
    LinearLayout card_ad1, card_ad2, card_ad3;
    ImageView cancel;
    ImageView imgThank;
    ImageView imgAppIcon1, imgAppIcon2, imgAppIcon3;
    ImageView imgDBack;
    ImageView imgYes;
    ImageView imgNo;
    LinearLayout LL_Buttons, LL_Menu;
    private OnPositiveListener mOnPositiveListener;
    private OnNegativeListener mOnNegativeListener;
    /**
     * The window's content frame, found in initView; both animations run on it, so showing or
     * dismissing with animation needs initView to have run first.
     */
    private View mDialogView;
    private AnimationSet mAnimIn;
    private AnimationSet mAnimOut;
    /**
     * False by default; call setAnimationEnable before show so that onStart and dismiss both see
     * the value.
     */
    private boolean mIsShowAnim;

    /**
     * Needs an Activity context: the two-argument constructor casts it and throws
     * ClassCastException for any other Context.
     */
    public SixthDesignDialog(Context context) {
        this(context, 0);
    }

    public SixthDesignDialog(Context context, int theme) {
        super(context, R.style.exit_dialog_theme);
        mContext = context;
        allHotAppDataBens = new ArrayList<>();
        databaseAdapter = new OurAppDatabaseAdapter(mContext);
        // The database is read once here, so the cards reflect the data present when the dialog is
        // built, not when it is shown.
        allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotApps());

        Activity activity = (Activity) mContext;
        display = activity.getWindowManager().getDefaultDisplay();
        width = display.getWidth();
        height = display.getHeight();
        init();
    }

    private void init() {
        // Loaded in the constructor, before onCreate, so initAnimListener (called from initView)
        // finds mAnimOut already set.
        mAnimIn = LibAnimationLoader.getInAnimation(getContext());
        mAnimOut = LibAnimationLoader.getOutAnimation(getContext());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run before initListener because the listeners attach to views it looks up.
        initView();
        initListener();
    }

    private void initView() {
        View contentView = View.inflate(getContext(), R.layout.sixth_design_dialog, null);
        setContentView(contentView);
        resizeDialog();
        initAnimListener();
        mDialogView = getWindow().getDecorView().findViewById(android.R.id.content);

        imgDBack = (ImageView) contentView.findViewById(R.id.imgDBack);
        cancel = (ImageView) contentView.findViewById(R.id.cancel);
        imgYes = (ImageView) contentView.findViewById(R.id.imgYes);
        imgNo = (ImageView) contentView.findViewById(R.id.imgNo);

        imgThank = (ImageView) contentView.findViewById(R.id.imgThank);
        imgAppIcon1 = (ImageView) contentView.findViewById(R.id.imgAppIcon1);
        imgAppIcon2 = (ImageView) contentView.findViewById(R.id.imgAppIcon2);
        imgAppIcon3 = (ImageView) contentView.findViewById(R.id.imgAppIcon3);

        LL_Buttons = (LinearLayout) contentView.findViewById(R.id.LL_Buttons);
        card_ad1 = (LinearLayout) contentView.findViewById(R.id.card_ad1);
        card_ad2 = (LinearLayout) contentView.findViewById(R.id.card_ad2);
        card_ad3 = (LinearLayout) contentView.findViewById(R.id.card_ad3);

        txtAppName1 = (TextView) contentView.findViewById(R.id.txtAppName1);
        txtAppName2 = (TextView) contentView.findViewById(R.id.txtAppName2);
        txtAppName3 = (TextView) contentView.findViewById(R.id.txtAppName3);
        txtAppDesc1 = (TextView) contentView.findViewById(R.id.txtAppDesc1);
        txtAppDesc2 = (TextView) contentView.findViewById(R.id.txtAppDesc2);
        txtAppDesc3 = (TextView) contentView.findViewById(R.id.txtAppDesc3);

        // Marquee scrolling only runs while a TextView is selected, hence setSelected(true) on
        // each description.
        txtAppDesc1.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        txtAppDesc2.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        txtAppDesc3.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        txtAppDesc1.setSelected(true);
        txtAppDesc2.setSelected(true);
        txtAppDesc3.setSelected(true);

        LL_Menu = (LinearLayout) contentView.findViewById(R.id.LL_Menu);

        imgDBack.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d6/dialog/5.webp"));
        imgAppIcon1.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d6/dialog/2.webp"));
        imgAppIcon2.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d6/dialog/3.webp"));
        imgAppIcon3.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d6/dialog/4.webp"));

        // SetLayouts sizes everything from width, which the constructor sets.
        SetLayouts();

        imgNo.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d6/dialog/7.webp"));
        imgYes.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d6/dialog/6.webp"));
        imgThank.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d6/dialog/8.webp"));
        cancel.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d6/dialog/1.webp"));

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // With fewer than three database entries, the list is passed through getAssestImageArray
        // with a count of 3; the cards below read indices 0 to 2.
        if (allHotAppDataBens.size() < 3) {
            allHotAppDataBens = CommonArray.getAssestImageArray(3, allHotAppDataBens);
        }

        // When the shared CommonArray list has more than 3 entries, the shuffle below reorders a
        // copy of it, not the static list itself.
        if (CommonArray.allHotAppDataBens.size() > 3) {
            allHotAppDataBens1 = new ArrayList<>();
            allHotAppDataBens1.addAll(CommonArray.allHotAppDataBens);
        } else {
            // In this branch the instance list itself is used, so the shuffle reorders
            // allHotAppDataBens in place.
            allHotAppDataBens1 = new ArrayList<>();
            allHotAppDataBens1 = allHotAppDataBens;
        }

        Collections.shuffle(allHotAppDataBens1);

        // The chosen list must hold at least three entries: get(2) throws
        // IndexOutOfBoundsException otherwise.
        txtAppName1.setText(allHotAppDataBens1.get(0).getAppName());
        txtAppDesc1.setText(allHotAppDataBens1.get(0).getShortDiscription());
        txtAppName2.setText(allHotAppDataBens1.get(1).getAppName());
        txtAppDesc2.setText(allHotAppDataBens1.get(1).getShortDiscription());
        txtAppName3.setText(allHotAppDataBens1.get(2).getAppName());
        txtAppDesc3.setText(allHotAppDataBens1.get(2).getShortDiscription());

        card_ad1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Starts an UpdateViews task with the entry's id and package name, then passes the
                // package name to CommonArray.getApp; the dialog stays open.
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
     * Positions the close icon, button row and menu using integer percentages of the screen width.
     * Every density branch sets the same values, and a density below 1 matches no branch, leaving
     * the layout XML values. For width 1080: the close icon is 86 by 86 px at x 810, y 162; the
     * buttons are 864 wide at y 1306; the menu is 788 wide at y 648.
     */
    private void SetLayouts() {
        float dpi = mContext.getResources().getDisplayMetrics().density;
        // density is the display scale factor; for example 3.0 fails this test and takes the next
        // branch.
        if (dpi >= 4) {
            Log.e("D ", "xxxhdpi");
            RelativeLayout.LayoutParams cancelParams = new RelativeLayout.LayoutParams(width * 8 / 100, width * 8 / 100);
            cancel.setLayoutParams(cancelParams);
            cancel.setY(width * 15 / 100);
            cancel.setX(width * 75 / 100);
            // The padding of 10 is in pixels, so it is not scaled by density.
            cancel.setPadding(10, 10, 10, 10);
            RelativeLayout.LayoutParams btnparams = new RelativeLayout.LayoutParams(width * 80 / 100, RelativeLayout.LayoutParams.WRAP_CONTENT);
            btnparams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LL_Buttons.setLayoutParams(btnparams);
            // setY offsets from the top of the parent, so the button row sits 121% of the width
            // down, below the menu at 60%.
            LL_Buttons.setY(width * 121 / 100);
            RelativeLayout.LayoutParams LLMenuparams = new RelativeLayout.LayoutParams(width * 73 / 100, RelativeLayout.LayoutParams.WRAP_CONTENT);
            LLMenuparams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LL_Menu.setLayoutParams(LLMenuparams);
            LL_Menu.setY(width * 60 / 100);
        } else if (dpi >= 3 && dpi < 4) {
            Log.e("D ", "xxhdpi");
            RelativeLayout.LayoutParams cancelParams = new RelativeLayout.LayoutParams(width * 8 / 100, width * 8 / 100);
            cancel.setLayoutParams(cancelParams);
            cancel.setY(width * 15 / 100);
            cancel.setX(width * 75 / 100);
            cancel.setPadding(10, 10, 10, 10);
            RelativeLayout.LayoutParams btnparams = new RelativeLayout.LayoutParams(width * 80 / 100, RelativeLayout.LayoutParams.WRAP_CONTENT);
            btnparams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LL_Buttons.setLayoutParams(btnparams);
            LL_Buttons.setY(width * 121 / 100);
            RelativeLayout.LayoutParams LLMenuparams = new RelativeLayout.LayoutParams(width * 73 / 100, RelativeLayout.LayoutParams.WRAP_CONTENT);
            LLMenuparams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LL_Menu.setLayoutParams(LLMenuparams);
            LL_Menu.setY(width * 60 / 100);
        } else if (dpi >= 2) {
            Log.e("D ", "xhdpi");
            RelativeLayout.LayoutParams cancelParams = new RelativeLayout.LayoutParams(width * 8 / 100, width * 8 / 100);
            cancel.setLayoutParams(cancelParams);
            cancel.setY(width * 15 / 100);
            cancel.setX(width * 75 / 100);
            cancel.setPadding(10, 10, 10, 10);
            RelativeLayout.LayoutParams btnparams = new RelativeLayout.LayoutParams(width * 80 / 100, RelativeLayout.LayoutParams.WRAP_CONTENT);
            btnparams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LL_Buttons.setLayoutParams(btnparams);
            LL_Buttons.setY(width * 121 / 100);
            RelativeLayout.LayoutParams LLMenuparams = new RelativeLayout.LayoutParams(width * 73 / 100, RelativeLayout.LayoutParams.WRAP_CONTENT);
            LLMenuparams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LL_Menu.setLayoutParams(LLMenuparams);
            LL_Menu.setY(width * 60 / 100);
        } else if (dpi >= 1.5 && dpi < 2) {
            Log.e("D ", "hdpi");
            RelativeLayout.LayoutParams cancelParams = new RelativeLayout.LayoutParams(width * 8 / 100, width * 8 / 100);
            cancel.setLayoutParams(cancelParams);
            cancel.setY(width * 15 / 100);
            cancel.setX(width * 75 / 100);
            cancel.setPadding(10, 10, 10, 10);
            RelativeLayout.LayoutParams btnparams = new RelativeLayout.LayoutParams(width * 80 / 100, RelativeLayout.LayoutParams.WRAP_CONTENT);
            btnparams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LL_Buttons.setLayoutParams(btnparams);
            LL_Buttons.setY(width * 121 / 100);
            RelativeLayout.LayoutParams LLMenuparams = new RelativeLayout.LayoutParams(width * 73 / 100, RelativeLayout.LayoutParams.WRAP_CONTENT);
            LLMenuparams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LL_Menu.setLayoutParams(LLMenuparams);
            LL_Menu.setY(width * 60 / 100);
        } else if (dpi >= 1 && dpi < 1.5) {
            Log.e("D ", "mdpi");
            FrameLayout.LayoutParams dialogParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, width * 20 / 100);
            dialogParams.gravity = Gravity.CENTER;

            RelativeLayout.LayoutParams cancelParams = new RelativeLayout.LayoutParams(width * 8 / 100, width * 8 / 100);
            cancel.setLayoutParams(cancelParams);
            cancel.setY(width * 15 / 100);
            cancel.setX(width * 75 / 100);
            cancel.setPadding(10, 10, 10, 10);
            RelativeLayout.LayoutParams btnparams = new RelativeLayout.LayoutParams(width * 80 / 100, RelativeLayout.LayoutParams.WRAP_CONTENT);
            btnparams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LL_Buttons.setLayoutParams(btnparams);
            LL_Buttons.setY(width * 121 / 100);
            RelativeLayout.LayoutParams LLMenuparams = new RelativeLayout.LayoutParams(width * 73 / 100, RelativeLayout.LayoutParams.WRAP_CONTENT);
            LLMenuparams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LL_Menu.setLayoutParams(LLMenuparams);
            LL_Menu.setY(width * 60 / 100);
        }

    }

    /**
     * Sets the window width to 99% of the screen's x size, truncated: 1080 gives 1069.
     */
    private void resizeDialog() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = (int) (LibDisplayUtil.getScreenSize(getContext()).x * 0.99);
        getWindow().setAttributes(params);
    }

    @Override
    public void dismiss() {

        // Hides the host activity's static RL_Dialog view; any exception there is printed and
        // ignored, so the dialog still closes.
        try {
            SixthDesignActivity.RL_Dialog.setVisibility(View.GONE);
        }catch (Exception e){
            e.printStackTrace();
        }

        dismissWithAnimation(mIsShowAnim);
    }

    private void startWithAnimation(boolean showInAnimation) {
        if (showInAnimation) {
            mDialogView.startAnimation(mAnimIn);
        }
    }

    /**
     * With animation on, closing is deferred: the listener from initAnimListener calls callDismiss
     * once mAnimOut ends. Without animation, Dialog.dismiss runs at once.
     */
    private void dismissWithAnimation(boolean showOutAnimation) {
        if (showOutAnimation) {
            mDialogView.startAnimation(mAnimOut);
        } else {
            super.dismiss();
        }
    }

    public SixthDesignDialog setAnimationEnable(boolean enable) {
        mIsShowAnim = enable;
        return this;
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Runs on every start, so the in-animation replays each time the dialog is shown while
        // mIsShowAnim is true.
        startWithAnimation(mIsShowAnim);
    }

    /**
     * Registers the end listener on the current mAnimOut. It runs from initView, initListener and
     * setAnimationOut, each time replacing the listener on whatever set mAnimOut then holds.
     */
    private void initAnimListener() {
        mAnimOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Posting defers the close until the animation callback has returned, rather than
                // tearing down the window from inside it.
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
     * Calls Dialog.dismiss directly, skipping this class's dismiss so that the RL_Dialog step and
     * the out-animation do not run again.
     */
    private void callDismiss() {
        super.dismiss();
    }

    /**
     * Takes effect at the next onStart; no listener is needed because the in-animation does not
     * end in a dismiss.
     */
    public SixthDesignDialog setAnimationIn(AnimationSet animIn) {
        mAnimIn = animIn;
        return this;
    }

    public SixthDesignDialog setAnimationOut(AnimationSet animOut) {
        mAnimOut = animOut;
        // A replaced out-animation needs the end listener registered on it; otherwise an animated
        // dismiss would play without closing the dialog.
        initAnimListener();
        return this;
    }

    private void initListener() {
        // Neither image dismisses the dialog itself: the registered listener receives the dialog
        // and decides, and with no listener a tap does nothing.
        imgYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnPositiveListener != null) {
                    mOnPositiveListener.onClick(SixthDesignDialog.this);
                }
            }
        });

        imgNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnNegativeListener != null) {
                    mOnNegativeListener.onClick(SixthDesignDialog.this);
                }
            }
        });

        initAnimListener();
    }

    /**
     * The text is not passed on, because the buttons show asset images; only the listener is
     * stored.
     */
    public SixthDesignDialog setPositiveListener(CharSequence btnText, OnPositiveListener l) {
        return setPositiveListener(l);
    }

    public SixthDesignDialog setPositiveListener(int stringResId, OnPositiveListener l) {
        return setPositiveListener(getContext().getString(stringResId), l);
    }

    public SixthDesignDialog setPositiveListener(OnPositiveListener l) {
        mOnPositiveListener = l;
        return this;
    }

    public SixthDesignDialog setNegativeListener(CharSequence btnText, OnNegativeListener l) {
        return setNegativeListener(l);
    }

    public SixthDesignDialog setNegativeListener(int stringResId, OnNegativeListener l) {
        return setNegativeListener(getContext().getString(stringResId), l);
    }

    public SixthDesignDialog setNegativeListener(OnNegativeListener l) {
        mOnNegativeListener = l;
        return this;
    }

    /**
     * Receives this dialog so the caller can dismiss or keep it; the negative callback below has
     * the same shape.
     */
    public interface OnPositiveListener {
        void onClick(SixthDesignDialog dialog);
    }

    public interface OnNegativeListener {
        void onClick(SixthDesignDialog dialog);
    }

}
