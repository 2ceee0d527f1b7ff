package com.selrivo.xxvideoplayer.VIDEO.activity.views;

import android.support.v4.view.ViewPager;

import com.selrivo.xxvideoplayer.VIDEO.viewmvp.ViewMvp;

/**
 * View of the video list screen, exposing its ViewPager to callers.
 */
public interface ViewMvpVideoList extends ViewMvp {
    /**
     * Get view pager associated with the layout
     *
     * @return the view pager
     */
    ViewPager getViewPager();
}
