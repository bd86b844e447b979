package com.daldalix.chat;

import com.daldalix.utils.UploadGroupChatFile;

public final class ChatViewGroupActivityUploadListener implements UploadGroupChatFile.UploadedInterface {
    public final int kind;
    public final ChatViewGroupActivity activity;
    /**
     * id is the index captured at construction. It is handed to either target together with the
     * upload outcome and result text.
     */
    public final int id;

    public ChatViewGroupActivityUploadListener(ChatViewGroupActivity chatViewGroupActivity, int id, int kind) {
        this.kind = kind;
        this.activity = chatViewGroupActivity;
        this.id = id;
    }

    @Override // com.daldalix.utils.UploadGroupChatFile.UploadedInterface
    public final void uploaded(boolean success, String result) {
        // Id 0 selects the first target, and any other id selects the default one.
        switch (this.kind) {
            case 0:
                this.activity.onImagesUploaded(this.id, success, result);
                return;
            default:
                this.activity.onDocsUploaded(this.id, success, result);
                return;
        }
    }
}
