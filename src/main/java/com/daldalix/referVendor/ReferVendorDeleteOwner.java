package com.daldalix.referVendor;

/** Holds the enclosing object for the callbacks that reach it through outer. */
class ReferVendorDeleteOwner {
    final ReferVendorActionsOwner outer;

    ReferVendorDeleteOwner(ReferVendorActionsOwner outer) {
        this.outer = outer;
    }
}
