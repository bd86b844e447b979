/*
 * Connects the fragment's four view fields to views found by id under a given root view, and
 * clears them again on unbind. The constructor fails if any view is missing or has the wrong type.
 * unbind can succeed only once, because it nulls the stored target.
 */
package com.daldalix.buysell.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldalix.R;
import com.daldalix.utils.FincasysTextView;

public class BuySellPaymentPlanFragment_ViewBinding implements Unbinder {
  private BuySellPaymentPlanFragment target;

  @UiThread
  public BuySellPaymentPlanFragment_ViewBinding(BuySellPaymentPlanFragment target, View source) {
    this.target = target;

    target.rvPlan = Utils.findRequiredViewAsType(source, R.id.rvPlan, "field 'rvPlan'", RecyclerView.class);
    target.lyt_loading = Utils.findRequiredViewAsType(source, R.id.lyt_loading, "field 'lyt_loading'", LinearLayout.class);
    target.tvMainTitle = Utils.findRequiredViewAsType(source, R.id.tvMainTitle, "field 'tvMainTitle'", FincasysTextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tvSubTitle, "field 'tvSubTitle'", FincasysTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuySellPaymentPlanFragment target = this.target;
    // A second unbind finds the target already null and throws, rather than clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPlan = null;
    target.lyt_loading = null;
    target.tvMainTitle = null;
    target.tvSubTitle = null;
  }
}
