/*
 * Builds its controls in code on top of the base video view. Views added later draw on top:
 * thumbnail, play button, top bar, full-screen button, small close button. Only the play button
 * and the small close button get click actions here. onStarted and onStopped hide and show the
 * thumbnail and play button, and setUp takes a title from its first extra argument.
 */
package com.daldalix.feedvideoplayer;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * JCVideoPlayer with its controls: a thumbnail with a play button over the video until it plays,
 * and a top bar (back, title, battery/time) plus full-screen and small back buttons, which the
 * feed hides.
 */
public class JCVideoPlayerStandard extends JCVideoPlayer {

    public final ImageView thumbImageView;
    public final ImageView startButton;
    public final LinearLayout topContainer;
    public final LinearLayout layout_top;
    public final ImageView backButton;
    public final TextView titleTextView;
    public final LinearLayout batteryTimeLayout;
    public final ImageView fullscreenButton;
    public final ImageView tinyBackImageView;

    public JCVideoPlayerStandard(Context context) {
        this(context, null);
    }

    public JCVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbImageView = new ImageView(context);
        thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The black background fills the video area while no thumbnail image is set.
        thumbImageView.setBackgroundColor(Color.BLACK);
        // Added after the video, so it covers the video until onStarted hides it.
        addView(thumbImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        startButton = new ImageView(context);
        startButton.setImageResource(android.R.drawable.ic_media_play);
        addView(startButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Tapping play runs the base startVideo, which first stops any other player that is
        // playing.
        startButton.setOnClickListener(v -> startVideo());

        layout_top = new LinearLayout(context);
        topContainer = new LinearLayout(context);
        topContainer.setGravity(Gravity.CENTER_VERTICAL);
        backButton = new ImageView(context);
        backButton.setImageResource(android.R.drawable.ic_menu_revert);
        titleTextView = new TextView(context);
        titleTextView.setTextColor(Color.WHITE);
        batteryTimeLayout = new LinearLayout(context);
        topContainer.addView(backButton);
        // Zero width with weight 1 lets the title fill the space left between the back button and
        // the battery/time area.
        topContainer.addView(titleTextView, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        topContainer.addView(batteryTimeLayout);
        layout_top.addView(topContainer, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(layout_top, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

        fullscreenButton = new ImageView(context);
        fullscreenButton.setImageResource(android.R.drawable.ic_menu_crop);
        addView(fullscreenButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));

        tinyBackImageView = new ImageView(context);
        tinyBackImageView.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        addView(tinyBackImageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        // This stops whichever player is playing, not only this one, because releaseAllVideos is
        // static; that player's onStopped then shows its thumbnail again.
        tinyBackImageView.setOnClickListener(v -> releaseAllVideos());
    }

    @Override
    public void setUp(String url, int screen, Object... objects) {
        // The base setUp runs first, and it stops this player if it was the one playing.
        super.setUp(url, screen, objects);
        // A first extra is shown through toString, e.g. setUp(url, 0, "Match") shows "Match"; a
        // missing or null one leaves the previous title.
        if (objects.length > 0 && objects[0] != null) {
            titleTextView.setText(objects[0].toString());
        }
    }

    @Override
    protected void onStarted() {
        thumbImageView.setVisibility(View.GONE);
        startButton.setVisibility(View.GONE);
    }

    @Override
    protected void onStopped() {
        // Brings back the thumbnail and play button after playback completes or is released, ready
        // for another start.
        thumbImageView.setVisibility(View.VISIBLE);
        startButton.setVisibility(View.VISIBLE);
    }
}
