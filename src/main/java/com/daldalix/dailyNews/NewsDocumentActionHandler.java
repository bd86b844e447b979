package com.daldalix.dailyNews;

/** The document list's open and delete handler (DocumentActionHandler) for the list that NewsDocumentListSubscriber loaded. */
class NewsDocumentActionHandler extends DocumentActionHandler {
    final NewsDocumentListSubscriber subscriber;

    NewsDocumentActionHandler(NewsDocumentListSubscriber subscriber) {
        super(subscriber.activity);
        this.subscriber = subscriber;
    }
}
