/*
 * A debounced click listener that ButterKnife attaches to the back button; each accepted click
 * calls the fragment's clickBack, which dismisses the dialog.
 */
package com.daldalix.finBook;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DialogRemiderPaymentFragment_ViewBinding$2 extends DebouncingOnClickListener {
  public final DialogRemiderPaymentFragment target;

  public DialogRemiderPaymentFragment_ViewBinding$2(DialogRemiderPaymentFragment target) {
    this.target = target;
  }

  @Override
  public final void doClick(View p0) {
    this.target.clickBack();
  }
}
