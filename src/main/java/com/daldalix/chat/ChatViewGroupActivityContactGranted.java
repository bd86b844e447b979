/*
 * Once contacts access is granted, this clears the pending file paths and opens the system contact
 * picker over the contacts table. The chosen contact goes to the activity's contact launcher.
 */
package com.daldalix.chat;

import android.content.Intent;
import android.provider.ContactsContract;

import com.daldalix.askPermission.PermissionHandler;

class ChatViewGroupActivityContactGranted extends PermissionHandler {
    public final ChatViewGroupActivityAttachMenu attachMenu;

    public ChatViewGroupActivityContactGranted(ChatViewGroupActivityAttachMenu attachMenu) {
        this.attachMenu = attachMenu;
    }

    @Override
    public final void onGranted() {
        ChatViewGroupActivity chatViewGroupActivity = this.attachMenu.activity;
        chatViewGroupActivity.filePathstemp.clear();
        // The standard pick action with the contacts content URI lets the system choose the
        // picker.
        Intent contactPickerIntent = new Intent("android.intent.action.PICK", ContactsContract.Contacts.CONTENT_URI);
        chatViewGroupActivity.waitResultForContact.launch(contactPickerIntent);
    }
}
