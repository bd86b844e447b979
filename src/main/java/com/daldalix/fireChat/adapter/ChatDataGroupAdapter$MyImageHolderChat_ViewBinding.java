/*
 * Binds nine views found by id under a row's source view into
 * ChatDataGroupAdapter.MyImageHolderChat fields. It also offers a one-time unbind() that clears
 * them. Construction belongs on the UI thread. Any missing or mistyped view stops the binding with
 * an exception before the holder is used. After unbind(), the holder's fields are null and this
 * binding refuses further unbinding.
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

// ButterKnife finds this class by the holder's binary name plus "_ViewBinding".
public class ChatDataGroupAdapter$MyImageHolderChat_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind(). The null state marks the binding as cleared.
   */
  private ChatDataGroupAdapter.MyImageHolderChat target;

  @UiThread
  public ChatDataGroupAdapter$MyImageHolderChat_ViewBinding(ChatDataGroupAdapter.MyImageHolderChat target,
      View source) {
    this.target = target;

    // Required lookups run in sequence, so the first absent or mistyped id throws, and later
    // fields stay unassigned.
    target.iv_img_chat = Utils.findRequiredViewAsType(source, R.id.iv_img_chat, "field 'iv_img_chat'", ImageView.class);
    // The message view must be a SeeMoreTextView in this layout.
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
    ChatDataGroupAdapter.MyImageHolderChat target = this.target;
    // Guards against unbinding twice; the second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so this binding holds no reference to the holder
    // afterwards.
    this.target = null;

    // Resets the same nine fields the constructor assigned.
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
