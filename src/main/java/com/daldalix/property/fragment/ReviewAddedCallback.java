package com.daldalix.property.fragment;

/**
 * Success callback handed to PropertyAddReviewsFragment.setUp. PropertyReviewFragment passes its
 * add-review click listener as target with kind 2. The sheet itself already shows the server
 * message and closes, and the review list is read from the property details, so there is nothing
 * more to update here.
 */
public final class ReviewAddedCallback implements PropertyAddReviewsFragment.Click {
    public final Object target;
    public final int kind;

    public ReviewAddedCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void click() {
    }
}
