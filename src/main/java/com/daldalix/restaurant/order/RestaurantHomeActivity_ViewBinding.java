/*
 * Looks up the views of a RestaurantHomeActivity by resource id and stores each one in the
 * matching activity field, then clears those fields again in unbind. The one-argument constructor
 * searches from the window's decor view and delegates to the two-argument constructor, which does
 * every lookup. After unbind has run once, a second call throws, so each binding instance can be
 * cleared only once.
 */
package com.daldalix.restaurant.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.daldalix.R;
import com.daldalix.utils.FincasysTextView;

public class RestaurantHomeActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; a null value means the bindings were already cleared.
   */
  private RestaurantHomeActivity target;

  @UiThread
  public RestaurantHomeActivity_ViewBinding(RestaurantHomeActivity target) {
    // The decor view is the root of the whole window, so the content view must already be set or
    // the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RestaurantHomeActivity_ViewBinding(RestaurantHomeActivity target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws IllegalStateException if the id is not in the
    // view tree or the view is not of the given class, and the quoted field description goes into
    // that message.
    target.tvServiceProviderName = Utils.findRequiredViewAsType(source, R.id.ServiceProviderDetailAdaptertvServiceProviderName, "field 'tvServiceProviderName'", TextView.class);
    // The category text is cast to the app's FincasysTextView, so the layout must declare that
    // class for this id and not a plain TextView.
    target.ServiceProviderDetailAdaptertvServiceProviderCat = Utils.findRequiredViewAsType(source, R.id.ServiceProviderDetailAdaptertvServiceProviderCat, "field 'ServiceProviderDetailAdaptertvServiceProviderCat'", FincasysTextView.class);
    target.tvServiceProviderMobileNo = Utils.findRequiredViewAsType(source, R.id.ServiceProviderDetailAdaptertvServiceProviderMobileNo, "field 'tvServiceProviderMobileNo'", TextView.class);
    target.tvServiceProviderEmail = Utils.findRequiredViewAsType(source, R.id.ServiceProviderDetailAdaptertvServiceProviderEmail, "field 'tvServiceProviderEmail'", TextView.class);
    target.tvServiceProviderAddress = Utils.findRequiredViewAsType(source, R.id.ServiceProviderDetailAdaptertvServiceProviderAddress, "field 'tvServiceProviderAddress'", TextView.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.ps_bar_load = Utils.findRequiredViewAsType(source, R.id.lin_ps_load, "field 'ps_bar_load'", LinearLayout.class);
    target.recy_comment = Utils.findRequiredViewAsType(source, R.id.recy_comment, "field 'recy_comment'", RecyclerView.class);
    target.lin_comment_no_data = Utils.findRequiredViewAsType(source, R.id.lin_comment_no_data, "field 'lin_comment_no_data'", NestedScrollView.class);
    target.imgNoData = Utils.findRequiredViewAsType(source, R.id.imgNoData, "field 'imgNoData'", ImageView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
    // findRequiredView applies no type check, so viewBottom stays a plain View of whatever class
    // the layout declares.
    target.viewBottom = Utils.findRequiredView(source, R.id.viewBottom, "field 'viewBottom'");
    target.relLayBottomView = Utils.findRequiredViewAsType(source, R.id.relLayBottomView, "field 'relLayBottomView'", RelativeLayout.class);
    target.tvTotalCart = Utils.findRequiredViewAsType(source, R.id.tvTotalCart, "field 'tvTotalCart'", TextView.class);
    target.tvRateAv = Utils.findRequiredViewAsType(source, R.id.tvRateAv, "field 'tvRateAv'", TextView.class);
    target.tvRateCount = Utils.findRequiredViewAsType(source, R.id.tvRateCount, "field 'tvRateCount'", TextView.class);
    target.linLayViewCart = Utils.findRequiredViewAsType(source, R.id.linLayViewCart, "field 'linLayViewCart'", LinearLayout.class);
    target.txtViewCart = Utils.findRequiredViewAsType(source, R.id.txtViewCart, "field 'txtViewCart'", TextView.class);
    // The lookups are independent, so their order does not matter; any single missing id aborts
    // construction before the rest are assigned.
    target.CardRateView = Utils.findRequiredViewAsType(source, R.id.CardRateView, "field 'CardRateView'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is nulled before the views are released, so a
    // repeat call reaches the null check and throws.
    RestaurantHomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views, so the view tree is not
    // kept reachable through these fields.
    target.tvServiceProviderName = null;
    target.ServiceProviderDetailAdaptertvServiceProviderCat = null;
    target.tvServiceProviderMobileNo = null;
    target.tvServiceProviderEmail = null;
    target.tvServiceProviderAddress = null;
    target.appbar = null;
    target.ps_bar_load = null;
    target.recy_comment = null;
    target.lin_comment_no_data = null;
    target.imgNoData = null;
    target.tvNoData = null;
    target.viewBottom = null;
    target.relLayBottomView = null;
    target.tvTotalCart = null;
    target.tvRateAv = null;
    target.tvRateCount = null;
    target.linLayViewCart = null;
    target.txtViewCart = null;
    target.CardRateView = null;
  }
}
