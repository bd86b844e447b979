/*
 * Passes an activity result to one static handler of FireChatGroupViewActivity, along with the
 * activity captured at construction. The untyped result is cast to ActivityResult before each
 * call.
 */
package com.daldalix.fireChat;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

/**
 * One callback class serves six activity-result handlers, and kind picks which one receives
 * the result.
 */
public final class GroupChatResultCallback implements ActivityResultCallback {
    /**
     * Set once in the constructor: 0 goes to the gallery handler, 1 file, 2 place, 3 contact, 4
     * group profile.
     */
    public final int kind;
    public final FireChatGroupViewActivity activity;

    public GroupChatResultCallback(FireChatGroupViewActivity fireChatGroupViewActivity, int i) {
        this.kind = i;
        this.activity = fireChatGroupViewActivity;
    }

    /**
     * The same instance always routes to the same handler, because kind never changes.
     */
    @Override
    public final void onActivityResult(Object result) {
        switch (this.kind) {
            case 0:
                // A result that is not an ActivityResult makes this cast throw ClassCastException.
                FireChatGroupViewActivity.handleGalleryResult(this.activity, (ActivityResult) result);
                return;
            case 1:
                FireChatGroupViewActivity.handleFileResult(this.activity, (ActivityResult) result);
                return;
            case 2:
                FireChatGroupViewActivity.handlePlaceResult(this.activity, (ActivityResult) result);
                return;
            case 3:
                FireChatGroupViewActivity.handleContactResult(this.activity, (ActivityResult) result);
                return;
            case 4:
                FireChatGroupViewActivity.handleGroupProfileResult(this.activity, (ActivityResult) result);
                return;
            // Ids other than 0 to 4 all land here.
            default:
                FireChatGroupViewActivity.handlePhotoResult(this.activity, (ActivityResult) result);
                return;
        }
    }
}
