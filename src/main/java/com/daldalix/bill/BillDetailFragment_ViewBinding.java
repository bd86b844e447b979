/*
 * Fills BillDetailFragment's nine view fields from the inflated layout by id and clears them
 * again. The constructor looks up each id in the source view and checks its class, failing if a
 * view is missing or of another type. unbind sets the same fields to null and works only once per
 * binding.
 */
package com.daldalix.bill;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldalix.R;

public class BillDetailFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the binding as cleared.
   */
  private BillDetailFragment target;

  @UiThread
  public BillDetailFragment_ViewBinding(BillDetailFragment target, View source) {
    this.target = target;

    // The quoted field name is used in the error message when the lookup fails.
    target.ListOfBill = Utils.findRequiredViewAsType(source, R.id.BillDetailFragmentListOfBill, "field 'ListOfBill'", RecyclerView.class);
    target.Tvdue = Utils.findRequiredViewAsType(source, R.id.BillDetailFragmentDue, "field 'Tvdue'", TextView.class);
    target.Tvpaid = Utils.findRequiredViewAsType(source, R.id.BillDetailFragmentBillPaid, "field 'Tvpaid'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.BillDetailFragmentreferesh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.Nodata = Utils.findRequiredViewAsType(source, R.id.BillDetailFragmenttxt_NoData, "field 'Nodata'", TextView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.BillDetailFragmentllBottom, "field 'llBottom'", LinearLayout.class);
    target.linLayNoData = Utils.findRequiredViewAsType(source, R.id.BillDetailFragmentlinLayNoData, "field 'linLayNoData'", LinearLayout.class);
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.BillDetailFragmentimgIcon, "field 'imgIcon'", ImageView.class);
    target.lin_ps_load = Utils.findRequiredViewAsType(source, R.id.BillDetailFragmentlin_ps_load, "field 'lin_ps_load'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BillDetailFragment target = this.target;
    // A second unbind throws rather than doing nothing.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The reference is dropped first so the binding no longer holds the fragment.
    this.target = null;

    target.ListOfBill = null;
    target.Tvdue = null;
    target.Tvpaid = null;
    target.swipeRefreshLayout = null;
    target.Nodata = null;
    target.llBottom = null;
    target.linLayNoData = null;
    target.imgIcon = null;
    target.lin_ps_load = null;
  }
}
