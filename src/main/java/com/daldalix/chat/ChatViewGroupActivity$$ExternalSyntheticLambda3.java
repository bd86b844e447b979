package com.daldalix.chat;

import android.view.View;

public final class ChatViewGroupActivity$$ExternalSyntheticLambda3 implements View.OnClickListener {
    public final int $r8$classId;
    public final ChatViewGroupActivity f$0;

    public ChatViewGroupActivity$$ExternalSyntheticLambda3(ChatViewGroupActivity chatViewGroupActivity, int classId) {
        this.$r8$classId = classId;
        this.f$0 = chatViewGroupActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Only id 0 has its own branch, and every other id runs the default handler. The clicked
        // view is passed on unchanged.
        switch (this.$r8$classId) {
            case 0:
                ChatViewGroupActivity.$r8$lambda$iWDGPzSvXg_K0awahlVgzBgyTXA(this.f$0, view);
                return;
            default:
                ChatViewGroupActivity.$r8$lambda$0vSFtFyeAuGI7rkyPqjZ_BLYH4k(this.f$0, view);
                return;
        }
    }
}
