package com.daldalix.fireChat;

import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Success listener that passes the activity and the captured string to one of two handlers.
 */
public final class FireChatGroupViewActivity$$ExternalSyntheticLambda5 implements OnSuccessListener {
    public final int $r8$classId;
    public final FireChatGroupViewActivity f$0;
    public final String f$1;

    public FireChatGroupViewActivity$$ExternalSyntheticLambda5(FireChatGroupViewActivity fireChatGroupViewActivity, String str, int i) {
        this.$r8$classId = i;
        this.f$0 = fireChatGroupViewActivity;
        this.f$1 = str;
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public final void onSuccess(Object obj) {
        switch (this.$r8$classId) {
            case 0:
                FireChatGroupViewActivity.$r8$lambda$FnGv0GS2YhAIj6IkZPXx_VEMKl0(this.f$0, this.f$1, (Void) obj);
                return;
            default:
                FireChatGroupViewActivity.$r8$lambda$XYVCyBW3VD8BSWg5O72bTE6L3X8(this.f$0, this.f$1, (Void) obj);
                return;
        }
    }
}
