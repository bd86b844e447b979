/*
 * A debounced click listener that ButterKnife attaches to the share button; each accepted click
 * calls the fragment's fab_share.
 */
package com.daldalix.finBook;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DialogRemiderPaymentFragment_ViewBinding$1 extends DebouncingOnClickListener {
  public final DialogRemiderPaymentFragment target;

  public DialogRemiderPaymentFragment_ViewBinding$1(DialogRemiderPaymentFragment target) {
    this.target = target;
  }

  @Override
  public final void doClick(View p0) {
    this.target.fab_share();
  }
}
