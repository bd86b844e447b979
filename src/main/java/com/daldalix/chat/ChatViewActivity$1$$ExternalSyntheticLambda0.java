package com.daldalix.chat;

class ChatViewActivity$1$$ExternalSyntheticLambda0 {
}
