/*
 * What happens to a failed task depends on kind. Kinds 0 to 2 read the localized message and
 * discard it, 3 passes the exception to AddMoreMemberGroupActivity.logUpdateFailure, and any other
 * value goes to CreateGroupSelectMemberActivity.onGroupRecentSaveFailed.
 */
package com.daldalix.fireChat;

import com.google.android.gms.tasks.OnFailureListener;
import com.daldalix.fireChat.createGroup.AddMoreMemberGroupActivity;
import com.daldalix.fireChat.createGroup.CreateGroupSelectMemberActivity;

public final class GroupWriteFailureListener implements OnFailureListener {
    /**
     * Set once in the constructor. No activity is held, so every branch calls only static methods.
     */
    public final int kind;

    public GroupWriteFailureListener(int i) {
        this.kind = i;
    }

    @Override
    public final void onFailure(Exception exc) {
        switch (this.kind) {
            case 0:
                exc.getLocalizedMessage();
                return;
            case 1:
                exc.getLocalizedMessage();
                return;
            case 2:
                exc.getLocalizedMessage();
                return;
            case 3:
                AddMoreMemberGroupActivity.logUpdateFailure(exc);
                return;
            default:
                CreateGroupSelectMemberActivity.onGroupRecentSaveFailed(exc);
                return;
        }
    }
}
