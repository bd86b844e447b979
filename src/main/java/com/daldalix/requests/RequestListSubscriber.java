package com.daldalix.requests;

import rx.Subscriber;

/**
 * The request list subscriber: its error goes to RequestReplyRunnable (kind 4) on
 * the UI thread. The list reply itself is read by RequestFragment.initCode's own subscriber.
 */
class RequestListSubscriber extends Subscriber<String> {
    final RequestFragment fragment;

    RequestListSubscriber(RequestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        fragment.requireActivity().runOnUiThread(new RequestReplyRunnable(this, e, 4));
    }

    @Override
    public void onNext(String response) {
    }
}
