/*
 * Receives the provider-list response for ServiceProviderDetailActivity and moves it to the UI
 * thread. A body goes, together with the radius, to the list runnable as case 0, and an error goes
 * to NearByServiceProviderRunnable as case 3.
 */
package com.daldalix.serviceProvider;

import rx.Subscriber;

class ServiceProviderListSubscriber extends Subscriber {
    public final String radius;
    public final ServiceProviderDetailActivity activity;

    public ServiceProviderListSubscriber(ServiceProviderDetailActivity activity, String radius) {
        this.activity = activity;
        this.radius = radius;
    }

    @Override
    public final void onCompleted() {
    }

    @Override
    public final void onError(Throwable e) {
        activity.runOnUiThread(new NearByServiceProviderRunnable(this, 3));
    }

    @Override
    public final void onNext(Object o) {
        String json = (String) o;
        activity.runOnUiThread(new ServiceProviderDetailActivity$7$$ExternalSyntheticLambda0(this, json, radius, 0));
    }
}
