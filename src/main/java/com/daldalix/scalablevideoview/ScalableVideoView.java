/*
 * Ties one MediaPlayer, created with the view, to the view's texture. The surface callbacks hand
 * the player a Surface when the texture appears and take it back when it goes. scaleVideo
 * recomputes the view transform whenever the video size, the view size or the ScalableType
 * changes. Callers set a data source, call prepare, and start from the prepared listener.
 * Detaching from the window resets the player, so a source must be set again afterwards.
 */
package com.daldalix.scalablevideoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

import java.io.IOException;

/**
 * Plays one video on a TextureView through a MediaPlayer and scales the picture as its
 * ScalableType says (fit inside, crop to fill, or stretch).
 */
public class ScalableVideoView extends TextureView implements TextureView.SurfaceTextureListener {

    private final MediaPlayer mediaPlayer = new MediaPlayer();
    private ScalableType scalableType = ScalableType.FIT_XY;
    private Surface videoSurface;

    public ScalableVideoView(Context context) {
        this(context, null);
    }

    public ScalableVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(this);
        // The video size is known only once preparation reads it, so scaling also runs from this
        // callback.
        mediaPlayer.setOnVideoSizeChangedListener((mp, width, height) -> scaleVideo());
    }

    public void setDataSource(String path) throws IOException {
        // reset returns the player to its idle state, which setDataSource needs, so a new path can
        // be set after an earlier one.
        mediaPlayer.reset();
        mediaPlayer.setDataSource(path);
    }

    /** Prepares in the background; the listener runs when the video can start. */
    public void prepare(MediaPlayer.OnPreparedListener listener) {
        mediaPlayer.setOnPreparedListener(listener);
        mediaPlayer.prepareAsync();
    }

    public void setScalableType(ScalableType scalableType) {
        this.scalableType = scalableType;
        scaleVideo();
    }

    public void setVolume(float left, float right) {
        mediaPlayer.setVolume(left, right);
    }

    public void start() {
        try {
            mediaPlayer.start();
        } catch (IllegalStateException ignored) {
            // not prepared yet: the prepared listener starts it
        }
    }

    public void pause() {
        try {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
        } catch (IllegalStateException ignored) {
            // never prepared: nothing plays
        }
    }

    private void scaleVideo() {
        int videoWidth = mediaPlayer.getVideoWidth();
        int videoHeight = mediaPlayer.getVideoHeight();
        float viewWidth = getWidth();
        float viewHeight = getHeight();
        // If any size is zero, as before the video size is known or before layout, the earlier
        // transform is kept.
        if (videoWidth == 0 || videoHeight == 0 || viewWidth == 0 || viewHeight == 0) {
            return;
        }
        Matrix matrix = new Matrix();
        if (scalableType != ScalableType.FIT_XY) {
            float sx = viewWidth / videoWidth;
            float sy = viewHeight / videoHeight;
            // For example, a 1920x1080 video in a 1080x1080 view gives sx 0.5625 and sy 1.
            // FIT_CENTER then scales x by 1 and y by 0.5625, leaving bars above and below.
            // CENTER_CROP scales x by about 1.78 and y by 1, cutting off the sides.
            float scale = scalableType == ScalableType.FIT_CENTER ? Math.min(sx, sy) : Math.max(sx, sy);
            // The texture is stretched to the view first; undo that and apply one scale.
            matrix.setScale(scale * videoWidth / viewWidth, scale * videoHeight / viewHeight, viewWidth / 2, viewHeight / 2);
        }
        // FIT_XY gets the identity matrix, which also clears any earlier fit or crop.
        setTransform(matrix);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // The Surface is kept so it can be released when the texture is destroyed.
        videoSurface = new Surface(surface);
        mediaPlayer.setSurface(videoSurface);
        scaleVideo();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        scaleVideo();
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        mediaPlayer.setSurface(null);
        if (videoSurface != null) {
            videoSurface.release();
            videoSurface = null;
        }
        // Returning true lets the TextureView release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The player is reset rather than released, so this view can take a new source later.
        mediaPlayer.reset();
    }
}
