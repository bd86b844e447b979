/*
 * Connects a SelectComapnyAdapter.UserSelectViewHolder to its row's profile image, name and check
 * mark by id. unbind releases those references. The constructor must run before the holder is
 * shown, and unbind works once per binding.
 */
package com.daldalix.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.daldalix.R;

public class SelectComapnyAdapter$UserSelectViewHolder_ViewBinding implements Unbinder {
  private SelectComapnyAdapter.UserSelectViewHolder target;

  @UiThread
  public SelectComapnyAdapter$UserSelectViewHolder_ViewBinding(
      SelectComapnyAdapter.UserSelectViewHolder target, View source) {
    this.target = target;

    // A missing id or a view of another type stops binding with a message naming the field.
    target.user_profile_image = Utils.findRequiredViewAsType(source, R.id.user_profile_image, "field 'user_profile_image'", CircularImageView.class);
    target.user_name = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'user_name'", TextView.class);
    target.img_check = Utils.findRequiredViewAsType(source, R.id.img_check, "field 'img_check'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectComapnyAdapter.UserSelectViewHolder target = this.target;
    // Throws on a repeated call instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.user_profile_image = null;
    target.user_name = null;
    target.img_check = null;
  }
}
