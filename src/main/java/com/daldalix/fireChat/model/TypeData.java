/*
 * One member's typing flag, keyed by that member's chat id; both fields are set only through a
 * constructor or by a deserializer.
 */
package com.daldalix.fireChat.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class TypeData implements Serializable {

    @SerializedName("typing")
    @Expose
    private boolean typing;
    @SerializedName("user_chat_id")
    @Expose
    private String userChatId;

    public TypeData() {
    }

    public TypeData(String userChatId, boolean typing) {
        this.userChatId = userChatId;
        this.typing = typing;
    }

}
