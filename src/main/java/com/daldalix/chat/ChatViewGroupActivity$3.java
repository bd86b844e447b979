package com.daldalix.chat;

class ChatViewGroupActivity$3 {
}
