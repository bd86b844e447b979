package com.daldalix.registration;

import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import rx.Subscriber;

/**
 * The registration request subscriber: the reply goes to PrimaryUserRegistrationActivity$13$1 on the UI thread; an error stops the
 * loader and shows the no-internet message.
 */
class PrimaryUserRegistrationActivity$13 extends Subscriber<String> {
    final PrimaryUserRegistrationActivity activity;

    PrimaryUserRegistrationActivity$13(PrimaryUserRegistrationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        PrimaryUserRegistrationActivity owner = this.activity;
        owner.runOnUiThread(() -> {
            owner.tools.stopLoading();
            Tools.toast(owner, owner.getLangData("no_internet_connection"), VariableBag.ERROR);
        });
    }

    @Override
    public void onNext(String response) {
        this.activity.runOnUiThread(new PrimaryUserRegistrationActivity$13$1(this, response));
    }
}
