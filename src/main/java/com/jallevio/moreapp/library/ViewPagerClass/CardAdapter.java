package com.jallevio.moreapp.library.ViewPagerClass;

import android.support.v7.widget.CardView;

/**
 * A pager adapter of cards, as ShadowTransformer reads it: the card shown at each position (null
 * while that page is not instantiated) and the elevation a card has when it is not in front.
 */
public interface CardAdapter {

    float getBaseElevation();

    CardView getCardViewAt(int position);

    int getCount();
}
