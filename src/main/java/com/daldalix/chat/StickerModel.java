package com.daldalix.chat;

/** A sticker of the chat sticker pages; the adapters only keep lists of them. */
public class StickerModel {
}
