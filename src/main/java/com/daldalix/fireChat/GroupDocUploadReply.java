/*
 * Handles the encrypted reply to a group document upload. It decrypts the reply, parses it into an
 * UploadResponse and stops the loading indicator, then posts one document message per returned
 * entry with empty text and the stored message type.
 */
package com.daldalix.fireChat;

import com.google.gson.Gson;
import com.daldalix.networkResponce.UploadResponse;
import com.daldalix.utils.GzipUtils;

public final class GroupDocUploadReply implements Runnable {
    public final GroupDocUploadSubscriber subscriber;
    public final String encData;
    public final String msgType;

    public GroupDocUploadReply(
            GroupDocUploadSubscriber outer, String encData, String msgType) {
        this.subscriber = outer;
        this.encData = encData;
        this.msgType = msgType;
    }

    @Override
    public void run() {
        FireChatGroupViewActivity activity = this.subscriber.activity;
        try {
            UploadResponse responseObj = new Gson().fromJson(GzipUtils.decrypt(encData), UploadResponse.class);
            // Reached only if parsing succeeds; when decrypt or Gson throws, stopLoading is
            // skipped and the catch rethrows the error unchecked.
            activity.tools.stopLoading();
            if (responseObj != null && responseObj.getImageArray() != null && !responseObj.getImageArray().isEmpty()) {
                for (int i = 0; i < responseObj.getImageArray().size(); ++i) {
                    // Checked for each entry, so no messages are added while there is no current
                    // chat id. Example: three entries and a set recentId give three
                    // addDocMsgFirebase calls.
                    if (activity.recentId != null && !activity.recentId.isEmpty()) {
                        activity.addDocMsgFirebase("", (String) responseObj.getImageArray().get(i), msgType);
                    }
                }
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
