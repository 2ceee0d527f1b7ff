/*
 * Shows a full-screen dialog promoting three apps, taking their entries from the local app
 * database and sizing every view as an integer percentage of the screen width in pixels. The
 * constructor loads the list and reads the screen size. onCreate inflates the layout, sizes the
 * views and wires the close button. The inner adapter binds each row with a logo, name, tag and
 * download count, and a tap on a row passes the app's package to CommonArray. Animations are off
 * unless enabled; when on, dismiss plays the exit animation, and the real dismissal runs from that
 * animation's end callback.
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
 * The Context passed in must be an Activity. Both constructors cast it to read the window
 * manager's display, so any other Context throws ClassCastException during construction.
 */
public class D16InterstitialAds extends Dialog {

    RecyclerView recyclerView_cat;
    public Context mContext;
    OurAppDatabaseAdapter databaseAdapter;
    /**
     * Filled from the database in the constructor. initView may replace it with a list padded to
     * three entries, and the adapter receives whichever list is current when initView runs.
     */
    ArrayList<AllHotAppDataBens> arrayList;
    ImageView ImgClose, ImgSponsor;
    /**
     * The screen size in pixels is read only in the constructors. Every size computed below is a
     * percentage of width, fixed at that moment.
     */
    Display display;
    int width, height;
    TextView txts;

    /**
     * Delegates to the two-argument constructor with the interstitial theme, which already loads
     * the data, reads the display and calls init. The lines after it assign the same fields again
     * from the same sources, so any change to this setup has to be made in both constructors.
     */
    public D16InterstitialAds(Context context) {
        this(context, R.style.interstitial_theme);
        mContext = context;
        databaseAdapter = new OurAppDatabaseAdapter(mContext);
        arrayList = new ArrayList<>();
        arrayList.addAll(databaseAdapter.getAllDataWithHotApps());
        Activity activity = (Activity) mContext;
        display = activity.getWindowManager().getDefaultDisplay();
        width = display.getWidth();
        height = display.getHeight();
    }


