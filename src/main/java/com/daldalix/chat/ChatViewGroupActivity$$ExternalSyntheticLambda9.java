package com.daldalix.chat;

public final class ChatViewGroupActivity$$ExternalSyntheticLambda9 implements Runnable {
    public final int $r8$classId;
    public final ChatViewGroupActivity f$0;
    public final boolean f$1;
    public final int f$2;

    /**
     * classId comes last among the constructor arguments. The flag and value are kept as f$1 and
     * f$2 and passed to either target unchanged.
     */
    public ChatViewGroupActivity$$ExternalSyntheticLambda9(ChatViewGroupActivity chatViewGroupActivity, boolean flag, int value, int classId) {
        this.$r8$classId = classId;
        this.f$0 = chatViewGroupActivity;
        this.f$1 = flag;
        this.f$2 = value;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Id 0 picks the first target, and any other id picks the default.
        switch ($r8$classId) {
            case 0:
                this.f$0.onImagesUploaded(this.f$2, this.f$1, null);
                return;
            default:
                this.f$0.onDocsUploaded(this.f$2, this.f$1, null);
                return;
        }
    }
}
