package com.daldalix.fireChat;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;
import com.daldalix.utils.Tools;

/**
 * Failure listener that only logs the message. Nothing is retried and nothing is shown to the
 * user.
 */
class FireChatGroupViewActivity$10 implements OnFailureListener {
    public FireChatGroupViewActivity$10() {
    }
    @Override
    public void onFailure(@NonNull Exception e) {
        Tools.log("ClearFromRecentService", "Error adding document" + e.getLocalizedMessage());
    }
}
