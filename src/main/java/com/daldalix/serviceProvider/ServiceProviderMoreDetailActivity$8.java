package com.daldalix.serviceProvider;

/** Holds the enclosing activity for the callbacks that reach it through this holder. */
class ServiceProviderMoreDetailActivity$8 {
    final ServiceProviderMoreDetailActivity activity;

    ServiceProviderMoreDetailActivity$8(ServiceProviderMoreDetailActivity activity) {
        this.activity = activity;
    }
}
