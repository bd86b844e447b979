package com.daldalix.chat;

/** Preference keys of the chat screens. */
public class Constants {
    /** The emoji categories downloaded for the chat sticker pages. */
    public static final String emojiResponseList = "emojiResponseList";
}
