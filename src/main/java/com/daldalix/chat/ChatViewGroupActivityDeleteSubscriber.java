package com.daldalix.chat;

import rx.Subscriber;

/**
 * The group delete subscriber (ChatViewGroupActivityRowDeleteSubscriber extends it); its result runnable,
 * kind 1, reaches the screen through messageActions.
 */
abstract class ChatViewGroupActivityDeleteSubscriber extends Subscriber {
    public final ChatViewGroupActivityMessageActions messageActions;

    ChatViewGroupActivityDeleteSubscriber(final ChatViewGroupActivityMessageActions messageActions) {
        this.messageActions = messageActions;
    }
}
