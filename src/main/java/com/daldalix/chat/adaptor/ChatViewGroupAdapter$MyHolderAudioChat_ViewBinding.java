/*
 * Fills the audio-message fields of a MyHolderAudioChat from its layout (player, download area,
 * duration, ticks and text) and clears them on unbind. The holder may read the fields only after
 * the constructor and before unbind, which may be called once.
 */
package com.daldalix.chat.adaptor;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldalix.R;
import com.daldalix.utils.SeeMoreTextView;

public class ChatViewGroupAdapter$MyHolderAudioChat_ViewBinding implements Unbinder {
  /**
   * Held until unbind; once nulled, the binding counts as cleared.
   */
  private ChatViewGroupAdapter.MyHolderAudioChat target;

  @UiThread
  public ChatViewGroupAdapter$MyHolderAudioChat_ViewBinding(ChatViewGroupAdapter.MyHolderAudioChat target,
      View source) {
    this.target = target;

    // Each lookup finds the id under source and casts it. A missing view or a wrong class makes it
    // throw with the quoted field name, so the layout must hold all eight ids, with lin_player a
    // RelativeLayout.
    target.lin_player = Utils.findRequiredViewAsType(source, R.id.lin_player, "field 'lin_player'", RelativeLayout.class);
    target.tv_msg_chat = Utils.findRequiredViewAsType(source, R.id.tv_msg_chat, "field 'tv_msg_chat'", SeeMoreTextView.class);
    target.tv_time_chat = Utils.findRequiredViewAsType(source, R.id.tv_time_chat, "field 'tv_time_chat'", TextView.class);
    target.imgSingleTick = Utils.findRequiredViewAsType(source, R.id.imgSingleTick, "field 'imgSingleTick'", ImageView.class);
    target.imgDoubleTick = Utils.findRequiredViewAsType(source, R.id.imgDoubleTick, "field 'imgDoubleTick'", ImageView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", RelativeLayout.class);
    target.lin_download = Utils.findRequiredViewAsType(source, R.id.lin_download, "field 'lin_download'", LinearLayout.class);
    target.tv_duration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tv_duration'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatViewGroupAdapter.MyHolderAudioChat target = this.target;
    // A second unbind throws here because target is null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binding drops the holder before it clears the fields.
    this.target = null;

    // Each of the eight bound fields is nulled, so the holder no longer points at the layout's
    // views.
    target.lin_player = null;
    target.tv_msg_chat = null;
    target.tv_time_chat = null;
    target.imgSingleTick = null;
    target.imgDoubleTick = null;
    target.rootView = null;
    target.lin_download = null;
    target.tv_duration = null;
  }
}
