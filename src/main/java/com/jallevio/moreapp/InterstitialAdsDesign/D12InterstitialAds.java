/*
 * Shows a full-screen promotional dialog for one app record from the local database, with its
 * logo, banner, name, category tag and an install button. The constructor loads the hot-app
 * records and measures the display. onCreate inflates the layout, sizes views as fractions of the
 * screen width and binds the first record. onStart plays an optional entry animation, and
 * dismiss() plays the exit animation when enabled, removing the window only after it ends. The
 * chaining setters return this and must be called before show() to affect the entry animation and
 * the first close click.
 */
package com.jallevio.moreapp.InterstitialAdsDesign;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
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
 * A themed Dialog whose content always comes from the first element of arrayList; any later
 * elements are loaded but never displayed.
 */
public class D12InterstitialAds extends Dialog {
    public Context mContext;
    /**
     * Database helper created per dialog; it supplies the record list and resolves the category
     * tag text.
     */
    OurAppDatabaseAdapter databaseAdapter;
    /**
     * Records from getAllDataWithHotApps(); initView reads only index 0, so the list must hold at
     * least one entry before the dialog is shown.
     */
    ArrayList<AllHotAppDataBens> arrayList;
    Display display;
    /**
     * Screen width in pixels, read once at construction; every size and margin in SetLayouts is a
     * percentage of this value.
     */
    int width;
    int height;
    ImageView ImgClose, ImgSponsor, ImgAppLogo, ImgPromo, ImgInstall,
            imgLatest, imgTrending, imgHotApps, imgNew, ImgStarts;
    TextView txtAppName, txtAppCatName, txts;
    LinearLayout LL_Latest, LL_New, LL_HotApps, LL_Trending, LL_Main;
    /**
     * The window's android.R.id.content view, assigned in initView; both animations run on it, so
     * it must be set before onStart or dismiss use it.
     */
    private View mDialogView;
    /**
     * Defaults to false, so entry and exit animations stay off unless setAnimationEnable(true) is
     * called.
     */
    private boolean mIsShowAnim;
    private AnimationSet mAnimIn;
    private AnimationSet mAnimOut;
    /**
     * Invoked when the close image is tapped; it is the only thing that tap does, so the listener
     * must dismiss the dialog itself.
     */
    private InterstitialAdsListener.OnCloseListener mOnPositiveListener;

    /**
     * Delegates to the theme constructor with interstitial_theme, which already queries the data,
     * measures the display and loads the animations.
     */
    public D12InterstitialAds(Context context) {
        this(context, R.style.interstitial_theme);
        // These assignments repeat the delegated constructor's work and replace its fields with a
        // fresh query and measurement.
        mContext = context;
        databaseAdapter = new OurAppDatabaseAdapter(mContext);
        arrayList = new ArrayList<>();
        arrayList.addAll(databaseAdapter.getAllDataWithHotApps());
        // The cast requires the context to be an Activity; any other Context throws
        // ClassCastException here.
        Activity activity = (Activity) mContext;
        display = activity.getWindowManager().getDefaultDisplay();
        width = display.getWidth();
        height = display.getHeight();
    }

