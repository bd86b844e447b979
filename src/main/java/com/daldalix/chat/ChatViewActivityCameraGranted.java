/*
 * Middle step of the camera path: it runs after CAMERA is granted, then asks for read and write
 * storage and passes success on to ChatViewActivityCameraCapture, so the camera opens only after
 * both checks.
 */
package com.daldalix.chat;

import android.Manifest;

import com.daldalix.R;
import com.daldalix.askPermission.PermissionHandler;
import com.daldalix.askPermission.Permissions;

class ChatViewActivityCameraGranted extends PermissionHandler {
    public final ChatViewActivityAttachMenu attachMenu;

    public ChatViewActivityCameraGranted(final ChatViewActivityAttachMenu attachMenu) {
        this.attachMenu = attachMenu;
    }

    @Override
    public final void onGranted() {
        final ChatViewActivity activity = this.attachMenu.activity;
        Permissions.check(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, activity.getString(R.string.storege_per), null, new ChatViewActivityCameraCapture(this));
    }
}
