/*
 * Receives a chat load response from an Rx stream and hands both the result and any failure to the
 * UI thread as reply tasks.
 */
package com.daldalix.chat;

import rx.Subscriber;

class ChatViewGroupActivityLoadSubscriber extends Subscriber {
    public final ChatViewGroupActivity activity;

    public ChatViewGroupActivityLoadSubscriber(ChatViewGroupActivity chatViewGroupActivity) {
        this.activity = chatViewGroupActivity;
    }

    @Override
    public final void onCompleted() {
    }

    @Override
    public final void onError(Throwable throwable) {
        this.activity.runOnUiThread(new ChatReplyRunnable(this, throwable, 13));
    }

    @Override
    public final void onNext(Object response) {
        // The item is cast to String, so any other type throws here.
        this.activity.runOnUiThread(new ChatReplyRunnable(this, (String) response, 14));
    }
}
