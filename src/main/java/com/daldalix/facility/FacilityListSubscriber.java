/*
 * Passes the facility-list call's outcome to the UI thread. A reply becomes FacilityRunnable kind
 * 1 and an error becomes kind 2, each carrying this subscriber so the runnable can reach the
 * fragment.
 */
package com.daldalix.facility;

import android.app.Activity;

import rx.Subscriber;

/** Subscriber whose reply and error go to FacilityRunnable on the UI thread. */
class FacilityListSubscriber extends Subscriber<String> {
    final AllFacilityFragment fragment;

    FacilityListSubscriber(AllFacilityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        Activity activity = fragment.getActivity();
        // With no activity, as when the fragment is detached, the result is dropped and nothing
        // touches the screen.
        if (activity != null) {
            activity.runOnUiThread(new FacilityRunnable(this, e, 2));
        }
    }

    @Override
    public void onNext(String response) {
        Activity activity = fragment.getActivity();
        if (activity != null) {
            activity.runOnUiThread(new FacilityRunnable(this, response, 1));
        }
    }
}
