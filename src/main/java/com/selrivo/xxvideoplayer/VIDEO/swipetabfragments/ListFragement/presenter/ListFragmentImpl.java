/*
 * Builds its list view in code, with no layout, and fills a plain ArrayAdapter with titles.
 * mVideoPaths holds the paths in the same order as the adapter's titles, so a row's position
 * indexes both, and each bind replaces both together. A tap copies the paths into Common.videoList
 * before telling the hosting activity, which must implement VideoUserInteraction.
 */
package com.selrivo.xxvideoplayer.VIDEO.swipetabfragments.ListFragement.presenter;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.github.ksoichiro.android.observablescrollview.ObservableListView;
import com.selrivo.xxvideoplayer.VIDEO.activity.presenter.VideoUserInteraction;
import com.selrivo.xxvideoplayer.VIDEO.activity.presenter.manager.pojo.VideoListInfo;
import com.selrivo.xxvideoplayer.VIDEO.swipetabfragments.ListFragement.views.ListFragmentView;
import com.selrivo.xxvideoplayer.VIDEO.swipetabfragments.VideoListFragmentInterface.VideoListFragmentInterface;

import java.util.ArrayList;
import java.util.List;

import tcking.github.com.giraffeplayer2.Common;

/**
 * All videos in one list, by name; a tap plays the video within this list.
 */
public class ListFragmentImpl extends Fragment implements VideoListFragmentInterface, ListFragmentView {

    private ObservableListView mListView;
    private ArrayAdapter<String> mAdapter;
    private final List<String> mVideoPaths = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mListView = new ObservableListView(getActivity());
        // bindVideoList writes to mAdapter, so it must not run before onCreateView.
        mAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A copy, so later binds do not change the list handed to the player.
                Common.videoList = new ArrayList<>(mVideoPaths);
                ((VideoUserInteraction) getActivity()).onVideoSelected(mVideoPaths.get(position), position);
            }
        });
        return mListView;
    }

    @Override
    public void bindVideoList(VideoListInfo videoListInfo) {
        // Binds getVideosList, the shown list, not the back-up list.
        bindVideoList(videoListInfo.getVideosList(), videoListInfo);
    }

    @Override
    public void bindVideoList(List<String> videoListName, VideoListInfo videoListInfo) {
        // Clearing first means an empty list empties the view; duplicate paths show as duplicate
        // rows.
        mVideoPaths.clear();
        mVideoPaths.addAll(videoListName);
        mAdapter.clear();
        for (String path : videoListName) {
            mAdapter.add(videoListInfo.getVideoTitleHashMap().get(path));
        }
    }

    @Override
    public ObservableListView getListView() {
        return mListView;
    }

    @Override
    public View getRootView() {
        return mListView;
    }

    @Override
    public Bundle getViewState() {
        // None of the list's state is saved.
        return new Bundle();
    }
}
