package com.daldalix.requests;

import rx.Subscriber;

/**
 * The request list subscriber: its error goes to AddRequest$1$$ExternalSyntheticLambda0 (id 4) on
 * the UI thread. The list reply itself is read by RequestFragment.initCode's own subscriber.
 */
class RequestFragment$3 extends Subscriber<String> {
    final RequestFragment fragment;

    RequestFragment$3(RequestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        fragment.requireActivity().runOnUiThread(new AddRequest$1$$ExternalSyntheticLambda0(this, e, 4));
    }

    @Override
    public void onNext(String response) {
    }
}
