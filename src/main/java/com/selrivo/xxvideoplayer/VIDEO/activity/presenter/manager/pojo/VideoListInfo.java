package com.selrivo.xxvideoplayer.VIDEO.activity.presenter.manager.pojo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Everything known about the device's videos, keyed by video path. The back-up list and folder
 * map hold the full result of the last media store query; the shown list and map are separate
 * objects that VideoActivity refills from them (or fills with search results).
 */
public class VideoListInfo {
    private ArrayList<String> videosList = new ArrayList<>();
    private final ArrayList<String> videoListBackUp = new ArrayList<>();
    private HashMap<String, List<String>> folderListHashMap = new HashMap<>();
    private final HashMap<String, List<String>> folderListHashMapBackUp = new HashMap<>();
    private List<String> savedVideoList = new ArrayList<>();
    private final HashMap<String, Integer> videoIdHashMap = new HashMap<>();
    private final HashMap<String, Integer> videoWidthHashMap = new HashMap<>();
    private final HashMap<String, Integer> videoHeightHashMap = new HashMap<>();
    // duration in milliseconds and size in bytes, as the media store gives them
    private final HashMap<String, Long> videoDurationHashMap = new HashMap<>();
    private final HashMap<String, Long> videoSizeHashMap = new HashMap<>();
    // file name with its extension, e.g. "clip.mp4"
    private final HashMap<String, String> videoTitleHashMap = new HashMap<>();

    public ArrayList<String> getVideosList() {
        return videosList;
    }

    public void setVideosList(ArrayList<String> videosList) {
        this.videosList = videosList;
    }

    public ArrayList<String> getVideoListBackUp() {
        return videoListBackUp;
    }

    public HashMap<String, List<String>> getFolderListHashMap() {
        return folderListHashMap;
    }

    public void setFolderListHashMap(HashMap<String, List<String>> folderListHashMap) {
        this.folderListHashMap = folderListHashMap;
    }

    public HashMap<String, List<String>> getFolderListHashMapBackUp() {
        return folderListHashMapBackUp;
    }

    public List<String> getSavedVideoList() {
        return savedVideoList;
    }

    public void setSavedVideoList(List<String> savedVideoList) {
        this.savedVideoList = savedVideoList;
    }

    public HashMap<String, Integer> getVideoIdHashMap() {
        return videoIdHashMap;
    }

    public HashMap<String, Integer> getVideoWidthHashMap() {
        return videoWidthHashMap;
    }

    public HashMap<String, Integer> getVideoHeightHashMap() {
        return videoHeightHashMap;
    }

    public HashMap<String, Long> getVideoDurationHashMap() {
        return videoDurationHashMap;
    }

    public HashMap<String, Long> getVideoSizeHashMap() {
        return videoSizeHashMap;
    }

    public HashMap<String, String> getVideoTitleHashMap() {
        return videoTitleHashMap;
    }
}
