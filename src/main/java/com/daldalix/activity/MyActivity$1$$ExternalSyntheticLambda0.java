/*
 * Turns the notification screen's network results into view changes. Each instance carries a kind,
 * the object to act on and the result, and run() casts target to the type that kind expects before
 * reading or writing NotificationActivity's views, adapter and loader. Since it changes views
 * directly, it has to be posted to the UI thread after the request finishes.
 */
package com.daldalix.activity;

import android.view.View;

import com.google.gson.Gson;
import com.daldalix.adapter.NotificationAdapter;
import com.daldalix.networkResponce.CommonResponse;
import com.daldalix.networkResponce.NotificationResponse;
import com.daldalix.utils.GzipUtils;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

/**
 * The notification screen's reply handlers, run on the UI thread. kind picks the branch:
 * 8 and 9 are the list reply and its error (target a NotificationListSubscriber), 10 the single-delete
 * error (target a NotificationDeleteSubscriber), 11 and 12 the delete-all reply and its error (target the
 * NotificationActivity). payload is the encrypted reply or the Throwable.
 */
public final class MyActivity$1$$ExternalSyntheticLambda0 implements Runnable {
    /**
     * Any kind other than 8 to 11 falls to the default branch, which treats target as a
     * NotificationActivity.
     */
    public final int kind;
    /**
     * The cast in run() depends on kind, so a target of the wrong type throws ClassCastException
     * there.
     */
    public final Object target;
    /**
     * Read as a String only by kinds 8 and 11; the error kinds ignore it.
     */
    public final Object payload;

    public MyActivity$1$$ExternalSyntheticLambda0(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 8: {
                // The subscriber is kept, not just its activity, because the row click listener
                // built below wraps it.
                NotificationListSubscriber subscriber = (NotificationListSubscriber) this.target;
                NotificationActivity activity = subscriber.activity;
                try {
                    // Any failure here, such as a bad payload or a null status, goes to the catch,
                    // which shows the same empty state as a non-200 reply.
                    NotificationResponse response = new Gson().fromJson(GzipUtils.decrypt((String) this.payload), NotificationResponse.class);
                    activity.lin_ps_load.setVisibility(View.GONE);
                    // Status is compared as text with "200"; a null or empty notification list
                    // counts as no data even when the status is 200.
                    if (response.getStatus().equalsIgnoreCase("200") && response.getNotification() != null && !response.getNotification().isEmpty()) {
                        activity.lin_nodata.setVisibility(View.GONE);
                        activity.recyclerView.setVisibility(View.VISIBLE);
                        activity.imgDelete.setVisibility(View.VISIBLE);
                        // The existing adapter is refilled rather than replaced, so the
                        // RecyclerView keeps the same adapter across reloads.
                        if (activity.notificationAdapter != null) {
                            activity.notificationAdapter.updateData(response);
                        } else {
                            activity.notificationAdapter = new NotificationAdapter(response, activity, false);
                            activity.recyclerView.setAdapter(activity.notificationAdapter);
                        }
                        // The click listener is rebuilt on every successful reply around the
                        // current subscriber.
                        activity.notificationAdapter.setUpInterFace(new NotificationRowClickListener(subscriber));
                    } else {
                        activity.recyclerView.setVisibility(View.GONE);
                        activity.imgDelete.setVisibility(View.GONE);
                        activity.lin_nodata.setVisibility(View.VISIBLE);
                        activity.tv_no_Data.setText(activity.preferenceManager.getJSONKeyStringObject("no_data"));
                    }
                    return;
                } catch (Exception e) {
                    // Mirrors the empty branch so the spinner never stays up after a parse
                    // failure.
                    activity.lin_ps_load.setVisibility(View.GONE);
                    activity.recyclerView.setVisibility(View.GONE);
                    activity.imgDelete.setVisibility(View.GONE);
                    activity.lin_nodata.setVisibility(View.VISIBLE);
                    activity.tv_no_Data.setText(activity.preferenceManager.getJSONKeyStringObject("no_data"));
                    return;
                }
            }
            case 9: {
                NotificationActivity activity = ((NotificationListSubscriber) this.target).activity;
                activity.lin_ps_load.setVisibility(View.GONE);
                activity.recyclerView.setVisibility(View.GONE);
                activity.lin_nodata.setVisibility(View.VISIBLE);
                activity.tv_no_Data.setText(activity.preferenceManager.getJSONKeyStringObject("no_data"));
                // A request error is reported as a missing connection, whatever the Throwable was.
                Tools.toast(activity, activity.preferenceManager.getJSONKeyStringObject("no_internet_connection"), VariableBag.ERROR);
                return;
            }
            case 10: {
                // The activity is reached through the delete subscriber's click listener and that
                // listener's list subscriber.
                NotificationActivity activity = ((NotificationDeleteSubscriber) this.target).clickListener.subscriber.activity;
                activity.tools.stopLoading();
                Tools.toast(activity, activity.preferenceManager.getJSONKeyStringObject("no_internet_connection"), VariableBag.ERROR);
                return;
            }
            case 11: {
                NotificationActivity activity = (NotificationActivity) this.target;
                try {
                    CommonResponse response = new Gson().fromJson(GzipUtils.decrypt((String) this.payload), CommonResponse.class);
                    // The loader stops before the status check, so it closes on both success and a
                    // server error.
                    activity.tools.stopLoading();
                    if (response.getStatus().equalsIgnoreCase("200")) {
                        // The list is reloaded, which shows the empty state once nothing is left.
                        activity.initCode();
                    } else {
                        Tools.toast(activity, response.getMessage(), VariableBag.ERROR);
                    }
                    return;
                } catch (Exception e) {
                    // A reply that fails to decrypt or parse only stops the loader, with no
                    // message.
                    activity.tools.stopLoading();
                    return;
                }
            }
            // Covers kind 12, the delete-all request error, and any unknown kind.
            default: {
                NotificationActivity activity = (NotificationActivity) this.target;
                activity.tools.stopLoading();
                Tools.toast(activity, activity.preferenceManager.getJSONKeyStringObject("no_internet_connection"), VariableBag.ERROR);
                return;
            }
        }
    }
}
