/*
 * Lists the videos grouped by folder in an expandable list. onCreateView wires the list to one
 * adapter and to the tap and long-press listeners, then registers with the host VideoActivity and
 * asks it for the folder list. bindVideoList swaps in a new folder map and its sorted key list,
 * refreshes the adapter and expands every group. The adapter reads mFolders, mFolderHashMap and
 * mVideoListInfo on every call, so all three must come from the same bind. A child tap hands the
 * tapped folder's videos to the player, and a long press on a child passes the video's path and
 * the chosen menu item to the activity.
 */
package com.selrivo.xxvideoplayer.VIDEO.swipetabfragments.VideoList.presenter;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.format.DateUtils;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.selrivo.xxvideoplayer.Activity.VideoActivity;
import com.selrivo.xxvideoplayer.R;
import com.selrivo.xxvideoplayer.VIDEO.activity.presenter.VideoUserInteraction;
import com.selrivo.xxvideoplayer.VIDEO.activity.presenter.manager.pojo.VideoListInfo;
import com.selrivo.xxvideoplayer.VIDEO.swipetabfragments.VideoList.ObservableFolderList.ObservableExpandableListView;
import com.selrivo.xxvideoplayer.VIDEO.swipetabfragments.VideoList.views.FolderListFragmentView;
import com.selrivo.xxvideoplayer.VIDEO.swipetabfragments.VideoListFragmentInterface.VideoListFragmentInterface;
import com.selrivo.xxvideoplayer.VIDEO.utils.FolderListGenerator;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import tcking.github.com.giraffeplayer2.Common;

/**
 * The videos by folder: one expandable group per folder. A tap plays the video within its folder's
 * videos; a long press opens the long-press menu (delete, rename, share).
 */
public class FolderListFragmentImpl extends Fragment implements VideoListFragmentInterface, FolderListFragmentView {

