/*
 * Binds eleven child views of a row layout to fields of ChatDataAdapter.MyContactHolderView and
 * later clears them again. The constructor finds each view by id under the source view and stores
 * it in the matching holder field. Unbind drops the holder reference first and then nulls those
 * same eleven fields. Construction must come first, and unbind can succeed only once per binding
 * object.
 */
package com.daldalix.fireChat.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldalix.R;

public class ChatDataAdapter$MyContactHolderView_ViewBinding implements Unbinder {
    /**
     * The holder that receives the views; it is set to null by unbind, which is how a repeated
     * unbind is detected.
     */
    private ChatDataAdapter.MyContactHolderView target;

    /**
     * Runs on the main thread, and source must contain every id listed below.
     */
    @UiThread
    public ChatDataAdapter$MyContactHolderView_ViewBinding(ChatDataAdapter.MyContactHolderView target, View source) {
        this.target = target;

        // Each lookup searches source for the id and casts the result; a missing view or a wrong
        // type throws IllegalStateException, naming the quoted field in the message.
        target.tv_msg_chat = Utils.findRequiredViewAsType(source, R.id.tv_msg_chat, "field 'tv_msg_chat'", TextView.class);
        target.tv_time_chat = Utils.findRequiredViewAsType(source, R.id.tv_time_chat, "field 'tv_time_chat'", TextView.class);
        target.tvReplyMessage = Utils.findRequiredViewAsType(source, R.id.tvReplyMessage, "field 'tvReplyMessage'", TextView.class);
        target.cardReplyView = Utils.findRequiredViewAsType(source, R.id.cardReplyView, "field 'cardReplyView'", CardView.class);
        target.imgSingleTick = Utils.findRequiredViewAsType(source, R.id.imgSingleTick, "field 'imgSingleTick'", ImageView.class);
        target.imgDoubleTick = Utils.findRequiredViewAsType(source, R.id.imgDoubleTick, "field 'imgDoubleTick'", ImageView.class);
        target.ivReplyImage = Utils.findRequiredViewAsType(source, R.id.ivReplyImage, "field 'ivReplyImage'", ImageView.class);
        target.rlIvReplyMsg = Utils.findRequiredViewAsType(source, R.id.rlIvReplyMsg, "field 'rlIvReplyMsg'", RelativeLayout.class);
        target.tv_add_contact = Utils.findRequiredViewAsType(source, R.id.tv_add_contact, "field 'tv_add_contact'", TextView.class);
        target.tv_msg_number = Utils.findRequiredViewAsType(source, R.id.tv_msg_number, "field 'tv_msg_number'", TextView.class);
        target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Read into a local so the field can be nulled before the holder's views are cleared.
        ChatDataAdapter.MyContactHolderView target = this.target;
        // A second call finds target already null here and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these assignments the holder no longer refers to any bound view, so holder code
        // that reads them later gets null.
        target.tv_msg_chat = null;
        target.tv_time_chat = null;
        target.tvReplyMessage = null;
        target.cardReplyView = null;
        target.imgSingleTick = null;
        target.imgDoubleTick = null;
        target.ivReplyImage = null;
        target.rlIvReplyMsg = null;
        target.tv_add_contact = null;
        target.tv_msg_number = null;
        target.rootView = null;
    }
}
