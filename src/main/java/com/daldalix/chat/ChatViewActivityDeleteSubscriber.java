/*
 * Receives the server response to a one-to-one message delete and moves its handling to the UI
 * thread, together with the list position of the deleted message.
 */
package com.daldalix.chat;

import android.util.Log;

import rx.Subscriber;

/**
 * Hands the delete call's response to the UI thread with kind 0, the one-to-one branch.
 */
class ChatViewActivityDeleteSubscriber extends Subscriber<String> {
    public final ChatViewActivityMessageActions messageActions;
    public final int pos;

    public ChatViewActivityDeleteSubscriber(final ChatViewActivityMessageActions messageActions, final int pos) {
        this.messageActions = messageActions;
        this.pos = pos;
    }

    @Override
    public final void onCompleted() {
    }//empty

    @Override
    public final void onNext(String response) {
        this.messageActions.callback.activity.runOnUiThread(new ChatViewDeleteResultRunnable(this, response, this.pos, 0));

    }

    /**
     * Errors are only logged, so a failed call leaves the chat list unchanged.
     */
    @Override
    public final void onError(Throwable e) {
        Log.e("retrofitCall", "onError: " + e.getMessage());
    }
}