    /**
     * Loads the records and display size, then loads default animations through init(). This order
     * matters because onCreate later attaches a listener to mAnimOut and would fail if it were
     * null.
     */
    public D12InterstitialAds(Context context, int theme) {
        super(context, theme);
        mContext = context;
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
     * Fetches the default in and out animations so they exist before initAnimListener runs;
     * setAnimationIn and setAnimationOut may replace them later.
     */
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

    /**
     * Builds the view in a fixed order: content is set, the window is resized, the exit listener
     * is attached, view references are found, sizes are applied and data is bound. SetLayouts must
     * follow the findViewById calls because it writes layout params on those fields.
     */
    private void initView() {
        View contentView = View.inflate(getContext(), R.layout.interstitial_d12, null);
        setContentView(contentView);
        // Stretches the window to the full screen size reported by LibDisplayUtil so the ad covers
        // the whole display.
        resizeDialog();
        initAnimListener();
        // Taken from the decor view after setContentView, so it wraps the inflated layout and is
        // the view both animations run on.
        mDialogView = getWindow().getDecorView().findViewById(android.R.id.content);

        ImgClose = (ImageView) contentView.findViewById(R.id.ImgClose);
        ImgSponsor = (ImageView) contentView.findViewById(R.id.ImgSponsor);
        ImgStarts = (ImageView) contentView.findViewById(R.id.ImgStarts);
        ImgInstall = (ImageView) contentView.findViewById(R.id.ImgInstall);
        ImgAppLogo = (ImageView) contentView.findViewById(R.id.ImgAppLogo);
        ImgPromo = (ImageView) contentView.findViewById(R.id.ImgPromo);
        imgLatest = (ImageView) contentView.findViewById(R.id.imgLatest);
        imgHotApps = (ImageView) contentView.findViewById(R.id.imgHotApps);
        imgTrending = (ImageView) contentView.findViewById(R.id.imgTrending);
        imgNew = (ImageView) contentView.findViewById(R.id.imgNew);


        txtAppName = (TextView) contentView.findViewById(R.id.txtAppName);
        txtAppCatName = (TextView) contentView.findViewById(R.id.txtAppCatName);
        txts = (TextView) contentView.findViewById(R.id.txts);

        LL_Main = (LinearLayout) contentView.findViewById(R.id.LL_Main);
        LL_Latest = (LinearLayout) contentView.findViewById(R.id.LL_Latest);
        LL_HotApps = (LinearLayout) contentView.findViewById(R.id.LL_HotApps);
        LL_Trending = (LinearLayout) contentView.findViewById(R.id.LL_Trending);
        LL_New = (LinearLayout) contentView.findViewById(R.id.LL_New);

        // Applies width-based sizes before the images and text are bound; the values depend only
        // on width and density, not on the record.
        SetLayouts();

        // Static artwork is decoded from bundled assets under d12/ and does not depend on the
        // record.
        ImgSponsor.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d12/i_ads_1.webp"));
        ImgInstall.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d12/i_ads_7.webp"));
        ImgStarts.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d12/star.webp"));
        ImgClose.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d12/i_ads_2.webp"));
        imgLatest.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d12/i_ads_8.webp"));
        imgHotApps.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d12/i_ads_4.webp"));
        imgTrending.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d12/i_ads_5.webp"));
        imgNew.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d12/i_ads_6.webp"));

        // Prefers the record's primary logo and falls back to getLogo() when that field is the
        // empty string. Either value is appended to CommonArray.ImageURl, and ad1 is shown while
        // loading and on error.
        if (arrayList.get(0).getPrimaryLogos().equals("")) {
            Glide.with(mContext).asBitmap().load(CommonArray.ImageURl + arrayList.get(0).getLogo())
                    .apply(new RequestOptions().placeholder(R.drawable.ad1)
                            .error(R.drawable.ad1)).into(ImgAppLogo);
        } else {
            Glide.with(mContext).asBitmap().load(CommonArray.ImageURl + arrayList.get(0).getPrimaryLogos())
                    .apply(new RequestOptions().placeholder(R.drawable.ad1)
                            .error(R.drawable.ad1)).into(ImgAppLogo);
        }

        // Prefers the ss banner over the promo banner when the former is non-empty, using
        // app_promo as placeholder and error image.
        if (arrayList.get(0).getSsbanner().equals("")) {
            Glide.with(mContext).asBitmap().load(CommonArray.ImageURl + arrayList.get(0).getPromoBanner())
                    .apply(new RequestOptions().placeholder(R.drawable.app_promo)
                            .error(R.drawable.app_promo)).into(ImgPromo);
        } else {
            Glide.with(mContext).asBitmap().load(CommonArray.ImageURl + arrayList.get(0).getSsbanner())
                    .apply(new RequestOptions().placeholder(R.drawable.app_promo)
                            .error(R.drawable.app_promo)).into(ImgPromo);
        }

        txtAppName.setText(arrayList.get(0).getAppName());

        // The tag field is a comma-separated list of tag ids; only the first id is shown.
        String tags = arrayList.get(0).getTId();

        // An empty tag field shows a random tag from the database instead of leaving the category
        // blank.
        if (tags.equals("")) {
            txtAppCatName.setText(databaseAdapter.getTagByRandom());
        } else {
            // For example "7,12" splits to ["7","12"], and the label shows getTagById("7"). A
            // value without commas yields a one-element array, so index 0 always exists.
            String[] tagarray = tags.split(",");
            txtAppCatName.setText("" + databaseAdapter.getTagById(tagarray[0]));
        }

        // The install tap starts a CommonArray.UpdateViews task with the record's id and package
        // name, then passes the package name to CommonArray.getApp. The dialog stays open
        // afterwards.
        ImgInstall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new CommonArray.UpdateViews(arrayList.get(0).getAId(), arrayList.get(0).getPackageName(), mContext).execute();
                CommonArray.getApp(mContext, arrayList.get(0).getPackageName());
            }
        });

    }

    /**
     * Looks up the framework's config_showNavigationBar boolean by name. getIdentifier returns 0
     * when the resource is absent, and that case is reported as no navigation bar.
     */
    public boolean hasNavBar(Resources resources) {
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        return id > 0 && resources.getBoolean(id);
    }

    /**
     * Picks a branch by display density. All branches size the same views with the same width
     * percentages and differ only in whether LL_Main gets a 5% bottom margin. For width 1080:
     * close 108x108 with margins and padding of 21 (21.6 truncated), LL_Main top margin 540 and
     * bottom margin 54, logo 237x237, star strip height 54, install height 108. A density below
     * 1.0 matches no branch and keeps the XML sizes.
     */
    private void SetLayouts() {
        double density = mContext.getResources().getDisplayMetrics().density;
        if (density >= 4.0) {

            Log.e("D ", "xxxhdpi");
            // The close button is a square one tenth of the width, placed with RelativeLayout
            // params, so its parent in the layout must be a RelativeLayout.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    width * 10 / 100, width * 10 / 100);
            layoutParams.topMargin = width * 2 / 100;
            layoutParams.leftMargin = width * 2 / 100;
            ImgClose.setLayoutParams(layoutParams);
            ImgClose.setPadding(width * 2 / 100, width * 2 / 100, width * 2 / 100, width * 2 / 100);

            // LL_Main starts halfway down in width terms, a top margin of 50% of width, leaving
            // room above for content positioned outside it.
            LinearLayout.LayoutParams linlayoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            linlayoutParams.topMargin = width * 50 / 100;
            linlayoutParams.bottomMargin = width * 5 / 100;
            LL_Main.setLayoutParams(linlayoutParams);


            // The logo is square at 22% of width and centred in its LinearLayout parent.
            LinearLayout.LayoutParams linlayoutParams1 = new LinearLayout.LayoutParams(
                    width * 22 / 100, width * 22 / 100);
            linlayoutParams1.gravity = Gravity.CENTER;
            ImgAppLogo.setLayoutParams(linlayoutParams1);


            // The star strip and install button get fixed heights but WRAP_CONTENT widths.
            // Together with setAdjustViewBounds below, this lets each image's width follow its
            // aspect ratio.
            LinearLayout.LayoutParams linlayoutParams2 = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    width * 5 / 100);
            linlayoutParams2.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
            ImgStarts.setLayoutParams(linlayoutParams2);


            LinearLayout.LayoutParams linlayoutParams3 = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    width * 10 / 100);
            linlayoutParams3.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
            ImgInstall.setLayoutParams(linlayoutParams3);


            // adjustViewBounds makes each ImageView resize its bounds to keep the drawable's
            // aspect ratio within the params set above.
            ImgStarts.setAdjustViewBounds(true);
            ImgAppLogo.setAdjustViewBounds(true);
            ImgClose.setAdjustViewBounds(true);
            ImgInstall.setAdjustViewBounds(true);


        } else if (density >= 3.0 && density < 4.0) {

            Log.e("D ", "xxhdpi");
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    width * 10 / 100, width * 10 / 100);
            layoutParams.topMargin = width * 2 / 100;
            layoutParams.leftMargin = width * 2 / 100;
            ImgClose.setLayoutParams(layoutParams);
            ImgClose.setPadding(width * 2 / 100, width * 2 / 100, width * 2 / 100, width * 2 / 100);


            LinearLayout.LayoutParams linlayoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            linlayoutParams.topMargin = width * 50 / 100;
            linlayoutParams.bottomMargin = width * 5 / 100;
            LL_Main.setLayoutParams(linlayoutParams);


            LinearLayout.LayoutParams linlayoutParams1 = new LinearLayout.LayoutParams(
                    width * 22 / 100, width * 22 / 100);
            linlayoutParams1.gravity = Gravity.CENTER;
            ImgAppLogo.setLayoutParams(linlayoutParams1);


            LinearLayout.LayoutParams linlayoutParams2 = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    width * 5 / 100);
            linlayoutParams2.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
            ImgStarts.setLayoutParams(linlayoutParams2);


            LinearLayout.LayoutParams linlayoutParams3 = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    width * 10 / 100);
            linlayoutParams3.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
            ImgInstall.setLayoutParams(linlayoutParams3);


            ImgStarts.setAdjustViewBounds(true);
            ImgAppLogo.setAdjustViewBounds(true);
            ImgClose.setAdjustViewBounds(true);
            ImgInstall.setAdjustViewBounds(true);


        } else if (density >= 2.0) {

            Log.e("D ", "xhdpi");
            if (hasNavBar(mContext.getResources())) {
                try {
                    // Build.BRAND is compared without case against three listed brands; only these
                    // keep the bottom margin on LL_Main when a navigation bar is present.
                    if (Build.BRAND.equalsIgnoreCase("xiaomi")
                            || Build.BRAND.equalsIgnoreCase("Letv")
                            || Build.BRAND.equalsIgnoreCase("Honor")) {
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                                width * 10 / 100, width * 10 / 100);
                        layoutParams.topMargin = width * 2 / 100;
                        layoutParams.leftMargin = width * 2 / 100;
                        ImgClose.setLayoutParams(layoutParams);
                        ImgClose.setPadding(width * 2 / 100, width * 2 / 100, width * 2 / 100, width * 2 / 100);


                        LinearLayout.LayoutParams linlayoutParams = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                        linlayoutParams.topMargin = width * 50 / 100;
                        linlayoutParams.bottomMargin = width * 5 / 100;
                        LL_Main.setLayoutParams(linlayoutParams);


                        LinearLayout.LayoutParams linlayoutParams1 = new LinearLayout.LayoutParams(
                                width * 22 / 100, width * 22 / 100);
                        linlayoutParams1.gravity = Gravity.CENTER;
                        ImgAppLogo.setLayoutParams(linlayoutParams1);


                        LinearLayout.LayoutParams linlayoutParams2 = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                width * 5 / 100);
                        linlayoutParams2.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
                        ImgStarts.setLayoutParams(linlayoutParams2);


                        LinearLayout.LayoutParams linlayoutParams3 = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                width * 10 / 100);
                        linlayoutParams3.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
                        ImgInstall.setLayoutParams(linlayoutParams3);


                        ImgStarts.setAdjustViewBounds(true);
                        ImgAppLogo.setAdjustViewBounds(true);
                        ImgClose.setAdjustViewBounds(true);
                        ImgInstall.setAdjustViewBounds(true);
                    } else {
                        // Other brands with a navigation bar get the same sizes but no bottom
                        // margin on LL_Main.
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                                width * 10 / 100, width * 10 / 100);
                        layoutParams.topMargin = width * 2 / 100;
                        layoutParams.leftMargin = width * 2 / 100;
                        ImgClose.setLayoutParams(layoutParams);
                        ImgClose.setPadding(width * 2 / 100, width * 2 / 100, width * 2 / 100, width * 2 / 100);


                        LinearLayout.LayoutParams linlayoutParams = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                        linlayoutParams.topMargin = width * 50 / 100;
                        LL_Main.setLayoutParams(linlayoutParams);


                        LinearLayout.LayoutParams linlayoutParams1 = new LinearLayout.LayoutParams(
                                width * 22 / 100, width * 22 / 100);
                        linlayoutParams1.gravity = Gravity.CENTER;
                        ImgAppLogo.setLayoutParams(linlayoutParams1);


                        LinearLayout.LayoutParams linlayoutParams2 = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                width * 5 / 100);
                        linlayoutParams2.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
                        ImgStarts.setLayoutParams(linlayoutParams2);


                        LinearLayout.LayoutParams linlayoutParams3 = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                width * 10 / 100);
                        linlayoutParams3.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
                        ImgInstall.setLayoutParams(linlayoutParams3);


                        ImgStarts.setAdjustViewBounds(true);
                        ImgAppLogo.setAdjustViewBounds(true);
                        ImgClose.setAdjustViewBounds(true);
                        ImgInstall.setAdjustViewBounds(true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Without a navigation bar every brand gets the full sizes, including the 5%
                // bottom margin.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                        width * 10 / 100, width * 10 / 100);
                layoutParams.topMargin = width * 2 / 100;
                layoutParams.leftMargin = width * 2 / 100;
                ImgClose.setLayoutParams(layoutParams);
                ImgClose.setPadding(width * 2 / 100, width * 2 / 100, width * 2 / 100, width * 2 / 100);

                LinearLayout.LayoutParams linlayoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                linlayoutParams.topMargin = width * 50 / 100;
                linlayoutParams.bottomMargin = width * 5 / 100;
                LL_Main.setLayoutParams(linlayoutParams);


                LinearLayout.LayoutParams linlayoutParams1 = new LinearLayout.LayoutParams(
                        width * 22 / 100, width * 22 / 100);
                linlayoutParams1.gravity = Gravity.CENTER;
                ImgAppLogo.setLayoutParams(linlayoutParams1);


                LinearLayout.LayoutParams linlayoutParams2 = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        width * 5 / 100);
                linlayoutParams2.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
                ImgStarts.setLayoutParams(linlayoutParams2);


                LinearLayout.LayoutParams linlayoutParams3 = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        width * 10 / 100);
                linlayoutParams3.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
                ImgInstall.setLayoutParams(linlayoutParams3);


                ImgStarts.setAdjustViewBounds(true);
                ImgAppLogo.setAdjustViewBounds(true);
                ImgClose.setAdjustViewBounds(true);
                ImgInstall.setAdjustViewBounds(true);
            }


        } else if (density >= 1.5 && density < 2.0) {

            Log.e("D ", "hdpi");
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    width * 10 / 100, width * 10 / 100);
            layoutParams.topMargin = width * 2 / 100;
            layoutParams.leftMargin = width * 2 / 100;
            ImgClose.setLayoutParams(layoutParams);
            ImgClose.setPadding(width * 2 / 100, width * 2 / 100, width * 2 / 100, width * 2 / 100);

            LinearLayout.LayoutParams linlayoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            linlayoutParams.topMargin = width * 50 / 100;
            LL_Main.setLayoutParams(linlayoutParams);


            LinearLayout.LayoutParams linlayoutParams1 = new LinearLayout.LayoutParams(
                    width * 22 / 100, width * 22 / 100);
            linlayoutParams1.gravity = Gravity.CENTER;
            ImgAppLogo.setLayoutParams(linlayoutParams1);


            LinearLayout.LayoutParams linlayoutParams2 = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    width * 5 / 100);
            linlayoutParams2.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
            ImgStarts.setLayoutParams(linlayoutParams2);


            LinearLayout.LayoutParams linlayoutParams3 = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    width * 10 / 100);
            linlayoutParams3.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
            ImgInstall.setLayoutParams(linlayoutParams3);


            ImgStarts.setAdjustViewBounds(true);
            ImgAppLogo.setAdjustViewBounds(true);
            ImgClose.setAdjustViewBounds(true);
            ImgInstall.setAdjustViewBounds(true);


        } else if (density >= 1.0 && density < 1.5) {

            Log.e("D ", "mdpi");
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    width * 10 / 100, width * 10 / 100);
            layoutParams.topMargin = width * 2 / 100;
            layoutParams.leftMargin = width * 2 / 100;
            ImgClose.setLayoutParams(layoutParams);
            ImgClose.setPadding(width * 2 / 100, width * 2 / 100, width * 2 / 100, width * 2 / 100);

            LinearLayout.LayoutParams linlayoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            linlayoutParams.topMargin = width * 50 / 100;
            LL_Main.setLayoutParams(linlayoutParams);


            LinearLayout.LayoutParams linlayoutParams1 = new LinearLayout.LayoutParams(
                    width * 22 / 100, width * 22 / 100);
            linlayoutParams1.gravity = Gravity.CENTER;
            ImgAppLogo.setLayoutParams(linlayoutParams1);


            LinearLayout.LayoutParams linlayoutParams2 = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    width * 5 / 100);
            linlayoutParams2.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
            ImgStarts.setLayoutParams(linlayoutParams2);


            LinearLayout.LayoutParams linlayoutParams3 = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    width * 10 / 100);
            linlayoutParams3.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
            ImgInstall.setLayoutParams(linlayoutParams3);


            ImgStarts.setAdjustViewBounds(true);
            ImgAppLogo.setAdjustViewBounds(true);
            ImgClose.setAdjustViewBounds(true);
            ImgInstall.setAdjustViewBounds(true);

        }

    }

    /**
     * Reads the screen size twice and writes it as the window's width and height, so the dialog
     * window spans the full screen.
     */
    private void resizeDialog() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = LibDisplayUtil.getScreenSize(getContext()).x;
        params.height = LibDisplayUtil.getScreenSize(getContext()).y;
        getWindow().setAttributes(params);
    }

    /**
     * Overrides Dialog.dismiss so every dismissal, including calls from outside, goes through the
     * exit animation when animations are enabled.
     */
    public void dismiss() {
        dismissWithAnimation(mIsShowAnim);
    }

    /**
     * Starts the entry animation on the content view only when enabled.
     */
    private void startWithAnimation(boolean showInAnimation) {
        if (showInAnimation) {
            mDialogView.startAnimation(mAnimIn);
        }
    }


    /**
     * With animation on, the window is not removed here; the mAnimOut listener removes it when the
     * animation ends. If starting the animation throws, it falls back to an immediate dismissal.
     */
    private void dismissWithAnimation(boolean showOutAnimation) {
        if (showOutAnimation) {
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
     * Must be called before show(), because onStart reads this flag once to decide on the entry
     * animation.
     */
    public D12InterstitialAds setAnimationEnable(boolean enable) {
        mIsShowAnim = enable;
        return this;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs after the window is shown. By now mDialogView was assigned in onCreate, so the
        // entry animation has a target.
        startWithAnimation(mIsShowAnim);
    }

    /**
     * Attaches the listener that finishes a pending dismissal. It is attached on the current
     * mAnimOut instance, so any replacement animation must get it again.
     */
    private void initAnimListener() {
        mAnimOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Posting to the view defers the real dismissal until after the animation callback
                // returns, so the view is not detached while the animation framework is still
                // using it.
                mDialogView.post(new Runnable() {
                    @Override
                    public void run() {
                        // Goes through callDismiss rather than dismiss(): the overridden dismiss()
                        // would start the exit animation again and never close the window.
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
     * Calls Dialog's own dismiss, bypassing the animated override. This is the final removal step
     * after the exit animation.
     */
    private void callDismiss() {
        super.dismiss();
    }

    /**
     * Replaces the entry animation; it only takes effect if set before onStart runs.
     */
    public D12InterstitialAds setAnimationIn(AnimationSet animIn) {
        mAnimIn = animIn;
        return this;
    }

    /**
     * Replaces the exit animation and reattaches the end listener. Without this, a custom out
     * animation would play but the dialog would never be removed.
     */
    public D12InterstitialAds setAnimationOut(AnimationSet animOut) {
        mAnimOut = animOut;
        initAnimListener();
        return this;
    }

    /**
     * Wires the close tap to the caller's listener only; with no listener set, tapping close does
     * nothing. The exit listener is attached again on mAnimOut, which initView already did.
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
     * Stores the callback for the close tap and returns this for chaining. It may be set before or
     * after show, since the click handler reads the field at tap time.
     */
    public D12InterstitialAds setOnCloseListener(InterstitialAdsListener.OnCloseListener l) {
        mOnPositiveListener = l;
        return this;
    }
}
