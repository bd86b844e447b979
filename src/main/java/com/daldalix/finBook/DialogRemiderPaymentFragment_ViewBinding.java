/*
 * Connects DialogRemiderPaymentFragment to its inflated layout. The constructor looks up six views
 * by id and type into the fragment's fields, then attaches debounced listeners to the share and
 * back buttons. It keeps those two button views so that unbind can detach the listeners. unbind
 * clears the fields and listeners, and it can run only once.
 */
package com.daldalix.finBook;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldalix.R;

public class DialogRemiderPaymentFragment_ViewBinding implements Unbinder {
  private DialogRemiderPaymentFragment target;

  /**
   * The share button view, kept so unbind can remove its listener.
   */
  private View view7f0a0690;

  /**
   * The back button view, kept for the same reason.
   */
  private View view7f0a068b;

  @UiThread
  public DialogRemiderPaymentFragment_ViewBinding(DialogRemiderPaymentFragment target,
      View source) {
    this.target = target;

    View view;
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_tran_amount = Utils.findRequiredViewAsType(source, R.id.tv_tran_amount, "field 'tv_tran_amount'", TextView.class);
    target.tv_tran_type = Utils.findRequiredViewAsType(source, R.id.tv_tran_type, "field 'tv_tran_type'", TextView.class);
    target.tv_my_number = Utils.findRequiredViewAsType(source, R.id.tv_my_number, "field 'tv_my_number'", TextView.class);
    target.tv_my_name = Utils.findRequiredViewAsType(source, R.id.tv_my_name, "field 'tv_my_name'", TextView.class);
    target.lin_View = Utils.findRequiredViewAsType(source, R.id.lin_View, "field 'lin_View'", LinearLayout.class);
    // If the layout lacks the button id, the required lookup fails with a message naming the bound
    // method.
    view = Utils.findRequiredView(source, R.id.fab_share, "method 'fab_share'");
    view7f0a0690 = view;
    view.setOnClickListener(new DialogRemiderPaymentFragment_ViewBinding$1(target));
    view = Utils.findRequiredView(source, R.id.fab_back, "method 'clickBack'");
    view7f0a068b = view;
    view.setOnClickListener(new DialogRemiderPaymentFragment_ViewBinding$2(target));
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogRemiderPaymentFragment target = this.target;
    // target is nulled just below, so a repeated unbind ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_date = null;
    target.tv_tran_amount = null;
    target.tv_tran_type = null;
    target.tv_my_number = null;
    target.tv_my_name = null;
    target.lin_View = null;

    view7f0a0690.setOnClickListener(null);
    view7f0a0690 = null;
    view7f0a068b.setOnClickListener(null);
    view7f0a068b = null;
  }
}
