package com.daldalix.referVendor;

/** Holds the enclosing object for the callbacks that reach it through outer. */
class ReferVendorFragment$4$2$1 {
    final ReferVendorFragment$4$2 outer;

    ReferVendorFragment$4$2$1(ReferVendorFragment$4$2 outer) {
        this.outer = outer;
    }
}
