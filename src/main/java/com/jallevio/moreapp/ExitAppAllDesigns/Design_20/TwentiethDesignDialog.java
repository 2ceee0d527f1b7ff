/*
 * Shows an exit dialog that features the first hot app read from the local database, along with
 * close, yes and no images loaded from assets. The constructor loads the app list, screen size and
 * default animations. onCreate then inflates the views, sizes them as percentages of the screen
 * width, and wires the click listeners to the callbacks set through the fluent setters. Every
 * dismissal goes through dismiss(), which hides the host activity's RL_Dialog and then closes the
 * window either at once or after mAnimOut ends. The context must be an Activity whose database
 * returns at least one hot app.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_20;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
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

/**
 * Exit dialog that shows the first hot app from the local database and two image buttons whose
 * actions come from the registered listeners. The context must be an Activity and at least one
 * hot app must exist.
 */
public class TwentiethDesignDialog extends Dialog {
    public TwentiethDesignDialog(Context context) {
        // Delegates with theme 0; the two-argument constructor passes R.style.exit_dialog_theme to
        // the superclass whatever theme it receives.
        this(context, 0);
    }

    public TwentiethDesignDialog(Context context, int theme) {
        super(context, R.style.exit_dialog_theme);
        this.mContext = context;
        // Copies the hot-app rows into a fresh list before any view exists, so initView can read
        // index 0 directly. An empty result makes those get(0) calls throw
        // IndexOutOfBoundsException.
        databaseAdapter = new OurAppDatabaseAdapter(mContext);
        allHotAppDataBens = new ArrayList<>();
        allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotApps());

        // The cast throws ClassCastException for any Context that is not an Activity.
        Activity activity = (Activity) mContext;

        display = activity.getWindowManager().getDefaultDisplay();
        // Pixel size of the default display, read once here; every position in SetLayouts is
        // derived from width, so later rotation does not re-run those sums.
        width = display.getWidth();
        height = display.getHeight();

