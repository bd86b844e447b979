package com.daldalix.fireChat.adapter;

class ChatDataGroupAdapter$20 {
}
