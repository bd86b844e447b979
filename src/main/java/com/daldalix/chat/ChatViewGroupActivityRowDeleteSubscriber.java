package com.daldalix.chat;

import com.daldalix.utils.CommonSteps;

class ChatViewGroupActivityRowDeleteSubscriber extends ChatViewGroupActivityDeleteSubscriber {
    public final ChatViewGroupActivityRowCallbacks rowActions;
    public final int pos;

    public ChatViewGroupActivityRowDeleteSubscriber(ChatViewGroupActivityRowCallbacks rowActions, int pos) {
        super((ChatViewGroupActivityMessageActions) rowActions);
        this.rowActions = rowActions;
        this.pos = pos;
    }

    @Override
    public final void onCompleted() {
    }

    @Override
    public final void onError(Throwable throwable) {
        // Errors are only logged under the retrofitCall tag. The message stays in the list and the
        // user sees nothing.
        CommonSteps.logWithError(new StringBuilder("onError: "), throwable, "retrofitCall");
    }

    @Override
    public final void onNext(Object t) {
        // The response arrives on a new thread, so the UI update is posted with the response text,
        // pos and id 1.
        this.rowActions.subscriber.activity.runOnUiThread(new ChatViewDeleteResultRunnable(this, (String) t, this.pos, 1));
    }
}
