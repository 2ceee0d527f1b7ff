/*
 * Shows a full-screen promotional dialog for the first row returned by getAllDataWithHotApps,
 * filling a logo, a banner, the app name and a tag line from that row, and sizing its images from
 * the screen width read at construction. The constructors read the rows and the screen size.
 * onCreate inflates the layout and binds the data, and onStart plays the optional entry animation.
 * Every close goes through dismiss(), which either calls Dialog.dismiss() at once or starts the
 * exit animation, whose end listener performs the real dismissal. The setters return this so they
 * can be chained before show().
 */
package com.jallevio.moreapp.InterstitialAdsDesign;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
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

/**
 * Extends Dialog so that dismiss() can be intercepted and routed through the exit animation.
 */
public class D03InterstitialAds extends Dialog {
    /**
     * Loaded in init() and replaceable through the setters; the exit animation must carry the
     * listener from initAnimListener, or an animated dismiss() never closes the window.
     */
    private AnimationSet mAnimIn, mAnimOut;
    public Context mContext;
    /**
     * False unless setAnimationEnable(true) is called, so by default the dialog opens without
     * animation and dismiss() closes it at once.
     */
    private boolean mIsShowAnim;
    /**
     * The window's content frame, assigned in initView; it stays null until onCreate runs.
     */
    private View mDialogView;
    private InterstitialAdsListener.OnCloseListener mOnPositiveListener;
    OurAppDatabaseAdapter databaseAdapter;
    /**
     * Only element 0 is shown, so the table must yield at least one row before onCreate, or get(0)
     * throws IndexOutOfBoundsException.
     */
    ArrayList<AllHotAppDataBens> arrayList;
    Display display;
    /**
     * Screen size in pixels, read only in the constructor and not refreshed afterwards; SetLayouts
     * scales every view from width.
     */
    int width, height;
    ImageView ImgInstall, ImgSponsor, ImgAppLogo, ImgStarts, Imgdownload;
    TextView txtAppName, txtAppShortDesc, txts, txt1, txt2;
    ImageView ImgClose;


    public D03InterstitialAds(Context context) {
        // Delegates with the interstitial theme, so the data load, the display read and init() all
        // run there first.
        this(context, R.style.interstitial_theme);
        mContext = context;
        databaseAdapter = new OurAppDatabaseAdapter(mContext);
        arrayList = new ArrayList<>();
        // Fills a new list a second time, replacing the one the delegate built.
        arrayList.addAll(databaseAdapter.getAllDataWithHotApps());

        Activity activity = (Activity) this.mContext;
        display = activity.getWindowManager().getDefaultDisplay();
        width = display.getWidth();
        height = display.getHeight();

    }

    public D03InterstitialAds(Context context, int theme) {
        super(context, theme);
        mContext = context;
        databaseAdapter = new OurAppDatabaseAdapter(mContext);
        arrayList = new ArrayList<>();
        arrayList.addAll(databaseAdapter.getAllDataWithHotApps());

        // The cast requires an Activity context; any other Context throws ClassCastException here.
        Activity activity = (Activity) this.mContext;
        display = activity.getWindowManager().getDefaultDisplay();
        width = display.getWidth();
        height = display.getHeight();

        // Loads the default animations now, so animations passed to the setters afterwards replace
        // them.
        init();
    }

    private void init() {
        mAnimIn = LibAnimationLoader.getInAnimation(getContext());
        mAnimOut = LibAnimationLoader.getOutAnimation(getContext());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // View setup must come first, because initListener attaches a click listener to ImgClose,
        // which initView looks up.
        initView();
        initListener();
    }

