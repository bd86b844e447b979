/*
 * Connects EmojiViewFragment's two view fields to their views by id and clears them again on
 * unbind. The constructor looks up each id in the source view as the required type. unbind nulls
 * both the fields and its own target reference, so a later call throws.
 */
package com.daldalix.chat.fragment;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldalix.R;

public class EmojiViewFragment_ViewBinding implements Unbinder {
    private EmojiViewFragment target;

    @UiThread
    public EmojiViewFragment_ViewBinding(EmojiViewFragment target, View source) {
        this.target = target;

        target.recyclerViewEmoji = Utils.findRequiredViewAsType(source, R.id.recyclerViewEmoji, "field 'recyclerViewEmoji'", RecyclerView.class);
        target.progressEmoji = Utils.findRequiredViewAsType(source, R.id.progressEmoji, "field 'progressEmoji'", ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EmojiViewFragment target = this.target;
        // A second unbind finds target already null and fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerViewEmoji = null;
        target.progressEmoji = null;
    }
}
