/*
 * Connects MaintenanceFragment's annotated view fields to views in the inflated layout, then
 * clears them again. The constructor looks up each id in source and casts it to the field's type,
 * failing if the view is missing or of another type. unbind nulls the same nine fields, and it may
 * only run once per binding.
 */
package com.daldalix.Maintenance;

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

public class MaintenanceFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null means the bindings were already cleared.
   */
  private MaintenanceFragment target;

  @UiThread
  public MaintenanceFragment_ViewBinding(MaintenanceFragment target, View source) {
    this.target = target;

    // The quoted field name goes into the exception message when the id is missing or has the
    // wrong type.
    target.ListOfMaintanence = Utils.findRequiredViewAsType(source, R.id.ListOfMaintanence, "field 'ListOfMaintanence'", RecyclerView.class);
    target.Tvdue = Utils.findRequiredViewAsType(source, R.id.BillDue, "field 'Tvdue'", TextView.class);
    target.Tvpaid = Utils.findRequiredViewAsType(source, R.id.Paid, "field 'Tvpaid'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.referesh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.MaintenanceFragmenttxt_NoData = Utils.findRequiredViewAsType(source, R.id.MaintenanceFragmenttxt_NoData, "field 'MaintenanceFragmenttxt_NoData'", TextView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.llBottom, "field 'llBottom'", LinearLayout.class);
    target.linLayNoData = Utils.findRequiredViewAsType(source, R.id.linLayNoData, "field 'linLayNoData'", LinearLayout.class);
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.imgIcon, "field 'imgIcon'", ImageView.class);
    target.lin_ps_load = Utils.findRequiredViewAsType(source, R.id.lin_ps_load, "field 'lin_ps_load'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MaintenanceFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment holds none of the layout's views, so any later use of these fields
    // meets null.
    target.ListOfMaintanence = null;
    target.Tvdue = null;
    target.Tvpaid = null;
    target.swipeRefreshLayout = null;
    target.MaintenanceFragmenttxt_NoData = null;
    target.llBottom = null;
    target.linLayNoData = null;
    target.imgIcon = null;
    target.lin_ps_load = null;
  }
}
