/*
 * Finds the five child views of a like-list row by resource id and stores them in the holder's
 * fields, then sets them back to null on unbind. The constructor must run before unbind. A second
 * unbind finds the target already null and throws IllegalStateException.
 */
package com.daldalix.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.daldalix.R;
import com.daldalix.utils.FincasysTextView;

public class LikeListAdapter$myHolder_ViewBinding implements Unbinder {
  private LikeListAdapter.myHolder target;

  @UiThread
  public LikeListAdapter$myHolder_ViewBinding(LikeListAdapter.myHolder target, View source) {
    this.target = target;

    // Each lookup is required and typed. A missing id or a view of another class throws, and the
    // quoted field name appears in the message.
    target.cir_profile = Utils.findRequiredViewAsType(source, R.id.cir_profile, "field 'cir_profile'", CircularImageView.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.linLayLikeClick = Utils.findRequiredViewAsType(source, R.id.linLayLikeClick, "field 'linLayLikeClick'", LinearLayout.class);
    target.rlt_char = Utils.findRequiredViewAsType(source, R.id.rlt_char, "field 'rlt_char'", RelativeLayout.class);
    target.txtChar = Utils.findRequiredViewAsType(source, R.id.txtChar, "field 'txtChar'", FincasysTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LikeListAdapter.myHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first is what makes a repeated unbind fail the null check above.
    this.target = null;

    target.cir_profile = null;
    target.tv_user_name = null;
    target.linLayLikeClick = null;
    target.rlt_char = null;
    target.txtChar = null;
  }
}
