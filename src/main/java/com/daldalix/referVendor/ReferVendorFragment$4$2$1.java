package com.daldalix.referVendor;

class ReferVendorFragment$4$2$1 {
}
