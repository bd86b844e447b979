/*
 * Sends clicks on the dialog's cancel view to ReminderDialog.cancel. ButterKnife's debouncing base
 * drops a repeat click that comes before it re-enables.
 */
package com.daldalix.reminder;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CancelClickListener extends DebouncingOnClickListener {
  private final ReminderDialog target;

  CancelClickListener(ReminderDialog target) {
    super();
    this.target = target;
  }

  @Override
  public void doClick(View p0) {
    target.cancel();
  }
}
