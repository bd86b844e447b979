package com.daldalix.dailyNews;

import rx.Subscriber;

/** Subscriber whose reply and error go to DailyNewsTypeFragment$3$$ExternalSyntheticLambda0 on the UI thread. */
class ViewDailyNewsActivity$5 extends Subscriber<String> {
    final ViewDailyNewsActivity activity;

    ViewDailyNewsActivity$5(ViewDailyNewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        activity.runOnUiThread(new DailyNewsTypeFragment$3$$ExternalSyntheticLambda0(this, e, 3));
    }

    @Override
    public void onNext(String response) {
        activity.runOnUiThread(new DailyNewsTypeFragment$3$$ExternalSyntheticLambda0(this, response, 2));
    }
}
