/*
 * Attaches the views of a row to ChatDataGroupAdapter.MyDocHolderView and detaches them on
 * request. The constructor writes the holder fields directly, so those fields cannot be private.
 * Each field is filled from a required lookup under the source view. unbind() then nulls the same
 * fields and forgets the holder. Calling unbind() twice on one binding is an error, not a no-op.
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

// ButterKnife finds this class by the holder's binary name plus "_ViewBinding".
public class ChatDataGroupAdapter$MyDocHolderView_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the single allowed unbind().
   */
  private ChatDataGroupAdapter.MyDocHolderView target;

  @UiThread
  public ChatDataGroupAdapter$MyDocHolderView_ViewBinding(ChatDataGroupAdapter.MyDocHolderView target,
      View source) {
    // Kept before any lookup so unbind() can reach the same holder afterwards.
    this.target = target;

    // Lookups throw IllegalStateException when an id is missing from source or has the wrong view
    // class. That check covers all eleven fields, including the download row and progress bar.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", RelativeLayout.class);
    target.iv_img_chat = Utils.findRequiredViewAsType(source, R.id.iv_img_chat, "field 'iv_img_chat'", ImageView.class);
    // Asks for SeeMoreTextView, so the view with this id in the layout must be that class or a
    // subclass, or the cast check fails.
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
    ChatDataGroupAdapter.MyDocHolderView target = this.target;
    // Throws when the binding was already cleared, so a second unbind() is reported rather than
    // ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped first so the binding itself no longer refers to the holder.
    this.target = null;

    // Every field assigned in the constructor is reset here, in the same order, leaving the holder
    // with no view references.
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
