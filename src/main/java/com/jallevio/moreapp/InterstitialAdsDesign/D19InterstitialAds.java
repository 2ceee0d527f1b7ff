/*
 * Shows a full-screen dialog that promotes two app entries read through OurAppDatabaseAdapter. The
 * constructors load the entries and the display width, and onCreate builds the view. That build
 * inflates the layout, sizes views from the width by density bucket, fills both slots and wires
 * click handlers that start a CommonArray.UpdateViews task and call CommonArray.getApp. Animation
 * is off unless setAnimationEnable(true) is called before show: onStart then plays the enter set,
 * and any dismiss plays the exit set. The exit set's end listener closes the window through
 * callDismiss, so the listener must be attached to whichever exit set is current.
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
 * Dialog holding two promoted entries; each entry's record, not the view, supplies the id and
 * package name used on click.
 */
public class D19InterstitialAds extends Dialog {
    /**
     * Kept separately from getContext() because the constructors cast it to Activity and Glide and
     * the click handlers use it; a non-Activity context fails with ClassCastException in the
     * constructor.
     */
    public Context mContext;
    /**
     * Set in initView to the window's content frame, so the enter and exit animations move the
     * whole dialog content; it is null until onCreate runs.
     */
    private View mDialogView;
    private AnimationSet mAnimIn;
    private AnimationSet mAnimOut;
    /**
     * Defaults to false, so dismiss and onStart skip animation unless setAnimationEnable(true) was
     * called.
     */
    private boolean mIsShowAnim;

    OurAppDatabaseAdapter databaseAdapter;
    /**
     * Index 0 feeds the first slot and index 1 the second; click handlers read it when clicked, so
     * they see any replacement made in initView.
     */
    ArrayList<AllHotAppDataBens> arrayList;
    Display display;
    /**
     * Display size in pixels, read once at construction; every size in SetLayouts is a percentage
     * of width.
     */
    int width, height;

    TextView txtAppName1, txtDownloads1, txts, txtAppName2, txtDownloads2;
    ImageView ImgClose, ImgSponsor, ImgDown1, ImgStarts1, imgAppIcon, ImgDown2, ImgStarts2;
    LinearLayout LL_Ad1, LL_Ad2;
    FrameLayout cardView;
    private InterstitialAdsListener.OnCloseListener mOnPositiveListener;

    /**
     * Delegates to the two-argument constructor with the interstitial theme, which already loads
     * entries, display size and animations; the lines after it repeat that loading.
     */
    public D19InterstitialAds(Context ctx) {
        this(ctx, R.style.interstitial_theme);
        this.mContext = ctx;
        databaseAdapter = new OurAppDatabaseAdapter(mContext);
        arrayList = new ArrayList<>();
        arrayList.addAll(databaseAdapter.getAllDataWithHotApps());
        Activity activity = (Activity) mContext;
        display = activity.getWindowManager().getDefaultDisplay();
        width = display.getWidth();
        height = display.getHeight();
    }

    /**
     * Loads the entries and the default display width and height before onCreate, so SetLayouts
     * and initView can use them without further queries.
     */
    public D19InterstitialAds(Context ctx, int themeResId) {
        super(ctx, themeResId);
        this.mContext = ctx;
        databaseAdapter = new OurAppDatabaseAdapter(mContext);
        arrayList = new ArrayList<>();
        arrayList.addAll(databaseAdapter.getAllDataWithHotApps());
        Activity activity = (Activity) mContext;
        display = activity.getWindowManager().getDefaultDisplay();

        width = display.getWidth();
        height = display.getHeight();

        // Loads the default enter and exit animations; setAnimationIn or setAnimationOut can
        // replace them afterwards.
        init();
    }

    /**
     * Both sets come from LibAnimationLoader; the exit set gets its end listener later in
     * initAnimListener, not here.
     */
    private void init() {
        mAnimIn = LibAnimationLoader.getInAnimation(getContext());
        mAnimOut = LibAnimationLoader.getOutAnimation(getContext());
    }

