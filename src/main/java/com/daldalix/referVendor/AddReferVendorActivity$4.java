package com.daldalix.referVendor;

class AddReferVendorActivity$4 {
}
