/*
 * Shows a full-screen dialog that promotes the first app row returned by
 * OurAppDatabaseAdapter.getAllDataWithHotApps(), showing its logo, banner, name, description,
 * download count and one category tag. The constructors load those rows and read the display width
 * before the dialog exists. onCreate then inflates the layout, sizes the window to the screen,
 * scales each view by density bucket as a percentage of that width, and binds row 0. Tapping the
 * install image starts CommonArray work for that app's package. Tapping the close image only
 * notifies the registered close listener. Optional in and out animations wrap showing and
 * dismissing: onStart plays the in-set, and dismiss() plays the out-set, whose end callback
 * performs the real dismissal.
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
 * Builder-style setters return this, so callers can chain the animation and close-listener setup
 * before calling show().
 */
public class D04InterstitialAds extends Dialog {
  /**
   * Held as a Context but cast to Activity in the constructors, so the dialog must be created from
   * an Activity or construction throws ClassCastException.
   */
  public Context mContext;
    /**
     * Screen size in pixels, captured once at construction; every size and offset in SetLayouts is
     * a percentage of width, so a later rotation is not reflected.
     */
    int width,height;

    /**
     * The window's android.R.id.content frame, not the inflated layout, so the in and out
     * animations move the whole dialog body together.
     */
    private View mDialogView;
    private AnimationSet mAnimIn;
    private AnimationSet mAnimOut;
    /**
     * False unless setAnimationEnable(true) is called, in which case dismiss() closes at once with
     * no animation.
     */
    private boolean mIsShowAnim;



    /**
     * Called when the close image is tapped; when this is null, the tap does nothing and the
     * dialog stays open.
     */
    private InterstitialAdsListener.OnCloseListener mOnPositiveListener;

    ImageView ImgInstall,ImgSponsor,ImgAppLogo,ImgStarts,Imgdownload,ImgPromo,ImgClose;
    TextView txt2;
    TextView txtAppName,txtAppShortDesc,txtAppCatName,txtDownloads;
    LinearLayout LL_Text,LL_Rate;
    OurAppDatabaseAdapter databaseAdapter;
    /**
     * Rows loaded at construction; every binding and the install click read only index 0, so the
     * list must hold at least one row or get(0) throws IndexOutOfBoundsException.
     */
    ArrayList<AllHotAppDataBens> arrayList;
    Display display;

    /**
     * Uses the custom interstitial theme by delegating to the two-argument constructor, which
     * already loads the rows, reads the display and calls init().
     */
    public D04InterstitialAds(Context context) {
        this(context, R.style.interstitial_theme);
        // These reassignments run after the delegated constructor, replacing its adapter and list
        // with a new adapter and a freshly loaded copy of the rows.
        mContext = context;
        databaseAdapter = new OurAppDatabaseAdapter(mContext);
        arrayList = new ArrayList<>();
        arrayList.addAll(databaseAdapter.getAllDataWithHotApps());

        display = ((Activity)mContext).getWindowManager().getDefaultDisplay();
        width = display.getWidth();
        height = display.getHeight();
    }

    /**
     * Loads the data and measures the display here, before onCreate, so that initView can bind and
     * size views immediately.
     */
    public D04InterstitialAds(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        databaseAdapter = new OurAppDatabaseAdapter(mContext);
        arrayList = new ArrayList<>();
        arrayList.addAll(databaseAdapter.getAllDataWithHotApps());
        display = ((Activity)mContext).getWindowManager().getDefaultDisplay();
        width = display.getWidth();
        height = display.getHeight();

        // The animations must exist before onCreate, because initView calls initAnimListener,
        // which dereferences mAnimOut.
        init();
    }

    /**
     * Loads the default in and out sets from LibAnimationLoader; setAnimationIn and
     * setAnimationOut can replace them later.
     */
    private void init() {
        mAnimIn =  LibAnimationLoader.getInAnimation(getContext());;
        mAnimOut = LibAnimationLoader.getOutAnimation(getContext());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view setup must come first, because initListener attaches to ImgClose, which is only
        // found during initView.
        initView();
        initListener();
    }

