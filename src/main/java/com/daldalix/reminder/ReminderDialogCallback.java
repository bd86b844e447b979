package com.daldalix.reminder;

import com.daldalix.fragment.DateSelectDialogFragment;
import com.daldalix.utils.FincasysDialog;
import com.daldalix.utils.Tools;

/**
 * kind picks the target: 0 means a ReminderDialog, and any other value means a
 * ReminderNotificationClick.
 */
public final class ReminderDialogCallback implements DateSelectDialogFragment.OnDateSelectListener, FincasysDialog.FincasysDialogListener {
    public final int kind;
    public final Object target;

    public ReminderDialogCallback(Object target, int i) {
        this.kind = i;
        this.target = target;
    }

    /**
     * Ignores kind; target must be an ReminderDateClickListener, or the cast fails.
     */
    @Override
    public void onDateSelect(String date) {
        ((ReminderDateClickListener) this.target).outer.tvDate.setText(Tools.getFormattedDate(date));
    }

    @Override
    public void onClick(FincasysDialog fincasysDialog) {
        switch (this.kind) {
            case 0:
                ((ReminderDialog) this.target).onCompleteConfirmed(fincasysDialog);
                return;
            default:
                ((ReminderNotificationClick) this.target).onCompleteConfirmed(fincasysDialog);
                return;
        }
    }
}
