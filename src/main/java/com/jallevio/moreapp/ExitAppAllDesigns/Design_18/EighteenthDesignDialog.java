/*
 * Shows a near-full-width dialog made of image views: a background, a close image, Yes and No
 * image buttons, and four decorative images that slide through translation animations. The
 * constructor reads the hosting Activity's display width and loads the default in and out
 * animations. onCreate inflates the layout, sizes every view as a percentage of that width, loads
 * bitmaps from assets and wires the clicks. Yes and No clicks go to optional listeners set through
 * chainable setters. The close image and any dismiss() call hide the activity's RL_Dialog, then
 * close the dialog either at once or when the out animation ends. Animations stay off unless
 * setAnimationEnable(true) is called before show().
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_18;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.jallevio.moreapp.Dialog.LibAnimationLoader;
import com.jallevio.moreapp.Dialog.LibDisplayUtil;
import com.jallevio.moreapp.R;
import com.jallevio.moreapp.utils.CommonArray;

public class EighteenthDesignDialog extends Dialog {

  /**
   * The window's android.R.id.content view, found in initView. Both animations run on it, so with
   * animations enabled it has to be set before onStart or dismiss() use it.
   */
  private View mDialogView;
  /**
   * Played on mDialogView in onStart when mIsShowAnim is true. setAnimationIn can replace it
   * before show().
   */
  private AnimationSet mAnimIn;
  /**
   * Played by dismiss() when animations are on. The listener attached in initAnimListener performs
   * the real dismissal when this animation ends.
   */
  private AnimationSet mAnimOut;
  /**
   * Either listener may stay null, and then its click does nothing. Neither click closes the
   * dialog by itself.
   */
  private OnPositiveListener mOnPositiveListener;
  private OnNegativeListener mOnNegativeListener;
  /**
   * Defaults to false, so no animation plays and dismiss() closes at once unless
   * setAnimationEnable(true) was called.
   */
  private boolean mIsShowAnim;
  public Context mContext;
  /**
   * Display size in pixels, read once in the constructor. Every size and offset in SetLayouts is a
   * percentage of width.
   */
  int width, height;
  Display display;
  /**
   * Views from R.layout.eighteenth_design_dialog. They stay null until initView looks them up.
   */
  ImageView cancel, imgDBack, imgYes, imgNo, imgAnim1, imgAnim2, imgAnim3, imgAnim4;
  LinearLayout LL_Buttons;


    /**
     * SetLayouts uses width and height for every size. The context must be an Activity or the
     * cast throws ClassCastException.
     */
    public EighteenthDesignDialog(Context context) {
        this(context,0);
    }

  /**
   * Reads the display size of the Activity's default display, then loads the default animation
   * pair through init().
   */
  public EighteenthDesignDialog(Context context, int theme) {
    super(context, R.style.exit_dialog_theme);
      mContext = context;
      Activity activity = (Activity) mContext;
      display = activity.getWindowManager().getDefaultDisplay();
      width = display.getWidth();
      height = display.getHeight();
    init();
  }

  /**
   * Loads the default animation pair. setAnimationIn and setAnimationOut can replace either one
   * later.
   */
  private void init() {
    mAnimIn = LibAnimationLoader.getInAnimation(getContext());
    mAnimOut = LibAnimationLoader.getOutAnimation(getContext());
  }

  /**
   * Runs on the first show(). initView must come first because initListener attaches clicks to
   * imgYes and imgNo, which initView looks up.
   */
  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initView();
    initListener();
  }

  private void initView() {
    View contentView = View.inflate(getContext(), R.layout.eighteenth_design_dialog, null);
    setContentView(contentView);
    // Widens the window to 99% of the screen width, for example 1069 px on a 1080 px screen.
    resizeDialog();
    initAnimListener();
    mDialogView = getWindow().getDecorView().findViewById(android.R.id.content);

      imgDBack = (ImageView) contentView.findViewById(R.id.imgDBack);
      cancel = (ImageView) contentView.findViewById(R.id.cancel);
      LL_Buttons = (LinearLayout) contentView.findViewById(R.id.LL_Buttons);
      imgYes = (ImageView) contentView.findViewById(R.id.imgYes);
      imgNo = (ImageView) contentView.findViewById(R.id.imgNo);
      imgAnim1 = (ImageView) contentView.findViewById(R.id.imgAnim1);
      imgAnim2 = (ImageView) contentView.findViewById(R.id.imgAnim2);
      imgAnim3 = (ImageView) contentView.findViewById(R.id.imgAnim3);
      imgAnim4 = (ImageView) contentView.findViewById(R.id.imgAnim4);

      // Has to run after the lookups above. It sets params on those fields and would throw
      // NullPointerException on any that are still null.
      SetLayouts();

      // Each call reads a file under assets/d18/dialog. The four moving images use two of the
      // files, one per pair.
      imgDBack.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d18/dialog/3.webp"));
      cancel.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d18/dialog/1.webp"));
      imgYes.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d18/dialog/5.webp"));
      imgNo.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d18/dialog/4.webp"));
      imgAnim1.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d18/dialog/6.webp"));
      imgAnim2.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d18/dialog/6.webp"));
      imgAnim3.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d18/dialog/2.webp"));
      imgAnim4.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d18/dialog/2.webp"));



      // Goes through the overridden dismiss(), so RL_Dialog is hidden and the out animation plays
      // when enabled.
      cancel.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
              EighteenthDesignDialog.this.dismiss();
          }
      });

      // The four translations come from res/anim. setAnimation only attaches each one without
      // invalidating, so the first pair starts when the dialog first draws.
      Animation animtrans1 = android.view.animation.AnimationUtils.loadAnimation(getContext(), R.anim.translation1);
      Animation animtrans2 = android.view.animation.AnimationUtils.loadAnimation(getContext(), R.anim.translation2);
      Animation animtrans3 = android.view.animation.AnimationUtils.loadAnimation(getContext(), R.anim.translation3);
      Animation animtrans4 = android.view.animation.AnimationUtils.loadAnimation(getContext(), R.anim.translation4);
      imgAnim1.setAnimation(animtrans1);

      imgAnim3.setAnimation(animtrans3);
      // the second pair of images starts moving after a delay
      new Handler().postDelayed(new Runnable() {
          public void run() {


              imgAnim2.setAnimation(animtrans2);
              imgAnim4.setAnimation(animtrans4);

          }
      }, 2500);

  }
    /**
     * Every density branch applies identical values, so the density only decides whether they are
     * applied. Below 1.0 no branch matches, and the sizes from the XML layout stay. A size change
     * has to be repeated in all five branches. Each params class has to match the parent layout
     * type of its view.
     */
    private void SetLayouts()
    {
        // Display scale factor, running from 1.0 for mdpi up to 4.0 and above for xxxhdpi.
        double dpi_1 = mContext.getResources().getDisplayMetrics().density;
        // xxxhdpi
        if (dpi_1 >= 4.0) {
            Log.e("D ", "xxxhdpi");
            // With width 1080, the close image is 108x108 at x=712 and y=64, because integer
            // division truncates 712.8 and 64.8.
            RelativeLayout.LayoutParams linLayoutParams=new RelativeLayout.LayoutParams(width*10/100,width*10/100);
            cancel.setLayoutParams(linLayoutParams);
            cancel.setX(width*66/100);
            cancel.setY(width*6/100);
            // Padding is in raw pixels and is not scaled by density.
            cancel.setPadding(10,10,10,10);


            // At 1080 px this image is 324 wide, with leftMargin 75 and topMargin 32. Its height
            // follows the bitmap.
            RelativeLayout.LayoutParams linLayoutParams1=new RelativeLayout.LayoutParams(width*30/100,ViewGroup.LayoutParams.WRAP_CONTENT);
            linLayoutParams1.leftMargin=width*7/100;
            linLayoutParams1.topMargin =width*3/100;
            imgAnim1.setLayoutParams(linLayoutParams1);

            // At 1080 px this image is 216 wide, with leftMargin 21 and topMargin 378.
            RelativeLayout.LayoutParams linLayoutParams2=new RelativeLayout.LayoutParams(width*20/100,ViewGroup.LayoutParams.WRAP_CONTENT);
            linLayoutParams2.leftMargin=width*2/100;
            linLayoutParams2.topMargin =width*35/100;
            imgAnim2.setLayoutParams(linLayoutParams2);

            RelativeLayout.LayoutParams linLayoutParams3=new RelativeLayout.LayoutParams(width*20/100,ViewGroup.LayoutParams.WRAP_CONTENT);
            // No topMargin is set, so this image sits at the parent's top edge, 432 px from the
            // left at 1080.
            linLayoutParams3.leftMargin=width*40/100;
            imgAnim3.setLayoutParams(linLayoutParams3);

            // At 1080 px this image is 324 wide, with leftMargin 756 and topMargin 162.
            RelativeLayout.LayoutParams linLayoutParams4=new RelativeLayout.LayoutParams(width*30/100,ViewGroup.LayoutParams.WRAP_CONTENT);
            linLayoutParams4.leftMargin=width*70/100;
            linLayoutParams4.topMargin =width*15/100;
            imgAnim4.setLayoutParams(linLayoutParams4);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width * 80 / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The negative margin pulls the button row up by 15% of width, which is -162 px at
            // 1080, so it overlaps the view above it.
            layoutParams.topMargin =-(width*15/100);
            LL_Buttons.setLayoutParams(layoutParams);

            // One params object is shared by Yes and No: each is 40% wide (432 px at 1080) and
            // centred in its FrameLayout. Editing this object in place changes both buttons.
            FrameLayout.LayoutParams flayoutParams = new FrameLayout.LayoutParams(width * 40 / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
            flayoutParams.gravity = Gravity.CENTER;

            imgYes.setLayoutParams(flayoutParams);
            imgNo.setLayoutParams(flayoutParams);

        }
        // xxhdpi
        else if (dpi_1 >= 3.0 && dpi_1 < 4.0) {
            Log.e("D ", "xxhdpi");
            RelativeLayout.LayoutParams linLayoutParams=new RelativeLayout.LayoutParams(width*10/100,width*10/100);
            cancel.setLayoutParams(linLayoutParams);
            cancel.setX(width*66/100);
            cancel.setY(width*6/100);
            cancel.setPadding(10,10,10,10);


            RelativeLayout.LayoutParams linLayoutParams1=new RelativeLayout.LayoutParams(width*30/100,ViewGroup.LayoutParams.WRAP_CONTENT);
            linLayoutParams1.leftMargin=width*7/100;
            linLayoutParams1.topMargin =width*3/100;
            imgAnim1.setLayoutParams(linLayoutParams1);

            RelativeLayout.LayoutParams linLayoutParams2=new RelativeLayout.LayoutParams(width*20/100,ViewGroup.LayoutParams.WRAP_CONTENT);
            linLayoutParams2.leftMargin=width*2/100;
            linLayoutParams2.topMargin =width*35/100;
            imgAnim2.setLayoutParams(linLayoutParams2);

            RelativeLayout.LayoutParams linLayoutParams3=new RelativeLayout.LayoutParams(width*20/100,ViewGroup.LayoutParams.WRAP_CONTENT);
            linLayoutParams3.leftMargin=width*40/100;
            imgAnim3.setLayoutParams(linLayoutParams3);

            RelativeLayout.LayoutParams linLayoutParams4=new RelativeLayout.LayoutParams(width*30/100,ViewGroup.LayoutParams.WRAP_CONTENT);
            linLayoutParams4.leftMargin=width*70/100;
            linLayoutParams4.topMargin =width*15/100;
            imgAnim4.setLayoutParams(linLayoutParams4);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width * 80 / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin =-(width*15/100);
            LL_Buttons.setLayoutParams(layoutParams);

            FrameLayout.LayoutParams flayoutParams = new FrameLayout.LayoutParams(width * 40 / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
            flayoutParams.gravity = Gravity.CENTER;

            imgYes.setLayoutParams(flayoutParams);
            imgNo.setLayoutParams(flayoutParams);


        }
        // xhdpi
        else if (dpi_1 >= 2.0) {
            Log.e("D ", "xhdpi");
            RelativeLayout.LayoutParams linLayoutParams=new RelativeLayout.LayoutParams(width*10/100,width*10/100);
            cancel.setLayoutParams(linLayoutParams);
            cancel.setX(width*66/100);
            cancel.setY(width*6/100);
            cancel.setPadding(10,10,10,10);


            RelativeLayout.LayoutParams linLayoutParams1=new RelativeLayout.LayoutParams(width*30/100,ViewGroup.LayoutParams.WRAP_CONTENT);
            linLayoutParams1.leftMargin=width*7/100;
            linLayoutParams1.topMargin =width*3/100;
            imgAnim1.setLayoutParams(linLayoutParams1);

            RelativeLayout.LayoutParams linLayoutParams2=new RelativeLayout.LayoutParams(width*20/100,ViewGroup.LayoutParams.WRAP_CONTENT);
            linLayoutParams2.leftMargin=width*2/100;
            linLayoutParams2.topMargin =width*35/100;
            imgAnim2.setLayoutParams(linLayoutParams2);

            RelativeLayout.LayoutParams linLayoutParams3=new RelativeLayout.LayoutParams(width*20/100,ViewGroup.LayoutParams.WRAP_CONTENT);
            linLayoutParams3.leftMargin=width*40/100;
            imgAnim3.setLayoutParams(linLayoutParams3);

            RelativeLayout.LayoutParams linLayoutParams4=new RelativeLayout.LayoutParams(width*30/100,ViewGroup.LayoutParams.WRAP_CONTENT);
            linLayoutParams4.leftMargin=width*70/100;
            linLayoutParams4.topMargin =width*15/100;
            imgAnim4.setLayoutParams(linLayoutParams4);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width * 80 / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin =-(width*15/100);
            LL_Buttons.setLayoutParams(layoutParams);

            FrameLayout.LayoutParams flayoutParams = new FrameLayout.LayoutParams(width * 40 / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
            flayoutParams.gravity = Gravity.CENTER;

            imgYes.setLayoutParams(flayoutParams);
            imgNo.setLayoutParams(flayoutParams);
        }

        // hdpi
        else if (dpi_1 >= 1.5 && dpi_1 < 2.0) {
            Log.e("D ", "hdpi");
            RelativeLayout.LayoutParams linLayoutParams=new RelativeLayout.LayoutParams(width*10/100,width*10/100);
            cancel.setLayoutParams(linLayoutParams);
            cancel.setX(width*66/100);
            cancel.setY(width*6/100);
            cancel.setPadding(10,10,10,10);


            RelativeLayout.LayoutParams linLayoutParams1=new RelativeLayout.LayoutParams(width*30/100,ViewGroup.LayoutParams.WRAP_CONTENT);
            linLayoutParams1.leftMargin=width*7/100;
            linLayoutParams1.topMargin =width*3/100;
            imgAnim1.setLayoutParams(linLayoutParams1);

            RelativeLayout.LayoutParams linLayoutParams2=new RelativeLayout.LayoutParams(width*20/100,ViewGroup.LayoutParams.WRAP_CONTENT);
            linLayoutParams2.leftMargin=width*2/100;
            linLayoutParams2.topMargin =width*35/100;
            imgAnim2.setLayoutParams(linLayoutParams2);

            RelativeLayout.LayoutParams linLayoutParams3=new RelativeLayout.LayoutParams(width*20/100,ViewGroup.LayoutParams.WRAP_CONTENT);
            linLayoutParams3.leftMargin=width*40/100;
            imgAnim3.setLayoutParams(linLayoutParams3);

            RelativeLayout.LayoutParams linLayoutParams4=new RelativeLayout.LayoutParams(width*30/100,ViewGroup.LayoutParams.WRAP_CONTENT);
            linLayoutParams4.leftMargin=width*70/100;
            linLayoutParams4.topMargin =width*15/100;
            imgAnim4.setLayoutParams(linLayoutParams4);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width * 80 / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin =-(width*15/100);
            LL_Buttons.setLayoutParams(layoutParams);

            FrameLayout.LayoutParams flayoutParams = new FrameLayout.LayoutParams(width * 40 / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
            flayoutParams.gravity = Gravity.CENTER;

            imgYes.setLayoutParams(flayoutParams);
            imgNo.setLayoutParams(flayoutParams);

        }
        // mdpi
        else if (dpi_1 >= 1.0 && dpi_1 < 1.5) {
            Log.e("D ", "mdpi");

            RelativeLayout.LayoutParams linLayoutParams=new RelativeLayout.LayoutParams(width*10/100,width*10/100);
            cancel.setLayoutParams(linLayoutParams);
            cancel.setX(width*66/100);
            cancel.setY(width*6/100);
            cancel.setPadding(10,10,10,10);


            RelativeLayout.LayoutParams linLayoutParams1=new RelativeLayout.LayoutParams(width*30/100,ViewGroup.LayoutParams.WRAP_CONTENT);
            linLayoutParams1.leftMargin=width*7/100;
            linLayoutParams1.topMargin =width*3/100;
            imgAnim1.setLayoutParams(linLayoutParams1);

            RelativeLayout.LayoutParams linLayoutParams2=new RelativeLayout.LayoutParams(width*20/100,ViewGroup.LayoutParams.WRAP_CONTENT);
            linLayoutParams2.leftMargin=width*2/100;
            linLayoutParams2.topMargin =width*35/100;
            imgAnim2.setLayoutParams(linLayoutParams2);

            RelativeLayout.LayoutParams linLayoutParams3=new RelativeLayout.LayoutParams(width*20/100,ViewGroup.LayoutParams.WRAP_CONTENT);
            linLayoutParams3.leftMargin=width*40/100;
            imgAnim3.setLayoutParams(linLayoutParams3);

            RelativeLayout.LayoutParams linLayoutParams4=new RelativeLayout.LayoutParams(width*30/100,ViewGroup.LayoutParams.WRAP_CONTENT);
            linLayoutParams4.leftMargin=width*70/100;
            linLayoutParams4.topMargin =width*15/100;
            imgAnim4.setLayoutParams(linLayoutParams4);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width * 80 / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin =-(width*15/100);
            LL_Buttons.setLayoutParams(layoutParams);

            FrameLayout.LayoutParams flayoutParams = new FrameLayout.LayoutParams(width * 40 / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
            flayoutParams.gravity = Gravity.CENTER;

            imgYes.setLayoutParams(flayoutParams);
            imgNo.setLayoutParams(flayoutParams);
        }
    }
  /**
   * The screen x size from LibDisplayUtil is multiplied by 0.99 and truncated. The window height
   * is left as the window already has it.
   */
  private void resizeDialog() {
    android.view.WindowManager.LayoutParams params = getWindow().getAttributes();
    params.width = (int) (LibDisplayUtil.getScreenSize(getContext()).x * 0.99);
    getWindow().setAttributes(params);
  }

  /**
   * Overrides Dialog.dismiss(). Any exception from hiding the static RL_Dialog, such as a null
   * field, is printed, and dismissal still continues.
   */
  public void dismiss() {
      try {
          EighteenthDesignActivity.RL_Dialog.setVisibility(View.GONE);
      } catch (Exception e) {
          e.printStackTrace();
      }
    dismissWithAnimation(mIsShowAnim);
  }

  /**
   * Called from onStart. mDialogView is set in onCreate, which Dialog runs before the first
   * onStart.
   */
  private void startWithAnimation(boolean isShowInAnim) {
    if (isShowInAnim) {
      mDialogView.startAnimation(mAnimIn);
    }
  }

  /**
   * Without animation, this closes immediately through Dialog.dismiss(). With animation, the close
   * waits for mAnimOut's listener. That path needs onCreate to have run, because mDialogView is
   * null before then.
   */
  private void dismissWithAnimation(boolean isShowOutAnim) {
    if (isShowOutAnim) {
      mDialogView.startAnimation(mAnimOut);
    } else {
      super.dismiss();
    }
  }

  /**
   * Returns this for chaining. Set it before show() for the in animation to play, since onStart
   * reads the flag at each start.
   */
  public EighteenthDesignDialog setAnimationEnable(boolean enable) {
    mIsShowAnim = enable;
    return this;
  }

  @Override protected void onStart() {
    super.onStart();
    startWithAnimation(mIsShowAnim);
  }

  private void initAnimListener() {
    mAnimOut.setAnimationListener(new Animation.AnimationListener() {
      @Override public void onAnimationStart(Animation animation) {
      }

      @Override public void onAnimationEnd(Animation animation) {
        // Posting moves super.dismiss() out of the animation callback, which runs during view
        // drawing, and onto the view's message queue.
        mDialogView.post(new Runnable() {
          @Override public void run() {
            callDismiss();
          }
        });
      }

      @Override public void onAnimationRepeat(Animation animation) {
      }
    });
  }

  /**
   * Reaches Dialog.dismiss() directly and skips the override. Calling dismiss() here would start
   * mAnimOut again and never close, and would touch RL_Dialog a second time.
   */
  private void callDismiss() {
    super.dismiss();
  }

  /**
   * Takes effect at the next onStart. No listener is needed, because the in animation triggers
   * nothing when it ends.
   */
  public EighteenthDesignDialog setAnimationIn(AnimationSet animIn) {
    this.mAnimIn = animIn;
    return this;
  }

  /**
   * Re-running initAnimListener puts the dismiss-on-end listener on the new set. Without it, the
   * out animation would play and the dialog would never close.
   */
  public EighteenthDesignDialog setAnimationOut(AnimationSet animOut) {
    this.mAnimOut = animOut;
    initAnimListener();
    return this;
  }

  /**
   * Clicks are only forwarded. The callback receives this dialog and has to call dismiss() on it
   * if closing is wanted.
   */
  private void initListener() {
    imgYes.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        if (mOnPositiveListener != null) {
          mOnPositiveListener.onClick(EighteenthDesignDialog.this);
        }
      }
    });
    imgNo.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        if (mOnNegativeListener != null) {
          mOnNegativeListener.onClick(EighteenthDesignDialog.this);
        }
      }
    });

    initAnimListener();
  }

  public EighteenthDesignDialog setPositiveListener(CharSequence text, OnPositiveListener l) {
    return setPositiveListener( l);
  }

  /**
   * getString throws Resources.NotFoundException for an unknown resid, before any listener is
   * stored.
   */
  public EighteenthDesignDialog setPositiveListener(int resid, OnPositiveListener l) {
    return setPositiveListener(getContext().getString(resid), l);
  }

  public EighteenthDesignDialog setPositiveListener(OnPositiveListener l) {
    this.mOnPositiveListener = l;
    return this;
  }

  public EighteenthDesignDialog setNegativeListener(CharSequence text, OnNegativeListener l) {
    return setNegativeListener(l);
  }

  /**
   * Same as the positive form: an unknown resid throws before mOnNegativeListener changes.
   */
  public EighteenthDesignDialog setNegativeListener(int resid, OnNegativeListener l) {
    return setNegativeListener(getContext().getString(resid), l);
  }

  public EighteenthDesignDialog setNegativeListener(OnNegativeListener l) {
    this.mOnNegativeListener = l;
    return this;
  }

  /**
   * Both callbacks receive the dialog instance, so the caller can dismiss it or read its state.
   */
  public interface OnPositiveListener {
    void onClick(EighteenthDesignDialog dialog);
  }

  public interface OnNegativeListener {
    void onClick(EighteenthDesignDialog dialog);
  }
}
