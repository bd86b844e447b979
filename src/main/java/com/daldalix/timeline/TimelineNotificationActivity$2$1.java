/*
 * Handles the two row callbacks of NotificationAdapter for TimelineNotificationActivity, which it
 * reaches through the subscriber's activity field. ClickNext builds a confirmation dialog and
 * wires its buttons. ClickAction starts SingleFeedActivity with the row's id as feedId. The
 * deletion itself starts only on confirm, in FeedSheetCallbacks.
 */
package com.daldalix.timeline;

import android.content.Intent;

import com.daldalix.adapter.NotificationAdapter;
import com.daldalix.networkResponce.NotificationResponse;
import com.daldalix.utils.FincasysDialog;
import com.daldalix.utils.DismissDialogListener;

/**
 * Row clicks of the timeline notification list: a row opens its post, and its delete icon asks
 * before FeedSheetCallbacks (id 6) deletes the notification.
 */
class TimelineNotificationActivity$2$1 implements NotificationAdapter.RecyclerOnclickInterFace {
    final TimelineNotificationActivity$2 subscriber;

    TimelineNotificationActivity$2$1(TimelineNotificationActivity$2 subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public void ClickNext(int position, String userNotificationId) {
        TimelineNotificationActivity activity = subscriber.activity;
        // Each click stores a new dialog in the activity's field, replacing the earlier reference.
        activity.fincasysDialog = new FincasysDialog(activity, 4);
        activity.fincasysDialog.setTitleText(activity.preferenceManager.getJSONKeyStringObject("are_you_sure_want_to_delete"));
        activity.fincasysDialog.setCancelText(activity.preferenceManager.getJSONKeyStringObject("cancel"));
        activity.fincasysDialog.setConfirmText(activity.preferenceManager.getJSONKeyStringObject("delete"));
        // Not cancelable, so only the two buttons close the dialog.
        activity.fincasysDialog.setCancelable(false);
        activity.fincasysDialog.setCancelClickListener(new DismissDialogListener());
        // The confirm listener gets this object, the notification id and the row position; it
        // later uses this object to reach the activity and start the delete call.
        activity.fincasysDialog.setConfirmClickListener(new FeedSheetCallbacks(this, userNotificationId, position, 6));
        activity.fincasysDialog.show();
    }

    @Override
    public void ClickAction(int position, String action, String id, NotificationResponse.Notification notification) {
        TimelineNotificationActivity activity = subscriber.activity;
        Intent intent = new Intent(activity, SingleFeedActivity.class);
        intent.putExtra("feedId", id);
        intent.putExtra("isFromFCM", false);
        activity.startActivity(intent);
    }
}
