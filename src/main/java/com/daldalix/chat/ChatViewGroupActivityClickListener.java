/*
 * Routes clicks on the group chat screen by a kind fixed at construction. Kind 0 switches between
 * the soft keyboard and the emoji panel, and any other value closes the activity.
 */
package com.daldalix.chat;

import android.os.Handler;
import android.os.Looper;

import com.daldalix.R;
import com.daldalix.utils.Tools;

import android.view.View;

public final class ChatViewGroupActivityClickListener implements View.OnClickListener {
    /**
     * Only 0 is handled specially; every other value, including negatives, finishes the activity.
     */
    public final int kind;
    public final ChatViewGroupActivity activity;

    public ChatViewGroupActivityClickListener(ChatViewGroupActivity chatViewGroupActivity, int kind) {
        this.kind = kind;
        this.activity = chatViewGroupActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                toggleEmojiKeyboard(this.activity);
                return;
            default:
                this.activity.finish();
                return;
        }
    }

    // Same steps as the keyboard icon's inline listener: the tag "0" opens the emoji panel, "1"
    // returns to the keyboard.
    private static void toggleEmojiKeyboard(ChatViewGroupActivity activity) {
        // The icon's tag must be set before the first click, because a null tag throws here.
        if (activity.iv_keyboard_icon.getTag().equals("0")) {
            Tools.hideSoftKeyboard(activity);
            activity.iv_keyboard_icon.setTag("1");
            activity.iv_keyboard_icon.setImageResource(R.drawable.keyboard);
            // The follow-up UI task with kind 1 runs 180 ms later, after the keyboard has been
            // asked to hide.
            new Handler(Looper.getMainLooper()).postDelayed(new ChatViewGroupActivityUiTask(activity, 1), 180);
        } else {
            activity.rel_emojikey.setVisibility(View.GONE);
            activity.iv_keyboard_icon.setImageResource(R.drawable.emoji);
            activity.iv_keyboard_icon.setTag("0");
            // The keyboard is asked to show before the delayed kind 2 task runs 200 ms later.
            Tools.showSoftKeyboard(activity, activity.et_msg_chat);
            new Handler(Looper.getMainLooper()).postDelayed(new ChatViewGroupActivityUiTask(activity, 2), 200);
        }
    }
}
