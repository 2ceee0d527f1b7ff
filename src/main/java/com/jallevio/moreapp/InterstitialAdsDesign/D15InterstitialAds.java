/*
 * Shows a full-screen dialog that promotes two apps, drawn from the hot-app rows that
 * OurAppDatabaseAdapter returns. The constructors load that list and read the screen width in
 * pixels, which is stored in a field. onCreate inflates the layout and sizes the window to the
 * screen. It then scales the views as percentages of that width, with the rules picked by display
 * density, and binds the first two list entries to the two ad slots. An optional in and out
 * animation runs on the content frame. dismiss() goes through the out animation, whose end
 * listener performs the real Dialog dismissal. The fluent setters return this and should be called
 * before show(), because onCreate and onStart read what they set.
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
import android.view.ViewGroup;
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
 * A Dialog subclass that builds its own layout in code; callers only construct it, configure it
 * with the chained setters and show it.
 */
public class D15InterstitialAds extends Dialog {

    public Context mContext;
    /**
     * The window's android.R.id.content frame, which holds the inflated layout. Animating it moves
     * the whole ad. It is null until initView runs inside onCreate.
     */
    private View mDialogView;
    private AnimationSet mAnimIn;
    private AnimationSet mAnimOut;
    /**
     * Defaults to false, so neither animation plays unless setAnimationEnable(true) is called;
     * onStart and dismiss() both read it.
     */
    private boolean mIsShowAnim;
    /**
     * Invoked only by the close image's click; the dialog does not dismiss itself on that click.
     */
    private InterstitialAdsListener.OnCloseListener mOnPositiveListener;

    OurAppDatabaseAdapter databaseAdapter;
    /**
     * Ad entries; only indices 0 and 1 are displayed, and the click listeners read this field at
     * click time.
     */
    ArrayList<AllHotAppDataBens> arrayList;
    Display display;
    /**
     * Screen width in pixels, read once at construction; every size and margin in SetLayouts is a
     * percentage of it.
     */
    int width;
    int height;

    /**
     * Delegates to the two-argument constructor with the dialog theme, which already loads the
     * list, reads the display and calls init(). The lines below then repeat that loading,
     * replacing the adapter, list and size fields with fresh ones.
     */
    public D15InterstitialAds(Context context) {
        this(context, R.style.interstitial_theme);
        mContext = context;
        databaseAdapter = new OurAppDatabaseAdapter(mContext);
        arrayList = new ArrayList<>();
        arrayList.addAll(databaseAdapter.getAllDataWithHotApps());
        // The context must be an Activity, because its WindowManager supplies the display; any
        // other Context type throws ClassCastException here.
        Activity activity = (Activity) mContext;
        display = activity.getWindowManager().getDefaultDisplay();
        width = display.getWidth();
        height = display.getHeight();
    }

