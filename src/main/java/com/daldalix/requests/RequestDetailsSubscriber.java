package com.daldalix.requests;

import android.view.View;

import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import rx.Subscriber;

/**
 * The request-details subscriber: the reply goes to RequestReplyRunnable (kind 3)
 * on the UI thread; an error hides the progress bar and shows the no-internet message.
 */
class RequestDetailsSubscriber extends Subscriber<String> {
    final RequestDetailsActivity activity;

    RequestDetailsSubscriber(RequestDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        activity.runOnUiThread(() -> {
            activity.pBar.setVisibility(View.GONE);
            Tools.toast(activity, activity.preferenceManager.getJSONKeyStringObject("no_internet_connection"), VariableBag.ERROR);
        });
    }

    @Override
    public void onNext(String response) {
        activity.runOnUiThread(new RequestReplyRunnable(this, response, 3));
    }
}
