/*
 * Shows a full-screen promotional dialog for the first record returned by
 * OurAppDatabaseAdapter.getAllDataWithHotApps, with its logo, banner, name, short description, a
 * tag label and an install button. The constructor loads the records and the screen size. onCreate
 * inflates the layout, sizes the views as percentages of the screen width chosen by screen
 * density, fills them from the first record and wires the click handlers. When
 * setAnimationEnable(true) is called, showing and dismissing are animated on the window's content
 * view, and dismiss() waits for the out animation to end before the dialog really closes.
 */
package com.jallevio.moreapp.InterstitialAdsDesign;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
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

public class D06InterstitialAds extends Dialog {

    public Context mContext;
    /**
     * The window's content frame, looked up in initView; both animations run on it, so it stays
     * null until onCreate has run.
     */
    private View mDialogView;
    /**
     * Defaults come from LibAnimationLoader in init; setAnimationIn and setAnimationOut replace
     * them.
     */
    private AnimationSet mAnimIn;
    private AnimationSet mAnimOut;
    /**
     * False unless setAnimationEnable(true) is called, so by default the dialog shows and closes
     * with no animation.
     */
    private boolean mIsShowAnim;
    /**
     * Called when the close image is tapped; may stay null, in which case the tap does nothing.
     */
    private InterstitialAdsListener.OnCloseListener mOnPositiveListener;

    TextView txtInstall, txtAppName,txtAppShortDesc1, txtAppShortDesc, txtAppCatName,txt1,txt2,txt3,txt4,txt5,txts;
    ImageView ImgClose, ImgSponsor,ImgAppLogo,ImgStarts,ImgPromo;

    LinearLayout LL_Text, LL_Rate;
    /*database*/
    OurAppDatabaseAdapter databaseAdapter;
    /**
     * Only index 0 is ever read, so this list must hold at least one record by the time onCreate
     * runs.
     */
    ArrayList<AllHotAppDataBens> arrayList;
    Display display;
    /**
     * Screen size in pixels, read once at construction; width drives every size, margin and
     * padding set in SetLayouts.
     */
    int width, height;

    /**
     * Uses the interstitial_theme style and then runs the same loading steps as the themed
     * constructor.
     */
    public D06InterstitialAds(Context context) {
        this(context, R.style.interstitial_theme);
        this.mContext = context;
        databaseAdapter = new OurAppDatabaseAdapter(mContext);
        arrayList = new ArrayList<>();
        arrayList.addAll(databaseAdapter.getAllDataWithHotApps());

        // The context must be an Activity, because any other Context makes this cast throw
        // ClassCastException.
        Activity activity = (Activity) mContext;
        display = activity.getWindowManager().getDefaultDisplay();
        width = display.getWidth();
        height = display.getHeight();
    }

    public D06InterstitialAds(Context context, int theme) {
        super(context, theme);
        this.mContext = context;
        databaseAdapter = new OurAppDatabaseAdapter(mContext);
        arrayList = new ArrayList<>();
        arrayList.addAll(databaseAdapter.getAllDataWithHotApps());

        Activity activity = (Activity) mContext;
        display = activity.getWindowManager().getDefaultDisplay();
        width = display.getWidth();
        height = display.getHeight();
        init();
    }

    /**
     * Loads the default in and out animations; the out animation gets its end listener later, from
     * initView and initListener.
     */
    private void init() {
        mAnimIn = LibAnimationLoader.getInAnimation(getContext());
        mAnimOut = LibAnimationLoader.getOutAnimation(getContext());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run first, because it looks up ImgClose, which initListener then attaches
        // the click handler to.
        initView();
        initListener();
    }

