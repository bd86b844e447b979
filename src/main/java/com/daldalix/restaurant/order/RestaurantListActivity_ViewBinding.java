/*
 * Binds the views of a RestaurantListActivity by resource id into its fields and clears them in
 * unbind. The one-argument constructor searches from the window's decor view and delegates to the
 * two-argument one, where every lookup is required and throws if the id is absent or has the wrong
 * class. unbind can run once per instance; a second call throws IllegalStateException.
 */
package com.daldalix.restaurant.order;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldalix.R;

public class RestaurantListActivity_ViewBinding implements Unbinder {
  private RestaurantListActivity target;

  @UiThread
  public RestaurantListActivity_ViewBinding(RestaurantListActivity target) {
    // The decor view covers the whole window, so the activity's content view must be set before
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RestaurantListActivity_ViewBinding(RestaurantListActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException with the quoted field description if the id is
    // missing or the view cannot be cast to the given class.
    target.ps_bar = Utils.findRequiredViewAsType(source, R.id.ps_bar, "field 'ps_bar'", ProgressBar.class);
    target.linNoData = Utils.findRequiredViewAsType(source, R.id.linNoData, "field 'linNoData'", LinearLayout.class);
    target.recyData = Utils.findRequiredViewAsType(source, R.id.recyData, "field 'recyData'", RecyclerView.class);
    // The swipe layout must exist in the layout, since onViewReady attaches the refresh listener
    // to it without a null check.
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    target.ServiceProviderDetailActivityimgClose = Utils.findRequiredViewAsType(source, R.id.ServiceProviderDetailActivityimgClose, "field 'ServiceProviderDetailActivityimgClose'", ImageView.class);
    target.ServiceProviderDetailActivityetSearch = Utils.findRequiredViewAsType(source, R.id.ServiceProviderDetailActivityetSearch, "field 'ServiceProviderDetailActivityetSearch'", EditText.class);
    target.ServiceProviderDetailActivityrelativeSearchCart = Utils.findRequiredViewAsType(source, R.id.ServiceProviderDetailActivityrelativeSearchCart, "field 'ServiceProviderDetailActivityrelativeSearchCart'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RestaurantListActivity target = this.target;
    // The field is nulled before the views are released, so any repeat call fails at this check
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references means later use of a field in the activity sees null.
    target.ps_bar = null;
    target.linNoData = null;
    target.recyData = null;
    target.swipe = null;
    target.ServiceProviderDetailActivityimgClose = null;
    target.ServiceProviderDetailActivityetSearch = null;
    target.ServiceProviderDetailActivityrelativeSearchCart = null;
  }
}
