/*
 * Binds NavMenuAdapter.MyMenuHolder's icon and title fields to the iv_menu and tv_menu_name views
 * of a menu row, and clears both on unbind. Binding fails with the field's name if either id is
 * missing, and a second unbind throws because the target is already null.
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

public class NavMenuAdapter$MyMenuHolder_ViewBinding implements Unbinder {
  private NavMenuAdapter.MyMenuHolder target;

  @UiThread
  public NavMenuAdapter$MyMenuHolder_ViewBinding(NavMenuAdapter.MyMenuHolder target, View source) {
    this.target = target;

    target.iv_menu = Utils.findRequiredViewAsType(source, R.id.iv_menu, "field 'iv_menu'", ImageView.class);
    target.tv_menu_name = Utils.findRequiredViewAsType(source, R.id.tv_menu_name, "field 'tv_menu_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NavMenuAdapter.MyMenuHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_menu = null;
    target.tv_menu_name = null;
  }
}
