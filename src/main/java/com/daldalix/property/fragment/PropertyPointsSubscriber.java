package com.daldalix.property.fragment;

import rx.Subscriber;

/**
 * Subscriber of the points-details call. The UI-thread handlers
 * PropertyReplyRunnable and PropertyErrorRunnable receive it and reach the
 * fragment through fragment.
 */
abstract class PropertyPointsSubscriber extends Subscriber<Object> {
    public final PropertyPointsFragment fragment;

    PropertyPointsSubscriber(PropertyPointsFragment fragment) {
        this.fragment = fragment;
    }
}
