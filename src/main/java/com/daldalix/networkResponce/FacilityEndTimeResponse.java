/*
 * Maps a reply with a message, a status and a list under the "start_time" key whose elements reuse
 * FacilitystartTimeResponse.FacilityTime, so a caller reads them with that type's getters.
 */
package com.daldalix.networkResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class FacilityEndTimeResponse {

    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("start_time")
    @Expose
    private List<FacilitystartTimeResponse.FacilityTime> startTime;
    @SerializedName("status")
    @Expose
    private String status;

    public String getMessage() {
        return message;
    }

    public List<FacilitystartTimeResponse.FacilityTime> getStartTime() {
        return startTime;
    }

    public String getStatus() {
        return status;
    }

}
