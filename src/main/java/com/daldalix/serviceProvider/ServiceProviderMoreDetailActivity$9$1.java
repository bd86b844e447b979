package com.daldalix.serviceProvider;

import android.app.Dialog;

import rx.Subscriber;

/**
 * Subscriber of a request sent from a dialog of ServiceProviderMoreDetailActivity: the reply goes to
 * ServiceProviderDetailActivity$7$$ExternalSyntheticLambda0 with the dialog to close, the error to
 * NearByServiceProviderResultRunnable, both on the UI thread.
 */
class ServiceProviderMoreDetailActivity$9$1 extends Subscriber<String> {
    final ServiceProviderMoreDetailActivity$9 outer;
    final Dialog dialog;

    ServiceProviderMoreDetailActivity$9$1(ServiceProviderMoreDetailActivity$9 outer, Dialog dialog) {
        this.outer = outer;
        this.dialog = dialog;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        outer.activity.runOnUiThread(new NearByServiceProviderResultRunnable(this, e, 10));
    }

    @Override
    public void onNext(String response) {
        outer.activity.runOnUiThread(new ServiceProviderDetailActivity$7$$ExternalSyntheticLambda0(this, response, dialog, 1));
    }
}
