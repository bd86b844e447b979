/*
 * With camera permission granted, clears the activity's pending file paths and launches
 * ClickImageActivity with isGallery false. The result comes back through the activity's
 * waitResultForGallery launcher, the same route gallery picks use.
 */
package com.daldalix.fireChat;

import android.content.Intent;

import com.daldalix.activity.ClickImageActivity;
import com.daldalix.askPermission.PermissionHandler;

class ChatCameraPermissionHandler extends PermissionHandler {
    final ChatAttachmentPermissionHandler menuCallback;

    ChatCameraPermissionHandler(ChatAttachmentPermissionHandler outer) {
        this.menuCallback = outer;
    }

    @Override
    public void onGranted() {
        this.menuCallback.activity.filePathstemp.clear();
        Intent i = new Intent(this.menuCallback.activity, ClickImageActivity.class);
        i.putExtra("picCount", 4);
        i.putExtra("isGallery", false);
        this.menuCallback.activity.waitResultForGallery.launch(i);
    }
}
