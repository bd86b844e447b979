/*
 * After storage access is granted, this clears the pending file paths and opens the image capture
 * screen for a camera shot. The result goes to the activity's photo launcher.
 */
package com.daldalix.chat;

import android.content.Intent;

import com.daldalix.activity.ClickImageActivity;
import com.daldalix.askPermission.PermissionHandler;

class ChatViewGroupActivityCameraCapture extends PermissionHandler {
    public final ChatViewGroupActivityCameraGranted cameraGranted;

    public ChatViewGroupActivityCameraCapture(ChatViewGroupActivityCameraGranted cameraGranted) {
        this.cameraGranted = cameraGranted;
    }

    @Override
    public final void onGranted() {
        // The activity is reached through the chain from the camera handler to the attach menu.
        ChatViewGroupActivityAttachMenu holder = this.cameraGranted.attachMenu;
        holder.activity.filePathstemp.clear();
        Intent i = new Intent(holder.activity, ClickImageActivity.class);
        i.putExtra("picCount", 1);
        i.putExtra("isGallery", false);
        holder.activity.waitResultForPhoto.launch(i);
    }
}
