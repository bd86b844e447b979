/*
 * Handles the server's answer to deleting one notification at a given adapter position, switching
 * to the UI thread before touching the activity, which it reaches through
 * clickListener.subscriber.activity.
 */
package com.daldalix.activity;

import android.view.View;

import com.google.gson.Gson;
import com.daldalix.networkResponce.CommonResponse;
import com.daldalix.utils.GzipUtils;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import rx.Subscriber;

class NotificationDeleteSubscriber extends Subscriber {
    public final NotificationRowClickListener clickListener;
    /**
     * Adapter index of the row to remove when the server confirms.
     */
    public final int position;

    public NotificationDeleteSubscriber(final NotificationRowClickListener clickListener, final int position) {
        this.clickListener = clickListener;
        this.position = position;
    }

    @Override
    public final void onCompleted() {
    }

    @Override
    public final void onError(Throwable e) {
        clickListener.subscriber.activity.runOnUiThread(new MyActivity$1$$ExternalSyntheticLambda0(10, this, e));
    }

    @Override
    public final void onNext(Object o) {
        String s = (String) o;
        NotificationActivity ctx = clickListener.subscriber.activity;
        ctx.runOnUiThread(() -> {
            try {
                // The response string is decrypted with GzipUtils before Gson parses it; a failure
                // here is rethrown as a RuntimeException on the UI thread.
                CommonResponse response = new Gson().fromJson(GzipUtils.decrypt(s), CommonResponse.class);
                ctx.tools.stopLoading();
                // Status compares case-insensitively with "200"; e.g. one row left and status 200:
                // the row is removed, getItemCount() is 0 and the empty state shows; other
                // statuses only toast the server message.
                if (response.getStatus().equalsIgnoreCase("200")) {
                    ctx.notificationAdapter.deleteNotification(position);
                    try {
                        // Show the empty state once the last notification is gone
                        if (ctx.notificationAdapter.getItemCount() < 1) {
                            ctx.lin_nodata.setVisibility(View.VISIBLE);
                            ctx.lin_ps_load.setVisibility(View.GONE);
                            ctx.recyclerView.setVisibility(View.GONE);
                        }
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }else {
                    Tools.toast(ctx,response.getMessage(),VariableBag.INFO);
                }
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
    }
}
