package com.daldalix.chat;

class ChatViewActivity$1 {
}
