package com.daldalix.chat;

/** The single-message delete subscriber of ChatViewActivityRowCallbacks (ChatViewActivityDeleteSubscriber). */
class ChatViewActivityRowDeleteSubscriber extends ChatViewActivityDeleteSubscriber {

    ChatViewActivityRowDeleteSubscriber(ChatViewActivityRowCallbacks outer, int pos) {
        super((ChatViewActivityMessageActions) outer, pos);
    }
}
