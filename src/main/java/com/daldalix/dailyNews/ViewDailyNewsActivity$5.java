package com.daldalix.dailyNews;

import rx.Subscriber;

/** Subscriber whose reply and error go to DailyNewsTypeFragment$3$$ExternalSyntheticLambda0 on the UI thread. */
class ViewDailyNewsActivity$5 extends Subscriber<String> {
    final ViewDailyNewsActivity this$0;

    ViewDailyNewsActivity$5(ViewDailyNewsActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        this$0.runOnUiThread(new DailyNewsTypeFragment$3$$ExternalSyntheticLambda0(this, e, 3));
    }

    @Override
    public void onNext(String response) {
        this$0.runOnUiThread(new DailyNewsTypeFragment$3$$ExternalSyntheticLambda0(this, response, 2));
    }
}