    private void initView() {

        View view = View.inflate(getContext(), R.layout.interstitial_d03, null);
        setContentView(view);

        // Stretches the window to the full screen size once the content is set.
        resizeDialog();

        // Attaches the dismissal listener to the default exit animation; initListener attaches it
        // again, which only replaces it with an equivalent one.
        initAnimListener();
        // Animations run on this content frame. onCreate runs before onStart on the first show, so
        // the frame is set before startWithAnimation uses it.
        mDialogView = getWindow().getDecorView().findViewById(android.R.id.content);

        ImgInstall = view.findViewById(R.id.ImgInstall);
        ImgSponsor = view.findViewById(R.id.ImgSponsor);
        ImgAppLogo = view.findViewById(R.id.ImgAppLogo);
        ImgStarts = view.findViewById(R.id.ImgStarts);
        Imgdownload = view.findViewById(R.id.Imgdownload);
        txtAppName = view.findViewById(R.id.txtAppName);
        txtAppShortDesc = view.findViewById(R.id.txtAppShortDesc);
        txts = view.findViewById(R.id.txts);
        txt1 = view.findViewById(R.id.txt1);
        txt2 = view.findViewById(R.id.txt2);
        ImgClose = view.findViewById(R.id.ImgClose);
        // Passes the field itself; the method's parameter of the same name shadows it.
        SetLayouts(ImgStarts);

        // Fixed artwork comes from the app's assets, while the logo and the banner below are
        // loaded by Glide from CommonArray.ImageURl plus a name taken from the row.
        ImgInstall.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d3/i_ads_1.webp"));
        ImgSponsor.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d3/i_ads_promo.webp"));
        ImgStarts.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d3/star.webp"));
        ImgClose.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d3/i_ads_close.webp"));

        // Prefers the primary logo and falls back to the plain logo when the primary one is an
        // empty string; in either case ad1 shows while loading and on failure. A null field would
        // throw NullPointerException at equals.
        if (arrayList.get(0).getPrimaryLogos().equals("")) {
            Glide.with(mContext).asBitmap().load(CommonArray.ImageURl + arrayList.get(0).getLogo())
                    .apply(new RequestOptions().placeholder(R.drawable.ad1)
                            .error(R.drawable.ad1)).into(ImgAppLogo);
        } else {
            Glide.with(mContext).asBitmap().load(CommonArray.ImageURl + arrayList.get(0).getPrimaryLogos())
                    .apply(new RequestOptions().placeholder(R.drawable.ad1)
                            .error(R.drawable.ad1)).into(ImgAppLogo);
        }

        // Same fallback for the large image: the screenshot banner when it is present, otherwise
        // the promo banner, with app_promo as both the placeholder and the error image.
        if (arrayList.get(0).getSsbanner().equals("")) {
            Glide.with(mContext).asBitmap().load(CommonArray.ImageURl + arrayList.get(0).getPromoBanner())
                    .apply(new RequestOptions().placeholder(R.drawable.app_promo)
                            .error(R.drawable.app_promo)).into(Imgdownload);
        } else {
            Glide.with(mContext).asBitmap().load(CommonArray.ImageURl + arrayList.get(0).getSsbanner())
                    .apply(new RequestOptions().placeholder(R.drawable.app_promo)
                            .error(R.drawable.app_promo)).into(Imgdownload);
        }

        txtAppName.setText(arrayList.get(0).getAppName());
        String tags = arrayList.get(0).getTId();
        // An empty tag list shows a random tag. Otherwise only the first comma-separated id is
        // looked up, so "7,12" shows the tag for "7".
        if (tags.equals("")) {
            txtAppShortDesc.setText(databaseAdapter.getTagByRandom());
        } else {
            String[] tagarray = tags.split(",");
            txtAppShortDesc.setText("" + databaseAdapter.getTagById(tagarray[0]));
        }

        ImgInstall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs CommonArray.UpdateViews with this app's id and package, then passes the
                // package name to CommonArray.getApp; the handler does not dismiss the dialog.
                new CommonArray.UpdateViews(arrayList.get(0).getAId(), arrayList.get(0).getPackageName(), mContext).execute();
                CommonArray.getApp(mContext, arrayList.get(0).getPackageName());
            }
        });
    }

    // Sizes the close button, stars, logo and install button relative to the screen width per density bucket
    private void SetLayouts(ImageView ImgStarts) {
        // The bucket is picked from display density, and each size is a percentage of width in
        // pixels. Densities below 1.0 match no branch, so those views keep their XML sizes.
        float density = mContext.getResources().getDisplayMetrics().density;

        // Worked example at width 1080: close button 108 square, with margins of 21 and padding of
        // 32; stars 64 high; logo 270 square; install button 129 high with side margins of 21.
        // Integer division truncates 21.6, 32.4, 64.8 and 129.6.
        if (density >= 4.0) {//xxxhdpi

            Log.e("D ", "xxxhdpi");

            // The parameter classes must match each view's parent in interstitial_d03:
            // RelativeLayout for ImgClose and LinearLayout for the other three.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((10 * width) / 100, (10 * width) / 100);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params.topMargin = (2 * width) / 100;
            params.rightMargin = (2 * width) / 100;
            ImgClose.setLayoutParams(params);
            ImgClose.setPadding((3 * width) / 100, (3 * width) / 100, (3 * width) / 100, (3 * width) / 100);

            LinearLayout.LayoutParams linlayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    (6 * width) / 100);
            ImgStarts.setLayoutParams(linlayoutParams);

            LinearLayout.LayoutParams linlayoutParams1 = new LinearLayout.LayoutParams(width / 4, width / 4);
            ImgAppLogo.setLayoutParams(linlayoutParams1);

            LinearLayout.LayoutParams linlayoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    (12 * width) / 100);
            linlayoutParams2.leftMargin = (2 * width) / 100;
            linlayoutParams2.rightMargin = (2 * width) / 100;
            ImgInstall.setLayoutParams(linlayoutParams2);

            // With one side WRAP_CONTENT, adjustViewBounds lets each image keep its aspect ratio,
            // so the fixed height decides the width.
            ImgStarts.setAdjustViewBounds(true);
            ImgAppLogo.setAdjustViewBounds(true);
            ImgInstall.setAdjustViewBounds(true);
            ImgClose.setAdjustViewBounds(true);

        } else if (density >= 3.0 && density < 4.0) {//xxhdpi

            Log.e("D ", "xxhdpi");

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((10 * width) / 100, (10 * width) / 100);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params.topMargin = (2 * width) / 100;
            params.rightMargin = (2 * width) / 100;
            ImgClose.setLayoutParams(params);
            ImgClose.setPadding((3 * width) / 100, (3 * width) / 100, (3 * width) / 100, (3 * width) / 100);

            LinearLayout.LayoutParams linlayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    (6 * width) / 100);
            ImgStarts.setLayoutParams(linlayoutParams);

            LinearLayout.LayoutParams linlayoutParams1 = new LinearLayout.LayoutParams(width / 4, width / 4);
            ImgAppLogo.setLayoutParams(linlayoutParams1);

            LinearLayout.LayoutParams linlayoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    (12 * width) / 100);
            linlayoutParams2.leftMargin = (2 * width) / 100;
            linlayoutParams2.rightMargin = (2 * width) / 100;
            ImgInstall.setLayoutParams(linlayoutParams2);

            ImgStarts.setAdjustViewBounds(true);
            ImgAppLogo.setAdjustViewBounds(true);
            ImgInstall.setAdjustViewBounds(true);
            ImgClose.setAdjustViewBounds(true);

        } else if (density >= 2.0) {//xhdpi

            Log.e("D ", "xhdpi");

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((10 * width) / 100, (10 * width) / 100);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params.topMargin = (2 * width) / 100;
            params.rightMargin = (2 * width) / 100;
            ImgClose.setLayoutParams(params);
            ImgClose.setPadding((3 * width) / 100, (3 * width) / 100, (3 * width) / 100, (3 * width) / 100);

            LinearLayout.LayoutParams linlayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    (6 * width) / 100);
            ImgStarts.setLayoutParams(linlayoutParams);

            LinearLayout.LayoutParams linlayoutParams1 = new LinearLayout.LayoutParams(width / 4, width / 4);
            ImgAppLogo.setLayoutParams(linlayoutParams1);

            LinearLayout.LayoutParams linlayoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    (12 * width) / 100);
            linlayoutParams2.leftMargin = (2 * width) / 100;
            linlayoutParams2.rightMargin = (2 * width) / 100;
            ImgInstall.setLayoutParams(linlayoutParams2);

            ImgStarts.setAdjustViewBounds(true);
            ImgAppLogo.setAdjustViewBounds(true);
            ImgInstall.setAdjustViewBounds(true);
            ImgClose.setAdjustViewBounds(true);

        } else if (density >= 1.5 && density < 2.0) {//hdpi

            Log.e("D ", "hdpi");

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((10 * width) / 100, (10 * width) / 100);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params.topMargin = (2 * width) / 100;
            params.rightMargin = (2 * width) / 100;
            ImgClose.setLayoutParams(params);
            ImgClose.setPadding((3 * width) / 100, (3 * width) / 100, (3 * width) / 100, (3 * width) / 100);

            LinearLayout.LayoutParams linlayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    (6 * width) / 100);
            ImgStarts.setLayoutParams(linlayoutParams);

            LinearLayout.LayoutParams linlayoutParams1 = new LinearLayout.LayoutParams(width / 4, width / 4);
            ImgAppLogo.setLayoutParams(linlayoutParams1);

            LinearLayout.LayoutParams linlayoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    (12 * width) / 100);
            linlayoutParams2.leftMargin = (2 * width) / 100;
            linlayoutParams2.rightMargin = (2 * width) / 100;
            // Only hdpi adds a bottom margin under the install button, at 3 percent of width.
            linlayoutParams2.bottomMargin = (3 * width) / 100;
            ImgInstall.setLayoutParams(linlayoutParams2);

            ImgStarts.setAdjustViewBounds(true);
            ImgAppLogo.setAdjustViewBounds(true);
            ImgInstall.setAdjustViewBounds(true);
            ImgClose.setAdjustViewBounds(true);

        } else if (density >= 1.0 && density < 1.5) {//mdpi

            Log.e("D ", "mdpi");

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((10 * width) / 100, (10 * width) / 100);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params.topMargin = (2 * width) / 100;
            params.rightMargin = (2 * width) / 100;
            ImgClose.setLayoutParams(params);
            ImgClose.setPadding((3 * width) / 100, (3 * width) / 100, (3 * width) / 100, (3 * width) / 100);

            // mdpi uses smaller stars and a smaller logo. At width 320 the stars are 16 high and
            // the logo 64 square, against 19 and 80 with the larger buckets' formulas.
            LinearLayout.LayoutParams linlayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    (5 * width) / 100);
            ImgStarts.setLayoutParams(linlayoutParams);

            LinearLayout.LayoutParams linlayoutParams1 = new LinearLayout.LayoutParams(width / 5, width / 5);
            ImgAppLogo.setLayoutParams(linlayoutParams1);

            LinearLayout.LayoutParams linlayoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    (12 * width) / 100);
            linlayoutParams2.leftMargin = (2 * width) / 100;
            linlayoutParams2.rightMargin = (2 * width) / 100;
            ImgInstall.setLayoutParams(linlayoutParams2);

            ImgStarts.setAdjustViewBounds(true);
            ImgAppLogo.setAdjustViewBounds(true);
            ImgInstall.setAdjustViewBounds(true);
            ImgClose.setAdjustViewBounds(true);
        }
    }

    private void resizeDialog() {
        // Uses LibDisplayUtil's screen size rather than the width field, and gives both dimensions
        // to the window so the dialog covers the screen.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = LibDisplayUtil.getScreenSize(getContext()).x;
        params.height = LibDisplayUtil.getScreenSize(getContext()).y;
        getWindow().setAttributes(params);
    }

    @Override
    public void dismiss() {
        // Dialog.cancel() also arrives here. With animation on, the real close waits until the
        // exit animation ends.
        dismissWithAnimation(mIsShowAnim);
    }

    private void startWithAnimation(boolean animationEnable) {
        if (animationEnable) {
            mDialogView.startAnimation(mAnimIn);
        }
    }

    private void dismissWithAnimation(boolean animationEnable) {
        if (animationEnable) {
            try {
                // If starting the animation throws, for example because mDialogView is still null
                // before onCreate, the dialog closes without animating.
                mDialogView.startAnimation(mAnimOut);
            } catch (Exception e) {
                super.dismiss();
            }
        } else {
            super.dismiss();
        }
    }

    public D03InterstitialAds setAnimationEnable(boolean enable) {
        mIsShowAnim = enable;
        return this;
    }

    @Override
    protected void onStart() {
        super.onStart();
        startWithAnimation(mIsShowAnim);
    }

    private void initAnimListener() {
        mAnimOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation anim) {
            }

            @Override
            public void onAnimationEnd(Animation anim) {
                // Posting defers the close until this callback has returned, so the window is not
                // removed from inside the animation's own callback.
                mDialogView.post(new Runnable() {
                    @Override
                    public void run() {
                        // Inside the Runnable, super would refer to Object, so this helper is
                        // needed to reach Dialog.dismiss(). Calling the overridden dismiss()
                        // instead would start the exit animation again.
                        callDismiss();
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation anim) {
            }
        });
    }

    private void callDismiss() {
        super.dismiss();
    }

    public D03InterstitialAds setAnimationIn(AnimationSet animIn) {
        // Used on the next onStart, so it has to be set before show() to affect the first opening.
        this.mAnimIn = animIn;
        return this;
    }

    public D03InterstitialAds setAnimationOut(AnimationSet animOut) {
        this.mAnimOut = animOut;
        // Re-attaches the dismissal listener, replacing any listener the caller had set; without
        // it, an animated dismiss() would never close the dialog.
        initAnimListener();
        return this;
    }

    private void initListener() {
        ImgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping close does not dismiss the dialog itself. Only the registered listener
                // runs, and with none set the tap does nothing.
                if (mOnPositiveListener != null) {
                    mOnPositiveListener.onClick();
                }
            }
        });
        initAnimListener();
    }

    public D03InterstitialAds setOnCloseListener(InterstitialAdsListener.OnCloseListener clickListener) {
        // The click handler reads this field at tap time, so the listener may be set before or
        // after show().
        this.mOnPositiveListener = clickListener;
        return this;
    }
}
