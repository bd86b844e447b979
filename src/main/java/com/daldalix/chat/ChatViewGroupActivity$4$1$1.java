package com.daldalix.chat;

import android.content.Intent;

import com.daldalix.activity.ClickImageActivity;
import com.daldalix.askPermission.PermissionHandler;

class ChatViewGroupActivity$4$1$1 extends PermissionHandler {
    public final ChatViewGroupActivity$4$1 this$2;

    public ChatViewGroupActivity$4$1$1(ChatViewGroupActivity$4$1 chatViewGroupActivity$4$1) {
        this.this$2 = chatViewGroupActivity$4$1;
    }

    @Override
    public final void onGranted() {
        ChatViewGroupActivity$4 holder = this.this$2.this$1;
        // This is the last step of the camera path. Clearing the paths first drops those from an
        // earlier pick, and picCount 1 with isGallery false asks for one photo.
        holder.this$0.filePathstemp.clear();
        Intent i = new Intent(holder.this$0, ClickImageActivity.class);
        i.putExtra("picCount", 1);
        i.putExtra("isGallery", false);
        holder.this$0.waitResultForPhoto.launch(i);
    }
}
