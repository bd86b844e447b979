/*
 * Models a reply listing reminders along with a status and a message. Gson fills each Reminder
 * from the keys shown, and the getters return the values unchanged. The outer class and its
 * entries are Serializable, so the list can be passed on whole.
 */
package com.daldalix.networkResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class ReminderResponse implements Serializable {

    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("reminder")
    @Expose
    private List<Reminder> reminder;
    @SerializedName("status")
    @Expose
    private String status;

    public String getMessage() {
        return message;
    }

    public List<Reminder> getReminder() {
        return reminder;
    }

    public String getStatus() {
        return status;
    }

    public static class Reminder implements Serializable {

        /**
         * A display string; no date object is built from it here.
         */
        @SerializedName("reminder_date_view")
        @Expose
        private String reminderDateView;
        @SerializedName("reminder_id")
        @Expose
        private String reminderId;
        /**
         * The one boolean on a reminder, false when the key is absent.
         */
        @SerializedName("reminder_me")
        @Expose
        private boolean reminderMe;
        @SerializedName("reminder_text")
        @Expose
        private String reminderText;

        public String getReminderDateView() {
            return reminderDateView;
        }

        public String getReminderId() {
            return reminderId;
        }

        public boolean isReminderMe() {
            return reminderMe;
        }

        public String getReminderText() {
            return reminderText;
        }

    }
}
