package com.daldalix.registration;

import com.daldalix.utils.Tools;

import rx.Subscriber;

/**
 * The member plan subscriber: the reply goes to PrimaryUserRegistrationActivity$28$1 on the UI thread; an error stops the
 * loader and shows the no-internet message.
 */
class PrimaryUserRegistrationActivity$28 extends Subscriber<String> {
    final PrimaryUserRegistrationActivity this$0;

    PrimaryUserRegistrationActivity$28(PrimaryUserRegistrationActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        PrimaryUserRegistrationActivity owner = this.this$0;
        owner.runOnUiThread(() -> {
            owner.tools.stopLoading();
            Tools.toast(owner, owner.getLangData("no_internet_connection"), 1);
        });
    }

    @Override
    public void onNext(String response) {
        this.this$0.runOnUiThread(new PrimaryUserRegistrationActivity$28$1(this, response));
    }
}
