/*
 * Fills the dashboard activity's annotated view fields from a root view and routes clicks on the
 * filter row to its linDayFilter method. The constructor must run before those fields are used.
 * unbind reverses the work, and it may be called only once per binding.
 */
package com.daldalix.restaurant;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.daldalix.R;

public class RestaurantDashboardActivity_ViewBinding implements Unbinder {
  private RestaurantDashboardActivity target;

  private View linDayFilterView;

  @UiThread
  public RestaurantDashboardActivity_ViewBinding(RestaurantDashboardActivity target) {
    // With no explicit root, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RestaurantDashboardActivity_ViewBinding(final RestaurantDashboardActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has a different type, so layout
    // mismatches fail at bind time.
    target.shimmer = Utils.findRequiredViewAsType(source, R.id.shimmer, "field 'shimmer'", ShimmerFrameLayout.class);
    target.layoutData = Utils.findRequiredViewAsType(source, R.id.layoutData, "field 'layoutData'", NestedScrollView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tvViewDay = Utils.findRequiredViewAsType(source, R.id.tvViewDay, "field 'tvViewDay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linDayFilter, "field 'linDayFilter' and method 'linDayFilter'");
    target.linDayFilter = Utils.castView(view, R.id.linDayFilter, "field 'linDayFilter'", LinearLayout.class);
    // The row is also kept here so unbind can detach its listener after the target's field has
    // been cleared.
    linDayFilterView = view;
    // This debounces rapid repeat clicks before forwarding to the activity's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.linDayFilter();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RestaurantDashboardActivity target = this.target;
    // The first unbind nulls target, so a second call fails here instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shimmer = null;
    target.layoutData = null;
    target.back = null;
    target.tv_title = null;
    target.tvViewDay = null;
    target.linDayFilter = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    linDayFilterView.setOnClickListener(null);
    linDayFilterView = null;
  }
}
