package com.daldalix.fireChat;

class FireChatGroupViewActivity$12 {
}