    /**
     * Copies the entries returned by getAllDataWithHotApps into a new list, records the screen
     * size and prepares the default animations. This all runs before onCreate, so initView can
     * rely on width, arrayList and mAnimOut being set.
     */
    public D16InterstitialAds(Context context, int themeResId) {
        super(context, themeResId);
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
     * Root content view of the window, which the animations are started on. It stays null until
     * initView runs, so an animated dismiss before onCreate throws inside the try and falls back
     * to an immediate dismissal.
     */
    private View mDialogView;
    private AnimationSet mAnimIn, mAnimOut;
    /**
     * Called when the close image is tapped, and the tap does nothing else. With no listener, or
     * one that never calls dismiss, the close button leaves the dialog open.
     */
    private InterstitialAdsListener.OnCloseListener mOnPositiveListener;
    /**
     * False by default, so show and dismiss happen without animation until
     * setAnimationEnable(true) is called.
     */
    private boolean mIsShowAnim;

    /**
     * Loads the default in and out animations. This must happen before initAnimListener, which
     * attaches the dismiss callback to mAnimOut.
     */
    private void init() {
        mAnimIn = LibAnimationLoader.getInAnimation(getContext());
        mAnimOut = LibAnimationLoader.getOutAnimation(getContext());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run first, because initListener sets a click handler on ImgClose, which is
        // only looked up there.
        initView();
        initListener();
    }

    private void initView() {
        View contentView = View.inflate(getContext(), R.layout.interstitial_d16, null);
        setContentView(contentView);
        // Runs after setContentView and overwrites the window's width and height so the dialog
        // covers the whole screen.
        resizeDialog();
        // Attaches the end listener to mAnimOut; initListener does it once more.
        // setAnimationListener replaces any previous listener, so only one dismissal callback is
        // active.
        initAnimListener();
        mDialogView = getWindow().getDecorView().findViewById(android.R.id.content);

        ImgClose = contentView.findViewById(R.id.ImgClose);
        ImgSponsor = contentView.findViewById(R.id.ImgSponsor);
        recyclerView_cat = contentView.findViewById(R.id.recyclerView_cat);
        txts = contentView.findViewById(R.id.txts);

        // The close button is a square 10% of the width, with 2% margins and padding. For example,
        // width 1080 gives 108 px, with 21 px margins and padding, since 21.6 truncates under
        // integer division.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width * 10 / 100, width * 10 / 100);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams.topMargin = width * 2 / 100;
        layoutParams.rightMargin = width * 2 / 100;
        ImgClose.setLayoutParams(layoutParams);
        ImgClose.setPadding(
                width * 2 / 100,
                width * 2 / 100,
                width * 2 / 100,
                width * 2 / 100);

        LinearLayout.LayoutParams linlayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // The list starts 13% of the width below the top, which is 140 px when width is 1080.
        linlayoutParams.topMargin = width * 13 / 100;
        recyclerView_cat.setLayoutParams(linlayoutParams);

        ImgClose.setAdjustViewBounds(true);
        // The sponsor and close images are decoded from bundled assets under d16/ each time the
        // view is built.
        ImgSponsor.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d16/i_ads_1.webp"));
        ImgClose.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d16/i_ads_close.webp"));

        // The list always shows three entries; fill up with bundled apps when too few are stored
        if (arrayList.size() < 3) {
            arrayList = CommonArray.getAssestImageArray(3, arrayList);
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerView_cat.setLayoutManager(linearLayoutManager);
        // The adapter keeps the list reference passed here, so reassigning the dialog's arrayList
        // field afterwards does not change what it shows.
        D2DetailAdapter moreAppBannerAdapter = new D2DetailAdapter(arrayList, mContext);
        recyclerView_cat.setAdapter(moreAppBannerAdapter);
    }

    /**
     * Binds a fixed three rows from the list given to it. Its own arrayList field shadows the
     * dialog's, while databaseAdapter, width and mContext come from the enclosing dialog.
     */
    public class D2DetailAdapter extends RecyclerView.Adapter<D2DetailAdapter.MyViewHolder> {
        ArrayList<AllHotAppDataBens> arrayList;
        Context context;

        public D2DetailAdapter(ArrayList<AllHotAppDataBens> horizontalList, Context context) {
            this.arrayList = horizontalList;
            this.context = context;
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {

            ImageView imgBack, ImgStarts, ImgAppLogo, ImgInstall, Imgdownload;
            TextView txtAppName, txtCatName, txtDownloads;
            RelativeLayout LL_Main;
            LinearLayout LL_Ad;

            /**
             * Looks up the row views, sizes them through SetLayouts and decodes three asset images
             * for every holder created. getContext here resolves to the enclosing dialog's
             * context.
             */
            public MyViewHolder(View view) {
                super(view);

                imgBack = (ImageView) view.findViewById(R.id.imgBack);
                ImgStarts = (ImageView) view.findViewById(R.id.ImgStarts);
                ImgAppLogo = (ImageView) view.findViewById(R.id.ImgAppLogo);
                ImgInstall = (ImageView) view.findViewById(R.id.ImgInstall);
                Imgdownload = (ImageView) view.findViewById(R.id.Imgdownload);

                txtAppName = (TextView) view.findViewById(R.id.txtAppName);
                txtCatName = (TextView) view.findViewById(R.id.txtCatName);
                txtDownloads = (TextView) view.findViewById(R.id.txtDownloads);
                LL_Main =  view.findViewById(R.id.LL_Main);
                LL_Ad =  view.findViewById(R.id.LL_Ad);

                SetLayouts(LL_Ad,ImgAppLogo,ImgInstall,ImgStarts);

                ImgInstall.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d16/i_ads_2.webp"));
                ImgStarts.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d16/i_ads_4.webp"));
                Imgdownload.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d16/i_ads_3.webp"));
            }
        }

        // Sizes the item views relative to the screen width, per density bucket
        private void SetLayouts(ViewGroup LL_Ad, ImageView ImgAppLogo, ImageView ImgInstall, ImageView ImgStarts) {

            // Picks a branch by density range, but every branch applies the same proportions. A
            // density below 1.0 matches no branch, leaving the sizes from the inflated layout.
            double density = mContext.getResources().getDisplayMetrics().density;

            if (density >= 4.0) {
                Log.e("D ", "xxxhdpi");

                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                // With width 1080, this gives 86 px top and side margins, stars 54 px high, the
                // install image 108 px high with 32 px above it, and a 216 px square logo.
                layoutParams.topMargin = width * 8 / 100;
                layoutParams.leftMargin = width * 8 / 100;
                layoutParams.rightMargin = width * 8 / 100;
                LL_Ad.setLayoutParams(layoutParams);

                LinearLayout.LayoutParams linlayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 5 / 100);
                linlayoutParams.gravity = Gravity.LEFT;
                ImgStarts.setLayoutParams(linlayoutParams);

                LinearLayout.LayoutParams linlayoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, width * 10 / 100);
                linlayoutParams1.gravity = Gravity.LEFT;
                linlayoutParams1.topMargin = width * 3 / 100;
                ImgInstall.setLayoutParams(linlayoutParams1);

                LinearLayout.LayoutParams linlayoutParams2 = new LinearLayout.LayoutParams(width * 20 / 100, width * 20 / 100);
                ImgAppLogo.setLayoutParams(linlayoutParams2);

                ImgStarts.setAdjustViewBounds(true);
                ImgAppLogo.setAdjustViewBounds(true);
                ImgInstall.setAdjustViewBounds(true);

            } else if (density >= 3 && density < 4.0) {
                Log.e("D ", "xxhdpi");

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
                linlayoutParams1.topMargin = width * 3 / 100;
                ImgInstall.setLayoutParams(linlayoutParams1);

                LinearLayout.LayoutParams linlayoutParams2 = new LinearLayout.LayoutParams(width * 20 / 100, width * 20 / 100);
                ImgAppLogo.setLayoutParams(linlayoutParams2);

                ImgStarts.setAdjustViewBounds(true);
                ImgAppLogo.setAdjustViewBounds(true);
                ImgInstall.setAdjustViewBounds(true);
            } else if (density >= 2 && density < 3.0) {
                Log.e("D ", "xhdpi");
                // On xhdpi screens, the navigation bar check and a case-insensitive brand check
                // choose between branches that set the same values as the other densities; only
                // the log tag differs.
                if (hasNavBar(mContext.getResources())) {
                    try {
                        if (!Build.BRAND.equalsIgnoreCase("xiaomi") &&
                                !Build.BRAND.equalsIgnoreCase("Letv") &&
                                !Build.BRAND.equalsIgnoreCase("Honor")) {

                            Log.e("D ", "xhdpi - 1");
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
                            linlayoutParams1.topMargin = width * 3 / 100;
                            ImgInstall.setLayoutParams(linlayoutParams1);

                            LinearLayout.LayoutParams linlayoutParams2 = new LinearLayout.LayoutParams(width * 20 / 100, width * 20 / 100);
                            ImgAppLogo.setLayoutParams(linlayoutParams2);

                            ImgStarts.setAdjustViewBounds(true);
                            ImgAppLogo.setAdjustViewBounds(true);
                            ImgInstall.setAdjustViewBounds(true);

                        } else {
                            Log.e("D ", "xhdpi - 2");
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
                            linlayoutParams1.topMargin = width * 3 / 100;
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
                } else {
                    Log.e("D ", "xhdpi - 0");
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
                    linlayoutParams1.topMargin = width * 3 / 100;
                    ImgInstall.setLayoutParams(linlayoutParams1);

                    LinearLayout.LayoutParams linlayoutParams2 = new LinearLayout.LayoutParams(width * 20 / 100, width * 20 / 100);
                    ImgAppLogo.setLayoutParams(linlayoutParams2);

                    ImgStarts.setAdjustViewBounds(true);
                    ImgAppLogo.setAdjustViewBounds(true);
                    ImgInstall.setAdjustViewBounds(true);
                }
            } else if (density >= 1.5 && density < 2.0) {
                Log.e("D ", "hdpi");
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
                linlayoutParams1.topMargin = width * 3 / 100;
                ImgInstall.setLayoutParams(linlayoutParams1);

                LinearLayout.LayoutParams linlayoutParams2 = new LinearLayout.LayoutParams(width * 20 / 100, width * 20 / 100);
                ImgAppLogo.setLayoutParams(linlayoutParams2);

                ImgStarts.setAdjustViewBounds(true);
                ImgAppLogo.setAdjustViewBounds(true);
                ImgInstall.setAdjustViewBounds(true);
            } else if (density >= 1 && density < 1.5) {
                Log.e("D ", "mdpi");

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
                linlayoutParams1.topMargin = width * 3 / 100;
                ImgInstall.setLayoutParams(linlayoutParams1);

                LinearLayout.LayoutParams linlayoutParams2 = new LinearLayout.LayoutParams(width * 20 / 100, width * 20 / 100);
                ImgAppLogo.setLayoutParams(linlayoutParams2);

                ImgStarts.setAdjustViewBounds(true);
                ImgAppLogo.setAdjustViewBounds(true);
                ImgInstall.setAdjustViewBounds(true);
            }

        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflates with attachToRoot set to false, so the RecyclerView adds the row itself.
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.interstitial_d16_adapter, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(D2DetailAdapter.MyViewHolder holder, final int position) {
            // Any exception here, such as a position past the end of the list, is printed and
            // leaves that row showing whatever it already showed.
            try {
                holder.txtAppName.setText(arrayList.get(position).getAppName());
                // This description is overwritten below by a tag name, so the tag is what the row
                // ends up displaying.
                holder.txtCatName.setText(arrayList.get(position).getShortDiscription());
                // The primary logo takes precedence, and only an empty primary logo falls back to
                // the plain logo. Both are paths appended to CommonArray.ImageURl, and ad1 is
                // shown while loading and on error.
                if (arrayList.get(position).getPrimaryLogos().equals("")) {
                    Glide.with(context)
                            .asBitmap()
                            .load(CommonArray.ImageURl + arrayList.get(position).getLogo())
                            .apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1))
                            .into(holder.ImgAppLogo);
                } else {
                    Glide.with(context)
                            .asBitmap()
                            .load(CommonArray.ImageURl + arrayList.get(position).getPrimaryLogos())
                            .apply(new RequestOptions().placeholder(R.drawable.ad1).error(R.drawable.ad1))
                            .into(holder.ImgAppLogo);
                }

                // TId holds comma-separated tag ids, and only the first is looked up. For example,
                // "4,7" shows the tag for "4", while an empty value shows a random tag.
                String Tags = arrayList.get(position).getTId();
                if (Tags.equals("")) {
                    holder.txtCatName.setText(databaseAdapter.getTagByRandom());
                } else {
                    String[] tagarray = Tags.split(",");
                    holder.txtCatName.setText("" + databaseAdapter.getTagById(tagarray[0]));
                }

                // Shows the download count followed by a plus sign, so 5000 displays as "5000+".
                holder.txtDownloads.setText(arrayList.get(position).getDownloads() + "+");
                // A tap runs the UpdateViews task with the app id and package, then passes the
                // package to CommonArray.getApp. The position used is the one captured when the
                // row was bound.
                holder.LL_Main.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new CommonArray.UpdateViews(arrayList.get(position).getAId(), arrayList.get(position).getPackageName(), context).execute();
                        CommonArray.getApp(context, arrayList.get(position).getPackageName());
                    }
                });
            } catch (Exception E) {
                E.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            // Always three rows whatever the list size, matching the padding to three entries in
            // initView. With a shorter list, binding a missing position throws inside the try in
            // onBindViewHolder.
            return 3;
        }
    }

