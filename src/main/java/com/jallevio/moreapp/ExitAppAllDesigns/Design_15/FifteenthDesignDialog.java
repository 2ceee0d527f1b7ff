/*
 * Shows an exit dialog with four promoted-app cards, a cancel icon and yes/no image buttons, all
 * sized from the screen width. The constructor loads the hot-app rows from the database, reads the
 * display width and loads the default animations. onCreate then inflates the layout, widens the
 * window, picks the list the cards read, applies the layout for the density bucket, loads logos
 * with Glide and wires the click handlers. onStart plays the enter animation when it is enabled.
 * dismiss hides FifteenthDesignActivity.RL_Dialog, then either closes at once or waits for the
 * exit animation, whose end posts the real Dialog.dismiss.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_15;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.CardView;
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

public class FifteenthDesignDialog extends Dialog {
    /**
     * The constructor casts this context to Activity. Glide, the database adapter and every
     * CommonArray call use it too.
     */
    public Context mContext;
    LinearLayout LL_Buttons, LL_Cancel, LL_Menu;
    ImageView cancel, imgDBack, ImgPopularTheme1, ImgPopularTheme2, ImgPopularTheme3, ImgPopularTheme4,
            imgCroppdImage1, imgCroppdImage2, imgCroppdImage3, imgCroppdImage4, imgYes, imgNo;
    TextView txtAppName1, txtAppName2, txtAppName3, txtAppName4, txtAppDesc1, txtAppDesc2, txtAppDesc3, txtAppDesc4;
    CardView card_ad1, card_ad2, card_ad3, card_ad4;
    /**
     * allHotAppDataBens is filled from the database in the constructor. arrayList is what cards 1
     * to 4 read by index 0 to 3, both when they are drawn and when they are clicked.
     */
    ArrayList<AllHotAppDataBens> allHotAppDataBens, arrayList;
    OurAppDatabaseAdapter databaseAdapter;
    Display display;
    /**
     * These are pixel sizes of the default display, read once at construction. Every size, margin
     * and offset in SetLayouts is a percentage of width.
     */
    int width, height;
    private OnPositiveListener mOnPositiveListener;
    private OnNegativeListener mOnNegativeListener;
    /**
     * This defaults to false, so without setAnimationEnable(true) the dialog appears and closes
     * with no animation.
     */
    private boolean mIsShowAnim;
    private AnimationSet mAnimIn;
    private AnimationSet mAnimOut;
    /**
     * This is assigned in initView, so the animated paths in startWithAnimation and
     * dismissWithAnimation rely on onCreate having run.
     */
    private View mDialogView;

    /**
     * The context must be an Activity, or the cast in the two-argument constructor throws
     * ClassCastException.
     */
    public FifteenthDesignDialog(Context context) {
        // themeResId is passed as 0 here.
        this(context, 0);
    }

    /**
     * themeResId is not used. The dialog always takes R.style.exit_dialog_theme. This fills
     * allHotAppDataBens and reads the screen width; initView and SetLayouts depend on both.
     */
    public FifteenthDesignDialog(Context context, int themeResId) {
        super(context, R.style.exit_dialog_theme);
        this.mContext = context;
        allHotAppDataBens = new ArrayList<>();
        databaseAdapter = new OurAppDatabaseAdapter(mContext);
        // The size of this list decides, in initView, whether it gets replaced by the asset-backed
        // list.
        allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotApps());
        display = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        // width is stored in pixels at construction and is not updated later, for example after a
        // rotation.
        width = display.getWidth();
        height = display.getHeight();
        // Default animations are loaded before onCreate so that initAnimListener always has an
        // AnimationSet to attach its end listener to.
        init();
    }

    private void init() {
        mAnimIn = LibAnimationLoader.getInAnimation(getContext());
        mAnimOut = LibAnimationLoader.getOutAnimation(getContext());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView must run before initListener, because initListener attaches clicks to imgYes
        // and imgNo, which initView looks up; in the other order those fields are still null.
        super.onCreate(savedInstanceState);
        initView();
        initListener();
    }

    private void initView() {
        View view = View.inflate(getContext(), R.layout.fifteenth_design_dialog, null);
        setContentView(view);

        // resizeDialog runs after setContentView so the window attributes it changes apply to the
        // shown content.
        resizeDialog();
        // This attaches the end listener to mAnimOut; initListener calls it again, and
        // setAnimationListener simply replaces the earlier listener.
        initAnimListener();

        // The window's content frame is the parent of the inflated layout, so animating it moves
        // the whole dialog body, background included.
        mDialogView = getWindow().getDecorView().findViewById(android.R.id.content);

        imgDBack = (ImageView) view.findViewById(R.id.imgDBack);
        cancel = (ImageView) view.findViewById(R.id.cancel);
        LL_Cancel = (LinearLayout) view.findViewById(R.id.LL_Cancel);
        LL_Buttons = (LinearLayout) view.findViewById(R.id.LL_Buttons);

        // With fewer than four database rows, for example two, the list is replaced by
        // CommonArray.getAssestImageArray(4, list), because the cards below index entries 0 to 3
        // directly.
        if (allHotAppDataBens.size() < 4) {
            allHotAppDataBens = CommonArray.getAssestImageArray(4, allHotAppDataBens);
        }

        // The shared CommonArray list wins whenever it holds at least four entries; arrayList
        // holds a copy of it. Otherwise the local list is used.
        if (CommonArray.allHotAppDataBens.size() >= 4) {
            arrayList = new ArrayList<>();
            arrayList.addAll(CommonArray.allHotAppDataBens);
        } else {
            arrayList = new ArrayList<>();
            // In this branch arrayList points to allHotAppDataBens itself, so both names read one
            // list.
            arrayList = allHotAppDataBens;
        }


        imgYes = (ImageView) view.findViewById(R.id.imgYes);
        imgNo = (ImageView) view.findViewById(R.id.imgNo);
        imgCroppdImage1 = (ImageView) view.findViewById(R.id.imgCroppdImage1);
        imgCroppdImage2 = (ImageView) view.findViewById(R.id.imgCroppdImage2);
        imgCroppdImage3 = (ImageView) view.findViewById(R.id.imgCroppdImage3);
        imgCroppdImage4 = (ImageView) view.findViewById(R.id.imgCroppdImage4);
        ImgPopularTheme1 = (ImageView) view.findViewById(R.id.ImgPopularTheme1);
        ImgPopularTheme2 = (ImageView) view.findViewById(R.id.ImgPopularTheme2);
        ImgPopularTheme3 = (ImageView) view.findViewById(R.id.ImgPopularTheme3);
        ImgPopularTheme4 = (ImageView) view.findViewById(R.id.ImgPopularTheme4);
        card_ad1 = (CardView) view.findViewById(R.id.card_ad1);
        card_ad2 = (CardView) view.findViewById(R.id.card_ad2);
        card_ad3 = (CardView) view.findViewById(R.id.card_ad3);
        card_ad4 = (CardView) view.findViewById(R.id.card_ad4);
        txtAppName1 = (TextView) view.findViewById(R.id.txtAppName1);
        txtAppName2 = (TextView) view.findViewById(R.id.txtAppName2);
        txtAppName3 = (TextView) view.findViewById(R.id.txtAppName3);
        txtAppName4 = (TextView) view.findViewById(R.id.txtAppName4);
        txtAppDesc1 = (TextView) view.findViewById(R.id.txtAppDesc1);
        txtAppDesc2 = (TextView) view.findViewById(R.id.txtAppDesc2);
        txtAppDesc3 = (TextView) view.findViewById(R.id.txtAppDesc3);
        txtAppDesc4 = (TextView) view.findViewById(R.id.txtAppDesc4);
        LL_Menu = (LinearLayout) view.findViewById(R.id.LL_Menu);

        // MARQUEE ellipsizing only scrolls while the TextView is selected or focused. The
        // setSelected(true) calls below start it without focus.
        txtAppDesc1.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        txtAppDesc2.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        txtAppDesc3.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        txtAppDesc4.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        txtAppDesc1.setSelected(true);
        txtAppDesc2.setSelected(true);
        txtAppDesc3.setSelected(true);
        txtAppDesc4.setSelected(true);

        // SetLayouts needs cancel, imgDBack, LL_Buttons, imgYes and imgNo looked up first, and
        // width from the constructor.
        SetLayouts();

        // Yes and no share one asset. The background asset for imgDBack is set separately in
        // SetLayouts, by density.
        cancel.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d15/6.webp"));
        imgYes.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d15/4.webp"));
        imgNo.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d15/4.webp"));

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This goes through the overridden dismiss, so RL_Dialog is hidden and the exit
                // animation applies when enabled.
                dismiss();
            }
        });

        // Card n shows entry n-1 of arrayList, so arrayList must hold at least four entries or
        // get(3) throws IndexOutOfBoundsException.
        txtAppName1.setText(arrayList.get(0).getAppName());
        txtAppDesc1.setText(arrayList.get(0).getShortDiscription());
        // The logo path is getLogo() when getPrimaryLogos() is the empty string, and
        // getPrimaryLogos() otherwise. Either is appended to CommonArray.ImageURl and loaded into
        // both image views of the card, with ad1 shown while loading and on failure.
        if (arrayList.get(0).getPrimaryLogos().equals("")) {
            Glide.with(mContext).asBitmap()
                    .load(CommonArray.ImageURl + arrayList.get(0).getLogo())
                    .apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1))
                    .into(ImgPopularTheme1);
            Glide.with(mContext).asBitmap()
                    .load(CommonArray.ImageURl + arrayList.get(0).getLogo())
                    .apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1))
                    .into(imgCroppdImage1);
        } else {
            Glide.with(mContext).asBitmap()
                    .load(CommonArray.ImageURl + arrayList.get(0).getPrimaryLogos())
                    .apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1))
                    .into(ImgPopularTheme1);

            Glide.with(mContext).asBitmap()
                    .load(CommonArray.ImageURl + arrayList.get(0).getPrimaryLogos())
                    .apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1))
                    .into(imgCroppdImage1);
        }


        // Card 2 uses the same logo choice and loading rules for entry 1.
        txtAppName2.setText(arrayList.get(1).getAppName());
        txtAppDesc2.setText(arrayList.get(1).getShortDiscription());
        if (arrayList.get(1).getPrimaryLogos().equals("")) {
            Glide.with(mContext).asBitmap()
                    .load(CommonArray.ImageURl + arrayList.get(1).getLogo())
                    .apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1))
                    .into(ImgPopularTheme2);
            Glide.with(mContext).asBitmap()
                    .load(CommonArray.ImageURl + arrayList.get(1).getLogo())
                    .apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1))
                    .into(imgCroppdImage2);
        } else {
            Glide.with(mContext).asBitmap()
                    .load(CommonArray.ImageURl + arrayList.get(1).getPrimaryLogos())
                    .apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1))
                    .into(ImgPopularTheme2);
            Glide.with(mContext).asBitmap()
                    .load(CommonArray.ImageURl + arrayList.get(1).getPrimaryLogos())
                    .apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1))
                    .into(imgCroppdImage2);
        }


        // Card 3 uses the same logo choice and loading rules for entry 2.
        txtAppName3.setText(arrayList.get(2).getAppName());
        txtAppDesc3.setText(arrayList.get(2).getShortDiscription());
        if (arrayList.get(2).getPrimaryLogos().equals("")) {
            Glide.with(mContext).asBitmap()
                    .load(CommonArray.ImageURl + arrayList.get(2).getLogo())
                    .apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1))
                    .into(ImgPopularTheme3);
            Glide.with(mContext).asBitmap()
                    .load(CommonArray.ImageURl + arrayList.get(2).getLogo())
                    .apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1))
                    .into(imgCroppdImage3);
        } else {
            Glide.with(mContext).asBitmap()
                    .load(CommonArray.ImageURl + arrayList.get(2).getPrimaryLogos())
                    .apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1))
                    .into(ImgPopularTheme3);
            Glide.with(mContext).asBitmap()
                    .load(CommonArray.ImageURl + arrayList.get(2).getPrimaryLogos())
                    .apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1))
                    .into(imgCroppdImage3);
        }

        // Card 4 uses the same logo choice and loading rules for entry 3.
        txtAppName4.setText(arrayList.get(3).getAppName());
        txtAppDesc4.setText(arrayList.get(3).getShortDiscription());
        if (arrayList.get(3).getPrimaryLogos().equals("")) {
            Glide.with(mContext).asBitmap()
                    .load(CommonArray.ImageURl + arrayList.get(3).getLogo())
                    .apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1))
                    .into(ImgPopularTheme4);
            Glide.with(mContext).asBitmap()
                    .load(CommonArray.ImageURl + arrayList.get(3).getLogo())
                    .apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1))
                    .into(imgCroppdImage4);
        } else {
            Glide.with(mContext).asBitmap()
                    .load(CommonArray.ImageURl + arrayList.get(3).getPrimaryLogos())
                    .apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1))
                    .into(ImgPopularTheme4);
            Glide.with(mContext).asBitmap()
                    .load(CommonArray.ImageURl + arrayList.get(3).getPrimaryLogos())
                    .apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1))
                    .into(imgCroppdImage4);
        }

        // Each click builds a new UpdateViews with the entry's id and package and calls execute()
        // on it. It then passes the package to CommonArray.getApp. The dialog stays open.
        card_ad1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CommonArray.UpdateViews(arrayList.get(0).getAId(), arrayList.get(0).getPackageName(), mContext).execute();
                CommonArray.getApp(mContext, arrayList.get(0).getPackageName());
            }
        });
        // Card 2 click: same two calls for entry 1.
        card_ad2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CommonArray.UpdateViews(arrayList.get(1).getAId(), arrayList.get(1).getPackageName(), mContext).execute();
                CommonArray.getApp(mContext, arrayList.get(1).getPackageName());
            }
        });
        // Card 3 click: same two calls for entry 2.
        card_ad3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CommonArray.UpdateViews(arrayList.get(2).getAId(), arrayList.get(2).getPackageName(), mContext).execute();
                CommonArray.getApp(mContext, arrayList.get(2).getPackageName());
            }
        });
        // Card 4 click: same two calls for entry 3.
        card_ad4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CommonArray.UpdateViews(arrayList.get(3).getAId(), arrayList.get(3).getPackageName(), mContext).execute();
                CommonArray.getApp(mContext, arrayList.get(3).getPackageName());
            }
        });
    }

    /**
     * The density buckets are checked from highest to lowest. Below density 1.0 no branch matches,
     * so the XML layout values stay and imgDBack gets no image. All sizes use integer arithmetic
     * on width and truncate.
     */
    private void SetLayouts() {
        double density = mContext.getResources().getDisplayMetrics().density;
        // Example at width 1080 and density 3.5 or higher: cancel is 108x108, imgDBack topMargin
        // 194 (194.4 truncated), LL_Buttons 972 wide with leftMargin 21, and each of yes and no is
        // 486 wide.
        if (density >= 4.0) {
            Log.e("D ", "xxxhdpi");
            LinearLayout.LayoutParams frmlayoutParams = new LinearLayout.LayoutParams(width * 10 / 100, width * 10 / 100);
            frmlayoutParams.gravity = Gravity.CENTER;
            // cancel's parent is taken to be a LinearLayout here, since LinearLayout.LayoutParams
            // are set on it. imgDBack and LL_Buttons get RelativeLayout params, and yes and no get
            // FrameLayout params.
            cancel.setLayoutParams(frmlayoutParams);

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = width * 18 / 100;
            imgDBack.setLayoutParams(layoutParams);

            RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(width * 90 / 100, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams1.leftMargin = width * 2 / 100;
            LL_Buttons.setLayoutParams(layoutParams1);

            FrameLayout.LayoutParams flayoutParams = new FrameLayout.LayoutParams(width * 45 / 100, RelativeLayout.LayoutParams.WRAP_CONTENT);
            flayoutParams.gravity = Gravity.CENTER;
            imgYes.setLayoutParams(flayoutParams);
            // One params object is shared by both buttons, so changing it later would resize both.
            imgNo.setLayoutParams(flayoutParams);

            // setY places the row's visual top at 128% of width within its parent, e.g.
            // 1080*128/100 = 1382 px.
            LL_Buttons.setY(width * 128 / 100);


            imgDBack.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d15/5.webp"));
        }
        else if (density >= 3.0 && density < 4.0) {
            Log.e("D ", "xxhdpi");
            LinearLayout.LayoutParams frmlayoutParams = new LinearLayout.LayoutParams(width * 10 / 100, width * 10 / 100);
            frmlayoutParams.gravity = Gravity.CENTER;
            cancel.setLayoutParams(frmlayoutParams);

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = width * 18 / 100;
            imgDBack.setLayoutParams(layoutParams);

            RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(width * 90 / 100, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams1.leftMargin = width * 2 / 100;
            LL_Buttons.setLayoutParams(layoutParams1);

            FrameLayout.LayoutParams flayoutParams = new FrameLayout.LayoutParams(width * 45 / 100, RelativeLayout.LayoutParams.WRAP_CONTENT);
            flayoutParams.gravity = Gravity.CENTER;
            imgYes.setLayoutParams(flayoutParams);
            imgNo.setLayoutParams(flayoutParams);

            LL_Buttons.setY(width * 128 / 100);

            imgDBack.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d15/5.webp"));
        }
        else if (density >= 2.0) {
            Log.e("D ", "xhdpi");
            Log.e("D ", "xhdpi - " + width);
            LinearLayout.LayoutParams frmlayoutParams = new LinearLayout.LayoutParams(width * 9 / 100, width * 9 / 100);
            frmlayoutParams.gravity = Gravity.CENTER;
            cancel.setLayoutParams(frmlayoutParams);

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = width * 10 / 100;
            imgDBack.setLayoutParams(layoutParams);

            RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(width * 90 / 100, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams1.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LL_Buttons.setLayoutParams(layoutParams1);

            LL_Buttons.setY(width * 124 / 100);

            imgDBack.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d15/dialog.webp"));
        }
        else if (density >= 1.5 && density < 2) {
            Log.e("D ", "hdpi");
            LinearLayout.LayoutParams frmlayoutParams = new LinearLayout.LayoutParams(width * 9 / 100, width * 9 / 100);
            frmlayoutParams.gravity = Gravity.CENTER;
            cancel.setLayoutParams(frmlayoutParams);

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = width * 10 / 100;
            imgDBack.setLayoutParams(layoutParams);

            RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(width * 90 / 100, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams1.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LL_Buttons.setLayoutParams(layoutParams1);

            LL_Buttons.setY(width * 124 / 100);

            imgDBack.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d15/dialog.webp"));
        }
        else if (density >= 1.0 && density < 1.5) {
            Log.e("D ", "mdpi");
            LinearLayout.LayoutParams frmlayoutParams = new LinearLayout.LayoutParams(width * 8 / 100, width * 8 / 100);
            frmlayoutParams.gravity = Gravity.CENTER;
            cancel.setLayoutParams(frmlayoutParams);

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = width * 11 / 100;
            imgDBack.setLayoutParams(layoutParams);

            imgDBack.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d15/dialog.webp"));

            RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(width * 90 / 100, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams1.addRule(RelativeLayout.CENTER_HORIZONTAL);
            LL_Buttons.setLayoutParams(layoutParams1);

            LL_Buttons.setY(width * 125 / 100);
        }
    }

    /**
     * The window width becomes 99% of the screen width reported by LibDisplayUtil, truncated; 1080
     * gives 1069. Height is left as the theme sets it.
     */
    private void resizeDialog() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = (int) (LibDisplayUtil.getScreenSize(getContext()).x * 0.99);
        getWindow().setAttributes(params);
    }

    @Override
    public void dismiss() {

        // Any exception here, such as a NullPointerException while RL_Dialog is unset, is printed
        // and swallowed, so closing continues.
        try {
            FifteenthDesignActivity.RL_Dialog.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // mIsShowAnim is read now, so setAnimationEnable can still change how an open dialog
        // closes.
        dismissWithAnimation(mIsShowAnim);
    }


    /**
     * onStart calls this on each show, so the enter animation plays every time the dialog becomes
     * visible while enabled.
     */
    private void startWithAnimation(boolean anim) {
        if (anim)
            mDialogView.startAnimation(mAnimIn);
    }

    /**
     * With animation the window stays until mAnimOut ends and its listener posts callDismiss.
     * Without it, Dialog.dismiss runs at once. super is used so the overridden dismiss is not
     * entered again.
     */
    private void dismissWithAnimation(boolean anim) {
        if (anim)
            mDialogView.startAnimation(mAnimOut);
        else
            super.dismiss();
    }


    /**
     * This returns this so it can be chained with the other setters before show().
     */
    public FifteenthDesignDialog setAnimationEnable(boolean enable) {
        mIsShowAnim = enable;
        return this;
    }

    @Override
    protected void onStart() {
        super.onStart();
        startWithAnimation(mIsShowAnim);
    }

    /**
     * On the exit animation's end, callDismiss is posted to mDialogView's queue, so the window is
     * removed after the animation callback returns, not inside it.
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
     * The anonymous Runnable needs this helper to reach Dialog.dismiss. Calling the overridden
     * dismiss there would start mAnimOut again and loop.
     */
    private void callDismiss() {
        super.dismiss();
    }

    /**
     * Only the animation object is swapped; it takes effect at the next onStart.
     */
    public FifteenthDesignDialog setAnimationIn(AnimationSet enter) {
        this.mAnimIn = enter;
        return this;
    }

    public FifteenthDesignDialog setAnimationOut(AnimationSet exit) {
        this.mAnimOut = exit;
        // The end listener is reattached to the new set; without it an animated dismiss would play
        // but never close the window.
        initAnimListener();
        return this;
    }


    /**
     * Yes and no only notify their listener, if one is set; the dialog stays open unless that
     * listener dismisses it.
     */
    private void initListener() {
        imgYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnPositiveListener != null)
                    mOnPositiveListener.onClick(FifteenthDesignDialog.this);
            }
        });
        imgNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnNegativeListener != null)
                    mOnNegativeListener.onClick(FifteenthDesignDialog.this);
            }
        });
        initAnimListener();
    }


    /**
     * text is ignored; only the listener is stored.
     */
    public FifteenthDesignDialog setPositiveListener(CharSequence text, OnPositiveListener l) {
        return setPositiveListener(l);
    }

    public FifteenthDesignDialog setPositiveListener(int strId, OnPositiveListener l) {
        // The string is resolved and then ignored, so an invalid strId still throws from
        // getString.
        return setPositiveListener(getContext().getString(strId), l);
    }

    public FifteenthDesignDialog setPositiveListener(OnPositiveListener l) {
        mOnPositiveListener = l;
        return this;
    }

    /**
     * text is ignored; only the listener is stored.
     */
    public FifteenthDesignDialog setNegativeListener(CharSequence text, OnNegativeListener l) {
        return setNegativeListener(l);
    }

    public FifteenthDesignDialog setNegativeListener(int strId, OnNegativeListener l) {
        // As with the positive variant, the resolved string is dropped.
        return setNegativeListener(getContext().getString(strId), l);
    }

    public FifteenthDesignDialog setNegativeListener(OnNegativeListener l) {
        this.mOnNegativeListener = l;
        return this;
    }


    // --------------LISTENER-------------------------
    public interface OnPositiveListener {
        /**
         * Called on imgYes clicks with this dialog, so the handler can dismiss it.
         */
        void onClick(FifteenthDesignDialog dialog);
    }

    public interface OnNegativeListener {
        /**
         * Called on imgNo clicks with this dialog, so the handler can dismiss it.
         */
        void onClick(FifteenthDesignDialog dialog);
    }
}
