/*
 * Models a JSON reply holding a status string and a list of Booking entries, both filled by Gson
 * and left null when their key is missing.
 */
package com.daldalix.networkResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class MyFacilityResponse {

    @SerializedName("booking")
    @Expose
    private List<Booking> booking;
    @SerializedName("status")
    @Expose
    private String status;

    public List<Booking> getBooking() {
        return booking;
    }

    public String getStatus() {
        return status;
    }

}
