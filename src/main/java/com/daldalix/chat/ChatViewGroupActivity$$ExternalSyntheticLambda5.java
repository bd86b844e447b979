package com.daldalix.chat;

import com.daldalix.utils.UploadGroupChatFile;

public final class ChatViewGroupActivity$$ExternalSyntheticLambda5 implements UploadGroupChatFile.UploadedInterface {
    public final int $r8$classId;
    public final ChatViewGroupActivity f$0;
    /**
     * f$1 is the index captured at construction. It is handed to either target together with the
     * upload outcome and result text.
     */
    public final int f$1;

    public ChatViewGroupActivity$$ExternalSyntheticLambda5(ChatViewGroupActivity chatViewGroupActivity, int index, int classId) {
        this.$r8$classId = classId;
        this.f$0 = chatViewGroupActivity;
        this.f$1 = index;
    }

    @Override // com.daldalix.utils.UploadGroupChatFile.UploadedInterface
    public final void uploaded(boolean success, String result) {
        // Id 0 selects the first target, and any other id selects the default one.
        switch (this.$r8$classId) {
            case 0:
                this.f$0.onImagesUploaded(this.f$1, success, result);
                return;
            default:
                this.f$0.onDocsUploaded(this.f$1, success, result);
                return;
        }
    }
}
