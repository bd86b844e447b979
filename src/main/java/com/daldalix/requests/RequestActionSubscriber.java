/*
 * Receives the reply to an action started from the request list and posts it to the UI thread
 * through RequestReplyRunnable: kind 5 for a reply, and -1 for an error, which lands in that
 * runnable's default branch.
 */
package com.daldalix.requests;

import rx.Subscriber;

/** Subscriber whose reply and error go to RequestReplyRunnable on the UI thread. */
class RequestActionSubscriber extends Subscriber<String> {
    final RequestActionOwner outer;

    RequestActionSubscriber(RequestActionOwner outer) {
        this.outer = outer;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        // requireActivity throws if the fragment has detached before the error arrives.
        outer.outer.fragment.requireActivity().runOnUiThread(new RequestReplyRunnable(this, e, -1));
    }

    @Override
    public void onNext(String response) {
        outer.outer.fragment.requireActivity().runOnUiThread(new RequestReplyRunnable(this, response, 5));
    }
}