    /**
     * Loads all hot-app rows into a new list and records the display width and height before the
     * dialog is created. init() then loads the default animations, so setAnimationIn or
     * setAnimationOut may replace them later.
     */
    public D15InterstitialAds(Context context, int theme) {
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
     * Fetches the default in and out animation sets from LibAnimationLoader. The out listener is
     * attached later, in initView, because it needs no view yet but is reset whenever the out set
     * changes.
     */
    private void init() {
        mAnimIn = LibAnimationLoader.getInAnimation(getContext());
        mAnimOut = LibAnimationLoader.getOutAnimation(getContext());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initView must run first: initListener attaches a click listener to ImgClose, which only
        // exists after initView has looked it up.
        initView();
        initListener();
    }

    ImageView ImgClose,ImgSponsor,ImgStarts1,ImgInstall1,ImgAppLogo1,ImgPromo,ImgBack1,ImgLine1,ImgStarts2
            ,ImgInstall2,ImgAppLogo2,ImgBack2,ImgLine2;
    TextView txtAppName1,txtAppName2, txts;
    LinearLayout LL_Main, LL_Ad1,LL_Ad2;
    RelativeLayout RL_Top;

    /**
     * Inflates the layout, fits the window and wires the animation listener. It then finds every
     * view, applies the density-based sizes, loads the fixed artwork from assets, and binds list
     * entries 0 and 1 to the two ad slots.
     */
    private void initView() {
        View contentView = View.inflate(getContext(), R.layout.interstitial_d15, null);
        setContentView(contentView);
        // Runs after setContentView so the window attributes apply to a window that already has
        // its content.
        resizeDialog();
        initAnimListener();

        // Taken from the decor view rather than contentView, so the animation covers the frame
        // that holds the whole inflated layout.
        mDialogView = getWindow().getDecorView().findViewById(android.R.id.content);


        ImgClose = contentView.findViewById(R.id.ImgClose);
        ImgSponsor = contentView.findViewById(R.id.ImgSponsor);
        ImgStarts1 = contentView.findViewById(R.id.ImgStarts1);
        ImgInstall1 = contentView.findViewById(R.id.ImgInstall1);
        ImgAppLogo1 = contentView.findViewById(R.id.ImgAppLogo1);
        ImgPromo = contentView.findViewById(R.id.ImgPromo);
        ImgBack1 = contentView.findViewById(R.id.ImgBack1);
        txtAppName1 = contentView.findViewById(R.id.txtAppName1);
        ImgLine1 = contentView.findViewById(R.id.ImgLine1);
        LL_Ad1 = contentView.findViewById(R.id.LL_Ad1);

        ImgStarts2 = contentView.findViewById(R.id.ImgStarts2);
        ImgInstall2 = contentView.findViewById(R.id.ImgInstall2);
        ImgAppLogo2 = contentView.findViewById(R.id.ImgAppLogo2);
        ImgBack2 = contentView.findViewById(R.id.ImgBack2);
        txtAppName2 = contentView.findViewById(R.id.txtAppName2);
        ImgLine2 = contentView.findViewById(R.id.ImgLine2);
        LL_Ad2 = contentView.findViewById(R.id.LL_Ad2);
        RL_Top = contentView.findViewById(R.id.RL_Top);

        txts = contentView.findViewById(R.id.txts);
        LL_Main = contentView.findViewById(R.id.LL_Main);

        // Must follow all the findViewById calls above, because SetLayouts assigns layout params
        // to those fields and would fail on a null view.
        SetLayouts();

        // Fixed decoration images are decoded from the d15 asset folder. Only the two app logos
        // come from the network.
        ImgSponsor.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(),"d15/i_ads_1.webp"));
        ImgInstall1.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(),"d15/i_ads_7.webp"));
        ImgBack1.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(),"d15/i_ads_3.webp"));
        ImgLine1.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(),"d15/i_ads_5.webp"));
        ImgStarts1.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(),"d15/star.webp"));

        ImgInstall2.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(),"d15/i_ads_8.webp"));
        ImgBack2.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(),"d15/i_ads_4.webp"));
        ImgStarts2.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(),"d15/star.webp"));
        ImgLine2.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(),"d15/i_ads_6.webp"));

        ImgPromo.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(),"d15/i_ads_2.webp"));
        ImgClose.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(),"d15/i_ads_9.webp"));


        // The code below indexes entries 0 and 1, so when the database gave fewer than two rows
        // the list is replaced with what CommonArray.getAssestImageArray returns for a requested
        // count of 2.
        if (arrayList.size()<2){
            arrayList = CommonArray.getAssestImageArray(2,arrayList);
        }

        // An empty primary logo falls back to the plain logo field. Either path is appended to
        // CommonArray.ImageURl, and ad1 is shown while loading and if the load fails.
        if (arrayList.get(0).getPrimaryLogos().equals("")) {
            Glide.with(mContext)
                    .asBitmap()
                    .load(CommonArray.ImageURl + arrayList.get(0).getLogo())
                    .apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1))
                    .into(ImgAppLogo1);
        } else {
            Glide.with(mContext)
                    .asBitmap()
                    .load(CommonArray.ImageURl + arrayList.get(0).getPrimaryLogos())
                    .apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1))
                    .into(ImgAppLogo1);
        }
        txtAppName1.setText(arrayList.get(0).getAppName());
        // Tapping the first slot starts CommonArray.UpdateViews with the entry's id and package
        // name. It then passes the package name to CommonArray.getApp; the dialog stays open.
        LL_Ad1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CommonArray.UpdateViews(arrayList.get(0).getAId(), arrayList.get(0).getPackageName(),mContext).execute();
                CommonArray.getApp(mContext, arrayList.get(0).getPackageName());
            }
        });


        // Same logo choice as slot one, applied to entry 1 and ImgAppLogo2.
        if (arrayList.get(1).getPrimaryLogos().equals("")) {
            Glide.with(mContext)
                    .asBitmap()
                    .load(CommonArray.ImageURl + arrayList.get(1).getLogo())
                    .apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1))
                    .into(ImgAppLogo2);
        } else {
            Glide.with(mContext)
                    .asBitmap()
                    .load(CommonArray.ImageURl + arrayList.get(1).getPrimaryLogos())
                    .apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1))
                    .into(ImgAppLogo2);
        }
        txtAppName2.setText(arrayList.get(1).getAppName());
        // Same click handling as the first slot, using entry 1.
        LL_Ad2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CommonArray.UpdateViews(arrayList.get(1).getAId(), arrayList.get(1).getPackageName(),mContext).execute();
                CommonArray.getApp(mContext, arrayList.get(1).getPackageName());
            }
        });
    }

    /**
     * Reads the framework boolean resource config_showNavigationBar. getIdentifier returns 0 when
     * that resource does not exist, so the method then returns false without calling getBoolean.
     */
    public boolean hasNavBar (Resources resources)
    {
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        return id > 0 && resources.getBoolean(id);
    }

    /**
     * Sizes and positions the views from the screen width, using integer arithmetic that
     * multiplies before dividing. All branches share the same rules except four values. ImgPromo
     * is either wrap-content or 40% of the width wide. The top margin of RL_Top is 10% or 8%, that
     * of LL_Main is 10% or 5%, and that of the logos is 30% or 45%. A density below 1.0 matches no
     * branch, so the views keep their layout XML sizes.
     */
    private void SetLayouts()
    {
        // Density is the display scale factor, for example 3.0 on a screen with three pixels per
        // density-independent pixel; the thresholds below split it into buckets.
        double density = mContext.getResources().getDisplayMetrics().density;
        if(density >= 4.0)
        {
            Log.e("D ", "xxxhdpi");
            // The close button is a square of 10% of the width, centred horizontally; with width
            // 1080 that is 108 by 108 pixels.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width * 10/ 100, width * 10/ 100);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            // With width 1080 this gives 1080*2/100 = 21, because the integer division truncates
            // 21.6.
            layoutParams.topMargin = width * 2/ 100;
            ImgClose.setLayoutParams(layoutParams);
            // With width 1080 the padding is 32 left, 21 top, 32 right and 32 bottom, so the close
            // image draws smaller than its 108-pixel box.
            ImgClose.setPadding(width * 3/100,width * 2/100, width * 3/100,width * 3/100);


            // In this bucket the promo image keeps its natural size and is pinned to the right
            // edge of its RelativeLayout parent.
            RelativeLayout.LayoutParams layoutParams5 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams5.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            ImgPromo.setLayoutParams(layoutParams5);


            // Install images are 10% of the width tall and sized in width by their content,
            // left-aligned within their LinearLayout.
            LinearLayout.LayoutParams linlayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width * 10/ 100);
            linlayoutParams.gravity = Gravity.LEFT;
            ImgInstall1.setLayoutParams(linlayoutParams);

            LinearLayout.LayoutParams linlayoutParams5 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width * 10/ 100);
            linlayoutParams5.gravity = Gravity.LEFT;
            ImgInstall2.setLayoutParams(linlayoutParams5);

            // With width 1080 the header block gets a top margin of 108 and a left margin of 54.
            LinearLayout.LayoutParams linlayoutParams51 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            linlayoutParams51.topMargin = width * 10/ 100;
            linlayoutParams51.leftMargin = width * 5/ 100;
            RL_Top.setLayoutParams(linlayoutParams51);

            // The main block takes the full width minus 3% on each side; with width 1080 that is
            // 32 pixels per side.
            LinearLayout.LayoutParams linlayoutParams52 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            linlayoutParams52.topMargin = width * 10/ 100;
            linlayoutParams52.leftMargin = width * 3/ 100;
            linlayoutParams52.rightMargin = width * 3/ 100;
            LL_Main.setLayoutParams(linlayoutParams52);

            // Each logo is a square of 20% of the width, offset 20% from the left and 30% from the
            // top; with width 1080 that is 216 square at left 216 and top 324.
            RelativeLayout.LayoutParams layoutParams51 = new RelativeLayout.LayoutParams(width * 20/ 100, width * 20/ 100);
            layoutParams51.topMargin = width * 30/ 100;
            layoutParams51.leftMargin = width * 20/ 100;
            ImgAppLogo1.setLayoutParams(layoutParams51);

            RelativeLayout.LayoutParams layoutParams52 = new RelativeLayout.LayoutParams(width * 20/ 100, width * 20/ 100);
            layoutParams52.topMargin = width * 30/ 100;
            layoutParams52.leftMargin = width * 20/ 100;
            ImgAppLogo2.setLayoutParams(layoutParams52);

            // One LayoutParams object is shared by both star images, giving each a height of 5% of
            // the width, centred.
            LinearLayout.LayoutParams linlayoutParams53 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width * 5/ 100);
            linlayoutParams53.gravity = Gravity.CENTER;
            ImgStarts1.setLayoutParams(linlayoutParams53);
            ImgStarts2.setLayoutParams(linlayoutParams53);

            // With adjustViewBounds the images keep their aspect ratio inside the fixed heights
            // and widths set above.
            ImgStarts1.setAdjustViewBounds(true);
            ImgStarts2.setAdjustViewBounds(true);

            ImgAppLogo1.setAdjustViewBounds(true);
            ImgAppLogo2.setAdjustViewBounds(true);
            ImgClose.setAdjustViewBounds(true);
            ImgPromo.setAdjustViewBounds(true);
        }
        else if(density >= 3.0 && density < 4.0)
        {
            // Densities from 3.0 up to but not including 4.0 use exactly the same values as the
            // bucket above.
            Log.e("D ", "xxhdpi");
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width * 10/ 100, width * 10/ 100);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            layoutParams.topMargin = width * 2/ 100;
            ImgClose.setLayoutParams(layoutParams);
            ImgClose.setPadding(width * 3/100,width * 2/100, width * 3/100,width * 3/100);


            RelativeLayout.LayoutParams layoutParams5 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams5.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            ImgPromo.setLayoutParams(layoutParams5);


            LinearLayout.LayoutParams linlayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width * 10/ 100);
            linlayoutParams.gravity = Gravity.LEFT;
            ImgInstall1.setLayoutParams(linlayoutParams);

            LinearLayout.LayoutParams linlayoutParams5 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width * 10/ 100);
            linlayoutParams5.gravity = Gravity.LEFT;
            ImgInstall2.setLayoutParams(linlayoutParams5);

            LinearLayout.LayoutParams linlayoutParams51 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            linlayoutParams51.topMargin = width * 10/ 100;
            linlayoutParams51.leftMargin = width * 5/ 100;
            RL_Top.setLayoutParams(linlayoutParams51);

            LinearLayout.LayoutParams linlayoutParams52 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            linlayoutParams52.topMargin = width * 10/ 100;
            linlayoutParams52.leftMargin = width * 3/ 100;
            linlayoutParams52.rightMargin = width * 3/ 100;
            LL_Main.setLayoutParams(linlayoutParams52);

            RelativeLayout.LayoutParams layoutParams51 = new RelativeLayout.LayoutParams(width * 20/ 100, width * 20/ 100);
            layoutParams51.topMargin = width * 30/ 100;
            layoutParams51.leftMargin = width * 20/ 100;
            ImgAppLogo1.setLayoutParams(layoutParams51);

            RelativeLayout.LayoutParams layoutParams52 = new RelativeLayout.LayoutParams(width * 20/ 100, width * 20/ 100);
            layoutParams52.topMargin = width * 30/ 100;
            layoutParams52.leftMargin = width * 20/ 100;
            ImgAppLogo2.setLayoutParams(layoutParams52);

            LinearLayout.LayoutParams linlayoutParams53 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width * 5/ 100);
            linlayoutParams53.gravity = Gravity.CENTER;
            ImgStarts1.setLayoutParams(linlayoutParams53);
            ImgStarts2.setLayoutParams(linlayoutParams53);

            ImgStarts1.setAdjustViewBounds(true);
            ImgStarts2.setAdjustViewBounds(true);

            ImgAppLogo1.setAdjustViewBounds(true);
            ImgAppLogo2.setAdjustViewBounds(true);
            ImgClose.setAdjustViewBounds(true);
            ImgPromo.setAdjustViewBounds(true);
        }
        else if (density >= 2.0)
        {
            // Densities from 2.0 up to 3.0 split further, depending on whether the device reports
            // a navigation bar and on its brand.
            Log.e("D ", "xhdpi");
            if (hasNavBar(mContext.getResources()))
            {
                try
                {
                    // Devices of the three brands named in this condition get the wrap-content
                    // promo; every other brand with a navigation bar gets a promo 40% of the width
                    // wide.
                    if (!Build.BRAND.equalsIgnoreCase("xiaomi") && !Build.BRAND.equalsIgnoreCase("Letv") && !Build.BRAND.equalsIgnoreCase("Honor"))
                    {
                        Log.e("D ", "xhdpi - 1");
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width * 10/ 100, width * 10/ 100);
                        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                        layoutParams.topMargin = width * 2/ 100;
                        ImgClose.setLayoutParams(layoutParams);
                        ImgClose.setPadding(width * 3/100,width * 2/100, width * 3/100,width * 3/100);


                        // With width 720 the promo is 720*40/100 = 288 pixels wide, while its
                        // height follows the image.
                        RelativeLayout.LayoutParams layoutParams5 = new RelativeLayout.LayoutParams(width * 40/ 100, ViewGroup.LayoutParams.WRAP_CONTENT);
                        layoutParams5.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        ImgPromo.setLayoutParams(layoutParams5);


                        LinearLayout.LayoutParams linlayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width * 10/ 100);
                        linlayoutParams.gravity = Gravity.LEFT;
                        ImgInstall1.setLayoutParams(linlayoutParams);

                        LinearLayout.LayoutParams linlayoutParams5 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width * 10/ 100);
                        linlayoutParams5.gravity = Gravity.LEFT;
                        ImgInstall2.setLayoutParams(linlayoutParams5);

                        LinearLayout.LayoutParams linlayoutParams51 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        linlayoutParams51.topMargin = width * 10/ 100;
                        linlayoutParams51.leftMargin = width * 5/ 100;
                        RL_Top.setLayoutParams(linlayoutParams51);

                        LinearLayout.LayoutParams linlayoutParams52 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        linlayoutParams52.topMargin = width * 10/ 100;
                        linlayoutParams52.leftMargin = width * 3/ 100;
                        linlayoutParams52.rightMargin = width * 3/ 100;
                        LL_Main.setLayoutParams(linlayoutParams52);

                        RelativeLayout.LayoutParams layoutParams51 = new RelativeLayout.LayoutParams(width * 20/ 100, width * 20/ 100);
                        layoutParams51.topMargin = width * 30/ 100;
                        layoutParams51.leftMargin = width * 20/ 100;
                        ImgAppLogo1.setLayoutParams(layoutParams51);

                        RelativeLayout.LayoutParams layoutParams52 = new RelativeLayout.LayoutParams(width * 20/ 100, width * 20/ 100);
                        layoutParams52.topMargin = width * 30/ 100;
                        layoutParams52.leftMargin = width * 20/ 100;
                        ImgAppLogo2.setLayoutParams(layoutParams52);

                        LinearLayout.LayoutParams linlayoutParams53 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width * 5/ 100);
                        linlayoutParams53.gravity = Gravity.CENTER;
                        ImgStarts1.setLayoutParams(linlayoutParams53);
                        ImgStarts2.setLayoutParams(linlayoutParams53);

                        ImgStarts1.setAdjustViewBounds(true);
                        ImgStarts2.setAdjustViewBounds(true);

                        ImgAppLogo1.setAdjustViewBounds(true);
                        ImgAppLogo2.setAdjustViewBounds(true);
                        ImgClose.setAdjustViewBounds(true);
                        ImgPromo.setAdjustViewBounds(true);
                    }   else   {
                        // Apart from the promo width, this branch sets the same values as the
                        // branch above.
                        Log.e("D ", "xhdpi - 2");
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width * 10/ 100, width * 10/ 100);
                        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                        layoutParams.topMargin = width * 2/ 100;
                        ImgClose.setLayoutParams(layoutParams);
                        ImgClose.setPadding(width * 3/100,width * 2/100, width * 3/100,width * 3/100);


                        RelativeLayout.LayoutParams layoutParams5 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        layoutParams5.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        ImgPromo.setLayoutParams(layoutParams5);


                        LinearLayout.LayoutParams linlayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width * 10/ 100);
                        linlayoutParams.gravity = Gravity.LEFT;
                        ImgInstall1.setLayoutParams(linlayoutParams);

                        LinearLayout.LayoutParams linlayoutParams5 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width * 10/ 100);
                        linlayoutParams5.gravity = Gravity.LEFT;
                        ImgInstall2.setLayoutParams(linlayoutParams5);

                        LinearLayout.LayoutParams linlayoutParams51 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        linlayoutParams51.topMargin = width * 10/ 100;
                        linlayoutParams51.leftMargin = width * 5/ 100;
                        RL_Top.setLayoutParams(linlayoutParams51);

                        LinearLayout.LayoutParams linlayoutParams52 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        linlayoutParams52.topMargin = width * 10/ 100;
                        linlayoutParams52.leftMargin = width * 3/ 100;
                        linlayoutParams52.rightMargin = width * 3/ 100;
                        LL_Main.setLayoutParams(linlayoutParams52);

                        RelativeLayout.LayoutParams layoutParams51 = new RelativeLayout.LayoutParams(width * 20/ 100, width * 20/ 100);
                        layoutParams51.topMargin = width * 30/ 100;
                        layoutParams51.leftMargin = width * 20/ 100;
                        ImgAppLogo1.setLayoutParams(layoutParams51);

                        RelativeLayout.LayoutParams layoutParams52 = new RelativeLayout.LayoutParams(width * 20/ 100, width * 20/ 100);
                        layoutParams52.topMargin = width * 30/ 100;
                        layoutParams52.leftMargin = width * 20/ 100;
                        ImgAppLogo2.setLayoutParams(layoutParams52);

                        LinearLayout.LayoutParams linlayoutParams53 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width * 5/ 100);
                        linlayoutParams53.gravity = Gravity.CENTER;
                        ImgStarts1.setLayoutParams(linlayoutParams53);
                        ImgStarts2.setLayoutParams(linlayoutParams53);

                        ImgStarts1.setAdjustViewBounds(true);
                        ImgStarts2.setAdjustViewBounds(true);

                        ImgAppLogo1.setAdjustViewBounds(true);
                        ImgAppLogo2.setAdjustViewBounds(true);
                        ImgClose.setAdjustViewBounds(true);
                        ImgPromo.setAdjustViewBounds(true);
                    }
                }   catch (Exception e)   {
                    // If anything in the try block throws, only the stack trace is printed; views
                    // not yet assigned keep their XML layout params.
                    e.printStackTrace();
                }
            }   else    {
                // No navigation bar reported: uses the same values as the higher density buckets,
                // with a wrap-content promo.
                Log.e("D ", "xhdpi - 0");
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width * 10/ 100, width * 10/ 100);
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                layoutParams.topMargin = width * 2/ 100;
                ImgClose.setLayoutParams(layoutParams);
                ImgClose.setPadding(width * 3/100,width * 2/100, width * 3/100,width * 3/100);


                RelativeLayout.LayoutParams layoutParams5 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams5.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                ImgPromo.setLayoutParams(layoutParams5);


                LinearLayout.LayoutParams linlayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width * 10/ 100);
                linlayoutParams.gravity = Gravity.LEFT;
                ImgInstall1.setLayoutParams(linlayoutParams);

                LinearLayout.LayoutParams linlayoutParams5 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width * 10/ 100);
                linlayoutParams5.gravity = Gravity.LEFT;
                ImgInstall2.setLayoutParams(linlayoutParams5);

                LinearLayout.LayoutParams linlayoutParams51 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                linlayoutParams51.topMargin = width * 10/ 100;
                linlayoutParams51.leftMargin = width * 5/ 100;
                RL_Top.setLayoutParams(linlayoutParams51);

                LinearLayout.LayoutParams linlayoutParams52 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                linlayoutParams52.topMargin = width * 10/ 100;
                linlayoutParams52.leftMargin = width * 3/ 100;
                linlayoutParams52.rightMargin = width * 3/ 100;
                LL_Main.setLayoutParams(linlayoutParams52);

                RelativeLayout.LayoutParams layoutParams51 = new RelativeLayout.LayoutParams(width * 20/ 100, width * 20/ 100);
                layoutParams51.topMargin = width * 30/ 100;
                layoutParams51.leftMargin = width * 20/ 100;
                ImgAppLogo1.setLayoutParams(layoutParams51);

                RelativeLayout.LayoutParams layoutParams52 = new RelativeLayout.LayoutParams(width * 20/ 100, width * 20/ 100);
                layoutParams52.topMargin = width * 30/ 100;
                layoutParams52.leftMargin = width * 20/ 100;
                ImgAppLogo2.setLayoutParams(layoutParams52);

                LinearLayout.LayoutParams linlayoutParams53 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width * 5/ 100);
                linlayoutParams53.gravity = Gravity.CENTER;
                ImgStarts1.setLayoutParams(linlayoutParams53);
                ImgStarts2.setLayoutParams(linlayoutParams53);

                ImgStarts1.setAdjustViewBounds(true);
                ImgStarts2.setAdjustViewBounds(true);

                ImgAppLogo1.setAdjustViewBounds(true);
                ImgAppLogo2.setAdjustViewBounds(true);
                ImgClose.setAdjustViewBounds(true);
                ImgPromo.setAdjustViewBounds(true);
            }

        }
        else if(density >= 1.5 && density < 2.0)
        {
            // Densities from 1.5 up to 2.0 use the smaller top margins and lower logo placement.
            Log.e("D ", "hdpi");
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width * 10/ 100, width * 10/ 100);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            layoutParams.topMargin = width * 2/ 100;
            ImgClose.setLayoutParams(layoutParams);
            ImgClose.setPadding(width * 3/100,width * 2/100, width * 3/100,width * 3/100);


            // With width 480 the promo is 192 pixels wide, pinned to the right.
            RelativeLayout.LayoutParams layoutParams5 = new RelativeLayout.LayoutParams(width * 40/ 100, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams5.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            ImgPromo.setLayoutParams(layoutParams5);


            LinearLayout.LayoutParams linlayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width * 10/ 100);
            linlayoutParams.gravity = Gravity.LEFT;
            ImgInstall1.setLayoutParams(linlayoutParams);

            LinearLayout.LayoutParams linlayoutParams5 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width * 10/ 100);
            linlayoutParams5.gravity = Gravity.LEFT;
            ImgInstall2.setLayoutParams(linlayoutParams5);

            LinearLayout.LayoutParams linlayoutParams51 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // 8% instead of 10%; with width 480 that gives 38 pixels after truncation of 38.4.
            linlayoutParams51.topMargin = width * 8/ 100;
            linlayoutParams51.leftMargin = width * 5/ 100;
            RL_Top.setLayoutParams(linlayoutParams51);

            LinearLayout.LayoutParams linlayoutParams52 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // 5% instead of 10%; with width 480 the main block sits 24 pixels below the header.
            linlayoutParams52.topMargin = width * 5/ 100;
            linlayoutParams52.leftMargin = width * 3/ 100;
            linlayoutParams52.rightMargin = width * 3/ 100;
            LL_Main.setLayoutParams(linlayoutParams52);

            RelativeLayout.LayoutParams layoutParams51 = new RelativeLayout.LayoutParams(width * 20/ 100, width * 20/ 100);
            // Logos sit lower here, at 45% of the width; with width 480 they are 96 square at top
            // 216 and left 96.
            layoutParams51.topMargin = width * 45/ 100;
            layoutParams51.leftMargin = width * 20/ 100;
            ImgAppLogo1.setLayoutParams(layoutParams51);

            RelativeLayout.LayoutParams layoutParams52 = new RelativeLayout.LayoutParams(width * 20/ 100, width * 20/ 100);
            layoutParams52.topMargin = width * 45/ 100;
            layoutParams52.leftMargin = width * 20/ 100;
            ImgAppLogo2.setLayoutParams(layoutParams52);

            LinearLayout.LayoutParams linlayoutParams53 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width * 5/ 100);
            linlayoutParams53.gravity = Gravity.CENTER;
            ImgStarts1.setLayoutParams(linlayoutParams53);
            ImgStarts2.setLayoutParams(linlayoutParams53);

            ImgStarts1.setAdjustViewBounds(true);
            ImgStarts2.setAdjustViewBounds(true);

            ImgAppLogo1.setAdjustViewBounds(true);
            ImgAppLogo2.setAdjustViewBounds(true);
            ImgClose.setAdjustViewBounds(true);
            ImgPromo.setAdjustViewBounds(true);
        }
        else if(density >= 1.0 && density < 1.5)
        {
            // Densities from 1.0 up to 1.5 use exactly the same values as the 1.5 bucket.
            Log.e("D ", "mdpi");
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width * 10/ 100, width * 10/ 100);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            layoutParams.topMargin = width * 2/ 100;
            ImgClose.setLayoutParams(layoutParams);
            ImgClose.setPadding(width * 3/100,width * 2/100, width * 3/100,width * 3/100);


            RelativeLayout.LayoutParams layoutParams5 = new RelativeLayout.LayoutParams(width * 40/ 100, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams5.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            ImgPromo.setLayoutParams(layoutParams5);


            LinearLayout.LayoutParams linlayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width * 10/ 100);
            linlayoutParams.gravity = Gravity.LEFT;
            ImgInstall1.setLayoutParams(linlayoutParams);

            LinearLayout.LayoutParams linlayoutParams5 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width * 10/ 100);
            linlayoutParams5.gravity = Gravity.LEFT;
            ImgInstall2.setLayoutParams(linlayoutParams5);

            LinearLayout.LayoutParams linlayoutParams51 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            linlayoutParams51.topMargin = width * 8/ 100;
            linlayoutParams51.leftMargin = width * 5/ 100;
            RL_Top.setLayoutParams(linlayoutParams51);

            LinearLayout.LayoutParams linlayoutParams52 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            linlayoutParams52.topMargin = width * 5/ 100;
            linlayoutParams52.leftMargin = width * 3/ 100;
            linlayoutParams52.rightMargin = width * 3/ 100;
            LL_Main.setLayoutParams(linlayoutParams52);

            RelativeLayout.LayoutParams layoutParams51 = new RelativeLayout.LayoutParams(width * 20/ 100, width * 20/ 100);
            layoutParams51.topMargin = width * 45/ 100;
            layoutParams51.leftMargin = width * 20/ 100;
            ImgAppLogo1.setLayoutParams(layoutParams51);

            RelativeLayout.LayoutParams layoutParams52 = new RelativeLayout.LayoutParams(width * 20/ 100, width * 20/ 100);
            layoutParams52.topMargin = width * 45/ 100;
            layoutParams52.leftMargin = width * 20/ 100;
            ImgAppLogo2.setLayoutParams(layoutParams52);

            LinearLayout.LayoutParams linlayoutParams53 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, width * 5/ 100);
            linlayoutParams53.gravity = Gravity.CENTER;
            ImgStarts1.setLayoutParams(linlayoutParams53);
            ImgStarts2.setLayoutParams(linlayoutParams53);

            ImgStarts1.setAdjustViewBounds(true);
            ImgStarts2.setAdjustViewBounds(true);

            ImgAppLogo1.setAdjustViewBounds(true);
            ImgAppLogo2.setAdjustViewBounds(true);
            ImgClose.setAdjustViewBounds(true);
            ImgPromo.setAdjustViewBounds(true);
        }
    }

    //--------------------------------- Set Height Width Of Dialog -------------------------------
    private void resizeDialog() {
        // Sets the window to the full screen size reported by LibDisplayUtil. Both dimensions come
        // from separate getScreenSize calls, and the attributes are written back so the change
        // takes effect.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = LibDisplayUtil.getScreenSize(getContext()).x;
        params.height = LibDisplayUtil.getScreenSize(getContext()).y;
        getWindow().setAttributes(params);
    }

    /**
     * Every dismissal, including ones triggered by the framework through this method, goes through
     * the animation path. When animation is enabled the window stays up until the out animation
     * ends.
     */
    @Override
    public void dismiss() {
        dismissWithAnimation(mIsShowAnim);
    }

    /**
     * Plays the in animation on the content frame only when enabled; otherwise the dialog appears
     * with no extra motion.
     */
    private void startWithAnimation(boolean isInAnim) {
        if (isInAnim) {
            mDialogView.startAnimation(mAnimIn);
        }
    }

    /**
     * With animation on, this only starts the out animation; the real dismissal happens when the
     * animation listener calls callDismiss. If starting it throws, for example because mDialogView
     * is still null before onCreate, the dialog closes at once.
     */
    private void dismissWithAnimation(boolean isOutAnim) {
        if (isOutAnim) {
            try {
                mDialogView.startAnimation(mAnimOut);
            } catch (Exception e) {
                // Calls Dialog.dismiss directly, so this does not re-enter the overriding
                // dismiss() and loop.
                super.dismiss();
            }
        } else {
            super.dismiss();
        }
    }

    /**
     * Controls both the in animation in onStart and the out animation in dismiss(); it must be set
     * before show() to affect the entry animation.
     */
    public D15InterstitialAds setAnimationEnable(boolean isAnimationEnable) {
        mIsShowAnim = isAnimationEnable;
        return this;
    }

    /**
     * onStart runs each time the dialog is shown, after onCreate, so mDialogView is already set
     * when the in animation starts.
     */
    @Override
    protected void onStart() {
        super.onStart();
        startWithAnimation(mIsShowAnim);
    }

    /**
     * Attaches to whichever set mAnimOut currently holds; setting a new listener replaces the old
     * one, so calling this more than once leaves a single listener.
     */
    private void initAnimListener() {
        mAnimOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The dismissal is posted rather than run inside onAnimationEnd, so it happens
                // after the animation callback has returned.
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
     * Gives the anonymous listener a way to reach Dialog.dismiss, because inside the inner class a
     * plain dismiss() call would resolve to the animated override.
     */
    private void callDismiss() {
        super.dismiss();
    }

    /**
     * Replaces the in animation. It takes effect the next time onStart runs.
     */
    public D15InterstitialAds setAnimationIn(AnimationSet animIn) {
        mAnimIn = animIn;
        return this;
    }

    /**
     * The new set has no listener yet, so one is attached here. Without that, an animated dismiss
     * would play and never close the dialog.
     */
    public D15InterstitialAds setAnimationOut(AnimationSet animOut) {
        mAnimOut = animOut;
        // Re-registers the end listener on the new set so that callDismiss still follows the out
        // animation.
        initAnimListener();
        return this;
    }


    /**
     * Wires the close image to the caller's listener and attaches the out animation listener
     * again.
     */
    private void initListener() {
        ImgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When no listener is registered, tapping close does nothing; closing is left
                // entirely to the listener, for example by calling dismiss().
                if (mOnPositiveListener != null) {
                    mOnPositiveListener.onClick();
                }
            }
        });

        // Sets the same listener already attached in initView; since it replaces the existing one,
        // the outcome is unchanged.
        initAnimListener();
    }

    /**
     * Stores the listener that the close image invokes. It may be set before or after show(),
     * because the click handler reads the field at click time.
     */
    public D15InterstitialAds setOnCloseListener(InterstitialAdsListener.OnCloseListener l) {
        mOnPositiveListener = l;
        return this;
    }

}
