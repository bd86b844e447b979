package com.daldalix.fireChat;

class FireChatViewActivity$2$$ExternalSyntheticLambda1 {
}
