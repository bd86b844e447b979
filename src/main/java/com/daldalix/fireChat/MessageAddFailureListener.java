/*
 * Failure callback for a document add; it only logs the exception's localized message under the
 * ClearFromRecentService tag.
 */
package com.daldalix.fireChat;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;
import com.daldalix.utils.Tools;

class MessageAddFailureListener implements OnFailureListener {
    public MessageAddFailureListener() {
    }
    @Override
    public void onFailure(@NonNull Exception e) {
        Tools.log("ClearFromRecentService", "Error adding document" + e.getLocalizedMessage());
    }
}
