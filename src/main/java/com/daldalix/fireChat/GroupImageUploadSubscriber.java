package com.daldalix.fireChat;

import com.daldalix.chat.adaptor.ChatImageHelper;

import java.util.List;

import rx.Subscriber;

/**
 * The image upload subscriber: the reply goes to GroupImageUploadReply (which pairs each
 * returned image with paths) on the UI thread; an error stops the loader.
 */
class GroupImageUploadSubscriber extends Subscriber<String> {
    final FireChatGroupViewActivity activity;
    final List<ChatImageHelper> paths;

    GroupImageUploadSubscriber(FireChatGroupViewActivity activity, List<ChatImageHelper> paths) {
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
        activity.runOnUiThread(new GroupImageUploadReply(this, response));
    }
}
