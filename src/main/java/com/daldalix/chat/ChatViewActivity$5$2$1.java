package com.daldalix.chat;

/** The single-message delete subscriber of ChatViewActivity$5$2 (ChatViewActivityDeleteSubscriber). */
class ChatViewActivity$5$2$1 extends ChatViewActivityDeleteSubscriber {

    ChatViewActivity$5$2$1(ChatViewActivity$5$2 outer, int pos) {
        super((ChatViewActivityMessageActions) outer, pos);
    }
}
