/*
 * onCreate first fills the title and date from the intent extras "reminderTitle" and
 * "reminderDate", the same keys the add reply puts on the alarm intent. It then builds the
 * RestCall client and starts the getReminder request, whose reply goes to
 * ReminderDetailsSubscriber. Completing runs through askComplete, a confirm dialog whose confirm
 * goes to ReminderDialogCallback, and onCompleteConfirmed, which sends completeReminder;
 * NotificationCompleteSubscriber takes that reply. The reminder field is never assigned in this
 * class, so completing waits until it is set from outside.
 */
package com.daldalix.reminder;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.daldalix.R;
import com.daldalix.network.RestCall;
import com.daldalix.network.RestClient;
import com.daldalix.networkResponce.ReminderResponse;
import com.daldalix.utils.FincasysButton;
import com.daldalix.utils.FincasysDialog;
import com.daldalix.utils.FincasysTextView;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import rx.schedulers.Schedulers;

/**
 * Opened from a reminder notification: shows the reminder (first from the notification's
 * extras, then as the server has it) and lets the user complete it or be reminded later.
 */
public class ReminderNotificationClick extends AppCompatActivity {

    Tools tools;
    PreferenceManager preferenceManager;
    /**
     * Stays null until set outside this class. askComplete does nothing while it is null.
     */
    ReminderResponse.Reminder reminder;
    FincasysTextView tvTitle;
    FincasysTextView tvDate;
    /**
     * Built once in onCreate and reused by onCompleteConfirmed, so that call needs onCreate to
     * have run first.
     */
    private RestCall call;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_popup_reminder);
        tools = new Tools(this);
        preferenceManager = new PreferenceManager(this);
        tvTitle = findViewById(R.id.tvTitle);
        tvDate = findViewById(R.id.tvDate);
        FincasysButton btnRemindMeLater = findViewById(R.id.btnRemindMeLater);
        FincasysButton btnCompleteReminder = findViewById(R.id.btnCompleteReminder);
        View cancel = findViewById(R.id.cancel);

        tvTitle.setText(getIntent().getStringExtra("reminderTitle"));
        tvDate.setText(getIntent().getStringExtra("reminderDate"));
        btnRemindMeLater.setText(preferenceManager.getJSONKeyStringObject("remind_me_later"));
        btnCompleteReminder.setText(preferenceManager.getJSONKeyStringObject("complete"));
        // "Remind me later" only closes the screen; nothing is rescheduled here.
        btnRemindMeLater.setOnClickListener(v -> finish());
        cancel.setOnClickListener(v -> finish());
        btnCompleteReminder.setOnClickListener(v -> askComplete());

        // The client takes the base url, api key and user id. The password comes from
        // Tools.getCurrentPassword over the society id, user id and stored mobile number.
        call = RestClient.createService(RestCall.class, preferenceManager.getBaseUrl(), preferenceManager.getApiKey(),
                preferenceManager.getRegisteredUserId(), Tools.getCurrentPassword(preferenceManager.getSocietyId(),
                        preferenceManager.getRegisteredUserId(), preferenceManager.getKeyValueString(VariableBag.USER_Mobile)));
        tools.showLoading();
        // The request runs on an io thread and the subscriber is called on a new thread. That is
        // why ReminderDetailsSubscriber posts both outcomes to the UI thread.
        call.getReminder("getReminder", preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(),
                        preferenceManager.getLanguageId())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(new ReminderDetailsSubscriber(this));
    }

    private void askComplete() {
        // Skips the prompt until a reminder is known; otherwise onCompleteConfirmed would read an
        // id from null.
        if (reminder == null) {
            return;
        }
        FincasysDialog fincasysDialog = new FincasysDialog(this, 0);
        fincasysDialog.setTitleText(preferenceManager.getJSONKeyStringObject("sure_to_complete"));
        fincasysDialog.setCancelText(preferenceManager.getJSONKeyStringObject("no"));
        fincasysDialog.setConfirmText(preferenceManager.getJSONKeyStringObject("yes"));
        // Only the two buttons close the prompt.
        fincasysDialog.setCancelable(false);
        fincasysDialog.setCancelClickListener(FincasysDialog::dismiss);
        fincasysDialog.setConfirmClickListener(new ReminderDialogCallback(this, 1));
        fincasysDialog.show();
    }

    /** The user confirmed: close the prompt and complete the reminder. */
    void onCompleteConfirmed(FincasysDialog fincasysDialog) {
        // The prompt is closed before the loader appears, so the two are never shown together.
        fincasysDialog.dismiss();
        tools.showLoading();
        call.completeReminder("completeReminder", preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(),
                        reminder.getReminderId(), preferenceManager.getLanguageId())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(new NotificationCompleteSubscriber(this));
    }
}
