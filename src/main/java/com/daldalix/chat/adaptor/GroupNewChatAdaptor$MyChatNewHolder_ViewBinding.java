/*
 * Copies each row view the holder needs out of an inflated row into the holder's fields, looking
 * each one up by its resource id and checking its type, and clears those fields again on unbind.
 * The constructor must run with the row's root view before the adapter's bind code reads any
 * holder field. After unbind, the same binding cannot be unbound a second time.
 */
package com.daldalix.chat.adaptor;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.emoji.widget.EmojiTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.daldalix.R;
import com.daldalix.utils.FincasysTextView;

public class GroupNewChatAdaptor$MyChatNewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled. It is set to null by unbind and also serves as the marker that
   * the bindings were already cleared.
   */
  private GroupNewChatAdaptor.MyChatNewHolder target;

  @UiThread
  public GroupNewChatAdaptor$MyChatNewHolder_ViewBinding(GroupNewChatAdaptor.MyChatNewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required. If a layout lacks the id, or the view has a different class,
    // binding fails. The quoted text names the field in that failure message.
    target.iv_call = Utils.findRequiredViewAsType(source, R.id.iv_call, "field 'iv_call'", ImageView.class);
    target.ivGender = Utils.findRequiredViewAsType(source, R.id.ivGender, "field 'ivGender'", ImageView.class);
    target.tv_block_number = Utils.findRequiredViewAsType(source, R.id.tv_block_number, "field 'tv_block_number'", EmojiTextView.class);
    target.tv_username = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tv_username'", TextView.class);
    target.cir_user_pic = Utils.findRequiredViewAsType(source, R.id.cir_user_pic, "field 'cir_user_pic'", CircularImageView.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    target.lyt_company_name = Utils.findRequiredViewAsType(source, R.id.lyt_company_name, "field 'lyt_company_name'", LinearLayout.class);
    target.txt_company_name = Utils.findRequiredViewAsType(source, R.id.txt_company_name, "field 'txt_company_name'", FincasysTextView.class);
    target.rlt_char = Utils.findRequiredViewAsType(source, R.id.rlt_char, "field 'rlt_char'", RelativeLayout.class);
    target.txtChar = Utils.findRequiredViewAsType(source, R.id.txtChar, "field 'txtChar'", FincasysTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupNewChatAdaptor.MyChatNewHolder target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored reference is cleared before the fields, so the binding no longer holds the
    // holder.
    this.target = null;

    target.iv_call = null;
    target.ivGender = null;
    target.tv_block_number = null;
    target.tv_username = null;
    target.cir_user_pic = null;
    target.tv_count = null;
    target.lyt_company_name = null;
    target.txt_company_name = null;
    target.rlt_char = null;
    target.txtChar = null;
  }
}
