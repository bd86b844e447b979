package com.daldalix.fireChat;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnSuccessListener;
import com.daldalix.fireChat.model.ChatData;

import java.io.Serializable;

public final class GroupProfileActivity$$ExternalSyntheticLambda12 implements OnSuccessListener {
    public final int $r8$classId;
    public final AppCompatActivity f$0;
    public final String f$1;
    public final Serializable f$2;

    public GroupProfileActivity$$ExternalSyntheticLambda12(AppCompatActivity appCompatActivity, String str, Serializable serializable, int i) {
        this.$r8$classId = i;
        this.f$0 = appCompatActivity;
        this.f$1 = str;
        this.f$2 = serializable;
    }

    @Override
    public final void onSuccess(Object obj) {
        switch (this.$r8$classId) {
            case 0:
                ((GroupProfileActivity) this.f$0).onGroupUpdated(this.f$1, (String) this.f$2, (Void) obj);
                return;
            default:
                FireChatGroupViewActivity.$r8$lambda$NcClqsyZF2WUzFMKYdx_V2Q9pM8((FireChatGroupViewActivity) this.f$0, this.f$1, (ChatData) this.f$2, (Void) obj);
                return;
        }
    }
}
