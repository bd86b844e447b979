/*
 * Binds the four views of IncomeBalanceSheetFragment by id when constructed, and sets those fields
 * back to null in unbind.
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

public class IncomeBalanceSheetFragment_ViewBinding implements Unbinder {
  private IncomeBalanceSheetFragment target;

  @UiThread
  public IncomeBalanceSheetFragment_ViewBinding(IncomeBalanceSheetFragment target, View source) {
    this.target = target;

    // Each lookup fails at bind time if the layout has no view with that id, or if the view is of
    // another type.
    target.ps_bar = Utils.findRequiredViewAsType(source, R.id.ps_bar, "field 'ps_bar'", ProgressBar.class);
    target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
    target.recy_mb_bsheet = Utils.findRequiredViewAsType(source, R.id.recy_mb_bsheet, "field 'recy_mb_bsheet'", RecyclerView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IncomeBalanceSheetFragment target = this.target;
    // A second unbind throws, because the first one cleared target. After unbind, the fragment's
    // view fields are null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ps_bar = null;
    target.tv_no_data = null;
    target.recy_mb_bsheet = null;
    target.swipe = null;
  }
}
