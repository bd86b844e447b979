/*
 * Maps the detail reply for events: a status string and a list of EventData. Each EventData holds
 * a description, dates, an image, a location, a gallery, images, and a list of EventDay entries
 * with charges, pass limits, remaining passes and booking flags for each day. Every class here
 * implements Serializable, so a parsed reply can be written with Java serialization. Nearly all
 * values, including charges and counts, are strings, so any arithmetic needs parsing first. Gson
 * fills the fields by key and only the getters expose them.
 */
package com.daldalix.networkResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class EventDetailsDataResponse implements Serializable {

    /**
     * Null when the key is absent, and an empty array gives an empty list, so index 0 may not
     * exist.
     */
    @SerializedName("event")
    @Expose
    private List<EventData> event;
    @SerializedName("status")
    @Expose
    private String status;

    public List<EventData> getEvent() {
        return event;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Static and Serializable. Java serialization of an EventData also writes its eventDays,
     * gallery and images lists, so their element types must be Serializable too, or writing throws
     * NotSerializableException.
     */
    public static class EventData implements Serializable {

        /**
         * This event-level booking flag is a string, separate from the day_booking_open value each
         * EventDay carries; no code here links the two.
         */
        @SerializedName("booking_open")
        @Expose
        private String bookingOpen;
        @SerializedName("event_days")
        @Expose
        private List<EventDay> eventDays;
        @SerializedName("event_description")
        @Expose
        private String eventDescription;
        @SerializedName("event_end_date")
        @Expose
        private String eventEndDate;
        @SerializedName("event_id")
        @Expose
        private String eventId;
        @SerializedName("event_image")
        @Expose
        private String eventImage;
        @SerializedName("event_location")
        @Expose
        private String eventLocation;
        /**
         * No raw start date is mapped for the event, only this view string next to the raw end
         * date.
         */
        @SerializedName("event_start_date_view")
        @Expose
        private String eventStartDateView;
        @SerializedName("event_title")
        @Expose
        private String eventTitle;
        @SerializedName("gallery")
        @Expose
        private List<Gallery> gallery;
        /**
         * Elements use the Image type nested in GalleryImageResponse, so that type must also
         * implement Serializable for this class to serialize.
         */
        @SerializedName("images")
        @Expose
        private List<GalleryImageResponse.Image> images;
        @SerializedName("invoice_url")
        @Expose
        private String invoiceUrl;

        public String getBookingOpen() {
            return bookingOpen;
        }

        public List<EventDay> getEventDays() {
            return eventDays;
        }

        public String getEventDescription() {
            return eventDescription;
        }

        public String getEventEndDate() {
            return eventEndDate;
        }

        public String getEventId() {
            return eventId;
        }

        public String getEventImage() {
            return eventImage;
        }

        public String getEventLocation() {
            return eventLocation;
        }

        public String getEventStartDateView() {
            return eventStartDateView;
        }

        public String getEventTitle() {
            return eventTitle;
        }

        public List<Gallery> getGallery() {
            return gallery;
        }

        public List<GalleryImageResponse.Image> getImages() {
            return images;
        }

        public String getInvoiceUrl() {
            return invoiceUrl;
        }

    }

    /**
     * One day of an event, with its own charges, pass caps and remaining passes; static and
     * Serializable like EventData.
     */
    public static class EventDay implements Serializable {

        /**
         * Each charge comes under two keys, a plain one and a _view one; this class stores both as
         * received and derives neither from the other.
         */
        @SerializedName("adult_charge")
        @Expose
        private String adultCharge;
        @SerializedName("adult_charge_view")
        @Expose
        private String adultChargeView;
        @SerializedName("balancesheet_id")
        @Expose
        private String balancesheet_id;
        @SerializedName("child_charge")
        @Expose
        private String childCharge;
        @SerializedName("child_charge_view")
        @Expose
        private String childChargeView;
        @SerializedName("day_booking_open")
        @Expose
        private String day_booking_open;
        @SerializedName("event_date")
        @Expose
        private String eventDate;
        @SerializedName("event_day_name")
        @Expose
        private String eventDayName;
        @SerializedName("event_id")
        @Expose
        private String eventId;
        @SerializedName("event_type")
        @Expose
        private String eventType;
        @SerializedName("event_location")
        @Expose
        private String event_location;
        @SerializedName("event_time")
        @Expose
        private String event_time;
        @SerializedName("events_day_id")
        @Expose
        private String eventsDayId;
        @SerializedName("guest_charge")
        @Expose
        private String guestCharge;
        @SerializedName("guest_charge_view")
        @Expose
        private String guestChargeView;
        /**
         * The pass caps for each category are strings, so they must be parsed, for example "4" to
         * 4, before they are compared with the remaining counts below.
         */
        @SerializedName("maximum_pass_adult")
        @Expose
        private String maximumPassAdult;
        @SerializedName("maximum_pass_children")
        @Expose
        private String maximumPassChildren;
        @SerializedName("maximum_pass_guests")
        @Expose
        private String maximumPassGuests;
        /**
         * A primitive boolean, so a missing "pay" key reads as false, while the String flags
         * around it are null when missing.
         */
        @SerializedName("pay")
        @Expose
        private boolean pay;
        /**
         * Remaining passes come from the server rather than being computed from the caps and
         * totalBooked; a cap of "10" and a remaining value of "3" are each simply stored as given.
         */
        @SerializedName("remaining_pass_adult")
        @Expose
        private String remaining_pass_adult;
        @SerializedName("remaining_pass_children")
        @Expose
        private String remaining_pass_children;
        @SerializedName("remaining_pass_guests")
        @Expose
        private String remaining_pass_guests;
        /**
         * Sold-out state is its own string key, and nothing here sets it from the remaining
         * counts.
         */
        @SerializedName("sold_out")
        @Expose
        private String sold_out;
        @SerializedName("total_booked")
        @Expose
        private String totalBooked;

        public String getAdultCharge() {
            return adultCharge;
        }

        public String getAdultChargeView() {
            return adultChargeView;
        }

        public String getBalancesheet_id() {
            return balancesheet_id;
        }

        public String getChildCharge() {
            return childCharge;
        }

        public String getChildChargeView() {
            return childChargeView;
        }

        public String getDay_booking_open() {
            return day_booking_open;
        }

        public String getEventDate() {
            return eventDate;
        }

        public String getEventDayName() {
            return eventDayName;
        }

        public String getEventId() {
            return eventId;
        }

        public String getEventType() {
            return eventType;
        }

        public String getEvent_location() {
            return event_location;
        }

        public String getEvent_time() {
            return event_time;
        }

        public String getEventsDayId() {
            return eventsDayId;
        }

        public String getGuestCharge() {
            return guestCharge;
        }

        public String getGuestChargeView() {
            return guestChargeView;
        }

        public String getMaximumPassAdult() {
            return maximumPassAdult;
        }

        public String getMaximumPassChildren() {
            return maximumPassChildren;
        }

        public String getMaximumPassGuests() {
            return maximumPassGuests;
        }

        public boolean isPay() {
            return pay;
        }

        public String getRemaining_pass_adult() {
            return remaining_pass_adult;
        }

        public String getRemaining_pass_children() {
            return remaining_pass_children;
        }

        public String getRemaining_pass_guests() {
            return remaining_pass_guests;
        }

        public String getSold_out() {
            return sold_out;
        }

        public String getTotalBooked() {
            return totalBooked;
        }

    }

    /**
     * One gallery photo entry; Serializable so it can be written along with its EventData.
     */
    public static class Gallery implements Serializable {

        @SerializedName("gallery_photo")
        @Expose
        private String galleryPhoto;

        public String getGalleryPhoto() {
            return galleryPhoto;
        }

    }
}
