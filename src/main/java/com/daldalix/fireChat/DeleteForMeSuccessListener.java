/*
 * Task success callback holding one chat; on success it only calls getChatId on that chat and
 * takes no further action.
 */
package com.daldalix.fireChat;

import com.google.android.gms.tasks.OnSuccessListener;
import com.daldalix.fireChat.model.ChatData;

class DeleteForMeSuccessListener implements OnSuccessListener<Void> {
    final ChatData chat;

    DeleteForMeSuccessListener(ChatData chat) {
        this.chat = chat;
    }

    @Override
    public void onSuccess(Void aVoid) {
        this.chat.getChatId();
    }
}
