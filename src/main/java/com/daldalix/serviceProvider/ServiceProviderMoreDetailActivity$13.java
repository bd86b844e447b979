/*
 * Hands each reply (id 7) and error (id 6) of a ServiceProviderMoreDetailActivity request, with
 * this subscriber, to NearByServiceProviderResultRunnable through runOnUiThread, so that runnable
 * can touch views whatever thread emits.
 */
package com.daldalix.serviceProvider;

import rx.Subscriber;

/** Subscriber whose reply and error go to NearByServiceProviderResultRunnable on the UI thread. */
class ServiceProviderMoreDetailActivity$13 extends Subscriber<String> {
    final ServiceProviderMoreDetailActivity activity;

    ServiceProviderMoreDetailActivity$13(ServiceProviderMoreDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Nothing runs on completion, so a reply is handled in onNext alone.
     */
    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        activity.runOnUiThread(new NearByServiceProviderResultRunnable(this, e, 6));
    }

    @Override
    public void onNext(String response) {
        activity.runOnUiThread(new NearByServiceProviderResultRunnable(this, response, 7));
    }
}