    /**
     * initView must run before initListener because the close listener is set on ImgClose, which
     * initView looks up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initListener();
    }

    private void initView() {
        // Inflated with no parent, so the root's own layout params come from setContentView and
        // the window.
        View root = View.inflate(getContext(), R.layout.interstitial_d19, null);
        setContentView(root);
        // Runs after setContentView so the window attributes apply to a window that already has
        // content.
        resizeDialog();
        // Attaches the exit listener before mDialogView is assigned; the listener reads
        // mDialogView only when an animation ends, by which time it is set.
        initAnimListener();
        mDialogView = getWindow().getDecorView().findViewById(android.R.id.content);
        ImgClose = root.findViewById(R.id.ImgClose);
        ImgSponsor = root.findViewById(R.id.ImgSponsor);
        txtAppName1 = root.findViewById(R.id.txtAppName1);
        txtDownloads1 = root.findViewById(R.id.txtDownloads1);
        ImgClose = root.findViewById(R.id.ImgClose);
        ImgDown1 = root.findViewById(R.id.ImgDown1);
        ImgStarts1 = root.findViewById(R.id.ImgStarts1);
        LL_Ad1 = root.findViewById(R.id.LL_Ad1);

        txtAppName2 = root.findViewById(R.id.txtAppName2);
        txtDownloads2 = root.findViewById(R.id.txtDownloads2);
        imgAppIcon = root.findViewById(R.id.imgAppIcon);
        ImgDown2 = root.findViewById(R.id.ImgDown2);
        ImgStarts2 = root.findViewById(R.id.ImgStarts2);
        LL_Ad2 = root.findViewById(R.id.LL_Ad2);
        cardView = root.findViewById(R.id.cardView);
        txts = root.findViewById(R.id.txts);

        // Must follow the findViewById calls, since SetLayouts replaces layout params on these
        // views and would throw on null fields.
        SetLayouts();

        // Static artwork comes from bitmaps in the app's assets under the d19 folder; both star
        // views load the same file.
        ImgSponsor.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d19/i_ads_2.webp"));
        ImgDown1.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d19/i_ads_1.webp"));
        ImgDown2.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d19/i_ads_3.webp"));
        ImgStarts1.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d19/star.webp"));
        ImgStarts2.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d19/star.webp"));
        ImgClose.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d19/i_ads_close.webp"));


        // With fewer than two entries, the list is replaced by what
        // CommonArray.getAssestImageArray returns for a count of 2. The reads of indexes 0 and 1
        // below assume the result holds at least two items.
        if (arrayList.size() < 2) {
            arrayList = CommonArray.getAssestImageArray(2, arrayList);

        }

        txtAppName1.setText(arrayList.get(0).getAppName());
        txtDownloads1.setText(arrayList.get(0).getDownloads() + "+");
        txtAppName2.setText(arrayList.get(1).getAppName());
        // Like the first slot, the second shows its downloads count, suffixed with "+".
        txtDownloads2.setText(arrayList.get(1).getDownloads() + "+");


        // Only the second slot gets a downloaded icon. An empty primary logo falls back to the
        // plain logo field, and either path is appended to CommonArray.ImageURl. Drawable ad1
        // shows while loading and on error.
        if (arrayList.get(1).getPrimaryLogos().equals("")) {
            Glide.
                    with(mContext)
                    .asBitmap()
                    .load(CommonArray.ImageURl + arrayList.get(1).getLogo())
                    .apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1))
                    .into(imgAppIcon);
        } else {
            Glide.
                    with(mContext)
                    .asBitmap()
                    .load(CommonArray.ImageURl + arrayList.get(1).getPrimaryLogos())
                    .apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1))
                    .into(imgAppIcon);
        }

        // The first slot's row and its image both start the same UpdateViews task and getApp call
        // for entry 0, so a tap on either has the same effect.
        LL_Ad1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CommonArray.UpdateViews(arrayList.get(0).getAId(), arrayList.get(0).getPackageName(), mContext).execute();
                CommonArray.getApp(mContext, arrayList.get(0).getPackageName());
            }
        });

        ImgDown1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CommonArray.UpdateViews(arrayList.get(0).getAId(), arrayList.get(0).getPackageName(), mContext).execute();
                CommonArray.getApp(mContext, arrayList.get(0).getPackageName());
            }
        });

        // Same pair of actions as the first slot, but for entry 1; the row and ImgDown2 both
        // trigger it.
        LL_Ad2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CommonArray.UpdateViews(arrayList.get(1).getAId(), arrayList.get(1).getPackageName(), mContext).execute();
                CommonArray.getApp(mContext, arrayList.get(1).getPackageName());
            }
        });

        ImgDown2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CommonArray.UpdateViews(arrayList.get(1).getAId(), arrayList.get(1).getPackageName(), mContext).execute();
                CommonArray.getApp(mContext, arrayList.get(1).getPackageName());
            }
        });

    }


    /**
     * getIdentifier returns 0 when the framework has no such boolean resource, and the method then
     * reports false without reading it.
     */
    public boolean hasNavBar(Resources resources) {
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        return id > 0 && resources.getBoolean(id);
    }

