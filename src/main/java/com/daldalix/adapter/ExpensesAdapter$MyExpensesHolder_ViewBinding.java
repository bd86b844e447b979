/*
 * Fills the three text fields of an expense-row holder by looking each one up by id in the row
 * view; unbind clears them.
 */
package com.daldalix.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldalix.R;

public class ExpensesAdapter$MyExpensesHolder_ViewBinding implements Unbinder {
  private ExpensesAdapter.MyExpensesHolder target;

  @UiThread
  public ExpensesAdapter$MyExpensesHolder_ViewBinding(ExpensesAdapter.MyExpensesHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is missing or is not a TextView, naming the field in the error
    // message.
    target.txtv_date = Utils.findRequiredViewAsType(source, R.id.txtv_date, "field 'txtv_date'", TextView.class);
    target.tv_amount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tv_amount'", TextView.class);
    target.tv_expenses_title = Utils.findRequiredViewAsType(source, R.id.tv_expenses_title, "field 'tv_expenses_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpensesAdapter.MyExpensesHolder target = this.target;
    // Unbinding twice throws, so each binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtv_date = null;
    target.tv_amount = null;
    target.tv_expenses_title = null;
  }
}
