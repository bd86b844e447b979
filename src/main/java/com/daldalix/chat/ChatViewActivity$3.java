package com.daldalix.chat;

class ChatViewActivity$3 {
}