    // Whether the system reports an on-screen navigation bar
    public boolean hasNavBar(Resources resources) {
        // Looks up the framework boolean by name in the android package. An id of 0 means the
        // resource is absent, and the method returns false without reading it.
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        return id > 0 && resources.getBoolean(id);
    }

    private void resizeDialog() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Takes the full screen size from LibDisplayUtil, fetched separately for the width and the
        // height.
        params.width = LibDisplayUtil.getScreenSize(getContext()).x;
        params.height = LibDisplayUtil.getScreenSize(getContext()).y;
        getWindow().setAttributes(params);
    }


    @Override
    public void dismiss() {
        // Every dismissal goes through here. With animation on, the dialog stays until the exit
        // animation's end callback calls callDismiss.
        dismissWithAnimation(mIsShowAnim);
    }

    private void startWithAnimation(boolean isAnim) {
        // Called from onStart, so mIsShowAnim and mAnimIn must be set before show for the entry
        // animation to play.
        if (isAnim)
            mDialogView.startAnimation(mAnimIn);
    }

    private void dismissWithAnimation(boolean isAnim) {
        if (isAnim) {
            try {
                // If starting the animation throws, for example because mDialogView is still null,
                // the dialog closes at once instead.
                mDialogView.startAnimation(mAnimOut);
            } catch (Exception e) {
                super.dismiss();
            }
        } else {
            super.dismiss();
        }
    }

    /**
     * Chainable. The flag is read at onStart and on each dismiss, so changing it while the dialog
     * is showing affects only the exit.
     */
    public D16InterstitialAds setAnimationEnable(boolean enable) {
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
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Posts the dismissal to the view's message queue, so it runs after the animation
                // framework has finished delivering this callback.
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
     * Calls Dialog.dismiss directly. Calling dismiss from the callback would re-enter the override
     * and start the exit animation again.
     */
    private void callDismiss() {
        super.dismiss();
    }

    /**
     * Only read when onStart runs, so it must be set before show to take effect.
     */
    public D16InterstitialAds setAnimationIn(AnimationSet animIn) {
        mAnimIn = animIn;
        return this;
    }

    public D16InterstitialAds setAnimationOut(AnimationSet animOut) {
        mAnimOut = animOut;
        // The end listener belongs to the previous AnimationSet, so it is attached to the new one.
        // Without this, the new exit animation would never close the dialog.
        initAnimListener();
        return this;
    }

    private void initListener() {
        // Only notifies the close listener; actually closing the dialog is left to that listener.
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
     * Sets the listener called when the close button is tapped.
     *
     * @param listener close listener
     * @return this dialog
     */
    public D16InterstitialAds setOnCloseListener(InterstitialAdsListener.OnCloseListener listener) {
        mOnPositiveListener = listener;
        return this;
    }

}
