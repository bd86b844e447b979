package com.daldalix.fireChat;

/**
 * Runnable that holds only a String, not the activity, so both targets are static methods taking
 * that string.
 */
public final class FireChatGroupViewActivity$$ExternalSyntheticLambda4 implements Runnable {
    public final int $r8$classId;
    public final String f$0;

    public FireChatGroupViewActivity$$ExternalSyntheticLambda4(String str, int i) {
        this.$r8$classId = i;
        this.f$0 = str;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.$r8$classId) {
            case 0:
                FireChatGroupViewActivity.$r8$lambda$R974KFYW1x1emYkcITQDKYjfRO8(this.f$0);
                return;
            // Any id other than 0.
            default:
                FireChatGroupViewActivity.$r8$lambda$8K3qImzXvLFHxSJTvbvPAm2QSY0(this.f$0);
                return;
        }
    }
}
