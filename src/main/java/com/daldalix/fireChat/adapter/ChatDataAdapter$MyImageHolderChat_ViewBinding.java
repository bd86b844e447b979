/*
 * Binds nine child views of an image message row to fields of ChatDataAdapter.MyImageHolderChat
 * and clears them on unbind. The views include the image, a SeeMoreTextView for the text, the
 * time, two tick icons, a ProgressBar and a reply card with its image. Bind happens once in the
 * constructor, and unbind may follow only once.
 */
package com.daldalix.fireChat.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldalix.R;
import com.daldalix.utils.SeeMoreTextView;

public class ChatDataAdapter$MyImageHolderChat_ViewBinding implements Unbinder {
    /**
     * The holder receiving the views; unbind sets it to null so a repeated unbind can be caught.
     */
    private ChatDataAdapter.MyImageHolderChat target;

    /**
     * Main-thread only; source must contain all nine ids.
     */
    @UiThread
    public ChatDataAdapter$MyImageHolderChat_ViewBinding(ChatDataAdapter.MyImageHolderChat target, View source) {
        this.target = target;

        // Each lookup finds the id under source and casts it; a missing id or a different view
        // type throws IllegalStateException with the quoted field name.
        target.iv_img_chat = Utils.findRequiredViewAsType(source, R.id.iv_img_chat, "field 'iv_img_chat'", ImageView.class);
        target.tv_msg_chat = Utils.findRequiredViewAsType(source, R.id.tv_msg_chat, "field 'tv_msg_chat'", SeeMoreTextView.class);
        target.tv_time_chat = Utils.findRequiredViewAsType(source, R.id.tv_time_chat, "field 'tv_time_chat'", TextView.class);
        target.imgSingleTick = Utils.findRequiredViewAsType(source, R.id.imgSingleTick, "field 'imgSingleTick'", ImageView.class);
        target.imgDoubleTick = Utils.findRequiredViewAsType(source, R.id.imgDoubleTick, "field 'imgDoubleTick'", ImageView.class);
        target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", RelativeLayout.class);
        target.ps_bar = Utils.findRequiredViewAsType(source, R.id.ps_bar, "field 'ps_bar'", ProgressBar.class);
        target.cardReplyView = Utils.findRequiredViewAsType(source, R.id.cardReplyView, "field 'cardReplyView'", CardView.class);
        target.ivReplyImage = Utils.findRequiredViewAsType(source, R.id.ivReplyImage, "field 'ivReplyImage'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Taken into a local so this binding lets go of the holder before its fields are nulled.
        ChatDataAdapter.MyImageHolderChat target = this.target;
        // A repeated unbind sees null here and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After clearing, the holder keeps no view references, and later reads of these fields
        // return null.
        target.iv_img_chat = null;
        target.tv_msg_chat = null;
        target.tv_time_chat = null;
        target.imgSingleTick = null;
        target.imgDoubleTick = null;
        target.rootView = null;
        target.ps_bar = null;
        target.cardReplyView = null;
        target.ivReplyImage = null;
    }
}
