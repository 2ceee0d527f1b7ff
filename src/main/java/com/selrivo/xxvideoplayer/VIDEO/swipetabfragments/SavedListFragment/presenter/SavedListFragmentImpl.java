/*
 * Reuses the list fragment's view, adapter and tap handling, changing only which list the
 * one-argument bind reads.
 */
package com.selrivo.xxvideoplayer.VIDEO.swipetabfragments.SavedListFragment.presenter;

import com.github.ksoichiro.android.observablescrollview.ObservableListView;
import com.selrivo.xxvideoplayer.VIDEO.activity.presenter.manager.pojo.VideoListInfo;
import com.selrivo.xxvideoplayer.VIDEO.swipetabfragments.ListFragement.presenter.ListFragmentImpl;
import com.selrivo.xxvideoplayer.VIDEO.swipetabfragments.SavedListFragment.Views.SavedListView;

import java.util.List;

/**
 * The saved video list (VideoListInfo's saved list: the videos folder after folder), shown as the
 * list fragment shows its videos.
 */
public class SavedListFragmentImpl extends ListFragmentImpl implements SavedListView {

    @Override
    public void bindVideoList(VideoListInfo videoListInfo) {
        // Overridden so the activity's plain bind shows the saved list instead of the shown list.
        bindSavedVideoList(videoListInfo.getSavedVideoList(), videoListInfo);
    }

    @Override
    public void bindSavedVideoList(List<String> videoPaths, VideoListInfo videoListInfo) {
        // Calls the two-argument bind, which this class leaves as inherited, so there is no loop
        // back here.
        bindVideoList(videoPaths, videoListInfo);
    }

    @Override
    public ObservableListView getSavedListView() {
        return getListView();
    }
}
