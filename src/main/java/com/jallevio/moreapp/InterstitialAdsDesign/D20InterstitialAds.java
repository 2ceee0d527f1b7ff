/*
 * Shows a full-screen, auto-scrolling dialog that promotes three apps read from a local database
 * and lets the user open the one on screen. Building the dialog loads and sizes the data. onCreate
 * inflates the layout, builds the pager, and creates the Handler and Runnable that the swipe timer
 * uses. onStart starts a Timer that posts a page advance every 1.5 s, and onStop cancels it.
 * dismiss can first play an exit animation, and the real close happens in the listener when that
 * animation ends.
 */
package com.jallevio.moreapp.InterstitialAdsDesign;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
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
import android.widget.TextView;

import com.jallevio.moreapp.Beans.AllHotAppDataBens;
import com.jallevio.moreapp.Dialog.LibAnimationLoader;
import com.jallevio.moreapp.Dialog.LibDisplayUtil;
import com.jallevio.moreapp.R;
import com.jallevio.moreapp.adapter.OurAppDatabaseAdapter;
import me.relex.circleindicator.CircleIndicator;
import com.jallevio.moreapp.utils.CommonArray;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EmptyStackException;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Created with an Activity context, because both constructors cast it to read the window manager.
 * Callers set animations and the close listener through chained setters before show.
 */
public class D20InterstitialAds extends Dialog {
    public Context mContext;

    private InterstitialAdsListener.OnCloseListener mOnPositiveListener;
    private boolean mIsShowAnim;
    private AnimationSet mAnimIn;
    private AnimationSet mAnimOut;
    private View mDialogView;
    /**
     * Filled in initView, so the page advance and the install button only work after onCreate.
     */
    ViewPager viewPager;
    CircleIndicator indicator;
    ImageView ImgInstall, ImgClose;
    OurAppDatabaseAdapter databaseAdapter;
    ArrayList<AllHotAppDataBens> allHotAppDataBens;
    Display display;
    /**
     * Screen size in pixels, read once when the dialog is built. SetLayouts uses width to size the
     * slide images.
     */
    int width, height;
    /**
     * Index of the page the next timer tick will show. It is only read and written by swipeUpdate
     * on the handler's thread.
     */
    int currentPage = 0;
    /**
     * Created fresh in each onStart and cleared in onStop, so a dialog that is shown again gets a
     * new timer.
     */
    private Timer swipeTimer;
    private Handler swipeHandler;
    private Runnable swipeUpdate;

