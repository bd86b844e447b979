/*
 * Runs the UI-side handling of three server replies, chosen by kind: 0 completes a reminder, 1
 * adds one, and any other value deletes one. Each case casts subscriber to its own subscriber type
 * and takes the activity from its outer field. It then decrypts json, parses it as a
 * CommonResponse, stops that activity's loader and branches on status "200". Case 0 and the
 * default case repeat the success paths of ReminderActivity.completeReminder and deleteReminder,
 * while case 1 schedules the new reminder's alarm. The kind, the subscriber type and the type of
 * extra must agree, or the casts throw ClassCastException.
 */
package com.daldalix.reminder;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.google.gson.Gson;
import com.daldalix.networkResponce.CommonResponse;
import com.daldalix.networkResponce.ReminderResponse;
import com.daldalix.utils.GzipUtils;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import java.io.Serializable;
import java.util.Calendar;

import rx.Subscriber;

/**
 * One Runnable that handles three server replies, chosen by kind. subscriber is the subscriber
 * whose outer gives the activity, json is the encrypted reply, and extra is a reminder or a
 * Calendar.
 */
public final class ReminderReplyRunnable implements Runnable {
    /**
     * Selects both how the reply is handled and which types subscriber and extra are cast to.
     */
    public final int kind;
    public final Subscriber subscriber;
    public final String json;
    /**
     * A ReminderResponse.Reminder for kind 0 and the default case; a Calendar holding the alarm
     * time for kind 1.
     */
    public final Serializable extra;

    public ReminderReplyRunnable(Subscriber subscriber, String json, Serializable serializable, int i) {
        this.kind = i;
        this.subscriber = subscriber;
        this.json = json;
        this.extra = serializable;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ReminderCompleteSubscriber completeSubscriber = (ReminderCompleteSubscriber) this.subscriber;
                String completeJson = this.json;
                ReminderResponse.Reminder completedReminder = (ReminderResponse.Reminder) this.extra;
                ReminderActivity completeActivity = completeSubscriber.outer;
                try {
                    CommonResponse completeResponse = new Gson().fromJson(GzipUtils.decrypt(completeJson), CommonResponse.class);
                    completeActivity.tools.stopLoading();
                    if (completeResponse.getStatus().equalsIgnoreCase("200")) {
                        Tools.toast(completeActivity, "" + completeResponse.getMessage(), 0);
                        completeActivity.swipeReminder.setRefreshing(true);
                        completeActivity.cancelReminder(completedReminder);
                        completeActivity.getMyReminder(true);
                        return;
                    }
                    Tools.toast(completeActivity, completeResponse.getMessage(), VariableBag.ERROR);
                    return;
                } catch (Exception e0) {
                    // A decrypt or parse failure is rethrown unchecked rather than shown. The
                    // activity's own handlers differ here: they toast a server error instead.
                    throw new RuntimeException(e0);
                }
            case 1:
                AddReminderSubscriber addSubscriber = (AddReminderSubscriber) this.subscriber;
                String json = this.json;
                Calendar calendar = (Calendar) this.extra;
                AddReminderActivity addReminderActivity = addSubscriber.outer;
                try {
                    CommonResponse commonResponse = new Gson().fromJson(GzipUtils.decrypt(json), CommonResponse.class);
                    addReminderActivity.tools.stopLoading();
                    // On success the form screen is finished first. finish only schedules the
                    // close, so its text views can still be read below while the alarm intent is
                    // built.
                    if (commonResponse.getStatus().equalsIgnoreCase("200")) {
                        Tools.toast(addReminderActivity, commonResponse.getMessage(), VariableBag.ERROR);
                        addReminderActivity.finish();
                        // The alarm targets the receiver and request code scheme that
                        // ReminderActivity.cancelReminder rebuilds, keyed by the id the server
                        // returns. For id "17" the request code is 17 on API 31+ and -17 below
                        // that.
                        Intent intent = new Intent(addReminderActivity, ReminderNotificationBroadcastReceiver.class);
                        intent.putExtra("reminderTitle", addReminderActivity.edtReminderTitle.getText().toString().trim());
                        intent.putExtra("reminderDate", addReminderActivity.tvDate.getText().toString().trim());
                        intent.putExtra("reminderTime", addReminderActivity.tvTime.getText().toString().trim() + " " + addReminderActivity.tvAMPM.getText().toString().trim());
                        PendingIntent broadcast = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.getBroadcast(addReminderActivity.getBaseContext(), Integer.parseInt(commonResponse.getReminderId()), intent, PendingIntent.FLAG_IMMUTABLE) : PendingIntent.getBroadcast(addReminderActivity.getBaseContext(), -Integer.parseInt(commonResponse.getReminderId()), intent, PendingIntent.FLAG_UPDATE_CURRENT);
                        AlarmManager alarmManager = (AlarmManager) addReminderActivity.getSystemService(Context.ALARM_SERVICE);
                        calendar.getTimeInMillis();
                        // RTC_WAKEUP reads the Calendar's wall-clock millis and wakes the device,
                        // and setExactAndAllowWhileIdle lets the alarm fire in Doze. A time
                        // already in the past fires right away.
                        alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), broadcast);
                        Tools.toast(addReminderActivity, commonResponse.getMessage(), VariableBag.SUCCESS);
                        return;
                    }
                    Tools.toast(addReminderActivity, commonResponse.getMessage(), VariableBag.ERROR);
                    return;
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            // Any kind other than 0 or 1 is handled as a delete reply.
            default:
                ReminderDeleteSubscriber deleteSubscriber = (ReminderDeleteSubscriber) this.subscriber;
                String deleteJson = this.json;
                ReminderResponse.Reminder reminder = (ReminderResponse.Reminder) this.extra;
                ReminderActivity reminderActivity = deleteSubscriber.outer;
                try {
                    CommonResponse commonResponse2 = new Gson().fromJson(GzipUtils.decrypt(deleteJson), CommonResponse.class);
                    reminderActivity.tools.stopLoading();
                    if (commonResponse2.getStatus().equalsIgnoreCase("200")) {
                        reminderActivity.swipeReminder.setRefreshing(true);
                        Tools.toast(reminderActivity, commonResponse2.getMessage(), VariableBag.ERROR);
                        reminderActivity.cancelReminder(reminder);
                        reminderActivity.getMyReminder(true);
                        return;
                    }
                    Tools.toast(reminderActivity, commonResponse2.getMessage(), VariableBag.ERROR);
                    return;
                } catch (Exception e2) {
                    throw new RuntimeException(e2);
                }
        }
    }
}
