/*
 * Shows a full-screen promotional dialog for the first hot-app record read from
 * OurAppDatabaseAdapter, with a logo, a banner, the name, the download count, a description and a
 * category tag. The constructor loads the records and the screen size. onCreate inflates the
 * layout, sizes the window to the screen, scales the views by screen width and density, fills
 * them, and wires the install and close buttons. Showing and dismissing can play the in and out
 * animation sets on the window's content frame; when animation is on, the real dismissal waits
 * until the out animation ends. The close button only forwards to the registered OnCloseListener,
 * so that listener decides whether dismiss is called.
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

public class D11InterstitialAds extends Dialog {
    /**
     * Window content frame that the in and out animations run on; it is set in initView, so it
     * stays null until onCreate has run.
     */
    private View mDialogView;
    private AnimationSet mAnimIn;
    private AnimationSet mAnimOut;
    /**
     * Callback for the close button; when it is null, the click does nothing.
     */
    private InterstitialAdsListener.OnCloseListener mOnPositiveListener;
    public Context mContext;
    /**
     * Screen size in pixels, captured at construction; width drives every size and margin set in
     * SetLayouts.
     */
    int height, width;

    /**
     * False by default, so dismiss closes at once unless setAnimationEnable(true) was called.
     */
    private boolean mIsShowAnim;
    ImageView ImgClose, ImgPromo, ImgAppLogo, ImgSponsor, ImgStarts, ImgInstall, Imgdownload;
    TextView txtAppName, txtDownloads, txtDownloadsMes, txtAppShortDesc, txtAppCatName, txts;
    OurAppDatabaseAdapter databaseAdapter;
    /**
     * Hot-app records loaded once at construction. Only index 0 is shown, so the list must hold at
     * least one entry before onCreate runs, or the get(0) calls throw.
     */
    ArrayList<AllHotAppDataBens> arrayList;
    LinearLayout LL_Main;
    Display display;

    /**
     * Delegates to the themed constructor, which already loads the records, reads the display and
     * builds the animations; the lines after it query the database and read the display a second
     * time, replacing those fields.
     */
    public D11InterstitialAds(Context context) {
        this(context, R.style.interstitial_theme);
        mContext = context;
        databaseAdapter = new OurAppDatabaseAdapter(mContext);
        arrayList = new ArrayList<>();
        arrayList.addAll(databaseAdapter.getAllDataWithHotApps());
        // The context must be an Activity, because the cast throws ClassCastException for any
        // other context, such as the application context.
        Activity activity = (Activity) mContext;
        display = activity.getWindowManager().getDefaultDisplay();
        width = display.getWidth();
        height = display.getHeight();
    }

    /**
     * Captures the records and the screen size before onCreate, because initView and SetLayouts
     * read them there.
     */
    public D11InterstitialAds(Context context, int theme) {
        super(context, theme);
        mContext = context;
        databaseAdapter = new OurAppDatabaseAdapter(mContext);
        arrayList = new ArrayList<>();
        arrayList.addAll(databaseAdapter.getAllDataWithHotApps());
        Activity activity = (Activity) mContext;
        display = activity.getWindowManager().getDefaultDisplay();
        width = display.getWidth();
        height = display.getHeight();
        // Builds the default animation sets at construction, so setAnimationIn and setAnimationOut
        // called afterwards replace them instead of being overwritten.
        init();
    }

    private void init() {
        mAnimIn = LibAnimationLoader.getInAnimation(getContext());
        mAnimOut = LibAnimationLoader.getOutAnimation(getContext());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be found before initListener attaches the close click handler to ImgClose.
        initView();
        initListener();
    }

    private void initView() {
        View contentView = View.inflate(getContext(), R.layout.interstitial_d11, null);
        setContentView(contentView);
        // Sizes the window to the full screen reported by LibDisplayUtil, so the dialog does not
        // shrink to the size of its content.
        resizeDialog();
        // Attaches the dismissal listener to the current out animation; initListener attaches it
        // once more later.
        initAnimListener();
        // android.R.id.content is the frame that holds the inflated layout, so animating it moves
        // the whole ad at once.
        mDialogView = getWindow().getDecorView().findViewById(android.R.id.content);
        ImgClose = contentView.findViewById(R.id.ImgClose);
        ImgSponsor = contentView.findViewById(R.id.ImgSponsor);
        ImgStarts = contentView.findViewById(R.id.ImgStarts);
        ImgInstall = contentView.findViewById(R.id.ImgInstall);
        ImgAppLogo = contentView.findViewById(R.id.ImgAppLogo);
        ImgPromo = contentView.findViewById(R.id.ImgPromo);
        Imgdownload = contentView.findViewById(R.id.Imgdownload);

        txtAppName = contentView.findViewById(R.id.txtAppName);
        txtDownloads = contentView.findViewById(R.id.txtDownloads);
        txtDownloadsMes = contentView.findViewById(R.id.txtDownloadsMes);
        txtAppShortDesc = contentView.findViewById(R.id.txtAppShortDesc);
        txtAppCatName = contentView.findViewById(R.id.txtAppCatName);
        txts = contentView.findViewById(R.id.txts);

        LL_Main = contentView.findViewById(R.id.LL_Main);

        // Must run after all the findViewById calls, since it replaces the layout params on
        // ImgClose, LL_Main, ImgAppLogo and ImgInstall and would throw on a null view.
        SetLayouts();


        // The bold face is used for the app name and the regular face for every other text; both
        // are read from the app's assets each time onCreate runs.
        Typeface font = Typeface.createFromAsset(getContext().getAssets(), "d11/TitilliumWeb-Bold.ttf");
        Typeface font1 = Typeface.createFromAsset(getContext().getAssets(), "d11/TitilliumWeb-Regular.ttf");

        txtAppName.setTypeface(font);
        txtDownloads.setTypeface(font1);
        txtDownloadsMes.setTypeface(font1);
        txtAppShortDesc.setTypeface(font1);
        txts.setTypeface(font1);
        txtAppCatName.setTypeface(font1);

        // The fixed decorative images come from assets; only the logo and the promo banner below
        // are loaded through Glide.
        ImgSponsor.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d11/i_ads_2.webp"));
        ImgInstall.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d11/i_ads_1.webp"));
        Imgdownload.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d11/i_ads_4.webp"));
        ImgStarts.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d11/i_ads_3.webp"));
        ImgClose.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d11/i_ads_close.webp"));

        // Prefers PrimaryLogos and falls back to Logo when PrimaryLogos is the empty string.
        // Either value is appended to CommonArray.ImageURl, and ad1 shows while loading and on
        // failure. A null PrimaryLogos throws here, since equals is called on it.
        if (arrayList.get(0).getPrimaryLogos().equals("")) {
            Glide.with(mContext).asBitmap().load(CommonArray.ImageURl + arrayList.get(0).getLogo()).apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1)).into(ImgAppLogo);
        } else {
            Glide.with(mContext).asBitmap().load(CommonArray.ImageURl + arrayList.get(0).getPrimaryLogos()).apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1)).into(ImgAppLogo);
        }
        // Same choice for the banner: Ssbanner when it is non-empty, otherwise PromoBanner, with
        // app_promo as both the placeholder and the error image.
        if (arrayList.get(0).getSsbanner().equals("")) {
            Glide.with(mContext).asBitmap().load(CommonArray.ImageURl + arrayList.get(0).getPromoBanner()).apply(new RequestOptions().placeholder(R.drawable.app_promo).error(R.drawable.app_promo)).into(ImgPromo);
        } else {
            Glide.with(mContext).asBitmap().load(CommonArray.ImageURl + arrayList.get(0).getSsbanner()).apply(new RequestOptions().placeholder(R.drawable.app_promo).error(R.drawable.app_promo)).into(ImgPromo);
        }
        txtAppName.setText(arrayList.get(0).getAppName());
        // Appends a plus sign, so a count of 1000 is shown as 1000+.
        txtDownloads.setText(arrayList.get(0).getDownloads() + "+");
        txtAppShortDesc.setText(arrayList.get(0).getShortDiscription());
        // TId holds comma-separated tag ids. An empty value falls back to a random tag; otherwise
        // only the first id is looked up, so "5,9" shows the tag for "5".
        String tags = arrayList.get(0).getTId();
        if (tags.equals("")) {
            txtAppCatName.setText(databaseAdapter.getTagByRandom());
        } else {
            String[] tagarray = tags.split(",");
            txtAppCatName.setText("" + (databaseAdapter.getTagById(tagarray[0])));
        }


        ImgInstall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the UpdateViews task with the record's AId and package name, then calls
                // getApp for the same package; nothing here dismisses the dialog.
                new CommonArray.UpdateViews(arrayList.get(0).getAId(), arrayList.get(0).getPackageName(), mContext).execute();
                CommonArray.getApp(mContext, arrayList.get(0).getPackageName());
            }
        });
    }

    /**
     * Reads the platform's internal config_showNavigationBar boolean. getIdentifier returns 0 when
     * that resource does not exist, so that case counts as no navigation bar.
     */
    public boolean hasNavBar(Resources resources) {
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        return id > 0 && resources.getBoolean(id);
    }

    // Sizes the views relative to the screen width, depending on the display density.
    private void SetLayouts() {
        // density is the scale factor against a 160 dpi baseline, so 3.0 means 480 dpi. Every
        // branch sets the same close button, logo and install sizes; the branches differ only in
        // LL_Main's bottom margin, which is 7 or 10 percent of width. Below 1.0 no branch matches,
        // and the sizes from the XML stay.
        double densityDpi = mContext.getResources().getDisplayMetrics().density;
        if (densityDpi >= 4.0) {
            Log.e("D ", "xxxhdpi");
            // With width 1080 the close icon is 108 px square and sits at the top right. Its
            // margins and padding are 21 px each, because integer division drops 21.6 to 21.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width * 10 / 100, width * 10 / 100);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.topMargin = width * 2 / 100;
            layoutParams.rightMargin = width * 2 / 100;
            ImgClose.setLayoutParams(layoutParams);
            ImgClose.setPadding(width * 2 / 100, width * 2 / 100, width * 2 / 100, width * 2 / 100);

            LinearLayout.LayoutParams linlayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // A top margin of half the width pushes the card down, for example 540 px on a 1080 px
            // screen; the side margins are 54 px and the bottom margin is 108 px.
            linlayoutParams.topMargin = width * 50 / 100;
            linlayoutParams.leftMargin = width * 5 / 100;
            linlayoutParams.rightMargin = width * 5 / 100;
            linlayoutParams.bottomMargin = width * 10 / 100;
            LL_Main.setLayoutParams(linlayoutParams);

            // The logo square is 22 percent of width (237 px at 1080) and the install button is 15
            // percent (162 px); both are centred in the LinearLayout.
            LinearLayout.LayoutParams linlayoutParams1 = new LinearLayout.LayoutParams(width * 22 / 100, width * 22 / 100);
            linlayoutParams1.gravity = Gravity.CENTER;
            ImgAppLogo.setLayoutParams(linlayoutParams1);

            LinearLayout.LayoutParams linlayoutParams2 = new LinearLayout.LayoutParams(width * 15 / 100, width * 15 / 100);
            linlayoutParams2.gravity = Gravity.CENTER;
            ImgInstall.setLayoutParams(linlayoutParams2);

            ImgStarts.setAdjustViewBounds(true);
            ImgAppLogo.setAdjustViewBounds(true);
            ImgClose.setAdjustViewBounds(true);
            ImgInstall.setAdjustViewBounds(true);

        } else if (densityDpi >= 3.0 && densityDpi < 4.0) {
            Log.e("D ", "xxhdpi");
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width * 10 / 100, width * 10 / 100);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.topMargin = width * 2 / 100;
            layoutParams.rightMargin = width * 2 / 100;
            ImgClose.setLayoutParams(layoutParams);
            ImgClose.setPadding(width * 2 / 100, width * 2 / 100, width * 2 / 100, width * 2 / 100);

            LinearLayout.LayoutParams linlayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            linlayoutParams.topMargin = width * 50 / 100;
            linlayoutParams.leftMargin = width * 5 / 100;
            linlayoutParams.rightMargin = width * 5 / 100;
            linlayoutParams.bottomMargin = width * 10 / 100;
            LL_Main.setLayoutParams(linlayoutParams);

            LinearLayout.LayoutParams linlayoutParams1 = new LinearLayout.LayoutParams(width * 22 / 100, width * 22 / 100);
            linlayoutParams1.gravity = Gravity.CENTER;
            ImgAppLogo.setLayoutParams(linlayoutParams1);

            LinearLayout.LayoutParams linlayoutParams2 = new LinearLayout.LayoutParams(width * 15 / 100, width * 15 / 100);
            linlayoutParams2.gravity = Gravity.CENTER;
            ImgInstall.setLayoutParams(linlayoutParams2);

            ImgStarts.setAdjustViewBounds(true);
            ImgAppLogo.setAdjustViewBounds(true);
            ImgClose.setAdjustViewBounds(true);
            ImgInstall.setAdjustViewBounds(true);


        } else if (densityDpi >= 2.0) {
            Log.e("D ", "xhdpi");

            if (hasNavBar(mContext.getResources())) {
                try {
                    // The brand check ignores case. Devices of the three listed brands take the
                    // branch below, with a 10 percent bottom margin instead of 7 percent.
                    if (!Build.BRAND.equalsIgnoreCase("xiaomi") && !Build.BRAND.equalsIgnoreCase("Letv") && !Build.BRAND.equalsIgnoreCase("Honor")) {

                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width * 10 / 100, width * 10 / 100);
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        layoutParams.topMargin = width * 2 / 100;
                        layoutParams.rightMargin = width * 2 / 100;
                        ImgClose.setLayoutParams(layoutParams);
                        ImgClose.setPadding(width * 2 / 100, width * 2 / 100, width * 2 / 100, width * 2 / 100);

                        LinearLayout.LayoutParams linlayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        linlayoutParams.topMargin = width * 50 / 100;
                        linlayoutParams.leftMargin = width * 5 / 100;
                        linlayoutParams.rightMargin = width * 5 / 100;
                        // Uses the smaller bottom margin, 75 px at width 1080, when a navigation
                        // bar is reported and the brand is not one of those listed.
                        linlayoutParams.bottomMargin = width * 7 / 100;
                        LL_Main.setLayoutParams(linlayoutParams);

                        LinearLayout.LayoutParams linlayoutParams1 = new LinearLayout.LayoutParams(width * 22 / 100, width * 22 / 100);
                        linlayoutParams1.gravity = Gravity.CENTER;
                        ImgAppLogo.setLayoutParams(linlayoutParams1);

                        LinearLayout.LayoutParams linlayoutParams2 = new LinearLayout.LayoutParams(width * 15 / 100, width * 15 / 100);
                        linlayoutParams2.gravity = Gravity.CENTER;
                        ImgInstall.setLayoutParams(linlayoutParams2);

                        ImgStarts.setAdjustViewBounds(true);
                        ImgAppLogo.setAdjustViewBounds(true);
                        ImgClose.setAdjustViewBounds(true);
                        ImgInstall.setAdjustViewBounds(true);

                    } else {
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width * 10 / 100, width * 10 / 100);
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        layoutParams.topMargin = width * 2 / 100;
                        layoutParams.rightMargin = width * 2 / 100;
                        ImgClose.setLayoutParams(layoutParams);
                        ImgClose.setPadding(width * 2 / 100, width * 2 / 100, width * 2 / 100, width * 2 / 100);

                        LinearLayout.LayoutParams linlayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        linlayoutParams.topMargin = width * 50 / 100;
                        linlayoutParams.leftMargin = width * 5 / 100;
                        linlayoutParams.rightMargin = width * 5 / 100;
                        linlayoutParams.bottomMargin = width * 10 / 100;
                        LL_Main.setLayoutParams(linlayoutParams);

                        LinearLayout.LayoutParams linlayoutParams1 = new LinearLayout.LayoutParams(width * 22 / 100, width * 22 / 100);
                        linlayoutParams1.gravity = Gravity.CENTER;
                        ImgAppLogo.setLayoutParams(linlayoutParams1);

                        LinearLayout.LayoutParams linlayoutParams2 = new LinearLayout.LayoutParams(width * 15 / 100, width * 15 / 100);
                        linlayoutParams2.gravity = Gravity.CENTER;
                        ImgInstall.setLayoutParams(linlayoutParams2);

                        ImgStarts.setAdjustViewBounds(true);
                        ImgAppLogo.setAdjustViewBounds(true);
                        ImgClose.setAdjustViewBounds(true);
                        ImgInstall.setAdjustViewBounds(true);
                    }
                } catch (Exception e) {
                    // Any exception is only printed, which leaves the views with whatever layout
                    // params were already applied or came from the XML.
                    e.printStackTrace();
                }
            } else {
                // Without a navigation bar this density uses the 10 percent bottom margin, as the
                // higher densities do.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width * 10 / 100, width * 10 / 100);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                layoutParams.topMargin = width * 2 / 100;
                layoutParams.rightMargin = width * 2 / 100;
                ImgClose.setLayoutParams(layoutParams);
                ImgClose.setPadding(width * 2 / 100, width * 2 / 100, width * 2 / 100, width * 2 / 100);

                LinearLayout.LayoutParams linlayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                linlayoutParams.topMargin = width * 50 / 100;
                linlayoutParams.leftMargin = width * 5 / 100;
                linlayoutParams.rightMargin = width * 5 / 100;
                linlayoutParams.bottomMargin = width * 10 / 100;
                LL_Main.setLayoutParams(linlayoutParams);

                LinearLayout.LayoutParams linlayoutParams1 = new LinearLayout.LayoutParams(width * 22 / 100, width * 22 / 100);
                linlayoutParams1.gravity = Gravity.CENTER;
                ImgAppLogo.setLayoutParams(linlayoutParams1);

                LinearLayout.LayoutParams linlayoutParams2 = new LinearLayout.LayoutParams(width * 15 / 100, width * 15 / 100);
                linlayoutParams2.gravity = Gravity.CENTER;
                ImgInstall.setLayoutParams(linlayoutParams2);

                ImgStarts.setAdjustViewBounds(true);
                ImgAppLogo.setAdjustViewBounds(true);
                ImgClose.setAdjustViewBounds(true);
                ImgInstall.setAdjustViewBounds(true);
            }


        } else if (densityDpi >= 1.5 && densityDpi < 2.0) {
            // hdpi and mdpi both use the 7 percent bottom margin, whether or not a navigation bar
            // is present.
            Log.e("D ", "hdpi");

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width * 10 / 100, width * 10 / 100);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.topMargin = width * 2 / 100;
            layoutParams.rightMargin = width * 2 / 100;
            ImgClose.setLayoutParams(layoutParams);
            ImgClose.setPadding(width * 2 / 100, width * 2 / 100, width * 2 / 100, width * 2 / 100);

            LinearLayout.LayoutParams linlayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            linlayoutParams.topMargin = width * 50 / 100;
            linlayoutParams.leftMargin = width * 5 / 100;
            linlayoutParams.rightMargin = width * 5 / 100;
            linlayoutParams.bottomMargin = width * 7 / 100;
            LL_Main.setLayoutParams(linlayoutParams);

            LinearLayout.LayoutParams linlayoutParams1 = new LinearLayout.LayoutParams(width * 22 / 100, width * 22 / 100);
            linlayoutParams1.gravity = Gravity.CENTER;
            ImgAppLogo.setLayoutParams(linlayoutParams1);

            LinearLayout.LayoutParams linlayoutParams2 = new LinearLayout.LayoutParams(width * 15 / 100, width * 15 / 100);
            linlayoutParams2.gravity = Gravity.CENTER;
            ImgInstall.setLayoutParams(linlayoutParams2);

            ImgStarts.setAdjustViewBounds(true);
            ImgAppLogo.setAdjustViewBounds(true);
            ImgClose.setAdjustViewBounds(true);
            ImgInstall.setAdjustViewBounds(true);


        } else if (densityDpi >= 1.0 && densityDpi < 1.5) {
            Log.e("D ", "mdpi");

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width * 10 / 100, width * 10 / 100);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.topMargin = width * 2 / 100;
            layoutParams.rightMargin = width * 2 / 100;
            ImgClose.setLayoutParams(layoutParams);
            ImgClose.setPadding(width * 2 / 100, width * 2 / 100, width * 2 / 100, width * 2 / 100);

            LinearLayout.LayoutParams linlayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            linlayoutParams.topMargin = width * 50 / 100;
            linlayoutParams.leftMargin = width * 5 / 100;
            linlayoutParams.rightMargin = width * 5 / 100;
            linlayoutParams.bottomMargin = width * 7 / 100;
            LL_Main.setLayoutParams(linlayoutParams);

            LinearLayout.LayoutParams linlayoutParams1 = new LinearLayout.LayoutParams(width * 22 / 100, width * 22 / 100);
            linlayoutParams1.gravity = Gravity.CENTER;
            ImgAppLogo.setLayoutParams(linlayoutParams1);

            LinearLayout.LayoutParams linlayoutParams2 = new LinearLayout.LayoutParams(width * 15 / 100, width * 15 / 100);
            linlayoutParams2.gravity = Gravity.CENTER;
            ImgInstall.setLayoutParams(linlayoutParams2);

            ImgStarts.setAdjustViewBounds(true);
            ImgAppLogo.setAdjustViewBounds(true);
            ImgClose.setAdjustViewBounds(true);
            ImgInstall.setAdjustViewBounds(true);


        }
    }

    private void resizeDialog() {
        // Each axis calls LibDisplayUtil separately. The edited params are written back with
        // setAttributes so the window picks up the new size.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = LibDisplayUtil.getScreenSize(getContext()).x;
        params.height = LibDisplayUtil.getScreenSize(getContext()).y;
        getWindow().setAttributes(params);
    }

    @Override
    public void dismiss() {
        // Routes through the animation flag. With animation on, the window stays open until the
        // out animation's end listener calls callDismiss.
        dismissWithAnimation(mIsShowAnim);
    }

    private void startWithAnimation(boolean isShowInAnimation) {
        if (isShowInAnimation) {
            mDialogView.startAnimation(mAnimIn);
        }
    }

    private void dismissWithAnimation(boolean isShowOutAnimation) {
        if (isShowOutAnimation) {
            try {
                // If starting the animation throws, for example because mDialogView is still null
                // when onCreate never ran, the dialog closes directly.
                mDialogView.startAnimation(mAnimOut);
            } catch (Exception e) {
                super.dismiss();
            }
        } else {
            super.dismiss();
        }
    }

    /**
     * Must be called before show for the in animation to play, since onStart reads the flag; it
     * also decides how later dismiss calls behave.
     */
    public D11InterstitialAds setAnimationEnable(boolean enable) {
        mIsShowAnim = enable;
        return this;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs each time the dialog starts, so the in animation replays on every show.
        startWithAnimation(mIsShowAnim);
    }

    private void initAnimListener() {
        mAnimOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Posting defers the close to the view's message queue, so the dismissal runs
                // after this animation callback has returned.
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

    private void callDismiss() {
        // Calls Dialog.dismiss directly; calling this.dismiss here would start the out animation
        // again.
        super.dismiss();
    }

    public D11InterstitialAds setAnimationIn(AnimationSet animIn) {
        // Replaces the in animation, which takes effect on the next onStart.
        mAnimIn = animIn;
        return this;
    }

    public D11InterstitialAds setAnimationOut(AnimationSet animOut) {
        mAnimOut = animOut;
        // Reattaches the dismissal listener to the new set; without it, the new out animation
        // would end without closing the dialog.
        initAnimListener();
        return this;
    }

    private void initListener() {
        ImgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnPositiveListener != null) {
                    mOnPositiveListener.onClick();
                }
            }
        });
        // Attaches the listener again to whichever out animation is current, which initView has
        // already handled.
        initAnimListener();

    }

    /**
     * Returns this for chaining, as the other setters do.
     */
    public D11InterstitialAds setOnCloseListener(InterstitialAdsListener.OnCloseListener listener) {
        mOnPositiveListener = listener;
        return this;
    }
}
