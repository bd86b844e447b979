/*
 * An Rx subscriber that does nothing on completion and posts each outcome to the UI thread,
 * passing itself, the value and a kind tag.
 */
package com.daldalix.serviceProvider;

import rx.Subscriber;

/** Subscriber whose reply and error go to NearByServiceProviderResultRunnable on the UI thread. */
class ServiceProviderDetailActivity$8 extends Subscriber<String> {
    final ServiceProviderDetailActivity activity;

    ServiceProviderDetailActivity$8(ServiceProviderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        // 4 marks the value as a Throwable, and 5 (in onNext) marks it as the reply string.
        activity.runOnUiThread(new NearByServiceProviderResultRunnable(this, e, 4));
    }

    @Override
    public void onNext(String response) {
        activity.runOnUiThread(new NearByServiceProviderResultRunnable(this, response, 5));
    }
}
