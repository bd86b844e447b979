package com.daldalix.chat;

public final class ChatViewGroupActivityUploadDone implements Runnable {
    public final int kind;
    public final ChatViewGroupActivity activity;
    public final boolean status;
    public final int id;

    /**
     * kind comes last among the constructor arguments. The status and id are passed to either
     * target unchanged.
     */
    public ChatViewGroupActivityUploadDone(ChatViewGroupActivity chatViewGroupActivity, boolean status, int id, int kind) {
        this.kind = kind;
        this.activity = chatViewGroupActivity;
        this.status = status;
        this.id = id;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Id 0 picks the first target, and any other id picks the default.
        switch (kind) {
            case 0:
                this.activity.onImagesUploaded(this.id, this.status, null);
                return;
            default:
                this.activity.onDocsUploaded(this.id, this.status, null);
                return;
        }
    }
}
