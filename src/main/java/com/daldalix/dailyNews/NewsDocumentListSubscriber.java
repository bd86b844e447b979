/*
 * Posts each document list reply as id 2 and each error as id 3 to DailyNewsReplyRunnable, which
 * updates the held activity's list; onCompleted does nothing.
 */
package com.daldalix.dailyNews;

import rx.Subscriber;

/** Subscriber whose reply and error go to DailyNewsReplyRunnable on the UI thread. */
class NewsDocumentListSubscriber extends Subscriber<String> {
    /**
     * Also reached by NewsDocumentActionHandler and the delete subscriber.
     */
    final ViewDailyNewsActivity activity;

    NewsDocumentListSubscriber(ViewDailyNewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        activity.runOnUiThread(new DailyNewsReplyRunnable(this, e, 3));
    }

    @Override
    public void onNext(String response) {
        activity.runOnUiThread(new DailyNewsReplyRunnable(this, response, 2));
    }
}
