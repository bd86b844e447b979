package com.daldalix.serviceProvider;

/** Holds the enclosing activity for the callbacks that reach it through this holder. */
class ServiceProviderMoreDetailActivity$6 {
    final ServiceProviderMoreDetailActivity activity;

    ServiceProviderMoreDetailActivity$6(ServiceProviderMoreDetailActivity activity) {
        this.activity = activity;
    }
}
