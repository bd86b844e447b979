/*
 * Once the contact item's permissions are granted, hands control to the activity's own
 * checkAndRequestPermission for the next step.
 */
package com.daldalix.chat;

import com.daldalix.askPermission.PermissionHandler;

class ChatViewActivityContactGranted extends PermissionHandler {
    public final ChatViewActivityAttachMenu attachMenu;

    public ChatViewActivityContactGranted(final ChatViewActivityAttachMenu attachMenu) {
        this.attachMenu = attachMenu;
    }

    @Override
    public final void onGranted() {
        this.attachMenu.activity.checkAndRequestPermission();
    }
}
