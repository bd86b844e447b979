/*
 * One click listener class serves two header views of the group chat screen. Kind 0 routes to the
 * activity's back handler and any other kind routes to its header handler, each passing the
 * clicked view.
 */
package com.daldalix.fireChat;

import android.view.View;

public final class GroupChatHeaderClickListener implements View.OnClickListener {
    public final int kind;
    public final FireChatGroupViewActivity activity;

    public GroupChatHeaderClickListener(FireChatGroupViewActivity fireChatGroupViewActivity, int i) {
        this.kind = i;
        this.activity = fireChatGroupViewActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                FireChatGroupViewActivity.onBackClick(this.activity, view);
                return;
            // Every kind except 0 takes this branch.
            default:
                FireChatGroupViewActivity.onHeaderClick(this.activity, view);
                return;
        }
    }
}
