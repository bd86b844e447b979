package com.daldalix.chat;

class ChatViewGroupActivity$1 {
}
