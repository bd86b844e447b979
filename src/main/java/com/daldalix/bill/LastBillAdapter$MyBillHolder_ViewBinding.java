/*
 * Binds the four TextViews of a bill row holder by looking each id up in the row view, and later
 * clears them. The constructor must run before onBindViewHolder reads the holder's fields. unbind
 * can run only once, because it nulls target and a second call throws.
 */
package com.daldalix.bill;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldalix.R;

public class LastBillAdapter$MyBillHolder_ViewBinding implements Unbinder {
  private LastBillAdapter.MyBillHolder target;

  @UiThread
  public LastBillAdapter$MyBillHolder_ViewBinding(LastBillAdapter.MyBillHolder target, View source) {
    this.target = target;

    target.tv_month = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tv_month'", TextView.class);
    target.tv_unit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tv_unit'", TextView.class);
    target.tv_amount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tv_amount'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LastBillAdapter.MyBillHolder target = this.target;
    // A second unbind finds target already null and fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_month = null;
    target.tv_unit = null;
    target.tv_amount = null;
    target.status = null;
  }
}
