/*
 * Lists time slots for table booking. Each TimeSlot gives its start time, its slot id, a booking
 * id, the remaining capacity and pending-guest details. Gson fills every field, and the objects
 * are read-only afterwards.
 */
package com.daldalix.networkResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class TableBookingTimeSlotListResponse {

    @SerializedName("time_slot")
    @Expose
    private List<TimeSlot> timeSlot;

    public List<TimeSlot> getTimeSlot() {
        return timeSlot;
    }

    public static class TimeSlot {

        /**
         * pending is a primitive boolean read next to pendingNoOfGuest, which is a String. An
         * absent pending key reads as false, while an absent count reads as null.
         */
        @SerializedName("pending")
        @Expose
        private boolean pending;
        @SerializedName("pending_no_of_guest")
        @Expose
        private String pendingNoOfGuest;
        /**
         * Remaining capacity is text, so parse it before comparing it with a guest count.
         */
        @SerializedName("remaining_booking")
        @Expose
        private String remainingBooking;
        @SerializedName("slot_start_time")
        @Expose
        private String slotStartTime;
        @SerializedName("table_slot_booking_id")
        @Expose
        private String tableSlotBookingId;
        @SerializedName("table_slot_id")
        @Expose
        private String tableSlotId;

        public boolean isPending() {
            return pending;
        }

        public String getPendingNoOfGuest() {
            return pendingNoOfGuest;
        }

        public String getRemainingBooking() {
            return remainingBooking;
        }

        public String getSlotStartTime() {
            return slotStartTime;
        }

        public String getTableSlotBookingId() {
            return tableSlotBookingId;
        }

        public String getTableSlotId() {
            return tableSlotId;
        }

    }
}
