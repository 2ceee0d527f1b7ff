/*
 * Shows a full-screen dialog that promotes two apps from a local hot-apps list, each with a logo,
 * name, download count and install button. The constructors read the list and the screen width,
 * and load the default in and out animations. onCreate then inflates the layout, sizes every view
 * as a percentage of that width for the screen density, fills the two app cards and wires the
 * buttons, and onStart plays the in animation. When animations are enabled, every dismiss goes
 * through the out animation, and the window closes only after that animation ends. The close
 * button only forwards to a caller-supplied listener, and the dialog must be built from an
 * Activity context.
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
 * The chained setters return this. setAnimationEnable has to be called before show for the in
 * animation to play, because onStart reads it.
 */
public class D09InterstitialAds extends Dialog {
    /**
     * Used for the database adapter, resources, Glide and the install handlers, and cast to
     * Activity to reach the window manager.
     */
    public Context mContext;

    /**
     * Source of the promoted rows, queried in the constructor.
     */
    OurAppDatabaseAdapter databaseAdapter;
    /**
     * Index 0 fills the upper card and index 1 the lower card. The install handlers read this
     * field at tap time, not at bind time.
     */
    ArrayList<AllHotAppDataBens> arrayList;
    Display display;

    /**
     * False by default, so neither the in nor the out animation runs unless
     * setAnimationEnable(true) was called.
     */
    private boolean mIsShowAnim;
    private AnimationSet mAnimIn;
    private AnimationSet mAnimOut;
    /**
     * The window's android.R.id.content view, assigned in initView, and the view both animations
     * run on. It stays null until onCreate, which dismissWithAnimation has to survive.
     */
    private View mDialogView;

    /**
     * Views of the first card, plus the close and sponsor images shared by the whole ad.
     */
    ImageView ImgClose, ImgSponsor,ImgInstall, ImgBack, ImgStarts, ImgAppLogo,Imgdownload;
    TextView txtAppName,txtDownloads,txtDownloads1;
    LinearLayout LL_Main;

    /**
     * Views of the second card, mirroring the first card's fields with a 1 suffix.
     */
    ImageView ImgInstall1, ImgBack1, ImgStarts1, ImgAppLogo1,Imgdownload1;
    TextView txtAppName1,txtDownloads11,txtDownloads12;
    LinearLayout LL_Main1;
    /**
     * Screen size in pixels from the default display, read in the constructor. Every size and
     * margin in SetLayouts is a percentage of width; height is only stored.
     */
    int width,height;


    /**
     * Delegates to the themed constructor, which already loads the rows, the screen size and the
     * animations. The lines below then run the same loading again, replacing arrayList, display,
     * width and height with fresh values.
     */
    public D09InterstitialAds(Context context) {
        this(context, R.style.interstitial_theme);
        mContext = context;
        databaseAdapter = new OurAppDatabaseAdapter(mContext);
        arrayList = new ArrayList<>();
        // addAll copies the adapter's rows into a new list. A list with fewer than two rows is
        // padded later in initView, not here.
        arrayList.addAll(databaseAdapter.getAllDataWithHotApps());

        // The cast requires an Activity context; any other Context throws ClassCastException here.
        Activity activity = (Activity) mContext;
        display = activity.getWindowManager().getDefaultDisplay();
        width = display.getWidth();
        height = display.getHeight();
    }

    /**
     * Reads the rows and the screen width before any layout exists, so initView can size views
     * from width. init must run here because initView attaches a listener to mAnimOut.
     */
    public D09InterstitialAds(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        databaseAdapter = new OurAppDatabaseAdapter(mContext);
        arrayList = new ArrayList<>();
        arrayList.addAll(databaseAdapter.getAllDataWithHotApps());

        Activity activity = (Activity) mContext;
        display = activity.getWindowManager().getDefaultDisplay();
        width = display.getWidth();
        height = display.getHeight();

        // Without this call mAnimOut would be null, and initAnimListener would throw
        // NullPointerException during onCreate.
        init();
    }

    /**
     * Loads the default in and out animation sets, which setAnimationIn and setAnimationOut can
     * replace later.
     */
    private void init() {
        mAnimIn = LibAnimationLoader.getInAnimation(getContext());
        mAnimOut = LibAnimationLoader.getOutAnimation(getContext());
    }

