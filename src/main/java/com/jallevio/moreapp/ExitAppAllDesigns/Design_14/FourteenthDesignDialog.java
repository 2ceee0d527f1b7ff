/*
 * Shows an exit dialog whose three promoted app slots come from the app database or from the
 * static CommonArray.allHotAppDataBens list. The constructor loads database rows, the display size
 * and the default animations. onCreate then inflates the layout, sizes the window, picks the list
 * the slots read, loads asset bitmaps and remote logos, and wires the clicks. onStart plays the
 * in-animation. The overridden dismiss hides FourteenthDesignActivity.RL_Dialog, then either plays
 * the out-animation, whose end listener performs the real dismissal, or dismisses at once. The
 * animation and listener setters chain, so they can be called before show().
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_14;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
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
 * Exit dialog that shows three promoted apps with logos and names, yes/no image buttons and
 * optional in/out animations. Build it with an Activity context, because the constructor reads
 * the screen width from it.
 */
public class FourteenthDesignDialog extends Dialog {
    /**
     * Defaults to false, so unless setAnimationEnable(true) is called there is no in-animation and
     * dismiss closes at once.
     */
    private boolean mIsShowAnim;

    /**
     * Both sets start as LibAnimationLoader defaults and can be replaced through setAnimationIn
     * and setAnimationOut.
     */
    private AnimationSet mAnimIn;
    private AnimationSet mAnimOut;
    /**
     * Content frame of the decor view; both animations run on it, so it must be set in initView
     * before onStart or dismiss use it.
     */
    private View mDialogView;
    private OnPositiveListener mOnPositiveListener;
    private OnNegativeListener mOnNegativeListener;
    public Context mContext;
    ImageView imgDBack, cancel;
    LinearLayout LL_Buttons, LL_AD1, LL_AD2, LL_AD3,LL_Menu;
    ImageView imgYes, imgNo, ImgBack1, ImgBack2, ImgBack3, ImgPopularTheme1, ImgPopularTheme2, ImgPopularTheme3;
    TextView txtAppName1, txtAppName2, txtAppName3;

    /**
     * Rows read from the database in the constructor, possibly padded in initView.
     */
    ArrayList<AllHotAppDataBens> allHotAppDataBens;
    /**
     * The list the three slots and their click handlers read, at indices 0 to 2.
     */
    ArrayList<AllHotAppDataBens> arrayList;
    OurAppDatabaseAdapter databaseAdapter;
    Display display;
    int width, height;
    /**
     * Delegates with theme 0.
     */
    public FourteenthDesignDialog(Context context) {
        this(context, 0);
    }

