package com.daldalix.reminder;

import android.view.View;

import com.daldalix.fragment.DateSelectDialogFragment;
import com.daldalix.utils.OnSingleClickListener;

/** The date row's click: picks a future date, which ReminderDialogCallback writes into tvDate. */
class ReminderDateClickListener extends OnSingleClickListener {
    final AddReminderActivity outer;

    ReminderDateClickListener(AddReminderActivity outer) {
        this.outer = outer;
    }

    @Override
    public void onSingleClick(View view) {
        new DateSelectDialogFragment("", false, true, new ReminderDialogCallback(this, 0)).show(outer.getSupportFragmentManager(), "Select Date");
    }
}
