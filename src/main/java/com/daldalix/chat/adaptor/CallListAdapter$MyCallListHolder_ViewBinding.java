/*
 * Binds the seven view fields of a call-list row holder to the views with matching ids under the
 * row's root view, and clears them again on unbind. CallListAdapter.onCreateViewHolder reaches
 * this constructor through ButterKnife.bind, which does every lookup at once.
 */
package com.daldalix.chat.adaptor;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldalix.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class CallListAdapter$MyCallListHolder_ViewBinding implements Unbinder {
  private CallListAdapter.MyCallListHolder target;

  @UiThread
  public CallListAdapter$MyCallListHolder_ViewBinding(CallListAdapter.MyCallListHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the given class.
    // The quoted field name only appears in that error message.
    target.circleImageView = Utils.findRequiredViewAsType(source, R.id.cir_user_pic, "field 'circleImageView'", CircleImageView.class);
    target.tv_username = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tv_username'", TextView.class);
    target.tv_block_number = Utils.findRequiredViewAsType(source, R.id.tv_block_number, "field 'tv_block_number'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.iv_call = Utils.findRequiredViewAsType(source, R.id.iv_call, "field 'iv_call'", ImageView.class);
    target.iv_vid_call = Utils.findRequiredViewAsType(source, R.id.iv_vid_call, "field 'iv_vid_call'", ImageView.class);
    target.tv_chat_count = Utils.findRequiredViewAsType(source, R.id.tv_chat_count, "field 'tv_chat_count'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CallListAdapter.MyCallListHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind fail on the check above.
    this.target = null;

    target.circleImageView = null;
    target.tv_username = null;
    target.tv_block_number = null;
    target.tv_time = null;
    target.iv_call = null;
    target.iv_vid_call = null;
    target.tv_chat_count = null;
  }
}
