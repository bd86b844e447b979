package com.daldalix.chat;

import android.view.View;

/**
 * Click listener shared by two screens: classId 0 opens a new message from ChatMainActivity, and
 * any other value goes to BottomSheetMenuPickFragment.
 */
public final class ChatScreenClickListener implements View.OnClickListener {
    public final int classId;
    public final Object target;

    public ChatScreenClickListener(Object target, int classId) {
        this.classId = classId;
        this.target = target;
    }

    public final void onClick(View view) {
        switch (this.classId) {
            case 0:
                ChatMainActivity.newMessageClicked((ChatMainActivity) this.target, view);
                break;
            default:
                BottomSheetMenuPickFragment.onViewClicked((BottomSheetMenuPickFragment) this.target, view);
                break;
        }
    }
}
