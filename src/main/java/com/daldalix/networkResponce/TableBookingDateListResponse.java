/*
 * Lists bookable dates for one table entry: the table details id plus BookingDate items. Each item
 * gives the same date in several preformatted forms, along with a holiday flag. Gson fills
 * everything, and the class only reads it back.
 */
package com.daldalix.networkResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class TableBookingDateListResponse {

    @SerializedName("booking_dates")
    @Expose
    private List<BookingDate> bookingDates;
    @SerializedName("table_details_id")
    @Expose
    private String tableDetailsId;

    public List<BookingDate> getBookingDates() {
        return bookingDates;
    }

    public String getTableDetailsId() {
        return tableDetailsId;
    }

    public static class BookingDate {

        @SerializedName("date_view")
        @Expose
        private String dateView;
        @SerializedName("day_view")
        @Expose
        private String dayView;
        /**
         * full_date sits beside the display strings date_view, day_view and month_view. All four
         * are plain strings, and none is derived from another in this class.
         */
        @SerializedName("full_date")
        @Expose
        private String fullDate;
        /**
         * An absent is_holiday key reads as false.
         */
        @SerializedName("is_holiday")
        @Expose
        private boolean isHoliday;
        @SerializedName("month_view")
        @Expose
        private String monthView;

        public String getDateView() {
            return dateView;
        }

        public String getDayView() {
            return dayView;
        }

        public String getFullDate() {
            return fullDate;
        }

        public boolean getIsHoliday() {
            return isHoliday;
        }

        public String getMonthView() {
            return monthView;
        }

    }
}
