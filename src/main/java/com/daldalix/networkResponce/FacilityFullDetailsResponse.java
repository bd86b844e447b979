/*
 * Maps the full details of a facility: name, type, address, photos, amount strings, person limit,
 * active status, a pay flag, and a schedule of day names with opening times. The class and all its
 * nested types implement Serializable, so a parsed object can be written with Java serialization
 * once Gson has filled it. Every value is a string except pay, and the schedule nests two levels:
 * a ScheduleNew per day, each holding a TimeSlotNew per slot.
 */
package com.daldalix.networkResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class FacilityFullDetailsResponse implements Serializable {

    @SerializedName("balancesheet_id")
    @Expose
    private String balancesheetId;
    @SerializedName("facility_address")
    @Expose
    private String facilityAddress;
    /**
     * Three amount keys are mapped separately, the plain one, the _view one and the included_tax
     * one; none is computed from another here, so a caller must read the key it needs.
     */
    @SerializedName("facility_amount")
    @Expose
    private String facilityAmount;
    @SerializedName("facility_amount_view")
    @Expose
    private String facilityAmountView;
    @SerializedName("facility_id")
    @Expose
    private String facilityId;
    @SerializedName("facility_name")
    @Expose
    private String facilityName;
    /**
     * A single photo string sits beside the facility_img list; both are kept, and neither fills
     * the other.
     */
    @SerializedName("facility_photo")
    @Expose
    private String facilityPhoto;
    @SerializedName("facility_type")
    @Expose
    private String facilityType;
    @SerializedName("facility_active_status")
    @Expose
    private String facility_active_status;
    @SerializedName("facility_amount_included_tax")
    @Expose
    private String facility_amount_included_tax;
    @SerializedName("facility_img")
    @Expose
    private List<FacilityPhoto> facility_img;
    @SerializedName("facilitybook_date")
    @Expose
    private List<FacilitybookDate> facilitybookDate;
    /**
     * A primitive boolean, so an absent "pay" key gives false.
     */
    @SerializedName("pay")
    @Expose
    private boolean pay;
    /**
     * The limit arrives as text, for example "20", and must be parsed before any count check.
     */
    @SerializedName("person_limit")
    @Expose
    private String personLimit;
    @SerializedName("schedule_new")
    @Expose
    private List<ScheduleNew> scheduleNew;
    @SerializedName("status")
    @Expose
    private String status;

    public String getBalancesheetId() {
        return balancesheetId;
    }

    public String getFacilityAddress() {
        return facilityAddress;
    }

    public String getFacilityAmount() {
        return facilityAmount;
    }

    public String getFacilityAmountView() {
        return facilityAmountView;
    }

    public String getFacilityId() {
        return facilityId;
    }

    public String getFacilityName() {
        return facilityName;
    }

    public String getFacilityPhoto() {
        return facilityPhoto;
    }

    public String getFacilityType() {
        return facilityType;
    }

    public String getFacility_active_status() {
        return facility_active_status;
    }

    public String getFacility_amount_included_tax() {
        return facility_amount_included_tax;
    }

    public List<FacilityPhoto> getFacility_img() {
        return facility_img;
    }

    public List<FacilitybookDate> getFacilitybookDate() {
        return facilitybookDate;
    }

    public boolean isPay() {
        return pay;
    }

    public String getPersonLimit() {
        return personLimit;
    }

    public List<ScheduleNew> getScheduleNew() {
        return scheduleNew;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Each element of the facility_img array becomes one of these; Serializable so it can be
     * written with its parent.
     */
    public static class FacilityPhoto implements Serializable {

        @SerializedName("facility_photo")
        @Expose
        private String facility_photo;

        public String getFacility_photo() {
            return facility_photo;
        }

    }

    public static class FacilitybookDate implements Serializable {
    }

    /**
     * One entry per element of "schedule_new", holding a day name and its slots, so a slot is
     * reached as getScheduleNew().get(i).getTimeSlot().get(j).
     */
    public static class ScheduleNew implements Serializable {

        @SerializedName("day_name")
        @Expose
        private String dayName;
        @SerializedName("time_slot")
        @Expose
        private List<TimeSlotNew> timeSlot;

        public String getDayName() {
            return dayName;
        }

        public List<TimeSlotNew> getTimeSlot() {
            return timeSlot;
        }

    }

    /**
     * Holds only an opening time string for each slot.
     */
    public static class TimeSlotNew implements Serializable {

        @SerializedName("opening_time")
        @Expose
        private String openingTime;

        public String getOpeningTime() {
            return openingTime;
        }

    }
}
