package com.daldalix.serviceProvider;

/** Holds the enclosing object for the callbacks that reach it through this$0. */
class ServiceProviderMoreDetailActivity$8 {
    final ServiceProviderMoreDetailActivity this$0;

    ServiceProviderMoreDetailActivity$8(ServiceProviderMoreDetailActivity this$0) {
        this.this$0 = this$0;
    }
}
