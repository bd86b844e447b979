/*
 * Handles one server reply for a notification row: the raw string passes through GzipUtils.decrypt
 * and Gson into a CommonResponse, then the activity's result, loading indicator and list are
 * updated. A status of "200" removes the row at position from the adapter, and an empty list is
 * then swapped for the no-data view; any other status shows the server's message as a toast.
 */
package com.daldalix.timeline;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.daldalix.networkResponce.CommonResponse;
import com.daldalix.utils.GzipUtils;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

public final class NotificationResponseRunnable implements Runnable {
    private final TimelineNotificationActivity activity;
    public final String json;
    public final int position;

    public NotificationResponseRunnable(TimelineNotificationActivity activity, String json, int position) {
        this.activity = activity;
        this.json = json;
        this.position = position;
    }


    @Override
    public final void run() {
        try {
            CommonResponse mResp = new Gson().fromJson(GzipUtils.decrypt(json), CommonResponse.class);
            Intent resultIntent = new Intent();
            // The result is set to RESULT_OK before the status is read, so the caller gets OK even
            // when the status is not "200".
            activity.setResult(Activity.RESULT_OK, resultIntent);
            activity.tools.stopLoading();
            if (mResp.getStatus().equalsIgnoreCase("200")) {
                activity.notificationAdapter.deleteNotification(position);
                try {
                    // The count is read after the removal, so removing the last remaining row is
                    // what brings up the no-data text.
                    if (activity.notificationAdapter.getItemCount() < 1) {
                        activity.lin_nodata.setVisibility(View.VISIBLE);
                        activity.TvNoNotificationAvailable.setText(activity.preferenceManager.getJSONKeyStringObject("no_notification_available"));
                        activity.lin_ps_load.setVisibility(View.GONE);
                        activity.recyclerView.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Tools.toast(activity, mResp.getMessage(), VariableBag.INFO);

            }
        } catch (Exception e) {
            // Unreadable responses are logged and not shown to the user.
            activity.tools.stopLoading();
            e.printStackTrace();
        }
    }
}
