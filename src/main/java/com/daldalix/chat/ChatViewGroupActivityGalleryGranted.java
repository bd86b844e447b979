/*
 * Once gallery access is granted, this clears the pending file paths and opens the image picker in
 * gallery mode. The result goes to the activity's gallery launcher.
 */
package com.daldalix.chat;

import android.content.Intent;

import com.daldalix.activity.ClickImageActivity;
import com.daldalix.askPermission.PermissionHandler;

class ChatViewGroupActivityGalleryGranted extends PermissionHandler {
    public final ChatViewGroupActivityAttachMenu attachMenu;

    public ChatViewGroupActivityGalleryGranted(ChatViewGroupActivityAttachMenu attachMenu) {
        this.attachMenu = attachMenu;
    }

    @Override
    public final void onGranted() {
        ChatViewGroupActivity chatViewGroupActivity = this.attachMenu.activity;
        chatViewGroupActivity.filePathstemp.clear();
        Intent i = new Intent(chatViewGroupActivity, ClickImageActivity.class);
        // Passes a count of 4 and gallery mode, where the camera path passes 1 and false.
        i.putExtra("picCount", 4);
        i.putExtra("isGallery", true);
        chatViewGroupActivity.waitResultForGallery.launch(i);
    }
}
