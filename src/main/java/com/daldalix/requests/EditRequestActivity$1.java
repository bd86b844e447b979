package com.daldalix.requests;

import rx.Subscriber;

/**
 * The edit-request subscriber: the reply goes to AddRequest$1$$ExternalSyntheticLambda0 (id 2), the
 * error to AddRequest$$ExternalSyntheticLambda3 (id 1), both on the UI thread.
 */
class EditRequestActivity$1 extends Subscriber<String> {
    final EditRequestActivity this$0;

    EditRequestActivity$1(EditRequestActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        this$0.runOnUiThread(new AddRequest$$ExternalSyntheticLambda3(this, 1));
    }

    @Override
    public void onNext(String response) {
        this$0.runOnUiThread(new AddRequest$1$$ExternalSyntheticLambda0(this, response, 2));
    }
}
