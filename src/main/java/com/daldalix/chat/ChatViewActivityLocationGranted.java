/*
 * After both location permissions pass, opens SelectPlaceActivity; the chosen place returns
 * through the activity's waitResultForPlace launcher, and no other state is touched here.
 */
package com.daldalix.chat;

import android.content.Intent;

import com.daldalix.askPermission.PermissionHandler;
import com.daldalix.placePicker.SelectPlaceActivity;

class ChatViewActivityLocationGranted extends PermissionHandler {
    public final ChatViewActivityAttachMenu attachMenu;

    public ChatViewActivityLocationGranted(final ChatViewActivityAttachMenu attachMenu) {
        this.attachMenu = attachMenu;
    }

    @Override
    public final void onGranted() {
        final ChatViewActivity activity = this.attachMenu.activity;
        activity.waitResultForPlace.launch(new Intent(activity, SelectPlaceActivity.class));
    }
}
