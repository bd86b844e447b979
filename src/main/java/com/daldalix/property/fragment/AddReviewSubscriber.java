package com.daldalix.property.fragment;

import rx.Subscriber;

/**
 * Subscriber of the add-review call. The UI-thread handlers
 * VisitorDetailFragment$6$$ExternalSyntheticLambda0 and ...Lambda1 receive it and reach the
 * fragment through fragment.
 */
abstract class PropertyAddReviewsFragment$5 extends Subscriber<String> {
    public final PropertyAddReviewsFragment fragment;

    PropertyAddReviewsFragment$5(PropertyAddReviewsFragment fragment) {
        this.fragment = fragment;
    }
}
