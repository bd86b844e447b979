/*
 * Runs one piece of group chat UI work on the screen. It is posted after a delay by the emoji
 * toggle (kinds 1 and 2) and through runOnUiThread by the picker results (kinds 3, 4 and 5), and
 * kind 0 reloads the chats. Kinds 3 and up read the screen's shared filePathstemp.
 */
package com.daldalix.chat;

import android.view.View;

import com.daldalix.R;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

public final class ChatViewGroupActivityUiTask implements Runnable {
    public final int kind;
    public final ChatViewGroupActivity activity;

    public ChatViewGroupActivityUiTask(ChatViewGroupActivity chatViewGroupActivity, int kind) {
        this.kind = kind;
        this.activity = chatViewGroupActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // kind picks which method runs on activity. Ids 0 to 4 have their own branches, and any
        // other id falls to the default branch, so an unknown id still runs a handler.
        switch (this.kind) {
            case 0:
                this.activity.getChats();
                return;
            case 1:
                showEmojiPanel(this.activity);
                return;
            case 2:
                showKeyboardIcon(this.activity);
                return;
            case 3:
                previewPickedImages(this.activity);
                return;
            case 4:
                previewPickedImages(this.activity);
                return;
            default:
                sendPickedFile(this.activity);
                return;
        }
    }

    // The screen holds these bodies only as inline Runnables (emoji toggle, picker results); they
    // call the same members.
    private static void showEmojiPanel(ChatViewGroupActivity activity) {
        activity.rel_emojikey.setVisibility(View.VISIBLE);
        // The panel takes the height the keyboard covered, for example mainHeight 1800 minus
        // afterHeight 1100 gives 700.
        activity.rel_emojikey.getLayoutParams().height = activity.mainHeight - activity.afterHeight;
        activity.iv_keyboard_icon.setVisibility(View.VISIBLE);
        // The null checks let this run before the list or adapter exists, and scrolling to the
        // last item keeps the newest message in view.
        if (activity.recy_chat_quotation != null && activity.chatViewAdapter != null)
            activity.recy_chat_quotation.scrollToPosition(activity.chatViewAdapter.getItemCount() - 1);
    }

    private static void showKeyboardIcon(ChatViewGroupActivity activity) {
        activity.iv_keyboard_icon.setImageResource(R.drawable.emoji);
        activity.iv_keyboard_icon.setVisibility(View.VISIBLE);
        if (activity.recy_chat_quotation != null && activity.chatViewAdapter != null)
            activity.recy_chat_quotation.scrollToPosition(activity.chatViewAdapter.getItemCount() - 1);
    }

    private static void previewPickedImages(ChatViewGroupActivity activity) {
        // The shared list is handed over as is, holding whatever the camera or gallery result
        // added.
        activity.setHandelImage(activity.filePathstemp);
        Tools.toast(activity, "Loading wait please", VariableBag.ERROR);
    }

    private static void sendPickedFile(ChatViewGroupActivity activity) {
        // The collected paths go out as MSG_TYPE_FILE with the part set held in VariableBag.
        activity.postDocToServer(activity.filePathstemp, VariableBag.MSG_TYPE_FILE, VariableBag.partsFilePick);
        Tools.toast(activity, "Loading wait please", VariableBag.ERROR);
    }
}
