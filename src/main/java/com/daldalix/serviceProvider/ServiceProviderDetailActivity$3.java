package com.daldalix.serviceProvider;

/** Holds the enclosing activity for the callbacks that reach it through this holder. */
class ServiceProviderDetailActivity$3 {
    final ServiceProviderDetailActivity activity;

    ServiceProviderDetailActivity$3(ServiceProviderDetailActivity activity) {
        this.activity = activity;
    }
}
