package com.daldalix.helper;

/** A chat picked for deletion: its id, and whether it is a group chat. */
public class ChatDeleteHelper {

    public boolean isGroup;
    public String id;

    public ChatDeleteHelper(boolean isGroup, String id) {
        this.isGroup = isGroup;
        this.id = id;
    }
}
