package com.daldalix.property.activity;

/**
 * Owner of the brochure click handler PropertyDetailsActivity$6$1: the handler reaches the
 * activity and its current response through this$0.
 */
class PropertyDetailsActivity$6 {
    public final PropertyDetailsActivity this$0;

    PropertyDetailsActivity$6(PropertyDetailsActivity this$0) {
        this.this$0 = this$0;
    }
}
