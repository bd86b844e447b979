package com.daldalix.fireChat;

import android.content.Intent;

import com.daldalix.askPermission.PermissionHandler;
import com.daldalix.placePicker.SelectPlaceActivity;

/**
 * Opens SelectPlaceActivity once permission is granted. The chosen place comes back through
 * waitResultForPlace.
 */
class FireChatGroupViewActivity$11$3 extends PermissionHandler {
    final FireChatGroupViewActivity$11 this$1;

    FireChatGroupViewActivity$11$3(FireChatGroupViewActivity$11 outer) {
        this.this$1 = outer;
    }

    @Override
    public void onGranted() {
        Intent intent = new Intent(this.this$1.this$0, SelectPlaceActivity.class);
        this.this$1.this$0.waitResultForPlace.launch(intent);
    }
}
