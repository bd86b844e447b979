package com.daldalix.fireChat;

import com.google.android.gms.tasks.OnSuccessListener;
import com.daldalix.fireChat.model.ChatData;

import java.io.Serializable;

/**
 * f$0 is typed Serializable because the branches need different types. Ids 0 and 1 cast it to
 * String, and every other id casts it to ChatData.
 */
public final class FireChatGroupViewActivity$$ExternalSyntheticLambda9 implements OnSuccessListener {
    public final int $r8$classId;
    public final Serializable f$0;

    public FireChatGroupViewActivity$$ExternalSyntheticLambda9(Serializable serializable, int i) {
        this.$r8$classId = i;
        this.f$0 = serializable;
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public final void onSuccess(Object obj) {
        switch (this.$r8$classId) {
            case 0:
                FireChatGroupViewActivity.$r8$lambda$2PnaG91IfxYDic5lEwlU4T020Jw((String) this.f$0, (Void) obj);
                return;
            case 1:
                FireChatGroupViewActivity.$r8$lambda$z_yL1_Url2R6EK30n22p9fPJRXE((String) this.f$0, (Void) obj);
                return;
            default:
                // If a String was captured with an id of 2 or more, this cast throws
                // ClassCastException.
                ChatData chatData = (ChatData) this.f$0;
                Void result = (Void) obj;
                chatData.getChatId();
                return;
        }
    }
}
