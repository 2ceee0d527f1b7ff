/*
 * Shows an exit dialog that promotes two apps, each with a name, a scrolling description, an icon
 * loaded with Glide and a tappable card, plus yes and no image buttons. The constructor loads
 * promoted-app rows from OurAppDatabaseAdapter and reads the screen width; onCreate then inflates
 * the layout, sizes every view as a percentage of that width and fills the two app slots. Yes and
 * no taps go to listeners that callers register through the chained setters. Dismissal can play an
 * out-animation first, and only when that animation ends is the dialog actually closed.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_11;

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

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jallevio.moreapp.Beans.AllHotAppDataBens;
import com.jallevio.moreapp.Dialog.LibAnimationLoader;
import com.jallevio.moreapp.Dialog.LibDisplayUtil;
import com.jallevio.moreapp.R;
import com.jallevio.moreapp.adapter.OurAppDatabaseAdapter;
import com.jallevio.moreapp.utils.CommonArray;

import java.util.ArrayList;

/**
 * Built with the constructor, optionally configured through the chained setters, then shown;
 * onCreate reads the fields filled by the constructor and by those setters.
 */
public class EleventhDesignDialog extends Dialog {

    /**
     * View references bound in initView; they stay null until onCreate has run.
     */
    ImageView imgDBack, cancel, imgYes, imgNo, imgAppIcon1, imgAppIcon2;
    TextView txtAppDesc1, txtAppDesc2, txtAppName1, txtAppName2;
    LinearLayout LL_Buttons, LL_Menu, card_ad1, card_ad2;
    ImageView imgInstall1, imgInstall2;
    Display display;
    /**
     * Screen width in pixels, read once in the constructor; SetLayouts derives every size and
     * offset from it.
     */
    int width, height;

    /**
     * The two entries shown on screen, chosen in initView; index 0 fills the first card and index
     * 1 the second.
     */
    ArrayList<AllHotAppDataBens> arrayList;
    /**
     * Rows read from the database in the constructor, possibly replaced in initView when there are
     * fewer than two.
     */
    ArrayList<AllHotAppDataBens> allHotAppDataBens;
    OurAppDatabaseAdapter databaseAdapter;
    public Context mContext;

    /**
     * Defaults to false, so without setAnimationEnable(true) neither the in- nor the out-animation
     * runs.
     */
    private boolean mIsShowAnim;
    private AnimationSet mAnimIn, mAnimOut;
    private OnPositiveListener mOnPositiveListener;
    private OnNegativeListener mOnNegativeListener;
    /**
     * The window's content view, which is what the in- and out-animations are played on; set in
     * initView.
     */
    private View mDialogView;

    /**
     * Delegates to the two-argument constructor, which fills allHotAppDataBens and width for
     * initView and SetLayouts.
     */
    public EleventhDesignDialog(Context context) {
        this(context, 0);
    }

    /**
     * Whatever theme is passed in, the dialog is styled with exit_dialog_theme. The context is
     * cast to Activity, so passing any other Context throws ClassCastException here.
     */
    public EleventhDesignDialog(Context context, int theme) {
        super(context, R.style.exit_dialog_theme);
        mContext = context;
        allHotAppDataBens = new ArrayList<>();
        databaseAdapter = new OurAppDatabaseAdapter(mContext);
        allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotApps());

