package com.daldalix.referVendor;

/** Holds the enclosing object for the callbacks that reach it through this$1. */
class ReferVendorFragment$4$2 {
    final ReferVendorFragment$4 this$1;

    ReferVendorFragment$4$2(ReferVendorFragment$4 this$1) {
        this.this$1 = this$1;
    }
}
