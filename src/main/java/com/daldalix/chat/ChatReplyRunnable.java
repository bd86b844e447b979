package com.daldalix.chat;

import android.view.View;

import com.daldalix.networkResponce.ChatResponse;
import com.daldalix.networkResponce.EmojiResponse;
import com.daldalix.utils.Tools;

/**
 * Chat reply handlers run on the UI thread. kind picks the branch: 1 and 2 keep the emoji reply
 * on ChatMainActivity (target), 8 and 13 are the chat-load errors of ChatViewActivityLoadSubscriber and
 * ChatViewGroupActivityLoadSubscriber, 14 is the group chat reply (payload the encrypted reply).
 */
public final class ChatReplyRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;

    public ChatReplyRunnable(Object target, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 1:
            case 2:
                ((ChatMainActivity) this.target).emojiResponse = (EmojiResponse) this.payload;
                return;
            case 8: {
                ChatViewActivity activity = ((ChatViewActivityLoadSubscriber) this.target).activity;
                activity.swipeRefreshChat.setRefreshing(false);
                Tools.onThrowableHandle(activity, "Chat:", (Throwable) this.payload, null);
                return;
            }
            case 13: {
                ChatViewGroupActivity activity = ((ChatViewGroupActivityLoadSubscriber) this.target).activity;
                activity.swipeRefreshChat.setRefreshing(false);
                Tools.onThrowableHandle(activity, "Group Chat:", (Throwable) this.payload, null);
                return;
            }
            default: {
                ChatViewGroupActivity activity = ((ChatViewGroupActivityLoadSubscriber) this.target).activity;
                activity.progressBar.setVisibility(View.GONE);
                activity.swipeRefreshChat.setRefreshing(false);
                activity.chatResponse = Tools.checkResponseObject(activity, (String) this.payload);
                // A 200 reply appends the loaded messages to the list the adapter shows.
                if (activity.chatResponse != null && activity.chatResponse.getCode() == 200 && activity.chatRespData != null) {
                    activity.chatRespData.getChat().addAll(activity.chatResponse.getChat());
                    activity.chatViewAdapter.notifyDataSetChanged();
                }
                return;
            }
        }
    }
}
