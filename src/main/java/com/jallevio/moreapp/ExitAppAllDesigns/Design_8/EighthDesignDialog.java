/*
 * Shows a dialog with yes/no images, a cancel image and two cards that each show the name and
 * scrolling description of an app entry, taken from a local database or from CommonArray's shared
 * list. The constructor reads the database rows and the display width and loads default in/out
 * animations. onCreate inflates the layout, sets the window to 95% width, sizes views by screen
 * density and picks two shuffled entries. onStart plays the in-animation when enabled. dismiss
 * hides a view on EighthDesignActivity and then either closes at once or plays the out-animation,
 * whose end listener does the real close.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_8;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jallevio.moreapp.Beans.AllHotAppDataBens;
import com.jallevio.moreapp.Dialog.LibAnimationLoader;
import com.jallevio.moreapp.Dialog.LibDisplayUtil;
import com.jallevio.moreapp.R;
import com.jallevio.moreapp.adapter.OurAppDatabaseAdapter;
import com.jallevio.moreapp.library.WaveLib.MultiWaveHeader;
import com.jallevio.moreapp.utils.CommonArray;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Setters return the dialog so calls can be chained. setAnimationEnable has to be called before
 * show(), because onStart reads the flag when the dialog appears.
 */
public class EighthDesignDialog extends Dialog {

    LinearLayout LL_Buttons, card_ad1, card_ad2;
    RelativeLayout RL_Main, LL_Wave;
    FrameLayout LL_Menu;
    TextView txtAppName1, txtAppName2, txtAppDesc1, txtAppDesc2;
    ImageView cancel, imgIns1, imgIns2, LL_MainBack, imgAppIcon1, imgAppIcon2,
            imgYes, imgNo, imgDBack, imgDBack1;
    MultiWaveHeader waveHeader;

    /**
     * The default sets come from LibAnimationLoader in the constructor; setAnimationIn and
     * setAnimationOut can replace either of them.
     */
    private AnimationSet mAnimIn;
    private AnimationSet mAnimOut;

    /**
     * This is the window's content frame that holds the inflated layout. Both animations run on
     * it, so initView must assign it before onStart or an animated dismiss uses it.
     */
    private View mDialogView;

    private OnPositiveListener mOnPositiveListener;
    private OnNegativeListener mOnNegativeListener;

    /**
     * Defaults to false, so the dialog appears and closes without animation unless
     * setAnimationEnable(true) is called.
     */
    private boolean mIsShowAnim;

    public Context mContext;
    /**
     * Holds the rows read from the database in the constructor. initView replaces it with
     * CommonArray.getAssestImageArray's result when it has fewer than two entries.
     */
    ArrayList<AllHotAppDataBens> allHotAppDataBens;
    /**
     * The list behind the two cards; after the shuffle, entries 0 and 1 are shown and opened on
     * tap.
     */
    ArrayList<AllHotAppDataBens> allHotAppDataBens1;
    OurAppDatabaseAdapter databaseAdapter;

    Display display;

    /**
     * Display size in pixels, read once in the constructor; every size and offset in SetLayouts is
     * a percentage of width.
     */
    int width, height;

    /**
     * The context must be an Activity, or the cast in the two-argument constructor throws
     * ClassCastException.
     */
    public EighthDesignDialog(final Context context) {
        this(context, 0);
    }

    /**
     * The database read runs on the calling thread, before the dialog is shown.
     */
    public EighthDesignDialog(final Context context, final int themeResId) {
        super(context, R.style.exit_dialog_theme);
        mContext = context;
        allHotAppDataBens = new ArrayList<>();
        databaseAdapter = new OurAppDatabaseAdapter(mContext);
        allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotApps());

