/*
 * Once location access is granted, this opens the place selection screen and sends the chosen
 * place to the activity's place launcher.
 */
package com.daldalix.chat;

import android.content.Intent;

import com.daldalix.askPermission.PermissionHandler;
import com.daldalix.placePicker.SelectPlaceActivity;

class ChatViewGroupActivityLocationGranted extends PermissionHandler {
    public final ChatViewGroupActivityAttachMenu attachMenu;

    public ChatViewGroupActivityLocationGranted(ChatViewGroupActivityAttachMenu attachMenu) {
        this.attachMenu = attachMenu;
    }

    @Override
    public final void onGranted() {
        ChatViewGroupActivity chatViewGroupActivity = this.attachMenu.activity;
        // Unlike the other attach handlers, this one does not clear the pending file paths.
        chatViewGroupActivity.waitResultForPlace.launch(new Intent(chatViewGroupActivity, SelectPlaceActivity.class));
    }
}
