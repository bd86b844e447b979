package com.daldalix.chat;

import android.view.View;

/**
 * Click listener shared by two screens: kind 0 opens a new message from ChatMainActivity, and
 * any other value goes to BottomSheetMenuPickFragment.
 */
public final class ChatScreenClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ChatScreenClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ChatMainActivity.newMessageClicked((ChatMainActivity) this.target, view);
                break;
            default:
                BottomSheetMenuPickFragment.onViewClicked((BottomSheetMenuPickFragment) this.target, view);
                break;
        }
    }
}
