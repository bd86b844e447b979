/*
 * Fills the four view fields of a menu-row holder by looking each one up by id in the row view,
 * and unbind clears them again.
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

public class EntertainmentMenuAdapter$MyMenuHolder_ViewBinding implements Unbinder {
  private EntertainmentMenuAdapter.MyMenuHolder target;

  @UiThread
  public EntertainmentMenuAdapter$MyMenuHolder_ViewBinding(EntertainmentMenuAdapter.MyMenuHolder target,
      View source) {
    this.target = target;

    // Throws if the id is missing or the view is not the expected type; the quoted text names the
    // field in that error.
    target.iv_menu = Utils.findRequiredViewAsType(source, R.id.iv_menu, "field 'iv_menu'", ImageView.class);
    target.tv_menu_name = Utils.findRequiredViewAsType(source, R.id.tv_menu_name, "field 'tv_menu_name'", TextView.class);
    target.viewNewNotification = Utils.findRequiredView(source, R.id.viewNewNotification, "field 'viewNewNotification'");
    target.tvNew = Utils.findRequiredViewAsType(source, R.id.tvNew, "field 'tvNew'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EntertainmentMenuAdapter.MyMenuHolder target = this.target;
    // A second unbind throws, so a binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_menu = null;
    target.tv_menu_name = null;
    target.viewNewNotification = null;
    target.tvNew = null;
  }
}
