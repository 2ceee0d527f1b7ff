/*
 * Declares a view contract for a folder-grouped video list. It adds an expandable list accessor
 * and one binding call to ViewMvp's root view and state.
 */
package com.selrivo.xxvideoplayer.VIDEO.swipetabfragments.VideoList.views;

import com.selrivo.xxvideoplayer.VIDEO.activity.presenter.manager.pojo.VideoListInfo;
import com.selrivo.xxvideoplayer.VIDEO.swipetabfragments.VideoList.ObservableFolderList.ObservableExpandableListView;
import com.selrivo.xxvideoplayer.VIDEO.viewmvp.ViewMvp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public interface FolderListFragmentView extends ViewMvp {

    ObservableExpandableListView getExpandableListView();

    /**
     * Callers must pass a concrete HashMap and ArrayList, because these parameters are not typed
     * as Map and List.
     */
    void bindVideoList(HashMap<String, List<String>> folder_keys, ArrayList<String> videoList, VideoListInfo videoListInfo);
}
