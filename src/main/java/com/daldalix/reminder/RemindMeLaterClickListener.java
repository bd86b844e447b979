/*
 * Sends clicks on the remind-me-later button to ReminderDialog.btnRemindMeLater. ButterKnife's
 * debouncing base drops a repeat click that comes too soon.
 */
package com.daldalix.reminder;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RemindMeLaterClickListener extends DebouncingOnClickListener {
  private final ReminderDialog target;

  RemindMeLaterClickListener(ReminderDialog target) {
    super();
    this.target = target;
  }

  @Override
  public void doClick(View p0) {
    target.btnRemindMeLater();
  }
}
