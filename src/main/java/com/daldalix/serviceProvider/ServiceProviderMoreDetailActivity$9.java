package com.daldalix.serviceProvider;

/** Holds the enclosing activity for the callbacks that reach it through this holder. */
class ServiceProviderMoreDetailActivity$9 {
    final ServiceProviderMoreDetailActivity activity;

    ServiceProviderMoreDetailActivity$9(ServiceProviderMoreDetailActivity activity) {
        this.activity = activity;
    }
}
