/*
 * Builds a dialog that shows the name and short description of the first app entry, with yes and
 * no image buttons and a close button. The constructor reads rows from the database, records the
 * screen width and loads default in and out animations. On the first show, onCreate inflates the
 * layout, widens the window and picks the list to display: the shared CommonArray list if it has
 * entries, otherwise the database rows. It then binds the views and sizes them by screen density.
 * onStart plays the in-animation when animations are enabled, and dismiss hides
 * TenthDesignActivity.RL_Dialog before closing, either at once or after the out-animation ends.
 */
package com.jallevio.moreapp.ExitAppAllDesigns.Design_10;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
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

import com.jallevio.moreapp.Beans.AllHotAppDataBens;
import com.jallevio.moreapp.Dialog.LibAnimationLoader;
import com.jallevio.moreapp.Dialog.LibDisplayUtil;
import com.jallevio.moreapp.R;
import com.jallevio.moreapp.adapter.OurAppDatabaseAdapter;
import com.jallevio.moreapp.utils.CommonArray;

import java.util.ArrayList;

public class TenthDesignDialog extends Dialog {
    public Context mContext;
    /**
     * Database rows copied in the constructor; initView uses them only when
     * CommonArray.allHotAppDataBens is empty.
     */
    ArrayList<AllHotAppDataBens> allHotAppDataBens;
    OurAppDatabaseAdapter databaseAdapter;
    /**
     * The list whose entry at index 0 supplies the displayed name and description and the values
     * used on a text click; assigned in initView, so it is null before onCreate.
     */
    ArrayList<AllHotAppDataBens> arrayList;
    LinearLayout LL_Text;
    Display display;
    TextView txtShortDesc,txtAppName;
    ImageView imgDBack,cancel,imgYes,imgNo;
    int width,height;
    public TenthDesignDialog(Context context) {
        this(context, 0);
    }
    public TenthDesignDialog(Context context, int theme) {
        super(context, R.style.exit_dialog_theme);
        this.mContext = context;
        allHotAppDataBens=new ArrayList<>();
        // The rows are read once, at construction, so database changes made later do not reach
        // this dialog instance.
        databaseAdapter=new OurAppDatabaseAdapter(mContext);
        allHotAppDataBens.addAll(databaseAdapter.getAllDataWithHotApps()) ;

        // The context must be an Activity; any other Context type makes this cast throw
        // ClassCastException while the dialog is being constructed.
        Activity activity = (Activity)mContext;
        display = activity.getWindowManager().getDefaultDisplay();

        // SetLayouts derives every size and offset from width.
        width = display.getWidth();
        height = display.getHeight();
        init();


    }

    /**
     * Default animations are loaded in the constructor so that setAnimationIn and setAnimationOut,
     * called before show, replace them rather than being overwritten later.
     */
    private void init() {
        mAnimIn = LibAnimationLoader.getInAnimation(getContext());
        mAnimOut = LibAnimationLoader.getOutAnimation(getContext());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // onCreate runs on the first show, before onStart; initView must come first because
        // initListener attaches click listeners to views that initView looks up.
        super.onCreate(savedInstanceState);
        initView();
        initListener();
    }

