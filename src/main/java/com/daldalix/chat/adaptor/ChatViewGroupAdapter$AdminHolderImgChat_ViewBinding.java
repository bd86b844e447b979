/*
 * Fills the image-message view fields of an AdminHolderImgChat from its layout, including the
 * image, a progress bar and the reply preview views, and clears them again on unbind. Binding must
 * happen before the holder uses any field, and unbind works only once per binding.
 */
package com.daldalix.chat.adaptor;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class ChatViewGroupAdapter$AdminHolderImgChat_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets this to null, and that null is how a repeat unbind is
   * detected.
   */
  private ChatViewGroupAdapter.AdminHolderImgChat target;

  @UiThread
  public ChatViewGroupAdapter$AdminHolderImgChat_ViewBinding(ChatViewGroupAdapter.AdminHolderImgChat target,
      View source) {
    this.target = target;

    // Every lookup searches source for the id and casts it to the class given. If the view is
    // missing or of the wrong type, the call throws with the quoted field name. All fourteen ids
    // must exist in the layout.
    target.iv_img_chat = Utils.findRequiredViewAsType(source, R.id.iv_img_chat, "field 'iv_img_chat'", ImageView.class);
    target.tv_msg_chat = Utils.findRequiredViewAsType(source, R.id.tv_msg_chat, "field 'tv_msg_chat'", SeeMoreTextView.class);
    target.tv_time_chat = Utils.findRequiredViewAsType(source, R.id.tv_time_chat, "field 'tv_time_chat'", TextView.class);
    target.imgSingleTick = Utils.findRequiredViewAsType(source, R.id.imgSingleTick, "field 'imgSingleTick'", ImageView.class);
    target.imgDoubleTick = Utils.findRequiredViewAsType(source, R.id.imgDoubleTick, "field 'imgDoubleTick'", ImageView.class);
    target.ps_bar = Utils.findRequiredViewAsType(source, R.id.ps_bar, "field 'ps_bar'", ProgressBar.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", RelativeLayout.class);
    target.llReplyImgData = Utils.findRequiredViewAsType(source, R.id.llReplyImgData, "field 'llReplyImgData'", LinearLayout.class);
    target.ivReplyImage = Utils.findRequiredViewAsType(source, R.id.ivReplyImage, "field 'ivReplyImage'", ImageView.class);
    target.tvRplyImgName = Utils.findRequiredViewAsType(source, R.id.tvRplyImgName, "field 'tvRplyImgName'", TextView.class);
    target.llReplyMsgData = Utils.findRequiredViewAsType(source, R.id.llReplyMsgData, "field 'llReplyMsgData'", LinearLayout.class);
    target.tvReplyMessageName = Utils.findRequiredViewAsType(source, R.id.tvReplyMessageName, "field 'tvReplyMessageName'", TextView.class);
    target.tvReplyMessage = Utils.findRequiredViewAsType(source, R.id.tvReplyMessage, "field 'tvReplyMessage'", TextView.class);
    // cardReplyView has to be a CardView and tv_msg_chat a SeeMoreTextView, or the cast in the
    // lookup fails.
    target.cardReplyView = Utils.findRequiredViewAsType(source, R.id.cardReplyView, "field 'cardReplyView'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatViewGroupAdapter.AdminHolderImgChat target = this.target;
    // Calling unbind twice throws here, because the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field that the constructor set is nulled, so the holder no longer points at the
    // layout's views.
    target.iv_img_chat = null;
    target.tv_msg_chat = null;
    target.tv_time_chat = null;
    target.imgSingleTick = null;
    target.imgDoubleTick = null;
    target.ps_bar = null;
    target.rootView = null;
    target.llReplyImgData = null;
    target.ivReplyImage = null;
    target.tvRplyImgName = null;
    target.llReplyMsgData = null;
    target.tvReplyMessageName = null;
    target.tvReplyMessage = null;
    target.cardReplyView = null;
  }
}
