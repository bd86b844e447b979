package com.daldalix.property.activity;

/**
 * Owner of the brochure click handler BrochureClickListener: the handler reaches the
 * activity and its current response through activity.
 */
class PropertyDetailsActivity$6 {
    public final PropertyDetailsActivity activity;

    PropertyDetailsActivity$6(PropertyDetailsActivity activity) {
        this.activity = activity;
    }
}
