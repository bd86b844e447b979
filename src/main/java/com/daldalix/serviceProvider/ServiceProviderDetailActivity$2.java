package com.daldalix.serviceProvider;

/** Holds the enclosing object for the callbacks that reach it through this$0. */
class ServiceProviderDetailActivity$2 {
    final ServiceProviderDetailActivity this$0;

    ServiceProviderDetailActivity$2(ServiceProviderDetailActivity this$0) {
        this.this$0 = this$0;
    }
}
