package com.daldalix.fireChat;

import com.google.gson.Gson;
import com.daldalix.networkResponce.UploadResponse;
import com.daldalix.utils.GzipUtils;

/**
 * Handles an upload reply by posting each returned entry as a message of msgType with an empty
 * caption.
 */
public final class FireChatGroupViewActivity$13$$ExternalSyntheticLambda0 implements Runnable {
    public final FireChatGroupViewActivity$13 f$0;
    public final String f$1;  // encData
    public final String f$2;  // msgType

    public FireChatGroupViewActivity$13$$ExternalSyntheticLambda0(
            FireChatGroupViewActivity$13 outer, String encData, String msgType) {
        this.f$0 = outer;
        this.f$1 = encData;
        this.f$2 = msgType;
    }

    @Override
    public void run() {
        String encData = this.f$1;
        String msgType = this.f$2;
        FireChatGroupViewActivity activity = this.f$0.this$0;
        try {
            UploadResponse responseObj = (UploadResponse) new Gson().fromJson(GzipUtils.decrypt(encData), UploadResponse.class);
            // If decrypting or parsing throws, this line is skipped and loading is not stopped.
            activity.tools.stopLoading();
            if (responseObj != null && responseObj.getImageArray() != null && !responseObj.getImageArray().isEmpty()) {
                for (int i = 0; i < responseObj.getImageArray().size(); ++i) {
                    if (activity.recentId != null && !activity.recentId.isEmpty()) {
                        // The caption is always empty here. Only the entry and msgType reach the
                        // message.
                        activity.addDocMsgFirebase("", (String) responseObj.getImageArray().get(i), msgType);
                    }
                }
            }
        } catch (Exception e) {
            // Decrypt and parse failures are rethrown unchecked on the running thread.
            throw new RuntimeException(e);
        }
    }
}
