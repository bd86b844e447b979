/*
 * Maps a reply with an emergency list, a message and a status. The list reuses the Emergency type
 * nested in LoginResponse, so both replies give elements of the same type.
 */
package com.daldalix.networkResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class EmergencyContactResponse {

    @SerializedName("emergency")
    @Expose
    private List<LoginResponse.Emergency> emergency;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("status")
    @Expose
    private String status;

    public List<LoginResponse.Emergency> getEmergency() {
        return emergency;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

}
