/*
 * Fills BillsFragment's four ButterKnife fields from its root view and attaches the two tab click
 * listeners, then undoes both in unbind. A required lookup throws an exception naming the field
 * when an id is missing or its view has the wrong type.
 */
package com.daldalix.bill;

import android.view.View;
import android.widget.Spinner;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldalix.R;
import com.daldalix.utils.FincasysTextView;

public class BillsFragment_ViewBinding implements Unbinder {
  private BillsFragment target;

  /**
   * The tab views are kept only so unbind can detach their click listeners.
   */
  private View view7f0a0046;

  private View view7f0a0045;

  @UiThread
  public BillsFragment_ViewBinding(final BillsFragment target, View source) {
    this.target = target;

    View view;
    target.sip_year = Utils.findRequiredViewAsType(source, R.id.BillsFragmentsip_year, "field 'sip_year'", Spinner.class);
    target.spi_month = Utils.findRequiredViewAsType(source, R.id.BillsFragmentspi_month, "field 'spi_month'", Spinner.class);
    // Each tab lookup keeps the plain View so it can be cast into the field and also given its
    // click listener.
    view = Utils.findRequiredView(source, R.id.BillsFragmenttab_maintenance, "field 'tab_maintenance' and method 'Maintenance'");
    target.tab_maintenance = Utils.castView(view, R.id.BillsFragmenttab_maintenance, "field 'tab_maintenance'", FincasysTextView.class);
    view7f0a0046 = view;
    view.setOnClickListener(new BillsFragment_ViewBinding$1(target));
    view = Utils.findRequiredView(source, R.id.BillsFragmenttab_bills, "field 'tab_bills' and method 'Bills'");
    target.tab_bills = Utils.castView(view, R.id.BillsFragmenttab_bills, "field 'tab_bills'", FincasysTextView.class);
    view7f0a0045 = view;
    view.setOnClickListener(new BillsFragment_ViewBinding$2(target));
  }

  @Override
  @CallSuper
  public void unbind() {
    BillsFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sip_year = null;
    target.spi_month = null;
    target.tab_maintenance = null;
    target.tab_bills = null;

    view7f0a0046.setOnClickListener(null);
    view7f0a0046 = null;
    view7f0a0045.setOnClickListener(null);
    view7f0a0045 = null;
  }
}
