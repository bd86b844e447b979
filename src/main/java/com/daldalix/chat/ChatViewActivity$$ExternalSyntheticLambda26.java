package com.daldalix.chat;

import android.view.View;

import com.daldalix.networkResponce.ChatResponse;
import com.daldalix.networkResponce.EmojiResponse;
import com.daldalix.utils.Tools;

/**
 * Chat reply handlers run on the UI thread. classId picks the branch: 1 and 2 keep the emoji reply
 * on ChatMainActivity (f$0), 8 and 13 are the chat-load errors of ChatViewActivity$5 and
 * ChatViewGroupActivity$6, 14 is the group chat reply (f$1 the encrypted reply).
 */
public final class ChatViewActivity$$ExternalSyntheticLambda26 implements Runnable {
    public final int classId;
    public final Object f$0;
    public final Object f$1;

    public ChatViewActivity$$ExternalSyntheticLambda26(Object obj, Object obj2, int i) {
        this.classId = i;
        this.f$0 = obj;
        this.f$1 = obj2;
    }

    @Override
    public final void run() {
        switch (this.classId) {
            case 1:
            case 2:
                ((ChatMainActivity) this.f$0).emojiResponse = (EmojiResponse) this.f$1;
                return;
            case 8: {
                ChatViewActivity activity = ((ChatViewActivity$5) this.f$0).this$0;
                activity.swipeRefreshChat.setRefreshing(false);
                Tools.onThrowableHandle(activity, "Chat:", (Throwable) this.f$1, null);
                return;
            }
            case 13: {
                ChatViewGroupActivity activity = ((ChatViewGroupActivity$6) this.f$0).this$0;
                activity.swipeRefreshChat.setRefreshing(false);
                Tools.onThrowableHandle(activity, "Group Chat:", (Throwable) this.f$1, null);
                return;
            }
            default: {
                ChatViewGroupActivity activity = ((ChatViewGroupActivity$6) this.f$0).this$0;
                activity.progressBar.setVisibility(View.GONE);
                activity.swipeRefreshChat.setRefreshing(false);
                activity.chatResponse = Tools.checkResponseObject(activity, (String) this.f$1);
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
