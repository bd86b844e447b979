/*
 * Finds the expenses list, message text, swipe layout and progress bar in the inflated view and
 * assigns them to the fragment's fields. unbind nulls the four fields again. No click handlers are
 * attached, so unbind only clears fields and the target.
 */
package com.daldalix.fragment;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldalix.R;

public class ExpensesBalancesheetFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which lets a repeated unbind be detected.
   */
  private ExpensesBalancesheetFragment target;

  @UiThread
  public ExpensesBalancesheetFragment_ViewBinding(ExpensesBalancesheetFragment target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is missing or has another type, so the layout must contain all
    // four views.
    target.recy_expenses = Utils.findRequiredViewAsType(source, R.id.recy_expenses, "field 'recy_expenses'", RecyclerView.class);
    target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    target.ps_bar = Utils.findRequiredViewAsType(source, R.id.ps_bar, "field 'ps_bar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpensesBalancesheetFragment target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recy_expenses = null;
    target.tv_no_data = null;
    target.swipe = null;
    target.ps_bar = null;
  }

}
