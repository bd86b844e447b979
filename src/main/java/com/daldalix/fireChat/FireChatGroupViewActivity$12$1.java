package com.daldalix.fireChat;

import com.google.gson.Gson;
import com.daldalix.chat.adaptor.ChatImageHelper;
import com.daldalix.networkResponce.UploadResponse;
import com.daldalix.utils.GzipUtils;
import com.daldalix.utils.VariableBag;

/**
 * Handles the upload reply for images. It decrypts and parses the reply, then posts one image
 * message for each returned entry.
 */
class FireChatGroupViewActivity$12$1 implements Runnable {
    final FireChatGroupViewActivity$12 this$1;
    final String val$encData;

    FireChatGroupViewActivity$12$1(FireChatGroupViewActivity$12 outer, String encData) {
        this.this$1 = outer;
        this.val$encData = encData;
    }

    @Override
    public void run() {
        try {
            UploadResponse responseObj = (UploadResponse) new Gson()
                    .fromJson(GzipUtils.decrypt(val$encData), UploadResponse.class);
            // If decrypting or parsing throws, this line is skipped and loading is not stopped.
            this.this$1.this$0.tools.stopLoading();
            if (responseObj != null && responseObj.getImageArray() != null && responseObj.getImageArray().size() > 0) {
                for (int i = 0; i < responseObj.getImageArray().size(); ++i) {
                    // Without a recentId no message is posted, but the loop still runs over every
                    // entry.
                    if (this.this$1.this$0.recentId != null && !this.this$1.this$0.recentId.isEmpty()) {
                        // Entry i of the reply is paired with entry i of val$paths, so both lists
                        // must keep the same upload order.
                        this.this$1.this$0.addDocMsgFirebase(((ChatImageHelper) this.this$1.val$paths.get(i)).getImgeMsg(), (String) responseObj
                                .getImageArray().get(i), VariableBag.MSG_TYPE_IMAGE);
                    }
                }
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
