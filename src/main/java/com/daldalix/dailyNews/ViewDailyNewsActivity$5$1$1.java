package com.daldalix.dailyNews;

import rx.Subscriber;

/**
 * A document delete subscriber of the list: the reply goes to
 * DailyNewsTypeFragment$3$$ExternalSyntheticLambda0 (id 4) on the UI thread; an error stops the
 * loader.
 */
class ViewDailyNewsActivity$5$1$1 extends Subscriber<String> {
    final ViewDailyNewsActivity$5$1 this$2;

    ViewDailyNewsActivity$5$1$1(ViewDailyNewsActivity$5$1 this$2) {
        this.this$2 = this$2;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        ViewDailyNewsActivity activity = this$2.this$1.this$0;
        activity.runOnUiThread(() -> activity.tools.stopLoading());
    }

    @Override
    public void onNext(String response) {
        this$2.this$1.this$0.runOnUiThread(new DailyNewsTypeFragment$3$$ExternalSyntheticLambda0(this, response, 4));
    }
}
