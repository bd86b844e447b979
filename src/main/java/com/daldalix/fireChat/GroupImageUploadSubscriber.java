package com.daldalix.fireChat;

import com.daldalix.chat.adaptor.ChatImageHelper;

import java.util.List;

import rx.Subscriber;

/**
 * The image upload subscriber: the reply goes to FireChatGroupViewActivity$12$1 (which pairs each
 * returned image with paths) on the UI thread; an error stops the loader.
 */
class FireChatGroupViewActivity$12 extends Subscriber<String> {
    final FireChatGroupViewActivity activity;
    final List<ChatImageHelper> paths;

    FireChatGroupViewActivity$12(FireChatGroupViewActivity activity, List<ChatImageHelper> paths) {
        this.activity = activity;
        this.paths = paths;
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
        activity.runOnUiThread(new FireChatGroupViewActivity$12$1(this, response));
    }
}