        Activity activity = (Activity) mContext;
        display = activity.getWindowManager().getDefaultDisplay();
        width = display.getWidth();
        height = display.getHeight();
        // Loads the default animations before onCreate, because initView attaches the dismiss
        // listener to mAnimOut.
        init();
    }

    /**
     * Fetches the default in- and out-animations from LibAnimationLoader; setAnimationIn and
     * setAnimationOut can replace them later.
     */
    private void init() {
        mAnimIn = LibAnimationLoader.getInAnimation(getContext());
        mAnimOut = LibAnimationLoader.getOutAnimation(getContext());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        // initView has to run first, since initListener attaches click handlers to imgYes and
        // imgNo, which initView binds.
        initListener();
    }


    private void initView() {

        View contentView = View.inflate(getContext(), R.layout.eleventh_design_dialog, null);
        setContentView(contentView);
        // Each call to onCreate re-binds the views and re-attaches the out-animation listener, so
        // this setup repeats whenever the dialog is recreated.
        resizeDialog();
        initAnimListener();
        // With fewer than two database rows, the list is handed to CommonArray.getAssestImageArray
        // along with 2, and the result replaces it.
        if (allHotAppDataBens.size() < 2) {
            allHotAppDataBens = CommonArray.getAssestImageArray(2, allHotAppDataBens);
        }
        // The shared CommonArray list wins whenever it already has two entries. It is copied, so
        // later changes to it don't show up here.
        if (CommonArray.allHotAppDataBens.size() >= 2) {
            arrayList = new ArrayList<>();
            arrayList.addAll(CommonArray.allHotAppDataBens);
        } else {
            arrayList = new ArrayList<>();
            arrayList = allHotAppDataBens;
        }
        // Grabbed from the window and not from contentView, so the animations move everything
        // setContentView placed inside the window.
        mDialogView = getWindow().getDecorView().findViewById(android.R.id.content);
        imgDBack = contentView.findViewById(R.id.imgDBack);
        cancel = contentView.findViewById(R.id.cancel);
        LL_Buttons = contentView.findViewById(R.id.LL_Buttons);
        LL_Menu = contentView.findViewById(R.id.LL_Menu);
        imgYes = contentView.findViewById(R.id.imgYes);
        imgNo = contentView.findViewById(R.id.imgNo);
        txtAppDesc1 = contentView.findViewById(R.id.txtAppDesc1);
        txtAppDesc2 = contentView.findViewById(R.id.txtAppDesc2);
        txtAppName1 = contentView.findViewById(R.id.txtAppName1);
        txtAppName2 = contentView.findViewById(R.id.txtAppName2);
        imgAppIcon1 = contentView.findViewById(R.id.imgAppIcon1);
        imgAppIcon2 = contentView.findViewById(R.id.imgAppIcon2);
        imgInstall1 = contentView.findViewById(R.id.imgInstall1);
        imgInstall2 = contentView.findViewById(R.id.imgInstall2);
        card_ad1 = contentView.findViewById(R.id.card_ad1);
        card_ad2 = contentView.findViewById(R.id.card_ad2);
        txtAppDesc1.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        txtAppDesc2.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // A marquee only scrolls while its TextView is selected, so both descriptions are marked
        // selected here.
        txtAppDesc1.setSelected(true);
        txtAppDesc2.setSelected(true);
        // Runs after the findViewById calls, since SetLayouts sets layout params on cancel,
        // imgDBack, LL_Menu, LL_Buttons, imgYes and imgNo.
        SetLayouts();
        imgDBack.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d11/24.webp"));
        imgYes.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d11/25.webp"));
        imgNo.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d11/26.webp"));
        imgInstall1.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d11/27.webp"));
        imgInstall2.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d11/27.webp"));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through the overridden dismiss below, so the activity's RL_Dialog is hidden
                // and the out-animation plays if it is enabled.
                dismiss();
            }
        });
        // Reads entries 0 and 1, so arrayList must hold at least two items by this point or get
        // throws IndexOutOfBoundsException.
        txtAppName1.setText(arrayList.get(0).getAppName());
        txtAppDesc1.setText(arrayList.get(0).getShortDiscription());
        // An empty primary-logo string falls back to getLogo; either value is appended to
        // CommonArray.ImageURl. getPrimaryLogos must not return null here, because equals is
        // called on it. Until the load finishes, and if it fails, ad1 is shown.
        if (arrayList.get(0).getPrimaryLogos().equals("")) {
            Glide.with(mContext).asBitmap()
                    .load(CommonArray.ImageURl + arrayList.get(0).getLogo())
                    .apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1))
                    .into(imgAppIcon1);
        } else {
            Glide.with(mContext).asBitmap()
                    .load(CommonArray.ImageURl + arrayList.get(0).getPrimaryLogos())
                    .apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1))
                    .into(imgAppIcon1);
        }
        txtAppName2.setText(arrayList.get(1).getAppName());
        txtAppDesc2.setText(arrayList.get(1).getShortDiscription());
        if (arrayList.get(1).getPrimaryLogos().equals("")) {
            Glide.with(mContext).asBitmap()
                    .load(CommonArray.ImageURl + arrayList.get(1).getLogo())
                    .apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1))
                    .into(imgAppIcon2);
        } else {
            Glide.with(mContext).asBitmap()
                    .load(CommonArray.ImageURl + arrayList.get(1).getPrimaryLogos())
                    .apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1))
                    .into(imgAppIcon2);
        }
        card_ad1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the UpdateViews task with the entry's id, package name and context, then
                // hands the package name to CommonArray.getApp. The dialog stays open afterwards.
                new CommonArray.UpdateViews(arrayList.get(0).getAId(),arrayList.get(0).getPackageName(),mContext).execute();
                CommonArray.getApp(mContext, arrayList.get(0).getPackageName());
            }
        });
        card_ad2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CommonArray.UpdateViews(arrayList.get(1).getAId(),arrayList.get(1).getPackageName(),mContext).execute();
                CommonArray.getApp(mContext, arrayList.get(1).getPackageName());
            }
        });
    }


    /**
     * Every density branch applies identical values, and all of them scale with width. With width
     * 1080, cancel becomes 108 by 108 and is shifted down 64 (64.8 truncated), imgDBack gets
     * margins of 54, LL_Menu is 918 wide at Y 702, LL_Buttons sits at Y 1231, and imgYes and imgNo
     * are 129 wide. A density below 1.0 matches no branch, which leaves the XML layout as it is.
     */
    private void SetLayouts() {

        // Display density scale factor (1.0 = mdpi, 1.5 = hdpi, 2.0 = xhdpi, 3.0 = xxhdpi, 4.0 = xxxhdpi)
        double screendensity = mContext.getResources().getDisplayMetrics().density;

        if (screendensity >= 4.0) {

            Log.e("D ", "xxxhdpi");
            LinearLayout.LayoutParams linLayoutParams = new LinearLayout.LayoutParams(width * 10 / 100, width * 10 / 100);
            linLayoutParams.gravity = Gravity.CENTER;
            cancel.setLayoutParams(linLayoutParams);
            // setY moves the view after layout has happened, so the new position does not push
            // sibling views aside.
            cancel.setY(width * 6 / 100);

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            layoutParams.leftMargin = width * 5 / 100;
            layoutParams.rightMargin = width * 5 / 100;
            imgDBack.setLayoutParams(layoutParams);

            RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(width * 85 / 100, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams1.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LL_Menu.setLayoutParams(layoutParams1);

            LL_Buttons.setY(width * 114 / 100);
            LL_Menu.setY(width * 65 / 100);

            FrameLayout.LayoutParams flayoutParams = new FrameLayout.LayoutParams(width * 12 / 100, LinearLayout.LayoutParams.WRAP_CONTENT);
            flayoutParams.gravity = Gravity.CENTER;
            imgYes.setLayoutParams(flayoutParams);
            imgNo.setLayoutParams(flayoutParams);

            // Since the height is WRAP_CONTENT, adjustViewBounds makes the images keep their
            // aspect ratio at the fixed 12 percent width.
            imgYes.setAdjustViewBounds(true);
            imgNo.setAdjustViewBounds(true);

        } else if (screendensity >= 3.0 && screendensity < 4.0) {

            Log.e("D ", "xxhdpi");
            LinearLayout.LayoutParams linLayoutParams = new LinearLayout.LayoutParams(width * 10 / 100, width * 10 / 100);
            linLayoutParams.gravity = Gravity.CENTER;
            cancel.setLayoutParams(linLayoutParams);
            cancel.setY(width * 6 / 100);

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            layoutParams.leftMargin = width * 5 / 100;
            layoutParams.rightMargin = width * 5 / 100;
            imgDBack.setLayoutParams(layoutParams);

            RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(width * 85 / 100, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams1.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LL_Menu.setLayoutParams(layoutParams1);

            LL_Buttons.setY(width * 114 / 100);
            LL_Menu.setY(width * 65 / 100);

            FrameLayout.LayoutParams flayoutParams = new FrameLayout.LayoutParams(width * 12 / 100, LinearLayout.LayoutParams.WRAP_CONTENT);
            flayoutParams.gravity = Gravity.CENTER;
            imgYes.setLayoutParams(flayoutParams);
            imgNo.setLayoutParams(flayoutParams);

            imgYes.setAdjustViewBounds(true);
            imgNo.setAdjustViewBounds(true);

        } else if (screendensity >= 2.0) {

            Log.e("D ", "xhdpi");
            LinearLayout.LayoutParams linLayoutParams = new LinearLayout.LayoutParams(width * 10 / 100, width * 10 / 100);
            linLayoutParams.gravity = Gravity.CENTER;
            cancel.setLayoutParams(linLayoutParams);
            cancel.setY(width * 6 / 100);

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            layoutParams.leftMargin = width * 5 / 100;
            layoutParams.rightMargin = width * 5 / 100;
            imgDBack.setLayoutParams(layoutParams);

            RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(width * 85 / 100, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams1.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LL_Menu.setLayoutParams(layoutParams1);

            LL_Buttons.setY(width * 114 / 100);
            LL_Menu.setY(width * 65 / 100);

            FrameLayout.LayoutParams flayoutParams = new FrameLayout.LayoutParams(width * 12 / 100, LinearLayout.LayoutParams.WRAP_CONTENT);
            flayoutParams.gravity = Gravity.CENTER;
            imgYes.setLayoutParams(flayoutParams);
            imgNo.setLayoutParams(flayoutParams);

            imgYes.setAdjustViewBounds(true);
            imgNo.setAdjustViewBounds(true);

        } else if (screendensity >= 1.5 && screendensity < 2.0) {

            Log.e("D ", "hdpi");
            LinearLayout.LayoutParams linLayoutParams = new LinearLayout.LayoutParams(width * 10 / 100, width * 10 / 100);
            linLayoutParams.gravity = Gravity.CENTER;
            cancel.setLayoutParams(linLayoutParams);
            cancel.setY(width * 6 / 100);

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            layoutParams.leftMargin = width * 5 / 100;
            layoutParams.rightMargin = width * 5 / 100;
            imgDBack.setLayoutParams(layoutParams);

            RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(width * 85 / 100, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams1.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LL_Menu.setLayoutParams(layoutParams1);

            LL_Buttons.setY(width * 114 / 100);
            LL_Menu.setY(width * 65 / 100);

            FrameLayout.LayoutParams flayoutParams = new FrameLayout.LayoutParams(width * 12 / 100, LinearLayout.LayoutParams.WRAP_CONTENT);
            flayoutParams.gravity = Gravity.CENTER;
            imgYes.setLayoutParams(flayoutParams);
            imgNo.setLayoutParams(flayoutParams);

            imgYes.setAdjustViewBounds(true);
            imgNo.setAdjustViewBounds(true);

        } else if (screendensity >= 1.0 && screendensity < 1.5) {

            Log.e("D ", "mdpi");
            LinearLayout.LayoutParams linLayoutParams = new LinearLayout.LayoutParams(width * 10 / 100, width * 10 / 100);
            linLayoutParams.gravity = Gravity.CENTER;
            cancel.setLayoutParams(linLayoutParams);
            cancel.setY(width * 6 / 100);

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            layoutParams.leftMargin = width * 5 / 100;
            layoutParams.rightMargin = width * 5 / 100;
            imgDBack.setLayoutParams(layoutParams);

            RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(width * 85 / 100, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams1.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LL_Menu.setLayoutParams(layoutParams1);

            LL_Buttons.setY(width * 114 / 100);
            LL_Menu.setY(width * 65 / 100);

            FrameLayout.LayoutParams flayoutParams = new FrameLayout.LayoutParams(width * 12 / 100, LinearLayout.LayoutParams.WRAP_CONTENT);
            flayoutParams.gravity = Gravity.CENTER;
            imgYes.setLayoutParams(flayoutParams);
            imgNo.setLayoutParams(flayoutParams);

            imgYes.setAdjustViewBounds(true);
            imgNo.setAdjustViewBounds(true);
        }
    }

    /**
     * Makes the window 99 percent of the x value from LibDisplayUtil.getScreenSize, so 1080 gives
     * 1069 after the cast truncates; the height stays as the theme sets it.
     */
    private void resizeDialog() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = (int) (LibDisplayUtil.getScreenSize(getContext()).x * 0.99);
        getWindow().setAttributes(params);
    }

    @Override
    public void dismiss() {
        try {
            EleventhDesignActivity.RL_Dialog.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // With animation on, this only starts mAnimOut; the real close happens in the listener set
        // up by initAnimListener.
        dismissWithAnimation(mIsShowAnim);
    }

    /**
     * Does nothing while animation is off. Because it runs from onStart, the in-animation plays on
     * every show.
     */
    private void startWithAnimation(boolean isShow) {
        if (isShow) {
            mDialogView.startAnimation(mAnimIn);
        }
    }

    /**
     * The else branch closes the dialog right away. The animated branch relies on mAnimOut
     * carrying the listener from initAnimListener, because otherwise the dialog would never close.
     */
    private void dismissWithAnimation(boolean isShow) {
        if (isShow) {
            mDialogView.startAnimation(mAnimOut);
        } else {
            super.dismiss();
        }
    }

    /**
     * Must be called before show for the in-animation to play, because onStart reads the flag.
     */
    public EleventhDesignDialog setAnimationEnable(boolean enable) {
        mIsShowAnim = enable;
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
                // The close is posted to the view's queue, so it happens after the animation-end
                // callback has returned and not inside it.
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
     * From inside the anonymous Runnable, a plain dismiss() call would land back in the override
     * above, which would replay the out-animation in an endless loop. This helper goes straight to
     * Dialog.dismiss.
     */
    private void callDismiss() {
        super.dismiss();
    }

    /**
     * The new set takes effect at the next onStart; it needs no listener.
     */
    public EleventhDesignDialog setAnimationIn(AnimationSet animIn) {
        mAnimIn = animIn;
        return this;
    }

    /**
     * The listener is attached again because the new set would not have one, and without it an
     * animated dismiss would never finish closing.
     */
    public EleventhDesignDialog setAnimationOut(AnimationSet animOut) {
        mAnimOut = animOut;
        initAnimListener();
        return this;
    }

    private void initListener() {
        // A null listener turns the tap into a no-op. The dialog does not close itself here, so
        // closing it is up to the listener.
        imgYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnPositiveListener != null) {
                    mOnPositiveListener.onClick(EleventhDesignDialog.this);
                }
            }
        });
        imgNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnNegativeListener != null) {
                    mOnNegativeListener.onClick(EleventhDesignDialog.this);
                }
            }
        });
        // Attaches the listener to whatever mAnimOut is current at onCreate, covering a set that
        // was passed in before the dialog was shown.
        initAnimListener();
    }

    /**
     * btnText is accepted but never used; only the listener gets stored.
     */
    public EleventhDesignDialog setPositiveListener(CharSequence btnText, OnPositiveListener l) {
        return setPositiveListener(l);
    }

    /**
     * Turns the resource id into a string and then drops it along with btnText, so only the
     * listener is kept.
     */
    public EleventhDesignDialog setPositiveListener(int stringResId, OnPositiveListener l) {
        return setPositiveListener(getContext().getString(stringResId), l);
    }

    /**
     * Passing null clears the listener, after which imgYes taps do nothing.
     */
    public EleventhDesignDialog setPositiveListener(OnPositiveListener l) {
        mOnPositiveListener = l;
        return this;
    }

    /**
     * As with the positive variant, btnText is ignored and only the listener is stored.
     */
    public EleventhDesignDialog setNegativeListener(CharSequence btnText, OnNegativeListener l) {
        return setNegativeListener(l);
    }

    /**
     * The resolved string is discarded, leaving only the listener.
     */
    public EleventhDesignDialog setNegativeListener(int stringResId, OnNegativeListener l) {
        return setNegativeListener(getContext().getString(stringResId), l);
    }

    /**
     * Passing null clears the listener, after which imgNo taps do nothing.
     */
    public EleventhDesignDialog setNegativeListener(OnNegativeListener l) {
        mOnNegativeListener = l;
        return this;
    }

    /**
     * Receives the dialog itself, so the handler can dismiss it or read its state.
     */
    public interface OnPositiveListener {
        void onClick(EleventhDesignDialog dialog);
    }

    /**
     * Called when imgNo is tapped, with this dialog as the argument.
     */
    public interface OnNegativeListener {
        void onClick(EleventhDesignDialog dialog);
    }

}
