/*
 * Connects FullScreenVideoViewFragment's player field and back icon to their views. The
 * constructor finds the player by id and the required type. It attaches to the back icon a
 * ButterKnife debouncing listener that calls target.ivBack(). unbind clears the field and the
 * target, and detaches the listener from the view stored for that purpose.
 */
package com.daldalix.chat.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daldalix.R;
import com.daldalix.exoplayer.ExoPlayerView;

public class FullScreenVideoViewFragment_ViewBinding implements Unbinder {
    private FullScreenVideoViewFragment target;

    /**
     * Held so that unbind can remove the click listener it set.
     */
    private View ivBackView;

    @UiThread
    public FullScreenVideoViewFragment_ViewBinding(final FullScreenVideoViewFragment target, View source) {
        this.target = target;

        View view;
        target.exoPlayerView = Utils.findRequiredViewAsType(source, R.id.exoPlayerView, "field 'exoPlayerView'", ExoPlayerView.class);
        view = Utils.findRequiredView(source, R.id.ivBack, "method 'ivBack'");
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ivBack();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FullScreenVideoViewFragment target = this.target;
        // A second unbind finds target already null and fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.exoPlayerView = null;

        // Detaching the listener drops its reference to the fragment through the captured target.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
