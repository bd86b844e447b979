/*
 * After storage permission passes for the document item, resets the shared pick state and launches
 * PickFileActivity, whose result comes back through the activity's waitResultForFile launcher.
 */
package com.daldalix.chat;

import android.content.Intent;

import com.daldalix.PickFileActivity;
import com.daldalix.askPermission.PermissionHandler;
import com.daldalix.utils.VariableBag;

class ChatViewActivityFileGranted extends PermissionHandler {
    public final ChatViewActivityAttachMenu attachMenu;

    public ChatViewActivityFileGranted(final ChatViewActivityAttachMenu attachMenu) {
        this.attachMenu = attachMenu;
    }

    @Override
    public final void onGranted() {
        final ChatViewActivity activity = this.attachMenu.activity;
        activity.filePathstemp.clear();
        // The shared static partsFilePick is set to null so nothing from an earlier file pick is
        // left in it.
        VariableBag.partsFilePick = null;
        final Intent intent = new Intent(activity, PickFileActivity.class);
        intent.putExtra("partValue", "chat_doc[0]");
        activity.waitResultForFile.launch(intent);
    }
}
