package com.selrivo.xxvideoplayer.VIDEO.activity.presenter;

/**
 * Interface to receive user interaction events
 */
public interface VideoUserInteraction {
    /**
     * Indicate to the caller that user pressed on selected item
     *
     * @param path     to the video
     * @param fromList The list that is selected
     */

    void onVideoSelected(String path, int fromList);

    /**
     * Indicate to the caller that user has long pressed on  selected item
     *
     * @param path     to the video
     * @param fromList The list that is selected
     */
    void onVideoLongPressed(String path, int fromList);
}
