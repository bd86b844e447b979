package com.daldalix.referVendor;

/** Holds the enclosing object for the callbacks that reach it through outer. */
class ReferVendorActionsOwner {
    final ReferVendorListOwner outer;

    ReferVendorActionsOwner(ReferVendorListOwner outer) {
        this.outer = outer;
    }
}
