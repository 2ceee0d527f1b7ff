package com.selrivo.xxvideoplayer.player;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.MediaController;
import android.widget.VideoView;

import com.selrivo.xxvideoplayer.R;
import com.selrivo.xxvideoplayer.Util.AppPrefs;

import tcking.github.com.giraffeplayer2.Common;

/**
 * Plays Common.videoList.get(Common.videoPosition), which the caller sets before starting it, in
 * the platform VideoView with a MediaController. The toolbar shows the name the caller stored in
 * AppPrefs SelectedVideoName; its up arrow finishes the activity.
 */
public class VideoPlayerActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Common.videoList starts null, and a position from an older list may be out of range.
        if (Common.videoList == null || Common.videoPosition < 0 || Common.videoPosition >= Common.videoList.size()) {
            finish();
            return;
        }
        setContentView(R.layout.video_activity_player);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(new AppPrefs(this).getSelectedVideoName());
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        VideoView videoView = (VideoView) findViewById(R.id.videoView);
        MediaController mediaController = new MediaController(this);
        mediaController.setAnchorView(videoView);
        videoView.setMediaController(mediaController);
        videoView.setVideoPath(Common.videoList.get(Common.videoPosition));
        videoView.start();
    }
}