        // The Activity is needed for its WindowManager, whose default display supplies width and
        // height.
        Activity activity = (Activity) mContext;
        display = activity.getWindowManager().getDefaultDisplay();
        width = display.getWidth();
        height = display.getHeight();
        init();
    }

    /**
     * Runs at construction so mAnimOut is non-null when initAnimListener later attaches its end
     * listener.
     */
    private void init() {
        mAnimIn = LibAnimationLoader.getInAnimation(getContext());
        mAnimOut = LibAnimationLoader.getOutAnimation(getContext());
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initListener uses imgYes and imgNo, which initView looks up, so the order of these calls
        // matters.
        initView();
        initListener();
    }

    private void initView() {
        final View contentView = View.inflate(getContext(), R.layout.eighth_design_dialog, null);
        setContentView(contentView);
        // Only the window width is changed here (see resizeDialog); the height stays as the theme
        // and layout give it.
        resizeDialog();
        initAnimListener();

        mDialogView = getWindow().getDecorView().findViewById(android.R.id.content);

        imgDBack = (ImageView) contentView.findViewById(R.id.imgDBack);
        imgDBack1 = (ImageView) contentView.findViewById(R.id.imgDBack1);

        cancel = (ImageView) contentView.findViewById(R.id.cancel);
        imgYes = (ImageView) contentView.findViewById(R.id.imgYes);
        imgNo = (ImageView) contentView.findViewById(R.id.imgNo);

        LL_MainBack = (ImageView) contentView.findViewById(R.id.LL_MainBack);
        LL_Buttons = (LinearLayout) contentView.findViewById(R.id.LL_Buttons);
        RL_Main = (RelativeLayout) contentView.findViewById(R.id.RL_Main);
        LL_Wave = (RelativeLayout) contentView.findViewById(R.id.LL_Wave);
        LL_Menu = (FrameLayout) contentView.findViewById(R.id.LL_Menu);

        waveHeader = (MultiWaveHeader) contentView.findViewById(R.id.waveHeader);
        // A Y scale of -1 mirrors the wave header vertically; the two colors are its start and
        // close colors.
        waveHeader.setScaleY(-1);
        waveHeader.setStartColor(Color.parseColor("#86C5FE"));
        waveHeader.setCloseColor(Color.parseColor("#DCF0FE"));

        imgIns1 = (ImageView) contentView.findViewById(R.id.imgIns1);
        imgIns2 = (ImageView) contentView.findViewById(R.id.imgIns2);

        imgAppIcon1 = (ImageView) contentView.findViewById(R.id.imgAppIcon1);
        imgAppIcon2 = (ImageView) contentView.findViewById(R.id.imgAppIcon2);

        txtAppName1 = (TextView) contentView.findViewById(R.id.txtAppName1);
        txtAppName2 = (TextView) contentView.findViewById(R.id.txtAppName2);

        txtAppDesc1 = (TextView) contentView.findViewById(R.id.txtAppDesc1);
        txtAppDesc2 = (TextView) contentView.findViewById(R.id.txtAppDesc2);

        card_ad1 = (LinearLayout) contentView.findViewById(R.id.card_ad1);
        card_ad2 = (LinearLayout) contentView.findViewById(R.id.card_ad2);

        // A marquee TextView scrolls only while selected, which is why both descriptions are set
        // selected just below.
        txtAppDesc1.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        txtAppDesc2.setEllipsize(TextUtils.TruncateAt.MARQUEE);

        txtAppDesc1.setSelected(true);
        txtAppDesc2.setSelected(true);

        // SetLayouts runs after every view it resizes has been looked up above; running it earlier
        // would hit null fields.
        SetLayouts();

        // Each image is decoded from an asset path by CommonArray.getBitmapFromAsset. imgNo and
        // imgYes share one asset, and so do imgIns1 and imgIns2.
        imgDBack.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d8/dialog/2.webp"));
        imgDBack1.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d8/dialog/3.webp"));

        imgNo.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d8/dialog/4.webp"));
        imgYes.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d8/dialog/4.webp"));
        cancel.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d8/dialog/1.webp"));
        LL_MainBack.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d8/dialog/psd3.webp"));
        imgIns1.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d8/dialog/5.webp"));
        imgIns2.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d8/dialog/5.webp"));

        imgAppIcon1.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d8/icons/1.webp"));
        imgAppIcon2.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d8/icons/5.webp"));

        // This calls the overridden dismiss, so the cancel image also hides RL_Dialog and honors
        // the animation flag.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        if (allHotAppDataBens.size() < 2)
            allHotAppDataBens = CommonArray.getAssestImageArray(2, allHotAppDataBens);

        // The shared CommonArray list is used only when it has more than two entries. It is
        // copied, so the shuffle leaves CommonArray.allHotAppDataBens's order for other readers.
        if (CommonArray.allHotAppDataBens.size() > 2) {
            allHotAppDataBens1 = new ArrayList<>();
            allHotAppDataBens1.addAll(CommonArray.allHotAppDataBens);

        } else {
            allHotAppDataBens1 = new ArrayList<>();
            // In this branch allHotAppDataBens1 is the same list object as allHotAppDataBens, so
            // the shuffle below also reorders that field.
            allHotAppDataBens1 = allHotAppDataBens;
        }
        // The order is random each time initView runs, so which two entries appear changes per
        // dialog.
        Collections.shuffle(allHotAppDataBens1);

        // get(0) and get(1) need at least two entries; with fewer, an IndexOutOfBoundsException is
        // thrown while the dialog is being created.
        txtAppName1.setText(allHotAppDataBens1.get(0).getAppName());
        txtAppDesc1.setText(allHotAppDataBens1.get(0).getShortDiscription());

        txtAppName2.setText(allHotAppDataBens1.get(1).getAppName());
        txtAppDesc2.setText(allHotAppDataBens1.get(1).getShortDiscription());

        // The handlers read the list at click time. Nothing reorders it after the shuffle, so a
        // tap opens the entry shown on that card: UpdateViews gets its id and package, then
        // CommonArray.getApp gets the package.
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
    }

    /**
     * Picks one branch by display density and sets sizes and offsets as integer percentages of the
     * pixel width, truncating each time. For example, width 1080 at density 3.0 gives cancel 162
     * px wide at X 777, RL_Main top margin -129, LL_Buttons 864 wide at Y 1112, LL_Menu 874 wide
     * at Y 486, LL_Wave 874x216 at Y 464, imgIns 324x162 and yes/no 324x108.
     */
    private void SetLayouts() {

        double density = mContext.getResources().getDisplayMetrics().density;

        // At density 4.0 or more the method only logs, so the views keep their layout XML sizes.
        // Below 1.0 no branch matches and nothing changes.
        if (density >= 4.0) {
            Log.e("D ", "xxxhdpi");

        } else if (density >= 3.0 && density < 4.0) {
            Log.e("D ", "xxhdpi");

            LinearLayout.LayoutParams cancelLLparams = new LinearLayout.LayoutParams(
                    width * 15 / 100, LinearLayout.LayoutParams.WRAP_CONTENT);

            cancel.setLayoutParams(cancelLLparams);
            cancel.setAdjustViewBounds(true);
            // setX and setY offset the view from the position its parent's layout gives it; they
            // do not replace the layout params.
            cancel.setX(width * 72 / 100);

            LinearLayout.LayoutParams linlayoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // The negative margin pulls RL_Main up by 12% of width over whatever sits above it in
            // its LinearLayout parent.
            linlayoutParams1.topMargin = -(width * 12 / 100);
            RL_Main.setLayoutParams(linlayoutParams1);

            RelativeLayout.LayoutParams linlayoutParams2 = new RelativeLayout.LayoutParams(
                    width * 80 / 100, LinearLayout.LayoutParams.WRAP_CONTENT);
            // CENTER_HORIZONTAL centers the 80%-wide button row in its RelativeLayout parent, so
            // only the vertical offset below needs setting.
            linlayoutParams2.addRule(RelativeLayout.CENTER_HORIZONTAL);

            LL_Buttons.setLayoutParams(linlayoutParams2);
            LL_Buttons.setY(width * 103 / 100);

            RelativeLayout.LayoutParams linlayoutParams6 = new RelativeLayout.LayoutParams(
                    width * 81 / 100, LinearLayout.LayoutParams.WRAP_CONTENT);
            linlayoutParams6.addRule(RelativeLayout.CENTER_HORIZONTAL);

            LL_Menu.setLayoutParams(linlayoutParams6);
            // LL_Menu sits at 45% of width and LL_Wave at 43%, so the 20%-tall wave strip starts
            // 2% of width above the menu frame.
            LL_Menu.setY(width * 45 / 100);

            RelativeLayout.LayoutParams linlayoutParams4 = new RelativeLayout.LayoutParams(
                    width * 81 / 100, width * 20 / 100);
            linlayoutParams4.addRule(RelativeLayout.CENTER_HORIZONTAL);

            LL_Wave.setLayoutParams(linlayoutParams4);
            LL_Wave.setY(width * 43 / 100);

            FrameLayout.LayoutParams imgAdParams = new FrameLayout.LayoutParams(
                    width * 30 / 100, width * 15 / 100);

            // One params object is shared by both images, giving them identical sizes;
            // adjustViewBounds lets each keep its bitmap's aspect ratio within that box.
            imgIns1.setLayoutParams(imgAdParams);
            imgIns2.setLayoutParams(imgAdParams);

            imgIns1.setAdjustViewBounds(true);
            imgIns2.setAdjustViewBounds(true);

            FrameLayout.LayoutParams noyesParams = new FrameLayout.LayoutParams(
                    width * 30 / 100, width * 10 / 100);

            imgNo.setLayoutParams(noyesParams);
            imgYes.setLayoutParams(noyesParams);

            imgNo.setAdjustViewBounds(true);
            imgYes.setAdjustViewBounds(true);
        } else if (density >= 2.0) {
            Log.e("D ", "xhdpi");

            LinearLayout.LayoutParams cancelLLparams = new LinearLayout.LayoutParams(
                    width * 15 / 100, LinearLayout.LayoutParams.WRAP_CONTENT);

            cancel.setLayoutParams(cancelLLparams);
            cancel.setAdjustViewBounds(true);
            cancel.setX(width * 72 / 100);

            LinearLayout.LayoutParams linlayoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            linlayoutParams1.topMargin = -(width * 12 / 100);
            RL_Main.setLayoutParams(linlayoutParams1);

            RelativeLayout.LayoutParams linlayoutParams2 = new RelativeLayout.LayoutParams(
                    width * 80 / 100, LinearLayout.LayoutParams.WRAP_CONTENT);
            linlayoutParams2.addRule(RelativeLayout.CENTER_HORIZONTAL);

            LL_Buttons.setLayoutParams(linlayoutParams2);
            LL_Buttons.setY(width * 105 / 100);

            RelativeLayout.LayoutParams linlayoutParams6 = new RelativeLayout.LayoutParams(
                    width * 81 / 100, LinearLayout.LayoutParams.WRAP_CONTENT);
            linlayoutParams6.addRule(RelativeLayout.CENTER_HORIZONTAL);

            LL_Menu.setLayoutParams(linlayoutParams6);
            LL_Menu.setY(width * 45 / 100);

            RelativeLayout.LayoutParams linlayoutParams4 = new RelativeLayout.LayoutParams(
                    width * 81 / 100, width * 20 / 100);
            linlayoutParams4.addRule(RelativeLayout.CENTER_HORIZONTAL);

            LL_Wave.setLayoutParams(linlayoutParams4);
            LL_Wave.setY(width * 43 / 100);

            FrameLayout.LayoutParams imgAdParams = new FrameLayout.LayoutParams(
                    width * 20 / 100, width * 15 / 100);

        } else if (density >= 1.5 && density < 2.0) {
            Log.e("D ", "hdpi");

            LinearLayout.LayoutParams cancelLLparams = new LinearLayout.LayoutParams(
                    width * 15 / 100, LinearLayout.LayoutParams.WRAP_CONTENT);

            cancel.setLayoutParams(cancelLLparams);
            cancel.setAdjustViewBounds(true);
            cancel.setX(width * 72 / 100);

            LinearLayout.LayoutParams linlayoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            linlayoutParams1.topMargin = -(width * 12 / 100);
            RL_Main.setLayoutParams(linlayoutParams1);

            RelativeLayout.LayoutParams linlayoutParams2 = new RelativeLayout.LayoutParams(
                    width * 80 / 100, LinearLayout.LayoutParams.WRAP_CONTENT);
            linlayoutParams2.addRule(RelativeLayout.CENTER_HORIZONTAL);

            LL_Buttons.setLayoutParams(linlayoutParams2);
            LL_Buttons.setY(width * 105 / 100);

            RelativeLayout.LayoutParams linlayoutParams6 = new RelativeLayout.LayoutParams(
                    width * 81 / 100, LinearLayout.LayoutParams.WRAP_CONTENT);
            linlayoutParams6.addRule(RelativeLayout.CENTER_HORIZONTAL);

            LL_Menu.setLayoutParams(linlayoutParams6);
            LL_Menu.setY(width * 45 / 100);

            RelativeLayout.LayoutParams linlayoutParams4 = new RelativeLayout.LayoutParams(
                    width * 81 / 100, width * 20 / 100);
            linlayoutParams4.addRule(RelativeLayout.CENTER_HORIZONTAL);

            LL_Wave.setLayoutParams(linlayoutParams4);
            LL_Wave.setY(width * 43 / 100);

            FrameLayout.LayoutParams imgAdParams = new FrameLayout.LayoutParams(
                    width * 20 / 100, width * 15 / 100);

        } else if (density >= 1.0 && density < 1.5) {
            Log.e("D ", "mdpi");

            LinearLayout.LayoutParams cancelLLparams = new LinearLayout.LayoutParams(
                    width * 15 / 100, LinearLayout.LayoutParams.WRAP_CONTENT);

            cancel.setLayoutParams(cancelLLparams);
            cancel.setAdjustViewBounds(true);
            cancel.setX(width * 72 / 100);

            LinearLayout.LayoutParams linlayoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            linlayoutParams1.topMargin = -(width * 12 / 100);
            RL_Main.setLayoutParams(linlayoutParams1);

            RelativeLayout.LayoutParams linlayoutParams2 = new RelativeLayout.LayoutParams(
                    width * 80 / 100, LinearLayout.LayoutParams.WRAP_CONTENT);
            linlayoutParams2.addRule(RelativeLayout.CENTER_HORIZONTAL);

            LL_Buttons.setLayoutParams(linlayoutParams2);
            LL_Buttons.setY(width * 103 / 100);

            RelativeLayout.LayoutParams linlayoutParams6 = new RelativeLayout.LayoutParams(
                    width * 81 / 100, LinearLayout.LayoutParams.WRAP_CONTENT);
            linlayoutParams6.addRule(RelativeLayout.CENTER_HORIZONTAL);

            LL_Menu.setLayoutParams(linlayoutParams6);
            LL_Menu.setY(width * 45 / 100);

            RelativeLayout.LayoutParams linlayoutParams4 = new RelativeLayout.LayoutParams(
                    width * 81 / 100, width * 20 / 100);
            linlayoutParams4.addRule(RelativeLayout.CENTER_HORIZONTAL);

            LL_Wave.setLayoutParams(linlayoutParams4);
            LL_Wave.setY(width * 43 / 100);

            FrameLayout.LayoutParams imgAdParams = new FrameLayout.LayoutParams(
                    width * 30 / 100, width * 15 / 100);

            imgIns1.setLayoutParams(imgAdParams);
            imgIns2.setLayoutParams(imgAdParams);

            imgIns1.setAdjustViewBounds(true);
            imgIns2.setAdjustViewBounds(true);

            FrameLayout.LayoutParams noyesParams = new FrameLayout.LayoutParams(
                    width * 30 / 100, width * 10 / 100);

            imgNo.setLayoutParams(noyesParams);
            imgYes.setLayoutParams(noyesParams);

            imgNo.setAdjustViewBounds(true);
            imgYes.setAdjustViewBounds(true);

        }

    }

    /**
     * The width is 95% of the x value returned by LibDisplayUtil.getScreenSize, e.g. 1026 px for
     * 1080; the cast truncates.
     */
    private void resizeDialog() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = (int) (LibDisplayUtil.getScreenSize(getContext()).x * 0.95);
        getWindow().setAttributes(params);
    }

    /**
     * Any exception while hiding EighthDesignActivity.RL_Dialog is printed and ignored, so the
     * dialog still closes even if that view was never set.
     */
    @Override
    public void dismiss() {
        try {
            EighthDesignActivity.RL_Dialog.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        dismissWithAnimation(mIsShowAnim);
    }

    /**
     * With the flag off, the dialog just appears as the theme shows it.
     */
    private void startWithAnimation(boolean isShow) {
        if (isShow) {
            mDialogView.startAnimation(mAnimIn);
        }
    }

    /**
     * With animations on, the dialog stays open until mAnimOut ends and its listener calls
     * callDismiss; with them off, it closes at once.
     */
    private void dismissWithAnimation(boolean isShow) {
        if (isShow) {
            mDialogView.startAnimation(mAnimOut);
        } else {
            super.dismiss();
        }
    }

    /**
     * Must be set before show() for the in-animation and before dismiss() for the out-animation,
     * since each reads the flag when it runs.
     */
    public EighthDesignDialog setAnimationEnable(boolean enable) {
        mIsShowAnim = enable;
        return this;
    }

    @Override
    protected void onStart() {
        super.onStart();
        startWithAnimation(mIsShowAnim);
    }

    /**
     * Setting a listener replaces any earlier one on the same set. It is attached from initView,
     * from initListener and again in setAnimationOut, so any replacement set also closes the
     * dialog.
     */
    private void initAnimListener() {
        mAnimOut.setAnimationListener(new Animation.AnimationListener() {
            @Override public void onAnimationStart(Animation animation) {}
            @Override
            public void onAnimationEnd(Animation animation) {
                // Posting defers the close to the view's message queue, so it runs after the
                // animation callback has returned.
                mDialogView.post(new Runnable() {
                    @Override
                    public void run() {
                        callDismiss();
                    }
                });
            }
            @Override public void onAnimationRepeat(Animation animation) {}
        });
    }

    /**
     * This calls Dialog.dismiss directly. Calling the overridden dismiss here would start the
     * out-animation again and never close.
     */
    private void callDismiss() {
        super.dismiss();
    }

    /**
     * The new set is used the next time onStart runs, so it must be set before show() to affect
     * this showing.
     */
    public EighthDesignDialog setAnimationIn(AnimationSet animIn) {
        mAnimIn = animIn;
        return this;
    }

    /**
     * The end listener is attached again because it lives on the AnimationSet object; without it,
     * an animated dismiss would play this set but leave the dialog open.
     */
    public EighthDesignDialog setAnimationOut(AnimationSet animOut) {
        mAnimOut = animOut;
        initAnimListener();
        return this;
    }

    /**
     * The yes and no images only forward to their listeners and never dismiss, so a listener that
     * wants the dialog closed must call dismiss on the dialog it receives. A null listener makes
     * the tap do nothing.
     */
    private void initListener() {
        imgYes.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (mOnPositiveListener != null) {
                    mOnPositiveListener.onClick(EighthDesignDialog.this);
                }
            }
        });

        imgNo.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (mOnNegativeListener != null) {
                    mOnNegativeListener.onClick(EighthDesignDialog.this);
                }
            }
        });

        initAnimListener();
    }

    public EighthDesignDialog setPositiveListener(CharSequence btnText,
                                                  OnPositiveListener l) {
        return setPositiveListener(l);
    }

    /**
     * Resolves the string resource through the dialog's context and forwards to the CharSequence
     * overload.
     */
    public EighthDesignDialog setPositiveListener(int stringResId,
                                                  OnPositiveListener l) {
        return setPositiveListener(getContext().getString(stringResId), l);
    }

    public EighthDesignDialog setPositiveListener(final OnPositiveListener l) {

        this.mOnPositiveListener = l;
        return this;
    }

    public EighthDesignDialog setNegativeListener(CharSequence text,
                                                  OnNegativeListener l) {
        return setNegativeListener(l);
    }

    /**
     * Resolves the string resource through the dialog's context and forwards to the CharSequence
     * overload.
     */
    public EighthDesignDialog setNegativeListener(int stringResId,
                                                  OnNegativeListener l) {
        return setNegativeListener(getContext().getString(stringResId), l);
    }

    public EighthDesignDialog setNegativeListener(final OnNegativeListener l) {

        this.mOnNegativeListener = l;
        return this;
    }

    /**
     * Called with this dialog when imgYes is tapped, after setPositiveListener has stored it.
     */
    public interface OnPositiveListener {

        /**
         * Positive listener callback
         * @param dialog dialog
         */
        void onClick(EighthDesignDialog dialog);
    }

    /**
     * Called with this dialog when imgNo is tapped, after setNegativeListener has stored it.
     */
    public interface OnNegativeListener {

        /**
         * Negative listener callback
         *
         * @param dialog dialog
         */
        void onClick(EighthDesignDialog dialog);
    }


}
