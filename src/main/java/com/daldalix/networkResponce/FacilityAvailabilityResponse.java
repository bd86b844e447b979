/*
 * Maps an availability reply with a message, a status and a list of time slots, each carrying a
 * schedule id, a start time and a booking price, all strings filled by Gson from their keys.
 */
package com.daldalix.networkResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class FacilityAvailabilityResponse {

    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("time_slot")
    @Expose
    private List<TimeSlot> timeSlot;

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    public List<TimeSlot> getTimeSlot() {
        return timeSlot;
    }

    /**
     * Static so Gson can make one per slot object; only a start time is mapped for each slot.
     */
    public static class TimeSlot {

        /**
         * The price arrives as text and must be parsed before it is summed.
         */
        @SerializedName("book_price")
        @Expose
        private String bookPrice;
        @SerializedName("facility_schedule_id")
        @Expose
        private String facilityScheduleId;
        @SerializedName("facility_start_time")
        @Expose
        private String facilityStartTime;

        public String getBookPrice() {
            return bookPrice;
        }

        public String getFacilityScheduleId() {
            return facilityScheduleId;
        }

        public String getFacilityStartTime() {
            return facilityStartTime;
        }

    }
}
