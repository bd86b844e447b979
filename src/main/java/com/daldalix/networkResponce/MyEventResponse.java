/*
 * Models a JSON reply about events: a status, a message and up to three event lists under the keys
 * data, event and my_events_list, all with the same MyEvent shape. Gson fills the fields by
 * reflection and the getters return them unchanged. Each list is filled only from its own key, so
 * in any one reply the lists that were not sent stay null.
 */
package com.daldalix.networkResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MyEventResponse implements Serializable {

    /**
     * Declared as ArrayList rather than List; Gson creates an ArrayList either way, so the
     * declared type only affects what getData hands to callers.
     */
    @SerializedName("data")
    @Expose
    private ArrayList<MyEvent> data;
    @SerializedName("event")
    @Expose
    private List<MyEvent> event;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("my_events_list")
    @Expose
    private List<MyEvent> myEventsList;
    @SerializedName("status")
    @Expose
    private String status;

    public ArrayList<MyEvent> getData() {
        return data;
    }

    public List<MyEvent> getEvent() {
        return event;
    }

    public String getMessage() {
        return message;
    }

    public List<MyEvent> getMyEventsList() {
        return myEventsList;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Serializable so that each element of the three lists can go through Java serialization
     * together with the outer reply.
     */
    public static class MyEvent implements Serializable {

        /**
         * Booked counts for adults, children and guests arrive as strings, so summing them needs
         * parsing first.
         */
        @SerializedName("adult_booked")
        @Expose
        private String adultBooked;
        @SerializedName("child_booked")
        @Expose
        private String childBooked;
        @SerializedName("event_day_name")
        @Expose
        private String eventDayName;
        /**
         * Day, day name and month-year come as separate prebuilt strings from the reply; nothing
         * here derives them from event_time.
         */
        @SerializedName("event_day_only")
        @Expose
        private String eventDayOnly;
        @SerializedName("event_id")
        @Expose
        private String eventId;
        @SerializedName("event_image")
        @Expose
        private String eventImage;
        @SerializedName("event_month_year_only")
        @Expose
        private String eventMonthYearOnly;
        @SerializedName("event_time")
        @Expose
        private String eventTime;
        @SerializedName("event_title")
        @Expose
        private String eventTitle;
        @SerializedName("event_type")
        @Expose
        private String eventType;
        @SerializedName("event_attend_id")
        @Expose
        private String event_attend_id;
        @SerializedName("event_location")
        @Expose
        private String event_location;
        /**
         * Primitive boolean, so a reply without this exact key reads as not expired (false); the
         * key is matched exactly as written.
         */
        @SerializedName("evevt_expire")
        @Expose
        private boolean evevtExpire;
        @SerializedName("guest_booked")
        @Expose
        private String guestBooked;
        @SerializedName("invoice_url")
        @Expose
        private String invoiceUrl;
        /**
         * Amount kept as text exactly as sent, with no currency or number handling here.
         */
        @SerializedName("recived_amount")
        @Expose
        private String recivedAmount;

        public String getAdultBooked() {
            return adultBooked;
        }

        public String getChildBooked() {
            return childBooked;
        }

        public String getEventDayName() {
            return eventDayName;
        }

        public String getEventDayOnly() {
            return eventDayOnly;
        }

        public String getEventId() {
            return eventId;
        }

        public String getEventImage() {
            return eventImage;
        }

        public String getEventMonthYearOnly() {
            return eventMonthYearOnly;
        }

        public String getEventTime() {
            return eventTime;
        }

        public String getEventTitle() {
            return eventTitle;
        }

        public String getEventType() {
            return eventType;
        }

        public String getEvent_attend_id() {
            return event_attend_id;
        }

        public String getEvent_location() {
            return event_location;
        }

        public boolean isEvevtExpire() {
            return evevtExpire;
        }

        public String getGuestBooked() {
            return guestBooked;
        }

        public String getInvoiceUrl() {
            return invoiceUrl;
        }

        public String getRecivedAmount() {
            return recivedAmount;
        }

    }
}
