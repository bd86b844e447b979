/*
 * Describes one facility booking as Gson reads it from JSON: dates, start and end times, the
 * facility's name and photo, an invoice link, the party size, payment status and the amount
 * received. Every field is a string kept as sent, and only getters are offered. Dates, times and
 * amounts must be parsed by the caller, and a missing key leaves its getter returning null.
 */
package com.daldalix.networkResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Booking {

    @SerializedName("booked_date")
    @Expose
    private String bookedDate;
    @SerializedName("booking_expire_date")
    @Expose
    private String bookingExpireDate;
    @SerializedName("booking_end_time")
    @Expose
    private String booking_end_time;
    @SerializedName("booking_start_time")
    @Expose
    private String booking_start_time;
    @SerializedName("facility_photo")
    @Expose
    private String facilityPhoto;
    @SerializedName("facility_name")
    @Expose
    private String facility_name;
    @SerializedName("invoice_url")
    @Expose
    private String invoiceUrl;
    /**
     * A head count sent as text, so parse it before doing arithmetic.
     */
    @SerializedName("no_of_person")
    @Expose
    private String noOfPerson;
    @SerializedName("payment_status")
    @Expose
    private String paymentStatus;
    @SerializedName("receive_amount")
    @Expose
    private String receiveAmount;

    public String getBookedDate() {
        return bookedDate;
    }

    public String getBookingExpireDate() {
        return bookingExpireDate;
    }

    public String getBooking_end_time() {
        return booking_end_time;
    }

    public String getBooking_start_time() {
        return booking_start_time;
    }

    public String getFacilityPhoto() {
        return facilityPhoto;
    }

    public String getFacility_name() {
        return facility_name;
    }

    public String getInvoiceUrl() {
        return invoiceUrl;
    }

    public String getNoOfPerson() {
        return noOfPerson;
    }

    public String getPaymentStatus() {
        return paymentStatus;
    }

    public String getReceiveAmount() {
        return receiveAmount;
    }

}
