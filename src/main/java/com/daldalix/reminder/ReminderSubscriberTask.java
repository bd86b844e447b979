/*
 * Applies the results of several reminder network calls to their screens. Each kind casts target
 * to one subscriber type and updates the screen reached through its outer field: a
 * ReminderActivity for the list kinds, and a ReminderNotificationClick for the details and
 * completion kinds. Error kinds stop the loader or refresh indicator, may show a message or an
 * empty state, and log. Reply kinds decode the gzip body, parse it with Gson and branch on a
 * status of "200". Since it changes views, it has to run on the UI thread.
 */
package com.daldalix.reminder;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.daldalix.utils.CommonSteps;
import com.daldalix.networkResponce.CommonResponse;
import com.daldalix.networkResponce.ReminderResponse;
import com.daldalix.utils.GzipUtils;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import java.io.Serializable;

import rx.Subscriber;

/**
 * One Runnable for several reply handlers. kind picks the branch and fixes what target and
 * value must be: error branches expect a Throwable in value, and reply branches expect the raw
 * gzip String. A mismatch fails the cast.
 */
public final class ReminderSubscriberTask implements Runnable {
    public final int kind;
    /**
     * Only read through a cast chosen by kind; the outer field of that subscriber is the screen
     * that gets changed.
     */
    public final Subscriber target;
    /**
     * Typed Serializable because both Throwable and String implement it.
     */
    public final Serializable value;

