package com.daldalix.referVendor;

import com.daldalix.utils.Tools;

import rx.Subscriber;

/**
 * The referral subscriber: the reply goes to AddReferVendorActivity$3$2 on the UI thread; an error stops the
 * loader and shows the no-internet message.
 */
class AddReferVendorActivity$3 extends Subscriber<String> {
    final AddReferVendorActivity activity;

    AddReferVendorActivity$3(AddReferVendorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        AddReferVendorActivity owner = this.activity;
        owner.runOnUiThread(() -> {
            owner.tools.stopLoading();
            Tools.toast(owner, owner.preferenceManager.getJSONKeyStringObject("no_internet_connection"), 1);
        });
    }

    @Override
    public void onNext(String response) {
        this.activity.runOnUiThread(new AddReferVendorActivity$3$2(this, response));
    }
}
