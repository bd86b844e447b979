/*
 * Binds seven child views of a location message row to ChatDataAdapter.MyLocationHolderView: an
 * image, a SeeMoreTextView, the time, two tick icons, the root layout and a ProgressBar. Unbind
 * releases the holder and nulls the same seven fields, and it succeeds only once.
 */
package com.daldalix.fireChat.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldalix.R;
import com.daldalix.utils.SeeMoreTextView;

public class ChatDataAdapter$MyLocationHolderView_ViewBinding implements Unbinder {
    /**
     * The bound holder, which is null after unbind so that a second unbind is detected.
     */
    private ChatDataAdapter.MyLocationHolderView target;

    /**
     * Main-thread only; all seven ids must exist under source.
     */
    @UiThread
    public ChatDataAdapter$MyLocationHolderView_ViewBinding(ChatDataAdapter.MyLocationHolderView target, View source) {
        this.target = target;

        // A missing view or a wrong type throws IllegalStateException naming the quoted field.
        target.iv_img_chat = Utils.findRequiredViewAsType(source, R.id.iv_img_chat, "field 'iv_img_chat'", ImageView.class);
        target.tv_msg_chat = Utils.findRequiredViewAsType(source, R.id.tv_msg_chat, "field 'tv_msg_chat'", SeeMoreTextView.class);
        target.tv_time_chat = Utils.findRequiredViewAsType(source, R.id.tv_time_chat, "field 'tv_time_chat'", TextView.class);
        target.imgSingleTick = Utils.findRequiredViewAsType(source, R.id.imgSingleTick, "field 'imgSingleTick'", ImageView.class);
        target.imgDoubleTick = Utils.findRequiredViewAsType(source, R.id.imgDoubleTick, "field 'imgDoubleTick'", ImageView.class);
        target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", RelativeLayout.class);
        target.ps_bar = Utils.findRequiredViewAsType(source, R.id.ps_bar, "field 'ps_bar'", ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied into a local so the field is nulled before the holder's views are cleared.
        ChatDataAdapter.MyLocationHolderView target = this.target;
        // A second unbind hits null here and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // With these fields cleared the holder keeps no view references, and later reads return
        // null.
        target.iv_img_chat = null;
        target.tv_msg_chat = null;
        target.tv_time_chat = null;
        target.imgSingleTick = null;
        target.imgDoubleTick = null;
        target.rootView = null;
        target.ps_bar = null;
    }
}
