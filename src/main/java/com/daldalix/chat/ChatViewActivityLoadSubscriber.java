/*
 * Bridges an Rx string stream to the chat activity. Each response is posted to the activity's UI
 * thread in a ChatViewActivityLoadResultRunnable, together with the isRead value fixed at
 * construction.
 */
package com.daldalix.chat;

import android.annotation.SuppressLint;

import rx.Subscriber;

class ChatViewActivityLoadSubscriber extends Subscriber<String> {
    public final ChatViewActivity activity;
    public final String isRead;

    public ChatViewActivityLoadSubscriber(final ChatViewActivity activity, final String isRead) {
        this.activity = activity;
        this.isRead = isRead;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(final Throwable t) {
        // Errors also reach the UI thread, through ChatReplyRunnable with the code 8.
        this.activity.runOnUiThread(new ChatReplyRunnable(this, t, 8));
    }

    @SuppressLint({ "LongLogTag" })
    @Override
    public void onNext(final String s) {
        // isRead is passed on unchanged with the response.
        this.activity.runOnUiThread(new ChatViewActivityLoadResultRunnable(this, s, this.isRead));
    }
}