    // Sizes and spaces the views relative to the screen width, per density bucket.
    private void SetLayouts() {
        double density = mContext.getResources().getDisplayMetrics().density;

        // Density 4.0 and up uses the larger top margins: 8% above the first row, and 5% above
        // ImgDown1 and above the card. For a 1080 px width that gives 86, 54 and 54 px.
        if (density >= 4.0) {
            Log.e("D ", "xxxhdpi");
            // Close button is a square of 10% of width, pinned to the right. Multiplying before
            // dividing keeps small percentages from truncating to zero: 1080 * 10 / 100 = 108 px,
            // and its 2% margins and padding are 1080 * 2 / 100 = 21 px.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width * 10 / 100, width * 10 / 100);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.topMargin = width * 2 / 100;
            layoutParams.rightMargin = width * 2 / 100;
            ImgClose.setLayoutParams(layoutParams);
            ImgClose.setPadding(width * 2 / 100, width * 2 / 100, width * 2 / 100, width * 2 / 100);

            LinearLayout.LayoutParams linlayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            linlayoutParams.topMargin = width * 8 / 100;
            linlayoutParams.leftMargin = width * 8 / 100;
            linlayoutParams.rightMargin = width * 8 / 100;
            LL_Ad1.setLayoutParams(linlayoutParams);


            // One params object is shared by both star images, so any later change to it would
            // resize both.
            LinearLayout.LayoutParams linlayoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 5 / 100);
            linlayoutParams1.gravity = Gravity.CENTER;
            ImgStarts1.setLayoutParams(linlayoutParams1);
            ImgStarts2.setLayoutParams(linlayoutParams1);


            // ImgDown1 gets a height of a quarter of the width, centered with 8% side margins; at
            // width 1080 that is 270 px tall with 86 px margins.
            LinearLayout.LayoutParams linlayoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 25 / 100);
            linlayoutParams2.gravity = Gravity.CENTER;
            linlayoutParams2.topMargin = width * 5 / 100;
            linlayoutParams2.leftMargin = width * 8 / 100;
            linlayoutParams2.rightMargin = width * 8 / 100;


            ImgDown1.setLayoutParams(linlayoutParams2);

