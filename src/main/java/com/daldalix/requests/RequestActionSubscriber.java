package com.daldalix.requests;

import rx.Subscriber;

/** Subscriber whose reply and error go to AddRequest$1$$ExternalSyntheticLambda0 on the UI thread. */
class RequestFragment$3$1$1 extends Subscriber<String> {
    final RequestFragment$3$1 outer;

    RequestFragment$3$1$1(RequestFragment$3$1 outer) {
        this.outer = outer;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        outer.outer.fragment.requireActivity().runOnUiThread(new AddRequest$1$$ExternalSyntheticLambda0(this, e, -1));
    }

    @Override
    public void onNext(String response) {
        outer.outer.fragment.requireActivity().runOnUiThread(new AddRequest$1$$ExternalSyntheticLambda0(this, response, 5));
    }
}
