package com.jallevio.moreapp.library.ViewPagerClass;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.ViewParent;

/**
 * Page transformer for a ViewPager of cards (CardAdapter): the card in front is raised to four
 * times the base elevation (the adapters' max card elevation) and, with scaling enabled, drawn 10%
 * larger; both fall off linearly to the base as the card moves one page away.
 */
public class ShadowTransformer implements ViewPager.PageTransformer {

    private static final float ELEVATION_FACTOR = 4f;
    private static final float SCALE_GAIN = 0.1f;

    private final ViewPager mViewPager;
    private final CardAdapter mAdapter;
    private boolean mScalingEnabled;

    public ShadowTransformer(ViewPager viewPager, CardAdapter adapter) {
        mViewPager = viewPager;
        mAdapter = adapter;
    }

    public void enableScaling(boolean enable) {
        mScalingEnabled = enable;
    }

    @Override
    public void transformPage(View page, float position) {
        CardView card = findCard(page);
        if (card == null) {
            return;
        }
        // ViewPager measures position from its left edge; with side padding (the peeking cards)
        // the page in front sits at paddingLeft / clientWidth, so that offset is taken off.
        int clientWidth = mViewPager.getMeasuredWidth() - mViewPager.getPaddingLeft() - mViewPager.getPaddingRight();
        float offset = clientWidth > 0 ? position - (float) mViewPager.getPaddingLeft() / clientWidth : position;
        float front = 1f - Math.min(1f, Math.abs(offset));
        float base = mAdapter.getBaseElevation();
        card.setCardElevation(base + base * (ELEVATION_FACTOR - 1f) * front);
        float scale = mScalingEnabled ? 1f + SCALE_GAIN * front : 1f;
        card.setScaleX(scale);
        card.setScaleY(scale);
    }

    /** The adapter's live card that is this page or lies inside it. */
    private CardView findCard(View page) {
        for (int i = 0; i < mAdapter.getCount(); i++) {
            CardView card = mAdapter.getCardViewAt(i);
            for (View v = card; v != null; ) {
                if (v == page) {
                    return card;
                }
                ViewParent parent = v.getParent();
                v = parent instanceof View ? (View) parent : null;
            }
        }
        return null;
    }
}
