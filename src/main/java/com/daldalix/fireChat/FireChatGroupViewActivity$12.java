package com.daldalix.fireChat;

import com.daldalix.chat.adaptor.ChatImageHelper;

import java.util.List;

import rx.Subscriber;

/**
 * The image upload subscriber: the reply goes to FireChatGroupViewActivity$12$1 (which pairs each
 * returned image with val$paths) on the UI thread; an error stops the loader.
 */
class FireChatGroupViewActivity$12 extends Subscriber<String> {
    final FireChatGroupViewActivity this$0;
    final List<ChatImageHelper> val$paths;

    FireChatGroupViewActivity$12(FireChatGroupViewActivity this$0, List<ChatImageHelper> paths) {
        this.this$0 = this$0;
        this.val$paths = paths;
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
        this$0.runOnUiThread(new FireChatGroupViewActivity$12$1(this, response));
    }
}
