package com.daldalix.property.activity;

/**
 * Owner of the brochure click handler BrochureClickListener: the handler reaches the
 * activity and its current response through activity.
 */
class BrochureClickOwner {
    public final PropertyDetailsActivity activity;

    BrochureClickOwner(PropertyDetailsActivity activity) {
        this.activity = activity;
    }
}
