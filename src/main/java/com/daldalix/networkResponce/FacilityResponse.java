/*
 * Models a facility listing reply: Gson maps the JSON "facility" array into Facility objects
 * carrying id, name, description and photo, next to a status string; nothing here is settable, so
 * the object is read-only once parsed.
 */
package com.daldalix.networkResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FacilityResponse {

    /**
     * Null rather than empty when the reply omits the "facility" key, so callers should check
     * before iterating.
     */
    @SerializedName("facility")
    @Expose
    private List<Facility> facility;
    @SerializedName("status")
    @Expose
    private String status;

    public List<Facility> getFacility() {
        return facility;
    }

    public String getStatus() {
        return status;
    }

    public static class Facility {

        @SerializedName("facility_description")
        @Expose
        private String facilityDescription;
        /**
         * The id is a String, not a number, and is passed on as sent.
         */
        @SerializedName("facility_id")
        @Expose
        private String facilityId;
        @SerializedName("facility_name")
        @Expose
        private String facilityName;
        @SerializedName("facility_photo")
        @Expose
        private String facilityPhoto;

        public String getFacilityDescription() {
            return facilityDescription;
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
    }
}
