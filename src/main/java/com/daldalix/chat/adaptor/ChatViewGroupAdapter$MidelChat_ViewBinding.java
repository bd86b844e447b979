/*
 * Fills the two text fields of a MidelChat from its layout and clears them on unbind. The fields
 * are usable only between the two calls, and unbind runs once.
 */
package com.daldalix.chat.adaptor;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldalix.R;
import com.daldalix.utils.SeeMoreTextView;

public class ChatViewGroupAdapter$MidelChat_ViewBinding implements Unbinder {
  private ChatViewGroupAdapter.MidelChat target;

  @UiThread
  public ChatViewGroupAdapter$MidelChat_ViewBinding(ChatViewGroupAdapter.MidelChat target,
      View source) {
    this.target = target;

    // The lookup throws, naming the quoted field, if source lacks the id or the view is not of the
    // class given.
    target.tv_msg_chat = Utils.findRequiredViewAsType(source, R.id.tv_msg_chat, "field 'tv_msg_chat'", SeeMoreTextView.class);
    target.tv_time_chat = Utils.findRequiredViewAsType(source, R.id.tv_time_chat, "field 'tv_time_chat'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatViewGroupAdapter.MidelChat target = this.target;
    // Repeat unbind throws, since the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_msg_chat = null;
    target.tv_time_chat = null;
  }
}
