package com.daldalix.requests;

import rx.Subscriber;

/**
 * The edit-request subscriber: the reply goes to AddRequest$1$$ExternalSyntheticLambda0 (id 2), the
 * error to AddRequest$$ExternalSyntheticLambda3 (id 1), both on the UI thread.
 */
class EditRequestActivity$1 extends Subscriber<String> {
    final EditRequestActivity activity;

    EditRequestActivity$1(EditRequestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        activity.runOnUiThread(new AddRequest$$ExternalSyntheticLambda3(this, 1));
    }

    @Override
    public void onNext(String response) {
        activity.runOnUiThread(new AddRequest$1$$ExternalSyntheticLambda0(this, response, 2));
    }
}