    /**
     * Uses the interstitial theme through the two-argument constructor, which also loads the data
     * and the animations.
     */
    public D20InterstitialAds(Context context) {
        this(context, R.style.interstitial_theme);
        mContext = context;
        databaseAdapter = new OurAppDatabaseAdapter(mContext);
        allHotAppDataBens = new ArrayList<>();
        allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotApps());
        Activity activity = (Activity) mContext;
        display = activity.getWindowManager().getDefaultDisplay();
        width = display.getWidth();
        height = display.getHeight();
    }


    /**
     * Copies every hot app from the database into a new list. fillPopulerTheme later shuffles or
     * pads this list without touching the adapter's source.
     */
    public D20InterstitialAds(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        databaseAdapter = new OurAppDatabaseAdapter(mContext);
        allHotAppDataBens = new ArrayList<>();
        allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotApps());
        Activity activity = (Activity) mContext;
        display = activity.getWindowManager().getDefaultDisplay();
        width = display.getWidth();
        height = display.getHeight();
        init();
    }

    /**
     * Loads the default enter and exit animations. They are used only when
     * setAnimationEnable(true) has been called.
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
     * setContentView must run before getWindow().getDecorView() and findViewById, or mDialogView
     * and the child views would not exist.
     */
    private void initView() {

        View contentView = View.inflate(getContext(), R.layout.interstitial_d20, null);
        setContentView(contentView);
        resizeDialog();
        initAnimListener();

        mDialogView = getWindow().getDecorView().findViewById(android.R.id.content);
        viewPager = (ViewPager) contentView.findViewById(R.id.viewpager);
        indicator = (CircleIndicator) contentView.findViewById(R.id.indicator);
        ImgInstall = (ImageView) contentView.findViewById(R.id.ImgInstall);
        ImgClose = (ImageView) contentView.findViewById(R.id.ImgClose);
        fillPopulerTheme();
        indicator.setViewPager(viewPager);
        ImgInstall.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d20/ads_i_20/0.webp"));
        ImgClose.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d20/ads_i_20/i_ads_close.webp"));
    }

    /**
     * The adapter always reports three pages, so a list with fewer than three entries is passed to
     * CommonArray.getAssestImageArray with a count of 3 before indexing.
     */
    private void fillPopulerTheme() {
        if (allHotAppDataBens.size() < 3) {
            allHotAppDataBens = CommonArray.getAssestImageArray(3, allHotAppDataBens);
        }

        // The shuffled list is the same object the adapter and the install button index, so page N
        // always maps to the app shown on page N.
        Collections.shuffle(allHotAppDataBens);
        ThemeSliderAdapter mCardAdapter = new ThemeSliderAdapter(getContext(), allHotAppDataBens);
        viewPager.setAdapter(mCardAdapter);
        // A limit of 3 keeps all three pages inflated, so automatic swipes never rebuild a page.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setCurrentItem(0);

        /*After setting the adapter use the timer */
        final Handler handler = new Handler();
        final Runnable Update = new Runnable() {
            public void run() {

                try {
                    // Wraps the index. Ticks show pages 0,1,2,0,1,2... Because page 0 is already
                    // current, the first visible move happens on the second tick, at about 3 s.
                    if (currentPage == 3) {
                        currentPage = 0;
                    }
                    viewPager.setCurrentItem(currentPage++, true);
                } catch (EmptyStackException e) {
                    e.printStackTrace();
                }
            }
        };

        // Kept in fields so startSwipeTimer can post this Runnable and onStop can remove pending
        // posts. The Handler binds to the thread running onCreate, so page changes run there and
        // not on the Timer thread.
        swipeHandler = handler;
        swipeUpdate = Update;


        ImgInstall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Looks up the app by the pager's current position and hands its package name to
                // CommonArray.getApp.
                CommonArray.getApp(mContext, allHotAppDataBens.get(viewPager.getCurrentItem()).getPackageName());
            }
        });
    }

    /**
     * Stretches the dialog window to the full screen size that LibDisplayUtil reports.
     */
    private void resizeDialog() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = LibDisplayUtil.getScreenSize(getContext()).x;
        params.height = LibDisplayUtil.getScreenSize(getContext()).y;
        getWindow().setAttributes(params);
    }

    /**
     * Every dismiss goes through the animation flag. With animation on, the window closes only
     * after mAnimOut ends.
     */
    @Override
    public void dismiss() {
        dismissWithAnimation(mIsShowAnim);
    }

    private void startWithAnimation(boolean withAnimation) {
        if (withAnimation) {
            mDialogView.startAnimation(mAnimIn);
        }
    }

    private void dismissWithAnimation(boolean isAnim) {
        if (isAnim) {
            try {
                // If starting the animation throws, for example because mDialogView is still null
                // when dismiss runs before onCreate, the dialog closes right away instead.
                mDialogView.startAnimation(mAnimOut);
            } catch (Exception e) {
                super.dismiss();
            }
        } else {
            super.dismiss();
        }
    }

    public D20InterstitialAds setAnimationEnable(boolean enable) {
        mIsShowAnim = enable;
        return this;
    }

    /**
     * onCreate has already run when this is called, so swipeHandler and swipeUpdate are set before
     * the timer first fires.
     */
    @Override
    protected void onStart() {
        super.onStart();
        startWithAnimation(mIsShowAnim);
        startSwipeTimer();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (swipeTimer != null) {
            swipeTimer.cancel();
            swipeTimer = null;
        }
        // Removes any update the timer posted just before it was cancelled, so the pager does not
        // move after stop.
        if (swipeHandler != null) {
            swipeHandler.removeCallbacks(swipeUpdate);
        }
    }

    /**
     * Runs on a background Timer thread after a 1500 ms delay and then every 1500 ms. It only
     * posts to swipeHandler and never touches views directly.
     */
    private void startSwipeTimer() {
        swipeTimer = new Timer();
        swipeTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                swipeHandler.post(swipeUpdate);
            }
        }, 1500, 1500);
    }

    /**
     * Sets or replaces the end listener on the current mAnimOut. It must be called again whenever
     * mAnimOut changes, which is why setAnimationOut calls it.
     */
    private void initAnimListener() {
        mAnimOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Posting delays the close until after the animation callback returns.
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
     * Calls Dialog.dismiss directly. Calling the overridden dismiss here would start the exit
     * animation again and never close the window.
     */
    private void callDismiss() {
        super.dismiss();
    }

    public D20InterstitialAds setAnimationIn(AnimationSet animIn) {
        mAnimIn = animIn;
        return this;
    }

    /**
     * Re-attaches the end listener, because a new AnimationSet has no listener, and without one
     * the animated dismiss would never close the window.
     */
    public D20InterstitialAds setAnimationOut(AnimationSet animOut) {
        mAnimOut = animOut;
        initAnimListener();
        return this;
    }


    /**
     * The close button only notifies the listener and does not dismiss the dialog itself. With no
     * listener set, tapping it does nothing.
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

    public D20InterstitialAds setOnCloseListener(InterstitialAdsListener.OnCloseListener l) {
        mOnPositiveListener = l;
        return this;
    }


    /**
     * Builds the three promo pages. Position indexes both the app list and a shuffled list of
     * background image paths, so each list needs at least three entries.
     */
    public class ThemeSliderAdapter extends PagerAdapter {

        private ArrayList<AllHotAppDataBens> arrayList;
        private LayoutInflater inflater;
        private Context context;
        ArrayList<String> arrayListBack;

        public ThemeSliderAdapter(Context context, ArrayList<AllHotAppDataBens> images) {
            this.context = context;
            this.arrayList = images;
            inflater = LayoutInflater.from(context);
            arrayListBack = new ArrayList<>();
            // Lists the icon assets of the d20 folder and shuffles them, so each dialog pairs the
            // apps with different images.
            arrayListBack.addAll(CommonArray.GetArrayFromAssets(context, "d20/ads_i_20/icons"));
            Collections.shuffle(arrayListBack);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            // Fixed at three, whatever the size of arrayList.
            return 3;
        }

        @Override
        public Object instantiateItem(ViewGroup view, int position) {
            View myImageLayout = null;
            try {
                myImageLayout = inflater.inflate(R.layout.interstitial_d20_adapter, view, false);
                final ImageView myImage = (ImageView) myImageLayout.findViewById(R.id.ImgPopularTheme);
                TextView txtAppName = (TextView) myImageLayout.findViewById(R.id.txtAppName);
                TextView txtAppCatName = (TextView) myImageLayout.findViewById(R.id.txtAppCatName);
                TextView txtAppDesc = (TextView) myImageLayout.findViewById(R.id.txtAppShortDesc);

                // Marquee text only scrolls while the TextView is selected, hence the
                // setSelected(true) calls.
                txtAppCatName.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                txtAppDesc.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                txtAppCatName.setSelected(true);
                txtAppDesc.setSelected(true);
                SetLayouts(myImage);
                myImage.setAdjustViewBounds(true);
                myImage.setImageBitmap(CommonArray.getBitmapFromAsset(context, arrayListBack.get(position)));
                String tags = arrayList.get(position).getTId();
                // An app with no tag ids shows a random tag. Otherwise only the first
                // comma-separated id is looked up; for example, "5,9" looks up "5".
                if (tags.equals("")) {
                    txtAppCatName.setText("" + databaseAdapter.getTagByRandom());
                } else {
                    String[] tagarray = tags.split(",");
                    txtAppCatName.setText("" + databaseAdapter.getTagById(tagarray[0]));
                }
                txtAppName.setText(arrayList.get(position).getAppName());
                txtAppDesc.setText(arrayList.get(position).getShortDiscription());

                // If anything above throws, the exception is printed and the method returns null
                // or a page that was never added to the container.
                view.addView(myImageLayout, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return myImageLayout;
        }

        /**
         * Chooses a square image size from screen density. At 3.0 and above it uses 80% of width,
         * so 1080 px gives 864 px. From 1.0 up to but not including 2.0 it uses 70%, so 720 px
         * gives 504 px. From 2.0 to 3.0, and below 1.0, the layout's own params stay. Width is
         * multiplied before dividing so that integer math keeps precision.
         */
        private void SetLayouts(ImageView myImage) {
            double density = mContext.getResources().getDisplayMetrics().density;
            if (density >= 4.0) {
                // xxxhdpi
                Log.e("D ", "xxxhdpi");
                LinearLayout.LayoutParams linLayoutParams = new LinearLayout.LayoutParams(width * 80 / 100, width * 80 / 100);
                linLayoutParams.gravity = Gravity.CENTER;
                myImage.setLayoutParams(linLayoutParams);
                myImage.setAdjustViewBounds(true);
            } else if (density >= 3.0 && density < 4.0) {
                //xxhdpi
                Log.e("D ", "xxhdpi");
                LinearLayout.LayoutParams linLayoutParams = new LinearLayout.LayoutParams(width * 80 / 100, width * 80 / 100);
                linLayoutParams.gravity = Gravity.CENTER;
                myImage.setLayoutParams(linLayoutParams);
                myImage.setAdjustViewBounds(true);
            } else if (density >= 2.0) {
                Log.e("D ", "xhdpi");
                //xhdpi
            } else if (density >= 1.5 && density < 2.0) {
                Log.e("D ", "hdpi");
                LinearLayout.LayoutParams linLayoutParams = new LinearLayout.LayoutParams(width * 70 / 100, width * 70 / 100);
                linLayoutParams.gravity = Gravity.CENTER;
                myImage.setLayoutParams(linLayoutParams);
                myImage.setAdjustViewBounds(true);
            } else if (density >= 1.0 && density < 1.5) {
                Log.e("D ", "mdpi");
                LinearLayout.LayoutParams linLayoutParams = new LinearLayout.LayoutParams(width * 70 / 100, width * 70 / 100);
                linLayoutParams.gravity = Gravity.CENTER;
                myImage.setLayoutParams(linLayoutParams);
                myImage.setAdjustViewBounds(true);
            }
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page is its own key, because instantiateItem returns the inflated layout
            // itself.
            return view.equals(object);
        }

    }

}
