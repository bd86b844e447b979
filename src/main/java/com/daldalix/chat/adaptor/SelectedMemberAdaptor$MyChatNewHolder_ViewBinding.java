/*
 * Connects the five view fields of a SelectedMemberAdaptor row holder to the views in an inflated
 * row, and clears them again. Each lookup fails with a message naming the field if its id is
 * missing or has the wrong type. unbind clears the holder reference before nulling the fields, so
 * a second call throws.
 */
package com.daldalix.chat.adaptor;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.daldalix.R;
import com.daldalix.utils.FincasysTextView;

public class SelectedMemberAdaptor$MyChatNewHolder_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a repeat call is detected.
   */
  private SelectedMemberAdaptor.MyChatNewHolder target;

  @UiThread
  public SelectedMemberAdaptor$MyChatNewHolder_ViewBinding(SelectedMemberAdaptor.MyChatNewHolder target,
      View source) {
    this.target = target;

    // The quoted text appears only in the error raised for a missing or mistyped view.
    target.iv_delete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
    target.tv_username = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tv_username'", TextView.class);
    target.cir_user_pic = Utils.findRequiredViewAsType(source, R.id.cir_user_pic, "field 'cir_user_pic'", CircularImageView.class);
    target.rlt_char = Utils.findRequiredViewAsType(source, R.id.rlt_char, "field 'rlt_char'", RelativeLayout.class);
    target.txtChar = Utils.findRequiredViewAsType(source, R.id.txtChar, "field 'txtChar'", FincasysTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectedMemberAdaptor.MyChatNewHolder target = this.target;
    // This throws instead of nulling fields on a holder that has already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_delete = null;
    target.tv_username = null;
    target.cir_user_pic = null;
    target.rlt_char = null;
    target.txtChar = null;
  }
}
