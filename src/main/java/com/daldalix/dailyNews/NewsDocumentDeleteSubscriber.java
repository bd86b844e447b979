package com.daldalix.dailyNews;

import rx.Subscriber;

/**
 * A document delete subscriber of the list: the reply goes to
 * DailyNewsTypeFragment$3$$ExternalSyntheticLambda0 (id 4) on the UI thread; an error stops the
 * loader.
 */
class ViewDailyNewsActivity$5$1$1 extends Subscriber<String> {
    final ViewDailyNewsActivity$5$1 handler;

    ViewDailyNewsActivity$5$1$1(ViewDailyNewsActivity$5$1 handler) {
        this.handler = handler;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        ViewDailyNewsActivity activity = handler.subscriber.activity;
        activity.runOnUiThread(() -> activity.tools.stopLoading());
    }

    @Override
    public void onNext(String response) {
        handler.subscriber.activity.runOnUiThread(new DailyNewsTypeFragment$3$$ExternalSyntheticLambda0(this, response, 4));
    }
}
