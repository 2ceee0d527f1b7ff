/*
 * Shows a full-screen interstitial dialog that promotes apps read from a local database: one
 * featured app at the top and two more in a vertical RecyclerView. The constructor loads the app
 * list, records the display width and prepares the in and out animations. onCreate then inflates
 * the layout, sizes views as integer percentages of the width by density band, fills the header
 * from entry 0 and hands the entries from 1 onward to the inner adapter. When animations are
 * enabled, showing plays the in-animation, and dismissal finishes only after the out-animation
 * ends. The close image only forwards taps to the caller's listener.
 */
package com.jallevio.moreapp.InterstitialAdsDesign;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * Calls follow the Dialog lifecycle: the constructor, then onCreate for the views, then onStart
 * for the in-animation. The setters return this so they can be chained before show().
 */
public class D18InterstitialAds extends Dialog{

    /**
     * Used for the database adapter, Glide loads, density lookups and the click handlers,
     * including those inside the adapter.
     */
    public Context mContext;
    /**
     * Both sets come from LibAnimationLoader in init and can be replaced through the setters;
     * mAnimOut carries the listener that completes dismissal.
     */
    private AnimationSet mAnimIn;
    private AnimationSet mAnimOut;
    /**
     * Invoked when the close image is tapped; while it is null the tap does nothing.
     */
    private InterstitialAdsListener.OnCloseListener mOnPositiveListener;
    /**
     * The window's android.R.id.content view, assigned in initView. Both animations play on it, so
     * it is null until onCreate has run.
     */
    private View mDialogView;
    /**
     * False by default; onStart and dismiss read it to decide whether to animate.
     */
    private boolean mIsShowAnim;
    TextView txtAppName1;
    ImageView ImgClose,ImgSponsor,ImgAppLogo,ImgBack;
    ImageView ImgStarts1;
    LinearLayout LL_Ad1;
    RecyclerView recyclerView_cat;
    OurAppDatabaseAdapter databaseAdapter;
    /**
     * Index 0 fills the header and indices 1 and 2 fill the two list rows.
     */
    ArrayList<AllHotAppDataBens> arrayList;
    Display display;
    /**
     * Pixel size of the default display captured at construction. Every size set in either
     * SetLayouts is an integer percentage of width.
     */
    int width,height;
    TextView txts;
    /**
     * Delegates to the two-argument constructor with the interstitial_theme style, which already
     * loads the list, reads the display and runs init. The statements after it assign the same
     * fields again with a fresh query.
     */
    public D18InterstitialAds(Context context) {
        this(context, R.style.interstitial_theme);
        mContext = context;
        databaseAdapter = new OurAppDatabaseAdapter(mContext);
        arrayList = new ArrayList<>();
        arrayList.addAll(databaseAdapter.getAllDataWithHotApps());
        // The cast throws ClassCastException if the dialog is built from a context that is not an
        // Activity, such as the application context.
        Activity activity = (Activity) mContext;
        display = activity.getWindowManager().getDefaultDisplay();
        width = display.getWidth();
        height = display.getHeight();
    }

    /**
     * Loads the promoted apps and the display width before onCreate, because initView and both
     * SetLayouts methods read them and never reload them.
     */
    public D18InterstitialAds(Context context, int theme) {
        super(context, theme);
        mContext = context;
        databaseAdapter = new OurAppDatabaseAdapter(mContext);
        arrayList = new ArrayList<>();
        arrayList.addAll(databaseAdapter.getAllDataWithHotApps());
        Activity activity = (Activity) mContext;
        display = activity.getWindowManager().getDefaultDisplay();
        width = display.getWidth();
        height = display.getHeight();
        // Must run here so that mAnimOut exists before initView attaches its end listener.
        init();
    }

    /**
     * Creates fresh AnimationSet objects with the dialog's themed context, so each dialog gets its
     * own sets.
     */
    private void init() {
        mAnimIn = LibAnimationLoader.getInAnimation(getContext());
        mAnimOut = LibAnimationLoader.getOutAnimation(getContext());
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must come first, because initListener sets a click listener on ImgClose, which
        // initView looks up.
        initView();
        initListener();
    }

