package com.daldalix.chat;

import com.daldalix.askPermission.PermissionHandler;

class ChatViewGroupActivityAttachMenu extends PermissionHandler {
    public final ChatViewGroupActivity activity;

    public ChatViewGroupActivityAttachMenu(ChatViewGroupActivity chatViewGroupActivity) {
        this.activity = chatViewGroupActivity;
    }

    @Override
    public final void onGranted() {
        ChatViewGroupActivity chatViewGroupActivity = this.activity;
        // A new sheet is created on every grant and replaces any earlier bottomSheetDialog
        // reference. The menu choice is then handled by ChatViewMenuRefreshListener with id 3.
        chatViewGroupActivity.bottomSheetDialog = BottomSheetMenuPickFragment.newInstance(false);
        chatViewGroupActivity.bottomSheetDialog.show(chatViewGroupActivity.getSupportFragmentManager(), "Bottom Sheet Dialog Fragment");
        chatViewGroupActivity.bottomSheetDialog.setCancelable(true);
        chatViewGroupActivity.bottomSheetDialog.setup(new ChatViewMenuRefreshListener(this, 3));
    }
}
