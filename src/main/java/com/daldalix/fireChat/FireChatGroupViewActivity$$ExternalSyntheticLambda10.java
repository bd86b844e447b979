package com.daldalix.fireChat;

/**
 * Runnable that forwards to one of five static methods of FireChatGroupViewActivity, chosen by
 * $r8$classId, passing the activity stored in f$0.
 */
public final class FireChatGroupViewActivity$$ExternalSyntheticLambda10 implements Runnable {
    public final int $r8$classId;
    public final FireChatGroupViewActivity f$0;

    public FireChatGroupViewActivity$$ExternalSyntheticLambda10(FireChatGroupViewActivity fireChatGroupViewActivity, int i) {
        this.$r8$classId = i;
        this.f$0 = fireChatGroupViewActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.$r8$classId) {
            case 0:
                FireChatGroupViewActivity.$r8$lambda$GN1KXrQzcvdNJfaqG63yO_afpho(this.f$0);
                return;
            case 1:
                FireChatGroupViewActivity.$r8$lambda$Qx18tkBhYCkeisYDg04hXi27cdU(this.f$0);
                return;
            case 2:
                FireChatGroupViewActivity.$r8$lambda$kTbVHjS4_FGkzb4yTaVUogWKeYg(this.f$0);
                return;
            case 3:
                FireChatGroupViewActivity.$r8$lambda$FGVfWggVIu_g1YNbGggxkzxQXdo(this.f$0);
                return;
            // Any id other than 0 to 3 lands here, so an unexpected id still runs a handler
            // instead of throwing.
            default:
                FireChatGroupViewActivity.$r8$lambda$YKqQCCtYCPE5xptgF5MOsjLNxUU(this.f$0);
                return;
        }
    }
}
