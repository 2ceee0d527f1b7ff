/*
 * A single-method contract for handing a VideoListInfo to an implementing component.
 */
package com.selrivo.xxvideoplayer.VIDEO.swipetabfragments.VideoListFragmentInterface;

import com.selrivo.xxvideoplayer.VIDEO.activity.presenter.manager.pojo.VideoListInfo;

public interface VideoListFragmentInterface {
    public void bindVideoList(VideoListInfo videoListInfo);
}