    private void initView() {
        View view = View.inflate(getContext(), R.layout.tenth_design_dialog, null);
        setContentView(view);
        resizeDialog();
        // initListener calls this again; each call replaces the listener on mAnimOut with an
        // equivalent one, so the repeat has no extra effect.
        initAnimListener();

        // A non-empty list in CommonArray takes priority over the rows read from the database;
        // arrayList then holds a copy of it.
        if (CommonArray.allHotAppDataBens.size() != 0) {
            arrayList = new ArrayList<AllHotAppDataBens>();
            arrayList.addAll(CommonArray.allHotAppDataBens);
        } else {
            arrayList = new ArrayList<AllHotAppDataBens>();
            arrayList = allHotAppDataBens;
        }
        // The in and out animations run on this content view, so it has to be set here, before
        // onStart calls startWithAnimation.
        mDialogView = getWindow().getDecorView().findViewById(android.R.id.content);

        imgDBack=(ImageView)view.findViewById(R.id.imgDBack);
        cancel=(ImageView)view.findViewById(R.id.cancel);
        imgYes=(ImageView)view.findViewById(R.id.imgYes);
        imgNo=(ImageView)view.findViewById(R.id.imgNo);
        txtShortDesc=(TextView)view.findViewById(R.id.txtShortDesc);
        txtAppName=(TextView)view.findViewById(R.id.txtAppName);
        LL_Text=(LinearLayout)view.findViewById(R.id.LL_Text);



        // A marquee ellipsize only scrolls while the TextView is selected, which is why
        // setSelected(true) follows.
        txtShortDesc.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        txtShortDesc.setSelected(true);

        // SetLayouts sets params on the views found above, so it has to run after the findViewById
        // calls.
        SetLayouts();

        // The background, yes, no and close images are decoded from assets on each onCreate rather
        // than taken from drawable resources.
        imgDBack.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(),"d10/dialog/1.webp"));
        imgYes.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(),"d10/dialog/2.webp"));
        imgNo.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(),"d10/dialog/3.webp"));
        cancel.setImageBitmap(CommonArray.getBitmapFromAsset(getContext(),"d10/dialog/4.webp"));


        // Closing goes through the overridden dismiss, so RL_Dialog is hidden and the
        // out-animation plays when it is enabled.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TenthDesignDialog.this.dismiss();
            }
        });

        // At least one entry is required: if both the shared list and the database rows are empty,
        // get(0) throws IndexOutOfBoundsException during onCreate.
        txtAppName.setText(arrayList.get(0).getAppName());
        txtShortDesc.setText(arrayList.get(0).getShortDiscription());

         // A click on the text block passes the first entry's id, package name and context to a
         // CommonArray.UpdateViews task, then passes the package name to CommonArray.getApp; the
         // dialog stays open.
         LL_Text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new CommonArray.UpdateViews(arrayList.get(0).getAId(),
                            arrayList.get(0).getPackageName(),
                            mContext).execute();

                    CommonArray.getApp(mContext, arrayList.get(0).getPackageName());

                }
            });
    }

 /**
  * Sizes and positions the views as whole-number percentages of the display width, multiplying
  * before dividing so integer truncation happens once. For example, with width 1080 the close
  * button is 86 px square at x 810, y 43; the yes and no buttons are 194 px square at y 1144; the
  * text block sits at y 540 with 129 px side margins; and the background has 64 px side margins.
  */
 private void SetLayouts()
        {
                double density= mContext.getResources().getDisplayMetrics().density;

                // The density branches set the same percentages; they differ only in the close
                // button's padding (12 px at density 3.0 and above, 10 px below) and in the
                // negative outer margin of the yes and no buttons (-8, -5 or -3 px).
                if (density>=4.0){

                    Log.e("D ","xxxhdpi");

                    RelativeLayout.LayoutParams params= new RelativeLayout.LayoutParams(width*8/100,width*8/100);
                    cancel.setLayoutParams(params);
                    cancel.setY(width*4/100);
                    cancel.setX(width*75/100);
                    cancel.setPadding(12,12,12,12);

                    // With adjustViewBounds, the WRAP_CONTENT height follows the image's aspect
                    // ratio across the width left after the 6% margins.
                    RelativeLayout.LayoutParams paramsimgDBack= new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);

                    paramsimgDBack.leftMargin=width*6/100;
                    paramsimgDBack.rightMargin=width*6/100;
                    imgDBack.setLayoutParams(paramsimgDBack);
                    imgDBack.setAdjustViewBounds(true);

                    RelativeLayout.LayoutParams paramsYes= new RelativeLayout.LayoutParams(width*18/100,width*18/100);
                    paramsYes.leftMargin=-8;
                    imgYes.setLayoutParams(paramsYes);
                    imgYes.setY(width*106/100);

                    RelativeLayout.LayoutParams paramsimgNo= new RelativeLayout.LayoutParams(width*18/100,width*18/100);
                    // The no button is pinned to the right edge while the yes button stays at the
                    // left, and both use the same y, so they form a row under the text.
                    paramsimgNo.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    paramsimgNo.rightMargin=-8;
                    imgNo.setLayoutParams(paramsimgNo);
                    imgNo.setY(width*106/100);

                    RelativeLayout.LayoutParams paramsLL_Text= new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
                    paramsLL_Text.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    paramsLL_Text.leftMargin=width*12/100;
                    paramsLL_Text.rightMargin=width*12/100;

                    LL_Text.setLayoutParams(paramsLL_Text);

                    LL_Text.setY(width*50/100);
                }else{

                    if (density>=3.0&&density<4.0){

                        Log.e("D ","xxhdpi");

                        RelativeLayout.LayoutParams params= new RelativeLayout.LayoutParams(width*8/100,width*8/100);
                        cancel.setLayoutParams(params);
                        cancel.setY(width*4/100);
                        cancel.setX(width*75/100);
                        cancel.setPadding(12,12,12,12);

                        RelativeLayout.LayoutParams paramsimgDBack= new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);

                        paramsimgDBack.leftMargin=width*6/100;
                        paramsimgDBack.rightMargin=width*6/100;
                        imgDBack.setLayoutParams(paramsimgDBack);
                        imgDBack.setAdjustViewBounds(true);

                        RelativeLayout.LayoutParams paramsYes= new RelativeLayout.LayoutParams(width*18/100,width*18/100);
                        paramsYes.leftMargin=-8;
                        imgYes.setLayoutParams(paramsYes);
                        imgYes.setY(width*106/100);

                        RelativeLayout.LayoutParams paramsimgNo= new RelativeLayout.LayoutParams(width*18/100,width*18/100);
                        paramsimgNo.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        paramsimgNo.rightMargin=-8;
                        imgNo.setLayoutParams(paramsimgNo);
                        imgNo.setY(width*106/100);

                        RelativeLayout.LayoutParams paramsLL_Text= new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
                        paramsLL_Text.addRule(RelativeLayout.CENTER_HORIZONTAL);
                        paramsLL_Text.leftMargin=width*12/100;
                        paramsLL_Text.rightMargin=width*12/100;

                        LL_Text.setLayoutParams(paramsLL_Text);

                        LL_Text.setY(width*50/100);
                    }
                    else{

                        // Densities of 3.0 and above are handled earlier, so this branch covers
                        // 2.0 up to but not including 3.0.
                        if (density>=2.0){

                            Log.e("D ","xhdpi");

                            RelativeLayout.LayoutParams params= new RelativeLayout.LayoutParams(width*8/100,width*8/100);
                            cancel.setLayoutParams(params);
                            cancel.setY(width*4/100);
                            cancel.setX(width*75/100);
                            cancel.setPadding(10,10,10,10);

                            RelativeLayout.LayoutParams paramsimgDBack= new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);

                            paramsimgDBack.leftMargin=width*6/100;
                            paramsimgDBack.rightMargin=width*6/100;
                            imgDBack.setLayoutParams(paramsimgDBack);
                            imgDBack.setAdjustViewBounds(true);

                            RelativeLayout.LayoutParams paramsYes= new RelativeLayout.LayoutParams(width*18/100,width*18/100);
                            paramsYes.leftMargin=-8;
                            imgYes.setLayoutParams(paramsYes);
                            imgYes.setY(width*106/100);

                            RelativeLayout.LayoutParams paramsimgNo= new RelativeLayout.LayoutParams(width*18/100,width*18/100);
                            paramsimgNo.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                            paramsimgNo.rightMargin=-8;
                            imgNo.setLayoutParams(paramsimgNo);
                            imgNo.setY(width*106/100);

                            RelativeLayout.LayoutParams paramsLL_Text= new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
                            paramsLL_Text.addRule(RelativeLayout.CENTER_HORIZONTAL);
                            paramsLL_Text.leftMargin=width*12/100;
                            paramsLL_Text.rightMargin=width*12/100;
                            LL_Text.setLayoutParams(paramsLL_Text);

                            LL_Text.setY(width*50/100);
                        }
                        else{

                            if (density>=1.5&&density<2.0){

                                Log.e("D ","hdpi");

                                RelativeLayout.LayoutParams params= new RelativeLayout.LayoutParams(width*8/100,width*8/100);
                                cancel.setLayoutParams(params);
                                cancel.setY(width*4/100);
                                cancel.setX(width*75/100);
                                cancel.setPadding(10,10,10,10);

                                RelativeLayout.LayoutParams paramsimgDBack= new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);

                                paramsimgDBack.leftMargin=width*6/100;
                                paramsimgDBack.rightMargin=width*6/100;
                                imgDBack.setLayoutParams(paramsimgDBack);
                                imgDBack.setAdjustViewBounds(true);

                                RelativeLayout.LayoutParams paramsYes= new RelativeLayout.LayoutParams(width*18/100,width*18/100);
                                paramsYes.leftMargin=-5;
                                imgYes.setLayoutParams(paramsYes);
                                imgYes.setY(width*106/100);

                                RelativeLayout.LayoutParams paramsimgNo= new RelativeLayout.LayoutParams(width*18/100,width*18/100);
                                paramsimgNo.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                                paramsimgNo.rightMargin=-5;
                                imgNo.setLayoutParams(paramsimgNo);
                                imgNo.setY(width*106/100);

                                RelativeLayout.LayoutParams paramsLL_Text= new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
                                paramsLL_Text.addRule(RelativeLayout.CENTER_HORIZONTAL);
                                paramsLL_Text.leftMargin=width*12/100;
                                paramsLL_Text.rightMargin=width*12/100;

                                LL_Text.setLayoutParams(paramsLL_Text);

                                LL_Text.setY(width*50/100);
                            }
                            else{
                             // A density below 1.0 matches no branch, so the views keep the size
                             // and position given by tenth_design_dialog.
                             if (density>=1.0&&density<1.5){

                                    Log.e("D ","mdpi");

                                 RelativeLayout.LayoutParams params= new RelativeLayout.LayoutParams(width*8/100,width*8/100);
                                 cancel.setLayoutParams(params);
                                 cancel.setY(width*4/100);
                                 cancel.setX(width*75/100);
                                 cancel.setPadding(10,10,10,10);

                                 RelativeLayout.LayoutParams paramsimgDBack= new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);

                                 paramsimgDBack.leftMargin=width*6/100;
                                 paramsimgDBack.rightMargin=width*6/100;
                                 imgDBack.setLayoutParams(paramsimgDBack);
                                 imgDBack.setAdjustViewBounds(true);

                                 RelativeLayout.LayoutParams paramsYes= new RelativeLayout.LayoutParams(width*18/100,width*18/100);
                                 paramsYes.leftMargin=-3;
                                 imgYes.setLayoutParams(paramsYes);
                                 imgYes.setY(width*106/100);

                                 RelativeLayout.LayoutParams paramsimgNo= new RelativeLayout.LayoutParams(width*18/100,width*18/100);
                                 paramsimgNo.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                                 paramsimgNo.rightMargin=-3;
                                 imgNo.setLayoutParams(paramsimgNo);
                                 imgNo.setY(width*106/100);

                                 RelativeLayout.LayoutParams paramsLL_Text= new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
                                 paramsLL_Text.addRule(RelativeLayout.CENTER_HORIZONTAL);
                                 paramsLL_Text.leftMargin=width*12/100;
                                 paramsLL_Text.rightMargin=width*12/100;

                                 LL_Text.setLayoutParams(paramsLL_Text);
                                 LL_Text.setY(width*50/100);

                                }
                            }
                        }
                    }
                }
            }


    private void resizeDialog() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // The dialog window is 95% of the screen width, cast down to int; a 720 px screen gives
        // 684 px.
        params.width = (int) (LibDisplayUtil.getScreenSize(getContext()).x * 0.95);
        getWindow().setAttributes(params);
    }

    @Override
    public void dismiss() {
        // RL_Dialog is a static field of TenthDesignActivity; any exception from it, such as a
        // NullPointerException when it is null, is printed and closing still goes ahead.
        try {
            TenthDesignActivity.RL_Dialog.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // When animations are off, this closes at once; when they are on, it only starts mAnimOut,
        // and the dialog closes in the animation-end listener.
        dismissWithAnimation(mIsShowAnim);
    }

    private void startWithAnimation(boolean animation) {
        // Nothing plays unless setAnimationEnable(true) was called, since mIsShowAnim starts out
        // false.
        if (animation) mDialogView.startAnimation(mAnimIn);
    }

    private void dismissWithAnimation(boolean animation) {
        if (animation) mDialogView.startAnimation(mAnimOut);
        else super.dismiss();
    }

    /**
     * The flag is read at each onStart and dismiss, so it has to be set before show to affect the
     * in-animation.
     */
    public TenthDesignDialog setAnimationEnable(boolean enable) {
        mIsShowAnim = enable;
        return this;
    }

    private void initListener() {
        imgYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog does not close itself on a yes or no click; a listener has to call
                // dismiss if it should close.
                if (mOnPositiveListener != null) mOnPositiveListener.onClick(TenthDesignDialog.this);
            }
        });
        imgNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnNegativeListener != null)
                    mOnNegativeListener.onClick(TenthDesignDialog.this);
            }
        });
        initAnimListener();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs on every show, so the in-animation replays each time the dialog is shown
        // again.
        startWithAnimation(mIsShowAnim);
    }

    private void initAnimListener() {
        mAnimOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Posting defers the close to a later pass of the view's message queue instead of
                // running it inside the animation callback.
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
     * Calling Dialog's own dismiss skips the override, which would otherwise start the
     * out-animation again and never close.
     */
    private void callDismiss() {
        super.dismiss();
    }

    /**
     * The new animation is used at the next onStart; it has no listener because closing is tied
     * only to mAnimOut.
     */
    public TenthDesignDialog setAnimationIn(AnimationSet animIn) {
        mAnimIn = animIn;
        return this;
    }

    public TenthDesignDialog setAnimationOut(AnimationSet animOut) {
        mAnimOut = animOut;
        // The listener belongs to the old AnimationSet, so it is attached again here; without it
        // the new out-animation would finish and leave the dialog open.
        initAnimListener();
        return this;
    }

    /**
     * 回调
     */
    public TenthDesignDialog setPositiveListener(CharSequence btnText, OnPositiveListener l) {
        // btnText is neither stored nor shown; only the listener is kept.
        return setPositiveListener(l);
    }

    public TenthDesignDialog setPositiveListener(int stringResId, OnPositiveListener l) {
        // The string is looked up and then dropped by the CharSequence overload, so only the
        // listener takes effect.
        return setPositiveListener(getContext().getString(stringResId), l);
    }

    public TenthDesignDialog setPositiveListener(OnPositiveListener l) {
        mOnPositiveListener = l;
        return this;
    }

    public interface OnPositiveListener {
        void onClick(TenthDesignDialog dialog);
    }

    public TenthDesignDialog setNegativeListener(CharSequence btnText, OnNegativeListener l) {
        // As with the positive overloads, the text is ignored and only the listener is stored.
        return setNegativeListener(l);
    }

    public TenthDesignDialog setNegativeListener(int stringResId, OnNegativeListener l) {
        return setNegativeListener(getContext().getString(stringResId), l);
    }

    public TenthDesignDialog setNegativeListener(OnNegativeListener l) {
        mOnNegativeListener = l;
        return this;
    }

    public interface OnNegativeListener {
        void onClick(TenthDesignDialog dialog);
    }

    /**
     * Null until initView runs in onCreate.
     */
    private View mDialogView;

    private AnimationSet mAnimIn;
    private AnimationSet mAnimOut;
    /**
     * Defaults to false, so without setAnimationEnable(true) neither animation plays and dismiss
     * closes at once.
     */
    private boolean mIsShowAnim;
    private OnPositiveListener mOnPositiveListener;
    private OnNegativeListener mOnNegativeListener;
}
