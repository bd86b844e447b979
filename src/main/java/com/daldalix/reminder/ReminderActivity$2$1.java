package com.daldalix.reminder;

import com.daldalix.networkResponce.ReminderResponse;
import com.daldalix.utils.FincasysDialog;

/**
 * Row action handler with the same behaviour as the one attached in getMyReminder. this$1 is the
 * list subscriber, and this$1.this$0 is the activity that owns the dialogs and requests.
 */
class ReminderActivity$2$1 implements ReminderAdapter.RecyclerOnclickInterFace {
    public final ReminderActivity$2 this$1;

    public ReminderActivity$2$1(ReminderActivity$2 this$1) {
        this.this$1 = this$1;
    }

    @Override
    public void onDeleteClick(int position, ReminderResponse.Reminder data) {
        // Both dialogs are non-cancelable, so only their buttons close them.
        FincasysDialog dialog = new FincasysDialog(this.this$1.this$0, 4);
        dialog.setTitleText(this.this$1.this$0.preferenceManager.getJSONKeyStringObject("sure_to_delete"));
        dialog.setCancelText(this.this$1.this$0.preferenceManager.getJSONKeyStringObject("cancel"));
        dialog.setConfirmText(this.this$1.this$0.preferenceManager.getJSONKeyStringObject("delete"));
        dialog.setCancelable(false);
        dialog.setCancelClickListener(FincasysDialog::dismiss);
        // The dialog is dismissed before the request starts, and the request then shows its own
        // loader.
        dialog.setConfirmClickListener(sweetAlertDialog -> {
            sweetAlertDialog.dismiss();
            this.this$1.this$0.deleteReminder(data);
        });
        dialog.show();
    }

    @Override
    public void onDoneClick(int position, ReminderResponse.Reminder data) {
        FincasysDialog dialog = new FincasysDialog(this.this$1.this$0, 0);
        dialog.setTitleText(this.this$1.this$0.preferenceManager.getJSONKeyStringObject("sure_to_complete"));
        dialog.setCancelText(this.this$1.this$0.preferenceManager.getJSONKeyStringObject("no"));
        dialog.setConfirmText(this.this$1.this$0.preferenceManager.getJSONKeyStringObject("yes"));
        dialog.setCancelable(false);
        dialog.setCancelClickListener(FincasysDialog::dismiss);
        dialog.setConfirmClickListener(sweetAlertDialog -> {
            sweetAlertDialog.dismiss();
            this.this$1.this$0.completeReminder(data);
        });
        dialog.show();
    }
}