    private void initView() {
        View contentView = View.inflate(getContext(), R.layout.interstitial_d06, null);
        setContentView(contentView);

        // Stretches the window to the full screen size after the content is set, so the
        // percentage-based layout fills the screen.
        resizeDialog();
        initAnimListener();
        // Both animations are attached to this frame rather than to the inflated layout.
        mDialogView = getWindow().getDecorView().findViewById(android.R.id.content);

        txtInstall = contentView.findViewById(R.id.txtInstall);
        ImgSponsor = contentView.findViewById(R.id.ImgSponsor);
        ImgAppLogo = contentView.findViewById(R.id.ImgAppLogo);
        ImgStarts = contentView.findViewById(R.id.ImgStarts);
        ImgPromo = contentView.findViewById(R.id.ImgPromo);

        txtAppName = contentView.findViewById(R.id.txtAppName);
        txtAppShortDesc = contentView.findViewById(R.id.txtAppShortDesc);
        txtAppCatName = contentView.findViewById(R.id.txtAppCatName);
        txt1 = contentView.findViewById(R.id.txt1);
        txt2 = contentView.findViewById(R.id.txt2);
        txt3 = contentView.findViewById(R.id.txt3);
        txt4 = contentView.findViewById(R.id.txt4);
        txt5 = contentView.findViewById(R.id.txt5);
        txts = contentView.findViewById(R.id.txts);
        txtAppShortDesc1 = contentView.findViewById(R.id.txtAppShortDesc1);
        ImgClose = contentView.findViewById(R.id.ImgClose);
        LL_Text = contentView.findViewById(R.id.LL_Text);
        LL_Rate = contentView.findViewById(R.id.LL_Rate);

        // Must follow the lookups above, since SetLayouts resizes ImgClose, LL_Text, ImgAppLogo
        // and ImgStarts.
        SetLayouts(ImgStarts);
        // Bold face for the name, second description and install button; regular face for the
        // remaining text views.
        Typeface font = Typeface.createFromAsset(getContext().getAssets(), "d6/TitilliumWeb-Bold.ttf");
        Typeface font1 = Typeface.createFromAsset(getContext().getAssets(),"d6/TitilliumWeb-Regular.ttf");

        txtAppName.setTypeface(font);
        txtAppShortDesc1.setTypeface(font);
        txtInstall.setTypeface(font);
        txtAppShortDesc.setTypeface(font1);
        txtAppCatName.setTypeface(font1);
        txt1.setTypeface(font1);
        txt2.setTypeface(font1);
        txt3.setTypeface(font1);
        txt4.setTypeface(font1);
        txt5.setTypeface(font1);
        txts.setTypeface(font1);

        ImgStarts.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(),"d6/star.webp"));
        ImgClose.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(),"d6/i_ads_close.webp"));
        // An empty primary logo falls back to the plain logo. Either path is appended to
        // CommonArray.ImageURl, and ad1 shows while the image loads or if it fails.
        if(arrayList.get(0).getPrimaryLogos().equals("")){
            Glide.with(mContext)
                    .asBitmap()
                    .load(CommonArray.ImageURl + arrayList.get(0).getLogo())
                    .apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1))
                    .into(ImgAppLogo);
        }else{
            Glide.with(mContext)
                    .asBitmap()
                    .load(CommonArray.ImageURl + arrayList.get(0).getPrimaryLogos())
                    .apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1))
                    .into(ImgAppLogo);
        }
        // Uses the promo banner when the ssbanner field is empty; app_promo is both the
        // placeholder and the error image.
        if(arrayList.get(0).getSsbanner().equals("")){
            Glide.with(mContext)
                    .asBitmap()
                    .load(CommonArray.ImageURl + arrayList.get(0).getPromoBanner())
                    .apply(new RequestOptions().placeholder(R.drawable.app_promo).error(R.drawable.app_promo))
                    .into(ImgPromo);
        }else{
            Glide.with(mContext)
                    .asBitmap()
                    .load(CommonArray.ImageURl + arrayList.get(0).getSsbanner())
                    .apply(new RequestOptions().placeholder(R.drawable.app_promo).error(R.drawable.app_promo))
                    .into(ImgPromo);
        }

        txtAppName.setText(arrayList.get(0).getAppName());
        txtAppShortDesc.setText(arrayList.get(0).getShortDiscription());

        // Tag ids are comma-separated and only the first is shown, so "7,12" displays the tag for
        // id "7" as "(name)"; an empty string shows a random tag instead.
        String tags = arrayList.get(0).getTId();
        if (tags.equals("")) {
            txtAppCatName.setText("(" + databaseAdapter.getTagByRandom() + ")");
        } else {
            String[] tagarray = tags.split(",");
            txtAppCatName.setText("(" + databaseAdapter.getTagById(tagarray[0]) + ")");
        }
        // Starts CommonArray.UpdateViews with the record's id and package name, then passes the
        // package name to CommonArray.getApp; the dialog stays open.
        txtInstall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CommonArray.UpdateViews(arrayList.get(0).getAId(), arrayList.get(0).getPackageName(), mContext).execute();
                CommonArray.getApp(mContext, arrayList.get(0).getPackageName());
            }
        });
    }
    /**
     * Reads the framework bool resource config_showNavigationBar; if the identifier is not found,
     * the id is 0 and the result is false.
     */
    public boolean hasNavBar (Resources resources) {
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        return id > 0 && resources.getBoolean(id);
    }
    /**
     * Sizes the close button, text block, logo and star image as fixed fractions of the screen
     * width in pixels. Integer arithmetic truncates each value, so a width of 1080 gives a 108 px
     * close button, 21 px margins and padding, a 270 px logo and 54 px stars.
     */
    private void SetLayouts(ImageView ImgStarts){
        double density = mContext.getResources().getDisplayMetrics().density;
        LinearLayout.LayoutParams linlayoutParams;
        LinearLayout.LayoutParams linlayoutParams1;
        LinearLayout.LayoutParams linlayoutParams2;
        RelativeLayout.LayoutParams layoutParams;

        // Branches are tried from highest density down. A density below 1.0 matches none of them,
        // and the sizes from the layout file are left as they are.
        if (density >= 4.0) {
            // mdpi=1
            Log.e("D ", "xxxhdpi");
            // Close button is a square 10% of the width, pinned to the parent's right edge, with
            // 2% top and right margins and 2% padding on every side.
            layoutParams = new RelativeLayout.LayoutParams((width * 10 / 100), (width * 10 / 100));
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.topMargin = width * 2 / 100;
            layoutParams.rightMargin =  width * 2 / 100;
            ImgClose.setLayoutParams(layoutParams);
            ImgClose.setPadding(width * 2 / 100, width * 2 / 100, width * 2 / 100, width * 2 / 100);

            linlayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // The text block starts 6% of the width from the left and 10% from the top, so a width
            // of 1080 gives 64 px and 108 px.
            linlayoutParams.leftMargin =  width * 6 / 100;
            linlayoutParams.topMargin =  width * 10 / 100;
            LL_Text.setLayoutParams(linlayoutParams);

            // A square logo a quarter of the screen width.
            linlayoutParams1 = new LinearLayout.LayoutParams(width / 4, width / 4);
            ImgAppLogo.setLayoutParams(linlayoutParams1);

            // The star image is 5% of the width tall and as wide as its content;
            // setAdjustViewBounds below keeps its aspect ratio within that height.
            linlayoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 5 / 100);
            linlayoutParams2.rightMargin =  width * 2 / 100;
            ImgStarts.setLayoutParams(linlayoutParams2);

            ImgStarts.setAdjustViewBounds(true);
            ImgAppLogo.setAdjustViewBounds(true);
            ImgClose.setAdjustViewBounds(true);
        }
        else if (density >= 3.0 && density < 4.0) {
            // mdpi=1
            Log.e("D ", "xxhdpi");
            layoutParams = new RelativeLayout.LayoutParams((width * 10 / 100), (width * 10 / 100));
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.topMargin = width * 2 / 100;
            layoutParams.rightMargin =  width * 2 / 100;
            ImgClose.setLayoutParams(layoutParams);
            ImgClose.setPadding(width * 2 / 100, width * 2 / 100, width * 2 / 100, width * 2 / 100);

            linlayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            linlayoutParams.leftMargin =  width * 6 / 100;
            linlayoutParams.topMargin =  width * 10 / 100;
            LL_Text.setLayoutParams(linlayoutParams);

            linlayoutParams1 = new LinearLayout.LayoutParams(width / 4, width / 4);
            ImgAppLogo.setLayoutParams(linlayoutParams1);

            linlayoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 5 / 100);
            linlayoutParams2.rightMargin =  width * 2 / 100;
            ImgStarts.setLayoutParams(linlayoutParams2);

            ImgStarts.setAdjustViewBounds(true);
            ImgAppLogo.setAdjustViewBounds(true);
            ImgClose.setAdjustViewBounds(true);
        }
        else if (density >= 2.0) {
            // mdpi=1
            Log.e("D ", "xhdpi");
            // With a navigation bar shown, the layout also depends on the device brand.
            if (hasNavBar(mContext.getResources())) {
                try {
                    // The three listed brands, compared without regard to case, keep the 10% top
                    // margin; any other brand gets the tighter layout in the else part.
                    if (Build.BRAND.equalsIgnoreCase("xiaomi") || Build.BRAND.equalsIgnoreCase("Letv") || Build.BRAND.equalsIgnoreCase("Honor")) {
                        layoutParams = new RelativeLayout.LayoutParams((width * 10 / 100), (width * 10 / 100));
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        layoutParams.topMargin = width * 2 / 100;
                        layoutParams.rightMargin =  width * 2 / 100;
                        ImgClose.setLayoutParams(layoutParams);
                        ImgClose.setPadding(width * 2 / 100, width * 2 / 100, width * 2 / 100, width * 2 / 100);

                        linlayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        linlayoutParams.leftMargin =  width * 6 / 100;
                        linlayoutParams.topMargin =  width * 10 / 100;
                        LL_Text.setLayoutParams(linlayoutParams);

                        linlayoutParams1 = new LinearLayout.LayoutParams(width / 4, width / 4);
                        ImgAppLogo.setLayoutParams(linlayoutParams1);

                        linlayoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 5 / 100);
                        linlayoutParams2.rightMargin =  width * 2 / 100;
                        ImgStarts.setLayoutParams(linlayoutParams2);

                        ImgStarts.setAdjustViewBounds(true);
                        ImgAppLogo.setAdjustViewBounds(true);
                        ImgClose.setAdjustViewBounds(true);
                    }else {
                        layoutParams = new RelativeLayout.LayoutParams((width * 10 / 100), (width * 10 / 100));
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        layoutParams.topMargin = width * 2 / 100;
                        layoutParams.rightMargin =  width * 2 / 100;
                        ImgClose.setLayoutParams(layoutParams);
                        ImgClose.setPadding(width * 2 / 100, width * 2 / 100, width * 2 / 100, width * 2 / 100);

                        linlayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        linlayoutParams.leftMargin =  width * 6 / 100;
                        // Half the top margin the other branches use, so a width of 720 gives 36
                        // px instead of 72 px.
                        linlayoutParams.topMargin =  width * 5 / 100;
                        LL_Text.setLayoutParams(linlayoutParams);

                        linlayoutParams1 = new LinearLayout.LayoutParams(width / 4, width / 4);
                        ImgAppLogo.setLayoutParams(linlayoutParams1);

                        linlayoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 5 / 100);
                        linlayoutParams2.rightMargin =  width * 2 / 100;
                        ImgStarts.setLayoutParams(linlayoutParams2);

                        ImgStarts.setAdjustViewBounds(true);
                        ImgAppLogo.setAdjustViewBounds(true);
                        ImgClose.setAdjustViewBounds(true);

                        // Min height is in pixels and text size in scaled pixels, so a width of
                        // 720 gives a 50 px minimum height and 21 sp text.
                        txtInstall.setMinHeight(width * 7/100);
                        txtInstall.setTextSize(width * 3/100);
                    }
                } catch (Exception e) {
                    // Any failure is only printed, so views set before it keep their new sizes and
                    // later ones keep the layout file's sizes.
                    e.printStackTrace();
                }
            } else {
                // With no navigation bar, the layout matches the higher-density branches.
                layoutParams = new RelativeLayout.LayoutParams((width * 10 / 100), (width * 10 / 100));
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                layoutParams.topMargin = width * 2 / 100;
                layoutParams.rightMargin =  width * 2 / 100;
                ImgClose.setLayoutParams(layoutParams);
                ImgClose.setPadding(width * 2 / 100, width * 2 / 100, width * 2 / 100, width * 2 / 100);

                linlayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                linlayoutParams.leftMargin =  width * 6 / 100;
                linlayoutParams.topMargin =  width * 10 / 100;
                LL_Text.setLayoutParams(linlayoutParams);

                linlayoutParams1 = new LinearLayout.LayoutParams(width / 4, width / 4);
                ImgAppLogo.setLayoutParams(linlayoutParams1);

                linlayoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 5 / 100);
                linlayoutParams2.rightMargin =  width * 2 / 100;
                ImgStarts.setLayoutParams(linlayoutParams2);

                ImgStarts.setAdjustViewBounds(true);
                ImgAppLogo.setAdjustViewBounds(true);
                ImgClose.setAdjustViewBounds(true);
            }
        }
        else if (density >= 1.5 && density < 2.0) {
            // Covers densities from 1.5 up to just below 2.0, with the same sizes as the other
            // standard branches.
            Log.e("D ", "hdpi");
            // mdpi=1
            layoutParams = new RelativeLayout.LayoutParams((width * 10 / 100), (width * 10 / 100));
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.topMargin = width * 2 / 100;
            layoutParams.rightMargin =  width * 2 / 100;
            ImgClose.setLayoutParams(layoutParams);
            ImgClose.setPadding(width * 2 / 100, width * 2 / 100, width * 2 / 100, width * 2 / 100);

            linlayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            linlayoutParams.leftMargin =  width * 6 / 100;
            linlayoutParams.topMargin =  width * 10 / 100;
            LL_Text.setLayoutParams(linlayoutParams);

            linlayoutParams1 = new LinearLayout.LayoutParams(width / 4, width / 4);
            ImgAppLogo.setLayoutParams(linlayoutParams1);

            linlayoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 5 / 100);
            linlayoutParams2.rightMargin =  width * 2 / 100;
            ImgStarts.setLayoutParams(linlayoutParams2);

            ImgStarts.setAdjustViewBounds(true);
            ImgAppLogo.setAdjustViewBounds(true);
            ImgClose.setAdjustViewBounds(true);
        }
        else if (density >= 1.0 && density < 1.5) {
            // Covers densities from 1.0 up to just below 1.5, with the same sizes as the other
            // standard branches.
            Log.e("D ", "mdpi");
            // mdpi=1
            layoutParams = new RelativeLayout.LayoutParams((width * 10 / 100), (width * 10 / 100));
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.topMargin = width * 2 / 100;
            layoutParams.rightMargin =  width * 2 / 100;
            ImgClose.setLayoutParams(layoutParams);
            ImgClose.setPadding(width * 2 / 100, width * 2 / 100, width * 2 / 100, width * 2 / 100);

            linlayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            linlayoutParams.leftMargin =  width * 6 / 100;
            linlayoutParams.topMargin =  width * 10 / 100;
            LL_Text.setLayoutParams(linlayoutParams);

            linlayoutParams1 = new LinearLayout.LayoutParams(width / 4, width / 4);
            ImgAppLogo.setLayoutParams(linlayoutParams1);

            linlayoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 5 / 100);
            linlayoutParams2.rightMargin =  width * 2 / 100;
            ImgStarts.setLayoutParams(linlayoutParams2);

            ImgStarts.setAdjustViewBounds(true);
            ImgAppLogo.setAdjustViewBounds(true);
            ImgClose.setAdjustViewBounds(true);
        }
    }

    private void resizeDialog() {
        WindowManager.LayoutParams params =  getWindow().getAttributes();
        // Width and height come from two separate calls to LibDisplayUtil.getScreenSize.
        params.width = LibDisplayUtil.getScreenSize(getContext()).x;
        params.height = LibDisplayUtil.getScreenSize(getContext()).y;
        getWindow().setAttributes(params);
    }

    @Override
    public void dismiss() {
        dismissWithAnimation(mIsShowAnim);
    }

    private void startWithAnimation(boolean showInAnimation) {
        if (showInAnimation) {
            mDialogView.startAnimation(mAnimIn);
        }
    }

    /**
     * With animation, the dialog is not closed here; the out animation's listener closes it when
     * the animation ends.
     */
    private void dismissWithAnimation(boolean showOutAnimation) {
        if (showOutAnimation) {
            // If the animation can't start, for example because mDialogView is still null when
            // dismiss is called before onCreate, the exception is caught and the dialog closes at
            // once.
            try {
                mDialogView.startAnimation(mAnimOut);
            } catch (Exception e) {
                super.dismiss();
            }
        } else {
            super.dismiss();
        }
    }

    /**
     * Returns this so calls can be chained; set it before show, since onStart reads it.
     */
    public D06InterstitialAds setAnimationEnable(boolean enable) {
        mIsShowAnim = enable;
        return this;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs the in animation every time the dialog starts, not only the first time.
        startWithAnimation(mIsShowAnim);
    }

    /**
     * Attaches the end handler to whichever out animation is current, so it must run again
     * whenever mAnimOut is replaced.
     */
    private void initAnimListener() {
        mAnimOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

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

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Calls Dialog.dismiss directly and skips the overridden dismiss, which would otherwise start
     * the out animation again and never close.
     */
    private void callDismiss() {
        super.dismiss();
    }

    public D06InterstitialAds setAnimationIn(AnimationSet animIn) {
        this.mAnimIn = animIn;
        return this;
    }

    /**
     * A new AnimationSet has no listener, so the end handler is attached again here; without it,
     * an animated dismiss would never close the dialog.
     */
    public D06InterstitialAds setAnimationOut(AnimationSet animOut) {
        this.mAnimOut = animOut;
        initAnimListener();
        return this;
    }

    /**
     * Tapping the close image only calls the listener; the listener has to call dismiss for the
     * dialog to close.
     */
    private void initListener() {
        ImgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnPositiveListener != null) {
                    mOnPositiveListener.onClick();
                }
            }
        });
        // Attaches the listener again so that an out animation set before onCreate also closes the
        // dialog.
        initAnimListener();
    }

    /**
     * Returns this for chaining; the listener can be set or replaced at any time, since it is read
     * at click time.
     */
    public D06InterstitialAds setOnCloseListener(InterstitialAdsListener.OnCloseListener listener) {
        this.mOnPositiveListener = listener;
        return this;
    }
}
