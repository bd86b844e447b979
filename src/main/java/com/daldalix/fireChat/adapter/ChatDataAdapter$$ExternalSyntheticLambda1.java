package com.daldalix.fireChat.adapter;

import android.view.View;

import com.daldalix.fireChat.model.ChatData;

/**
 * Forwards a click, with its ChatData, to one of three adapter handlers chosen by classId: 0 and 1
 * pick the first two, any other value the third.
 */
public final /* synthetic */ class ChatDataAdapter$$ExternalSyntheticLambda1 implements View.OnClickListener {
    // Selects which adapter callback this listener forwards to.
    public final /* synthetic */ int classId;
    public final /* synthetic */ ChatDataAdapter chatDataAdapter;
    public final /* synthetic */ ChatData chatData;

    public /* synthetic */ ChatDataAdapter$$ExternalSyntheticLambda1(ChatDataAdapter chatDataAdapter, ChatData chatData, int classId) {
        this.classId = classId;
        this.chatDataAdapter = chatDataAdapter;
        this.chatData = chatData;
    }

    public final void onClick(View view) {
        switch (this.classId) {
            case 0:
                ChatDataAdapter.lambdaChatDataClick0(this.chatDataAdapter, this.chatData, view);
                return;
            case 1:
                ChatDataAdapter.lambdaChatDataClick1(this.chatDataAdapter, this.chatData, view);
                return;
            // A new id needs its own case above this one, or it lands here.
            default:
                ChatDataAdapter.lambdaChatDataClick2(this.chatDataAdapter, this.chatData, view);
                return;
        }
    }
}
