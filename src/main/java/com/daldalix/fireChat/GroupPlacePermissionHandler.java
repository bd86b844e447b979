/*
 * When permission is granted, builds an explicit intent for SelectPlaceActivity and launches it on
 * the activity reached through menuCallback.
 */
package com.daldalix.fireChat;

import android.content.Intent;

import com.daldalix.askPermission.PermissionHandler;
import com.daldalix.placePicker.SelectPlaceActivity;

/**
 * Opens SelectPlaceActivity once permission is granted. The chosen place comes back through
 * waitResultForPlace.
 */
class GroupPlacePermissionHandler extends PermissionHandler {
    final GroupAttachmentPermissionHandler menuCallback;

    GroupPlacePermissionHandler(GroupAttachmentPermissionHandler outer) {
        this.menuCallback = outer;
    }

    /**
     * The camera, contact and file handlers clear filePathstemp, but this one leaves it as it is.
     */
    @Override
    public void onGranted() {
        Intent intent = new Intent(this.menuCallback.activity, SelectPlaceActivity.class);
        this.menuCallback.activity.waitResultForPlace.launch(intent);
    }
}
