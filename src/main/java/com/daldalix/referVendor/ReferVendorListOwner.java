package com.daldalix.referVendor;

/** Holds the enclosing object for the callbacks that reach it through fragment. */
class ReferVendorListOwner {
    final ReferVendorFragment fragment;

    ReferVendorListOwner(ReferVendorFragment fragment) {
        this.fragment = fragment;
    }
}
