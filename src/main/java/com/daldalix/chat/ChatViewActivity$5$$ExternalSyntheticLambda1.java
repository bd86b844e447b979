package com.daldalix.chat;

/**
 * Applies a chat-list reply of the ChatViewActivity$5 subscriber on the UI thread, through
 * ChatViewActivityResponseTask with the read mode isRead.
 */
public final class ChatViewActivity$5$$ExternalSyntheticLambda1 implements Runnable {
    public final ChatViewActivity$5 subscriber;
    public final String response;
    public final String isRead;

    public ChatViewActivity$5$$ExternalSyntheticLambda1(ChatViewActivity$5 subscriber, String response, String isRead) {
        this.subscriber = subscriber;
        this.response = response;
        this.isRead = isRead;
    }

    @Override
    public final void run() {
        new ChatViewActivityResponseTask((ChatViewActivityLoadCallback) this.subscriber, this.response, this.isRead).run();
    }
}
