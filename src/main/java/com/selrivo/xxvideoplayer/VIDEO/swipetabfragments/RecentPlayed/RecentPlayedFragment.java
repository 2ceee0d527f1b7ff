/*
 * Shows the recently played videos kept by SettingDatabaseAdapter. onCreateView loads up to 20
 * entries, one per title with the newest play first, and puts their paths into the shared
 * Common.videoList. Tapping an entry records its position and file name in AppPrefs, writes the
 * current time into that row, and opens VideoPlayerActivity.
 */
package com.selrivo.xxvideoplayer.VIDEO.swipetabfragments.RecentPlayed;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.github.ksoichiro.android.observablescrollview.ObservableListView;
import com.selrivo.xxvideoplayer.R;
import com.selrivo.xxvideoplayer.Util.ANAMInterstitialAd;
import com.selrivo.xxvideoplayer.Util.AppPrefs;
import com.selrivo.xxvideoplayer.VIDEO.swipetabfragments.SettingDatabaseAdapter;
import com.selrivo.xxvideoplayer.VIDEO.swipetabfragments.adapters.RecentPlayVideoListAdapter;
import com.selrivo.xxvideoplayer.player.VideoPlayerActivity;

import java.util.ArrayList;
import java.util.Calendar;

import tcking.github.com.giraffeplayer2.Common;

public class RecentPlayedFragment extends Fragment implements AdapterView.OnItemClickListener {
    ObservableListView listView;
    ArrayList<RecentPlayedVideoBeans> arrayList;
    AppPrefs appPrefs;
    SettingDatabaseAdapter databaseAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.video_fragment_recent_played, container, false);
        listView = (ObservableListView) v.findViewById(R.id.ListView);
        arrayList = new ArrayList<RecentPlayedVideoBeans>();
        appPrefs = new AppPrefs(getActivity());
        databaseAdapter = new SettingDatabaseAdapter(getActivity());
        // If the RecentMaster table does not exist yet, getAllData catches the query error and
        // returns an empty list, so the screen shows no rows.
        arrayList.addAll(databaseAdapter.getAllData());
        Common.videoList = new ArrayList<>();
        if (Common.videoList.size() != 0) {
            Common.videoList.clear();
        }
        // Common.videoList gets the paths in the same order as arrayList. The position picked in
        // onItemClick, which is also stored in Common.videoPosition, therefore refers to the same
        // video in both lists.
        Common.videoList = databaseAdapter.getAllVideoData();
        RecentPlayVideoListAdapter recentPlayVideoListAdapter = new RecentPlayVideoListAdapter(getActivity(), R.layout.video_tab_child, arrayList);
        listView.setAdapter(recentPlayVideoListAdapter);
        listView.setOnItemClickListener(this);

        return v;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        appPrefs.setFileName("" + position);
        Common.videoPosition = position;

        // Keeps only the last path segment. For example, "/storage/Movies/clip.mp4" gives
        // "clip.mp4", and a path with no '/' is kept whole.
        String[] strArray = arrayList.get(position).getVideoFile().split("/");
        appPrefs.setSelectedVideoName(strArray[strArray.length - 1]);
        // The pattern has to produce the fixed layout that SettingDatabaseAdapter's LAST_PLAYED
        // key cuts with substr, or recent entries would sort wrongly.
        String delegate = "dd-MM-yyyy hh:mm:ss aaa";
        String sCurrentTime = (String) DateFormat.format(delegate, Calendar.getInstance().getTime());
        // This row's Id is the one the grouped query returned for its title, so the new time
        // raises that title's max. The title moves to the top on the next load; arrayList is not
        // reloaded here, so the visible order does not change.
        databaseAdapter.updatePlayedDateTime(arrayList.get(position).getID(), sCurrentTime);
        ANAMInterstitialAd.ChangeActivity(getActivity(), VideoPlayerActivity.class, "false");

    }
}