    private View mRootView;
    private ObservableExpandableListView mListView;
    private VideoListInfo mVideoListInfo;
    /**
     * Group position N means folder mFolders.get(N), and that key must be in mFolderHashMap. Both
     * start empty, so before the first bind the adapter reports zero groups.
     */
    private HashMap<String, List<String>> mFolderHashMap = new HashMap<>();
    private List<String> mFolders = new ArrayList<>();
    /**
     * Created once with the fragment and never replaced; a rebind only notifies it, because it
     * reads the outer fields directly.
     */
    private final FolderAdapter mAdapter = new FolderAdapter();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.video_fragment_folder_list, container, false);
        mListView = (ObservableExpandableListView) mRootView.findViewById(R.id.folderListView);
        // The empty view shows while the adapter has no groups, which is the case before the first
        // bind and whenever the folder map is empty.
        mListView.setEmptyView(mRootView.findViewById(R.id.folderListEmpty));
        mListView.setAdapter(mAdapter);
        mListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // the player goes through the tapped video's folder
                List<String> folderVideos = mFolderHashMap.get(mFolders.get(groupPosition));
                // The player's list becomes a copy of this folder's videos, so childPosition
                // indexes it directly. For example, tapping the third of five videos sets a
                // five-path list and passes position 2.
                Common.videoList = new ArrayList<>(folderVideos);
                ((VideoUserInteraction) getActivity()).onVideoSelected(folderVideos.get(childPosition), childPosition);
                // Returning true marks the tap as handled.
                return true;
            }
        });
        mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // The position here counts header rows and child rows together;
                // getExpandableListPosition turns it into a packed group and child pair.
                long packed = mListView.getExpandableListPosition(position);
                // A long press on a folder header is not consumed and opens no menu.
                if (ExpandableListView.getPackedPositionType(packed) != ExpandableListView.PACKED_POSITION_TYPE_CHILD) {
                    return false;
                }
                // The path is resolved now and captured by the menu listener, so the chosen action
                // applies to the row that was pressed.
                final String path = mAdapter.getChild(ExpandableListView.getPackedPositionGroup(packed),
                        ExpandableListView.getPackedPositionChild(packed));
                PopupMenu menu = new PopupMenu(getActivity(), view);
                menu.inflate(R.menu.video_long_press_menu);
                // The menu item's id is forwarded unchanged; the activity decides which action it
                // means.
                menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        ((VideoUserInteraction) getActivity()).onVideoLongPressed(path, item.getItemId());
                        return true;
                    }
                });
                menu.show();
                return true;
            }
        });
        // binds the list if the videos came before this fragment, else when they come
        VideoActivity host = (VideoActivity) getActivity();
        host.registerListener(this);
        host.fetchFolderList();
        return mRootView;
    }

    @Override
    public void bindVideoList(VideoListInfo videoListInfo) {
        // Unpacks the info object and delegates, so both overloads bind the same way.
        bindVideoList(videoListInfo.getFolderListHashMap(), videoListInfo.getVideosList(), videoListInfo);
    }

    @Override
    public void bindVideoList(HashMap<String, List<String>> folder_keys, ArrayList<String> videoList, VideoListInfo videoListInfo) {
        mVideoListInfo = videoListInfo;
        mFolderHashMap = folder_keys;
        // Folders are ordered by name through FolderListGenerator, with ties broken by full path.
        mFolders = FolderListGenerator.getSortedFolderList(folder_keys);
        // Notifies first, so the list's group count matches the new mFolders before any group is
        // expanded.
        mAdapter.notifyDataSetChanged();
        // Every folder starts open after each bind, including folders the user had collapsed.
        for (int group = 0; group < mFolders.size(); group++) {
            mListView.expandGroup(group);
        }
    }

    @Override
    public ObservableExpandableListView getExpandableListView() {
        return mListView;
    }

    @Override
    public View getRootView() {
        return mRootView;
    }

    @Override
    public Bundle getViewState() {
        // Nothing is saved, so the returned state is always empty.
        return new Bundle();
    }

    private class FolderAdapter extends BaseExpandableListAdapter {

        @Override
        public int getGroupCount() {
            return mFolders.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // The size of the folder's path list, looked up by the group's key.
            return mFolderHashMap.get(mFolders.get(groupPosition)).size();
        }

        @Override
        public String getGroup(int groupPosition) {
            return mFolders.get(groupPosition);
        }

        @Override
        public String getChild(int groupPosition, int childPosition) {
            return mFolderHashMap.get(mFolders.get(groupPosition)).get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            // Ids are plain positions and hasStableIds is false, so an id does not follow an item
            // across a rebind.
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            // Reuses a recycled row when one is offered and inflates a new row only otherwise.
            View row = convertView != null ? convertView
                    : getLayoutInflater().inflate(R.layout.video_folder_group_row, parent, false);
            ((TextView) row.findViewById(R.id.txtFolderName)).setText(new File(getGroup(groupPosition)).getName());
            // The count label reads "1 video" for one and, for example, "3 videos" for three.
            int count = getChildrenCount(groupPosition);
            ((TextView) row.findViewById(R.id.txtFolderCount)).setText(count + (count == 1 ? " video" : " videos"));
            return row;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            View row = convertView != null ? convertView
                    : getLayoutInflater().inflate(R.layout.video_folder_child_row, parent, false);
            // The path is the key into each of mVideoListInfo's maps. Duration is in milliseconds
            // and is divided by 1000 for formatElapsedTime, so 125000 shows as "02:05". The
            // details line joins duration, short size and width "X" height, for example
            // "1920X1080", with three spaces between the parts.
            String path = getChild(groupPosition, childPosition);
            ((TextView) row.findViewById(R.id.txtVideoName)).setText(mVideoListInfo.getVideoTitleHashMap().get(path));
            ((TextView) row.findViewById(R.id.txtVideoDetails)).setText(
                    DateUtils.formatElapsedTime(mVideoListInfo.getVideoDurationHashMap().get(path) / 1000) + "   "
                            + Formatter.formatShortFileSize(getActivity(), mVideoListInfo.getVideoSizeHashMap().get(path)) + "   "
                            + mVideoListInfo.getVideoWidthHashMap().get(path) + "X" + mVideoListInfo.getVideoHeightHashMap().get(path));
            return row;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Every child is selectable; otherwise the child-click listener would not be called.
            return true;
        }
    }
}
