/*
 * A Firestore success listener whose follow-up depends on kind. Kind 0 passes text and the String
 * extra to GroupProfileActivity.onGroupUpdated. Any other kind passes text and the ChatData extra
 * to FireChatGroupViewActivity.onMessageStored. The activity and extra must match the kind, or the
 * casts throw.
 */
package com.daldalix.fireChat;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnSuccessListener;
import com.daldalix.fireChat.model.ChatData;

import java.io.Serializable;

public final class ChatWriteSuccessListener implements OnSuccessListener {
    public final int kind;
    public final AppCompatActivity activity;
    public final String text;
    public final Serializable extra;

    public ChatWriteSuccessListener(AppCompatActivity appCompatActivity, String text, Serializable serializable, int i) {
        this.kind = i;
        this.activity = appCompatActivity;
        this.text = text;
        this.extra = serializable;
    }

    @Override
    public final void onSuccess(Object result) {
        switch (this.kind) {
            case 0:
                ((GroupProfileActivity) this.activity).onGroupUpdated(this.text, (String) this.extra, (Void) result);
                return;
            default:
                FireChatGroupViewActivity.onMessageStored((FireChatGroupViewActivity) this.activity, this.text, (ChatData) this.extra, (Void) result);
                return;
        }
    }
}
