/*
 * Attaches the eight row views of a member-list holder and detaches them again on unbind. Each
 * view is looked up by resource id in the row view and stored in the matching holder field. The
 * constructor must run on the UI thread before the adapter reads any of those fields, and unbind
 * may run only once per binding.
 */
package com.daldalix.chat.adaptor;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.daldalix.R;
import com.daldalix.utils.FincasysTextView;

public class ChatGroupDetailsAdapter$MyChatNewHolder_ViewBinding implements Unbinder {
  private ChatGroupDetailsAdapter.MyChatNewHolder target;

  @UiThread
  public ChatGroupDetailsAdapter$MyChatNewHolder_ViewBinding(
      ChatGroupDetailsAdapter.MyChatNewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not of the named
    // class; the quoted field name is used in that error message.
    target.tv_block_number = Utils.findRequiredViewAsType(source, R.id.tv_block_number, "field 'tv_block_number'", FincasysTextView.class);
    target.tv_username = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tv_username'", FincasysTextView.class);
    target.tv_userDesig = Utils.findRequiredViewAsType(source, R.id.tv_userDesig, "field 'tv_userDesig'", FincasysTextView.class);
    target.cir_user_pic = Utils.findRequiredViewAsType(source, R.id.cir_user_pic, "field 'cir_user_pic'", CircularImageView.class);
    target.iv_count = Utils.findRequiredViewAsType(source, R.id.iv_count, "field 'iv_count'", ImageView.class);
    target.ivGender = Utils.findRequiredViewAsType(source, R.id.ivGender, "field 'ivGender'", ImageView.class);
    target.rlt_char = Utils.findRequiredViewAsType(source, R.id.rlt_char, "field 'rlt_char'", RelativeLayout.class);
    target.txtChar = Utils.findRequiredViewAsType(source, R.id.txtChar, "field 'txtChar'", FincasysTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatGroupDetailsAdapter.MyChatNewHolder target = this.target;
    // A second unbind finds target already null and throws, so callers must not clear the same
    // binding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_block_number = null;
    target.tv_username = null;
    target.tv_userDesig = null;
    target.cir_user_pic = null;
    target.iv_count = null;
    target.ivGender = null;
    target.rlt_char = null;
    target.txtChar = null;
  }
}
