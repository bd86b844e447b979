package com.daldalix.fireChat;

class FireChatViewActivity$20$2 {
}
