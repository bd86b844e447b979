package com.daldalix.referVendor;

class AddReferVendorActivity$3 {
}
