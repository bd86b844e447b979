/*
 * Sends a successful task to FireChatGroupViewActivity.onMuted or onUnmuted, together with the
 * activity and userChatId captured at construction.
 */
package com.daldalix.fireChat;

import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Success listener that passes the activity and the captured string to one of two handlers.
 */
public final class GroupMuteSuccessListener implements OnSuccessListener {
    public final int kind;
    public final FireChatGroupViewActivity activity;
    public final String userChatId;

    public GroupMuteSuccessListener(FireChatGroupViewActivity fireChatGroupViewActivity, String userChatId, int i) {
        this.kind = i;
        this.activity = fireChatGroupViewActivity;
        this.userChatId = userChatId;
    }

    @Override
    public final void onSuccess(Object result) {
        // kind 0 calls onMuted, and any other value calls onUnmuted. A null result casts to Void
        // without error, but a non-null result of another type throws ClassCastException.
        switch (this.kind) {
            case 0:
                FireChatGroupViewActivity.onMuted(this.activity, this.userChatId, (Void) result);
                return;
            default:
                FireChatGroupViewActivity.onUnmuted(this.activity, this.userChatId, (Void) result);
                return;
        }
    }
}
