/*
 * Shows a full-screen dialog that advertises the first hot app read from OurAppDatabaseAdapter,
 * with its logo, promo banner, name, short description, download count and one tag. The
 * constructor loads the app list and reads the screen width. onCreate inflates the layout,
 * stretches the window to the screen, sizes views in pixels by screen density in SetLayouts, then
 * fills the views and wires the install and close taps. Optional enter and exit animations run on
 * the window's content view: onStart plays the enter set, and dismiss plays the exit set, whose
 * end listener performs the real dismiss.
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
 * Dialog holding one ad screen; the setters return this so animation and close options can be
 * chained before show().
 */
public class D08InterstitialAds extends Dialog {

    /**
     * Called from the close button; despite its name it is the only close hook, and it stays null
     * unless setOnCloseListener is called.
     */
    private InterstitialAdsListener.OnCloseListener mOnPositiveListener;
    public Context mContext;
    /**
     * Defaults to false, so without setAnimationEnable(true) the dialog appears and dismisses
     * immediately with no animation.
     */
    private boolean mIsShowAnim;
    private AnimationSet mAnimIn;
    private AnimationSet mAnimOut;
    /**
     * The window's android.R.id.content view, which both animations run on; it is null until
     * onCreate has run.
     */
    private View mDialogView;
    ImageView ImgInstall, ImgSponsor, ImgClose,ImgAppLogo,Imgdownload,ImgPromo;
    TextView  txtAppName,txtScreenView,txtDownloads,txtCatName,txtAppDesc;
    OurAppDatabaseAdapter databaseAdapter;
    /**
     * Hot app rows loaded once in the constructor; every view reads only element 0.
     */
    ArrayList<AllHotAppDataBens> arrayList;

    Display display;
    /**
     * Default display size in raw pixels; width is the base for every size and margin set in
     * SetLayouts.
     */
    int width,height;
    LinearLayout LL_Main;

    /**
     * Delegates to the two-argument constructor with the interstitial theme, which already loads
     * the data and animations; the lines after this() repeat the loading and the display read.
     */
    public D08InterstitialAds(Context context) {
        this(context, R.style.interstitial_theme);
        this.mContext = context;
        databaseAdapter = new OurAppDatabaseAdapter(mContext);
        arrayList  = new ArrayList<>();
        arrayList.addAll(databaseAdapter.getAllDataWithHotApps());
        // The context must be an Activity, because the cast throws ClassCastException for any
        // other Context.
        Activity mainactivity = (Activity) mContext;
        display = mainactivity.getWindowManager().getDefaultDisplay();
        width = display.getWidth();
        height = display.getHeight();
    }

    /**
     * Loads the hot app list and the screen size before the dialog is created, so both are ready
     * when onCreate builds the views.
     */
    public D08InterstitialAds(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
        databaseAdapter = new OurAppDatabaseAdapter(mContext);
        arrayList  = new ArrayList<>();
        arrayList.addAll(databaseAdapter.getAllDataWithHotApps());
        Activity mainactivity = (Activity) mContext;
        display = mainactivity.getWindowManager().getDefaultDisplay();
        width = display.getWidth();
        height = display.getHeight();
        // Loads the default in and out animation sets; setAnimationIn and setAnimationOut can
        // replace them later.
        init();
    }

    private void init() {
        mAnimIn = LibAnimationLoader.getInAnimation(getContext());
        mAnimOut = LibAnimationLoader.getOutAnimation(getContext());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView must run before initListener, because ImgClose is only found inside initView.
        super.onCreate(savedInstanceState);
        initView();
        initListener();
    }

