package com.daldalix.requests;

import android.view.View;

import com.daldalix.utils.Tools;

import rx.Subscriber;

/**
 * The request-details subscriber: the reply goes to AddRequest$1$$ExternalSyntheticLambda0 (id 3)
 * on the UI thread; an error hides the progress bar and shows the no-internet message.
 */
class RequestDetailsActivity$1 extends Subscriber<String> {
    final RequestDetailsActivity this$0;

    RequestDetailsActivity$1(RequestDetailsActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        this$0.runOnUiThread(() -> {
            this$0.pBar.setVisibility(View.GONE);
            Tools.toast(this$0, this$0.preferenceManager.getJSONKeyStringObject("no_internet_connection"), 1);
        });
    }

    @Override
    public void onNext(String response) {
        this$0.runOnUiThread(new AddRequest$1$$ExternalSyntheticLambda0(this, response, 3));
    }
}
