package com.daldalix.serviceProvider;

/** Holds the enclosing object for the callbacks that reach it through this$0. */
class ServiceProviderDetailActivity$3 {
    final ServiceProviderDetailActivity this$0;

    ServiceProviderDetailActivity$3(ServiceProviderDetailActivity this$0) {
        this.this$0 = this$0;
    }
}