            // ImgDown2 is 10% of width tall and left-aligned, and imgAppIcon below is a 20%
            // square; at 1080 px these are 108 and 216 px.
            LinearLayout.LayoutParams linlayoutParams3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 10 / 100);
            linlayoutParams3.gravity = Gravity.LEFT;
            linlayoutParams3.topMargin = width * 3 / 100;


            ImgDown2.setLayoutParams(linlayoutParams3);

            LinearLayout.LayoutParams linlayoutParams4 = new LinearLayout.LayoutParams(width * 20 / 100, width * 20 / 100);
            imgAppIcon.setLayoutParams(linlayoutParams4);

            LinearLayout.LayoutParams linlayoutParams5 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            linlayoutParams5.topMargin = width * 5 / 100;
            cardView.setLayoutParams(linlayoutParams5);
            // With adjustViewBounds set and width left at WRAP_CONTENT, each image's width follows
            // its bitmap's aspect ratio for the fixed height.
            ImgStarts1.setAdjustViewBounds(true);
            ImgClose.setAdjustViewBounds(true);
            ImgDown1.setAdjustViewBounds(true);
        } else if (density >= 3.0 && density < 4.0) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width * 10 / 100, width * 10 / 100);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.topMargin = width * 2 / 100;
            layoutParams.rightMargin = width * 2 / 100;
            ImgClose.setLayoutParams(layoutParams);
            ImgClose.setPadding(width * 2 / 100, width * 2 / 100, width * 2 / 100, width * 2 / 100);

            LinearLayout.LayoutParams linlayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            linlayoutParams.topMargin = width * 8 / 100;
            linlayoutParams.leftMargin = width * 8 / 100;
            linlayoutParams.rightMargin = width * 8 / 100;
            LL_Ad1.setLayoutParams(linlayoutParams);


            LinearLayout.LayoutParams linlayoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 5 / 100);
            linlayoutParams1.gravity = Gravity.CENTER;
            ImgStarts1.setLayoutParams(linlayoutParams1);
            ImgStarts2.setLayoutParams(linlayoutParams1);

            LinearLayout.LayoutParams linlayoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 25 / 100);
            linlayoutParams2.gravity = Gravity.CENTER;
            linlayoutParams2.topMargin = width * 5 / 100;
            linlayoutParams2.leftMargin = width * 8 / 100;
            linlayoutParams2.rightMargin = width * 8 / 100;

            ImgDown1.setLayoutParams(linlayoutParams2);
            LinearLayout.LayoutParams linlayoutParams3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 10 / 100);
            linlayoutParams3.gravity = Gravity.LEFT;
            linlayoutParams3.topMargin = width * 3 / 100;
            ImgDown2.setLayoutParams(linlayoutParams3);

            LinearLayout.LayoutParams linlayoutParams4 = new LinearLayout.LayoutParams(width * 20 / 100, width * 20 / 100);
            imgAppIcon.setLayoutParams(linlayoutParams4);

            LinearLayout.LayoutParams linlayoutParams5 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            linlayoutParams5.topMargin = width * 5 / 100;
            cardView.setLayoutParams(linlayoutParams5);
            ImgStarts1.setAdjustViewBounds(true);
            ImgClose.setAdjustViewBounds(true);
            ImgDown1.setAdjustViewBounds(true);
        } else if (density >= 2.0) {
            Log.e("D ", "xhdpi");
            if (hasNavBar(mContext.getResources())) {

                try {
                    // With a navigation bar, three named brands get the larger margins. Other
                    // brands get the tighter set: 5% above the first row, 3% above ImgDown1 and 2%
                    // above the card. If BRAND were null, equalsIgnoreCase would throw, and the
                    // catch would leave the XML params in place.
                    if (Build.BRAND.equalsIgnoreCase("xiaomi") || Build.BRAND.equalsIgnoreCase("Letv") || Build.BRAND.equalsIgnoreCase("Honor")) {
                        Log.e("D ", "xhdpi - 2");
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width * 10 / 100, width * 10 / 100);
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        layoutParams.topMargin = width * 2 / 100;
                        layoutParams.rightMargin = width * 2 / 100;
                        ImgClose.setLayoutParams(layoutParams);
                        ImgClose.setPadding(width * 2 / 100, width * 2 / 100, width * 2 / 100, width * 2 / 100);

                        LinearLayout.LayoutParams linlayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        linlayoutParams.topMargin = width * 8 / 100;
                        linlayoutParams.leftMargin = width * 8 / 100;
                        linlayoutParams.rightMargin = width * 8 / 100;
                        LL_Ad1.setLayoutParams(linlayoutParams);


                        LinearLayout.LayoutParams linlayoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 5 / 100);
                        linlayoutParams1.gravity = Gravity.CENTER;
                        ImgStarts1.setLayoutParams(linlayoutParams1);
                        ImgStarts2.setLayoutParams(linlayoutParams1);


                        LinearLayout.LayoutParams linlayoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 25 / 100);
                        linlayoutParams2.gravity = Gravity.CENTER;
                        linlayoutParams2.topMargin = width * 5 / 100;
                        linlayoutParams2.leftMargin = width * 8 / 100;
                        linlayoutParams2.rightMargin = width * 8 / 100;


                        ImgDown1.setLayoutParams(linlayoutParams2);

                        LinearLayout.LayoutParams linlayoutParams3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 10 / 100);
                        linlayoutParams3.gravity = Gravity.LEFT;
                        linlayoutParams3.topMargin = width * 3 / 100;


                        ImgDown2.setLayoutParams(linlayoutParams3);

                        LinearLayout.LayoutParams linlayoutParams4 = new LinearLayout.LayoutParams(width * 20 / 100, width * 20 / 100);
                        imgAppIcon.setLayoutParams(linlayoutParams4);

                        LinearLayout.LayoutParams linlayoutParams5 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        linlayoutParams5.topMargin = width * 5 / 100;
                        cardView.setLayoutParams(linlayoutParams5);
                        ImgStarts1.setAdjustViewBounds(true);
                        ImgClose.setAdjustViewBounds(true);
                        ImgDown1.setAdjustViewBounds(true);

                    } else {
                        Log.e("D ", "xhdpi - 1");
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


                        LinearLayout.LayoutParams linlayoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 5 / 100);
                        linlayoutParams1.gravity = Gravity.CENTER;
                        ImgStarts1.setLayoutParams(linlayoutParams1);
                        ImgStarts2.setLayoutParams(linlayoutParams1);


                        LinearLayout.LayoutParams linlayoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 25 / 100);
                        linlayoutParams2.gravity = Gravity.CENTER;
                        linlayoutParams2.topMargin = width * 3 / 100;
                        linlayoutParams2.leftMargin = width * 8 / 100;
                        linlayoutParams2.rightMargin = width * 8 / 100;


                        ImgDown1.setLayoutParams(linlayoutParams2);

                        LinearLayout.LayoutParams linlayoutParams3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 10 / 100);
                        linlayoutParams3.gravity = Gravity.LEFT;
                        linlayoutParams3.topMargin = width * 3 / 100;


                        ImgDown2.setLayoutParams(linlayoutParams3);

                        LinearLayout.LayoutParams linlayoutParams4 = new LinearLayout.LayoutParams(width * 20 / 100, width * 20 / 100);
                        imgAppIcon.setLayoutParams(linlayoutParams4);

                        LinearLayout.LayoutParams linlayoutParams5 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        linlayoutParams5.topMargin = width * 2 / 100;
                        cardView.setLayoutParams(linlayoutParams5);
                        ImgStarts1.setAdjustViewBounds(true);
                        ImgClose.setAdjustViewBounds(true);
                        ImgDown1.setAdjustViewBounds(true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                Log.e("D ", "xhdpi - 0");
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width * 10 / 100, width * 10 / 100);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                layoutParams.topMargin = width * 2 / 100;
                layoutParams.rightMargin = width * 2 / 100;
                ImgClose.setLayoutParams(layoutParams);
                ImgClose.setPadding(width * 2 / 100, width * 2 / 100, width * 2 / 100, width * 2 / 100);

                LinearLayout.LayoutParams linlayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                linlayoutParams.topMargin = width * 8 / 100;
                linlayoutParams.leftMargin = width * 8 / 100;
                linlayoutParams.rightMargin = width * 8 / 100;
                LL_Ad1.setLayoutParams(linlayoutParams);


                LinearLayout.LayoutParams linlayoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 5 / 100);
                linlayoutParams1.gravity = Gravity.CENTER;
                ImgStarts1.setLayoutParams(linlayoutParams1);
                ImgStarts2.setLayoutParams(linlayoutParams1);


                LinearLayout.LayoutParams linlayoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 25 / 100);
                linlayoutParams2.gravity = Gravity.CENTER;
                linlayoutParams2.topMargin = width * 5 / 100;
                linlayoutParams2.leftMargin = width * 8 / 100;
                linlayoutParams2.rightMargin = width * 8 / 100;


                ImgDown1.setLayoutParams(linlayoutParams2);

                LinearLayout.LayoutParams linlayoutParams3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 10 / 100);
                linlayoutParams3.gravity = Gravity.LEFT;
                linlayoutParams3.topMargin = width * 3 / 100;


                ImgDown2.setLayoutParams(linlayoutParams3);

                LinearLayout.LayoutParams linlayoutParams4 = new LinearLayout.LayoutParams(width * 20 / 100, width * 20 / 100);
                imgAppIcon.setLayoutParams(linlayoutParams4);

                LinearLayout.LayoutParams linlayoutParams5 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                linlayoutParams5.topMargin = width * 5 / 100;
                cardView.setLayoutParams(linlayoutParams5);
                ImgStarts1.setAdjustViewBounds(true);
                ImgClose.setAdjustViewBounds(true);
                ImgDown1.setAdjustViewBounds(true);
            }
        } else if (density >= 1.5 && density < 2.0) {
            Log.e("D ", "hdpi");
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


            LinearLayout.LayoutParams linlayoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 5 / 100);
            linlayoutParams1.gravity = Gravity.CENTER;
            ImgStarts1.setLayoutParams(linlayoutParams1);
            ImgStarts2.setLayoutParams(linlayoutParams1);


            LinearLayout.LayoutParams linlayoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 25 / 100);
            linlayoutParams2.gravity = Gravity.CENTER;
            linlayoutParams2.topMargin = width * 3 / 100;
            linlayoutParams2.leftMargin = width * 8 / 100;
            linlayoutParams2.rightMargin = width * 8 / 100;


            ImgDown1.setLayoutParams(linlayoutParams2);

            LinearLayout.LayoutParams linlayoutParams3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 10 / 100);
            linlayoutParams3.gravity = Gravity.LEFT;
            linlayoutParams3.topMargin = width * 3 / 100;


            ImgDown2.setLayoutParams(linlayoutParams3);

            LinearLayout.LayoutParams linlayoutParams4 = new LinearLayout.LayoutParams(width * 20 / 100, width * 20 / 100);
            imgAppIcon.setLayoutParams(linlayoutParams4);

            LinearLayout.LayoutParams linlayoutParams5 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            linlayoutParams5.topMargin = width * 2 / 100;
            cardView.setLayoutParams(linlayoutParams5);
            ImgStarts1.setAdjustViewBounds(true);
            ImgClose.setAdjustViewBounds(true);
            ImgDown1.setAdjustViewBounds(true);
        } else if (density >= 1.0 && density < 1.5) {
            Log.e("D ", "mdpi");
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


            LinearLayout.LayoutParams linlayoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 5 / 100);
            linlayoutParams1.gravity = Gravity.CENTER;
            ImgStarts1.setLayoutParams(linlayoutParams1);
            ImgStarts2.setLayoutParams(linlayoutParams1);

            LinearLayout.LayoutParams linlayoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 25 / 100);
            linlayoutParams2.gravity = Gravity.CENTER;
            linlayoutParams2.topMargin = width * 3 / 100;
            linlayoutParams2.leftMargin = width * 8 / 100;
            linlayoutParams2.rightMargin = width * 8 / 100;


            ImgDown1.setLayoutParams(linlayoutParams2);

            LinearLayout.LayoutParams linlayoutParams3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 10 / 100);
            linlayoutParams3.gravity = Gravity.LEFT;
            linlayoutParams3.topMargin = width * 3 / 100;


            ImgDown2.setLayoutParams(linlayoutParams3);

            LinearLayout.LayoutParams linlayoutParams4 = new LinearLayout.LayoutParams(width * 20 / 100, width * 20 / 100);
            imgAppIcon.setLayoutParams(linlayoutParams4);

            LinearLayout.LayoutParams linlayoutParams5 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            linlayoutParams5.topMargin = width * 2 / 100;
            cardView.setLayoutParams(linlayoutParams5);
            ImgStarts1.setAdjustViewBounds(true);
            ImgClose.setAdjustViewBounds(true);
            ImgDown1.setAdjustViewBounds(true);

        }
    }


    /**
     * Sets the window's width and height to the full screen size reported by LibDisplayUtil, so
     * the dialog covers the screen rather than wrapping its content.
     */
    private void resizeDialog() {

        WindowManager.LayoutParams params = getWindow().getAttributes();

        params.width = LibDisplayUtil.getScreenSize(getContext()).x;
        params.height = LibDisplayUtil.getScreenSize(getContext()).y;
        getWindow().setAttributes(params);
    }

    /**
     * Every dismiss, including ones the framework makes, goes through the animation path. With
     * animation enabled, the window closes only when the exit animation ends.
     */
    @Override
    public void dismiss() {
        dismissWithAnimation(mIsShowAnim);
    }

    /**
     * Called from onStart after onCreate has set mDialogView; with animation disabled the dialog
     * appears without the enter set.
     */
    private void startWithAnimation(boolean isShow){
        if (isShow) {
            mDialogView.startAnimation(mAnimIn);
        }
    }

    /**
     * With animation on, this only starts the exit set, and the window closes later in the end
     * listener. If starting it throws, for example because mDialogView is still null before
     * onCreate, the dialog is dismissed at once.
     */
    private void dismissWithAnimation(boolean isShow){
        if (isShow) {
            try{
                mDialogView.startAnimation(mAnimOut);
            }catch(Exception e){
                super.dismiss();
            }

        } else {
            super.dismiss();
        }
    }


    /**
     * Read in onStart and dismiss, so it must be set before show() for the enter animation to
     * play; returns this for chaining.
     */
    public D19InterstitialAds setAnimationEnable(boolean isEnable) {
        mIsShowAnim = isEnable;
        return this;
    }

    /**
     * Runs on each show after onCreate, so the enter animation plays on every display when
     * enabled.
     */
    @Override
    protected void onStart() {
        super.onStart();
        startWithAnimation(mIsShowAnim);
    }



    /**
     * setAnimationListener replaces any earlier listener, so calling this again for the same set
     * is harmless. It must be called again whenever mAnimOut is swapped, or the new set would end
     * without closing the window.
     */
    private void initAnimListener() {
        mAnimOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Posting moves the close out of the animation callback onto the view's message
                // queue, so the dialog is torn down after the animation step has finished.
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
     * Calls Dialog's own dismiss directly. Calling the overridden dismiss here with animation on
     * would start the exit set again and loop, and inside the anonymous Runnable super would not
     * refer to the dialog.
     */
    private void callDismiss(){
        super.dismiss();
    }


    /**
     * Only takes effect if set before onStart, since the enter set is read there; it needs no
     * listener.
     */
    public D19InterstitialAds setAnimationIn(AnimationSet animIn) {
        mAnimIn = animIn;
        return this;
    }


    /**
     * Re-attaches the end listener to the new set so the window still closes when it finishes.
     */
    public D19InterstitialAds setAnimationOut(AnimationSet animOut) {
        mAnimOut = animOut;

        initAnimListener();

        return this;
    }

    /**
     * Tapping close only notifies the listener, if one is set, and does not dismiss here; closing
     * is left to that listener.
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

        // Attaches the exit listener again to whatever set is current at onCreate, covering a set
        // replaced between construction and show.
        initAnimListener();
    }


    /**
     * Stored and called from the close button's click handler; null means tapping close does
     * nothing.
     */
    public D19InterstitialAds setOnCloseListener(InterstitialAdsListener.OnCloseListener listener) {
        mOnPositiveListener = listener;
        return this;
    }


}
