package com.daldalix.serviceProvider;

import rx.Subscriber;

/** Subscriber whose reply and error go to NearByServiceProviderResultRunnable on the UI thread. */
class ServiceProviderMoreDetailActivity$13 extends Subscriber<String> {
    final ServiceProviderMoreDetailActivity this$0;

    ServiceProviderMoreDetailActivity$13(ServiceProviderMoreDetailActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        this$0.runOnUiThread(new NearByServiceProviderResultRunnable(this, e, 6));
    }

    @Override
    public void onNext(String response) {
        this$0.runOnUiThread(new NearByServiceProviderResultRunnable(this, response, 7));
    }
}
