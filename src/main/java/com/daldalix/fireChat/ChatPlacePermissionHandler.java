package com.daldalix.fireChat;

import android.content.Intent;

import com.daldalix.askPermission.PermissionHandler;
import com.daldalix.placePicker.SelectPlaceActivity;

/**
 * Opens SelectPlaceActivity once permission is granted. The chosen place comes back through
 * waitResultForPlace.
 */
class FireChatViewActivity$20$3 extends PermissionHandler {
    final FireChatViewActivity$20 menuCallback;

    FireChatViewActivity$20$3(FireChatViewActivity$20 outer) {
        this.menuCallback = outer;
    }

    @Override
    public void onGranted() {
        Intent intent = new Intent(this.menuCallback.activity, SelectPlaceActivity.class);
        this.menuCallback.activity.waitResultForPlace.launch(intent);
    }
}
