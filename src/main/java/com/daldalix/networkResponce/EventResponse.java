/*
 * Maps an event list reply with four lists of the same Event summary type, under "event",
 * "event_completed", "event_upcoming" and "upcoming", plus message and status strings. Gson fills
 * only the lists whose keys appear and leaves the rest null, so callers must null-check each list
 * they read. Each Event holds its date parts as separate strings under the day-only,
 * month-year-only and end-view keys, and no code here combines them.
 */
package com.daldalix.networkResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class EventResponse {

    @SerializedName("event")
    @Expose
    private List<Event> event;
    @SerializedName("event_completed")
    @Expose
    private List<Event> eventCompleted;
    /**
     * "event_upcoming" and "upcoming" map to separate fields; a reply may fill either one, and the
     * shown code does not merge them.
     */
    @SerializedName("event_upcoming")
    @Expose
    private List<Event> eventUpcoming;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("upcoming")
    @Expose
    private List<Event> upcoming;

    public List<Event> getEvent() {
        return event;
    }

    public List<Event> getEventCompleted() {
        return eventCompleted;
    }

    public List<Event> getEventUpcoming() {
        return eventUpcoming;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    public List<Event> getUpcoming() {
        return upcoming;
    }

    public static class Event {

        @SerializedName("event_day_only")
        @Expose
        private String eventDayOnly;
        @SerializedName("event_end_view_only")
        @Expose
        private String eventEndViewOnly;
        @SerializedName("event_id")
        @Expose
        private String eventId;
        @SerializedName("event_image")
        @Expose
        private String eventImage;
        @SerializedName("event_month_year_only")
        @Expose
        private String eventMonthYearOnly;
        @SerializedName("event_title")
        @Expose
        private String eventTitle;
        /**
         * The day count is kept as a string, for example "3", and must be parsed before it is used
         * as a number.
         */
        @SerializedName("no_of_days")
        @Expose
        private String noOfDays;

        public String getEventDayOnly() {
            return eventDayOnly;
        }

        public String getEventEndViewOnly() {
            return eventEndViewOnly;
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

        public String getEventTitle() {
            return eventTitle;
        }

        public String getNoOfDays() {
            return noOfDays;
        }

    }
}
