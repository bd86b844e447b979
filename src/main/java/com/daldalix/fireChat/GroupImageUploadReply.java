/*
 * Handles the encrypted reply to a group image upload. It decrypts the reply, parses an
 * UploadResponse and stops the loading indicator. It then posts one image message per returned
 * entry, using the caption from the matching entry of the subscriber's paths list.
 */
package com.daldalix.fireChat;

import com.google.gson.Gson;
import com.daldalix.chat.adaptor.ChatImageHelper;
import com.daldalix.networkResponce.UploadResponse;
import com.daldalix.utils.GzipUtils;
import com.daldalix.utils.VariableBag;

class GroupImageUploadReply implements Runnable {
    final GroupImageUploadSubscriber subscriber;
    final String encData;

    GroupImageUploadReply(GroupImageUploadSubscriber outer, String encData) {
        this.subscriber = outer;
        this.encData = encData;
    }

    @Override
    public void run() {
        try {
            UploadResponse responseObj = new Gson()
                    .fromJson(GzipUtils.decrypt(encData), UploadResponse.class);
            // Skipped when decryption or parsing throws, because the catch then rethrows the error
            // as a RuntimeException.
            this.subscriber.activity.tools.stopLoading();
            if (responseObj != null && responseObj.getImageArray() != null && responseObj.getImageArray().size() > 0) {
                for (int i = 0; i < responseObj.getImageArray().size(); ++i) {
                    // No message is added while recentId is null or empty. Example: two entries
                    // with paths [A, B] pair A's caption with the first entry and B's with the
                    // second. If paths has fewer items than the reply has entries, get throws, and
                    // the catch rethrows that.
                    if (this.subscriber.activity.recentId != null && !this.subscriber.activity.recentId.isEmpty()) {
                        // Entry i of the reply is paired with entry i of paths, so both lists
                        // must keep the same upload order.
                        this.subscriber.activity.addDocMsgFirebase(((ChatImageHelper) this.subscriber.paths.get(i)).getImgeMsg(), (String) responseObj
                                .getImageArray().get(i), VariableBag.MSG_TYPE_IMAGE);
                    }
                }
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
