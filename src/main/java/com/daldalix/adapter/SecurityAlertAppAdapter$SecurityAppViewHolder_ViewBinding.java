/*
 * Finds the icon and name views of one SecurityAlertAppAdapter row and stores them in its
 * SecurityAppViewHolder. unbind clears those fields and may run only once per binding.
 */
package com.daldalix.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldalix.R;

public class SecurityAlertAppAdapter$SecurityAppViewHolder_ViewBinding implements Unbinder {
  private SecurityAlertAppAdapter.SecurityAppViewHolder target;

  @UiThread
  public SecurityAlertAppAdapter$SecurityAppViewHolder_ViewBinding(
      SecurityAlertAppAdapter.SecurityAppViewHolder target, View source) {
    this.target = target;

    // Fails with a message naming the field if the layout lacks the id or the view has another
    // type.
    target.app_icon = Utils.findRequiredViewAsType(source, R.id.app_icon, "field 'app_icon'", ImageView.class);
    target.app_name = Utils.findRequiredViewAsType(source, R.id.app_name, "field 'app_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SecurityAlertAppAdapter.SecurityAppViewHolder target = this.target;
    // Rejects a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.app_icon = null;
    target.app_name = null;
  }
}
