package com.daldalix.referVendor;

/** Holds the enclosing object for the callbacks that reach it through this$2. */
class ReferVendorFragment$4$2$1 {
    final ReferVendorFragment$4$2 this$2;

    ReferVendorFragment$4$2$1(ReferVendorFragment$4$2 this$2) {
        this.this$2 = this$2;
    }
}
