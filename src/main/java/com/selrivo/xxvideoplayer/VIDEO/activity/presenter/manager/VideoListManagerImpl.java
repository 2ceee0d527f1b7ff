/*
 * Each publish runs a fresh media store query on the calling thread and hands the listener a new
 * VideoListInfo, so nothing is cached between calls. Only mSortingType and mListener persist: the
 * first picks the order of the next query, the second decides whether a query runs at all.
 * queryVideos fills the back-up list, the back-up folder map and the per-path maps; the shown
 * list, shown folder map and saved list stay as VideoListInfo creates them.
 */
package com.selrivo.xxvideoplayer.VIDEO.activity.presenter.manager;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.selrivo.xxvideoplayer.VIDEO.activity.presenter.manager.pojo.VideoListInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the device's videos from the media store and hands them as a {@link VideoListInfo} to
 * the registered listener: on registration, on a new sorting, and after a rename or deletion.
 */
public class VideoListManagerImpl implements VideoListManager, VideoListUpdateManager {

    public static final int SORT_BY_NAME = 0;
    public static final int SORT_BY_SIZE = 1;
    public static final int SORT_BY_DURATION = 2;
    /**
     * No case in sortOrder names this value: it, like any other unmatched value, takes the default
     * order.
     */
    public static final int SORT_BY_DATE = 3;

    /**
     * queryVideos reads these columns by index 0 to 6, so their order here must not change.
     */
    private static final String[] PROJECTION = {MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA,
            MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.DURATION, MediaStore.Video.Media.SIZE,
            MediaStore.Video.Media.WIDTH, MediaStore.Video.Media.HEIGHT};

    private final Context mContext;
    private int mSortingType;
    private VideoListManagerListener mListener;

    public VideoListManagerImpl(Context context, int sortingType) {
        mContext = context;
        mSortingType = sortingType;
    }

    @Override
    public void getVideosWithNewSorting(int videoSorting) {
        // Stored before publishing so the query uses the new order; with no listener, only the
        // value is kept.
        mSortingType = videoSorting;
        publish();
    }

    @Override
    public void registerListener(VideoListManagerListener videoListManagerListener) {
        mListener = videoListManagerListener;
        publish();
    }

    @Override
    public void unRegisterListener() {
        // Later changes then go undelivered; registering again queries afresh.
        mListener = null;
    }

    @Override
    public void updateForRenameVideo(int isFrom, String newNameOfTheVideo, String itemPath) {
        publish();
    }

    @Override
    public void updateForDeleteVideo(int isFrom) {
        publish();
    }

    private void publish() {
        if (mListener != null) {
            mListener.onVideoListUpdate(queryVideos());
        }
    }

    private String sortOrder() {
        switch (mSortingType) {
            case SORT_BY_NAME:
                return MediaStore.Video.Media.DISPLAY_NAME + " COLLATE NOCASE ASC";
            case SORT_BY_SIZE:
                return MediaStore.Video.Media.SIZE + " DESC";
            case SORT_BY_DURATION:
                return MediaStore.Video.Media.DURATION + " DESC";
            default:
                // Newest modified first, with ties broken by name ignoring case.
                return MediaStore.Video.Media.DATE_MODIFIED + " DESC, " + MediaStore.Video.Media.DISPLAY_NAME + " COLLATE NOCASE ASC";
        }
    }

    private VideoListInfo queryVideos() {
        VideoListInfo info = new VideoListInfo();
        Cursor cursor = mContext.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                PROJECTION, null, null, sortOrder());
        // A null cursor yields an empty VideoListInfo rather than an error.
        if (cursor == null) {
            return info;
        }
        while (cursor.moveToNext()) {
            String path = cursor.getString(1);
            info.getVideoListBackUp().add(path);
            // videos are grouped by the folder that holds them
            String folder = new File(path).getParent();
            List<String> folderVideos = info.getFolderListHashMapBackUp().get(folder);
            if (folderVideos == null) {
                folderVideos = new ArrayList<>();
                info.getFolderListHashMapBackUp().put(folder, folderVideos);
            }
            folderVideos.add(path);
            // A path seen twice would be listed twice but keep only its last row in these maps.
            info.getVideoIdHashMap().put(path, cursor.getInt(0));
            info.getVideoTitleHashMap().put(path, cursor.getString(2));
            info.getVideoDurationHashMap().put(path, cursor.getLong(3));
            info.getVideoSizeHashMap().put(path, cursor.getLong(4));
            info.getVideoWidthHashMap().put(path, cursor.getInt(5));
            info.getVideoHeightHashMap().put(path, cursor.getInt(6));
        }
        cursor.close();
        return info;
    }
}
