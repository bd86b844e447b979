/*
 * Maps a reply with a list of EmergencyNumber entries under "emergency_number", plus message and
 * status strings. Gson fills the fields and the getters return them as stored, so the list is null
 * when its key is absent.
 */
package com.daldalix.networkResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class EmergencyResponse {

    @SerializedName("emergency_number")
    @Expose
    private List<EmergencyNumber> emergencyNumber;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("status")
    @Expose
    private String status;

    public List<EmergencyNumber> getEmergencyNumber() {
        return emergencyNumber;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

}
