/*
 * With storage permission granted, clears the pending file paths and launches PickFileActivity for
 * the "chat_doc[0]" part. Its result comes back through the activity's waitResultForFile launcher.
 */
package com.daldalix.fireChat;

import android.content.Intent;

import com.daldalix.PickFileActivity;
import com.daldalix.askPermission.PermissionHandler;
import com.daldalix.utils.VariableBag;

class ChatFilePermissionHandler extends PermissionHandler {
    final ChatAttachmentPermissionHandler menuCallback;

    ChatFilePermissionHandler(ChatAttachmentPermissionHandler outer) {
        this.menuCallback = outer;
    }

    @Override
    public void onGranted() {
        this.menuCallback.activity.filePathstemp.clear();
        // This static is cleared before launching, so no earlier pick stored in it is read as this
        // one.
        VariableBag.partsFilePick = null;
        Intent intent = new Intent(this.menuCallback.activity, PickFileActivity.class);
        intent.putExtra("partValue", "chat_doc[0]");
        this.menuCallback.activity.waitResultForFile.launch(intent);
    }
}
