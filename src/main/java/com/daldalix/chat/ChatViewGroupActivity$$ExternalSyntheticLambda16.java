package com.daldalix.chat;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.daldalix.chat.messageSwipe.SwipeControllerActions;

/**
 * One class serves both interfaces. showReplyUI ignores $r8$classId and always shows the quoted
 * message, while onActivityResult dispatches on it.
 */
public final class ChatViewGroupActivity$$ExternalSyntheticLambda16 implements ActivityResultCallback, SwipeControllerActions {
    public final int $r8$classId;
    public final ChatViewGroupActivity f$0;

    public ChatViewGroupActivity$$ExternalSyntheticLambda16(ChatViewGroupActivity chatViewGroupActivity, int classId) {
        this.$r8$classId = classId;
        this.f$0 = chatViewGroupActivity;
    }

    @Override // com.daldalix.chat.messageSwipe.SwipeControllerActions
    public void showReplyUI(int position) {
        this.f$0.showQuotedMessage(position);
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public void onActivityResult(Object result) {
        // Every branch casts the result to ActivityResult, so any other object type throws
        // ClassCastException. Ids outside 1 to 5, including 0, reach the default handler.
        switch (this.$r8$classId) {
            case 1:
                ChatViewGroupActivity.$r8$lambda$rQt3GMmqC45XnQb0V1wZmBn0_es(this.f$0, (ActivityResult) result);
                return;
            case 2:
                ChatViewGroupActivity.$r8$lambda$mPlGuk1Dn6JvrdCR411__4EpRgY(this.f$0, (ActivityResult) result);
                return;
            case 3:
                ChatViewGroupActivity.$r8$lambda$PaOsyA0Bw8Pcu_nghAdiaZjuvPY(this.f$0, (ActivityResult) result);
                return;
            case 4:
                ChatViewGroupActivity.$r8$lambda$km_nRHVkKVUWLhjta8X8gZtRsrA(this.f$0, (ActivityResult) result);
                return;
            case 5:
                ChatViewGroupActivity.$r8$lambda$rIjK2de3AHJgGgBimnq05XHIykw(this.f$0, (ActivityResult) result);
                return;
            default:
                ChatViewGroupActivity.$r8$lambda$lAcMxtOXujhZ1w3bAXDZZud_4UA(this.f$0, (ActivityResult) result);
                return;
        }
    }
}
