/*
 * Binds eleven child views of a document message row to fields of ChatDataAdapter.MyDocHolderView,
 * and unbind clears them. Besides plain text and image views, the bound views include a
 * SeeMoreTextView for the message text, a LinearLayout and an ImageView for the download area, and
 * a ProgressBar. The constructor must run before unbind, and unbind works only once per binding
 * object.
 */
package com.daldalix.fireChat.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldalix.R;
import com.daldalix.utils.SeeMoreTextView;

public class ChatDataAdapter$MyDocHolderView_ViewBinding implements Unbinder {
    /**
     * The holder being filled; it becomes null after unbind, so a repeated unbind can be detected.
     */
    private ChatDataAdapter.MyDocHolderView target;

    /**
     * Must be called on the main thread with a source view that holds all eleven ids.
     */
    @UiThread
    public ChatDataAdapter$MyDocHolderView_ViewBinding(ChatDataAdapter.MyDocHolderView target, View source) {
        this.target = target;

        // Each call looks up the id under source and casts it to the given class; if the view is
        // absent or has another type, an IllegalStateException is thrown that names the quoted
        // field.
        target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", RelativeLayout.class);
        target.iv_img_chat = Utils.findRequiredViewAsType(source, R.id.iv_img_chat, "field 'iv_img_chat'", ImageView.class);
        // The message text is bound as SeeMoreTextView, so the layout's view with this id must be
        // of that type or the cast fails.
        target.tv_msg_chat = Utils.findRequiredViewAsType(source, R.id.tv_msg_chat, "field 'tv_msg_chat'", SeeMoreTextView.class);
        target.tv_time_chat = Utils.findRequiredViewAsType(source, R.id.tv_time_chat, "field 'tv_time_chat'", TextView.class);
        target.imgSingleTick = Utils.findRequiredViewAsType(source, R.id.imgSingleTick, "field 'imgSingleTick'", ImageView.class);
        target.imgDoubleTick = Utils.findRequiredViewAsType(source, R.id.imgDoubleTick, "field 'imgDoubleTick'", ImageView.class);
        target.tv_file_name = Utils.findRequiredViewAsType(source, R.id.tv_file_name, "field 'tv_file_name'", TextView.class);
        target.tv_file_size = Utils.findRequiredViewAsType(source, R.id.tv_file_size, "field 'tv_file_size'", TextView.class);
        target.lin_to_download = Utils.findRequiredViewAsType(source, R.id.lin_to_download, "field 'lin_to_download'", LinearLayout.class);
        target.iv_download = Utils.findRequiredViewAsType(source, R.id.iv_download, "field 'iv_download'", ImageView.class);
        target.ps_bar = Utils.findRequiredViewAsType(source, R.id.ps_bar, "field 'ps_bar'", ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Read into a local so that the field is cleared before any holder fields are touched.
        ChatDataAdapter.MyDocHolderView target = this.target;
        // Calling unbind twice reaches this check with null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field cuts the holder's references to the views; holder code that reads
        // them afterward sees null.
        target.rootView = null;
        target.iv_img_chat = null;
        target.tv_msg_chat = null;
        target.tv_time_chat = null;
        target.imgSingleTick = null;
        target.imgDoubleTick = null;
        target.tv_file_name = null;
        target.tv_file_size = null;
        target.lin_to_download = null;
        target.iv_download = null;
        target.ps_bar = null;
    }
}
