package com.daldalix.chat;

class ChatViewActivity$5$$ExternalSyntheticLambda1 {
}
