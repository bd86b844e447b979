/*
 * One member's unread count keyed by chat id, read-only once built.
 */
package com.daldalix.fireChat.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class UnReadData implements Serializable {

    @SerializedName("unread_count")
    @Expose
    private String unreadCount;
    @SerializedName("user_chat_id")
    @Expose
    private String userChatId;

    /**
     * Empty constructor for deserializers.
     */
    public UnReadData() {
    }

    /**
     * The count is held as a string, not as a number.
     */
    public UnReadData(String userChatId, String unreadCount) {
        this.userChatId = userChatId;
        this.unreadCount = unreadCount;
    }

    public String getUnreadCount() {
        return unreadCount;
    }

    public String getUserChatId() {
        return userChatId;
    }

}
