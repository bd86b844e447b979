package com.daldalix.fireChat;

import com.daldalix.askPermission.PermissionHandler;
import com.daldalix.fireChat.fragment.AttachmentPickFragment;

class FireChatViewActivity$20 extends PermissionHandler {
    final FireChatViewActivity this$0;

    FireChatViewActivity$20(FireChatViewActivity activity) {
        this.this$0 = activity;
    }

    @Override
    public void onGranted() {
        // Each grant creates a new sheet and overwrites any sheet already stored in
        // bottomSheetDialog.
        this.this$0.bottomSheetDialog = AttachmentPickFragment.newInstance(false, false);
        this.this$0.bottomSheetDialog.show(this.this$0.getSupportFragmentManager(), "Bottom Sheet Dialog Fragment");
        // The sheet is cancelable, so the user can close it without choosing an attachment.
        this.this$0.bottomSheetDialog.setCancelable(true);
        this.this$0.bottomSheetDialog.setup(new GroupProfileActivity$$ExternalSyntheticLambda5(this, 3));
    }
}
