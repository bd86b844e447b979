package com.daldalix.fireChat;

import rx.Subscriber;

/**
 * The document upload subscriber: the reply goes to FireChatGroupViewActivity$13$$ExternalSyntheticLambda0
 * with the message type on the UI thread; an error stops the loader.
 */
class FireChatGroupViewActivity$13 extends Subscriber<String> {
    final FireChatGroupViewActivity activity;
    final String msgType;

    FireChatGroupViewActivity$13(FireChatGroupViewActivity activity, String msgType) {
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
        activity.runOnUiThread(new FireChatGroupViewActivity$13$$ExternalSyntheticLambda0(this, response, msgType));
    }
}
