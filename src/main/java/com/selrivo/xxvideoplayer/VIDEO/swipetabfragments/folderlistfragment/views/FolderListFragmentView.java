/*
 * Declares the same contract as the VideoList package's FolderListFragmentView. Its accessor,
 * however, returns this package's ObservableExpandableListView, so the two interfaces cannot stand
 * in for each other.
 */
package com.selrivo.xxvideoplayer.VIDEO.swipetabfragments.folderlistfragment.views;

import com.selrivo.xxvideoplayer.VIDEO.activity.presenter.manager.pojo.VideoListInfo;
import com.selrivo.xxvideoplayer.VIDEO.swipetabfragments.folderlistfragment.ObservableFolderList.ObservableExpandableListView;
import com.selrivo.xxvideoplayer.VIDEO.viewmvp.ViewMvp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public interface FolderListFragmentView extends ViewMvp {

    ObservableExpandableListView getExpandableListView();

    /**
     * Receives a folder map, a flat list and list info in one call.
     */
    void bindVideoList(HashMap<String, List<String>> folder_keys, ArrayList<String> videoList, VideoListInfo videoListInfo);
}
