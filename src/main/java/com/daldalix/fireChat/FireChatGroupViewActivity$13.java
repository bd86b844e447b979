package com.daldalix.fireChat;

import rx.Subscriber;

/**
 * The document upload subscriber: the reply goes to FireChatGroupViewActivity$13$$ExternalSyntheticLambda0
 * with the message type on the UI thread; an error stops the loader.
 */
class FireChatGroupViewActivity$13 extends Subscriber<String> {
    final FireChatGroupViewActivity this$0;
    final String msgType;

    FireChatGroupViewActivity$13(FireChatGroupViewActivity this$0, String msgType) {
        this.this$0 = this$0;
        this.msgType = msgType;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        this$0.runOnUiThread(() -> this$0.tools.stopLoading());
    }

    @Override
    public void onNext(String response) {
        this$0.runOnUiThread(new FireChatGroupViewActivity$13$$ExternalSyntheticLambda0(this, response, msgType));
    }
}
