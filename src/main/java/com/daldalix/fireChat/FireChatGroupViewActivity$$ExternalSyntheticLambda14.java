package com.daldalix.fireChat;

import android.view.View;

/**
 * Click listener that passes the activity and the clicked view to one of two static handlers.
 */
public final class FireChatGroupViewActivity$$ExternalSyntheticLambda14 implements View.OnClickListener {
    public final int $r8$classId;
    public final FireChatGroupViewActivity f$0;

    public FireChatGroupViewActivity$$ExternalSyntheticLambda14(FireChatGroupViewActivity fireChatGroupViewActivity, int i) {
        this.$r8$classId = i;
        this.f$0 = fireChatGroupViewActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.$r8$classId) {
            case 0:
                FireChatGroupViewActivity.$r8$lambda$yW_RlwD0Z1Yw_Q_N7Wn9km7ngy4(this.f$0, view);
                return;
            // Every $r8$classId except 0 takes this branch.
            default:
                FireChatGroupViewActivity.$r8$lambda$ta0UmrLDDw2vNTyWVxgu_Z1E_f4(this.f$0, view);
                return;
        }
    }
}
