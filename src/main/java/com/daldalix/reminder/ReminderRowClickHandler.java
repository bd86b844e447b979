/*
 * Asks for confirmation before a row action in the reminder list. A delete or done tap opens a
 * dialog that cannot be cancelled. Its confirm button dismisses the dialog and calls
 * deleteReminder or completeReminder on the activity taken from subscriber.outer.
 */
package com.daldalix.reminder;

import com.daldalix.networkResponce.ReminderResponse;
import com.daldalix.utils.FincasysDialog;

/**
 * Row action handler with the same behaviour as the one attached in getMyReminder. subscriber is the
 * list subscriber, and subscriber.outer is the activity that owns the dialogs and requests.
 */
class ReminderRowClickHandler implements ReminderAdapter.RecyclerOnclickInterFace {
    public final ReminderListSubscriber subscriber;

    public ReminderRowClickHandler(ReminderListSubscriber subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public void onDeleteClick(int position, ReminderResponse.Reminder data) {
        // Cancel only dismisses. On confirm, the activity's request method runs after the dialog
        // closes and shows its own loader.
        FincasysDialog dialog = new FincasysDialog(this.subscriber.outer, 4);
        dialog.setTitleText(this.subscriber.outer.preferenceManager.getJSONKeyStringObject("sure_to_delete"));
        dialog.setCancelText(this.subscriber.outer.preferenceManager.getJSONKeyStringObject("cancel"));
        dialog.setConfirmText(this.subscriber.outer.preferenceManager.getJSONKeyStringObject("delete"));
        dialog.setCancelable(false);
        dialog.setCancelClickListener(FincasysDialog::dismiss);
        dialog.setConfirmClickListener(sweetAlertDialog -> {
            sweetAlertDialog.dismiss();
            this.subscriber.outer.deleteReminder(data);
        });
        dialog.show();
    }

    @Override
    public void onDoneClick(int position, ReminderResponse.Reminder data) {
        // The dialog texts are looked up by key from the activity's PreferenceManager each time a
        // dialog opens; nothing is cached here.
        FincasysDialog dialog = new FincasysDialog(this.subscriber.outer, 0);
        dialog.setTitleText(this.subscriber.outer.preferenceManager.getJSONKeyStringObject("sure_to_complete"));
        dialog.setCancelText(this.subscriber.outer.preferenceManager.getJSONKeyStringObject("no"));
        dialog.setConfirmText(this.subscriber.outer.preferenceManager.getJSONKeyStringObject("yes"));
        dialog.setCancelable(false);
        dialog.setCancelClickListener(FincasysDialog::dismiss);
        dialog.setConfirmClickListener(sweetAlertDialog -> {
            sweetAlertDialog.dismiss();
            this.subscriber.outer.completeReminder(data);
        });
        dialog.show();
    }
}
