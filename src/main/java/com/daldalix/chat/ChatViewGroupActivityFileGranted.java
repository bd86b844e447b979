/*
 * Once file access is granted, this resets the pending paths and the shared picked-file value. It
 * then opens the file picker for the chat_doc[0] part, and the result goes to the file launcher.
 */
package com.daldalix.chat;

import android.content.Intent;

import com.daldalix.PickFileActivity;
import com.daldalix.askPermission.PermissionHandler;
import com.daldalix.utils.VariableBag;

class ChatViewGroupActivityFileGranted extends PermissionHandler {
    public final ChatViewGroupActivityAttachMenu attachMenu;

    public ChatViewGroupActivityFileGranted(ChatViewGroupActivityAttachMenu attachMenu) {
        this.attachMenu = attachMenu;
    }

    @Override
    public final void onGranted() {
        ChatViewGroupActivity chatViewGroupActivity = this.attachMenu.activity;
        chatViewGroupActivity.filePathstemp.clear();
        // The static picked-file value is cleared so that a value from an earlier pick does not
        // carry into this one.
        VariableBag.partsFilePick = null;
        Intent i = new Intent(chatViewGroupActivity, PickFileActivity.class);
        i.putExtra("partValue", "chat_doc[0]");
        chatViewGroupActivity.waitResultForFile.launch(i);
    }
}
