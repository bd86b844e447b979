/*
 * Builds a black full-screen FrameLayout with a VideoView and the platform's media controls, and
 * starts playback once the "url" extra is prepared. On pause it keeps the playback position; on
 * resume it seeks back there and plays on.
 */
package com.daldalix.videoplay;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Plays the video at the "url" extra full screen, with the platform's playback controls.
 */
public class FullscreenVideoActivity extends AppCompatActivity {

    private VideoView videoView;
    /**
     * Milliseconds into the video, saved in onPause; zero until the first pause.
     */
    private int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        videoView = new VideoView(this);
        root.addView(videoView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        setContentView(root);

        MediaController controller = new MediaController(this);
        controller.setAnchorView(videoView);
        videoView.setMediaController(controller);
        String url = getIntent().getStringExtra("url");
        // Without a url the view stays empty and nothing plays.
        if (url != null) {
            videoView.setVideoURI(Uri.parse(url));
            // Playback waits for the video to be prepared, since a stream cannot start before
            // then.
            videoView.setOnPreparedListener(mp -> videoView.start());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Position is read before pausing so onResume can seek back to it.
        position = videoView.getCurrentPosition();
        videoView.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first onResume after onCreate sees zero and leaves starting to the prepared
        // listener.
        if (position > 0) {
            videoView.seekTo(position);
            videoView.start();
        }
    }
}
