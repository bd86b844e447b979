/*
 * Last step of the one-to-one camera path, reached only through ChatViewActivityCameraGranted
 * after camera and then storage permission pass. It launches ClickImageActivity for a single
 * photo, and the result comes back through the activity's waitResultForPhoto launcher.
 */
package com.daldalix.chat;

import android.content.Intent;

import com.daldalix.activity.ClickImageActivity;
import com.daldalix.askPermission.PermissionHandler;

class ChatViewActivityCameraCapture extends PermissionHandler {
    public final ChatViewActivityCameraGranted cameraGranted;

    public ChatViewActivityCameraCapture(final ChatViewActivityCameraGranted cameraGranted) {
        this.cameraGranted = cameraGranted;
    }

    @Override
    public final void onGranted() {
        final ChatViewActivityAttachMenu attachMenu = this.cameraGranted.attachMenu;
        // Cleared first so the list holds no paths from an earlier pick when the photo result
        // arrives.
        attachMenu.activity.filePathstemp.clear();
        final Intent intent = new Intent(attachMenu.activity, ClickImageActivity.class);
        intent.putExtra("picCount", 1);
        intent.putExtra("isGallery", false);
        attachMenu.activity.waitResultForPhoto.launch(intent);
    }
}
