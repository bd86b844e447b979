package com.daldalix.referVendor;

import com.daldalix.utils.Tools;

import rx.Subscriber;

/**
 * The referral subscriber: the reply goes to AddReferVendorActivity$3$2 on the UI thread; an error stops the
 * loader and shows the no-internet message.
 */
class AddReferVendorActivity$3 extends Subscriber<String> {
    final AddReferVendorActivity this$0;

    AddReferVendorActivity$3(AddReferVendorActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        AddReferVendorActivity owner = this.this$0;
        owner.runOnUiThread(() -> {
            owner.tools.stopLoading();
            Tools.toast(owner, owner.preferenceManager.getJSONKeyStringObject("no_internet_connection"), 1);
        });
    }

    @Override
    public void onNext(String response) {
        this.this$0.runOnUiThread(new AddReferVendorActivity$3$2(this, response));
    }
}
