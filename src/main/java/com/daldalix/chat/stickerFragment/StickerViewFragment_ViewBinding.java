/*
 * Assigns the fragment's two view fields from the inflated layout and clears them on unbind. Each
 * lookup fails if the id is missing or the view has another type. unbind works only once; a second
 * call throws.
 */
package com.daldalix.chat.stickerFragment;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldalix.R;

public class StickerViewFragment_ViewBinding implements Unbinder {
    private StickerViewFragment target;

    @UiThread
    public StickerViewFragment_ViewBinding(StickerViewFragment target, View source) {
        this.target = target;

        target.recyclerViewEmoji = Utils.findRequiredViewAsType(source, R.id.recyclerViewEmoji, "field 'recyclerViewEmoji'", RecyclerView.class);
        target.progressEmoji = Utils.findRequiredViewAsType(source, R.id.progressEmoji, "field 'progressEmoji'", ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StickerViewFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are reset, so any later unbind call fails at the null check.
        this.target = null;

        target.recyclerViewEmoji = null;
        target.progressEmoji = null;
    }
}