    /**
     * Runs on the first show. initView must come before initListener, because initListener
     * attaches a click listener to ImgClose, which initView looks up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initListener();
    }

    /**
     * Inflates the layout, makes the window full screen, sizes the views, applies fonts and asset
     * images, then binds rows 0 and 1 to the two cards.
     */
    private void initView() {
        View contentView = View.inflate(getContext(), R.layout.interstitial_d09, null);
        setContentView(contentView);
        // Makes the window as large as the screen, so the width-based sizes set in SetLayouts fit
        // inside the dialog.
        resizeDialog();
        // Reads mAnimOut, which init set in the constructor. The listener's callback reads
        // mDialogView, assigned on the next line, long before any out animation can end.
        initAnimListener();
        // This content view wraps the inflated layout, so animating it moves the whole ad at once.
        mDialogView = getWindow().getDecorView().findViewById(android.R.id.content);

        ImgClose = (ImageView) contentView.findViewById(R.id.ImgClose);
        ImgSponsor = (ImageView) contentView.findViewById(R.id.ImgSponsor);
        ImgInstall = (ImageView) contentView.findViewById(R.id.ImgInstall);
        ImgBack = (ImageView) contentView.findViewById(R.id.ImgBack);
        ImgStarts = (ImageView) contentView.findViewById(R.id.ImgStarts);
        ImgAppLogo = (ImageView) contentView.findViewById(R.id.ImgAppLogo);
        Imgdownload = (ImageView) contentView.findViewById(R.id.Imgdownload);

        txtAppName = (TextView) contentView.findViewById(R.id.txtAppName);
        txtDownloads = (TextView) contentView.findViewById(R.id.txtDownloads);
        txtDownloads1 = (TextView) contentView.findViewById(R.id.txtDownloads1);

        LL_Main = (LinearLayout) contentView.findViewById(R.id.LL_Main);

        ImgInstall1 = (ImageView) contentView.findViewById(R.id.ImgInstall1);
        ImgBack1 = (ImageView) contentView.findViewById(R.id.ImgBack1);
        ImgStarts1 = (ImageView) contentView.findViewById(R.id.ImgStarts1);
        ImgAppLogo1 = (ImageView) contentView.findViewById(R.id.ImgAppLogo1);
        Imgdownload1 = (ImageView) contentView.findViewById(R.id.Imgdownload1);

        txtAppName1 = (TextView) contentView.findViewById(R.id.txtAppName1);
        txtDownloads11 = (TextView) contentView.findViewById(R.id.txtDownloads11);
        txtDownloads12 = (TextView) contentView.findViewById(R.id.txtDownloads12);

        LL_Main1 = (LinearLayout) contentView.findViewById(R.id.LL_Main1);

        // SetLayouts calls setLayoutParams on every view looked up above, so it must run after
        // those lookups; run earlier, it would hit null fields.
        SetLayouts();

        // Bold for the two app names and regular for the four download texts, both read from the
        // app's assets folder.
        Typeface font = Typeface.createFromAsset(getContext().getAssets(), "d9/TitilliumWeb-Bold.ttf");
        Typeface font1 = Typeface.createFromAsset(getContext().getAssets(), "d9/TitilliumWeb-Regular.ttf");

        txtAppName.setTypeface(font);
        txtAppName1.setTypeface(font);

        txtDownloads.setTypeface(font1);
        txtDownloads11.setTypeface(font1);
        txtDownloads1.setTypeface(font1);
        txtDownloads12.setTypeface(font1);

        // Button, background, download, star and close images come from bundled asset files
        // through CommonArray.getBitmapFromAsset, with one call per view.
        ImgSponsor.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d9/i_ads_3.webp"));
        ImgInstall.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d9/i_ads_1.webp"));
        ImgInstall1.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d9/i_ads_1.webp"));
        ImgBack.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d9/i_ads_2.webp"));
        ImgBack1.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d9/i_ads_2.webp"));
        Imgdownload.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d9/i_ads_5.webp"));
        Imgdownload1.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d9/i_ads_5.webp"));
        ImgStarts.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d9/star.webp"));
        ImgStarts1.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d9/star.webp"));
        ImgClose.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d9/i_ads_close.webp"));

        // The cards read indices 0 and 1, so a list with fewer than two rows is replaced by
        // CommonArray.getAssestImageArray(2, arrayList). The reads below rely on that result
        // holding at least two rows.
        if (arrayList.size() < 2) {
            arrayList = CommonArray.getAssestImageArray(2, arrayList);
        }

        // An empty primary logo falls back to getLogo. Either name is appended to
        // CommonArray.ImageURl to form the address Glide loads, and ad1 shows while loading and on
        // failure.
        if (arrayList.get(0).getPrimaryLogos().equals("")) {
            Glide.with(mContext).asBitmap().load(CommonArray.ImageURl + arrayList.get(0).getLogo())
                    .apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1)).into(ImgAppLogo);
        } else {
            Glide.with(mContext).asBitmap().load(CommonArray.ImageURl + arrayList.get(0).getPrimaryLogos())
                    .apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1)).into(ImgAppLogo);
        }

        txtAppName.setText(arrayList.get(0).getAppName());
        // Concatenation hands setText a String whatever type getDownloads returns; an int passed
        // on its own would be read as a string resource id.
        txtDownloads.setText(arrayList.get(0).getDownloads() + "");

        // Each tap first runs CommonArray.UpdateViews with the row's id and package name, then
        // CommonArray.getApp with the package name.
        ImgInstall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CommonArray.UpdateViews(arrayList.get(0).getAId(), arrayList.get(0).getPackageName(), mContext).execute();
                CommonArray.getApp(mContext, arrayList.get(0).getPackageName());
            }
        });

        // Same logo choice as the first card, for row 1 and into ImgAppLogo1.
        if (arrayList.get(1).getPrimaryLogos().equals("")) {
            Glide.with(mContext).asBitmap().load(CommonArray.ImageURl + arrayList.get(1).getLogo())
                    .apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1)).into(ImgAppLogo1);
        } else {
            Glide.with(mContext).asBitmap().load(CommonArray.ImageURl + arrayList.get(1).getPrimaryLogos())
                    .apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1)).into(ImgAppLogo1);
        }


        txtAppName1.setText(arrayList.get(1).getAppName());
        // Same text conversion as the first card, for row 1.
        txtDownloads11.setText(arrayList.get(1).getDownloads() + "");

        // Same two calls as the first install button, using row 1.
        ImgInstall1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CommonArray.UpdateViews(arrayList.get(1).getAId(), arrayList.get(1).getPackageName(), mContext).execute();
                CommonArray.getApp(mContext, arrayList.get(1).getPackageName());
            }
        });
    }


    /**
     * Looks up the framework's config_showNavigationBar boolean by name. getIdentifier returns 0
     * when that resource is absent, and the id > 0 check then returns false instead of letting
     * getBoolean throw Resources.NotFoundException.
     */
    public boolean hasNavBar(Resources resources) {
        int id = resources
                .getIdentifier("config_showNavigationBar", "bool", "android");
        return id > 0 && resources.getBoolean(id);
    }

    /**
     * Picks a density bucket and sizes the close button, both backgrounds, both containers, both
     * logos, both install buttons and the stars as percentages of width. Multiplying before
     * dividing keeps precision: with width 1080, (1080*12)/100 is 129, while 1080/100*12 would be
     * 120. Densities below 1.0 match no branch, so the views keep their layout XML sizes.
     */
    private void SetLayouts() {
        // The display scale factor, for example 3.0 at 480 dpi. It only chooses the branch,
        // because every size below comes from the pixel width.
        double density = mContext.getResources().getDisplayMetrics().density;
        // Each branch builds its own params; none carries over between branches.
        LinearLayout.LayoutParams linlayoutParams = null;
        LinearLayout.LayoutParams linlayoutParams1 = null;
        LinearLayout.LayoutParams linlayoutParams2 = null;
        LinearLayout.LayoutParams linlayoutParams3 = null;
        LinearLayout.LayoutParams linlayoutParams4 = null;
        LinearLayout.LayoutParams linlayoutParams5 = null;
        LinearLayout.LayoutParams linlayoutParams6 = null;
        RelativeLayout.LayoutParams layoutParams = null;
        RelativeLayout.LayoutParams layoutParams1 = null;
        RelativeLayout.LayoutParams layoutParams2 = null;

        if (density >= 4.0) {
            //xxxhdpi
            Log.e("D ","xxxhdpi");
            // Close button: a square of 10% of width, pinned to the parent's right edge. With
            // width 1440 it is 144 px with 28 px top and right margins, and the 28 px padding
            // shrinks the drawn image inside that square.
            layoutParams = new RelativeLayout.LayoutParams((width*10)/100, (width*10)/100);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.topMargin = (width*2)/100;
            layoutParams.rightMargin = (width*2)/100;
            ImgClose.setLayoutParams(layoutParams);
            ImgClose.setPadding((width*2)/100,(width*2)/100,(width*2)/100,(width*2)/100);

            // First card background: full width less 4% on each side, 70% of width high and 12%
            // from the top. With width 1080 that is 756 px high and 129 px down.
            layoutParams1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (width*70)/100);
            layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams1.topMargin = (width*12)/100;
            layoutParams1.leftMargin = (width*4)/100;
            layoutParams1.rightMargin = (width*4)/100;
            ImgBack.setLayoutParams(layoutParams1);

            linlayoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // First container: 14% of width from the top with 8% side margins, which at width 1080
            // is 151 px and 86 px.
            linlayoutParams.topMargin = (width*14)/100;
            linlayoutParams.leftMargin = (width*8)/100;
            linlayoutParams.rightMargin = (width*8)/100;
            LL_Main.setLayoutParams(linlayoutParams);

            // Logo: a centred square a fifth of the width wide. At width 1080 it is 216 px, with
            // 54 px above and 32 px below.
            linlayoutParams1 = new LinearLayout.LayoutParams((width/5), (width/5));
            linlayoutParams1.gravity = Gravity.CENTER;
            linlayoutParams1.topMargin = (width*5)/100;
            linlayoutParams1.bottomMargin = (width*3)/100;
            ImgAppLogo.setLayoutParams(linlayoutParams1);

            // Height fixed at 12% of width with WRAP_CONTENT width; setAdjustViewBounds at the end
            // of the branch lets the width follow the image's aspect ratio.
            linlayoutParams4 = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, (width*12)/100);
            // 15% of width above the button, or 162 px at width 1080.
            linlayoutParams4.topMargin = (width*15)/100;
            linlayoutParams4.gravity = Gravity.CENTER;
            ImgInstall.setLayoutParams(linlayoutParams4);

            // Both star rows share this one params object, so editing it changes both.
            linlayoutParams5 = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, (width*5)/100);
            ImgStarts.setLayoutParams(linlayoutParams5);
            ImgStarts1.setLayoutParams(linlayoutParams5);

            // Same as the first logo except for 3% above instead of 5%.
            linlayoutParams2 = new LinearLayout.LayoutParams((width/5), (width/5));
            linlayoutParams2.gravity = Gravity.CENTER;
            linlayoutParams2.topMargin = (width*3)/100;
            linlayoutParams2.bottomMargin = (width*3)/100;
            ImgAppLogo1.setLayoutParams(linlayoutParams2);

            linlayoutParams3 = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Second container is 8% of width from the top, against 14% for the first.
            linlayoutParams3.topMargin = (width*8)/100;
            linlayoutParams3.leftMargin = (width*8)/100;
            linlayoutParams3.rightMargin = (width*8)/100;
            LL_Main1.setLayoutParams(linlayoutParams3);

            layoutParams2 = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, (width*70)/100);
            layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            // Second background sits 5% of width from the top, against 12% for the first.
            layoutParams2.topMargin = (width*5)/100;
            layoutParams2.leftMargin = (width*4)/100;
            layoutParams2.rightMargin = (width*4)/100;
            ImgBack1.setLayoutParams(layoutParams2);

            linlayoutParams6 = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, (width*12)/100);
            // Second install button is 20% of width below the element above, against 15% in the
            // first card.
            linlayoutParams6.topMargin = (width*20)/100;
            linlayoutParams6.gravity = Gravity.CENTER;
            ImgInstall1.setLayoutParams(linlayoutParams6);

            // Lets each of these image views keep its drawable's aspect ratio within its fixed
            // dimension. Every branch repeats these calls because each branch stands alone.
            ImgStarts.setAdjustViewBounds(true);
            ImgStarts1.setAdjustViewBounds(true);
            ImgAppLogo.setAdjustViewBounds(true);
            ImgAppLogo1.setAdjustViewBounds(true);
            ImgInstall.setAdjustViewBounds(true);
            ImgInstall1.setAdjustViewBounds(true);
            ImgClose.setAdjustViewBounds(true);
        } else if (density >= 3.0 && density < 4.0) {
            //xxhdpi
            Log.e("D ","xxhdpi");
            // Densities from 3.0 up to 4.0 use exactly the same numbers as the 4.0 branch.
            layoutParams = new RelativeLayout.LayoutParams((width*10)/100, (width*10)/100);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.topMargin = (width*2)/100;
            layoutParams.rightMargin = (width*2)/100;
            ImgClose.setLayoutParams(layoutParams);
            ImgClose.setPadding((width*2)/100,(width*2)/100,(width*2)/100,(width*2)/100);

            layoutParams1 = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, (width*70)/100);
            layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams1.topMargin = (width*12)/100;
            layoutParams1.leftMargin = (width*4)/100;
            layoutParams1.rightMargin = (width*4)/100;
            ImgBack.setLayoutParams(layoutParams1);

            linlayoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            linlayoutParams.topMargin = (width*14)/100;
            linlayoutParams.leftMargin = (width*8)/100;
            linlayoutParams.rightMargin = (width*8)/100;
            LL_Main.setLayoutParams(linlayoutParams);

            linlayoutParams1 = new LinearLayout.LayoutParams((width/5), (width/5));
            linlayoutParams1.gravity = Gravity.CENTER;
            linlayoutParams1.topMargin = (width*5)/100;
            linlayoutParams1.bottomMargin = (width*3)/100;
            ImgAppLogo.setLayoutParams(linlayoutParams1);

            linlayoutParams4 = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, (width*12)/100);
            linlayoutParams4.topMargin = (width*15)/100;
            linlayoutParams4.gravity = Gravity.CENTER;
            ImgInstall.setLayoutParams(linlayoutParams4);

            linlayoutParams5 = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, (width*5)/100);
            ImgStarts.setLayoutParams(linlayoutParams5);
            ImgStarts1.setLayoutParams(linlayoutParams5);

            linlayoutParams2 = new LinearLayout.LayoutParams((width/5), (width/5));
            linlayoutParams2.gravity = Gravity.CENTER;
            linlayoutParams2.topMargin = (width*3)/100;
            linlayoutParams2.bottomMargin = (width*3)/100;
            ImgAppLogo1.setLayoutParams(linlayoutParams2);

            linlayoutParams3 = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            linlayoutParams3.topMargin = (width*8)/100;
            linlayoutParams3.leftMargin = (width*8)/100;
            linlayoutParams3.rightMargin = (width*8)/100;
            LL_Main1.setLayoutParams(linlayoutParams3);

            layoutParams2 = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, (width*70)/100);
            layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams2.topMargin = (width*5)/100;
            layoutParams2.leftMargin = (width*4)/100;
            layoutParams2.rightMargin = (width*4)/100;
            ImgBack1.setLayoutParams(layoutParams2);

            linlayoutParams6 = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, (width*12)/100);
            linlayoutParams6.topMargin = (width*20)/100;
            linlayoutParams6.gravity = Gravity.CENTER;
            ImgInstall1.setLayoutParams(linlayoutParams6);

            ImgStarts.setAdjustViewBounds(true);
            ImgStarts1.setAdjustViewBounds(true);
            ImgAppLogo.setAdjustViewBounds(true);
            ImgAppLogo1.setAdjustViewBounds(true);
            ImgInstall.setAdjustViewBounds(true);
            ImgInstall1.setAdjustViewBounds(true);
            ImgClose.setAdjustViewBounds(true);
        } else if (density >= 2.0) {
            //xhdpi
            Log.e("D ","xhdpi");
            // Densities from 2.0 up to 3.0 depend on the navigation bar and the brand. With a bar
            // and a brand outside the three checked names, the compact numbers apply; otherwise
            // the standard ones do.
            if (hasNavBar(mContext.getResources()) == true) {
                // Any exception in this block is printed and swallowed, and views not yet given
                // params keep their XML sizes.
                try {
                    // equalsIgnoreCase matches in any letter case. A match on any of the three
                    // names sends the device to the else branch with the standard numbers.
                    if (!Build.BRAND.equalsIgnoreCase("xiaomi")
                            && !Build.BRAND.equalsIgnoreCase("Letv") && !Build.BRAND.equalsIgnoreCase("Honor")) {
                        // Compact set, also used for hdpi and mdpi. The first background is 10%
                        // down, both install buttons are 11% high, the second container is 6%
                        // down, the second background 2% down and the second install button 18%
                        // down.
                        layoutParams = new RelativeLayout.LayoutParams((width*10)/100, (width*10)/100);
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        layoutParams.topMargin = (width*2)/100;
                        layoutParams.rightMargin = (width*2)/100;
                        ImgClose.setLayoutParams(layoutParams);
                        ImgClose.setPadding((width*2)/100,(width*2)/100,(width*2)/100,(width*2)/100);

                        layoutParams1 = new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.MATCH_PARENT, (width*70)/100);
                        layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        // Compact value: 10% instead of 12%, which at width 1080 is 108 px instead
                        // of 129.
                        layoutParams1.topMargin = (width*10)/100;
                        layoutParams1.leftMargin = (width*4)/100;
                        layoutParams1.rightMargin = (width*4)/100;
                        ImgBack.setLayoutParams(layoutParams1);

                        linlayoutParams = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        linlayoutParams.topMargin = (width*14)/100;
                        linlayoutParams.leftMargin = (width*8)/100;
                        linlayoutParams.rightMargin = (width*8)/100;
                        LL_Main.setLayoutParams(linlayoutParams);

                        linlayoutParams1 = new LinearLayout.LayoutParams((width/5), (width/5));
                        linlayoutParams1.gravity = Gravity.CENTER;
                        linlayoutParams1.topMargin = (width*5)/100;
                        linlayoutParams1.bottomMargin = (width*3)/100;
                        ImgAppLogo.setLayoutParams(linlayoutParams1);

                        linlayoutParams4 = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT, (width*11)/100);
                        // Compact button: 11% high and 13% above, which at width 1080 is 118 px
                        // and 140 px, against 129 and 162 in the standard set.
                        linlayoutParams4.topMargin = (width*13)/100;
                        linlayoutParams4.gravity = Gravity.CENTER;
                        ImgInstall.setLayoutParams(linlayoutParams4);

                        linlayoutParams5 = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT, (width*5)/100);
                        ImgStarts.setLayoutParams(linlayoutParams5);
                        ImgStarts1.setLayoutParams(linlayoutParams5);

                        linlayoutParams2 = new LinearLayout.LayoutParams((width/5), (width/5));
                        linlayoutParams2.gravity = Gravity.CENTER;
                        linlayoutParams2.topMargin = (width*3)/100;
                        linlayoutParams2.bottomMargin = (width*3)/100;
                        ImgAppLogo1.setLayoutParams(linlayoutParams2);

                        linlayoutParams3 = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        // 6% of width, or 64 px at width 1080, against 86 px in the standard set.
                        linlayoutParams3.topMargin = (width*6)/100;
                        linlayoutParams3.leftMargin = (width*8)/100;
                        linlayoutParams3.rightMargin = (width*8)/100;
                        LL_Main1.setLayoutParams(linlayoutParams3);

                        layoutParams2 = new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.MATCH_PARENT, (width*70)/100);
                        layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        layoutParams2.topMargin = (width*2)/100;
                        layoutParams2.leftMargin = (width*4)/100;
                        layoutParams2.rightMargin = (width*4)/100;
                        ImgBack1.setLayoutParams(layoutParams2);

                        linlayoutParams6 = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT, (width*11)/100);
                        // 18% of width, or 194 px at width 1080, against 216 px in the standard
                        // set.
                        linlayoutParams6.topMargin = (width*18)/100;
                        linlayoutParams6.gravity = Gravity.CENTER;
                        ImgInstall1.setLayoutParams(linlayoutParams6);

                        ImgStarts.setAdjustViewBounds(true);
                        ImgStarts1.setAdjustViewBounds(true);
                        ImgAppLogo.setAdjustViewBounds(true);
                        ImgAppLogo1.setAdjustViewBounds(true);
                        ImgInstall.setAdjustViewBounds(true);
                        ImgInstall1.setAdjustViewBounds(true);
                        ImgClose.setAdjustViewBounds(true);
                    } else {
                        // A listed brand gets the same standard numbers as the 4.0 and 3.0
                        // branches.
                        layoutParams = new RelativeLayout.LayoutParams((width*10)/100, (width*10)/100);
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        layoutParams.topMargin = (width*2)/100;
                        layoutParams.rightMargin = (width*2)/100;
                        ImgClose.setLayoutParams(layoutParams);
                        ImgClose.setPadding((width*2)/100,(width*2)/100,(width*2)/100,(width*2)/100);

                        layoutParams1 = new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.MATCH_PARENT, (width*70)/100);
                        layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        layoutParams1.topMargin = (width*12)/100;
                        layoutParams1.leftMargin = (width*4)/100;
                        layoutParams1.rightMargin = (width*4)/100;
                        ImgBack.setLayoutParams(layoutParams1);

                        linlayoutParams = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        linlayoutParams.topMargin = (width*14)/100;
                        linlayoutParams.leftMargin = (width*8)/100;
                        linlayoutParams.rightMargin = (width*8)/100;
                        LL_Main.setLayoutParams(linlayoutParams);

                        linlayoutParams1 = new LinearLayout.LayoutParams((width/5), (width/5));
                        linlayoutParams1.gravity = Gravity.CENTER;
                        linlayoutParams1.topMargin = (width*5)/100;
                        linlayoutParams1.bottomMargin = (width*3)/100;
                        ImgAppLogo.setLayoutParams(linlayoutParams1);

                        linlayoutParams4 = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT, (width*12)/100);
                        linlayoutParams4.topMargin = (width*15)/100;
                        linlayoutParams4.gravity = Gravity.CENTER;
                        ImgInstall.setLayoutParams(linlayoutParams4);

                        linlayoutParams5 = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT, (width*5)/100);
                        ImgStarts.setLayoutParams(linlayoutParams5);
                        ImgStarts1.setLayoutParams(linlayoutParams5);

                        linlayoutParams2 = new LinearLayout.LayoutParams((width/5), (width/5));
                        linlayoutParams2.gravity = Gravity.CENTER;
                        linlayoutParams2.topMargin = (width*3)/100;
                        linlayoutParams2.bottomMargin = (width*3)/100;
                        ImgAppLogo1.setLayoutParams(linlayoutParams2);

                        linlayoutParams3 = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        linlayoutParams3.topMargin = (width*8)/100;
                        linlayoutParams3.leftMargin = (width*8)/100;
                        linlayoutParams3.rightMargin = (width*8)/100;
                        LL_Main1.setLayoutParams(linlayoutParams3);

                        layoutParams2 = new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.MATCH_PARENT, (width*70)/100);
                        layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        layoutParams2.topMargin = (width*5)/100;
                        layoutParams2.leftMargin = (width*4)/100;
                        layoutParams2.rightMargin = (width*4)/100;
                        ImgBack1.setLayoutParams(layoutParams2);

                        linlayoutParams6 = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT, (width*12)/100);
                        linlayoutParams6.topMargin = (width*20)/100;
                        linlayoutParams6.gravity = Gravity.CENTER;
                        ImgInstall1.setLayoutParams(linlayoutParams6);

                        ImgStarts.setAdjustViewBounds(true);
                        ImgStarts1.setAdjustViewBounds(true);
                        ImgAppLogo.setAdjustViewBounds(true);
                        ImgAppLogo1.setAdjustViewBounds(true);
                        ImgInstall.setAdjustViewBounds(true);
                        ImgInstall1.setAdjustViewBounds(true);
                        ImgClose.setAdjustViewBounds(true);
                    }
                } catch (Exception e) {
                    // Only the stack trace is printed; no fallback layout is applied.
                    e.printStackTrace();
                }
            } else {
                // No navigation bar means standard numbers, with no try block because there is no
                // brand check.
                layoutParams = new RelativeLayout.LayoutParams((width*10)/100, (width*10)/100);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                layoutParams.topMargin = (width*2)/100;
                layoutParams.rightMargin = (width*2)/100;
                ImgClose.setLayoutParams(layoutParams);
                ImgClose.setPadding((width*2)/100,(width*2)/100,(width*2)/100,(width*2)/100);

                layoutParams1 = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT, (width*70)/100);
                layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                layoutParams1.topMargin = (width*12)/100;
                layoutParams1.leftMargin = (width*4)/100;
                layoutParams1.rightMargin = (width*4)/100;
                ImgBack.setLayoutParams(layoutParams1);

                linlayoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                linlayoutParams.topMargin = (width*14)/100;
                linlayoutParams.leftMargin = (width*8)/100;
                linlayoutParams.rightMargin = (width*8)/100;
                LL_Main.setLayoutParams(linlayoutParams);

                linlayoutParams1 = new LinearLayout.LayoutParams((width/5), (width/5));
                linlayoutParams1.gravity = Gravity.CENTER;
                linlayoutParams1.topMargin = (width*5)/100;
                linlayoutParams1.bottomMargin = (width*3)/100;
                ImgAppLogo.setLayoutParams(linlayoutParams1);

                linlayoutParams4 = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, (width*12)/100);
                linlayoutParams4.topMargin = (width*15)/100;
                linlayoutParams4.gravity = Gravity.CENTER;
                ImgInstall.setLayoutParams(linlayoutParams4);

                linlayoutParams5 = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, (width*5)/100);
                ImgStarts.setLayoutParams(linlayoutParams5);
                ImgStarts1.setLayoutParams(linlayoutParams5);

                linlayoutParams2 = new LinearLayout.LayoutParams((width/5), (width/5));
                linlayoutParams2.gravity = Gravity.CENTER;
                linlayoutParams2.topMargin = (width*3)/100;
                linlayoutParams2.bottomMargin = (width*3)/100;
                ImgAppLogo1.setLayoutParams(linlayoutParams2);

                linlayoutParams3 = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                linlayoutParams3.topMargin = (width*8)/100;
                linlayoutParams3.leftMargin = (width*8)/100;
                linlayoutParams3.rightMargin = (width*8)/100;
                LL_Main1.setLayoutParams(linlayoutParams3);

                layoutParams2 = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT, (width*70)/100);
                layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                layoutParams2.topMargin = (width*5)/100;
                layoutParams2.leftMargin = (width*4)/100;
                layoutParams2.rightMargin = (width*4)/100;
                ImgBack1.setLayoutParams(layoutParams2);

                linlayoutParams6 = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, (width*12)/100);
                linlayoutParams6.topMargin = (width*20)/100;
                linlayoutParams6.gravity = Gravity.CENTER;
                ImgInstall1.setLayoutParams(linlayoutParams6);

                ImgStarts.setAdjustViewBounds(true);
                ImgStarts1.setAdjustViewBounds(true);
                ImgAppLogo.setAdjustViewBounds(true);
                ImgAppLogo1.setAdjustViewBounds(true);
                ImgInstall.setAdjustViewBounds(true);
                ImgInstall1.setAdjustViewBounds(true);
                ImgClose.setAdjustViewBounds(true);
            }
        } else if (density >= 1.5 && density < 2.0) {
            //hdpi
            Log.e("D ","hdpi");
            // Densities from 1.5 up to 2.0 use the compact numbers, the same as xhdpi with a
            // navigation bar and an unlisted brand.
            layoutParams = new RelativeLayout.LayoutParams((width*10)/100, (width*10)/100);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.topMargin = (width*2)/100;
            layoutParams.rightMargin = (width*2)/100;
            ImgClose.setLayoutParams(layoutParams);
            ImgClose.setPadding((width*2)/100,(width*2)/100,(width*2)/100,(width*2)/100);

            layoutParams1 = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, (width*70)/100);
            layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams1.topMargin = (width*10)/100;
            layoutParams1.leftMargin = (width*4)/100;
            layoutParams1.rightMargin = (width*4)/100;
            ImgBack.setLayoutParams(layoutParams1);

            linlayoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            linlayoutParams.topMargin = (width*14)/100;
            linlayoutParams.leftMargin = (width*8)/100;
            linlayoutParams.rightMargin = (width*8)/100;
            LL_Main.setLayoutParams(linlayoutParams);

            linlayoutParams1 = new LinearLayout.LayoutParams((width/5), (width/5));
            linlayoutParams1.gravity = Gravity.CENTER;
            linlayoutParams1.topMargin = (width*5)/100;
            linlayoutParams1.bottomMargin = (width*3)/100;
            ImgAppLogo.setLayoutParams(linlayoutParams1);

            linlayoutParams4 = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, (width*11)/100);
            linlayoutParams4.topMargin = (width*13)/100;
            linlayoutParams4.gravity = Gravity.CENTER;
            ImgInstall.setLayoutParams(linlayoutParams4);

            linlayoutParams5 = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, (width*5)/100);
            ImgStarts.setLayoutParams(linlayoutParams5);
            ImgStarts1.setLayoutParams(linlayoutParams5);

            linlayoutParams2 = new LinearLayout.LayoutParams((width/5), (width/5));
            linlayoutParams2.gravity = Gravity.CENTER;
            linlayoutParams2.topMargin = (width*3)/100;
            linlayoutParams2.bottomMargin = (width*3)/100;
            ImgAppLogo1.setLayoutParams(linlayoutParams2);

            linlayoutParams3 = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            linlayoutParams3.topMargin = (width*6)/100;
            linlayoutParams3.leftMargin = (width*8)/100;
            linlayoutParams3.rightMargin = (width*8)/100;
            LL_Main1.setLayoutParams(linlayoutParams3);

            layoutParams2 = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, (width*70)/100);
            layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams2.topMargin = (width*2)/100;
            layoutParams2.leftMargin = (width*4)/100;
            layoutParams2.rightMargin = (width*4)/100;
            ImgBack1.setLayoutParams(layoutParams2);

            linlayoutParams6 = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, (width*11)/100);
            linlayoutParams6.topMargin = (width*18)/100;
            linlayoutParams6.gravity = Gravity.CENTER;
            ImgInstall1.setLayoutParams(linlayoutParams6);

            ImgStarts.setAdjustViewBounds(true);
            ImgStarts1.setAdjustViewBounds(true);
            ImgAppLogo.setAdjustViewBounds(true);
            ImgAppLogo1.setAdjustViewBounds(true);
            ImgInstall.setAdjustViewBounds(true);
            ImgInstall1.setAdjustViewBounds(true);
            ImgClose.setAdjustViewBounds(true);
        } else if (density >= 1.0 && density < 1.5) {
            //mdpi
            Log.e("D ","mdpi");
            // Densities from 1.0 up to 1.5 also use the compact numbers; anything lower leaves the
            // XML sizes in place.
            layoutParams = new RelativeLayout.LayoutParams((width*10)/100, (width*10)/100);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.topMargin = (width*2)/100;
            layoutParams.rightMargin = (width*2)/100;
            ImgClose.setLayoutParams(layoutParams);
            ImgClose.setPadding((width*2)/100,(width*2)/100,(width*2)/100,(width*2)/100);

            layoutParams1 = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, (width*70)/100);
            layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams1.topMargin = (width*10)/100;
            layoutParams1.leftMargin = (width*4)/100;
            layoutParams1.rightMargin = (width*4)/100;
            ImgBack.setLayoutParams(layoutParams1);

            linlayoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            linlayoutParams.topMargin = (width*14)/100;
            linlayoutParams.leftMargin = (width*8)/100;
            linlayoutParams.rightMargin = (width*8)/100;
            LL_Main.setLayoutParams(linlayoutParams);

            linlayoutParams1 = new LinearLayout.LayoutParams((width/5), (width/5));
            linlayoutParams1.gravity = Gravity.CENTER;
            linlayoutParams1.topMargin = (width*5)/100;
            linlayoutParams1.bottomMargin = (width*3)/100;
            ImgAppLogo.setLayoutParams(linlayoutParams1);

            linlayoutParams4 = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, (width*11)/100);
            linlayoutParams4.topMargin = (width*13)/100;
            linlayoutParams4.gravity = Gravity.CENTER;
            ImgInstall.setLayoutParams(linlayoutParams4);

            linlayoutParams5 = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, (width*5)/100);
            ImgStarts.setLayoutParams(linlayoutParams5);
            ImgStarts1.setLayoutParams(linlayoutParams5);

            linlayoutParams2 = new LinearLayout.LayoutParams((width/5), (width/5));
            linlayoutParams2.gravity = Gravity.CENTER;
            linlayoutParams2.topMargin = (width*3)/100;
            linlayoutParams2.bottomMargin = (width*3)/100;
            ImgAppLogo1.setLayoutParams(linlayoutParams2);

            linlayoutParams3 = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            linlayoutParams3.topMargin = (width*6)/100;
            linlayoutParams3.leftMargin = (width*8)/100;
            linlayoutParams3.rightMargin = (width*8)/100;
            LL_Main1.setLayoutParams(linlayoutParams3);

            layoutParams2 = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, (width*70)/100);
            layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams2.topMargin = (width*2)/100;
            layoutParams2.leftMargin = (width*4)/100;
            layoutParams2.rightMargin = (width*4)/100;
            ImgBack1.setLayoutParams(layoutParams2);

            linlayoutParams6 = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, (width*11)/100);
            linlayoutParams6.topMargin = (width*18)/100;
            linlayoutParams6.gravity = Gravity.CENTER;
            ImgInstall1.setLayoutParams(linlayoutParams6);

            ImgStarts.setAdjustViewBounds(true);
            ImgStarts1.setAdjustViewBounds(true);
            ImgAppLogo.setAdjustViewBounds(true);
            ImgAppLogo1.setAdjustViewBounds(true);
            ImgInstall.setAdjustViewBounds(true);
            ImgInstall1.setAdjustViewBounds(true);
            ImgClose.setAdjustViewBounds(true);
        }

    }

    /**
     * Reads the window attributes, sets width and height to the x and y of the screen size from
     * LibDisplayUtil, and writes them back. The window applies the change only through
     * setAttributes.
     */
    private void resizeDialog() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = LibDisplayUtil.getScreenSize(getContext()).x;
        params.height = LibDisplayUtil.getScreenSize(getContext()).y;
        getWindow().setAttributes(params);
    }

    /**
     * Routes every call to dismiss on this dialog through dismissWithAnimation; with animations
     * off, it reaches Dialog.dismiss at once.
     */
    @Override
    public void dismiss() {
        dismissWithAnimation(mIsShowAnim);
    }

    /**
     * Plays the in animation on the content view only when enabled. It is called from onStart,
     * after onCreate has set mDialogView.
     */
    private void startWithAnimation(boolean showInAnimation) {
        if (showInAnimation) {
            mDialogView.startAnimation(mAnimIn);
        }
    }

    /**
     * With animations on, this only starts the out animation, and the window closes later when the
     * listener from initAnimListener calls callDismiss.
     */
    private void dismissWithAnimation(boolean showOutAnimation) {
        if (showOutAnimation) {
            try {
                // If this throws, for example because mDialogView is still null when dismiss comes
                // before onCreate, the catch closes the dialog at once.
                mDialogView.startAnimation(mAnimOut);
            } catch (Exception e) {
                super.dismiss();
            }
        } else {
            // With animations off, the window closes immediately.
            super.dismiss();
        }
    }

    /**
     * set show or hide dialog's animation
     */
    public D09InterstitialAds setAnimationEnable(boolean enable) {
        // Read in onStart and on every dismiss, so a change while the dialog is shown affects only
        // how it closes.
        this.mIsShowAnim = enable;
        return this;
    }

    /**
     * Runs on every show, so the in animation replays each time the dialog is shown again.
     */
    @Override
    protected void onStart() {
        super.onStart();
        startWithAnimation(mIsShowAnim);
    }

    /**
     * Attaches the end listener to whatever set mAnimOut holds now. It is called from initView,
     * initListener and setAnimationOut, and each call replaces the previous listener on that set.
     * Start and repeat need no action.
     */
    private void initAnimListener() {
        mAnimOut.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Posting defers the close to the view's message queue, so the window is removed
                // after the animation callback returns rather than during it.
                mDialogView.post(new Runnable() {

                    @Override
                    public void run() {
                        callDismiss();
                    }
                });
            }
        });
    }

    /**
     * Calls Dialog.dismiss directly. Calling this.dismiss here would start the out animation
     * again, and with animations on the dialog would never close.
     */
    private void callDismiss() {
        super.dismiss();
    }

    /**
     * add custom dialog in animation
     */
    public D09InterstitialAds setAnimationIn(AnimationSet animIn) {
        // Takes effect at the next onStart. No listener is needed because nothing happens when the
        // in animation ends.
        this.mAnimIn = animIn;
        return this;
    }

    /**
     * add custom dialog out animation
     */
    public D09InterstitialAds setAnimationOut(AnimationSet animOut) {
        this.mAnimOut = animOut;
        // The new set needs the end listener that performs the close; without it, an animated
        // dismiss would leave the window open.
        initAnimListener();
        return this;
    }

    /**
     * A close tap only forwards to the listener and does not dismiss by itself; with no listener
     * set, a tap does nothing. initAnimListener runs again here, replacing the one set in initView
     * with an identical listener.
     */
    private void initListener() {
        ImgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null check covers the case where setOnCloseListener was never called.
                if (mOnPositiveListener != null) {
                    mOnPositiveListener.onClick();
                }
            }
        });
        initAnimListener();
    }

    /**
     * Set by setOnCloseListener and read on each close tap, so it can be set or replaced while the
     * dialog is showing.
     */
    private InterstitialAdsListener.OnCloseListener mOnPositiveListener;

    /**
     * set close button click listener
     */
    public D09InterstitialAds setOnCloseListener(InterstitialAdsListener.OnCloseListener l) {
        this.mOnPositiveListener = l;
        return this;
    }

}
