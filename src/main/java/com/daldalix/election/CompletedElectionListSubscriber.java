package com.daldalix.election;

import rx.Subscriber;

/** The election list subscriber: reply (kind 7) and error (kind 6) go to ElectionListUpdater on the UI thread. */
class CompletedElectionListSubscriber extends Subscriber<String> {
    final CompletedElectionFragment outer;

    CompletedElectionListSubscriber(CompletedElectionFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        if (outer.isVisible()) {
            outer.requireActivity().runOnUiThread(new ElectionListUpdater(this, e, 6));
        }
    }

    @Override
    public void onNext(String response) {
        if (outer.isVisible()) {
            outer.requireActivity().runOnUiThread(new ElectionListUpdater(this, response, 7));
        }
    }
}