    private void initView() {
        // Inflated with a null parent, so the root's layout params come from the dialog window
        // rather than the XML root.
        View contentView = View.inflate(getContext(), R.layout.interstitial_d04,null);
        setContentView(contentView);

        // Runs after setContentView so that the window attributes it changes apply to the
        // installed content.
        resizeDialog();
        initAnimListener();

        // Looked up after setContentView; the content frame exists by then and holds the inflated
        // layout.
        mDialogView = getWindow().getDecorView().findViewById(android.R.id.content);


        ImgInstall = contentView.findViewById(R.id.ImgInstall);
        ImgSponsor = contentView.findViewById(R.id.ImgSponsor);
        ImgAppLogo = contentView.findViewById(R.id.ImgAppLogo);
        ImgStarts = contentView.findViewById(R.id.ImgStarts);
        Imgdownload = contentView.findViewById(R.id.Imgdownload);
        ImgPromo = contentView.findViewById(R.id.ImgPromo);

        txtAppName = contentView.findViewById(R.id.txtAppName);
        txtAppShortDesc = contentView.findViewById(R.id.txtAppShortDesc);
        txtAppCatName = contentView.findViewById(R.id.txtAppCatName);
        txtDownloads = contentView.findViewById(R.id.txtDownloads);
        txt2= contentView.findViewById(R.id.txt2);

        ImgClose= contentView.findViewById(R.id.ImgClose);

        LL_Text = contentView.findViewById(R.id.LL_Text);
        LL_Rate = contentView.findViewById(R.id.LL_Rate);


        // Overrides the XML sizes before the images are assigned, so each bitmap is laid out with
        // the density-specific params.
        SetLayouts(ImgStarts);
        // These static images come from bundled assets, while the logo and banner below are
        // fetched over the network by Glide.
        ImgInstall.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d4/i_ads_4.webp"));
        ImgSponsor.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d4/i_ads_3.webp"));
        Imgdownload.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d4/i_ads_2.webp"));
        ImgStarts.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d4/star.webp"));
        ImgClose.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d4/i_ads_close.webp"));

        // Prefers the primary logo and falls back to the plain logo when it is empty; both are
        // appended to CommonArray.ImageURl, and ad1 shows while loading and on failure.
        if (arrayList.get(0).getPrimaryLogos().equals("")) {
            Glide.with(mContext).asBitmap().load(CommonArray.ImageURl+arrayList.get(0).getLogo())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.ad1)
                            .error(R.drawable.ad1))
                    .into(ImgAppLogo);
        } else {
            Glide.with(mContext).asBitmap().load(CommonArray.ImageURl+arrayList.get(0).getPrimaryLogos())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.ad1)
                            .error(R.drawable.ad1))
                    .into(ImgAppLogo);
        }

        // The banner choice is the reverse of the logo's: the ss banner is used when present, and
        // the promo banner when the ss banner is empty, with app_promo as placeholder and error
        // image.
        if (arrayList.get(0).getSsbanner().equals("")){
            Glide.with(mContext).asBitmap().load(CommonArray.ImageURl+arrayList.get(0).getPromoBanner())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.app_promo)
                            .error(R.drawable.app_promo))
                    .into(ImgPromo);
        }else {
            Glide.with(mContext).asBitmap().load(CommonArray.ImageURl+arrayList.get(0).getSsbanner())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.app_promo)
                            .error(R.drawable.app_promo))
                    .into(ImgPromo);
        }

        txtAppName.setText(arrayList.get(0).getAppName());
        txtAppShortDesc.setText(arrayList.get(0).getShortDiscription());
        // Appends a plus sign to the stored count, so "10000" is shown as "10000+".
        txtDownloads.setText(arrayList.get(0).getDownloads() + "+");

        // TId holds comma-separated tag ids, and only the first one is shown: "7,12" splits to
        // {"7","12"} and getTagById("7") is displayed.
        String tags = arrayList.get(0).getTId();
        // With no tag ids, a random tag from the database is shown, so the category can differ
        // each time the dialog is created.
        if (tags.equals("")) {
            txtAppCatName.setText(databaseAdapter.getTagByRandom());
        } else {
            String[] tagarray = tags.split(",");
            // The empty-string concatenation turns whatever getTagById returns into text for
            // setText.
            txtAppCatName.setText("" + databaseAdapter.getTagById(tagarray[0]));
        }

        // Each tap runs both calls, so repeated taps start the UpdateViews task again every time.
        ImgInstall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts CommonArray.UpdateViews with the app's id and package name, then hands
                // the same package name to CommonArray.getApp; the dialog stays open afterwards.
                new CommonArray.UpdateViews(arrayList.get(0).getAId(), arrayList.get(0).getPackageName(),
                        mContext).execute();
                CommonArray.getApp(mContext,arrayList.get(0).getPackageName());
            }
        });

    }

    /**
     * Asks the framework for its boolean resource config_showNavigationBar and returns its value,
     * or false when the identifier is not found (getIdentifier returns 0).
     */
    public boolean hasNavBar (Resources resources)
    {
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        return id > 0 && resources.getBoolean(id);
    }

    /**
     * The parameter receives the ImgStarts field from initView, so both names refer to the same
     * view.
     */
    private void SetLayouts(ImageView ImgStarts) {

        // Chooses sizes by display density, with buckets 4+, 3 to 4, 2 to 3, 1.5 to 2 and 1 to
        // 1.5; a density below 1.0 matches no branch and keeps the XML sizes.
        double dpi = mContext.getResources().getDisplayMetrics().density;
        if (dpi >= 4.0) {
            Log.e("D ", "xxxhdpi");
            // All values are pixels derived from screen width with integer division. For width
            // 1080 this gives a sponsor height of 324, a close box of 108 with margins and padding
            // of 21, a logo of 270 with left margin 54 and top margin 216, LL_Text at (378, 367),
            // a rate top margin of 86, a star height of 64 and an install height of 162.
            RelativeLayout.LayoutParams ivLayoutParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (width * 30) / 100);
            ImgSponsor.setLayoutParams(ivLayoutParams);
            ImgSponsor.setScaleType(ImageView.ScaleType.CENTER_CROP);

            RelativeLayout.LayoutParams iv1LayoutParams = new RelativeLayout.LayoutParams((width * 10) / 100, (width * 10) / 100);
            iv1LayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            iv1LayoutParams.topMargin = (width * 2) / 100;
            iv1LayoutParams.rightMargin = (width * 2) / 100;
            ImgClose.setLayoutParams(iv1LayoutParams);
            ImgClose.setPadding((width*2)/100,(width*2)/100,(width*2)/100,(width*2)/100);

            RelativeLayout.LayoutParams ivLogoLayoutParams = new RelativeLayout.LayoutParams( (width/4), (width/4));
            ivLogoLayoutParams.leftMargin = (width * 5) / 100;
            ivLogoLayoutParams.topMargin = (width * 20) / 100;
            ImgAppLogo.setLayoutParams(ivLogoLayoutParams);
            // setX and setY place the text block at absolute pixel offsets inside its parent, to
            // the right of the logo, instead of positioning it through layout rules.
            LL_Text.setX(((width * 35) / 100));
            LL_Text.setY(((width * 34) / 100));

            LinearLayout.LayoutParams RateLLLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT );
            RateLLLayoutParams.leftMargin = (width *5)/100;
            RateLLLayoutParams.rightMargin = (width *5)/100;
            RateLLLayoutParams.topMargin = (width *8)/100;
            LL_Rate.setLayoutParams(RateLLLayoutParams);

            LinearLayout.LayoutParams imgStar = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (width*6)/100);
            ImgStarts.setLayoutParams(imgStar);

            LinearLayout.LayoutParams ImgInstallLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (width*15)/100);
            ImgInstall.setLayoutParams(ImgInstallLayoutParams);

            // With a fixed height and WRAP_CONTENT width, adjustViewBounds lets each image pick
            // its width from the bitmap's aspect ratio.
            ImgStarts.setAdjustViewBounds(true);
            ImgAppLogo.setAdjustViewBounds(true);
            ImgInstall.setAdjustViewBounds(true);
            ImgClose.setAdjustViewBounds(true);
        }
        else if(dpi >= 3.0 && dpi < 4.0){
            // Applies exactly the same percentages as the 4.0+ branch, so a change to one of these
            // two branches needs the same change in the other.
            Log.e("D ", "xxhdpi");
            RelativeLayout.LayoutParams ivLayoutParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (width * 30) / 100);
            ImgSponsor.setLayoutParams(ivLayoutParams);
            ImgSponsor.setScaleType(ImageView.ScaleType.CENTER_CROP);

            RelativeLayout.LayoutParams iv1LayoutParams = new RelativeLayout.LayoutParams((width * 10) / 100, (width * 10) / 100);
            iv1LayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            iv1LayoutParams.topMargin = (width * 2) / 100;
            iv1LayoutParams.rightMargin = (width * 2) / 100;
            ImgClose.setLayoutParams(iv1LayoutParams);
            ImgClose.setPadding((width*2)/100,(width*2)/100,(width*2)/100,(width*2)/100);

            RelativeLayout.LayoutParams ivLogoLayoutParams = new RelativeLayout.LayoutParams( (width/4), (width/4));
            ivLogoLayoutParams.leftMargin = (width * 5) / 100;
            ivLogoLayoutParams.topMargin = (width * 20) / 100;
            ImgAppLogo.setLayoutParams(ivLogoLayoutParams);
            LL_Text.setX(((width * 35) / 100));
            LL_Text.setY(((width * 34) / 100));

            LinearLayout.LayoutParams RateLLLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT );
            RateLLLayoutParams.leftMargin = (width *5)/100;
            RateLLLayoutParams.rightMargin = (width *5)/100;
            RateLLLayoutParams.topMargin = (width *8)/100;
            LL_Rate.setLayoutParams(RateLLLayoutParams);

            LinearLayout.LayoutParams imgStar = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (width*6)/100);
            ImgStarts.setLayoutParams(imgStar);

            LinearLayout.LayoutParams ImgInstallLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (width*15)/100);
            ImgInstall.setLayoutParams(ImgInstallLayoutParams);

            ImgStarts.setAdjustViewBounds(true);
            ImgAppLogo.setAdjustViewBounds(true);
            ImgInstall.setAdjustViewBounds(true);
            ImgClose.setAdjustViewBounds(true);
        }
        else if(dpi >= 2.0){
            Log.e("D ", "xhdpi");

            // Every path in this bucket (nav bar and listed brand, nav bar and other brand, no nav
            // bar) applies the same values as the xxhdpi branch, so an edit must be repeated in
            // all three.
            if (hasNavBar(mContext.getResources())) {
                try {
                    // Matches the three brand strings case-insensitively against Build.BRAND.
                    if (Build.BRAND.equalsIgnoreCase("xiaomi") ||Build.BRAND.equalsIgnoreCase("Letv")  ||
                            Build.BRAND.equalsIgnoreCase("Honor")) {
                        RelativeLayout.LayoutParams ivLayoutParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (width * 30) / 100);
                        ImgSponsor.setLayoutParams(ivLayoutParams);
                        ImgSponsor.setScaleType(ImageView.ScaleType.CENTER_CROP);

                        RelativeLayout.LayoutParams iv1LayoutParams = new RelativeLayout.LayoutParams((width * 10) / 100, (width * 10) / 100);
                        iv1LayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        iv1LayoutParams.topMargin = (width * 2) / 100;
                        iv1LayoutParams.rightMargin = (width * 2) / 100;
                        ImgClose.setLayoutParams(iv1LayoutParams);
                        ImgClose.setPadding((width*2)/100,(width*2)/100,(width*2)/100,(width*2)/100);

                        RelativeLayout.LayoutParams ivLogoLayoutParams = new RelativeLayout.LayoutParams( (width/4), (width/4));
                        ivLogoLayoutParams.leftMargin = (width * 5) / 100;
                        ivLogoLayoutParams.topMargin = (width * 20) / 100;
                        ImgAppLogo.setLayoutParams(ivLogoLayoutParams);
                        LL_Text.setX(((width * 35) / 100));
                        LL_Text.setY(((width * 34) / 100));

                        LinearLayout.LayoutParams RateLLLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT );
                        RateLLLayoutParams.leftMargin = (width *5)/100;
                        RateLLLayoutParams.rightMargin = (width *5)/100;
                        RateLLLayoutParams.topMargin = (width *8)/100;
                        LL_Rate.setLayoutParams(RateLLLayoutParams);

                        LinearLayout.LayoutParams imgStar = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (width*6)/100);
                        ImgStarts.setLayoutParams(imgStar);

                        LinearLayout.LayoutParams ImgInstallLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (width*15)/100);
                        ImgInstall.setLayoutParams(ImgInstallLayoutParams);

                        ImgStarts.setAdjustViewBounds(true);
                        ImgAppLogo.setAdjustViewBounds(true);
                        ImgInstall.setAdjustViewBounds(true);
                        ImgClose.setAdjustViewBounds(true);
                    } else {
                        RelativeLayout.LayoutParams ivLayoutParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (width * 30) / 100);
                        ImgSponsor.setLayoutParams(ivLayoutParams);
                        ImgSponsor.setScaleType(ImageView.ScaleType.CENTER_CROP);

                        RelativeLayout.LayoutParams iv1LayoutParams = new RelativeLayout.LayoutParams((width * 10) / 100, (width * 10) / 100);
                        iv1LayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        iv1LayoutParams.topMargin = (width * 2) / 100;
                        iv1LayoutParams.rightMargin = (width * 2) / 100;
                        ImgClose.setLayoutParams(iv1LayoutParams);
                        ImgClose.setPadding((width*2)/100,(width*2)/100,(width*2)/100,(width*2)/100);

                        RelativeLayout.LayoutParams ivLogoLayoutParams = new RelativeLayout.LayoutParams( (width/4), (width/4));
                        ivLogoLayoutParams.leftMargin = (width * 5) / 100;
                        ivLogoLayoutParams.topMargin = (width * 20) / 100;
                        ImgAppLogo.setLayoutParams(ivLogoLayoutParams);
                        LL_Text.setX(((width * 35) / 100));
                        LL_Text.setY(((width * 34) / 100));

                        LinearLayout.LayoutParams RateLLLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT );
                        RateLLLayoutParams.leftMargin = (width *5)/100;
                        RateLLLayoutParams.rightMargin = (width *5)/100;
                        RateLLLayoutParams.topMargin = (width *8)/100;
                        LL_Rate.setLayoutParams(RateLLLayoutParams);

                        LinearLayout.LayoutParams imgStar = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (width*6)/100);
                        ImgStarts.setLayoutParams(imgStar);

                        LinearLayout.LayoutParams ImgInstallLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (width*15)/100);
                        ImgInstall.setLayoutParams(ImgInstallLayoutParams);

                        ImgStarts.setAdjustViewBounds(true);
                        ImgAppLogo.setAdjustViewBounds(true);
                        ImgInstall.setAdjustViewBounds(true);
                        ImgClose.setAdjustViewBounds(true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            else{
                RelativeLayout.LayoutParams ivLayoutParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (width * 30) / 100);
                ImgSponsor.setLayoutParams(ivLayoutParams);
                ImgSponsor.setScaleType(ImageView.ScaleType.CENTER_CROP);

                RelativeLayout.LayoutParams iv1LayoutParams = new RelativeLayout.LayoutParams((width * 10) / 100, (width * 10) / 100);
                iv1LayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                iv1LayoutParams.topMargin = (width * 2) / 100;
                iv1LayoutParams.rightMargin = (width * 2) / 100;
                ImgClose.setLayoutParams(iv1LayoutParams);
                ImgClose.setPadding((width*2)/100,(width*2)/100,(width*2)/100,(width*2)/100);

                RelativeLayout.LayoutParams ivLogoLayoutParams = new RelativeLayout.LayoutParams( (width/4), (width/4));
                ivLogoLayoutParams.leftMargin = (width * 5) / 100;
                ivLogoLayoutParams.topMargin = (width * 20) / 100;
                ImgAppLogo.setLayoutParams(ivLogoLayoutParams);
                LL_Text.setX(((width * 35) / 100));
                LL_Text.setY(((width * 34) / 100));

                LinearLayout.LayoutParams RateLLLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT );
                RateLLLayoutParams.leftMargin = (width *5)/100;
                RateLLLayoutParams.rightMargin = (width *5)/100;
                RateLLLayoutParams.topMargin = (width *8)/100;
                LL_Rate.setLayoutParams(RateLLLayoutParams);

                LinearLayout.LayoutParams imgStar = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (width*6)/100);
                ImgStarts.setLayoutParams(imgStar);

                LinearLayout.LayoutParams ImgInstallLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (width*15)/100);
                ImgInstall.setLayoutParams(ImgInstallLayoutParams);

                ImgStarts.setAdjustViewBounds(true);
                ImgAppLogo.setAdjustViewBounds(true);
                ImgInstall.setAdjustViewBounds(true);
                ImgClose.setAdjustViewBounds(true);
            }


        }
        else if(dpi >= 1.5 && dpi < 2.0){
            Log.e("D ", "hdpi");
            // Low-density screens use a shorter sponsor strip and smaller top offsets. For width
            // 480 this gives a sponsor height of 96, a logo top margin of 57, LL_Text y of 96 and
            // a rate top margin of 28.
            RelativeLayout.LayoutParams ivLayoutParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (width * 20) / 100);
            ImgSponsor.setLayoutParams(ivLayoutParams);
            ImgSponsor.setScaleType(ImageView.ScaleType.CENTER_CROP);

            RelativeLayout.LayoutParams iv1LayoutParams = new RelativeLayout.LayoutParams((width * 10) / 100, (width * 10) / 100);
            iv1LayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            iv1LayoutParams.topMargin = (width * 2) / 100;
            iv1LayoutParams.rightMargin = (width * 2) / 100;
            ImgClose.setLayoutParams(iv1LayoutParams);
            ImgClose.setPadding((width*2)/100,(width*2)/100,(width*2)/100,(width*2)/100);

            RelativeLayout.LayoutParams ivLogoLayoutParams = new RelativeLayout.LayoutParams( (width/4), (width/4));
            ivLogoLayoutParams.leftMargin = (width * 5) / 100;
            ivLogoLayoutParams.topMargin = (width * 12) / 100;
            ImgAppLogo.setLayoutParams(ivLogoLayoutParams);
            LL_Text.setX(((width * 35) / 100));
            LL_Text.setY(((width * 20) / 100));

            LinearLayout.LayoutParams RateLLLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT );
            RateLLLayoutParams.leftMargin = (width *5)/100;
            RateLLLayoutParams.rightMargin = (width *5)/100;
            RateLLLayoutParams.topMargin = (width *6)/100;
            LL_Rate.setLayoutParams(RateLLLayoutParams);

            LinearLayout.LayoutParams imgStar = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (width*6)/100);
            ImgStarts.setLayoutParams(imgStar);

            LinearLayout.LayoutParams ImgInstallLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (width*15)/100);
            ImgInstall.setLayoutParams(ImgInstallLayoutParams);

            ImgStarts.setAdjustViewBounds(true);
            ImgAppLogo.setAdjustViewBounds(true);
            ImgInstall.setAdjustViewBounds(true);
            ImgClose.setAdjustViewBounds(true);
        }
        else if(dpi >= 1.0 && dpi < 1.5){
            // Matches hdpi except that the logo top margin is 10 percent of width instead of 12.
            Log.e("D ", "mdpi");
            RelativeLayout.LayoutParams ivLayoutParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (width * 20) / 100);
            ImgSponsor.setLayoutParams(ivLayoutParams);
            ImgSponsor.setScaleType(ImageView.ScaleType.CENTER_CROP);

            RelativeLayout.LayoutParams iv1LayoutParams = new RelativeLayout.LayoutParams((width * 10) / 100, (width * 10) / 100);
            iv1LayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            iv1LayoutParams.topMargin = (width * 2) / 100;
            iv1LayoutParams.rightMargin = (width * 2) / 100;
            ImgClose.setLayoutParams(iv1LayoutParams);
            ImgClose.setPadding((width*2)/100,(width*2)/100,(width*2)/100,(width*2)/100);

            RelativeLayout.LayoutParams ivLogoLayoutParams = new RelativeLayout.LayoutParams( (width/4), (width/4));
            ivLogoLayoutParams.leftMargin = (width * 5) / 100;
            ivLogoLayoutParams.topMargin = (width * 10) / 100;
            ImgAppLogo.setLayoutParams(ivLogoLayoutParams);
            LL_Text.setX(((width * 35) / 100));
            LL_Text.setY(((width * 20) / 100));

            LinearLayout.LayoutParams RateLLLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT );
            RateLLLayoutParams.leftMargin = (width *5)/100;
            RateLLLayoutParams.rightMargin = (width *5)/100;
            RateLLLayoutParams.topMargin = (width *6)/100;
            LL_Rate.setLayoutParams(RateLLLayoutParams);

            LinearLayout.LayoutParams imgStar = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (width*6)/100);
            ImgStarts.setLayoutParams(imgStar);

            LinearLayout.LayoutParams ImgInstallLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (width*15)/100);
            ImgInstall.setLayoutParams(ImgInstallLayoutParams);

            ImgStarts.setAdjustViewBounds(true);
            ImgAppLogo.setAdjustViewBounds(true);
            ImgInstall.setAdjustViewBounds(true);
            ImgClose.setAdjustViewBounds(true);
        }
    }

    /**
     * Stretches the dialog window to the point from LibDisplayUtil.getScreenSize, using its x as
     * width and its y as height.
     */
    private void resizeDialog() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = LibDisplayUtil.getScreenSize(getContext()).x;
        params.height = LibDisplayUtil.getScreenSize(getContext()).y;
        getWindow().setAttributes(params);
    }

    /**
     * Every dismissal, including those started by the framework, goes through the optional
     * out-animation.
     */
    @Override
    public void dismiss() {
        // When animated, the real super.dismiss() happens later, in the out-animation's end
        // callback, so the dialog is still showing when this returns.
        dismissWithAnimation(mIsShowAnim);
    }

    /**
     * Only runs the in-set when the flag is true; it is called from onStart, so the flag must be
     * set before show().
     */
    private void startWithAnimation(boolean isAnim) {
        if (isAnim) {
            mDialogView.startAnimation(mAnimIn);
        }
    }

    /**
     * If starting the animation throws, the dialog falls back to an immediate dismissal instead of
     * staying open.
     */
    private void dismissWithAnimation(boolean isAnim) {
        if (isAnim) {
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
     * Controls both directions at once; it is read at onStart for entry and at dismiss() for exit.
     */
    public D04InterstitialAds setAnimationEnable(boolean enable) {
        mIsShowAnim = enable;
        return this;
    }

    @Override
    protected void onStart() {
        super.onStart();
        startWithAnimation(mIsShowAnim);
    }

    /**
     * The out-set needs this listener, because without it the animation would finish and nothing
     * would ever call super.dismiss().
     */
    private void initAnimListener() {
        mAnimOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Posting defers the dismissal until after the animation callback has returned, so
                // the window is not removed while that callback is still running.
                mDialogView.post(
                        new Runnable() {
                            @Override
                            public void run() {
                                callDismiss();
                            }
                        }
                );
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }


    /**
     * Calls the Dialog implementation directly, which skips the overridden dismiss(); going
     * through the override would start the out-animation again and never close.
     */
    private void callDismiss() {
        super.dismiss();
    }

    /**
     * Takes effect the next time onStart runs, so it must be called before show() to affect the
     * current entry.
     */
    public D04InterstitialAds setAnimationIn(AnimationSet animationIn) {
        mAnimIn = animationIn;
        return this;
    }
    /**
     * Attaches the dismiss listener to the new set, because a replacement set has none, and
     * without it an animated dismiss would never finish.
     */
    public D04InterstitialAds setAnimationOut(AnimationSet animationOut) {
        mAnimOut = animationOut;
        initAnimListener();
        return this;
    }

    /**
     * The close image does not dismiss the dialog itself; the registered listener must call
     * dismiss() to close it.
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
        // Attaches the listener to mAnimOut again, even though initView already did so during the
        // same onCreate.
        initAnimListener();
    }

    /**
     * The listener is read when the close image is tapped, so it may be set before or after
     * show().
     */
    public D04InterstitialAds setOnCloseListener(InterstitialAdsListener.OnCloseListener positiveListener) {
        mOnPositiveListener = positiveListener;
        return this;
    }

}
