package com.daldalix.referVendor;

/** Holds the enclosing object for the callbacks that reach it through this$0. */
class AddReferVendorActivity$3 {
    final AddReferVendorActivity this$0;

    AddReferVendorActivity$3(AddReferVendorActivity this$0) {
        this.this$0 = this$0;
    }
}
