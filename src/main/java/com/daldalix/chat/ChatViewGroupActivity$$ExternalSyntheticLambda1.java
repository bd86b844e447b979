package com.daldalix.chat;

public final class ChatViewGroupActivity$$ExternalSyntheticLambda1 implements Runnable {
    public final int $r8$classId;
    public final ChatViewGroupActivity f$0;

    public ChatViewGroupActivity$$ExternalSyntheticLambda1(ChatViewGroupActivity chatViewGroupActivity, int classId) {
        this.$r8$classId = classId;
        this.f$0 = chatViewGroupActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // $r8$classId picks which method runs on f$0. Ids 0 to 4 have their own branches, and any
        // other id falls to the default branch, so an unknown id still runs a handler.
        switch (this.$r8$classId) {
            case 0:
                this.f$0.getChats();
                return;
            case 1:
                ChatViewGroupActivity.$r8$lambda$BWpOzHLP_pvOT1UIleMt0_hcQ_o(this.f$0);
                return;
            case 2:
                ChatViewGroupActivity.$r8$lambda$oR_wwjPpCLtGPDI4EQsKlUMbwu4(this.f$0);
                return;
            case 3:
                ChatViewGroupActivity.$r8$lambda$8NckuI7mGYjTT_b9_r3gMpcjcgE(this.f$0);
                return;
            case 4:
                ChatViewGroupActivity.$r8$lambda$1dsrTno7XN32FBuD2aT_poM4UUo(this.f$0);
                return;
            default:
                ChatViewGroupActivity.$r8$lambda$bQnQXZ_dBRbeC3lr78iPk1xNOdk(this.f$0);
                return;
        }
    }
}
