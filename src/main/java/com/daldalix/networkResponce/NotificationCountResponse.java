/*
 * Decodes a notification-count reply with Gson: a response code and message at the top level, with
 * the count inside a nested countdata object.
 */
package com.daldalix.networkResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NotificationCountResponse {

    /**
     * This is null when the countdata key is absent or JSON null, so check it before calling
     * getNotificationCount.
     */
    @SerializedName("countdata")
    @Expose
    private Countdata countdata;
    @SerializedName("response_code")
    @Expose
    private int responseCode;
    @SerializedName("response_message")
    @Expose
    private String responseMessage;

    public Countdata getCountdata() {
        return countdata;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public static class Countdata {

        /**
         * A missing key leaves 0, the same value as a real count of zero.
         */
        @SerializedName("notification_count")
        @Expose
        private int notificationCount;

        public int getNotificationCount() {
            return notificationCount;
        }

    }
}
