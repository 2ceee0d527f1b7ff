/*
 * Contract for a list tab's view: it receives video names together with their VideoListInfo to
 * display, and hands callers its ObservableListView so they can work with the list widget
 * directly.
 */
package com.selrivo.xxvideoplayer.VIDEO.swipetabfragments.ListFragement.views;

import com.github.ksoichiro.android.observablescrollview.ObservableListView;
import com.selrivo.xxvideoplayer.VIDEO.activity.presenter.manager.pojo.VideoListInfo;
import com.selrivo.xxvideoplayer.VIDEO.viewmvp.ViewMvp;

import java.util.List;

public interface ListFragmentView extends ViewMvp {

    /** Sets video list to view */
    void bindVideoList(List<String> videoListName, VideoListInfo videoListInfo);

    ObservableListView getListView();
}
