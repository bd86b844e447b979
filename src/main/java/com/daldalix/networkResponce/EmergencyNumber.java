/*
 * Maps one emergency contact entry, with its id, the owner's user id, a name, a designation and a
 * mobile number, all kept as strings as Gson reads them from the matching keys.
 */
package com.daldalix.networkResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EmergencyNumber {

    @SerializedName("designation")
    @Expose
    private String designation;
    @SerializedName("emergency_contact_id")
    @Expose
    private String emergencyContact_id;
    /**
     * Held as a string, so leading zeros or a plus sign survive when the server sends the number
     * as text.
     */
    @SerializedName("mobile")
    @Expose
    private String mobile;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("user_id")
    @Expose
    private String user_id;

    public String getDesignation() {
        return designation;
    }

    public String getEmergencyContact_id() {
        return emergencyContact_id;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public String getUser_id() {
        return user_id;
    }

}
