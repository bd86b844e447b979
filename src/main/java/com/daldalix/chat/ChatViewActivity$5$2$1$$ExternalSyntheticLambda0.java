package com.daldalix.chat;

class ChatViewActivity$5$2$1$$ExternalSyntheticLambda0 {
}
