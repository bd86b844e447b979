/*
 * Connects each view field of a RestaurantListAdapter.selectStaffViewHolder to its child in the
 * inflated row, and later releases those views. The constructor looks up every view by id under
 * the given source view and stores it on the holder. unbind clears the holder's fields and may run
 * only once per binding.
 */
package com.daldalix.restaurant.order.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldalix.R;
import com.daldalix.utils.FincasysTextView;

public class RestaurantListAdapter$selectStaffViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields the constructor filled. unbind sets this to null, which is how a
   * second unbind call is detected.
   */
  private RestaurantListAdapter.selectStaffViewHolder target;

  @UiThread
  public RestaurantListAdapter$selectStaffViewHolder_ViewBinding(RestaurantListAdapter.selectStaffViewHolder target,
      View source) {
    this.target = target;

    // Each lookup requires the id to exist under source with the stated type; otherwise the call
    // fails with an exception that quotes the field description. The category label must be a
    // FincasysTextView because the adapter calls setTextWithMarquee on it.
    target.CardRateView = Utils.findRequiredViewAsType(source, R.id.CardRateView, "field 'CardRateView'", CardView.class);
    target.imgServiceProvider = Utils.findRequiredViewAsType(source, R.id.ServiceProviderDetailAdapterimgServiceProvider, "field 'imgServiceProvider'", ImageView.class);
    target.tvServiceProviderName = Utils.findRequiredViewAsType(source, R.id.ServiceProviderDetailAdaptertvServiceProviderName, "field 'tvServiceProviderName'", TextView.class);
    target.ServiceProviderDetailAdaptertvServiceProviderCat = Utils.findRequiredViewAsType(source, R.id.ServiceProviderDetailAdaptertvServiceProviderCat, "field 'ServiceProviderDetailAdaptertvServiceProviderCat'", FincasysTextView.class);
    target.tvServiceProviderMobileNo = Utils.findRequiredViewAsType(source, R.id.ServiceProviderDetailAdaptertvServiceProviderMobileNo, "field 'tvServiceProviderMobileNo'", TextView.class);
    target.tvServiceProviderEmail = Utils.findRequiredViewAsType(source, R.id.ServiceProviderDetailAdaptertvServiceProviderEmail, "field 'tvServiceProviderEmail'", TextView.class);
    target.tvServiceProviderAddress = Utils.findRequiredViewAsType(source, R.id.ServiceProviderDetailAdaptertvServiceProviderAddress, "field 'tvServiceProviderAddress'", TextView.class);
    target.tvRateAv = Utils.findRequiredViewAsType(source, R.id.tvRateAv, "field 'tvRateAv'", TextView.class);
    target.tvRateCount = Utils.findRequiredViewAsType(source, R.id.tvRateCount, "field 'tvRateCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RestaurantListAdapter.selectStaffViewHolder target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind each binding
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the holder's references to the row views.
    target.CardRateView = null;
    target.imgServiceProvider = null;
    target.tvServiceProviderName = null;
    target.ServiceProviderDetailAdaptertvServiceProviderCat = null;
    target.tvServiceProviderMobileNo = null;
    target.tvServiceProviderEmail = null;
    target.tvServiceProviderAddress = null;
    target.tvRateAv = null;
    target.tvRateCount = null;
  }
}
