/*
 * Forwards an RxJava string reply or error to the fragment's activity UI thread, wrapped with this
 * subscriber and a code, 1 for errors and 2 for replies; completion does nothing.
 */
package com.daldalix.fragment;

import rx.Subscriber;

/** Subscriber whose reply and error go to PopUpFragment$$ExternalSyntheticLambda0 on the UI thread. */
class BalancesheetSubscriber extends Subscriber<String> {
    final BalancesheetFragment fragment;

    BalancesheetSubscriber(BalancesheetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        // requireActivity throws IllegalStateException if the fragment is no longer attached when
        // the result arrives.
        fragment.requireActivity().runOnUiThread(new PopUpFragment$$ExternalSyntheticLambda0(1, this, e));
    }

    @Override
    public void onNext(String response) {
        fragment.requireActivity().runOnUiThread(new PopUpFragment$$ExternalSyntheticLambda0(2, this, response));
    }
}
