/*
 * Shows a near-full-width exit-confirmation dialog whose pictures come from asset files and whose
 * views are placed by fractions of the screen width. The constructor reads the screen size and
 * loads default enter and exit animations. onCreate inflates the layout, sizes the window,
 * attaches the exit-animation listener, places the views and wires the yes/no handlers, and
 * onStart then plays the enter animation. Dismissal hides a view held by
 * SeventeenthDesignActivity, then either plays the exit animation, whose end posts the real
 * dismissal, or closes at once. Callers configure it through setters that return the dialog,
 * before show().
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_17;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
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

import com.jallevio.moreapp.Dialog.LibAnimationLoader;
import com.jallevio.moreapp.Dialog.LibDisplayUtil;
import com.jallevio.moreapp.R;
import com.jallevio.moreapp.utils.CommonArray;

public class SeventeenthDesignDialog extends Dialog {
    public Context mContext;
    /**
     * False by default, so unless setAnimationEnable(true) is called, no enter animation plays and
     * dismiss closes the dialog immediately.
     */
    private boolean mIsShowAnim;
	private OnPositiveListener mOnPositiveListener;
	private OnNegativeListener mOnNegativeListener;
	private AnimationSet mAnimIn;
	private AnimationSet mAnimOut;
	/**
	 * Null until initView runs in onCreate; both animations are started on this view, so they must
	 * not be triggered before the dialog is created.
	 */
	private View mDialogView;
	ImageView imgDBack, cancel;
	LinearLayout LL_Buttons;
    
	ImageView imgYes,imgNo;
	

    Display display;
    /**
     * Read once in the constructor, so a later rotation or resize does not change the positions
     * SetLayouts computes from width.
     */
    int width, height;

	/**
	 * The context must be an Activity, or the cast in the two-argument constructor throws
	 * ClassCastException. SetLayouts sizes every view from width.
	 */
	public SeventeenthDesignDialog(Context context) {
		this(context,0);
	}

	public SeventeenthDesignDialog(Context context, int theme) {
		super(context, R.style.exit_dialog_theme);
		mContext = context;
		Activity activity = (Activity) mContext;
		display = activity.getWindowManager().getDefaultDisplay();
		width = display.getWidth();
		height = display.getHeight();
		// Runs before onCreate, so default animation sets already exist when initView attaches the
		// exit listener; setters called before show() replace them.
		init();
	}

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

	private void initView() {
		View contentView = View.inflate(getContext(), R.layout.seventeenth_design_dialog, null);
		setContentView(contentView);

		// Runs after setContentView so the window attributes it edits belong to the dialog window.
		resizeDialog();
		initAnimListener();
		// The window's content frame is the parent of contentView, so animating it moves the whole
		// dialog content together.
		mDialogView = getWindow().getDecorView().findViewById(android.R.id.content);

		imgDBack = (ImageView) contentView.findViewById(R.id.imgDBack);
		cancel = (ImageView) contentView.findViewById(R.id.cancel);
		LL_Buttons = (LinearLayout) contentView.findViewById(R.id.LL_Buttons);

		imgYes = (ImageView) contentView.findViewById(R.id.imgYes);
		imgNo = (ImageView) contentView.findViewById(R.id.imgNo);

		// Must follow the findViewById calls above, because it assigns layout params and positions
		// to those same views.
		SetLayouts();

		imgDBack.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d17/18.webp"));
		cancel.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d17/17.webp"));
		imgYes.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d17/19.webp"));
		imgNo.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(), "d17/20.webp"));



		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Calls the overridden dismiss, so the close button also hides the activity view
				// and honours the exit animation.
				dismiss();

			}
		});

	}

	private void SetLayouts(){

		// Every branch applies the same integer arithmetic, multiplying before dividing; with
		// width 1080, cancel is 86 by 86 at x 464, y 162, the button row is 864 wide at y 1242,
		// and each button is 432 wide. A density below 1.0 matches no branch, and the views keep
		// the params from the layout file.
		double density = mContext.getResources().getDisplayMetrics().density;

		if (density >= 4.0) { //xxxhdpi
			Log.e("D ","xxxhdpi");

			LinearLayout.LayoutParams linLayoutParams = new LinearLayout.LayoutParams(width * 8/100, width*8/100);
			cancel.setLayoutParams(linLayoutParams);
			cancel.setX(width * 43/100);
			cancel.setY(width * 15/100);
			cancel.setPadding(10,10,10,10);

			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width * 80/100, LinearLayout.LayoutParams.WRAP_CONTENT);
			layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
			LL_Buttons.setLayoutParams(layoutParams);
			LL_Buttons.setY(width * 115/100);

			// One params object is shared by both buttons, so each gets 40% of the screen width
			// and is centred within its FrameLayout parent.
			FrameLayout.LayoutParams flayoutParams = new FrameLayout.LayoutParams(width * 40/100, FrameLayout.LayoutParams.WRAP_CONTENT);
			flayoutParams.gravity = Gravity.CENTER;
			imgYes.setLayoutParams(flayoutParams);
			imgNo.setLayoutParams(flayoutParams);

		} else if (density >= 3.0 && density < 4.0) { //xxhdpi
			Log.e("D ","xxhdpi");

			LinearLayout.LayoutParams linLayoutParams = new LinearLayout.LayoutParams(width * 8/100, width*8/100);
			cancel.setLayoutParams(linLayoutParams);
			cancel.setX(width * 43/100);
			cancel.setY(width * 15/100);
			cancel.setPadding(10,10,10,10);

			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width * 80/100, LinearLayout.LayoutParams.WRAP_CONTENT);
			layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
			LL_Buttons.setLayoutParams(layoutParams);
			LL_Buttons.setY(width * 115/100);

			FrameLayout.LayoutParams flayoutParams = new FrameLayout.LayoutParams(width * 40/100, FrameLayout.LayoutParams.WRAP_CONTENT);
			flayoutParams.gravity = Gravity.CENTER;
			imgYes.setLayoutParams(flayoutParams);
			imgNo.setLayoutParams(flayoutParams);


		} else if (density >= 2.0) { //xhdpi
			Log.e("D ","xhdpi");

			LinearLayout.LayoutParams linLayoutParams = new LinearLayout.LayoutParams(width * 8/100, width*8/100);
			cancel.setLayoutParams(linLayoutParams);
			cancel.setX(width * 43/100);
			cancel.setY(width * 15/100);
			cancel.setPadding(10,10,10,10);

			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width * 80/100, LinearLayout.LayoutParams.WRAP_CONTENT);
			layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
			LL_Buttons.setLayoutParams(layoutParams);
			LL_Buttons.setY(width * 115/100);

			FrameLayout.LayoutParams flayoutParams = new FrameLayout.LayoutParams(width * 40/100, FrameLayout.LayoutParams.WRAP_CONTENT);
			flayoutParams.gravity = Gravity.CENTER;
			imgYes.setLayoutParams(flayoutParams);
			imgNo.setLayoutParams(flayoutParams);

			
		} else if (density >= 1.5 && density < 2.0) { //hdpi
			Log.e("D ","hdpi");

			LinearLayout.LayoutParams linLayoutParams = new LinearLayout.LayoutParams(width * 8/100, width*8/100);
			cancel.setLayoutParams(linLayoutParams);
			cancel.setX(width * 43/100);
			cancel.setY(width * 15/100);
			cancel.setPadding(10,10,10,10);

			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width * 80/100, LinearLayout.LayoutParams.WRAP_CONTENT);
			layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
			LL_Buttons.setLayoutParams(layoutParams);
			LL_Buttons.setY(width * 115/100);

			FrameLayout.LayoutParams flayoutParams = new FrameLayout.LayoutParams(width * 40/100, FrameLayout.LayoutParams.WRAP_CONTENT);
			flayoutParams.gravity = Gravity.CENTER;
			imgYes.setLayoutParams(flayoutParams);
			imgNo.setLayoutParams(flayoutParams);


		} else if (density >= 1.0 && density < 1.5) { //mdpi
			Log.e("D ","mdpi");

			LinearLayout.LayoutParams linLayoutParams = new LinearLayout.LayoutParams(width * 8/100, width*8/100);
			cancel.setLayoutParams(linLayoutParams);
			cancel.setX(width * 43/100);
			cancel.setY(width * 15/100);
			cancel.setPadding(10,10,10,10);

			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width * 80/100, LinearLayout.LayoutParams.WRAP_CONTENT);
			layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
			LL_Buttons.setLayoutParams(layoutParams);
			LL_Buttons.setY(width * 115/100);

			FrameLayout.LayoutParams flayoutParams = new FrameLayout.LayoutParams(width * 40/100, FrameLayout.LayoutParams.WRAP_CONTENT);
			flayoutParams.gravity = Gravity.CENTER;
			imgYes.setLayoutParams(flayoutParams);
			imgNo.setLayoutParams(flayoutParams);


		}

	}

	private void resizeDialog() {
		WindowManager.LayoutParams params = getWindow().getAttributes();
		// Takes 99% of the x value LibDisplayUtil reports and truncates it; for 1080 that is
		// 1069.2, giving 1069.
		params.width = (int) (LibDisplayUtil.getScreenSize(getContext()).x * 0.99);
		getWindow().setAttributes(params);
	}

    @Override
    public void dismiss() {
		try{
			// RL_Dialog is a static field of the activity; any exception here is caught and
			// printed, so the dismissal below still runs.
			SeventeenthDesignActivity.RL_Dialog.setVisibility(View.GONE);
		}catch (Exception e){
			e.printStackTrace();
		}
        dismissWithAnimation(mIsShowAnim);
    }

    private void startWithAnimation(boolean showInAnimation) {
        if (showInAnimation) {
            mDialogView.startAnimation(mAnimIn);
        }
    }

    private void dismissWithAnimation(boolean showOutAnimation) {
        if (showOutAnimation) {
            // Starting the exit animation does not close the dialog; the listener set in
            // initAnimListener does that once the animation ends.
            mDialogView.startAnimation(mAnimOut);
        } else {
            super.dismiss();
        }
    }

    /**
     * Enables the enter and exit animations.
     * @param enable if true will show the default animation, other not.
     * */
    public SeventeenthDesignDialog setAnimationEnable(boolean enable) {
        mIsShowAnim = enable;
        return this;
    }
    
    @Override
    protected void onStart() {
        super.onStart();
        // onStart follows onCreate, so mDialogView is set; it also runs on every later show(),
        // replaying the enter animation each time.
        startWithAnimation(mIsShowAnim);
    }

    private void initAnimListener() {
        // setAnimationListener replaces any earlier listener, so the repeated calls from initView,
        // initListener and setAnimationOut leave exactly one on the current exit set.
        mAnimOut.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Posting defers the real dismissal until after the animation callback returns,
                // instead of tearing the window down from inside it.
                mDialogView.post(new Runnable() {
                    @Override
                    public void run() {
                        callDismiss();
                    }
                });

            }
        });
    }

    private void callDismiss() {
        // Goes straight to Dialog.dismiss, skipping the override, so the activity view is not
        // hidden again and the exit animation is not restarted in a loop.
        super.dismiss();
    }
    /**
     * setEnterAnimation
     * @param animIn enter animation.
     * */
    public SeventeenthDesignDialog setAnimationIn(AnimationSet animIn) {
        // The new set is used on the next onStart, so calling this after the dialog is showing has
        // no visible effect until it is shown again.
        mAnimIn = animIn;
        return this;
    }
    /**
     * setExitAnimation
     * @param animOut exit animation.
     * */
    public SeventeenthDesignDialog setAnimationOut(AnimationSet animOut) {
        mAnimOut = animOut;
        // The new set needs the listener, otherwise its end would never close the dialog once
        // animations are enabled.
        initAnimListener();
        return this;
    }

	private void initListener() {
		imgYes.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mOnPositiveListener != null) {
					// Only the listener runs here; the dialog stays open unless the listener calls
					// dismiss on the dialog it receives.
					mOnPositiveListener.onClick(SeventeenthDesignDialog.this);
				}
			}
		});
		imgNo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mOnNegativeListener != null) {
					mOnNegativeListener.onClick(SeventeenthDesignDialog.this);
				}
			}
		});
		// Reattaches the exit listener after the click handlers, covering a set supplied through
		// setAnimationOut before onCreate.
		initAnimListener();
	}

    public SeventeenthDesignDialog setPositiveListener(CharSequence btnText, OnPositiveListener l) {
        return setPositiveListener(l);
    }

    public SeventeenthDesignDialog setPositiveListener(int stringResId, OnPositiveListener l) {
        // Resolves the string resource, then passes through the CharSequence overload down to the
        // one-argument setter, which stores the listener.
        return setPositiveListener(getContext().getString(stringResId), l);
    }

    public SeventeenthDesignDialog setPositiveListener(OnPositiveListener l) {
        mOnPositiveListener = l;
        return this;
    }

    /**
     * Receives the dialog itself, letting the handler dismiss it or read its state.
     */
    public static interface OnPositiveListener {
        void onClick(SeventeenthDesignDialog Dialog);
    }

	public SeventeenthDesignDialog setNegativeListener(CharSequence btnText, OnNegativeListener l) {
		return setNegativeListener(l);
	}

	public SeventeenthDesignDialog setNegativeListener(int stringResId, OnNegativeListener l) {
		// Same route as the positive setters: the resource is resolved, and the listener finally
		// reaches mOnNegativeListener.
		return setNegativeListener(getContext().getString(stringResId), l);
	}

	public SeventeenthDesignDialog setNegativeListener(OnNegativeListener l) {
		mOnNegativeListener = l;
		return this;
	}

	/**
	 * Called from the imgNo click only when a listener was set; passing null to the setter turns
	 * that button into a no-op.
	 */
	public static interface OnNegativeListener {
		void onClick(SeventeenthDesignDialog Dialog);
	}

}
