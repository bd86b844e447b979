package com.daldalix.referVendor;

/** Holds the enclosing object for the callbacks that reach it through this$0. */
class ReferVendorFragment$4 {
    final ReferVendorFragment this$0;

    ReferVendorFragment$4(ReferVendorFragment this$0) {
        this.this$0 = this$0;
    }
}
