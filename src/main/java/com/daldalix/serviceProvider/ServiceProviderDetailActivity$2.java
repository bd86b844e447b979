package com.daldalix.serviceProvider;

/** Holds the enclosing activity for the callbacks that reach it through this holder. */
class ServiceProviderDetailActivity$2 {
    final ServiceProviderDetailActivity activity;

    ServiceProviderDetailActivity$2(ServiceProviderDetailActivity activity) {
        this.activity = activity;
    }
}
