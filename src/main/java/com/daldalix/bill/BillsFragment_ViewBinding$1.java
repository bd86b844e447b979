/*
 * Forwards a debounced tap on the maintenance tab to BillsFragment.Maintenance, as
 * BillsFragment_ViewBinding attaches it.
 */
package com.daldalix.bill;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BillsFragment_ViewBinding$1 extends DebouncingOnClickListener {
  public final BillsFragment target;

  public BillsFragment_ViewBinding$1(BillsFragment target) {
    this.target = target;
  }

  @Override
  public void doClick(View p0) {
    this.target.Maintenance();
  }
}
