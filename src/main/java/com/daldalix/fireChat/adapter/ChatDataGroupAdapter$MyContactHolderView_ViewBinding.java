/*
 * Connects the views under one row's root view to the fields of
 * ChatDataGroupAdapter.MyContactHolderView, and later disconnects them. The constructor must run
 * on the UI thread. It stores the holder and then looks up each field's view by id under source,
 * assigning it with the requested type. unbind() is the reverse step and may run only once per
 * binding. After it runs, every field the constructor filled is null again.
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

// ButterKnife finds this class by the holder's binary name plus "_ViewBinding".
public class ChatDataGroupAdapter$MyContactHolderView_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills. It becomes null once unbind() has run, which is how a
   * repeated unbind() is detected.
   */
  private ChatDataGroupAdapter.MyContactHolderView target;

  @UiThread
  public ChatDataGroupAdapter$MyContactHolderView_ViewBinding(ChatDataGroupAdapter.MyContactHolderView target, View source) {
    this.target = target;

    // Each lookup searches source's view tree for the id and casts the result to the given class.
    // If the id is absent or the view has another type, ButterKnife throws IllegalStateException
    // quoting the field description. So a layout missing any of these eleven ids fails at bind
    // time, not later.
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
    ChatDataGroupAdapter.MyContactHolderView target = this.target;
    // A second unbind() on the same binding throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a later call reaches the check above even if clearing is
    // interrupted.
    this.target = null;

    // Nulls exactly the eleven fields set in the constructor, so the holder stops referencing the
    // views.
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
