package com.daldalix.chat;

/**
 * Applies a chat-list reply of ChatViewActivityLoadSubscriber on the UI thread, through
 * ChatViewActivityResponseTask with the read mode isRead.
 */
public final class ChatViewActivityLoadResultRunnable implements Runnable {
    public final ChatViewActivityLoadSubscriber subscriber;
    public final String response;
    public final String isRead;

    public ChatViewActivityLoadResultRunnable(ChatViewActivityLoadSubscriber subscriber, String response, String isRead) {
        this.subscriber = subscriber;
        this.response = response;
        this.isRead = isRead;
    }

    @Override
    public final void run() {
        new ChatViewActivityResponseTask((ChatViewActivityLoadCallback) this.subscriber, this.response, this.isRead).run();
    }
}
