package com.daldalix.dailyNews;

/** The document list's open and delete handler (DocumentActionHandler) for the list that ViewDailyNewsActivity$5 loaded. */
class ViewDailyNewsActivity$5$1 extends DocumentActionHandler {
    final ViewDailyNewsActivity$5 subscriber;

    ViewDailyNewsActivity$5$1(ViewDailyNewsActivity$5 subscriber) {
        super(subscriber.activity);
        this.subscriber = subscriber;
    }
}
