/*
 * Sends clicks on the complete button to ReminderDialog.btnCompleteReminder, which opens the
 * confirmation. The debouncing base drops a repeat click that comes too soon.
 */
package com.daldalix.reminder;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CompleteReminderClickListener extends DebouncingOnClickListener {
  private final ReminderDialog target;

  CompleteReminderClickListener(ReminderDialog target) {
    super();
    this.target = target;
  }

  @Override
  public void doClick(View p0) {
    target.btnCompleteReminder();
  }
}
