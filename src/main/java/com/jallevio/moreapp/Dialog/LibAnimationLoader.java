package com.jallevio.moreapp.Dialog;

import android.content.Context;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;

/**
 * The dialogs' show and dismiss animations: a scale with a fade, in and out. The dialogs dismiss
 * for real when the out-set ends, so both have a finite duration.
 */
public class LibAnimationLoader {

    private static final long DURATION = 300;

    private static AnimationSet build(float from, float to) {
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(new ScaleAnimation(from, to, from, to, ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f));
        set.addAnimation(new AlphaAnimation(from, to));
        set.setDuration(DURATION);
        set.setFillAfter(true);
        return set;
    }

    public static AnimationSet getInAnimation(Context context) {
        return build(0f, 1f);
    }

    public static AnimationSet getOutAnimation(Context context) {
        return build(1f, 0f);
    }
}
