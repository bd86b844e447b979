/*
 * Runnable whose kind picks one of two subscriber types; it casts the stored subscriber to that
 * type and toasts a no-connection message on the subscriber's fragment. Kind 1 also stops that
 * fragment's loading indicator, and any other kind does nothing.
 */
package com.daldalix.property.fragment;

import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import rx.Subscriber;

// Shared UI-thread error handler; kind selects which caller's failure is reported.
public final class PropertyErrorRunnable implements Runnable {
    public final int kind;
    public final Subscriber subscriber;

    public PropertyErrorRunnable(Subscriber subscriber, int kind) {
        this.kind = kind;
        this.subscriber = subscriber;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The kind must match the subscriber's real class, or the cast in that case throws.
        switch (this.kind) {
            case 1: {
                PropertyAddReviewsFragment fragment = ((AddReviewSubscriber) this.subscriber).fragment;
                fragment.tools.stopLoading();
                Tools.toast(fragment.getContext(), "No Internet", VariableBag.SUCCESS);
                return;
            }
            case 2: {
                PropertyPointsFragment fragment = ((PropertyPointsSubscriber) this.subscriber).fragment;
                Tools.toast(fragment.getActivity(), " " + fragment.preferenceManager.getJSONKeyStringObject("no_internet_connection"), 0);
                return;
            }
            default:
                return;
        }
    }
}