    /**
     * Builds the content once, in this order: inflate, size the window, attach the dismissal
     * listener, find the views, size them, load asset images, then bind the header and the
     * adapter.
     */
    private void initView() {
        View contentView = View.inflate(getContext(), R.layout.interstitial_d18, null);
        setContentView(contentView);
        resizeDialog();
        initAnimListener();
        // Taken from the decor view rather than from contentView, so the animations move the whole
        // content frame.
        mDialogView = getWindow().getDecorView().findViewById(android.R.id.content);

        ImgClose =  contentView.findViewById(R.id.ImgClose);
        ImgSponsor =  contentView.findViewById(R.id.ImgSponsor);
        ImgBack =  contentView.findViewById(R.id.ImgBack);
        ImgAppLogo =  contentView.findViewById(R.id.ImgAppLogo);
        txtAppName1 =  contentView.findViewById(R.id.txtAppName1);
        ImgClose =  contentView.findViewById(R.id.ImgClose);
        ImgStarts1 =  contentView.findViewById(R.id.ImgStarts1);
        LL_Ad1 =  contentView.findViewById(R.id.LL_Ad1);
        recyclerView_cat =  contentView.findViewById(R.id.recyclerView_cat);
        txts =  contentView.findViewById(R.id.txts);

        // Must follow the lookups above, because SetLayouts replaces the layout params of these
        // fields.
        SetLayouts();

        // The decorative images are read from the app's assets through CommonArray, not from the
        // network.
        ImgSponsor.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(),"d18/i_ads_2.webp"));
        ImgBack.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(),"d18/i_ads_1.webp"));
        ImgStarts1.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(),"d18/star.webp"));
        ImgClose.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(),"d18/i_ads_close.webp"));

        // The header reads index 0 and the adapter binds indices 1 and 2. A list shorter than 3
        // from the database is therefore passed to CommonArray to get 3 entries before any get
        // call.
        if (arrayList.size()<3)
        {
            arrayList = CommonArray.getAssestImageArray(3,arrayList);
        }

        txtAppName1.setText(arrayList.get(0).getAppName());

        // An empty primary logo falls back to the plain logo field. Either path is appended to
        // CommonArray.ImageURl, and ad1 is shown while loading and when the load fails.
        if(arrayList.get(0).getPrimaryLogos().equals("")) {
            Glide.with(mContext).asBitmap().load(CommonArray.ImageURl + arrayList.get(0).getLogo()).apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1)).into(ImgAppLogo);
        }else{
            Glide.with(mContext).asBitmap().load(CommonArray.ImageURl + arrayList.get(0).getPrimaryLogos()).apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1)).into(ImgAppLogo);
        }

        // The handler reads arrayList when tapped, so it uses the list after any padding above.
        LL_Ad1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // On every tap this starts CommonArray.UpdateViews with the app's id and
                    // package name, then calls CommonArray.getApp with the package name.
                    new CommonArray.UpdateViews(arrayList.get(0).getAId(), arrayList.get(0).getPackageName(), mContext).execute();
                    CommonArray.getApp(mContext, arrayList.get(0).getPackageName());
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerView_cat.setLayoutManager(linearLayoutManager);
        // The copy starts at index 1, so adapter position 0 is entry 1. After the padding the copy
        // holds at least two entries, which matches the fixed item count of 2. For a list of five,
        // entries 3 and 4 are copied but never bound.
        D2DetailAdapter moreAppBannerAdapter = new D2DetailAdapter(new ArrayList<>(arrayList.subList(1, arrayList.size())),mContext);
        recyclerView_cat.setAdapter(moreAppBannerAdapter);
    }

    /**
     * Reads the framework boolean resource config_showNavigationBar. getIdentifier returns 0 when
     * no such resource exists, and that yields false without calling getBoolean.
     */
    public boolean hasNavBar (Resources resources)
    {
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        return id > 0 && resources.getBoolean(id);
    }

    /**
     * Replaces the XML sizes with pixel values proportional to width, chosen by display density.
     * For width 1080 the 3.0+ values give ImgClose a 108 px square with 21 px top and right
     * margins and 21 px padding. LL_Ad1 gets a 54 px top margin and 86 px side margins, ImgAppLogo
     * a 302 px square raised 21 px, and ImgStarts a 54 px height. Integer division truncates, so
     * 1080*28/100 is 302. A density below 1.0 matches no branch and keeps the XML params.
     */
    private void SetLayouts() {
        double density = mContext.getResources().getDisplayMetrics().density;

        // The 4.0+ band uses exactly the same values as the 3.0 to 4.0 band.
        if(density >=4.0)
        {
            Log.e("D ","xxxhdpi");
            RelativeLayout.LayoutParams  layoutParams = new RelativeLayout.LayoutParams (width*10/100,width*10/100);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.topMargin = width*2/100;
            layoutParams.rightMargin = width*2/100;
            ImgClose.setLayoutParams(layoutParams);
            ImgClose.setPadding(width*2/100,width*2/100,width*2/100,width*2/100);

            LinearLayout.LayoutParams  linlayoutParams = new LinearLayout.LayoutParams (LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
            linlayoutParams.topMargin = width*5/100;
            linlayoutParams.leftMargin = width*8/100;
            linlayoutParams.rightMargin = width*8/100;
            LL_Ad1.setLayoutParams(linlayoutParams);

            FrameLayout.LayoutParams  frmlayoutParams = new FrameLayout.LayoutParams (width*28/100,width*28/100);
            frmlayoutParams.gravity = Gravity.CENTER;
            // The negative top margin lifts the logo by 2% of the width inside its FrameLayout.
            frmlayoutParams.topMargin = -(width*2)/100;
            ImgAppLogo.setLayoutParams(frmlayoutParams);

            LinearLayout.LayoutParams  linlayoutParams1 = new LinearLayout.LayoutParams (LinearLayout.LayoutParams.WRAP_CONTENT, width*5/100);
            linlayoutParams1.gravity = Gravity.CENTER;
            ImgStarts1.setLayoutParams(linlayoutParams1);
        }else if(density >= 3.0 && density <4.0){
            RelativeLayout.LayoutParams  layoutParams = new RelativeLayout.LayoutParams (width*10/100,width*10/100);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.topMargin = width*2/100;
            layoutParams.rightMargin = width*2/100;
            ImgClose.setLayoutParams(layoutParams);
            ImgClose.setPadding(width*2/100,width*2/100,width*2/100,width*2/100);

            LinearLayout.LayoutParams  linlayoutParams = new LinearLayout.LayoutParams (LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
            linlayoutParams.topMargin = width*5/100;
            linlayoutParams.leftMargin = width*8/100;
            linlayoutParams.rightMargin = width*8/100;
            LL_Ad1.setLayoutParams(linlayoutParams);

            FrameLayout.LayoutParams  frmlayoutParams = new FrameLayout.LayoutParams (width*28/100,width*28/100);
            frmlayoutParams.gravity = Gravity.CENTER;
            frmlayoutParams.topMargin = -(width*2)/100;
            ImgAppLogo.setLayoutParams(frmlayoutParams);

            LinearLayout.LayoutParams  linlayoutParams1 = new LinearLayout.LayoutParams (LinearLayout.LayoutParams.WRAP_CONTENT, width*5/100);
            linlayoutParams1.gravity = Gravity.CENTER;
            ImgStarts1.setLayoutParams(linlayoutParams1);
        }else if(density >= 2.0){
            Log.e("D ","xhdpi");
            if(hasNavBar(mContext.getResources())) {
                //The device has a navigation bar
                try {
                    // BRAND is compared without regard to case; a match gets the same sizes as the
                    // 3.0+ band.
                    if(Build.BRAND.equalsIgnoreCase("xiaomi") || Build.BRAND.equalsIgnoreCase("Letv") || Build.BRAND.equalsIgnoreCase("Honor") ) {
                        Log.e("D ","xhdpi - 2");
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width * 10 / 100, width * 10 / 100);
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        layoutParams.topMargin = width * 2 / 100;
                        layoutParams.rightMargin = width * 2 / 100;
                        ImgClose.setLayoutParams(layoutParams);
                        ImgClose.setPadding(width * 2 / 100, width * 2 / 100, width * 2 / 100, width * 2 / 100);

                        LinearLayout.LayoutParams linlayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        linlayoutParams.topMargin = width * 5 / 100;
                        linlayoutParams.leftMargin = width * 8 / 100;
                        linlayoutParams.rightMargin = width * 8 / 100;
                        LL_Ad1.setLayoutParams(linlayoutParams);

                        FrameLayout.LayoutParams frmlayoutParams = new FrameLayout.LayoutParams(width * 28 / 100, width * 28 / 100);
                        frmlayoutParams.gravity = Gravity.CENTER;
                        frmlayoutParams.topMargin = -(width * 2) / 100;
                        ImgAppLogo.setLayoutParams(frmlayoutParams);

                        LinearLayout.LayoutParams  linlayoutParams1 = new LinearLayout.LayoutParams (LinearLayout.LayoutParams.WRAP_CONTENT, width*5/100);
                        linlayoutParams1.gravity = Gravity.CENTER;
                        ImgStarts1.setLayoutParams(linlayoutParams1);
                    }else{
                        Log.e("D ","xhdpi - 1");
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width * 10 / 100, width * 10 / 100);
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        layoutParams.topMargin = width * 2 / 100;
                        layoutParams.rightMargin = width * 2 / 100;
                        ImgClose.setLayoutParams(layoutParams);
                        ImgClose.setPadding(width * 2 / 100, width * 2 / 100, width * 2 / 100, width * 2 / 100);

                        LinearLayout.LayoutParams linlayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        linlayoutParams.topMargin = width * 3 / 100;
                        linlayoutParams.leftMargin = width * 8 / 100;
                        linlayoutParams.rightMargin = width * 8 / 100;
                        LL_Ad1.setLayoutParams(linlayoutParams);

                        FrameLayout.LayoutParams frmlayoutParams = new FrameLayout.LayoutParams(width * 22 / 100, width * 22 / 100);
                        frmlayoutParams.gravity = Gravity.CENTER;
                        frmlayoutParams.topMargin = -(width * 2) / 100;
                        ImgAppLogo.setLayoutParams(frmlayoutParams);

                        FrameLayout.LayoutParams frmlayoutParams1 = new FrameLayout.LayoutParams(width * 38 / 100, width * 38 / 100);
                        frmlayoutParams1.gravity = Gravity.CENTER;
                        ImgBack.setLayoutParams(frmlayoutParams1);


                        LinearLayout.LayoutParams  linlayoutParams1 = new LinearLayout.LayoutParams (LinearLayout.LayoutParams.WRAP_CONTENT, width*5/100);
                        linlayoutParams1.gravity = Gravity.CENTER;
                        ImgStarts1.setLayoutParams(linlayoutParams1);

                        // adjustViewBounds lets these images keep their aspect ratio inside the
                        // new bounds.
                        ImgBack.setAdjustViewBounds(true);
                        ImgAppLogo.setAdjustViewBounds(true);
                        ImgStarts1.setAdjustViewBounds(true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }else{
                Log.e("D ","xhdpi - 0");
                RelativeLayout.LayoutParams  layoutParams = new RelativeLayout.LayoutParams (width*10/100,width*10/100);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                layoutParams.topMargin = width*2/100;
                layoutParams.rightMargin = width*2/100;
                ImgClose.setLayoutParams(layoutParams);
                ImgClose.setPadding(width*2/100,width*2/100,width*2/100,width*2/100);

                LinearLayout.LayoutParams  linlayoutParams = new LinearLayout.LayoutParams (LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
                linlayoutParams.topMargin = width*5/100;
                linlayoutParams.leftMargin = width*8/100;
                linlayoutParams.rightMargin = width*8/100;
                LL_Ad1.setLayoutParams(linlayoutParams);

                FrameLayout.LayoutParams  frmlayoutParams = new FrameLayout.LayoutParams (width*28/100,width*28/100);
                frmlayoutParams.gravity = Gravity.CENTER;
                frmlayoutParams.topMargin = -(width*2)/100;
                ImgAppLogo.setLayoutParams(frmlayoutParams);

                LinearLayout.LayoutParams  linlayoutParams1 = new LinearLayout.LayoutParams (LinearLayout.LayoutParams.WRAP_CONTENT, width*5/100);
                linlayoutParams1.gravity = Gravity.CENTER;
                ImgStarts1.setLayoutParams(linlayoutParams1);
            }
        }else if(density >= 1.5 && density <2.0){
            Log.e("D ","hdpi");
            RelativeLayout.LayoutParams  layoutParams = new RelativeLayout.LayoutParams (width*10/100,width*10/100);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.topMargin = width*2/100;
            layoutParams.rightMargin = width*2/100;
            ImgClose.setLayoutParams(layoutParams);
            ImgClose.setPadding(width*2/100,width*2/100,width*2/100,width*2/100);

            LinearLayout.LayoutParams  linlayoutParams = new LinearLayout.LayoutParams (LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
            linlayoutParams.topMargin = width*3/100;
            linlayoutParams.leftMargin = width*8/100;
            linlayoutParams.rightMargin = width*8/100;
            LL_Ad1.setLayoutParams(linlayoutParams);

            FrameLayout.LayoutParams  frmlayoutParams = new FrameLayout.LayoutParams (width*22/100,width*22/100);
            frmlayoutParams.gravity = Gravity.CENTER;
            frmlayoutParams.topMargin = -(width*2)/100;
            ImgAppLogo.setLayoutParams(frmlayoutParams);

            FrameLayout.LayoutParams  frmlayoutParams1 = new FrameLayout.LayoutParams (width*38/100,width*38/100);
            frmlayoutParams1.gravity = Gravity.CENTER;
            ImgBack.setLayoutParams(frmlayoutParams1);


            LinearLayout.LayoutParams  linlayoutParams1 = new LinearLayout.LayoutParams (LinearLayout.LayoutParams.WRAP_CONTENT, width*5/100);
            linlayoutParams1.gravity = Gravity.CENTER;
            ImgStarts1.setLayoutParams(linlayoutParams1);

            ImgBack.setAdjustViewBounds(true);
            ImgAppLogo.setAdjustViewBounds(true);
            ImgStarts1.setAdjustViewBounds(true);

        }else if(density >= 1.0 && density <1.5){
            Log.e("D ","mdpi");
            RelativeLayout.LayoutParams  layoutParams = new RelativeLayout.LayoutParams (width*10/100,width*10/100);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.topMargin = width*2/100;
            layoutParams.rightMargin = width*2/100;
            ImgClose.setLayoutParams(layoutParams);
            ImgClose.setPadding(width*2/100,width*2/100,width*2/100,width*2/100);

            LinearLayout.LayoutParams  linlayoutParams = new LinearLayout.LayoutParams (LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
            linlayoutParams.topMargin = width*3/100;
            linlayoutParams.leftMargin = width*8/100;
            linlayoutParams.rightMargin = width*8/100;
            LL_Ad1.setLayoutParams(linlayoutParams);

            FrameLayout.LayoutParams  frmlayoutParams = new FrameLayout.LayoutParams (width*22/100,width*22/100);
            frmlayoutParams.gravity = Gravity.CENTER;
            frmlayoutParams.topMargin = -(width*2)/100;
            ImgAppLogo.setLayoutParams(frmlayoutParams);

            FrameLayout.LayoutParams  frmlayoutParams1 = new FrameLayout.LayoutParams (width*38/100,width*38/100);
            frmlayoutParams1.gravity = Gravity.CENTER;
            ImgBack.setLayoutParams(frmlayoutParams1);


            LinearLayout.LayoutParams  linlayoutParams1 = new LinearLayout.LayoutParams (LinearLayout.LayoutParams.WRAP_CONTENT, width*5/100);
            linlayoutParams1.gravity = Gravity.CENTER;
            ImgStarts1.setLayoutParams(linlayoutParams1);

            ImgBack.setAdjustViewBounds(true);
            ImgAppLogo.setAdjustViewBounds(true);
            ImgStarts1.setAdjustViewBounds(true);
        }
    }

    /**
     * Makes the window exactly the screen size that LibDisplayUtil.getScreenSize reports, using x
     * for the width and y for the height, which replaces the theme's window size.
     */
    private void resizeDialog() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = LibDisplayUtil.getScreenSize(getContext()).x;
        params.height = LibDisplayUtil.getScreenSize(getContext()).y;
        getWindow().setAttributes(params);
    }

    /**
     * With animations on, the window stays open until mAnimOut ends; otherwise it closes at once.
     */
    @Override
    public void dismiss() {
        dismissWithAnimation(mIsShowAnim);
    }

    /**
     * Plays only the in-animation. The dialog is already visible, so nothing waits for the
     * animation to end.
     */
    private void startWithAnimation(boolean isAnim) {
        if (isAnim) {
            mDialogView.startAnimation(mAnimIn);
        }
    }

    /**
     * With animation, this only starts mAnimOut, and the real dismissal comes from the listener
     * set in initAnimListener. If startAnimation throws, for example because mDialogView is still
     * null when dismiss runs before onCreate, the dialog closes at once.
     */
    private void dismissWithAnimation(boolean isAnim) {
        if (isAnim) {
            try {
                mDialogView.startAnimation(mAnimOut);
            }catch (Exception e){
                super.dismiss();
            }
        } else {
            super.dismiss();
        }
    }

    /**
     * Takes effect at the next onStart or dismiss, so it can be set before show() and changed
     * while the dialog is open.
     */
    public D18InterstitialAds setAnimationEnable(boolean enable) {
        mIsShowAnim = enable;
        return this;
    }

    @Override
    protected void onStart() {
        // Runs on each show, so the in-animation plays every time the dialog becomes visible while
        // the flag is set.
        super.onStart();
        startWithAnimation(mIsShowAnim);
    }

    /**
     * Attaches the listener to whichever AnimationSet mAnimOut holds at the time. A set swapped in
     * later needs the call again, which setAnimationOut makes. Setting a listener replaces the
     * previous one, so repeated calls are harmless.
     */
    private void initAnimListener() {
        mAnimOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Posting defers the real dismissal to the view's message queue, so it runs after
                // the animation callback has returned.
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
     * Reaches Dialog.dismiss directly; calling the overridden dismiss here would start mAnimOut
     * again and never close.
     */
    private void callDismiss() {
        super.dismiss();
    }

    /**
     * The in-animation needs no listener, because nothing depends on its end.
     */
    public D18InterstitialAds setAnimationIn(AnimationSet animIn) {
        mAnimIn = animIn;
        return this;
    }

    /**
     * Re-attaches the end listener to the new set; without it an animated dismiss would never
     * close the window.
     */
    public D18InterstitialAds setAnimationOut(AnimationSet animOut) {
        mAnimOut = animOut;
        initAnimListener();
        return this;
    }

    /**
     * Tapping the close image does nothing else, so the listener decides whether the dialog
     * closes.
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

        initAnimListener();
    }

    /**
     * The value is only stored, and the click handler reads it at tap time, so it may be set
     * before or after show().
     */
    public D18InterstitialAds setOnCloseListener(InterstitialAdsListener.OnCloseListener l) {
        mOnPositiveListener =  l;
        return this;
    }

    /**
     * Binds the list rows from its own copy of the entries. As an inner class it reads the
     * dialog's width, mContext and databaseAdapter.
     */
    public class D2DetailAdapter extends RecyclerView.Adapter<D2DetailAdapter.MyViewHolder> {
        ArrayList<AllHotAppDataBens> arrayList;
        Context context;

        public D2DetailAdapter(ArrayList<AllHotAppDataBens> horizontalList, Context c) {
            this.arrayList = horizontalList;
            this.context = c;
        }

        @Override
        public D2DetailAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated against the parent for its layout params, but not attached; RecyclerView
            // adds the row itself.
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.interstitial_d18_adapter, parent, false);
            return new D2DetailAdapter.MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(D2DetailAdapter.MyViewHolder holder, final int position) {
            try {
                holder.txtAppName.setText(arrayList.get(position).getAppName());
                // This short description is replaced below by a tag name, unless an exception
                // stops binding first.
                holder.txtCatName.setText(arrayList.get(position).getShortDiscription());

                if (arrayList.get(position).getPrimaryLogos().equals("")) {
                    Glide.with(context).asBitmap().load(CommonArray.ImageURl + arrayList.get(position).getLogo()).apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1)).into(holder.ImgAppLogo);
                } else {
                    Glide.with(context).asBitmap().load(CommonArray.ImageURl + arrayList.get(position).getPrimaryLogos()).apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1)).into(holder.ImgAppLogo);
                }

                // TId holds comma-separated tag ids and only the first is shown, so "5,9" looks up
                // tag "5". An empty value shows a random tag from the database instead.
                String tags = arrayList.get(position).getTId();
                if (tags.equals("")) {
                    holder.txtCatName.setText(databaseAdapter.getTagByRandom());
                } else {
                    String[] tagarray = tags.split(",");
                    holder.txtCatName.setText("" + databaseAdapter.getTagById(tagarray[0]));
                }
                // The download count gets a trailing plus sign, so 1000 becomes "1000+".
                holder.txtDownloads.setText(arrayList.get(position).getDownloads() + "+");

                holder.LL_Main.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                            // A row tap does the same as the header tap, for this row's app.
                            new CommonArray.UpdateViews(arrayList.get(position).getAId(), arrayList.get(position).getPackageName(), context).execute();
                            CommonArray.getApp(context, arrayList.get(position).getPackageName());
                    }
                });
            }catch (Exception E)
            {
                E.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            return 2;
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView imgBack,ImgStarts,ImgAppLogo,ImgInstall,Imgdownload;
            TextView txtAppName,txtCatName,txtDownloads;
            RelativeLayout LL_Main;
            LinearLayout LL_Ad;

            /**
             * Sizes each row's views once, when the holder is created, not on every bind.
             * getContext() here resolves to the enclosing dialog's method, since ViewHolder has
             * none.
             */
            public MyViewHolder(View view) {
                super(view);
                imgBack =  view.findViewById(R.id.imgBack);
                ImgStarts= view.findViewById(R.id.ImgStarts);
                ImgAppLogo =  view.findViewById(R.id.ImgAppLogo);
                ImgInstall = view.findViewById(R.id.ImgInstall);
                Imgdownload = view.findViewById(R.id.Imgdownload);
                txtAppName =  view.findViewById(R.id.txtAppName);
                txtCatName =  view.findViewById(R.id.txtCatName);
                txtDownloads =  view.findViewById(R.id.txtDownloads);
                LL_Main =  view.findViewById(R.id.LL_Main);
                LL_Ad =  view.findViewById(R.id.LL_Ad);

                SetLayouts(LL_Ad,ImgAppLogo,ImgInstall,ImgStarts);
                ImgInstall.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(),"d18/i_ads_4.webp"));
                ImgStarts.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(),"d18/star.webp"));
                Imgdownload.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(),"d18/i_ads_3.webp"));
            }

        }

        /**
         * Every density branch sets the same values, so only the log tag differs by band. For
         * width 1080, LL_Ad gets 86 px top, left and right margins, ImgStarts a 54 px height,
         * ImgInstall a 108 px height with a 21 px top margin, and ImgAppLogo a 216 px square. A
         * density below 1.0 keeps the XML params. The parameters hide the outer fields of the same
         * names.
         */
        private void SetLayouts(ViewGroup LL_Ad, ImageView ImgAppLogo, ImageView ImgInstall , ImageView ImgStarts)
        {
            double density = mContext.getResources().getDisplayMetrics().density;

            if(density >=4.0)
            {
                Log.e("D ","xxxhdpi");
                RelativeLayout.LayoutParams  layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.topMargin = width*8/100;
                layoutParams.leftMargin = width*8/100;
                layoutParams.rightMargin = width*8/100;
                LL_Ad.setLayoutParams(layoutParams);

                LinearLayout.LayoutParams  linlayoutParams = new LinearLayout.LayoutParams (LinearLayout.LayoutParams.WRAP_CONTENT, width*5/100);
                linlayoutParams.gravity = Gravity.LEFT;
                ImgStarts.setLayoutParams(linlayoutParams);

                LinearLayout.LayoutParams  linlayoutParams1 = new LinearLayout.LayoutParams (LinearLayout.LayoutParams.WRAP_CONTENT, width*10/100);
                linlayoutParams1.gravity = Gravity.LEFT;
                linlayoutParams1.topMargin = width *2/100;
                ImgInstall.setLayoutParams(linlayoutParams1);

                LinearLayout.LayoutParams  linlayoutParams2 = new LinearLayout.LayoutParams (width*20/100,width*20/100);
                ImgAppLogo.setLayoutParams(linlayoutParams2);

                ImgStarts.setAdjustViewBounds(true);
                ImgAppLogo.setAdjustViewBounds(true);
                ImgInstall.setAdjustViewBounds(true);
            }else if(density >= 3.0 && density <4.0){
                Log.e("D ","xxhdpi");
                RelativeLayout.LayoutParams  layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.topMargin = width*8/100;
                layoutParams.leftMargin = width*8/100;
                layoutParams.rightMargin = width*8/100;
                LL_Ad.setLayoutParams(layoutParams);

                LinearLayout.LayoutParams  linlayoutParams = new LinearLayout.LayoutParams (LinearLayout.LayoutParams.WRAP_CONTENT, width*5/100);
                linlayoutParams.gravity = Gravity.LEFT;
                ImgStarts.setLayoutParams(linlayoutParams);

                LinearLayout.LayoutParams  linlayoutParams1 = new LinearLayout.LayoutParams (LinearLayout.LayoutParams.WRAP_CONTENT, width*10/100);
                linlayoutParams1.gravity = Gravity.LEFT;
                linlayoutParams1.topMargin = width *2/100;
                ImgInstall.setLayoutParams(linlayoutParams1);

                LinearLayout.LayoutParams  linlayoutParams2 = new LinearLayout.LayoutParams (width*20/100,width*20/100);
                ImgAppLogo.setLayoutParams(linlayoutParams2);

                ImgStarts.setAdjustViewBounds(true);
                ImgAppLogo.setAdjustViewBounds(true);
                ImgInstall.setAdjustViewBounds(true);

            }else if(density >= 2.0){
                Log.e("D ","xhdpi");
                // Both sub-branches below set identical values; the brand test changes only the
                // log tag here.
                if(hasNavBar(mContext.getResources())) {
                    //The device has a navigation bar
                    try {
                        if(Build.BRAND.equalsIgnoreCase("xiaomi") || Build.BRAND.equalsIgnoreCase("Letv") || Build.BRAND.equalsIgnoreCase("Honor") ) {
                            Log.e("D ","xhdpi - 2");
                            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                            layoutParams.topMargin = width * 8 / 100;
                            layoutParams.leftMargin = width * 8 / 100;
                            layoutParams.rightMargin = width * 8 / 100;
                            LL_Ad.setLayoutParams(layoutParams);

                            LinearLayout.LayoutParams linlayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 5 / 100);
                            linlayoutParams.gravity = Gravity.LEFT;
                            ImgStarts.setLayoutParams(linlayoutParams);

                            LinearLayout.LayoutParams linlayoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 10 / 100);
                            linlayoutParams1.gravity = Gravity.LEFT;
                            linlayoutParams1.topMargin = width * 2 / 100;
                            ImgInstall.setLayoutParams(linlayoutParams1);

                            LinearLayout.LayoutParams linlayoutParams2 = new LinearLayout.LayoutParams(width * 20 / 100, width * 20 / 100);
                            ImgAppLogo.setLayoutParams(linlayoutParams2);

                            ImgStarts.setAdjustViewBounds(true);
                            ImgAppLogo.setAdjustViewBounds(true);
                            ImgInstall.setAdjustViewBounds(true);
                        }else{
                            Log.e("D ","xhdpi - 1");
                            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                            layoutParams.topMargin = width * 8 / 100;
                            layoutParams.leftMargin = width * 8 / 100;
                            layoutParams.rightMargin = width * 8 / 100;
                            LL_Ad.setLayoutParams(layoutParams);

                            LinearLayout.LayoutParams linlayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 5 / 100);
                            linlayoutParams.gravity = Gravity.LEFT;
                            ImgStarts.setLayoutParams(linlayoutParams);

                            LinearLayout.LayoutParams linlayoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 10 / 100);
                            linlayoutParams1.gravity = Gravity.LEFT;
                            linlayoutParams1.topMargin = width * 2 / 100;
                            ImgInstall.setLayoutParams(linlayoutParams1);

                            LinearLayout.LayoutParams linlayoutParams2 = new LinearLayout.LayoutParams(width * 20 / 100, width * 20 / 100);
                            ImgAppLogo.setLayoutParams(linlayoutParams2);

                            ImgStarts.setAdjustViewBounds(true);
                            ImgAppLogo.setAdjustViewBounds(true);
                            ImgInstall.setAdjustViewBounds(true);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }else{
                    Log.e("D ","xhdpi - 0");
                    RelativeLayout.LayoutParams  layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.topMargin = width*8/100;
                    layoutParams.leftMargin = width*8/100;
                    layoutParams.rightMargin = width*8/100;
                    LL_Ad.setLayoutParams(layoutParams);

                    LinearLayout.LayoutParams  linlayoutParams = new LinearLayout.LayoutParams (LinearLayout.LayoutParams.WRAP_CONTENT, width*5/100);
                    linlayoutParams.gravity = Gravity.LEFT;
                    ImgStarts.setLayoutParams(linlayoutParams);

                    LinearLayout.LayoutParams  linlayoutParams1 = new LinearLayout.LayoutParams (LinearLayout.LayoutParams.WRAP_CONTENT, width*10/100);
                    linlayoutParams1.gravity = Gravity.LEFT;
                    linlayoutParams1.topMargin = width *2/100;
                    ImgInstall.setLayoutParams(linlayoutParams1);

                    LinearLayout.LayoutParams  linlayoutParams2 = new LinearLayout.LayoutParams (width*20/100,width*20/100);
                    ImgAppLogo.setLayoutParams(linlayoutParams2);

                    ImgStarts.setAdjustViewBounds(true);
                    ImgAppLogo.setAdjustViewBounds(true);
                    ImgInstall.setAdjustViewBounds(true);
                }
            }else if(density >= 1.5 && density <2.0){
                Log.e("D ","hdpi");
                RelativeLayout.LayoutParams  layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.topMargin = width*8/100;
                layoutParams.leftMargin = width*8/100;
                layoutParams.rightMargin = width*8/100;
                LL_Ad.setLayoutParams(layoutParams);

                LinearLayout.LayoutParams  linlayoutParams = new LinearLayout.LayoutParams (LinearLayout.LayoutParams.WRAP_CONTENT, width*5/100);
                linlayoutParams.gravity = Gravity.LEFT;
                ImgStarts.setLayoutParams(linlayoutParams);

                LinearLayout.LayoutParams  linlayoutParams1 = new LinearLayout.LayoutParams (LinearLayout.LayoutParams.WRAP_CONTENT, width*10/100);
                linlayoutParams1.gravity = Gravity.LEFT;
                linlayoutParams1.topMargin = width *2/100;
                ImgInstall.setLayoutParams(linlayoutParams1);

                LinearLayout.LayoutParams  linlayoutParams2 = new LinearLayout.LayoutParams (width*20/100,width*20/100);
                ImgAppLogo.setLayoutParams(linlayoutParams2);

                ImgStarts.setAdjustViewBounds(true);
                ImgAppLogo.setAdjustViewBounds(true);
                ImgInstall.setAdjustViewBounds(true);

            }else if(density >= 1.0 && density <1.5){
                Log.e("D ","mdpi");
                RelativeLayout.LayoutParams  layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.topMargin = width*8/100;
                layoutParams.leftMargin = width*8/100;
                layoutParams.rightMargin = width*8/100;
                LL_Ad.setLayoutParams(layoutParams);

                LinearLayout.LayoutParams  linlayoutParams = new LinearLayout.LayoutParams (LinearLayout.LayoutParams.WRAP_CONTENT, width*5/100);
                linlayoutParams.gravity = Gravity.LEFT;
                ImgStarts.setLayoutParams(linlayoutParams);

                LinearLayout.LayoutParams  linlayoutParams1 = new LinearLayout.LayoutParams (LinearLayout.LayoutParams.WRAP_CONTENT, width*10/100);
                linlayoutParams1.gravity = Gravity.LEFT;
                linlayoutParams1.topMargin = width *2/100;
                ImgInstall.setLayoutParams(linlayoutParams1);

                LinearLayout.LayoutParams  linlayoutParams2 = new LinearLayout.LayoutParams (width*20/100,width*20/100);
                ImgAppLogo.setLayoutParams(linlayoutParams2);

                ImgStarts.setAdjustViewBounds(true);
                ImgAppLogo.setAdjustViewBounds(true);
                ImgInstall.setAdjustViewBounds(true);
            }
        }
    }
}
