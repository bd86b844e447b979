/*
 * Holds the parsed body of a notification-list reply. Gson maps each JSON key named in
 * @SerializedName onto the field below it, and the caller reads the results through getters or,
 * for two public fields, directly. Alongside the list of Notification entries, the reply carries a
 * set of account flags and settings. Some are typed as boolean and some as String, so a missing
 * key yields false for the first kind and null for the second. Nothing is computed or checked
 * here: every getter returns the stored value as parsed, including a null list when the
 * notification key is absent.
 */
package com.daldalix.networkResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class NotificationResponse {

    /**
     * Booleans such as this one need a JSON true or false. A missing key leaves them false, which
     * callers cannot tell apart from an explicit false.
     */
    @SerializedName("chat_user_access")
    @Expose
    private boolean chatUserAccess;
    @SerializedName("chat_status")
    @Expose
    private String chat_status;
    @SerializedName("create_group")
    @Expose
    private String create_group;
    @SerializedName("entry_all_visitor_group")
    @Expose
    private String entryAllVisitorGroup;
    @SerializedName("group_chat_status")
    @Expose
    private String group_chat_status;
    @SerializedName("hide_member_parking")
    @Expose
    private boolean hide_member_parking;
    @SerializedName("last_feed_id")
    @Expose
    private String last_feed_id;
    /**
     * The array of entries. It is distinct from the notifications key below, which is parsed as a
     * plain String, so a reply may carry either, both or neither.
     */
    @SerializedName("notification")
    @Expose
    private List<Notification> notification;
    /**
     * Public and without a getter, like success, so callers read it as a field.
     */
    @SerializedName("notifications")
    @Expose
    public String notifications;
    @SerializedName("professional_on_off")
    @Expose
    private boolean professional_on_off;
    @SerializedName("read_status")
    @Expose
    private String readStatus;
    @SerializedName("screen_sort_capture_in_timeline")
    @Expose
    private String screen_sort_capture_in_timeline;
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Stays false when the key is missing, so a reply without it reads the same as a reported
     * failure.
     */
    @SerializedName("success")
    @Expose
    public boolean success;
    @SerializedName("tenant_registration")
    @Expose
    private String tenant_registration;
    @SerializedName("timeline_user_access")
    @Expose
    private boolean timelineUserAccess;
    @SerializedName("virtual_wallet")
    @Expose
    private boolean virtual_wallet;
    @SerializedName("visitor_on_off")
    @Expose
    private String visitorOnOff;

    public boolean isChatUserAccess() {
        return chatUserAccess;
    }

    public String getChat_status() {
        return chat_status;
    }

    public String getCreate_group() {
        return create_group;
    }

    public String getEntryAllVisitorGroup() {
        return entryAllVisitorGroup;
    }

    public String getGroup_chat_status() {
        return group_chat_status;
    }

    public boolean isHide_member_parking() {
        return hide_member_parking;
    }

    public String getLast_feed_id() {
        return last_feed_id;
    }

    public List<Notification> getNotification() {
        return notification;
    }

    public boolean isProfessional_on_off() {
        return professional_on_off;
    }

    public String getReadStatus() {
        return readStatus;
    }

    public String getScreen_sort_capture_in_timeline() {
        return screen_sort_capture_in_timeline;
    }

    public String getStatus() {
        return status;
    }

    public String getTenant_registration() {
        return tenant_registration;
    }

    public boolean isTimelineUserAccess() {
        return timelineUserAccess;
    }

    public boolean isVirtual_wallet() {
        return virtual_wallet;
    }

    public String getVisitorOnOff() {
        return visitorOnOff;
    }

    /**
     * One entry of the notification array. Every field is a String, so dates and ids arrive
     * unparsed and any conversion falls to the caller.
     */
    public static class Notification {

        @SerializedName("feed_id")
        @Expose
        private String feedId;
        @SerializedName("notification_action")
        @Expose
        private String notificationAction;
        @SerializedName("notification_date")
        @Expose
        private String notificationDate;
        @SerializedName("notification_desc")
        @Expose
        private String notificationDesc;
        @SerializedName("notification_logo")
        @Expose
        private String notificationLogo;
        @SerializedName("notification_title")
        @Expose
        private String notificationTitle;
        @SerializedName("short_name")
        @Expose
        private String short_name;
        @SerializedName("user_id")
        @Expose
        private String userId;
        /**
         * The per-user entry id, kept separate from feedId and userId; any of the three is null
         * when its key is absent.
         */
        @SerializedName("user_notification_id")
        @Expose
        private String userNotificationId;

        public String getFeedId() {
            return feedId;
        }

        public String getNotificationAction() {
            return notificationAction;
        }

        public String getNotificationDate() {
            return notificationDate;
        }

        public String getNotificationDesc() {
            return notificationDesc;
        }

        public String getNotificationLogo() {
            return notificationLogo;
        }

        public String getNotificationTitle() {
            return notificationTitle;
        }

        public String getShort_name() {
            return short_name;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserNotificationId() {
            return userNotificationId;
        }

    }
}
