package com.daldalix.fireChat.adapter;

class ChatDataAdapter$20 {
}