        // Loads the animation sets now, because initView attaches a listener to mAnimOut and would
        // fail if it were still null.
        init();
    }
    /**
     * Database source, the cached hot-app list and the display size captured in the constructor,
     * shared with initView and SetLayouts.
     */
    OurAppDatabaseAdapter databaseAdapter;
    ArrayList<AllHotAppDataBens> allHotAppDataBens;
    Display display;
    int width,height;
    private void init() {
        mAnimIn = LibAnimationLoader.getInAnimation(getContext());
        mAnimOut = LibAnimationLoader.getOutAnimation(getContext());
    }

    /**
     * The Activity passed in, kept for database access, asset loading and the menu click actions.
     */
    public Context mContext;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run first, because initListener attaches handlers to imgYes and imgNo,
        // which it looks up.
        initView();
        initListener();
    }

    /**
     * Views looked up from twentieth_design_dialog in initView; SetLayouts and initListener depend
     * on them being set.
     */
    ImageView imgNo,imgYes,cancel,img_lence,imgDBack;
    LinearLayout LL_Buttons,LL_Menu;
    TextView txtAppName,txtAppDesc,txtInstall;
    private void initView() {

        View view = View.inflate(getContext(), R.layout.twentieth_design_dialog, null);
        // Sets the content before resizing, so the window attributes changed in resizeDialog apply
        // to this layout.
        setContentView(view);
        resizeDialog();

        initAnimListener();

        // The window's content container is the target of the in and out animations, and also the
        // view whose post() defers the final close.
        mDialogView = getWindow().getDecorView().findViewById(android.R.id.content);

        imgDBack = (ImageView) view.findViewById(R.id.imgDBack);
        cancel = (ImageView) view.findViewById(R.id.cancel);
        img_lence = (ImageView) view.findViewById(R.id.img_lence);
        LL_Buttons = (LinearLayout) view.findViewById(R.id.LL_Buttons);
        LL_Menu = (LinearLayout) view.findViewById(R.id.LL_Menu);

        txtAppName = (TextView) view.findViewById(R.id.txtAppName);
        txtAppDesc = (TextView) view.findViewById(R.id.txtAppDesc);

        txtAppDesc.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // A marquee only scrolls while its TextView is selected, so this keeps the long
        // description moving without focus.
        txtAppDesc.setSelected(true);

        txtAppName.setText(allHotAppDataBens.get(0).getAppName());
        txtAppDesc.setText(allHotAppDataBens.get(0).getShortDiscription());

        LL_Menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both actions use the first hot app: UpdateViews runs with its id and package
                // name, then getApp gets the same package name.
                new CommonArray.UpdateViews(allHotAppDataBens.get(0).getAId(), allHotAppDataBens.get(0).getPackageName(), mContext).execute();
                CommonArray.getApp(mContext, allHotAppDataBens.get(0).getPackageName());
            }
        });

        imgYes = (ImageView) view.findViewById(R.id.imgYes);
        imgNo = (ImageView) view.findViewById(R.id.imgNo);

        // Placed after imgYes and imgNo are found, because the two highest-density branches set
        // their layout parameters.
        SetLayouts();

        imgDBack.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d20/dialog/2.webp"));
        cancel.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d20/dialog/1.webp"));
        imgYes.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d20/dialog/4.webp"));
        imgNo.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d20/dialog/5.webp"));
        img_lence.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d20/dialog/3.webp"));


        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Routes through the overridden dismiss(), so the close button also hides the
                // activity's RL_Dialog and plays the out animation when enabled.
                dismiss();
            }
        });
        Animation animBlink = AnimationUtils.loadAnimation(mContext, R.anim.d20_blink_animation);
        // The blink animation is attached rather than started, so it begins when the view is first
        // drawn.
        img_lence.setAnimation(animBlink);


    }

    /**
     * Positions the views in pixels as percentages of the screen width. Each product is computed
     * before dividing by 100, in integer arithmetic. For example, with width 1080: cancel is 108
     * by 108 at x 918, y 54; img_lence is 140 by 140 at x 339, y 75; LL_Buttons is 864 wide at y
     * 1350; LL_Menu is 810 wide at y 648. A density below 1 matches no branch, so the XML layout
     * values stay.
     */
    private void SetLayouts() {
        float dpi = mContext.getResources().getDisplayMetrics().density;

        // Density is the scale factor, so 4.0 means four pixels per dp. The branches differ only
        // in that the two highest set the yes and no image parameters.
        if (dpi >= 4) {
            //            xxxhdpi
            Log.e("D ", "xxxhdpi");

            RelativeLayout.LayoutParams linLayoutParams = new RelativeLayout.LayoutParams(10 * width / 100, 10 * width / 100);
            cancel.setLayoutParams(linLayoutParams);
            cancel.setY(5 * width / 100);
            cancel.setX(85 * width / 100);
            cancel.setPadding(10, 10, 10, 10);

            RelativeLayout.LayoutParams linLayoutParams1 = new RelativeLayout.LayoutParams(13 * width / 100, 13 * width / 100);
            img_lence.setLayoutParams(linLayoutParams1);
            img_lence.setAdjustViewBounds(true);
            img_lence.setY(7 * width / 100);
            img_lence.setX(31 * width / 100 + 5);

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(80 * width / 100, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LL_Buttons.setLayoutParams(layoutParams);

            RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(75 * width / 100, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams1.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LL_Menu.setLayoutParams(layoutParams1);

            // One params object is shared by both images: 30 percent of the width, centred in its
            // FrameLayout, for example 324 pixels at width 1080.
            FrameLayout.LayoutParams flayoutParams = new FrameLayout.LayoutParams(30 * width / 100, FrameLayout.LayoutParams.WRAP_CONTENT);
            flayoutParams.gravity = Gravity.CENTER;
            imgYes.setLayoutParams(flayoutParams);
            imgNo.setLayoutParams(flayoutParams);

            imgYes.setAdjustViewBounds(true);
            imgNo.setAdjustViewBounds(true);

            // Y is based on width, not height, so the button row sits at 1.25 times the width
            // below the top, for example y 1350 at width 1080.
            LL_Buttons.setY(125 * width / 100);
            LL_Menu.setY(60 * width / 100);

        } else if (dpi >= 3 && dpi < 4) {
            //            xxhdpi
            Log.e("D ", "xxhdpi");

            RelativeLayout.LayoutParams linLayoutParams = new RelativeLayout.LayoutParams(10 * width / 100, 10 * width / 100);
            cancel.setLayoutParams(linLayoutParams);
            cancel.setY(5 * width / 100);
            cancel.setX(85 * width / 100);
            cancel.setPadding(10, 10, 10, 10);

            RelativeLayout.LayoutParams linLayoutParams1 = new RelativeLayout.LayoutParams(13 * width / 100, 13 * width / 100);
            img_lence.setLayoutParams(linLayoutParams1);
            img_lence.setAdjustViewBounds(true);
            img_lence.setY(7 * width / 100);
            img_lence.setX(31 * width / 100 + 5);

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(80 * width / 100, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LL_Buttons.setLayoutParams(layoutParams);

            RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(75 * width / 100, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams1.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LL_Menu.setLayoutParams(layoutParams1);

            FrameLayout.LayoutParams flayoutParams = new FrameLayout.LayoutParams(30 * width / 100, FrameLayout.LayoutParams.WRAP_CONTENT);
            flayoutParams.gravity = Gravity.CENTER;
            imgYes.setLayoutParams(flayoutParams);
            imgNo.setLayoutParams(flayoutParams);

            imgYes.setAdjustViewBounds(true);
            imgNo.setAdjustViewBounds(true);

            LL_Buttons.setY(125 * width / 100);
            LL_Menu.setY(60 * width / 100);

        } else if (dpi >= 2 && dpi < 3) {
            //            xhdpi
            Log.e("D ", "xhdpi");

            RelativeLayout.LayoutParams linLayoutParams = new RelativeLayout.LayoutParams(10 * width / 100, 10 * width / 100);
            cancel.setLayoutParams(linLayoutParams);
            cancel.setY(5 * width / 100);
            cancel.setX(85 * width / 100);
            cancel.setPadding(10, 10, 10, 10);

            RelativeLayout.LayoutParams linLayoutParams1 = new RelativeLayout.LayoutParams(13 * width / 100, 13 * width / 100);
            img_lence.setLayoutParams(linLayoutParams1);
            img_lence.setAdjustViewBounds(true);
            img_lence.setY(7 * width / 100);
            img_lence.setX(31 * width / 100 + 5);

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(80 * width / 100, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LL_Buttons.setLayoutParams(layoutParams);

            RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(75 * width / 100, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams1.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LL_Menu.setLayoutParams(layoutParams1);

            LL_Buttons.setY(125 * width / 100);
            LL_Menu.setY(60 * width / 100);

        } else if (dpi >= 1.5 && dpi < 2) {
            //            hdpi
            Log.e("D ", "hdpi");

            RelativeLayout.LayoutParams linLayoutParams = new RelativeLayout.LayoutParams(10 * width / 100, 10 * width / 100);
            cancel.setLayoutParams(linLayoutParams);
            cancel.setY(5 * width / 100);
            cancel.setX(85 * width / 100);
            cancel.setPadding(10, 10, 10, 10);

            RelativeLayout.LayoutParams linLayoutParams1 = new RelativeLayout.LayoutParams(13 * width / 100, 13 * width / 100);
            img_lence.setLayoutParams(linLayoutParams1);
            img_lence.setAdjustViewBounds(true);
            img_lence.setY(7 * width / 100);
            img_lence.setX(31 * width / 100 + 5);

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(80 * width / 100, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LL_Buttons.setLayoutParams(layoutParams);

            RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(75 * width / 100, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams1.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LL_Menu.setLayoutParams(layoutParams1);

            LL_Buttons.setY(125 * width / 100);
            LL_Menu.setY(60 * width / 100);

        } else if (dpi >= 1 && dpi < 1.5) {

            //            mdpi
            Log.e("D ", "mdpi");

            RelativeLayout.LayoutParams linLayoutParams = new RelativeLayout.LayoutParams(10 * width / 100, 10 * width / 100);
            cancel.setLayoutParams(linLayoutParams);
            cancel.setY(5 * width / 100);
            cancel.setX(85 * width / 100);
            cancel.setPadding(10, 10, 10, 10);

            RelativeLayout.LayoutParams linLayoutParams1 = new RelativeLayout.LayoutParams(13 * width / 100, 13 * width / 100);
            img_lence.setLayoutParams(linLayoutParams1);
            img_lence.setAdjustViewBounds(true);
            img_lence.setY(7 * width / 100);
            img_lence.setX(31 * width / 100 + 5);

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(80 * width / 100, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LL_Buttons.setLayoutParams(layoutParams);

            RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(75 * width / 100, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams1.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LL_Menu.setLayoutParams(layoutParams1);

            LL_Buttons.setY(125 * width / 100);
            LL_Menu.setY(60 * width / 100);

        }
    }


    /**
     * The yes and no taps just forward to the stored callbacks. With no listener set, a tap does
     * nothing and the dialog stays open.
     */
    private void initListener() {
        imgYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnPositiveListener != null) {
                    mOnPositiveListener.onClick(TwentiethDesignDialog.this);
                }
            }
        });

        imgNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnNegativeListener != null) {
                    mOnNegativeListener.onClick(TwentiethDesignDialog.this);
                }
            }
        });
        // Reattaching the listener to mAnimOut replaces the one set in initView, so a single
        // listener stays active.
        initAnimListener();
    }

    private void resizeDialog() {
        WindowManager.LayoutParams p = getWindow().getAttributes();
        Point point = LibDisplayUtil.getScreenSize(getContext());
        // Uses 99 percent of the screen width from LibDisplayUtil, truncated, so 1080 becomes 1069
        // pixels. The height is left as the theme gives it.
        p.width = (int) (point.x * 0.99);

        getWindow().setAttributes(p);
    }

    @Override
    public void dismiss() {
        try {
            // Reads the activity's static RL_Dialog, and any exception, such as a
            // NullPointerException when it is null, is caught and printed, so closing continues.
            TwentiethDesignActivity.RL_Dialog.setVisibility(View.GONE);
        }catch (Exception e){
            e.printStackTrace();
        }
        dismissWithAnimation(mIsShowAnim);
    }

    /**
     * The in animation plays on each onStart and the out animation on dismiss; both replace the
     * defaults from LibAnimationLoader when the setters are used.
     */
    private AnimationSet mAnimIn;
    private AnimationSet mAnimOut;

    private View mDialogView;
    /**
     * False by default, so unless setAnimationEnable(true) is called, show and close happen
     * without animation.
     */
    private boolean mIsShowAnim;

    private void startWithAnimation(boolean isAnim) {
        if (isAnim) {
            mDialogView.startAnimation(mAnimIn);
        } else {
            //do nothing
        }
    }

    /**
     * With animation, the window is closed only later, by the listener on mAnimOut. Without it,
     * the superclass closes it at once.
     */
    private void dismissWithAnimation(boolean isAnim) {
        if (isAnim) {
            mDialogView.startAnimation(mAnimOut);
        } else {
            super.dismiss();
        }
    }

    /**
     * Call before show(); onStart reads the flag, so changing it later only affects the next show
     * or dismiss.
     */
    public TwentiethDesignDialog setAnimationEnable(boolean enable) {
        mIsShowAnim = enable;
        return this;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs on every show, so the in animation replays each time the dialog reappears.
        startWithAnimation(mIsShowAnim);
    }

    private void initAnimListener() {
        mAnimOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                //do nothing
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Posting defers the close until the animation callback returns, rather than
                // removing the window during it.
                mDialogView.post(new Runnable() {
                    @Override
                    public void run() {
                        callDismiss();
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                //do nothing
            }
        });
    }

    private void callDismiss() {
        // Calls the superclass directly, skipping the overridden dismiss(), so the close does not
        // hide RL_Dialog a second time or restart the out animation in a loop.
        super.dismiss();
    }

    public TwentiethDesignDialog setAnimationIn(AnimationSet animIn) {
        mAnimIn = animIn;
        return this;
    }

    public TwentiethDesignDialog setAnimationOut(AnimationSet animOut) {
        mAnimOut = animOut;
        // The listener sits on the set object itself, so a new set needs it attached again;
        // without that, the out animation would end and the window would stay open.
        initAnimListener();
        return this;
    }

    private OnNegativeListener mOnNegativeListener;
    private OnPositiveListener mOnPositiveListener;

    /**
     * The button text is not used; only the listener is stored.
     */
    public TwentiethDesignDialog setPositiveListener(CharSequence btnText, OnPositiveListener l) {
        return setPositiveListener(l);
    }

    public TwentiethDesignDialog setPositiveListener(int stringResId, OnPositiveListener l) {
        // Resolves the resource to text and then stores the listener like the text variant; the
        // resolved string goes unused.
        return setPositiveListener(getContext().getString(stringResId), l);
    }

    public TwentiethDesignDialog setPositiveListener(OnPositiveListener l) {
        mOnPositiveListener = l;
        return this;
    }

    /**
     * Same as the positive variant: the text is not used and only the callback is kept.
     */
    public TwentiethDesignDialog setNegativeListener(CharSequence btnText, OnNegativeListener l) {
        return setNegativeListener(l);
    }

    public TwentiethDesignDialog setNegativeListener(int stringResId, OnNegativeListener l) {
        return setNegativeListener(getContext().getString(stringResId), l);
    }

    public TwentiethDesignDialog setNegativeListener(OnNegativeListener l) {
        mOnNegativeListener = l;
        return this;
    }


    /**
     * Callback for a tap on imgNo; it gets this dialog so it can dismiss or inspect it.
     */
    public interface OnNegativeListener {

        void onClick(TwentiethDesignDialog dialog);
    }

    /**
     * Callback for a tap on imgYes; the dialog stays open unless the callback dismisses it.
     */
    public interface OnPositiveListener {

        void onClick(TwentiethDesignDialog dialog);
    }


}
