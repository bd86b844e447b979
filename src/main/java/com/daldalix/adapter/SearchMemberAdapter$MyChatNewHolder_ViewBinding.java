/*
 * Connects a SearchMemberAdapter.MyChatNewHolder to the views of one inflated row. The constructor
 * finds each view by id and stores it in the holder's matching field, and unbind later sets those
 * fields back to null. The holder must be bound before it is filled, and each binding can be
 * unbound only once.
 */
package com.daldalix.adapter;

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

public class SearchMemberAdapter$MyChatNewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets it to null, which is how a second unbind is detected.
   */
  private SearchMemberAdapter.MyChatNewHolder target;

  @UiThread
  public SearchMemberAdapter$MyChatNewHolder_ViewBinding(SearchMemberAdapter.MyChatNewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with a message naming the field if the row layout lacks the id or holds a
    // view of another type, so a layout mismatch shows up when the row is created rather than
    // later.
    target.tv_block_number = Utils.findRequiredViewAsType(source, R.id.tv_block_number, "field 'tv_block_number'", FincasysTextView.class);
    target.tv_username = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tv_username'", FincasysTextView.class);
    target.tv_userDesig = Utils.findRequiredViewAsType(source, R.id.tv_userDesig, "field 'tv_userDesig'", FincasysTextView.class);
    target.cir_user_pic = Utils.findRequiredViewAsType(source, R.id.cir_user_pic, "field 'cir_user_pic'", CircularImageView.class);
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
    target.rlt_char = Utils.findRequiredViewAsType(source, R.id.rlt_char, "field 'rlt_char'", RelativeLayout.class);
    target.txtChar = Utils.findRequiredViewAsType(source, R.id.txtChar, "field 'txtChar'", FincasysTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchMemberAdapter.MyChatNewHolder target = this.target;
    // Throws on a repeated call instead of clearing the holder twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_block_number = null;
    target.tv_username = null;
    target.tv_userDesig = null;
    target.cir_user_pic = null;
    target.iv_icon = null;
    target.rlt_char = null;
    target.txtChar = null;
  }
}
