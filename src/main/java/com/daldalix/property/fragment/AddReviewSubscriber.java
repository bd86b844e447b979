package com.daldalix.property.fragment;

import rx.Subscriber;

/**
 * Subscriber of the add-review call. The UI-thread handlers
 * PropertyReplyRunnable and PropertyErrorRunnable receive it and reach the
 * fragment through fragment.
 */
abstract class AddReviewSubscriber extends Subscriber<String> {
    public final PropertyAddReviewsFragment fragment;

    AddReviewSubscriber(PropertyAddReviewsFragment fragment) {
        this.fragment = fragment;
    }
}
