/*
 * Receives a string reply or an error. Each result is posted to the UI thread of the spinner
 * adapter's fragment, wrapped in a PopUpFragment$$ExternalSyntheticLambda0.
 */
package com.daldalix.fragment;

import rx.Subscriber;

/** Subscriber whose reply and error go to PopUpFragment$$ExternalSyntheticLambda0 on the UI thread. */
class MySocietyListFragment$CustomSpinnerAdapter$1$1 extends Subscriber<String> {
    final MySocietyListFragment$CustomSpinnerAdapter$1 outer;

    MySocietyListFragment$CustomSpinnerAdapter$1$1(MySocietyListFragment$CustomSpinnerAdapter$1 outer) {
        this.outer = outer;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        // Tag 9 marks the error path. requireActivity throws if the fragment is no longer
        // attached.
        outer.adapter.fragment.requireActivity().runOnUiThread(new PopUpFragment$$ExternalSyntheticLambda0(9, this, e));
    }

    @Override
    public void onNext(String response) {
        // Tag 10 marks the reply path. The raw response string is passed on.
        outer.adapter.fragment.requireActivity().runOnUiThread(new PopUpFragment$$ExternalSyntheticLambda0(10, this, response));
    }
}
