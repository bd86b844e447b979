package com.daldalix.serviceProvider;

import rx.Subscriber;

/** Subscriber whose reply and error go to NearByServiceProviderResultRunnable on the UI thread. */
class ServiceProviderDetailActivity$8 extends Subscriber<String> {
    final ServiceProviderDetailActivity this$0;

    ServiceProviderDetailActivity$8(ServiceProviderDetailActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        this$0.runOnUiThread(new NearByServiceProviderResultRunnable(this, e, 4));
    }

    @Override
    public void onNext(String response) {
        this$0.runOnUiThread(new NearByServiceProviderResultRunnable(this, response, 5));
    }
}
