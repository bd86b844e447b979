package com.daldalix.fireChat;

import rx.Subscriber;

/**
 * The document upload subscriber: the reply goes to GroupDocUploadReply
 * with the message type on the UI thread; an error stops the loader.
 */
class GroupDocUploadSubscriber extends Subscriber<String> {
    final FireChatGroupViewActivity activity;
    final String msgType;

    GroupDocUploadSubscriber(FireChatGroupViewActivity activity, String msgType) {
        this.activity = activity;
        this.msgType = msgType;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        activity.runOnUiThread(() -> activity.tools.stopLoading());
    }

    @Override
    public void onNext(String response) {
        activity.runOnUiThread(new GroupDocUploadReply(this, response, msgType));
    }
}