    /**
     * The window style is always R.style.exit_dialog_theme, whatever theme is passed.
     */
    public FourteenthDesignDialog(Context context, int theme) {
        super(context, R.style.exit_dialog_theme);
        mContext = context;
        allHotAppDataBens = new ArrayList<>();
        databaseAdapter = new OurAppDatabaseAdapter(mContext);
        allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotApps());
        // A non-Activity context fails this cast with ClassCastException before any view is built.
        Activity activity = (Activity) mContext;
        display = activity.getWindowManager()
                .getDefaultDisplay();
        // Pixel size of the default display, which SetLayouts reads in onCreate.
        width = display.getWidth();
        height = display.getHeight();
        // Loading the animations here, before onCreate, lets the setters replace them before the
        // dialog is shown.
        init();
    }

    private void init() {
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
        // Inflated with no parent, so layout params come from setContentView and from SetLayouts
        // below.
        @SuppressLint("InflateParams") final View contentView = View.inflate(getContext(), R.layout.fourteenth_design_dialog, null);
        setContentView(contentView);

        // Runs after setContentView, so the window attributes it edits exist and apply to the
        // inflated content.
        resizeDialog();

        // Attaches the dismiss-on-end listener to mAnimOut; without it an animated dismiss would
        // never close the window.
        initAnimListener();

        mDialogView = getWindow().getDecorView().findViewById(android.R.id.content);


        // Below 4 rows, the list is passed to CommonArray.getAssestImageArray with a target of 4,
        // and its result replaces allHotAppDataBens.
        if (allHotAppDataBens.size() < 4) {
            allHotAppDataBens = CommonArray.getAssestImageArray(4, allHotAppDataBens);
        }
        // The shared CommonArray list wins whenever it holds at least 4 entries. arrayList then
        // holds a copy, so later changes to it don't show up in the click handlers.
        if (CommonArray.allHotAppDataBens.size() >= 4) {
            arrayList = new ArrayList<>();
            arrayList.addAll(CommonArray.allHotAppDataBens);
        } else {
            // In this branch arrayList ends up as the same instance as allHotAppDataBens, not a
            // copy.
            arrayList = new ArrayList<>();
            arrayList = allHotAppDataBens;
        }

        imgDBack = contentView.findViewById(R.id.imgDBack);
        cancel = contentView.findViewById(R.id.cancel);

        LL_Buttons = contentView.findViewById(R.id.LL_Buttons);

        imgYes = contentView.findViewById(R.id.imgYes);
        imgNo = contentView.findViewById(R.id.imgNo);

        ImgBack1 = contentView.findViewById(R.id.ImgBack1);
        ImgBack2 = contentView.findViewById(R.id.ImgBack2);
        ImgBack3 = contentView.findViewById(R.id.ImgBack3);

        ImgPopularTheme1 = contentView.findViewById(R.id.ImgPopularTheme1);
        ImgPopularTheme2 = contentView.findViewById(R.id.ImgPopularTheme2);
        ImgPopularTheme3 = contentView.findViewById(R.id.ImgPopularTheme3);

        LL_AD1 = contentView.findViewById(R.id.LL_AD1);
        LL_AD2 = contentView.findViewById(R.id.LL_AD2);
        LL_AD3 = contentView.findViewById(R.id.LL_AD3);

        txtAppName1 = contentView.findViewById(R.id.txtAppName1);
        txtAppName2 = contentView.findViewById(R.id.txtAppName2);
        txtAppName3 = contentView.findViewById(R.id.txtAppName3);

        LL_Menu = contentView.findViewById(R.id.LL_Menu);

        ImageView ImgView1 = contentView.findViewById(R.id.ImgView1);
        ImageView ImgView2 = contentView.findViewById(R.id.ImgView2);
        ImageView ImgView3 = contentView.findViewById(R.id.ImgView3);

        // Must run after the findViewById calls above, because it sets params on cancel, imgDBack,
        // LL_Buttons and LL_Menu.
        SetLayouts();
        // The background and close images load from bundled assets under d14/, so they show
        // without network access.
        imgDBack.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d14/5.webp"));
        cancel.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d14/4.webp"));

        // Yes and No use the same asset, as do the three slot backgrounds and the three ImgView
        // overlays.
        imgYes.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d14/6.webp"));
        imgNo.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d14/6.webp"));

        ImgBack1.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d14/2.webp"));
        ImgBack2.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d14/2.webp"));
        ImgBack3.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d14/2.webp"));

        ImgView1.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d14/7.webp"));
        ImgView2.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d14/7.webp"));
        ImgView3.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d14/7.webp"));

        // Goes through the overridden dismiss, so the close image also hides RL_Dialog and plays
        // the out-animation when it is enabled.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });


        // From here on arrayList needs at least 3 entries; with fewer, get throws
        // IndexOutOfBoundsException and the dialog fails in onCreate.
        txtAppName1.setText(arrayList.get(0).getAppName());
        // An empty primary logo name falls back to getLogo. Either name is appended to
        // CommonArray.ImageURl, and ad1 shows while loading and on error.
        if (arrayList.get(0).getPrimaryLogos().equals("")) {
            Glide.with(mContext).asBitmap().load(CommonArray.ImageURl + arrayList.get(0).getLogo())
                    .apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1)).into(ImgPopularTheme1);
        } else {
            Glide.with(mContext).asBitmap().load(CommonArray.ImageURl + arrayList.get(0).getPrimaryLogos())
                    .apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1)).into(ImgPopularTheme1);
        }

        txtAppName2.setText(arrayList.get(1).getAppName());
        if (arrayList.get(1).getPrimaryLogos().equals("")) {
            Glide.with(mContext).asBitmap().load(CommonArray.ImageURl + arrayList.get(1).getLogo())
                    .apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1)).into(ImgPopularTheme2);
        } else {
            Glide.with(mContext).asBitmap().load(CommonArray.ImageURl + arrayList.get(1).getPrimaryLogos())
                    .apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1)).into(ImgPopularTheme2);
        }

        txtAppName3.setText(arrayList.get(2).getAppName());
        if (arrayList.get(2).getPrimaryLogos().equals("")) {
            Glide.with(mContext).asBitmap().load(CommonArray.ImageURl + arrayList.get(2).getLogo())
                    .apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1)).into(ImgPopularTheme3);
        } else {
            Glide.with(mContext).asBitmap().load(CommonArray.ImageURl + arrayList.get(2).getPrimaryLogos())
                    .apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1)).into(ImgPopularTheme3);
        }

        // Each slot handler passes the entry's id and package name to CommonArray.UpdateViews,
        // then passes the package name to CommonArray.getApp. The dialog stays open either way.
        LL_AD1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is read when clicked, not when the listener is set.
                new CommonArray.UpdateViews(arrayList.get(0).getAId(), arrayList.get(0).getPackageName(), mContext).execute();
                CommonArray.getApp(mContext, arrayList.get(0).getPackageName());
            }
        });

        LL_AD2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CommonArray.UpdateViews(arrayList.get(1).getAId(), arrayList.get(1).getPackageName(), mContext).execute();
                CommonArray.getApp(mContext, arrayList.get(1).getPackageName());
            }
        });

        LL_AD3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CommonArray.UpdateViews(arrayList.get(2).getAId(), arrayList.get(2).getPackageName(), mContext).execute();
                CommonArray.getApp(mContext, arrayList.get(2).getPackageName());
            }
        });

    }

    /**
     * Sizes and places views as fractions of the pixel screen width, with integer division that
     * truncates. Every density branch sets the same values, and a density below 1 matches no
     * branch, so the XML layout values stay. Worked for width 1080: cancel is 86 by 86 at x 885, y
     * 162; the background is 918 wide; the buttons are 648 wide with top margin -64; LL_Menu sits
     * at y 572.
     */
    private void SetLayouts() {
        final float scale = mContext.getResources().getDisplayMetrics().density;
        // Branches are tested from highest density down, so the first match wins.
        if (scale >= 4) {
            Log.e("D ", "xxxhdpi");
            RelativeLayout.LayoutParams cancelparams = new RelativeLayout.LayoutParams(width * 8 / 100, width * 8 / 100);
            cancel.setLayoutParams(cancelparams);
            cancel.setY(width * 15 / 100);
            cancel.setX(width * 82 / 100);
            // The padding is in raw pixels and is not scaled by density.
            cancel.setPadding(10, 10, 10, 10);

            RelativeLayout.LayoutParams BckDialogParams = new RelativeLayout.LayoutParams(width * 85 / 100, LinearLayout.LayoutParams.WRAP_CONTENT);
            BckDialogParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            imgDBack.setLayoutParams(BckDialogParams);
            // Keeps the image's aspect ratio, so with WRAP_CONTENT its height follows the 85%
            // width.
            imgDBack.setAdjustViewBounds(true);


            LinearLayout.LayoutParams Btnparams = new LinearLayout.LayoutParams(width * 60 / 100, LinearLayout.LayoutParams.WRAP_CONTENT);
            Btnparams.gravity = Gravity.CENTER;
            // The negative margin, -6% of width, pulls the button row up by that amount over the
            // view above it.
            Btnparams.topMargin = -((width * 6 / 100));
            LL_Buttons.setLayoutParams(Btnparams);


            // setY moves only the drawn position, after layout, so sibling positions are not
            // affected.
            LL_Menu.setY(width * 53 / 100);

        } else if (scale >= 3 && scale < 4) {
            Log.e("D ", "xxhdpi");
            RelativeLayout.LayoutParams cancelparams = new RelativeLayout.LayoutParams(width * 8 / 100, width * 8 / 100);
            cancel.setLayoutParams(cancelparams);
            cancel.setY(width * 15 / 100);
            cancel.setX(width * 82 / 100);
            cancel.setPadding(10, 10, 10, 10);

            RelativeLayout.LayoutParams BckDialogParams = new RelativeLayout.LayoutParams(width * 85 / 100, LinearLayout.LayoutParams.WRAP_CONTENT);
            BckDialogParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            imgDBack.setLayoutParams(BckDialogParams);
            imgDBack.setAdjustViewBounds(true);


            LinearLayout.LayoutParams Btnparams = new LinearLayout.LayoutParams(width * 60 / 100, LinearLayout.LayoutParams.WRAP_CONTENT);
            Btnparams.gravity = Gravity.CENTER;
            Btnparams.topMargin = -((width * 6 / 100));
            LL_Buttons.setLayoutParams(Btnparams);

            LL_Menu.setY(width * 53 / 100);
        } else if (scale >= 2) {
            Log.e("D ", "xhdpi");
            RelativeLayout.LayoutParams cancelparams = new RelativeLayout.LayoutParams(width * 8 / 100, width * 8 / 100);
            cancel.setLayoutParams(cancelparams);
            cancel.setY(width * 15 / 100);
            cancel.setX(width * 82 / 100);
            cancel.setPadding(10, 10, 10, 10);

            RelativeLayout.LayoutParams BckDialogParams = new RelativeLayout.LayoutParams(width * 85 / 100, LinearLayout.LayoutParams.WRAP_CONTENT);
            BckDialogParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            imgDBack.setLayoutParams(BckDialogParams);
            imgDBack.setAdjustViewBounds(true);


            LinearLayout.LayoutParams Btnparams = new LinearLayout.LayoutParams(width * 60 / 100, LinearLayout.LayoutParams.WRAP_CONTENT);
            Btnparams.gravity = Gravity.CENTER;
            Btnparams.topMargin = -((width * 6 / 100));
            LL_Buttons.setLayoutParams(Btnparams);

            LL_Menu.setY(width * 53 / 100);
        } else if (scale >= 1.5 && scale < 2) {
            Log.e("D ", "hdpi");
            RelativeLayout.LayoutParams cancelparams = new RelativeLayout.LayoutParams(width * 8 / 100, width * 8 / 100);
            cancel.setLayoutParams(cancelparams);
            cancel.setY(width * 15 / 100);
            cancel.setX(width * 82 / 100);
            cancel.setPadding(10, 10, 10, 10);

            RelativeLayout.LayoutParams BckDialogParams = new RelativeLayout.LayoutParams(width * 85 / 100, LinearLayout.LayoutParams.WRAP_CONTENT);
            BckDialogParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            imgDBack.setLayoutParams(BckDialogParams);
            imgDBack.setAdjustViewBounds(true);


            LinearLayout.LayoutParams Btnparams = new LinearLayout.LayoutParams(width * 60 / 100, LinearLayout.LayoutParams.WRAP_CONTENT);
            Btnparams.gravity = Gravity.CENTER;
            Btnparams.topMargin = -((width * 6 / 100));
            LL_Buttons.setLayoutParams(Btnparams);

            LL_Menu.setY(width * 53 / 100);
        } else if (scale >= 1 && scale < 1.5) {
            Log.e("D ", "mdpi");
            RelativeLayout.LayoutParams cancelparams = new RelativeLayout.LayoutParams(width * 8 / 100, width * 8 / 100);
            cancel.setLayoutParams(cancelparams);
            cancel.setY(width * 15 / 100);
            cancel.setX(width * 82 / 100);
            cancel.setPadding(10, 10, 10, 10);

            RelativeLayout.LayoutParams BckDialogParams = new RelativeLayout.LayoutParams(width * 85 / 100, LinearLayout.LayoutParams.WRAP_CONTENT);
            BckDialogParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            imgDBack.setLayoutParams(BckDialogParams);
            imgDBack.setAdjustViewBounds(true);


            LinearLayout.LayoutParams Btnparams = new LinearLayout.LayoutParams(width * 60 / 100, LinearLayout.LayoutParams.WRAP_CONTENT);
            Btnparams.gravity = Gravity.CENTER;
            Btnparams.topMargin = -((width * 6 / 100));
            LL_Buttons.setLayoutParams(Btnparams);

            LL_Menu.setY(width * 53 / 100);
        }


    }

    /**
     * Only the width is changed, to 99% of the screen width reported by LibDisplayUtil; height
     * keeps the theme's value.
     */
    private void resizeDialog() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = (int) (LibDisplayUtil.getScreenSize(getContext()).x * 0.99);
        getWindow().setAttributes(params);
    }

    /**
     * Runs for the close image and for any external dismiss call.
     */
    @Override
    public void dismiss() {
        // RL_Dialog is a static view on FourteenthDesignActivity; any exception here, such as an
        // unset reference, is printed, and dismissal still goes on.
        try {
            FourteenthDesignActivity.RL_Dialog.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        dismissWithAnimation(mIsShowAnim);
    }

    private void startWithAnimation(boolean animEnable) {
        if (animEnable) {
            mDialogView.startAnimation(mAnimIn);
        }
    }

    /**
     * With animation on, super.dismiss waits for the onAnimationEnd listener; without it the
     * window closes at once.
     */
    private void dismissWithAnimation(boolean animEnable) {
        if (animEnable) {
            mDialogView.startAnimation(mAnimOut);
        } else {
            super.dismiss();
        }
    }

    public FourteenthDesignDialog setAnimationEnable(boolean enable) {
        mIsShowAnim = enable;
        return this;
    }

    /**
     * The in-animation starts on every show, since onStart runs each time the dialog is shown.
     */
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
                // Posting runs callDismiss on a later pass of the view's message queue, not inside
                // the animation callback.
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
     * Calls Dialog.dismiss directly, skipping the overridden dismiss, which would start mAnimOut
     * again and never finish. A plain super.dismiss() inside the anonymous Runnable would not
     * reach the Dialog superclass.
     */
    private void callDismiss() {
        super.dismiss();
    }

    /**
     * Used at the next onStart; no listener is needed, since the in-animation triggers nothing
     * when it ends.
     */
    public FourteenthDesignDialog setAnimationIn(AnimationSet animIn) {
        mAnimIn = animIn;
        return this;
    }

    /**
     * Re-attaches the end listener to the new set; otherwise an animated dismiss with it would end
     * without closing the window.
     */
    public FourteenthDesignDialog setAnimationOut(AnimationSet animOut) {
        mAnimOut = animOut;

        initAnimListener();

        return this;
    }

    /**
     * Yes and No only forward to the registered callbacks and never dismiss by themselves, so a
     * callback must call dismiss when needed. With no callback set, the click does nothing.
     */
    private void initListener() {
        imgYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnPositiveListener != null) {
                    mOnPositiveListener.onClick(FourteenthDesignDialog.this);
                }
            }
        });
        imgNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnNegativeListener != null) {
                    mOnNegativeListener.onClick(FourteenthDesignDialog.this);
                }
            }
        });

        initAnimListener();
    }

    /**
     * Only l is stored; the buttons are images, so btnText is not applied.
     */
    public FourteenthDesignDialog setPositiveListener(CharSequence btnText, OnPositiveListener l) {
        return setPositiveListener(l);
    }

    /**
     * The id is resolved through getString, which throws Resources.NotFoundException for an
     * unknown id, before delegating.
     */
    public FourteenthDesignDialog setPositiveListener(int stringResId, OnPositiveListener l) {
        return setPositiveListener(getContext().getString(stringResId), l);
    }

    public FourteenthDesignDialog setPositiveListener(OnPositiveListener l) {
        mOnPositiveListener = l;
        return this;
    }

    public FourteenthDesignDialog setNegativeListener(CharSequence btnText, OnNegativeListener l) {
        return setNegativeListener(l);
    }

    public FourteenthDesignDialog setNegativeListener(int stringResId, OnNegativeListener l) {
        return setNegativeListener(getContext().getString(stringResId), l);
    }

    public FourteenthDesignDialog setNegativeListener(OnNegativeListener l) {
        mOnNegativeListener = l;
        return this;
    }

    /**
     * Receives this dialog so the caller can dismiss it or act on it.
     */
    public interface OnPositiveListener {
        void onClick(FourteenthDesignDialog dialog);
    }

    public interface OnNegativeListener {
        void onClick(FourteenthDesignDialog dialog);
    }
}
