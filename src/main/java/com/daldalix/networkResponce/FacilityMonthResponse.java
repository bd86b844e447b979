/*
 * Holds the parsed result of a per-month facility booking query: Gson fills a status, a message
 * and a list of BookingMonth entries, each pairing a month label with an amount, and callers read
 * them through getters only.
 */
package com.daldalix.networkResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class FacilityMonthResponse {

    @SerializedName("booking_month")
    @Expose
    private List<BookingMonth> bookingMonth;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("status")
    @Expose
    private String status;

    public List<BookingMonth> getBookingMonth() {
        return bookingMonth;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    public static class BookingMonth {

        /**
         * Kept as a String exactly as the server sends it, so any sum or comparison needs parsing
         * first; a missing key leaves it null.
         */
        @SerializedName("booking_amount")
        @Expose
        private String bookingAmount;
        @SerializedName("month_name")
        @Expose
        private String monthName;

        public String getBookingAmount() {
            return bookingAmount;
        }

        public String getMonthName() {
            return monthName;
        }

    }
}
