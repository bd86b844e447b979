/*
 * Dialog button listener for muting or unmuting group notifications. Kind 0 resubscribes to the
 * current chat's topic and removes the user's chat id from the silent list, while any other kind
 * unsubscribes and adds it. Both branches dismiss the dialog first and use recentId as the topic.
 */
package com.daldalix.fireChat;

import com.daldalix.utils.FincasysDialog;

public final class GroupMuteDialogListener implements FincasysDialog.FincasysDialogListener {
    public final int kind;
    public final GroupMuteDialogOwner owner;

    public GroupMuteDialogListener(GroupMuteDialogOwner owner, int i) {
        this.kind = i;
        this.owner = owner;
    }

    @Override
    public final void onClick(FincasysDialog fincasysDialog) {
        switch (this.kind) {
            case 0: {
                fincasysDialog.dismiss();
                FireChatGroupViewActivity activity = this.owner.activity;
                activity.subscribeToTopic(activity.recentId);
                activity.removeIdToSilentArrayFCM(activity.userMyData.getUserChatId());
                return;
            }
            default: {
                fincasysDialog.dismiss();
                FireChatGroupViewActivity activity = this.owner.activity;
                activity.unSubscribeToTopic(activity.recentId);
                activity.addIdToSilentArrayFCM(activity.userMyData.getUserChatId());
                return;
            }
        }
    }
}
