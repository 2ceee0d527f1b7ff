/*
 * Holds one RecentMaster row as seven strings: Id, duration, title, size, resolution, file path
 * and last-play time. SettingDatabaseAdapter.getAllData builds it, and RecentPlayedFragment reads
 * the path and Id to start playback and update the play time.
 */
package com.selrivo.xxvideoplayer.VIDEO.swipetabfragments.RecentPlayed;

public class RecentPlayedVideoBeans {
    /**
     * Every value stays text, so ID is the table's integer key as a string and LastPlayDateTime
     * keeps the dd-MM-yyyy hh:mm:ss aaa form.
     */
    String ID,VideoDurationNew, VideoTitleNew,VideoSizeNew,VideoResolutionNew,VideoFile,LastPlayDateTime;

    /**
     * The parameter order matches the table's column order, so getAllData passes cursor indexes 0
     * to 6 straight through.
     */
    public RecentPlayedVideoBeans(String ID, String videoDurationNew, String videoTitleNew, String videoSizeNew, String videoResolutionNew, String videoFile, String lastPlayDateTime) {
        this.ID = ID;
        VideoDurationNew = videoDurationNew;
        VideoTitleNew = videoTitleNew;
        VideoSizeNew = videoSizeNew;
        VideoResolutionNew = videoResolutionNew;
        VideoFile = videoFile;
        LastPlayDateTime = lastPlayDateTime;
    }

    public String getLastPlayDateTime() {
        return LastPlayDateTime;
    }

    public void setLastPlayDateTime(String lastPlayDateTime) {
        LastPlayDateTime = lastPlayDateTime;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getVideoDurationNew() {
        return VideoDurationNew;
    }

    public void setVideoDurationNew(String videoDurationNew) {
        VideoDurationNew = videoDurationNew;
    }

    public String getVideoTitleNew() {
        return VideoTitleNew;
    }

    public void setVideoTitleNew(String videoTitleNew) {
        VideoTitleNew = videoTitleNew;
    }

    public String getVideoSizeNew() {
        return VideoSizeNew;
    }

    public void setVideoSizeNew(String videoSizeNew) {
        VideoSizeNew = videoSizeNew;
    }

    public String getVideoResolutionNew() {
        return VideoResolutionNew;
    }

    public void setVideoResolutionNew(String videoResolutionNew) {
        VideoResolutionNew = videoResolutionNew;
    }

    /**
     * This is the full path on disk; RecentPlayedFragment splits it on '/' to get the name it
     * stores in AppPrefs.
     */
    public String getVideoFile() {
        return VideoFile;
    }

    public void setVideoFile(String videoFile) {
        VideoFile = videoFile;
    }
}
