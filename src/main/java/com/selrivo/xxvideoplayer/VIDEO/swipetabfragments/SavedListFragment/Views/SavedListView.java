/*
 * Declares the view contract for a saved-video list: the ViewMvp root view and state, plus a
 * scroll-observable list.
 */
package com.selrivo.xxvideoplayer.VIDEO.swipetabfragments.SavedListFragment.Views;

import com.github.ksoichiro.android.observablescrollview.ObservableListView;
import com.selrivo.xxvideoplayer.VIDEO.activity.presenter.manager.pojo.VideoListInfo;
import com.selrivo.xxvideoplayer.VIDEO.viewmvp.ViewMvp;

import java.util.List;

public interface SavedListView extends ViewMvp {

    ObservableListView getSavedListView();

    /**
     * Implementers receive the video paths together with the list info.
     */
    void bindSavedVideoList(List<String> videoPaths, VideoListInfo videoListInfo);
}
