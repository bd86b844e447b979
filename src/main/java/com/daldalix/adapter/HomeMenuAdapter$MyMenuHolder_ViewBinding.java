/*
 * Finds the four child views of a home menu item by resource id and stores them in the holder's
 * fields, then sets those fields back to null on unbind. The constructor fills the holder. unbind
 * works only once: a second call finds the target already null and throws IllegalStateException.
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

public class HomeMenuAdapter$MyMenuHolder_ViewBinding implements Unbinder {
  private HomeMenuAdapter.MyMenuHolder target;

  @UiThread
  public HomeMenuAdapter$MyMenuHolder_ViewBinding(HomeMenuAdapter.MyMenuHolder target,
      View source) {
    this.target = target;

    // Each lookup is required. A missing id or a view of another type makes it throw, and the
    // quoted field name appears in the error.
    target.iv_menu = Utils.findRequiredViewAsType(source, R.id.iv_menu, "field 'iv_menu'", ImageView.class);
    target.tvNew = Utils.findRequiredViewAsType(source, R.id.tvNew, "field 'tvNew'", TextView.class);
    target.tv_menu_name = Utils.findRequiredViewAsType(source, R.id.tv_menu_name, "field 'tv_menu_name'", TextView.class);
    target.viewNewNotification = Utils.findRequiredView(source, R.id.viewNewNotification, "field 'viewNewNotification'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeMenuAdapter.MyMenuHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target before the fields are cleared is what lets a repeated unbind hit the
    // check above.
    this.target = null;

    target.iv_menu = null;
    target.tvNew = null;
    target.tv_menu_name = null;
    target.viewNewNotification = null;
  }
}
