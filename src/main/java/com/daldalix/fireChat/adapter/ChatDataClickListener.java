package com.daldalix.fireChat.adapter;

import android.view.View;

import com.daldalix.fireChat.model.ChatData;

/**
 * Forwards a click, with its ChatData, to one of three adapter handlers chosen by kind: 0 and 1
 * pick the first two, any other value the third.
 */
public final class ChatDataClickListener implements View.OnClickListener {
    // Selects which adapter callback this listener forwards to.
    public final int kind;
    public final ChatDataAdapter chatDataAdapter;
    public final ChatData chatData;

    public ChatDataClickListener(ChatDataAdapter chatDataAdapter, ChatData chatData, int kind) {
        this.kind = kind;
        this.chatDataAdapter = chatDataAdapter;
        this.chatData = chatData;
    }

    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                onSentImageClick(this.chatDataAdapter, this.chatData, view);
                return;
            case 1:
                onReceivedImageClick(this.chatDataAdapter, this.chatData, view);
                return;
            // A new id needs its own case above this one, or it lands here.
            default:
                onReceivedDocClick(this.chatDataAdapter, this.chatData, view);
                return;
        }
    }

    // The adapter holds these bodies only as inline lambdas: its sent and received image taps
    // (0, 1) and its received document tap (2).
    private static void onSentImageClick(ChatDataAdapter adapter, ChatData model, View view) {
        if (adapter.chatInterFace != null)
            adapter.chatInterFace.onImageClick(model);
    }

    private static void onReceivedImageClick(ChatDataAdapter adapter, ChatData model, View view) {
        if (adapter.chatInterFace != null)
            adapter.chatInterFace.onImageClick(model);
    }

    private static void onReceivedDocClick(ChatDataAdapter adapter, ChatData model, View view) {
        if (adapter.chatInterFace != null)
            adapter.chatInterFace.onDocClick(model.getMsgImg());
    }
}
