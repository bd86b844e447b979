/*
 * After camera and storage permissions pass for the gallery item, clears the temporary path list
 * and opens ClickImageActivity in gallery mode, with the result returning through
 * waitResultForGallery.
 */
package com.daldalix.chat;

import android.content.Intent;

import com.daldalix.activity.ClickImageActivity;
import com.daldalix.askPermission.PermissionHandler;

class ChatViewActivityGalleryGranted extends PermissionHandler {
    public final ChatViewActivityAttachMenu attachMenu;

    public ChatViewActivityGalleryGranted(final ChatViewActivityAttachMenu attachMenu) {
        this.attachMenu = attachMenu;
    }

    @Override
    public final void onGranted() {
        final ChatViewActivity activity = this.attachMenu.activity;
        activity.filePathstemp.clear();
        final Intent intent = new Intent(activity, ClickImageActivity.class);
        // The camera path opens the same activity with picCount 1 and isGallery false.
        intent.putExtra("picCount", 4);
        intent.putExtra("isGallery", true);
        activity.waitResultForGallery.launch(intent);
    }
}
