/*
 * Carries the start-time slots for a facility: a list of FacilityTime entries, each a time_slot
 * label plus an is_booked flag, with status and message alongside.
 */
package com.daldalix.networkResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class FacilitystartTimeResponse {

    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("start_time")
    @Expose
    private List<FacilityTime> startTime;
    @SerializedName("status")
    @Expose
    private String status;

    public String getMessage() {
        return message;
    }

    public List<FacilityTime> getStartTime() {
        return startTime;
    }

    public String getStatus() {
        return status;
    }

    public static class FacilityTime {

        /**
         * A primitive boolean, so a slot whose JSON lacks "is_booked" reads as false (not booked).
         */
        @SerializedName("is_booked")
        @Expose
        private boolean isBooked;
        @SerializedName("time_slot")
        @Expose
        private String timeSlot;

        public boolean getIsBooked() {
            return isBooked;
        }

        public String getTimeSlot() {
            return timeSlot;
        }

    }
}
