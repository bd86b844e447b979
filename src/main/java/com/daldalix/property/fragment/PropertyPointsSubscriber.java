package com.daldalix.property.fragment;

import rx.Subscriber;

/**
 * Subscriber of the points-details call. The UI-thread handlers
 * VisitorDetailFragment$6$$ExternalSyntheticLambda0 and ...Lambda1 receive it and reach the
 * fragment through fragment.
 */
abstract class PropertyPointsSubscriber extends Subscriber<Object> {
    public final PropertyPointsFragment fragment;

    PropertyPointsSubscriber(PropertyPointsFragment fragment) {
        this.fragment = fragment;
    }
}
