package com.daldalix.serviceProvider;

/** Holds the enclosing activity for the callbacks that reach it through this holder. */
class ServiceProviderMoreDetailActivity$3 {
    final ServiceProviderMoreDetailActivity activity;

    ServiceProviderMoreDetailActivity$3(ServiceProviderMoreDetailActivity activity) {
        this.activity = activity;
    }
}
