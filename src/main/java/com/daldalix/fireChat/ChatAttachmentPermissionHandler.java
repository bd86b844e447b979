/*
 * Once permission is granted, opens the chat's attachment bottom sheet on FireChatViewActivity and
 * gives it a ChatScreenCallback. The camera, contact and file handlers reach that activity through
 * this handler's activity field.
 */
package com.daldalix.fireChat;

import com.daldalix.askPermission.PermissionHandler;
import com.daldalix.fireChat.fragment.AttachmentPickFragment;

class ChatAttachmentPermissionHandler extends PermissionHandler {
    final FireChatViewActivity activity;

    ChatAttachmentPermissionHandler(FireChatViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGranted() {
        // A new sheet is built on each grant and replaces whatever the activity's
        // bottomSheetDialog field held.
        this.activity.bottomSheetDialog = AttachmentPickFragment.newInstance(false, false);
        this.activity.bottomSheetDialog.show(this.activity.getSupportFragmentManager(), "Bottom Sheet Dialog Fragment");
        this.activity.bottomSheetDialog.setCancelable(true);
        this.activity.bottomSheetDialog.setup(new ChatScreenCallback(this, 3));
    }
}
