package com.daldalix.referVendor;

import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import rx.Subscriber;

/**
 * The referral subscriber: the reply goes to AddReferralReplyRunnable on the UI thread; an error stops the
 * loader and shows the no-internet message.
 */
class AddReferralSubscriber extends Subscriber<String> {
    final AddReferVendorActivity activity;

    AddReferralSubscriber(AddReferVendorActivity activity) {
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
            Tools.toast(owner, owner.preferenceManager.getJSONKeyStringObject("no_internet_connection"), VariableBag.ERROR);
        });
    }

    @Override
    public void onNext(String response) {
        this.activity.runOnUiThread(new AddReferralReplyRunnable(this, response));
    }
}
