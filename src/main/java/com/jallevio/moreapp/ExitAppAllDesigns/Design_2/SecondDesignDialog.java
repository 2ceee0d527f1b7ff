/*
 * Shows an exit-style dialog that promotes three apps picked at random from a hot-app list, with
 * yes, no and cancel buttons. The constructor builds and shuffles its own copy of the list,
 * records the screen size and loads the in and out animations. onCreate then inflates the layout,
 * fills three cards from list entries 0 to 2, sizes views by screen density and wires the buttons.
 * Yes and no only forward to caller-set listeners, while cancel and dismiss hide a view on
 * SecondDesignActivity and then close the dialog. When animation is enabled, closing waits for the
 * out animation to end before Dialog.dismiss runs.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jallevio.moreapp.Beans.AllHotAppDataBens;
import com.jallevio.moreapp.Dialog.LibAnimationLoader;
import com.jallevio.moreapp.Dialog.LibDisplayUtil;
import com.jallevio.moreapp.R;
import com.jallevio.moreapp.adapter.OurAppDatabaseAdapter;
import com.jallevio.moreapp.utils.CommonArray;

import java.util.ArrayList;
import java.util.Collections;

public class SecondDesignDialog extends Dialog {
    private OnPositiveListener mOnPositiveListener;
    private OnNegativeListener mOnNegativeListener;
    ImageView imgDBack, cancel, imgYes, imgNo;
    LinearLayout LL_Buttons, LL_Cancel, LL_Menu;
    CardView card_ad1, card_ad2, card_ad3;
    TextView txtAppDesc1, txtAppDesc2, txtAppDesc3, txtAppName1, txtAppName2, txtAppName3;
    public Context mContext;
    OurAppDatabaseAdapter databaseAdapter;
    /**
     * Shuffled promo entries; cards 1, 2 and 3 show and open items 0, 1 and 2, and initView may
     * replace this list with a padded one.
     */
    ArrayList<AllHotAppDataBens> allHotAppDataBens;
    Display display;
    /**
     * Display size in pixels, read once in the constructor; width drives every size and offset set
     * in SetLayouts.
     */
    int width, height;

    public SecondDesignDialog(Context context) {
        // The context must be an Activity, because the two-argument constructor casts it to one.
        this(context, 0);
    }

    public SecondDesignDialog(Context context, int theme) {
        // The theme argument is not passed on; the dialog always uses exit_dialog_theme.
        super(context, R.style.exit_dialog_theme);
        mContext = context;
        databaseAdapter = new OurAppDatabaseAdapter(mContext);
        allHotAppDataBens = new ArrayList<>();
        // With fewer than three shared entries, the list is loaded from the database. Otherwise
        // the shared list is copied, so the shuffle below leaves its order.
        if (CommonArray.allHotAppDataBens.size() < 3) {
            allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotApps());
        } else {
            allHotAppDataBens.addAll(CommonArray.allHotAppDataBens);
        }
        // Shuffling the private copy gives a different trio of cards each time a dialog is built.
        Collections.shuffle(allHotAppDataBens);
        Activity activity = (Activity) mContext;
        this.display = activity.getWindowManager().getDefaultDisplay();
        this.width = this.display.getWidth();
        this.height = this.display.getHeight();
        init();
    }

    private void init() {
        // Animations load here, before onCreate, because initView attaches the out-animation
        // listener and needs mAnimOut to be non-null.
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
        View contentView = View.inflate(getContext(), R.layout.second_design_dialog, null);
        setContentView(contentView);
        resizeDialog();
        initAnimListener();
        // The content root is the view both animations run on; onStart and dismiss rely on it
        // being set here.
        mDialogView = getWindow().getDecorView().findViewById(android.R.id.content);
        imgDBack = (ImageView) contentView.findViewById(R.id.imgDBack);
        cancel = (ImageView) contentView.findViewById(R.id.cancel);
        imgYes = (ImageView) contentView.findViewById(R.id.imgYes);
        imgNo = (ImageView) contentView.findViewById(R.id.imgNo);
        LL_Buttons = (LinearLayout) contentView.findViewById(R.id.LL_Buttons);
        LL_Cancel = (LinearLayout) contentView.findViewById(R.id.LL_Cancel);
        LL_Menu = (LinearLayout) contentView.findViewById(R.id.LL_Menu);

        txtAppDesc1 = (TextView) contentView.findViewById(R.id.txtAppDesc1);
        txtAppDesc2 = (TextView) contentView.findViewById(R.id.txtAppDesc2);
        txtAppDesc3 = (TextView) contentView.findViewById(R.id.txtAppDesc3);

        txtAppName1 = (TextView) contentView.findViewById(R.id.txtAppName1);
        txtAppName2 = (TextView) contentView.findViewById(R.id.txtAppName2);
        txtAppName3 = (TextView) contentView.findViewById(R.id.txtAppName3);

        card_ad1 = (CardView) contentView.findViewById(R.id.card_ad1);
        card_ad2 = (CardView) contentView.findViewById(R.id.card_ad2);
        card_ad3 = (CardView) contentView.findViewById(R.id.card_ad3);

        // Entries 0 to 2 are read below, so the list must hold at least three items after this
        // step.
        if (allHotAppDataBens.size() < 3) {
            allHotAppDataBens = CommonArray.getAssestImageArray(3, allHotAppDataBens);
        }

        txtAppName1.setText(allHotAppDataBens.get(0).getAppName());
        txtAppName2.setText(allHotAppDataBens.get(1).getAppName());
        txtAppName3.setText(allHotAppDataBens.get(2).getAppName());

        txtAppDesc1.setText(allHotAppDataBens.get(0).getShortDiscription());
        txtAppDesc2.setText(allHotAppDataBens.get(1).getShortDiscription());
        txtAppDesc3.setText(allHotAppDataBens.get(2).getShortDiscription());

        // Marquee scrolling only runs on a selected TextView, which the three setSelected calls
        // below provide, so long descriptions scroll instead of being cut.
        txtAppDesc1.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        txtAppDesc2.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        txtAppDesc3.setEllipsize(TextUtils.TruncateAt.MARQUEE);

        txtAppDesc1.setSelected(true);
        txtAppDesc2.setSelected(true);
        txtAppDesc3.setSelected(true);

        // Each card passes its entry's id and package name to a new UpdateViews task, then passes
        // the package name to CommonArray.getApp.
        card_ad1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new CommonArray.UpdateViews(allHotAppDataBens.get(0).getAId(), allHotAppDataBens.get(0).getPackageName(), mContext).execute();
                CommonArray.getApp(mContext, allHotAppDataBens.get(0).getPackageName());
            }
        });
        card_ad2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new CommonArray.UpdateViews(allHotAppDataBens.get(1).getAId(), allHotAppDataBens.get(1).getPackageName(), mContext).execute();
                CommonArray.getApp(mContext, allHotAppDataBens.get(1).getPackageName());
            }
        });
        card_ad3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new CommonArray.UpdateViews(allHotAppDataBens.get(2).getAId(), allHotAppDataBens.get(2).getPackageName(), mContext).execute();
                CommonArray.getApp(mContext, allHotAppDataBens.get(2).getPackageName());
            }
        });

        imgDBack.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d2/1.webp"));
        // Sizing runs after all views are bound, since SetLayouts changes LL_Cancel, LL_Menu,
        // LL_Buttons and both button images.
        SetLayouts();
        imgNo.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d2/3.webp"));
        imgYes.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d2/3.webp"));
        cancel.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d2/3.webp"));
        // Cancel goes through the overridden dismiss, so it also hides the activity's RL_Dialog
        // and follows the animation flag.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * Sizes and places views as fractions of the screen width, with the branch chosen by display
     * density. With integer math, a 1080 px width gives 345 px for 32%, 324 px for 30%, 432 px for
     * 40% and 864 px for 80%. A density below 1.0 matches no branch and keeps the inflated layout.
     */
    private void SetLayouts() {
        float px = mContext.getResources().getDisplayMetrics().density;
        // At density 3.0 and above, the button row wraps its content and the yes and no images are
        // each 32% of the width, with their height following the image's aspect ratio.
        if (px >= 4.0) {

            Log.e("D ", "xxxhdpi");
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((32 * width) / 100, LinearLayout.LayoutParams.WRAP_CONTENT);
            LL_Cancel.setLayoutParams(layoutParams);
            LL_Cancel.setX(30 * width / 100);
            // The menu's vertical offset is 40% of the screen width, not of the height.
            LL_Menu.setY(40 * width / 100);
            LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            LL_Buttons.setLayoutParams(layoutParams1);
            FrameLayout.LayoutParams layoutParams3 = new FrameLayout.LayoutParams((32 * width) / 100, LinearLayout.LayoutParams.WRAP_CONTENT);
            imgYes.setLayoutParams(layoutParams3);
            imgYes.setAdjustViewBounds(true);
            FrameLayout.LayoutParams layoutParams4 = new FrameLayout.LayoutParams((32 * width) / 100, LinearLayout.LayoutParams.WRAP_CONTENT);
            imgNo.setLayoutParams(layoutParams4);
            imgNo.setAdjustViewBounds(true);
        } else if (px >= 3.0 && px < 4.0) {
            Log.e("D ", "xxhdpi");
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((32 * width) / 100, LinearLayout.LayoutParams.WRAP_CONTENT);
            LL_Cancel.setLayoutParams(layoutParams);
            LL_Cancel.setX(30 * width / 100);
            LL_Menu.setY(40 * width / 100);
            LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            LL_Buttons.setLayoutParams(layoutParams1);
            FrameLayout.LayoutParams layoutParams3 = new FrameLayout.LayoutParams((32 * width) / 100, LinearLayout.LayoutParams.WRAP_CONTENT);
            imgYes.setLayoutParams(layoutParams3);
            imgYes.setAdjustViewBounds(true);
            FrameLayout.LayoutParams layoutParams4 = new FrameLayout.LayoutParams((32 * width) / 100, LinearLayout.LayoutParams.WRAP_CONTENT);
            imgNo.setLayoutParams(layoutParams4);
            imgNo.setAdjustViewBounds(true);
        } else if (px >= 2.0) {
            Log.e("D ", "xhdpi");
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((32 * width) / 100, LinearLayout.LayoutParams.WRAP_CONTENT);
            LL_Cancel.setLayoutParams(layoutParams);
            LL_Cancel.setX(30 * width / 100);
            LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams((80 * width) / 100, LinearLayout.LayoutParams.WRAP_CONTENT);
            LL_Buttons.setLayoutParams(layoutParams1);
            LL_Menu.setY(40 * width / 100);
        } else if (px >= 1.5 && px < 2.0) {
            Log.e("D ", "hdpi");
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((32 * width) / 100, LinearLayout.LayoutParams.WRAP_CONTENT);
            LL_Cancel.setLayoutParams(layoutParams);
            LL_Cancel.setX(30 * width / 100);
            LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams((80 * width) / 100, LinearLayout.LayoutParams.WRAP_CONTENT);
            LL_Buttons.setLayoutParams(layoutParams1);
            LL_Menu.setY(40 * width / 100);
        } else if (px >= 1.0 && px < 1.5) {
            Log.e("D ", "mdpi");
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((32 * width) / 100, LinearLayout.LayoutParams.WRAP_CONTENT);
            LL_Cancel.setLayoutParams(layoutParams);
            LL_Cancel.setX(30 * width / 100);
            LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams((80 * width) / 100, LinearLayout.LayoutParams.WRAP_CONTENT);
            LL_Buttons.setLayoutParams(layoutParams1);
            LL_Menu.setY(40 * width / 100);
        }
    }

    private void resizeDialog() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The window width is 95% of the screen width; a 1080 px screen gives 1026 px.
        lp.width = (int) (LibDisplayUtil.getScreenSize(getContext()).x * 0.95);
        getWindow().setAttributes(lp);
    }

    @Override
    public void dismiss() {
        // RL_Dialog is a static view on SecondDesignActivity; any exception here, such as the view
        // not being set, is printed and closing still goes ahead.
        try {
            SecondDesignActivity.RL_Dialog.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        dismissWithAnimation(mIsShowAnim);
    }

    /**
     * Called from onStart, which runs after onCreate has set mDialogView.
     */
    private void startWithAnimation(boolean isShowAnim) {
        if (isShowAnim) {
            mDialogView.startAnimation(mAnimIn);
        }
    }

    /**
     * With animation on, this only starts the out animation, and the dialog closes later from its
     * end listener. With animation off, the dialog closes at once.
     */
    private void dismissWithAnimation(boolean isShowAnim) {
        if (isShowAnim) {
            mDialogView.startAnimation(mAnimOut);
        } else {
            super.dismiss();
        }
    }

    private View mDialogView;
    private AnimationSet mAnimIn;
    private AnimationSet mAnimOut;

    /**
     * Defaults to false, so without setAnimationEnable(true) the dialog opens and closes with no
     * animation.
     */
    private boolean mIsShowAnim;

    public SecondDesignDialog setAnimationEnable(boolean enable) {
        this.mIsShowAnim = enable;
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
                // Posting delays the real dismiss until the animation callback has returned, so
                // the window is not removed from inside that callback.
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
     * Inside the anonymous listener, super would refer to the listener's own superclass, and
     * calling dismiss() would start the animation again. This helper reaches Dialog.dismiss and
     * skips the override.
     */
    private void callDismiss() {
        super.dismiss();
    }


    /**
     * A replaced in animation takes effect at the next onStart.
     */
    public SecondDesignDialog setAnimationIn(AnimationSet animIn) {
        this.mAnimIn = animIn;
        return this;
    }

    /**
     * The end listener is attached to the new set as well; without it, an animated dismiss would
     * never close the dialog.
     */
    public SecondDesignDialog setAnimationOut(AnimationSet animOut) {
        this.mAnimOut = animOut;
        initAnimListener();
        return this;
    }

    /**
     * With no listener set, tapping yes or no does nothing, and neither button closes the dialog
     * by itself.
     */
    private void initListener() {
        imgYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnPositiveListener != null) {
                    mOnPositiveListener.onClick(SecondDesignDialog.this);
                }
            }
        });
        imgNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnNegativeListener != null) {
                    mOnNegativeListener.onClick(SecondDesignDialog.this);
                }
            }
        });
        initAnimListener();
    }

    /**
     * The button text is not used; only the listener is stored.
     */
    public SecondDesignDialog setPositiveListener(CharSequence btnText, OnPositiveListener l) {
        return setPositiveListener(l);
    }

    public SecondDesignDialog setPositiveListener(int stringResId, OnPositiveListener l) {
        return setPositiveListener(getContext().getString(stringResId), l);
    }

    public SecondDesignDialog setPositiveListener(OnPositiveListener l) {
        this.mOnPositiveListener = l;
        return this;
    }


    /**
     * The button text is not used; only the listener is stored.
     */
    public SecondDesignDialog setNegativeListener(CharSequence btnText, OnNegativeListener l) {
        return setNegativeListener(l);
    }

    public SecondDesignDialog setNegativeListener(int stringResId, OnNegativeListener l) {
        return setNegativeListener(getContext().getString(stringResId), l);
    }


    public SecondDesignDialog setNegativeListener(OnNegativeListener l) {
        this.mOnNegativeListener = l;
        return this;
    }

    /**
     * The handler receives the dialog itself, so it can dismiss it.
     */
    public interface OnPositiveListener {
        void onClick(SecondDesignDialog magicDialog);
    }

    public interface OnNegativeListener {
        void onClick(SecondDesignDialog magicDialog);
    }


}
