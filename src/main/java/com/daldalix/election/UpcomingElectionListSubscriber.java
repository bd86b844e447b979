package com.daldalix.election;

import rx.Subscriber;

/** The election list subscriber: reply (kind 8) and error (kind 9) go to ElectionListUpdater on the UI thread. */
class UpcomingElectionListSubscriber extends Subscriber<String> {
    final UpcomingElectionFragment outer;

    UpcomingElectionListSubscriber(UpcomingElectionFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        if (outer.isVisible()) {
            outer.requireActivity().runOnUiThread(new ElectionListUpdater(this, e, 9));
        }
    }

    @Override
    public void onNext(String response) {
        if (outer.isVisible()) {
            outer.requireActivity().runOnUiThread(new ElectionListUpdater(this, response, 8));
        }
    }
}
