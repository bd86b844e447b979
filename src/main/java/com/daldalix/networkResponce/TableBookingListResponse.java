/*
 * Wraps a list of table bookings under the JSON key data. Each TableBooking holds the provider's
 * name, address and image, the guest count, the booking date, slot start and end times, a booking
 * number and a status view. All of these are strings filled by Gson, with no setters.
 */
package com.daldalix.networkResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class TableBookingListResponse {

    /**
     * Null when the server omits data; otherwise Gson builds a List of TableBooking in the order
     * of the JSON array.
     */
    @SerializedName("data")
    @Expose
    private List<TableBooking> data;

    public List<TableBooking> getData() {
        return data;
    }

    public static class TableBooking {

        /**
         * The guest count is a String, so any numeric use needs parsing by the caller, and a
         * missing key gives null rather than 0.
         */
        @SerializedName("no_of_guest")
        @Expose
        private String noOfGuest;
        @SerializedName("order_status_date")
        @Expose
        private String orderStatusDate;
        @SerializedName("service_provider_address")
        @Expose
        private String serviceProviderAddress;
        @SerializedName("service_provider_name")
        @Expose
        private String serviceProviderName;
        @SerializedName("service_provider_user_image")
        @Expose
        private String serviceProviderUserImage;
        @SerializedName("slot_booking_status_view")
        @Expose
        private String slotBookingStatusView;
        /**
         * Start and end times are separate raw strings. This class does not check that the end
         * follows the start, nor does it combine either time with table_booking_date.
         */
        @SerializedName("slot_end_time")
        @Expose
        private String slotEndTime;
        @SerializedName("slot_start_time")
        @Expose
        private String slotStartTime;
        @SerializedName("table_booking_date")
        @Expose
        private String tableBookingDate;
        @SerializedName("table_slot_booking_number")
        @Expose
        private String tableSlotBookingNumber;

        public String getNoOfGuest() {
            return noOfGuest;
        }

        public String getOrderStatusDate() {
            return orderStatusDate;
        }

        public String getServiceProviderAddress() {
            return serviceProviderAddress;
        }

        public String getServiceProviderName() {
            return serviceProviderName;
        }

        public String getServiceProviderUserImage() {
            return serviceProviderUserImage;
        }

        public String getSlotBookingStatusView() {
            return slotBookingStatusView;
        }

        public String getSlotEndTime() {
            return slotEndTime;
        }

        public String getSlotStartTime() {
            return slotStartTime;
        }

        public String getTableBookingDate() {
            return tableBookingDate;
        }

        public String getTableSlotBookingNumber() {
            return tableSlotBookingNumber;
        }

    }
}
