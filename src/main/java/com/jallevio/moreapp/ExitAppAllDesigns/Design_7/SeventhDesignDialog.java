/*
 * Shows an exit dialog with yes and no image buttons, a cancel image and four promoted-app cards.
 * The constructor loads hot apps from OurAppDatabaseAdapter and reads the screen width. onCreate
 * then inflates the layout, sizes the window and positions views by screen density. It also fills
 * the cards from a shuffled list and wires the click handlers. Every dismissal goes through the
 * overridden dismiss, which hides SeventhDesignActivity.RL_Dialog and then either plays the out
 * animation, whose end listener posts the real Dialog.dismiss, or closes at once. The yes and no
 * clicks only forward to the registered listeners and never close the dialog themselves.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_7;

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
import android.widget.TextView;

import com.jallevio.moreapp.Beans.AllHotAppDataBens;
import com.jallevio.moreapp.Dialog.LibAnimationLoader;
import com.jallevio.moreapp.Dialog.LibDisplayUtil;
import com.jallevio.moreapp.R;
import com.jallevio.moreapp.adapter.OurAppDatabaseAdapter;
import com.jallevio.moreapp.utils.CommonArray;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Exit-style dialog with yes/no image buttons, a cancel image and four promoted-app cards. The
 * constructor fills the hot-app list and the width that onCreate reads.
 */
public class SeventhDesignDialog extends Dialog {
    ImageView imgDBack, imgNo, imgYes, cancel;
    public Context mContext;

    private OnNegativeListener mOnNegativeListener = null;
    private OnPositiveListener mOnPositiveListener = null;

    /**
     * Both animations are loaded in init and can be replaced through the setters. mAnimOut carries
     * the listener that finishes a dismissal.
     */
    private AnimationSet mAnimIn;
    private AnimationSet mAnimOut;
    private View mDialogView;

    /**
     * Defaults to false, so unless setAnimationEnable(true) is called, opening and closing happen
     * without animation.
     */
    private boolean mIsShowAnim;
    /**
     * allHotAppDataBens holds the database rows (or the list derived from them in initView).
     * allHotAppDataBens1 is the list whose first four entries the cards show and open.
     */
    ArrayList<AllHotAppDataBens> allHotAppDataBens;
    ArrayList<AllHotAppDataBens> allHotAppDataBens1;
    OurAppDatabaseAdapter databaseAdapter;
    Display display;
    /**
     * Pixel sizes taken once, in the constructor, from the default display; SetLayouts derives
     * every offset and size from width.
     */
    int width, height;
    LinearLayout card_ad1, card_ad2, card_ad3, card_ad4;
    ImageView imgAppIcon1, imgAppIcon2, imgAppIcon3, imgAppIcon4;
    TextView txtAppName1, txtAppName2, txtAppName3, txtAppName4;
    LinearLayout LL_Cancel,LL_Menu,LL_Buttons;

    public SeventhDesignDialog(Context context) {
        this(context, 0);
    }

    /**
     * Whatever theme is passed, the superclass always receives R.style.exit_dialog_theme.
     */
    public SeventhDesignDialog(Context context, int theme) {
        super(context, R.style.exit_dialog_theme);

        mContext = context;
        allHotAppDataBens = new ArrayList<>();
        databaseAdapter = new OurAppDatabaseAdapter(mContext);
        // The database is read here, on the caller's thread, when the dialog is constructed rather
        // than when it is shown.
        allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotApps());

