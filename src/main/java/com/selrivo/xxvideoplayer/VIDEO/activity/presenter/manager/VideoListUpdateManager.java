package com.selrivo.xxvideoplayer.VIDEO.activity.presenter.manager;

/**
 * Manager to update video list when user perform video deletion or renaming.
 */
public interface VideoListUpdateManager {
    /**
     * Performs changes to determine as video rename
     *
     * @param isFrom            list the video belongs to
     * @param newNameOfTheVideo new name of the video
     * @param itemPath          path to the video
     */
    void updateForRenameVideo(int isFrom, String newNameOfTheVideo, String itemPath);

    /**
     * This method will update after deletion of video and update the whole list
     *  @param isFrom    list the video belongs to
     *
     */
    void updateForDeleteVideo(int isFrom);
}
