package com.daldalix.feedvideoplayer;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.VideoView;

/**
 * An inline video player for feed rows: setUp gives it the url, startVideo plays it. Only one
 * player plays at a time: starting one stops the one before, and releaseAllVideos stops it.
 */
public class JCVideoPlayer extends FrameLayout {

    /** The player that played last, if it still may be playing. */
    private static JCVideoPlayer currentPlayer;

    protected final VideoView videoView;
    protected String url;
    protected int screen;

    public JCVideoPlayer(Context context) {
        this(context, null);
    }

    public JCVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        videoView.setOnCompletionListener(mp -> onStopped());
    }

    /** The video's url, the screen kind it shows in (list, full screen...) and optional title text. */
    public void setUp(String url, int screen, Object... objects) {
        if (currentPlayer == this) {
            releaseAllVideos();
        }
        this.url = url;
        this.screen = screen;
    }

    public void startVideo() {
        if (url == null) {
            return;
        }
        if (currentPlayer != null && currentPlayer != this) {
            releaseAllVideos();
        }
        currentPlayer = this;
        videoView.setVideoURI(Uri.parse(url));
        videoView.setOnPreparedListener(mp -> videoView.start());
        onStarted();
    }

    /** Stops whichever player is playing. */
    public static void releaseAllVideos() {
        if (currentPlayer != null) {
            currentPlayer.videoView.stopPlayback();
            currentPlayer.onStopped();
            currentPlayer = null;
        }
    }

    /** Called when playback begins. */
    protected void onStarted() {
    }

    /** Called when playback ends or is stopped. */
    protected void onStopped() {
    }
}
