/*
 * Checks that VideoPlayerActivity plays the entry of Common's static play list at
 * Common.videoPosition, takes its toolbar title from AppPrefs, finishes on the up arrow, and
 * finishes straight away when the list is null or the position lies past its end.
 */
package com.selrivo.xxvideoplayer.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.Toolbar;
import android.widget.ImageButton;
import android.widget.VideoView;

import com.selrivo.xxvideoplayer.R;
import com.selrivo.xxvideoplayer.Util.AppPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVideoView;

import java.util.ArrayList;
import java.util.Arrays;

import tcking.github.com.giraffeplayer2.Common;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayerActivityTest {

    @Test
    public void playsTheSelectedPathTitledWithItsNameAndUpReturns() {
        Common.videoList = new ArrayList<>(Arrays.asList("/videos/a.mp4", "/videos/b.mp4"));
        // Position 1 picks the second entry, "/videos/b.mp4".
        Common.videoPosition = 1;
        new AppPrefs(RuntimeEnvironment.getApplication()).setSelectedVideoName("b.mp4");

        VideoPlayerActivity activity = Robolectric.buildActivity(VideoPlayerActivity.class).setup().get();

        ShadowVideoView video = shadowOf((VideoView) activity.findViewById(R.id.videoView));
        assertEquals("/videos/b.mp4", video.getVideoPath());
        // The shadow records that start() was called on the VideoView.
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        assertEquals("b.mp4", toolbar.getTitle());

        // The up arrow is drawn as an ImageButton child of the toolbar, so every such child is
        // clicked.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick(); // the up arrow
            }
        }
        assertTrue(activity.isFinishing());
    }

    @Test
    public void finishesWhenTheListCannotBeIndexed() {
        Common.videoList = null;
        Common.videoPosition = 0;
        assertTrue(Robolectric.buildActivity(VideoPlayerActivity.class).setup().get().isFinishing());

        Common.videoList = new ArrayList<>(Arrays.asList("/videos/a.mp4"));
        // Position 1 lies past the end of this one-entry list.
        Common.videoPosition = 1;
        assertTrue(Robolectric.buildActivity(VideoPlayerActivity.class).setup().get().isFinishing());
    }
}
