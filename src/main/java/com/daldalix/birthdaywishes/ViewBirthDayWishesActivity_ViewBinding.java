/*
 * Wires a ViewBirthDayWishesActivity to its layout and undoes the wiring in unbind. The
 * constructor finds eight views by id and stores them in the activity's fields, then attaches
 * click forwarders to the imgDelete and home views. The one-argument constructor searches the
 * window's decor view, so the content view must be set first. The two clicked views are kept in
 * this object rather than on the activity, so that unbind can detach their listeners.
 */
package com.daldalix.birthdaywishes;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldalix.R;

public class ViewBirthDayWishesActivity_ViewBinding implements Unbinder {
  private ViewBirthDayWishesActivity target;

  private View imgDeleteView;

  private View homeView;

  @UiThread
  public ViewBirthDayWishesActivity_ViewBinding(ViewBirthDayWishesActivity target) {
    // The decor view spans the whole window, so every id below must exist in the content view or
    // the required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ViewBirthDayWishesActivity_ViewBinding(final ViewBirthDayWishesActivity target,
      View source) {
    this.target = target;

    View view;
    target.lin_nodata = Utils.findRequiredViewAsType(source, R.id.lin_nodata, "field 'lin_nodata'", LinearLayout.class);
    // The field named recyclerView is filled from the recycler_notification id.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_notification, "field 'recyclerView'", RecyclerView.class);
    target.lin_ps_load = Utils.findRequiredViewAsType(source, R.id.lin_ps_load, "field 'lin_ps_load'", LinearLayout.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_no_Data = Utils.findRequiredViewAsType(source, R.id.tv_no_Data, "field 'tv_no_Data'", TextView.class);
    // One local is reused for both clicked views, and each is also stored in its own field for
    // unbind.
    view = Utils.findRequiredView(source, R.id.imgDelete, "method 'imgDelete'");
    imgDeleteView = view;
    view.setOnClickListener(new ViewBirthDayWishesActivity_ViewBinding$1(target));
    view = Utils.findRequiredView(source, R.id.home, "method 'home'");
    homeView = view;
    view.setOnClickListener(new ViewBirthDayWishesActivity_ViewBinding$2(target));
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewBirthDayWishesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lin_nodata = null;
    target.recyclerView = null;
    target.lin_ps_load = null;
    target.swipe = null;
    target.toolbar = null;
    target.tv_title = null;
    target.iv_back = null;
    target.tv_no_Data = null;

    // Removing the listeners drops their reference to the activity, so the views no longer keep it
    // alive.
    imgDeleteView.setOnClickListener(null);
    imgDeleteView = null;
    homeView.setOnClickListener(null);
    homeView = null;
  }
}
