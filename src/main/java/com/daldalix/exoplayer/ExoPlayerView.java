/*
 * Puts a VideoView with an attached MediaController inside this frame. setSource loads a video,
 * and playback then starts by itself once the player is prepared.
 */
package com.daldalix.exoplayer;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.VideoView;

/**
 * A video view with playback controls: setSource takes a url or a file path and starts playing;
 * stopPlayer stops it.
 */
public class ExoPlayerView extends FrameLayout {

    private final VideoView videoView;

    public ExoPlayerView(Context context) {
        this(context, null);
    }

    public ExoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        MediaController controller = new MediaController(context);
        controller.setAnchorView(this);
        videoView.setMediaController(controller);
        // Starting from the prepared callback means each source set later plays as soon as it is
        // ready, with no separate start call.
        videoView.setOnPreparedListener(mp -> videoView.start());
    }

    public void setSource(String source) {
        // A null source is ignored, and whatever video was set before stays.
        if (source == null) {
            return;
        }
        videoView.setVideoURI(source.contains("://") ? Uri.parse(source) : Uri.fromFile(new java.io.File(source)));
    }

    public void stopPlayer() {
        videoView.stopPlayback();
    }
}
