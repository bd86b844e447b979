/*
 * Runs after the first permission prompt is granted. It asks for external storage read and write
 * access and shows the storage rationale text.
 */
package com.daldalix.chat;

import com.daldalix.R;
import com.daldalix.askPermission.PermissionHandler;
import com.daldalix.askPermission.Permissions;

class ChatViewGroupActivityCameraGranted extends PermissionHandler {
    public final ChatViewGroupActivityAttachMenu attachMenu;

    public ChatViewGroupActivityCameraGranted(ChatViewGroupActivityAttachMenu attachMenu) {
        this.attachMenu = attachMenu;
    }

    @Override
    public final void onGranted() {
        ChatViewGroupActivity chatViewGroupActivity = this.attachMenu.activity;
        // A camera capture handler built with this object runs only after both storage permissions
        // are granted.
        Permissions.check(chatViewGroupActivity, new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, chatViewGroupActivity.getString(R.string.storege_per), null, new ChatViewGroupActivityCameraCapture(this));
    }
}
