/*
 * Fills the audio-message fields of an AdminHolderaudioChat from its layout (player, download
 * area, duration, user name and ticks) and clears them on unbind. The holder's fields are usable
 * only between the constructor and unbind, which may run once.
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

public class ChatViewGroupAdapter$AdminHolderaudioChat_ViewBinding implements Unbinder {
  /**
   * Non-null between binding and unbind; unbind uses the null to reject a repeat call.
   */
  private ChatViewGroupAdapter.AdminHolderaudioChat target;

  @UiThread
  public ChatViewGroupAdapter$AdminHolderaudioChat_ViewBinding(ChatViewGroupAdapter.AdminHolderaudioChat target,
      View source) {
    this.target = target;

    // Each lookup takes the id from source and casts it. It throws, naming the quoted field, when
    // the view is missing or of another class, so the layout must hold all nine ids.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", RelativeLayout.class);
    // lin_player must be a RelativeLayout in the layout, not a LinearLayout, or the cast fails.
    target.lin_player = Utils.findRequiredViewAsType(source, R.id.lin_player, "field 'lin_player'", RelativeLayout.class);
    target.tv_msg_chat = Utils.findRequiredViewAsType(source, R.id.tv_msg_chat, "field 'tv_msg_chat'", SeeMoreTextView.class);
    target.tv_time_chat = Utils.findRequiredViewAsType(source, R.id.tv_time_chat, "field 'tv_time_chat'", TextView.class);
    target.imgSingleTick = Utils.findRequiredViewAsType(source, R.id.imgSingleTick, "field 'imgSingleTick'", ImageView.class);
    target.imgDoubleTick = Utils.findRequiredViewAsType(source, R.id.imgDoubleTick, "field 'imgDoubleTick'", ImageView.class);
    target.lin_download = Utils.findRequiredViewAsType(source, R.id.lin_download, "field 'lin_download'", LinearLayout.class);
    target.tv_duration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tv_duration'", TextView.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatViewGroupAdapter.AdminHolderaudioChat target = this.target;
    // A repeat unbind fails here because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the nine fields releases the holder's hold on the layout's views.
    target.rootView = null;
    target.lin_player = null;
    target.tv_msg_chat = null;
    target.tv_time_chat = null;
    target.imgSingleTick = null;
    target.imgDoubleTick = null;
    target.lin_download = null;
    target.tv_duration = null;
    target.tv_user_name = null;
  }
}
