/*
 * After its permission check passes, opens the one-to-one chat's attach bottom sheet and wires its
 * item clicks to ChatViewMenuRefreshListener, which starts the permission check for the chosen
 * item.
 */
package com.daldalix.chat;

import com.daldalix.askPermission.PermissionHandler;

class ChatViewActivityAttachMenu extends PermissionHandler {
    public final ChatViewActivity activity;

    public ChatViewActivityAttachMenu(final ChatViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onGranted() {
        final ChatViewActivity activity = this.activity;
        // Kept on the activity because the click listener dismisses this same sheet before it
        // starts each permission check.
        activity.bottomSheetDialog = BottomSheetMenuPickFragment.newInstance(false);
        activity.bottomSheetDialog.show(activity.getSupportFragmentManager(), "Bottom Sheet Dialog Fragment");
        activity.bottomSheetDialog.setCancelable(true);
        // kind 1 routes clicks to the one-to-one branch. The listener is attached after show.
        activity.bottomSheetDialog.setup(new ChatViewMenuRefreshListener(this, 1));
    }
}
