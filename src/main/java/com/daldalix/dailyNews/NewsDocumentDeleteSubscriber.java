package com.daldalix.dailyNews;

import rx.Subscriber;

/**
 * A document delete subscriber of the list: the reply goes to
 * DailyNewsReplyRunnable (id 4) on the UI thread; an error stops the
 * loader.
 */
class NewsDocumentDeleteSubscriber extends Subscriber<String> {
    final NewsDocumentActionHandler handler;

    NewsDocumentDeleteSubscriber(NewsDocumentActionHandler handler) {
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
        handler.subscriber.activity.runOnUiThread(new DailyNewsReplyRunnable(this, response, 4));
    }
}
