package com.daldalix.referVendor;

/** Holds the enclosing object for the callbacks that reach it through fragment. */
class ReferVendorFragment$4 {
    final ReferVendorFragment fragment;

    ReferVendorFragment$4(ReferVendorFragment fragment) {
        this.fragment = fragment;
    }
}
