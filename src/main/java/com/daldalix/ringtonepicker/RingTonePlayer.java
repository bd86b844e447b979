/*
 * Pairs a context with a MediaPlayer made at construction. close stops any playback that is
 * running and then releases the player, after which that player must not be used again.
 */
package com.daldalix.ringtonepicker;

import android.content.Context;
import android.media.MediaPlayer;

import androidx.annotation.NonNull;

import java.io.Closeable;

final class RingTonePlayer implements Closeable {

    @NonNull
    public final Context mContext;
    @NonNull
    public final MediaPlayer mMediaPlayer;

    public RingTonePlayer(@NonNull Context context) {
        mContext = context;
        mMediaPlayer = new MediaPlayer();
    }

    @Override
    public final void close() {
        final MediaPlayer mediaPlayer = mMediaPlayer;

        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }

        mediaPlayer.release();
    }
}
