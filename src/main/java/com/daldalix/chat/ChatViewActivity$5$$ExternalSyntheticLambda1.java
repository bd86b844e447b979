package com.daldalix.chat;

/**
 * Applies a chat-list reply of the ChatViewActivity$5 subscriber on the UI thread, through
 * ChatViewActivityResponseTask with the read mode f$2.
 */
public final class ChatViewActivity$5$$ExternalSyntheticLambda1 implements Runnable {
    public final ChatViewActivity$5 f$0;
    public final String f$1;
    public final String f$2;

    public ChatViewActivity$5$$ExternalSyntheticLambda1(ChatViewActivity$5 subscriber, String response, String isRead) {
        this.f$0 = subscriber;
        this.f$1 = response;
        this.f$2 = isRead;
    }

    @Override
    public final void run() {
        new ChatViewActivityResponseTask((ChatViewActivityLoadCallback) this.f$0, this.f$1, this.f$2).run();
    }
}
