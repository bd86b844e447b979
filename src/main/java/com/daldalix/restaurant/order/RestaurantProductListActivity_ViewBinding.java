/*
 * Links the product list activity's annotated view fields to views in a layout and clears them
 * again. The one-argument constructor searches the window's decor view, while the two-argument one
 * searches any given root. findRequiredViewAsType throws if an id is absent or the view has a
 * different class, so the layout must hold all seven views. unbind may run only once: a second
 * call throws IllegalStateException, and afterwards the activity's view fields are null.
 */
package com.daldalix.restaurant.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldalix.R;

public class RestaurantProductListActivity_ViewBinding implements Unbinder {
  private RestaurantProductListActivity target;

  @UiThread
  public RestaurantProductListActivity_ViewBinding(RestaurantProductListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RestaurantProductListActivity_ViewBinding(RestaurantProductListActivity target,
      View source) {
    this.target = target;

    target.relativeSearchCart = Utils.findRequiredViewAsType(source, R.id.relativeSearchCart, "field 'relativeSearchCart'", RelativeLayout.class);
    target.pBar = Utils.findRequiredViewAsType(source, R.id.pBar, "field 'pBar'", ProgressBar.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.llNoData, "field 'llNoData'", LinearLayout.class);
    target.canteenItem = Utils.findRequiredViewAsType(source, R.id.canteenItem, "field 'canteenItem'", RecyclerView.class);
    // viewBottom is a plain View field, so it is looked up without a type check.
    target.viewBottom = Utils.findRequiredView(source, R.id.viewBottom, "field 'viewBottom'");
    target.relLayBottomView = Utils.findRequiredViewAsType(source, R.id.relLayBottomView, "field 'relLayBottomView'", RelativeLayout.class);
    target.tvTotalCart = Utils.findRequiredViewAsType(source, R.id.tvTotalCart, "field 'tvTotalCart'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RestaurantProductListActivity target = this.target;
    // target doubles as the "still bound" flag; clearing it first makes any later unbind fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relativeSearchCart = null;
    target.pBar = null;
    target.llNoData = null;
    target.canteenItem = null;
    target.viewBottom = null;
    target.relLayBottomView = null;
    target.tvTotalCart = null;
  }
}
