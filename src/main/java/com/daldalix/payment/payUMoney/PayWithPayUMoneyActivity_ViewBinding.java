/*
 * Connects PayWithPayUMoneyActivity's loading field to its layout view and later clears it. The
 * one-argument constructor searches the activity window's decor view, while the two-argument one
 * searches any given root view. unbind nulls the field and works only once.
 */
package com.daldalix.payment.payUMoney;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldalix.R;

public class PayWithPayUMoneyActivity_ViewBinding implements Unbinder {
  private PayWithPayUMoneyActivity target;

  @UiThread
  public PayWithPayUMoneyActivity_ViewBinding(PayWithPayUMoneyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayWithPayUMoneyActivity_ViewBinding(PayWithPayUMoneyActivity target, View source) {
    this.target = target;

    target.PayWithPayUMoneyActivityLLoading = Utils.findRequiredViewAsType(source, R.id.PayWithPayUMoneyActivityLLoading, "field 'PayWithPayUMoneyActivityLLoading'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayWithPayUMoneyActivity target = this.target;
    // A second unbind call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.PayWithPayUMoneyActivityLLoading = null;
  }
}
