package com.daldalix.requests;

import rx.Subscriber;

/**
 * The edit-request subscriber: the reply goes to RequestReplyRunnable (kind 2), the
 * error to RequestUiRunnable (kind 1), both on the UI thread.
 */
class EditRequestSubscriber extends Subscriber<String> {
    final EditRequestActivity activity;

    EditRequestSubscriber(EditRequestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        activity.runOnUiThread(new RequestUiRunnable(this, 1));
    }

    @Override
    public void onNext(String response) {
        activity.runOnUiThread(new RequestReplyRunnable(this, response, 2));
    }
}