    public ReminderSubscriberTask(Subscriber subscriber, Serializable serializable, int i) {
        this.kind = i;
        this.target = subscriber;
        this.value = serializable;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            // Kind 1, an add-reminder failure: the loader stops and the trace is printed, with no
            // message shown to the user.
            case 1:
                Subscriber subscriber2 = this.target;
                Throwable error2 = (Throwable) this.value;
                ((AddReminderSubscriber) subscriber2).outer.tools.stopLoading();
                error2.printStackTrace();
                return;
            // Kind 2, a reminder list failure: the refresh spinner and progress view are hidden
            // and the empty view replaces the list. The toast reports a missing connection
            // whatever the error was.
            case 2:
                Subscriber subscriber3 = this.target;
                ((ReminderListSubscriber) subscriber3).outer.swipeReminder.setRefreshing(false);
                ((ReminderListSubscriber) subscriber3).outer.lin_ps_load.setVisibility(View.GONE);
                ((ReminderListSubscriber) subscriber3).outer.linLayNoData.setVisibility(View.VISIBLE);
                ((ReminderListSubscriber) subscriber3).outer.rvMyReminder.setVisibility(View.GONE);
                ReminderActivity reminderActivity = ((ReminderListSubscriber) subscriber3).outer;
                Tools.toast(reminderActivity, reminderActivity.preferenceManager.getJSONKeyStringObject("no_internet_connection"), VariableBag.ERROR);
                ((ReminderListSubscriber) subscriber3).outer.tvNoData.setText(((ReminderListSubscriber) subscriber3).outer.preferenceManager.getJSONKeyStringObject("no_data"));
                ((Throwable) this.value).printStackTrace();
                return;
            // Kind 3, a reminder list reply.
            case 3:
                Subscriber subscriber4 = this.target;
                String gzipResponse3 = (String) this.value;
                try {
                    // If decoding or parsing fails, the catch wraps the exception and rethrows it
                    // unchecked, on whichever thread runs this task.
                    ReminderResponse reminderResponse = new Gson().fromJson(GzipUtils.decrypt(gzipResponse3), ReminderResponse.class);
                    ((ReminderListSubscriber) subscriber4).outer.swipeReminder.setRefreshing(false);
                    ((ReminderListSubscriber) subscriber4).outer.lin_ps_load.setVisibility(View.GONE);
                    // On "200" the list replaces the empty view and gets a new adapter for the
                    // returned reminders. A ReminderRowClickHandler wrapping this subscriber is
                    // attached to that adapter after it is set on the list.
                    if (reminderResponse.getStatus().equalsIgnoreCase("200")) {
                        ((ReminderListSubscriber) subscriber4).outer.linLayNoData.setVisibility(View.GONE);
                        ((ReminderListSubscriber) subscriber4).outer.rvMyReminder.setVisibility(View.VISIBLE);
                        ((ReminderListSubscriber) subscriber4).outer.reminderAdapter = new ReminderAdapter(((ReminderListSubscriber) subscriber4).outer, reminderResponse.getReminder());
                        ((ReminderListSubscriber) subscriber4).outer.rvMyReminder.setAdapter(((ReminderListSubscriber) subscriber4).outer.reminderAdapter);
                        ((ReminderListSubscriber) subscriber4).outer.reminderAdapter.setUpInterFace(new ReminderRowClickHandler((ReminderListSubscriber) subscriber4));
                        // Returns so that the no-data steps below run only for a non-"200" status.
                        return;
                    }
                    ((ReminderListSubscriber) subscriber4).outer.tvNoData.setText(((ReminderListSubscriber) subscriber4).outer.preferenceManager.getJSONKeyStringObject("no_data"));
                    ((ReminderListSubscriber) subscriber4).outer.linLayNoData.setVisibility(View.VISIBLE);
                    ((ReminderListSubscriber) subscriber4).outer.rvMyReminder.setVisibility(View.GONE);
                    return;
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            // Kinds 4 and 5 handle complete and delete failures the same way, each through its own
            // subscriber's tools; this branch itself changes no views.
            case 4:
                Subscriber subscriber5 = this.target;
                Throwable error4 = (Throwable) this.value;
                StringBuilder errorMessage4 = CommonSteps.stopLoadingAndStartMessage(((ReminderCompleteSubscriber) subscriber5).outer.tools, "onError: ");
                errorMessage4.append(error4.getLocalizedMessage());
                Log.e("error", errorMessage4.toString());
                return;
            case 5:
                Subscriber subscriber6 = this.target;
                Throwable error5 = (Throwable) this.value;
                StringBuilder errorMessage5 = CommonSteps.stopLoadingAndStartMessage(((ReminderDeleteSubscriber) subscriber6).outer.tools, "onError: ");
                errorMessage5.append(error5.getLocalizedMessage());
                Log.e("error", errorMessage5.toString());
                return;
            // Kind 7, a reminder details reply.
            case 7:
                Subscriber subscriber8 = this.target;
                String gzipResponse7 = (String) this.value;
                try {
                    ReminderResponse reminderResponse2 = new Gson().fromJson(GzipUtils.decrypt(gzipResponse7), ReminderResponse.class);
                    ((ReminderDetailsSubscriber) subscriber8).outer.tools.stopLoading();
                    if (reminderResponse2.getStatus().equalsIgnoreCase("200")) {
                        // With "200", an absent or empty list closes the screen without a message.
                        // Otherwise the first reminder is stored and shown; for a two-item list,
                        // only the first item's text and date appear, with "On " before the date.
                        if (reminderResponse2.getReminder() == null || reminderResponse2.getReminder().isEmpty()) {
                            ((ReminderDetailsSubscriber) subscriber8).outer.finish();
                            return;
                        } else {
                            ((ReminderDetailsSubscriber) subscriber8).outer.reminder = reminderResponse2.getReminder().get(0);
                            ((ReminderDetailsSubscriber) subscriber8).outer.tvTitle.setText(reminderResponse2.getReminder().get(0).getReminderText());
                            ((ReminderDetailsSubscriber) subscriber8).outer.tvDate.setText("On " + reminderResponse2.getReminder().get(0).getReminderDateView());
                            return;
                        }
                    }
                    // Reached only for a non-"200" status, since both "200" paths return: the
                    // server's message is shown and the screen closes.
                    Tools.toast(((ReminderDetailsSubscriber) subscriber8).outer, reminderResponse2.getMessage(), VariableBag.ERROR);
                    ((ReminderDetailsSubscriber) subscriber8).outer.finish();
                    return;
                } catch (Exception e3) {
                    throw new RuntimeException(e3);
                }
            // Kind 8, a details failure: the loader stops, a no-connection toast appears and the
            // error is logged, while the screen stays open.
            case 8:
                Subscriber subscriber9 = this.target;
                Throwable error8 = (Throwable) this.value;
                ((ReminderDetailsSubscriber) subscriber9).outer.tools.stopLoading();
                ReminderNotificationClick reminderNotificationClick = ((ReminderDetailsSubscriber) subscriber9).outer;
                Tools.toast(reminderNotificationClick, reminderNotificationClick.preferenceManager.getJSONKeyStringObject("no_internet_connection"), VariableBag.ERROR);
                StringBuilder sb = new StringBuilder("onError: ");
                sb.append(error8.getLocalizedMessage());
                Log.e("error", sb.toString());
                return;
            // Kind 9, a completion reply for the ReminderNotificationClick screen.
            case 9:
                Subscriber subscriber10 = this.target;
                String gzipResponse9 = (String) this.value;
                try {
                    CommonResponse commonResponse2 = new Gson().fromJson(GzipUtils.decrypt(gzipResponse9), CommonResponse.class);
                    ((NotificationCompleteSubscriber) subscriber10).outer.tools.stopLoading();
                    if (commonResponse2.getStatus().equalsIgnoreCase("200")) {
                        // Rebuilds the alarm's intent for the lookup below. For a reply id of "7",
                        // the request code is 7 from S on and -7 before S.
                        Intent intent2 = new Intent(((NotificationCompleteSubscriber) subscriber10).outer, ReminderNotificationBroadcastReceiver.class);
                        intent2.putExtra("reminderTitle", ((NotificationCompleteSubscriber) subscriber10).outer.reminder.getReminderText());
                        intent2.putExtra("reminderDate", ((NotificationCompleteSubscriber) subscriber10).outer.tvDate.getText().toString().trim());
                        // As when the alarm was set: a broadcast, the reminder id (negated
                        // before S) as request code. A non-numeric reminder id fails parseInt and
                        // ends in the catch below.
                        PendingIntent activity2 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.getBroadcast(((NotificationCompleteSubscriber) subscriber10).outer, Integer.parseInt(commonResponse2.getReminderId()), intent2, PendingIntent.FLAG_IMMUTABLE) : PendingIntent.getBroadcast(((NotificationCompleteSubscriber) subscriber10).outer, -Integer.parseInt(commonResponse2.getReminderId()), intent2, PendingIntent.FLAG_UPDATE_CURRENT);
                        ((AlarmManager) ((NotificationCompleteSubscriber) subscriber10).outer.getSystemService("alarm")).cancel(activity2);
                    } else {
                        // A non-"200" status only shows the server's message; after this branch
                        // the screen finishes for both statuses.
                        Tools.toast(((NotificationCompleteSubscriber) subscriber10).outer, commonResponse2.getMessage(), VariableBag.ERROR);
                    }
                    ((NotificationCompleteSubscriber) subscriber10).outer.finish();
                    return;
                } catch (Exception e4) {
                    // A decrypt or parse failure is logged, the loader is stopped and a server
                    // error is shown.
                    e4.printStackTrace();
                    ((NotificationCompleteSubscriber) subscriber10).outer.tools.stopLoading();
                    Tools.toast(((NotificationCompleteSubscriber) subscriber10).outer, ((NotificationCompleteSubscriber) subscriber10).outer.preferenceManager.getJSONKeyStringObject("server_error"), VariableBag.ERROR);
                }
            // Every kind not listed above, including 6, lands here, so target must be a
            // NotificationCompleteSubscriber and value a Throwable.
            default:
                // A completion failure on the ReminderNotificationClick screen. Unlike a
                // completion reply, this branch does not finish the screen, so it stays open.
                Subscriber subscriber11 = this.target;
                Throwable errorDefault = (Throwable) this.value;
                ((NotificationCompleteSubscriber) subscriber11).outer.tools.stopLoading();
                ReminderNotificationClick reminderNotificationClick2 = ((NotificationCompleteSubscriber) subscriber11).outer;
                Tools.toast(reminderNotificationClick2, reminderNotificationClick2.preferenceManager.getJSONKeyStringObject("no_internet_connection"), VariableBag.ERROR);
                StringBuilder sb2 = new StringBuilder("onError: ");
                sb2.append(errorDefault.getLocalizedMessage());
                Log.e("error", sb2.toString());
                return;
        }
    }
}
