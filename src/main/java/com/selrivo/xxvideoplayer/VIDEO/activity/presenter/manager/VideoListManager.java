package com.selrivo.xxvideoplayer.VIDEO.activity.presenter.manager;

import com.selrivo.xxvideoplayer.VIDEO.activity.presenter.manager.pojo.VideoListInfo;

/**
 * Manager that supplies video lists to a registered listener
 */
public interface VideoListManager {
    /** Listener interface of this {@link VideoListManager} */
    public interface VideoListManagerListener{
        /**
         * Receives the video list info built for a sorting request made through
         * getVideosWithNewSorting. unRegisterListener takes no argument, so one listener is held
         * at a time.
         */
        void onVideoListUpdate(VideoListInfo videoListInfo);
    }

    /**
     * Request for obtaining the videos with the given sorting
     */
    void getVideosWithNewSorting(int videoSorting);

    /**
     * This method should be called to register listener to {@link VideoListManager}
     * to listener to events
     */
    void registerListener(VideoListManagerListener videoListManagerListener);

    /**
     * This method should be called to unregister listener to {@link VideoListManager}
     * to stop listening to events
     */
    void unRegisterListener();
}
