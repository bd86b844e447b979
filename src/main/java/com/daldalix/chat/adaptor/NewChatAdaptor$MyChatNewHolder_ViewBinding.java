/*
 * Connects each view field of a NewChatAdaptor row holder to the matching view in an inflated row,
 * and later clears those fields again through ButterKnife's Unbinder contract. The constructor
 * looks up each id under the source view and fails with a message naming the field if that id is
 * absent or has the wrong type. unbind drops the holder reference first and then nulls every
 * field, so a binding can be cleared only once.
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

public class NewChatAdaptor$MyChatNewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder until unbind; null afterwards marks the binding as already cleared.
   */
  private NewChatAdaptor.MyChatNewHolder target;

  @UiThread
  public NewChatAdaptor$MyChatNewHolder_ViewBinding(NewChatAdaptor.MyChatNewHolder target,
      View source) {
    this.target = target;

    // The quoted string only names the field in the error that is raised when the view is missing
    // or is not the given class.
    target.iv_call = Utils.findRequiredViewAsType(source, R.id.iv_call, "field 'iv_call'", ImageView.class);
    target.tv_block_number = Utils.findRequiredViewAsType(source, R.id.tv_block_number, "field 'tv_block_number'", EmojiTextView.class);
    target.tv_username = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tv_username'", TextView.class);
    target.cir_user_pic = Utils.findRequiredViewAsType(source, R.id.cir_user_pic, "field 'cir_user_pic'", CircularImageView.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    target.lyt_image = Utils.findRequiredViewAsType(source, R.id.lyt_image, "field 'lyt_image'", LinearLayout.class);
    target.lyt_checked = Utils.findRequiredViewAsType(source, R.id.lyt_checked, "field 'lyt_checked'", LinearLayout.class);
    // lyt_parent is declared as a plain View, so it is looked up without a type check.
    target.lyt_parent = Utils.findRequiredView(source, R.id.lyt_parent, "field 'lyt_parent'");
    target.rlt_char = Utils.findRequiredViewAsType(source, R.id.rlt_char, "field 'rlt_char'", RelativeLayout.class);
    target.txtChar = Utils.findRequiredViewAsType(source, R.id.txtChar, "field 'txtChar'", FincasysTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewChatAdaptor.MyChatNewHolder target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any repeat call stops at the check above.
    this.target = null;

    target.iv_call = null;
    target.tv_block_number = null;
    target.tv_username = null;
    target.cir_user_pic = null;
    target.tv_count = null;
    target.lyt_image = null;
    target.lyt_checked = null;
    target.lyt_parent = null;
    target.rlt_char = null;
    target.txtChar = null;
  }
}