        // The context must be an Activity; any other Context makes this cast throw
        // ClassCastException.
        Activity activity = (Activity) mContext;
        display = activity.getWindowManager().getDefaultDisplay();
        width = display.getWidth();
        height = display.getHeight();
        // Loading the animations here, before onCreate, lets setAnimationIn and setAnimationOut
        // replace them before the dialog is shown.
        init();
    }

    private void init() {
        mAnimIn = LibAnimationLoader.getInAnimation(getContext());
        mAnimOut = LibAnimationLoader.getOutAnimation(getContext());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initView must come first, because initListener attaches handlers to imgYes and imgNo,
        // which are only found there.
        initView();
        initListener();
    }

    private void initView() {
        View view = View.inflate(getContext(), R.layout.seventh_design_dialog, null);
        setContentView(view);

        // initAnimListener needs mAnimOut, which init already loaded in the constructor.
        resizeDialog();
        initAnimListener();
        // The content frame is the view the in and out animations run on.
        mDialogView = getWindow().getDecorView().findViewById(
                android.R.id.content);

        imgDBack = (ImageView) view.findViewById(R.id.imgDBack);
        cancel = (ImageView) view.findViewById(R.id.cancel);
        imgYes = (ImageView) view.findViewById(R.id.imgYes);
        imgNo = (ImageView) view.findViewById(R.id.imgNo);
        LL_Buttons = (LinearLayout) view.findViewById(R.id.LL_Buttons);
        LL_Cancel = (LinearLayout) view.findViewById(R.id.LL_Cancel);
        LL_Menu = (LinearLayout) view.findViewById(R.id.LL_Menu);
        imgAppIcon1 = (ImageView) view.findViewById(R.id.imgAppIcon1);
        imgAppIcon2 = (ImageView) view.findViewById(R.id.imgAppIcon2);
        imgAppIcon3 = (ImageView) view.findViewById(R.id.imgAppIcon3);
        imgAppIcon4 = (ImageView) view.findViewById(R.id.imgAppIcon4);
        txtAppName1 = (TextView) view.findViewById(R.id.txtAppName1);
        txtAppName2 = (TextView) view.findViewById(R.id.txtAppName2);
        txtAppName3 = (TextView) view.findViewById(R.id.txtAppName3);
        txtAppName4 = (TextView) view.findViewById(R.id.txtAppName4);
        card_ad1 = (LinearLayout) view.findViewById(R.id.card_ad1);
        card_ad2 = (LinearLayout) view.findViewById(R.id.card_ad2);
        card_ad3 = (LinearLayout) view.findViewById(R.id.card_ad3);
        card_ad4 = (LinearLayout) view.findViewById(R.id.card_ad4);

        imgDBack.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d7/dialog/1.webp"));

        // Must come after the findViewById calls, since it moves LL_Cancel, LL_Menu and LL_Buttons
        // and resizes imgYes and imgNo.
        SetLayouts();

        imgNo.setImageResource(R.drawable.d7_dialog_button);
        imgYes.setImageResource(R.drawable.d7_dialog_button);
        cancel.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d7/dialog/2.webp"));
        imgAppIcon1.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d7/dialog/37.webp"));
        imgAppIcon2.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d7/dialog/38.webp"));
        imgAppIcon3.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d7/dialog/39.webp"));
        imgAppIcon4.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d7/dialog/40.webp"));

        // Calls the overridden dismiss, so the cancel image also hides RL_Dialog and honours the
        // animation setting.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // With fewer than four database rows, the list returned by
        // CommonArray.getAssestImageArray(4, ...) replaces the local one. The card code below
        // reads indices 0 to 3.
        if (allHotAppDataBens.size() < 4) {
            allHotAppDataBens = CommonArray.getAssestImageArray(4, allHotAppDataBens);
        }

        // The shared CommonArray list is used only when it holds five or more entries, and it is
        // copied so the shuffle does not reorder it. With exactly four, the local list is used
        // instead.
        if (CommonArray.allHotAppDataBens.size() > 4) {
            allHotAppDataBens1 = new ArrayList<>();
            allHotAppDataBens1.addAll(CommonArray.allHotAppDataBens);
        } else {
            // The new list is discarded on the next line: allHotAppDataBens1 becomes the same
            // object as allHotAppDataBens, so both fields see the shuffled order.
            allHotAppDataBens1 = new ArrayList<>();
            allHotAppDataBens1 = allHotAppDataBens;
        }

        // This shuffles in place: the copy of the shared CommonArray list, or the local list.
        Collections.shuffle(allHotAppDataBens1);

        // If the chosen list has fewer than four entries, get throws IndexOutOfBoundsException
        // here and the dialog fails to build.
        txtAppName1.setText(allHotAppDataBens1.get(0).getAppName());
        txtAppName2.setText(allHotAppDataBens1.get(1).getAppName());
        txtAppName3.setText(allHotAppDataBens1.get(2).getAppName());
        txtAppName4.setText(allHotAppDataBens1.get(3).getAppName());

        // Each card first runs a CommonArray.UpdateViews task with the app id and package, then
        // passes the package to CommonArray.getApp. The list is read at click time and nothing
        // reshuffles it after this point, so the opened entry matches the name shown.
        card_ad1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

        card_ad4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CommonArray.UpdateViews(allHotAppDataBens1.get(3).getAId(), allHotAppDataBens1.get(3).getPackageName(), mContext).execute();
                CommonArray.getApp(mContext, allHotAppDataBens1.get(3).getPackageName());
            }
        });

    }

    /**
     * Picks a branch by display density and scales everything from width. For example, at width
     * 1080 and density 3.0, LL_Cancel x is 1080*30/100 = 324 and LL_Menu y is 378. imgYes and
     * imgNo become 345 by 108 after integer division of 34560/100. A density below 1.0 matches no
     * branch, so the XML layout is kept.
     */
    private void SetLayouts() {
        double density = mContext.getResources().getDisplayMetrics().density;
        if (density >= 4.0) {
            Log.e("D ", "xxxhdpi");

            // Only this branch applies the 32% width to LL_Cancel; the other branches build that
            // object and overwrite it before using it.
            LinearLayout.LayoutParams linlayoutParams = new LinearLayout.LayoutParams((width * 32) / 100, LinearLayout.LayoutParams.WRAP_CONTENT);
            LL_Cancel.setLayoutParams(linlayoutParams);
            LL_Cancel.setX((width * 30) / 100);
            // The vertical offset is a fraction of the width, not of the height.
            LL_Menu.setY((width * 35) / 100);

            linlayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            LL_Buttons.setLayoutParams(linlayoutParams);

            FrameLayout.LayoutParams framelayoutParams = new FrameLayout.LayoutParams((width * 32) / 100, (width * 10) / 100);
            imgYes.setLayoutParams(framelayoutParams);
            imgYes.setAdjustViewBounds(true);

            framelayoutParams = new FrameLayout.LayoutParams((width * 32) / 100, (width * 10) / 100);
            imgNo.setLayoutParams(framelayoutParams);
            imgNo.setAdjustViewBounds(true);
        } else if (density >= 3.0 && density < 4.0) {
            Log.e("D ", "xxhdpi");

            // This first params object is replaced on the next line without being applied, so
            // LL_Cancel keeps its layout width here.
            LinearLayout.LayoutParams linlayoutParams = new LinearLayout.LayoutParams((width * 32) / 100, LinearLayout.LayoutParams.WRAP_CONTENT);
            LL_Cancel.setX((width * 30) / 100);
            LL_Menu.setY((width * 35) / 100);
            linlayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            LL_Buttons.setLayoutParams(linlayoutParams);

            FrameLayout.LayoutParams framelayoutParams = new FrameLayout.LayoutParams((width * 32) / 100, (width * 10) / 100);
            imgYes.setLayoutParams(framelayoutParams);
            imgYes.setAdjustViewBounds(true);

            framelayoutParams = new FrameLayout.LayoutParams((width * 32) / 100, (width * 10) / 100);
            imgNo.setLayoutParams(framelayoutParams);
            imgNo.setAdjustViewBounds(true);
        } else if (density >= 2.0) {
            Log.e("D ", "xhdpi");

            LinearLayout.LayoutParams linlayoutParams = new LinearLayout.LayoutParams((width * 32) / 100, LinearLayout.LayoutParams.WRAP_CONTENT);
            LL_Cancel.setX((width * 30) / 100);
            linlayoutParams = new LinearLayout.LayoutParams((width * 80) / 100, LinearLayout.LayoutParams.WRAP_CONTENT);
            LL_Buttons.setLayoutParams(linlayoutParams);
            LL_Menu.setY((width * 35) / 100);

            FrameLayout.LayoutParams framelayoutParams = new FrameLayout.LayoutParams((width * 30) / 100, (width * 10) / 100);
            imgYes.setLayoutParams(framelayoutParams);
            imgYes.setAdjustViewBounds(true);

            framelayoutParams = new FrameLayout.LayoutParams((width * 30) / 100, (width * 10) / 100);
            imgNo.setLayoutParams(framelayoutParams);
            imgNo.setAdjustViewBounds(true);

        } else if (density >= 1.5 && density < 2.0) {
            Log.e("D ", "hdpi");

            LinearLayout.LayoutParams linlayoutParams = new LinearLayout.LayoutParams((width * 32) / 100, LinearLayout.LayoutParams.WRAP_CONTENT);
            LL_Cancel.setX((width * 30) / 100);
            linlayoutParams = new LinearLayout.LayoutParams((width * 80) / 100, LinearLayout.LayoutParams.WRAP_CONTENT);
            LL_Buttons.setLayoutParams(linlayoutParams);
            LL_Menu.setY((width * 35) / 100);

            FrameLayout.LayoutParams framelayoutParams = new FrameLayout.LayoutParams((width * 30) / 100, (width * 10) / 100);
            imgYes.setLayoutParams(framelayoutParams);
            imgYes.setAdjustViewBounds(true);

            framelayoutParams = new FrameLayout.LayoutParams((width * 30) / 100, (width * 10) / 100);
            imgNo.setLayoutParams(framelayoutParams);
            imgNo.setAdjustViewBounds(true);
        } else if (density >= 1.0 && density < 1.5) {
            Log.e("D ", "mdpi");

            LinearLayout.LayoutParams linlayoutParams = new LinearLayout.LayoutParams((width * 32) / 100, LinearLayout.LayoutParams.WRAP_CONTENT);
            LL_Cancel.setX((width * 30) / 100);
            linlayoutParams = new LinearLayout.LayoutParams((width * 80) / 100, LinearLayout.LayoutParams.WRAP_CONTENT);
            LL_Buttons.setLayoutParams(linlayoutParams);
            LL_Menu.setY((width * 35) / 100);

            FrameLayout.LayoutParams framelayoutParams = new FrameLayout.LayoutParams((width * 30) / 100, (width * 10) / 100);
            imgYes.setLayoutParams(framelayoutParams);
            imgYes.setAdjustViewBounds(true);

            framelayoutParams = new FrameLayout.LayoutParams((width * 30) / 100, (width * 10) / 100);
            imgNo.setLayoutParams(framelayoutParams);
            imgNo.setAdjustViewBounds(true);

        }
    }

    /**
     * Sets the window width to 95% of the screen width (1080 gives 1026) and leaves the height as
     * the theme sets it.
     */
    private void resizeDialog() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = (int) (LibDisplayUtil.getScreenSize(getContext()).x * 0.95);
        getWindow().setAttributes(lp);
    }

    /**
     * Hiding RL_Dialog is wrapped in a try, so a missing or unset view only prints a stack trace
     * and the dialog still closes.
     */
    @Override
    public void dismiss() {
        try {
            SeventhDesignActivity.RL_Dialog.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        dismissWithAnimation(mIsShowAnim);
    }

    private void startWithAnimation(boolean isAnim) {
        if (isAnim) {
            mDialogView.startAnimation(mAnimIn);
        }
    }

    /**
     * When animating, the real dismiss is deferred to the out animation's end listener; otherwise
     * it happens immediately.
     */
    private void dismissWithAnimation(boolean isAnim) {
        if (isAnim) {
            mDialogView.startAnimation(mAnimOut);
        } else {
            super.dismiss();
        }
    }

    /**
     * Returns this for chaining. onStart reads the flag, so it must be set before show for the in
     * animation to play.
     */
    public SeventhDesignDialog setAnimationEnable(boolean enable) {
        mIsShowAnim = enable;
        return this;
    }

    @Override
    protected void onStart() {
        super.onStart();
        startWithAnimation(mIsShowAnim);
    }

    private void initAnimListener() {
        // Replaces any earlier listener on mAnimOut. It is called from initView, initListener and
        // setAnimationOut, so a replacement animation also ends in callDismiss.
        mAnimOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Posting runs callDismiss on a later message, after this animation callback has
                // returned, rather than removing the window from inside it.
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
     * Calls Dialog.dismiss and skips the override, so the RL_Dialog hiding and the out animation
     * are not triggered a second time.
     */
    private void callDismiss() {
        super.dismiss();
    }

    /**
     * Takes effect on the next onStart, provided the animation flag is enabled.
     */
    public SeventhDesignDialog setAnimationIn(AnimationSet animIn) {
        mAnimIn = animIn;
        return this;
    }

    /**
     * Reattaches the dismiss listener, because the new animation has none; without it, the dialog
     * would never close after an animated dismissal.
     */
    public SeventhDesignDialog setAnimationOut(AnimationSet animOut) {
        mAnimOut = animOut;
        initAnimListener();
        return this;
    }

    /**
     * Both handlers do nothing when no listener is set, so an unset button click leaves the dialog
     * open.
     */
    private void initListener() {
        imgYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mOnPositiveListener) {
                    mOnPositiveListener.onClick(SeventhDesignDialog.this);
                }
            }
        });

        imgNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mOnNegativeListener) {
                    mOnNegativeListener.onClick(SeventhDesignDialog.this);
                }
            }
        });

        initAnimListener();
    }

    /**
     * The text argument is not used; only the listener is stored.
     */
    public SeventhDesignDialog setPositiveListener(CharSequence text,
                                                   OnPositiveListener listener) {
        return setPositiveListener(listener);
    }

    /**
     * The resource is resolved to a string and then dropped by the CharSequence overload. An
     * unknown id still makes getString throw Resources.NotFoundException.
     */
    public SeventhDesignDialog setPositiveListener(int resourceId,
                                                   OnPositiveListener listener) {
        return setPositiveListener(getContext().getString(resourceId), listener);
    }

    public SeventhDesignDialog setPositiveListener(OnPositiveListener listener) {
        mOnPositiveListener = listener;
        return this;
    }

    /**
     * Receives the dialog itself, so the handler can close it; the yes click does not do that on
     * its own.
     */
    public static interface OnPositiveListener {
        public void onClick(SeventhDesignDialog dialog);
    }

    /**
     * As with the positive variant, the text argument is not used and only the listener is kept.
     */
    public SeventhDesignDialog setNegativeListener(CharSequence text,
                                                   OnNegativeListener listener) {
        return setNegativeListener(listener);
    }

    public SeventhDesignDialog setNegativeListener(int resourceId,
                                                   OnNegativeListener listener) {
        return setNegativeListener(getContext().getString(resourceId), listener);
    }

    public SeventhDesignDialog setNegativeListener(OnNegativeListener listener) {
        mOnNegativeListener = listener;
        return this;
    }

    /**
     * Called with this dialog when imgNo is clicked; closing it is left to the handler.
     */
    public static interface OnNegativeListener {
        public void onClick(SeventhDesignDialog dialog);
    }
}
