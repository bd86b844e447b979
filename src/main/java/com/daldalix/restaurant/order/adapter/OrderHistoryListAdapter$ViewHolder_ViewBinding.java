/*
 * Connects each view of one order-history row to the matching field of an
 * OrderHistoryListAdapter.ViewHolder. The constructor looks up every view by id in the inflated
 * row and assigns it, and unbind clears those fields again. The constructor must run before any
 * field is read. unbind may be called only once per instance, since a second call finds no target
 * and throws.
 */
package com.daldalix.restaurant.order.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldalix.R;

public class OrderHistoryListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OrderHistoryListAdapter.ViewHolder target;

  @UiThread
  public OrderHistoryListAdapter$ViewHolder_ViewBinding(OrderHistoryListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the row layout lacks the id or the view there is not of the requested
    // class, so a layout missing any of these views fails at bind time rather than on first use.
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tvOrderNo, "field 'tvOrderNo'", TextView.class);
    target.tvOrderTo = Utils.findRequiredViewAsType(source, R.id.tvOrderTo, "field 'tvOrderTo'", TextView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tvOrderStatus, "field 'tvOrderStatus'", TextView.class);
    target.tvOrderDate = Utils.findRequiredViewAsType(source, R.id.tvOrderDate, "field 'tvOrderDate'", TextView.class);
    target.tvOrderDatePlace = Utils.findRequiredViewAsType(source, R.id.tvOrderDatePlace, "field 'tvOrderDatePlace'", TextView.class);
    target.tvOrderAmount = Utils.findRequiredViewAsType(source, R.id.tvOrderAmount, "field 'tvOrderAmount'", TextView.class);
    target.tvOrderToAddress = Utils.findRequiredViewAsType(source, R.id.tvOrderToAddress, "field 'tvOrderToAddress'", TextView.class);
    target.imgServiceProvider = Utils.findRequiredViewAsType(source, R.id.imgServiceProvider, "field 'imgServiceProvider'", ImageView.class);
    target.linViewCart = Utils.findRequiredViewAsType(source, R.id.linViewCart, "field 'linViewCart'", LinearLayout.class);
    target.linRate = Utils.findRequiredViewAsType(source, R.id.linRate, "field 'linRate'", LinearLayout.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
    target.txtCartSummary = Utils.findRequiredViewAsType(source, R.id.txtCartSummary, "field 'txtCartSummary'", TextView.class);
    target.txtRateThis = Utils.findRequiredViewAsType(source, R.id.txtRateThis, "field 'txtRateThis'", TextView.class);
    // viewRate is only switched between visible and gone, so it is fetched as a plain View with no
    // type check.
    target.viewRate = Utils.findRequiredView(source, R.id.viewRate, "field 'viewRate'");
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderHistoryListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first marks this binding as spent, which is what makes a repeated
    // unbind fail at the check above.
    this.target = null;

    target.tvOrderNo = null;
    target.tvOrderTo = null;
    target.tvOrderStatus = null;
    target.tvOrderDate = null;
    target.tvOrderDatePlace = null;
    target.tvOrderAmount = null;
    target.tvOrderToAddress = null;
    target.imgServiceProvider = null;
    target.linViewCart = null;
    target.linRate = null;
    target.ratingBar = null;
    target.txtCartSummary = null;
    target.txtRateThis = null;
    target.viewRate = null;
  }
}
