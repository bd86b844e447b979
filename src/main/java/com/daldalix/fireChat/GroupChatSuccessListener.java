package com.daldalix.fireChat;

import com.google.android.gms.tasks.OnSuccessListener;
import com.daldalix.fireChat.model.ChatData;

import java.io.Serializable;

/**
 * value is typed Serializable because the branches need different types. Ids 0 and 1 cast it to
 * String, and every other id casts it to ChatData.
 */
public final class GroupChatSuccessListener implements OnSuccessListener {
    public final int kind;
    public final Serializable value;

    public GroupChatSuccessListener(Serializable serializable, int i) {
        this.kind = i;
        this.value = serializable;
    }

    @Override
    public final void onSuccess(Object obj) {
        switch (this.kind) {
            case 0:
                FireChatGroupViewActivity.onTopicSubscribed((String) this.value, (Void) obj);
                return;
            case 1:
                FireChatGroupViewActivity.onTopicUnsubscribed((String) this.value, (Void) obj);
                return;
            default:
                // If a String was captured with an id of 2 or more, this cast throws
                // ClassCastException.
                ChatData chatData = (ChatData) this.value;
                Void result = (Void) obj;
                chatData.getChatId();
                return;
        }
    }
}
