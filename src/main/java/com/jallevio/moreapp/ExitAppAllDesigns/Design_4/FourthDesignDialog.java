/*
 * Shows an exit dialog that features one randomly chosen hot app, with yes and no images routed to
 * caller-set listeners and an install image and menu row that both open the featured app. The
 * constructor loads hot apps from OurAppDatabaseAdapter and reads the screen width. onCreate then
 * inflates the layout, sizes the window, places the views by screen density, picks the app and
 * wires the clicks. When animation is enabled, dismiss plays the out animation and the real close
 * happens later, through a listener that posts callDismiss. Animation setters must be called
 * before show to take effect on the first showing.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_4;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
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
import com.jallevio.moreapp.utils.CommonArray;

import java.util.ArrayList;
import java.util.Collections;

public class FourthDesignDialog extends Dialog {

    public Context mContext;
    private OnPositiveListener mOnPositiveListener;
    private OnNegativeListener mOnNegativeListener;
    /**
     * Defaults to false, so without setAnimationEnable(true) the dialog neither animates in
     * onStart nor delays dismissal.
     */
    private boolean mIsShowAnim;

    ImageView imgDBack, cancel, imgYes, imgNo, imgInstall;
    TextView txtAppName, txtAppDesc;
    LinearLayout LL_Cancel, LL_Buttons,LL_Menu;
    ArrayList<AllHotAppDataBens> allHotAppDataBens;
    /**
     * The list the featured app is taken from. After the shuffle, element 0 is the app that is
     * shown and opened.
     */
    ArrayList<AllHotAppDataBens> allHotAppDataBens1;
    OurAppDatabaseAdapter databaseAdapter;

    Display display;
    /**
     * Raw pixel size of the default display. SetLayouts derives every size and offset from width
     * alone.
     */
    int width, height;

    /**
     * The window's content frame, looked up in initView. Both the in and the out animations run on
     * it, so it must be set before onStart.
     */
    private View mDialogView;

    private AnimationSet mAnimIn;
    private AnimationSet mAnimOut;

    /**
     * The context must be an Activity, because of the cast in the two-argument constructor. That
     * constructor fills the hot app list and the screen width that initView and SetLayouts read
     * later, in onCreate.
     */
    public FourthDesignDialog(Context context) {
        this(context, 0);
    }

    public FourthDesignDialog(Context context, int themeResId) {
        // The themeResId argument is not passed on; every instance uses R.style.exit_dialog_theme.
        super(context, R.style.exit_dialog_theme);
        mContext = context;
        allHotAppDataBens = new ArrayList<AllHotAppDataBens>();
        databaseAdapter = new OurAppDatabaseAdapter(mContext);
        allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotApps());
        Activity activity = (Activity) mContext;
        display = activity.getWindowManager().getDefaultDisplay();
        // Display.getWidth reports pixels of the default display. No density scaling is applied
        // here.
        width = display.getWidth();
        height = display.getHeight();
        init();
    }


    /**
     * by default, set build-in animation
     */
    private void init() {
        mAnimIn = LibAnimationLoader.getInAnimation(getContext());
        mAnimOut = LibAnimationLoader.getOutAnimation(getContext());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView must run before initListener, because initListener attaches clicks to imgYes
        // and imgNo, which initView looks up.
        super.onCreate(savedInstanceState);
        initView();
        initListener();
    }

    private void initView() {
        View view = View.inflate(getContext(), R.layout.fourth_design_dialog, null);
        setContentView(view);
        // Runs after setContentView, so the window attributes it changes belong to the dialog that
        // is being built.
        resizeDialog();
        initAnimListener();
        mDialogView = getWindow().getDecorView().findViewById(android.R.id.content);
        imgDBack = (ImageView) view.findViewById(R.id.imgDBack);
        cancel = (ImageView) view.findViewById(R.id.cancel);
        imgYes = (ImageView) view.findViewById(R.id.imgYes);
        imgNo = (ImageView) view.findViewById(R.id.imgNo);
        imgInstall = (ImageView) view.findViewById(R.id.imgInstall);
        LL_Buttons = (LinearLayout) view.findViewById(R.id.LL_Buttons);
        LL_Cancel = (LinearLayout) view.findViewById(R.id.LL_Cancel);
        txtAppDesc = (TextView) view.findViewById(R.id.txtAppDesc);
        txtAppName = (TextView) view.findViewById(R.id.txtAppName);
        LL_Menu = (LinearLayout)view.findViewById(R.id.LL_Menu);

        imgDBack.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d4/dialog/2.webp"));
        // Must follow the findViewById calls, because SetLayouts replaces layout params on the
        // views found above.
        SetLayouts();
        imgNo.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d4/dialog/4.webp"));
        imgYes.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d4/dialog/3.webp"));
        cancel.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d4/dialog/5.webp"));
        imgInstall.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d4/dialog/1.webp"));


        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        txtAppDesc.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // A marquee ellipsis scrolls only while the TextView is selected, so the description
        // scrolls without focus.
        txtAppDesc.setSelected(true);

        // With fewer than two database entries, the list is replaced by whatever
        // CommonArray.getAssestImageArray returns for 2 and the current list.
        if (allHotAppDataBens.size() < 2)
            allHotAppDataBens = CommonArray.getAssestImageArray(2, allHotAppDataBens);

        // With more than three shared entries, the dialog uses a copy of
        // CommonArray.allHotAppDataBens, so the shuffle below leaves the shared list's order.
        if (CommonArray.allHotAppDataBens.size() > 3) {
            allHotAppDataBens1 = new ArrayList<>();
            allHotAppDataBens1.addAll(CommonArray.allHotAppDataBens);
        } else {
            allHotAppDataBens1 = new ArrayList<>();
            // This branch shares the allHotAppDataBens object itself rather than copying it, so
            // the shuffle reorders that field's list in place.
            allHotAppDataBens1 = allHotAppDataBens;
        }
        // Precondition: the chosen list must not be empty, since get(0) below and in both click
        // handlers reads its first element.
        Collections.shuffle(allHotAppDataBens1);

        txtAppName.setText(allHotAppDataBens1.get(0).getAppName());
        txtAppDesc.setText(allHotAppDataBens1.get(0).getShortDiscription());

        imgInstall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records a view for the featured app by running the UpdateViews task with its id
                // and package, then passes the package to CommonArray.getApp. LL_Menu does the
                // same on click.
                new CommonArray.UpdateViews(allHotAppDataBens1.get(0).getAId(), allHotAppDataBens1.get(0).getPackageName(), mContext).execute();
                CommonArray.getApp(mContext, allHotAppDataBens1.get(0).getPackageName());
            }
        });

        LL_Menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CommonArray.UpdateViews(allHotAppDataBens1.get(0).getAId(), allHotAppDataBens1.get(0).getPackageName(), mContext).execute();
                CommonArray.getApp(mContext, allHotAppDataBens1.get(0).getPackageName());
            }
        });

    }

    /**
     * Picks a density bucket and sets sizes and offsets as integer percentages of width,
     * multiplying before dividing. Densities below 1.0 match no branch and keep the XML layout
     * values.
     */
    private void SetLayouts() {
        final float scale = mContext.getResources().getDisplayMetrics().density;
        double screenDensity = scale;
        if (screenDensity >= 4.0) {
            Log.e("D ", "xxxhdpi");
            // Worked case for width 1080: 32% is 34560/100 = 345 px, the cancel x is 626, the
            // install x and y are 702 and 270, the buttons y is 1263, and the menu y is 648.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(32 * (width) / 100, FrameLayout.LayoutParams.WRAP_CONTENT);
            imgYes.setLayoutParams(params);
            // imgYes and imgNo share one params object, which assumes a FrameLayout parent; the
            // other views get RelativeLayout params. Only the two top buckets resize these two
            // images.
            imgNo.setLayoutParams(params);

            RelativeLayout.LayoutParams relativeparams = new RelativeLayout.LayoutParams(32 * (width) / 100, RelativeLayout.LayoutParams.WRAP_CONTENT);
            LL_Cancel.setLayoutParams(relativeparams);
            LL_Cancel.setX(58 * (width) / 100);

            RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(32 * (width) / 100, RelativeLayout.LayoutParams.WRAP_CONTENT);
            imgInstall.setLayoutParams(params1);
            imgInstall.setY(25 * (width) / 100);
            imgInstall.setX(65 * (width) / 100);

            RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(85 * (width) / 100, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params3.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LL_Buttons.setLayoutParams(params3);
            // At 3.0 and above the button row sits at 117% of width. The lower buckets use 115%,
            // for example 1242 instead of 1263 at width 1080.
            LL_Buttons.setY(117 * (width) / 100);

            RelativeLayout.LayoutParams params4 = new RelativeLayout.LayoutParams(75 * (width) / 100, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params4.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LL_Menu.setLayoutParams(params4);
            LL_Menu.setY(60 * (width) / 100);
        } else if (screenDensity >= 3.0 && screenDensity < 4.0) {
            Log.e("D ", "xxhdpi");
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(32 * (width) / 100, FrameLayout.LayoutParams.WRAP_CONTENT);
            imgYes.setLayoutParams(params);
            imgNo.setLayoutParams(params);

            RelativeLayout.LayoutParams relativeparams = new RelativeLayout.LayoutParams(32 * (width) / 100, RelativeLayout.LayoutParams.WRAP_CONTENT);
            LL_Cancel.setLayoutParams(relativeparams);
            LL_Cancel.setX(58 * (width) / 100);

            RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(32 * (width) / 100, RelativeLayout.LayoutParams.WRAP_CONTENT);
            imgInstall.setLayoutParams(params1);
            imgInstall.setY(25 * (width) / 100);
            imgInstall.setX(65 * (width) / 100);

            RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(85 * (width) / 100, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params3.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LL_Buttons.setLayoutParams(params3);
            LL_Buttons.setY(117 * (width) / 100);

            RelativeLayout.LayoutParams params4 = new RelativeLayout.LayoutParams(75 * (width) / 100, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params4.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LL_Menu.setLayoutParams(params4);
            LL_Menu.setY(60 * (width) / 100);
        } else if (screenDensity >= 2.0) {
            Log.e("D ", "xhdpi");
            RelativeLayout.LayoutParams relativeparams = new RelativeLayout.LayoutParams(32 * (width) / 100, RelativeLayout.LayoutParams.WRAP_CONTENT);
            LL_Cancel.setLayoutParams(relativeparams);
            LL_Cancel.setX(58 * (width) / 100);

            RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(32 * (width) / 100, RelativeLayout.LayoutParams.WRAP_CONTENT);
            imgInstall.setLayoutParams(params1);
            imgInstall.setY(25 * (width) / 100);
            imgInstall.setX(65 * (width) / 100);

            RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(85 * (width) / 100, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params3.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LL_Buttons.setLayoutParams(params3);
            LL_Buttons.setY(115 * (width) / 100);

            RelativeLayout.LayoutParams params4 = new RelativeLayout.LayoutParams(75 * (width) / 100, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params4.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LL_Menu.setLayoutParams(params4);
            LL_Menu.setY(60 * (width) / 100);
        } else if (screenDensity >= 1.5 && screenDensity < 2.0) {
            Log.e("D ", "hdpi");
            RelativeLayout.LayoutParams relativeparams = new RelativeLayout.LayoutParams(32 * (width) / 100, RelativeLayout.LayoutParams.WRAP_CONTENT);
            LL_Cancel.setLayoutParams(relativeparams);
            LL_Cancel.setX(58 * (width) / 100);

            RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(32 * (width) / 100, RelativeLayout.LayoutParams.WRAP_CONTENT);
            imgInstall.setLayoutParams(params1);
            imgInstall.setY(25 * (width) / 100);
            imgInstall.setX(65 * (width) / 100);

            RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(85 * (width) / 100, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params3.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LL_Buttons.setLayoutParams(params3);
            LL_Buttons.setY(115 * (width) / 100);

            RelativeLayout.LayoutParams params4 = new RelativeLayout.LayoutParams(75 * (width) / 100, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params4.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LL_Menu.setLayoutParams(params4);
            LL_Menu.setY(60 * (width) / 100);
        } else if (screenDensity >= 1.0 && screenDensity < 1.5) {
            Log.e("D ", "mdpi");
            RelativeLayout.LayoutParams relativeparams = new RelativeLayout.LayoutParams(32 * (width) / 100, RelativeLayout.LayoutParams.WRAP_CONTENT);
            LL_Cancel.setLayoutParams(relativeparams);
            LL_Cancel.setX(58 * (width) / 100);

            RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(32 * (width) / 100, RelativeLayout.LayoutParams.WRAP_CONTENT);
            imgInstall.setLayoutParams(params1);
            imgInstall.setY(25 * (width) / 100);
            imgInstall.setX(65 * (width) / 100);

            RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(85 * (width) / 100, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params3.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LL_Buttons.setLayoutParams(params3);
            LL_Buttons.setY(115 * (width) / 100);

            RelativeLayout.LayoutParams params4 = new RelativeLayout.LayoutParams(75 * (width) / 100, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params4.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LL_Menu.setLayoutParams(params4);
            LL_Menu.setY(60 * (width) / 100);
        }
    }

    /**
     * 99% of the screen width: SetLayouts places the install image up to 97% of it (x 65% + width
     * 32%).
     */
    private void resizeDialog() {
        WindowManager.LayoutParams p = getWindow().getAttributes(); //获取对话框当前的参数值
        // For example, a screen 1080 px wide gives 1080 * 0.99 = 1069.2, which the cast truncates
        // to 1069.
        p.width = (int) (LibDisplayUtil.getScreenSize(getContext()).x * 0.99);
        getWindow().setAttributes(p);
    }

    @Override
    public void dismiss() {
        // RL_Dialog is a static view on FourthDesignActivity. Any exception from hiding it is
        // printed and ignored, so the dismissal below still runs.
        try{
            FourthDesignActivity.RL_Dialog.setVisibility(View.GONE);
        }catch (Exception e){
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
     * dismiss with animation
     */
    private void dismissWithAnimation(boolean isAnim) {
        // With animation on, closing is deferred: the out animation's listener calls callDismiss
        // when it ends. That relies on initAnimListener having been attached to the current
        // mAnimOut.
        if (isAnim) {
            mDialogView.startAnimation(mAnimOut);
        } else {
            super.dismiss();
        }
    }

    /**
     * Read by onStart and by dismiss. It must be set before show to affect the in animation, and
     * it can be changed later to affect dismissal.
     */
    public FourthDesignDialog setAnimationEnable(boolean enable) {
        mIsShowAnim = enable;
        return this;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // On the first show, onCreate has already run initView, so mDialogView is set when the in
        // animation starts.
        startWithAnimation(mIsShowAnim);
    }

    /**
     * 当Anim监听事件未被add时，dismiss事件直接由super完成；
     * <p/>
     * 当add Anim监听事件后，dismiss事件在anim end后自己调用
     */
    private void initAnimListener() {
        mAnimOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Posting runs the close after the animation callback returns, not from inside it.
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
     * Calls Dialog.dismiss directly. Calling the overridden dismiss here would hide RL_Dialog
     * again and restart the out animation, so the dialog would never close.
     */
    private void callDismiss() {
        super.dismiss();
    }

    /**
     * custom 'in'animation, must call before show
     */
    public FourthDesignDialog setAnimationIn(AnimationSet animIn) {
        // Only the next onStart plays this set.
        mAnimIn = animIn;
        return this;
    }

    /**
     * custom out'animation, must call before show
     */
    public FourthDesignDialog setAnimationOut(AnimationSet animOut) {
        mAnimOut = animOut;
        // A new set has no listener yet. Reattaching one keeps an animated dismiss able to finish,
        // because otherwise the dialog would never call super.dismiss.
        initAnimListener();
        return this;
    }

    private void initListener() {
        // Neither yes nor no closes the dialog on its own. The listener receives the dialog and
        // must dismiss it itself if it wants it closed.
        imgYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnPositiveListener != null) {
                    mOnPositiveListener.onClick(FourthDesignDialog.this);
                }
            }
        });
        imgNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnNegativeListener != null)
                    mOnNegativeListener.onClick(FourthDesignDialog.this);
            }
        });
        // initView already attached this listener. Attaching it again replaces it with an
        // equivalent one, so the out animation still ends in callDismiss.
        initAnimListener();
    }

    /**
     * The text is ignored, and only the listener is stored.
     */
    public FourthDesignDialog setPositiveListener(CharSequence text, OnPositiveListener l) {
        return setPositiveListener(l);
    }

    public FourthDesignDialog setPositiveListener(int resid, OnPositiveListener l) {
        // The resource string is resolved and then discarded by the overload it is passed to.
        return setPositiveListener(getContext().getString(resid), l);
    }

    public FourthDesignDialog setPositiveListener(OnPositiveListener l) {
        mOnPositiveListener = l;
        return this;
    }

    /**
     * As with the positive variant, the text is ignored.
     */
    public FourthDesignDialog setNegativeListener(CharSequence text, OnNegativeListener l) {
        return setNegativeListener(l);
    }

    public FourthDesignDialog setNegativeListener(int resid, OnNegativeListener l) {
        return setNegativeListener(getContext().getString(resid), l);
    }

    public FourthDesignDialog setNegativeListener(OnNegativeListener l) {
        mOnNegativeListener = l;

        return this;
    }

    /**
     * Called when imgYes is clicked. Nothing is called if no listener was set.
     */
    public interface OnPositiveListener {
        void onClick(FourthDesignDialog dialog);
    }

    /**
     * Called when imgNo is clicked. Nothing is called if no listener was set.
     */
    public interface OnNegativeListener {
        void onClick(FourthDesignDialog dialog);
    }
}