    private void initView() {
        // Inflates the layout, stretches the window, attaches the exit-animation listener, grabs
        // the animated content view, finds all child views, sizes them and then binds the first
        // hot app's data.
        View view = View.inflate(getContext(), R.layout.interstitial_d08, null);
        setContentView(view);
        // Runs after setContentView, so the window attributes are set on a window that already has
        // its content.
        resizeDialog();
        initAnimListener();
        mDialogView = getWindow().getDecorView().findViewById(android.R.id.content);

        ImgInstall = view.findViewById(R.id.ImgInstall);
        ImgSponsor = view.findViewById(R.id.ImgSponsor);
        ImgAppLogo = view.findViewById(R.id.ImgAppLogo);
        Imgdownload = view.findViewById(R.id.Imgdownload);
        ImgPromo = view.findViewById(R.id.ImgPromo);
        txtAppName = view.findViewById(R.id.txtAppName);
        txtScreenView = view.findViewById(R.id.txtScreenView);
        txtDownloads = view.findViewById(R.id.txtDownloads);
        txtCatName = view.findViewById(R.id.txtCatName);
        txtAppDesc = view.findViewById(R.id.txtAppDesc);
        ImgClose = view.findViewById(R.id.ImgClose);
        LL_Main = view.findViewById(R.id.LL_Main);

        // Must follow the findViewById calls above, since SetLayouts sets layout params on those
        // views.
        SetLayouts();

        // Both fonts come from the assets folder; Typeface.createFromAsset throws a
        // RuntimeException if a file is missing.
        Typeface FontNameBold = Typeface.createFromAsset(getContext().getAssets(), "d8/TitilliumWeb-Bold.ttf");
        Typeface FontNameRegular = Typeface.createFromAsset(getContext().getAssets(), "d8/TitilliumWeb-Regular.ttf");

        txtAppName.setTypeface(FontNameBold);
        txtDownloads.setTypeface(FontNameRegular);
        txtScreenView.setTypeface(FontNameRegular);
        txtCatName.setTypeface(FontNameRegular);
        txtAppDesc.setTypeface(FontNameRegular);


        ImgInstall.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(),"d8/i_ads_1.webp"));
        ImgSponsor.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(),"d8/i_ads_3.webp"));
        Imgdownload.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(),"d8/i_ads_4.webp"));
        ImgClose.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(),"d8/i_ads_close.webp"));

        // Assumes at least one hot app row; with an empty list get(0) throws
        // IndexOutOfBoundsException. An empty primary logo falls back to the plain logo, and the
        // chosen name is appended to CommonArray.ImageURl.
        if(arrayList.get(0).getPrimaryLogos().equals(""))
        {
            // The ad1 drawable is shown while loading and also when the download fails.
            Glide.with(mContext)
                    .asBitmap()
                    .load(CommonArray.ImageURl+arrayList.get(0).getLogo())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.ad1)
                            .error(R.drawable.ad1)
                    ).into(ImgAppLogo);
        }
        else
        {
            Glide.with(mContext)
                    .asBitmap()
                    .load(CommonArray.ImageURl+arrayList.get(0).getPrimaryLogos())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.ad1)
                            .error(R.drawable.ad1)
                    ).into(ImgAppLogo);
        }

        // An empty Ssbanner falls back to the promo banner, with app_promo as placeholder and
        // error image.
        if(arrayList.get(0).getSsbanner().equals(""))
        {
            Glide.with(mContext)
                    .asBitmap()
                    .load(CommonArray.ImageURl+arrayList.get(0).getPromoBanner())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.app_promo)
                            .error(R.drawable.app_promo)
                    ).into(ImgPromo);
        }
        else
        {
            Glide.with(mContext)
                    .asBitmap()
                    .load(CommonArray.ImageURl+arrayList.get(0).getSsbanner())
                    .apply(new RequestOptions()
                                    .placeholder(R.drawable.app_promo)
                                    .error(R.drawable.app_promo)
                    ).into(ImgPromo);
        }
        txtAppName.setText(arrayList.get(0).getAppName());
        txtAppDesc.setText(arrayList.get(0).getShortDiscription());
        // Prefixing with an empty string turns the downloads value into text.
        txtDownloads.setText(""+arrayList.get(0).getDownloads());

        // TId holds comma-separated tag ids; an empty value shows a random tag, otherwise only the
        // first id is looked up, so "7,12" shows the tag for id 7.
        String tags = arrayList.get(0).getTId();
        if(tags.equals("")){
            txtCatName.setText(databaseAdapter.getTagByRandom());
        }
        else {
            String[] tagarray = tags.split(",");
            txtCatName.setText(""+databaseAdapter.getTagById(tagarray[0]));
        }
        // On tap, starts a CommonArray.UpdateViews task with the app's id and package, then calls
        // CommonArray.getApp with the same package; the dialog stays open.
        ImgInstall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new CommonArray.UpdateViews(arrayList.get(0).getAId(), arrayList.get(0).getPackageName(),mContext).execute();
                CommonArray.getApp(mContext,arrayList.get(0).getPackageName());
            }
        });
    }

    /**
     * Looks up the platform's config_showNavigationBar boolean; getIdentifier returns 0 when the
     * resource does not exist, which makes the result false.
     */
    public boolean hasNavBar (Resources resources)
    {
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        return id > 0 && resources.getBoolean(id);
    }
    /**
     * Sets pixel sizes from the display density bucket, and every size is a percentage of the
     * screen width. With width 1080: close button 108 square with 21 margins, LL_Main pushed down
     * 486, logo and install 216 square. Densities below 1 match no branch, so the sizes from the
     * layout XML are kept.
     */
    private void SetLayouts() {

        double dpi = mContext.getResources().getDisplayMetrics().density;
        if(dpi >= 4){//XXXHDPI
            Log.e("D ","xxxhdpi");
            // The close button is a square of 10% of width, pinned to the parent's right edge.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(10 * width / 100, 10 * width / 100);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            layoutParams.topMargin = 2 * width / 100;
            layoutParams.rightMargin = 2 * width / 100;
            ImgClose.setLayoutParams(layoutParams);
            ImgClose.setPadding(2 * width / 100, 2 * width / 100, 2 * width / 100, 2 * width / 100);

            LinearLayout.LayoutParams linlayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // A top margin of 45% of width leaves space above the info block, where the promo
            // image is placed by the layout.
            linlayoutParams.topMargin = 45 * width / 100;
            LL_Main.setLayoutParams(linlayoutParams);

            linlayoutParams = new LinearLayout.LayoutParams(width/5, width/5);
            linlayoutParams.gravity = Gravity.CENTER;
            linlayoutParams.topMargin = 5 * width / 100;
            linlayoutParams.leftMargin = 3 * width / 100;
            linlayoutParams.bottomMargin = 3 * width / 100;
            ImgAppLogo.setLayoutParams(linlayoutParams);

            linlayoutParams = new LinearLayout.LayoutParams(20 * width / 100, 20 * width / 100);
            // The negative top margin of half its own 20% size pulls the install button up, so it
            // overlaps the view above it by half its height.
            linlayoutParams.topMargin = -1 * (10 * width / 100);
            linlayoutParams.bottomMargin = 2 * width / 100;
            linlayoutParams.rightMargin = 5 * width / 100;
            linlayoutParams.gravity = Gravity.RIGHT;
            ImgInstall.setLayoutParams(linlayoutParams);

            ImgAppLogo.setAdjustViewBounds(true);
            ImgInstall.setAdjustViewBounds(true);
            ImgClose.setAdjustViewBounds(true);
        }
        else if(dpi >= 3 && dpi < 4){//XXHDPI
            Log.e("D ","xxhdpi");
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(10 * width / 100, 10 * width / 100);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            layoutParams.topMargin = 2 * width / 100;
            layoutParams.rightMargin = 2 * width / 100;
            ImgClose.setLayoutParams(layoutParams);
            ImgClose.setPadding(2 * width / 100, 2 * width / 100, 2 * width / 100, 2 * width / 100);

            LinearLayout.LayoutParams linlayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            linlayoutParams.topMargin = 45 * width / 100;
            LL_Main.setLayoutParams(linlayoutParams);

            linlayoutParams = new LinearLayout.LayoutParams(width/5, width/5);
            linlayoutParams.gravity = Gravity.CENTER;
            linlayoutParams.topMargin = 5 * width / 100;
            linlayoutParams.leftMargin = 3 * width / 100;
            linlayoutParams.bottomMargin = 3 * width / 100;
            ImgAppLogo.setLayoutParams(linlayoutParams);

            linlayoutParams = new LinearLayout.LayoutParams(20 * width / 100, 20 * width / 100);
            linlayoutParams.topMargin = -1 * (10 * width / 100);
            linlayoutParams.bottomMargin = 2 * width / 100;
            linlayoutParams.rightMargin = 5 * width / 100;
            linlayoutParams.gravity = Gravity.RIGHT;
            ImgInstall.setLayoutParams(linlayoutParams);

            ImgAppLogo.setAdjustViewBounds(true);
            ImgInstall.setAdjustViewBounds(true);
            ImgClose.setAdjustViewBounds(true);
        }
        else if(dpi>=2){//XHDPI
            Log.e("D ","xhdpi");
            // With a navigation bar showing, the info block offset depends on the device brand;
            // without one the common 45% values are used.
            if (hasNavBar(mContext.getResources())){
                try{
                    // For the three listed brands the info block sits lower, at 50% of width.
                    if (Build.BRAND.equalsIgnoreCase("xiaomi") || Build.BRAND.equalsIgnoreCase("Letv") || Build.BRAND.equalsIgnoreCase("Honor")){
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(10 * width / 100, 10 * width / 100);
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                        layoutParams.topMargin = 2 * width / 100;
                        layoutParams.rightMargin = 2 * width / 100;
                        ImgClose.setLayoutParams(layoutParams);
                        ImgClose.setPadding(2 * width / 100, 2 * width / 100, 2 * width / 100, 2 * width / 100);

                        LinearLayout.LayoutParams linlayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        linlayoutParams.topMargin = 50 * width / 100;
                        LL_Main.setLayoutParams(linlayoutParams);

                        linlayoutParams = new LinearLayout.LayoutParams(width/5, width/5);
                        linlayoutParams.gravity = Gravity.CENTER;
                        linlayoutParams.topMargin = 5 * width / 100;
                        linlayoutParams.leftMargin = 3 * width / 100;
                        linlayoutParams.bottomMargin = 3 * width / 100;
                        ImgAppLogo.setLayoutParams(linlayoutParams);

                        linlayoutParams = new LinearLayout.LayoutParams(20 * width / 100, 20 * width / 100);
                        linlayoutParams.topMargin = -1 * (10 * width / 100);
                        linlayoutParams.bottomMargin = 2 * width / 100;
                        linlayoutParams.rightMargin = 5 * width / 100;
                        linlayoutParams.gravity = Gravity.RIGHT;
                        ImgInstall.setLayoutParams(linlayoutParams);

                        ImgAppLogo.setAdjustViewBounds(true);
                        ImgInstall.setAdjustViewBounds(true);
                        ImgClose.setAdjustViewBounds(true);
                    }else {
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(10 * width / 100, 10 * width / 100);
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                        layoutParams.topMargin = 2 * width / 100;
                        layoutParams.rightMargin = 2 * width / 100;
                        ImgClose.setLayoutParams(layoutParams);
                        ImgClose.setPadding(2 * width / 100, 2 * width / 100, 2 * width / 100, 2 * width / 100);

                        LinearLayout.LayoutParams linlayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        // Other brands with a navigation bar get a 42% offset, a 4% logo top
                        // margin and an 18% install button with no bottom margin.
                        linlayoutParams.topMargin = 42 * width / 100;
                        LL_Main.setLayoutParams(linlayoutParams);

                        linlayoutParams = new LinearLayout.LayoutParams(width/5, width/5);
                        linlayoutParams.gravity = Gravity.CENTER;
                        linlayoutParams.topMargin = 4 * width / 100;
                        linlayoutParams.leftMargin = 3 * width / 100;
                        linlayoutParams.bottomMargin = 3 * width / 100;
                        ImgAppLogo.setLayoutParams(linlayoutParams);

                        linlayoutParams = new LinearLayout.LayoutParams(18 * width / 100, 18 * width / 100);
                        linlayoutParams.topMargin = -1 * (10 * width / 100);
                        linlayoutParams.rightMargin = 5 * width / 100;
                        linlayoutParams.gravity = Gravity.RIGHT;
                        ImgInstall.setLayoutParams(linlayoutParams);

                        ImgAppLogo.setAdjustViewBounds(true);
                        ImgInstall.setAdjustViewBounds(true);
                        ImgClose.setAdjustViewBounds(true);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }else {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(10 * width / 100, 10 * width / 100);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                layoutParams.topMargin = 2 * width / 100;
                layoutParams.rightMargin = 2 * width / 100;
                ImgClose.setLayoutParams(layoutParams);
                ImgClose.setPadding(2 * width / 100, 2 * width / 100, 2 * width / 100, 2 * width / 100);

                LinearLayout.LayoutParams linlayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                linlayoutParams.topMargin = 45 * width / 100;
                LL_Main.setLayoutParams(linlayoutParams);

                linlayoutParams = new LinearLayout.LayoutParams(width/5, width/5);
                linlayoutParams.gravity = Gravity.CENTER;
                linlayoutParams.topMargin = 5 * width / 100;
                linlayoutParams.leftMargin = 3 * width / 100;
                linlayoutParams.bottomMargin = 3 * width / 100;
                ImgAppLogo.setLayoutParams(linlayoutParams);

                linlayoutParams = new LinearLayout.LayoutParams(20 * width / 100, 20 * width / 100);
                linlayoutParams.topMargin = -1 * (10 * width / 100);
                linlayoutParams.bottomMargin = 2 * width / 100;
                linlayoutParams.rightMargin = 5 * width / 100;
                linlayoutParams.gravity = Gravity.RIGHT;
                ImgInstall.setLayoutParams(linlayoutParams);

                ImgAppLogo.setAdjustViewBounds(true);
                ImgInstall.setAdjustViewBounds(true);
                ImgClose.setAdjustViewBounds(true);
            }
        }
        else if(dpi >= 1.5 && dpi < 2){//HDPI
            Log.e("D ","hdpi");
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(10 * width / 100, 10 * width / 100);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            layoutParams.topMargin = 2 * width / 100;
            layoutParams.rightMargin = 2 * width / 100;
            ImgClose.setLayoutParams(layoutParams);
            ImgClose.setPadding(2 * width / 100, 2 * width / 100, 2 * width / 100, 2 * width / 100);

            LinearLayout.LayoutParams linlayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            linlayoutParams.topMargin = 40 * width / 100;
            LL_Main.setLayoutParams(linlayoutParams);

            linlayoutParams = new LinearLayout.LayoutParams(width/5, width/5);
            linlayoutParams.gravity = Gravity.CENTER;
            linlayoutParams.topMargin = 5 * width / 100;
            linlayoutParams.leftMargin = 3 * width / 100;
            linlayoutParams.bottomMargin = 3 * width / 100;
            ImgAppLogo.setLayoutParams(linlayoutParams);

            linlayoutParams = new LinearLayout.LayoutParams(20 * width / 100, 20 * width / 100);
            linlayoutParams.topMargin = -1 * (10 * width / 100);
            linlayoutParams.rightMargin = 5 * width / 100;
            linlayoutParams.gravity = Gravity.RIGHT;
            ImgInstall.setLayoutParams(linlayoutParams);

            ImgAppLogo.setAdjustViewBounds(true);
            ImgInstall.setAdjustViewBounds(true);
            ImgClose.setAdjustViewBounds(true);
        }
        else if(dpi >= 1 && dpi < 1.5){//MDPI
            Log.e("D ","mdpi");
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(10 * width / 100, 10 * width / 100);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            layoutParams.topMargin = 2 * width / 100;
            layoutParams.rightMargin = 2 * width / 100;
            ImgClose.setLayoutParams(layoutParams);
            ImgClose.setPadding(2 * width / 100, 2 * width / 100, 2 * width / 100, 2 * width / 100);

            LinearLayout.LayoutParams linlayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            linlayoutParams.topMargin = 38 * width / 100;
            LL_Main.setLayoutParams(linlayoutParams);

            linlayoutParams = new LinearLayout.LayoutParams(width/5, width/5);
            linlayoutParams.gravity = Gravity.CENTER;
            linlayoutParams.topMargin = 5 * width / 100;
            linlayoutParams.leftMargin = 3 * width / 100;
            linlayoutParams.bottomMargin = 3 * width / 100;
            ImgAppLogo.setLayoutParams(linlayoutParams);

            linlayoutParams = new LinearLayout.LayoutParams(20 * width / 100, 20 * width / 100);
            linlayoutParams.topMargin = -1 * (10 * width / 100);
            linlayoutParams.rightMargin = 5 * width / 100;
            linlayoutParams.gravity = Gravity.RIGHT;
            ImgInstall.setLayoutParams(linlayoutParams);

            ImgAppLogo.setAdjustViewBounds(true);
            ImgInstall.setAdjustViewBounds(true);
            ImgClose.setAdjustViewBounds(true);
        }
    }

    /**
     * Makes the dialog window as large as the screen size reported by LibDisplayUtil, so the ad
     * covers the whole display.
     */
    private void resizeDialog() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = LibDisplayUtil.getScreenSize(getContext()).x;
        params.height = LibDisplayUtil.getScreenSize(getContext()).y;
        getWindow().setAttributes(params);
    }

    /**
     * Routes every dismiss, including ones made by the framework, through the animation path
     * chosen by mIsShowAnim.
     */
    @Override
    public void dismiss() {
        dismissWithAnimation(mIsShowAnim);
    }

    private void startWithAnimation(boolean isShowAnim) {
        // Does nothing when animations are off, so the dialog just appears.
        if (isShowAnim) mDialogView.startAnimation(mAnimIn);
    }

    /**
     * With animation on, the dialog stays visible until the exit animation ends and its listener
     * calls callDismiss.
     */
    private void dismissWithAnimation(boolean isShowAnim) {
        if (isShowAnim) {
            try {
                mDialogView.startAnimation(mAnimOut);
            } catch (Exception e) {
                // If starting the animation fails, for example because mDialogView is still null
                // when dismiss is called before onCreate, the dialog closes at once.
                super.dismiss();
            }
        } else {
            super.dismiss();
        }
    }

    /**
     * Must be called before show() to animate the entrance, because onStart reads the flag.
     */
    public D08InterstitialAds setAnimationEnable(boolean enable) {
        mIsShowAnim = enable;
        return this;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart follows onCreate, so mDialogView is already set when the enter animation starts.
        startWithAnimation(mIsShowAnim);
    }

    /**
     * Attaches the listener that finishes the dismiss once the exit animation ends; it is called
     * again whenever mAnimOut is replaced.
     */
    private void initAnimListener() {
        mAnimOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Posts the real dismiss to the view's message queue, so it runs after the
                // animation callback returns rather than inside it.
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
     * Calls super.dismiss directly; calling the overridden dismiss here would start the exit
     * animation again and never close.
     */
    private void callDismiss() {
        super.dismiss();
    }

    /**
     * Takes effect on the next onStart, so set it before show().
     */
    public D08InterstitialAds setAnimationIn(AnimationSet animIn) {
        mAnimIn = animIn;
        return this;
    }

    public D08InterstitialAds setAnimationOut(AnimationSet animOut) {
        mAnimOut = animOut;
        // Re-attaches the end listener to the new set; without it the exit animation would finish
        // but the dialog would never close.
        initAnimListener();
        return this;
    }

    /**
     * Tapping close only calls the listener when one is set; the dialog does not dismiss itself
     * here.
     */
    private void initListener() {
        ImgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnPositiveListener != null) mOnPositiveListener.onClick();
            }
        });
        initAnimListener();
    }

    /**
     * Stores the callback that the close button calls; passing null makes close taps do nothing.
     */
    public D08InterstitialAds setOnCloseListener(InterstitialAdsListener.OnCloseListener listener) {
        mOnPositiveListener = listener;
        return this;
    }
}
