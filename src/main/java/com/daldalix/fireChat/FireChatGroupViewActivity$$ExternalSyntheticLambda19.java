package com.daldalix.fireChat;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

/**
 * One callback class serves six activity-result handlers, and $r8$classId picks which one receives
 * the result.
 */
public final class FireChatGroupViewActivity$$ExternalSyntheticLambda19 implements ActivityResultCallback {
    public final int $r8$classId;
    public final FireChatGroupViewActivity f$0;

    public FireChatGroupViewActivity$$ExternalSyntheticLambda19(FireChatGroupViewActivity fireChatGroupViewActivity, int i) {
        this.$r8$classId = i;
        this.f$0 = fireChatGroupViewActivity;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        switch (this.$r8$classId) {
            case 0:
                FireChatGroupViewActivity.$r8$lambda$JM6CTmDZrGKClXPc640qjOwzUOY(this.f$0, (ActivityResult) obj);
                return;
            case 1:
                FireChatGroupViewActivity.$r8$lambda$vht_jEa19Sk1MOU1ZSi4O4xQWB4(this.f$0, (ActivityResult) obj);
                return;
            case 2:
                FireChatGroupViewActivity.$r8$lambda$iVX3xoDpoxBPFZbr8UDFYUnnrWE(this.f$0, (ActivityResult) obj);
                return;
            case 3:
                FireChatGroupViewActivity.$r8$lambda$eI0XAfoTuruBJMmER1H0RuBSi2Y(this.f$0, (ActivityResult) obj);
                return;
            case 4:
                FireChatGroupViewActivity.$r8$lambda$tIAjhG2_EGSxLK4je0sn9__VLp4(this.f$0, (ActivityResult) obj);
                return;
            // Ids other than 0 to 4 all land here.
            default:
                FireChatGroupViewActivity.$r8$lambda$_iYYOA_nz7zLcZVzsXMBkXQIAkk(this.f$0, (ActivityResult) obj);
                return;
        }
    }
}
