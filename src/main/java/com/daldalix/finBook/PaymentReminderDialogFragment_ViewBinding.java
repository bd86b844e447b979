/*
 * Wires a PaymentReminderDialogFragment to its inflated view. It assigns the six view fields, and
 * attaches debounced click listeners that call fab_share and clickBack on the fragment. On unbind
 * it nulls those fields and detaches both listeners. The two button views are held here so unbind
 * can reach them after the fragment's references are cleared.
 */
package com.daldalix.finBook;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daldalix.R;

public class PaymentReminderDialogFragment_ViewBinding implements Unbinder {
  private PaymentReminderDialogFragment target;

  private View view7f0a0690;

  private View view7f0a068b;

  @UiThread
  public PaymentReminderDialogFragment_ViewBinding(final PaymentReminderDialogFragment target,
      View source) {
    this.target = target;

    View view;
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_tran_amount = Utils.findRequiredViewAsType(source, R.id.tv_tran_amount, "field 'tv_tran_amount'", TextView.class);
    target.tv_my_number = Utils.findRequiredViewAsType(source, R.id.tv_my_number, "field 'tv_my_number'", TextView.class);
    target.tv_my_name = Utils.findRequiredViewAsType(source, R.id.tv_my_name, "field 'tv_my_name'", TextView.class);
    target.tv_tran_type = Utils.findRequiredViewAsType(source, R.id.tv_tran_type, "field 'tv_tran_type'", TextView.class);
    target.lin_View = Utils.findRequiredViewAsType(source, R.id.lin_View, "field 'lin_View'", LinearLayout.class);
    // The button views are looked up only to attach listeners; the string names the target method
    // in the error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.fab_share, "method 'fab_share'");
    view7f0a0690 = view;
    // DebouncingOnClickListener ignores clicks that follow too closely on an earlier one, so a
    // quick double tap starts a single permission check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fab_share();
      }
    });
    view = Utils.findRequiredView(source, R.id.fab_back, "method 'clickBack'");
    view7f0a068b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentReminderDialogFragment target = this.target;
    // A second call throws; target is cleared before the fields, so the one-shot check holds even
    // if a later step fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_date = null;
    target.tv_tran_amount = null;
    target.tv_my_number = null;
    target.tv_my_name = null;
    target.tv_tran_type = null;
    target.lin_View = null;

    // Removing the listeners drops their captured references to the fragment, so the button views
    // no longer keep it reachable.
    view7f0a0690.setOnClickListener(null);
    view7f0a0690 = null;
    view7f0a068b.setOnClickListener(null);
    view7f0a068b = null;
  }
}
