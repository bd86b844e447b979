/*
 * Once permission is granted, opens the system contact picker and delivers the chosen contact to
 * the activity's contact result launcher.
 */
package com.daldalix.fireChat;

import android.content.Intent;
import android.provider.ContactsContract;

import com.daldalix.askPermission.PermissionHandler;

class GroupContactPermissionHandler extends PermissionHandler {
    final GroupAttachmentPermissionHandler menuCallback;

    GroupContactPermissionHandler(GroupAttachmentPermissionHandler outer) {
        this.menuCallback = outer;
    }

    @Override
    public void onGranted() {
        this.menuCallback.activity.filePathstemp.clear();
        // ACTION_PICK over Contacts.CONTENT_URI lets the user choose one contact row.
        Intent intent = new Intent("android.intent.action.PICK", ContactsContract.Contacts.CONTENT_URI);
        this.menuCallback.activity.waitResultForContact.launch(intent);
    }
}
