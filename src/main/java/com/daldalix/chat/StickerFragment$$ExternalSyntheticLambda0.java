package com.daldalix.chat;

class StickerFragment$$ExternalSyntheticLambda0 {
}
