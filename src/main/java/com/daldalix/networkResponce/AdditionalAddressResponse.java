/*
 * Models a reply that lists extra addresses: "list" holds AdditionalAddress rows and "status" is
 * text. Gson builds the list and each row by reflection from the @SerializedName keys. Every row
 * field stays a String, the coordinates included, so callers must parse numbers themselves and
 * handle null for missing keys.
 */
package com.daldalix.networkResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class AdditionalAddressResponse implements Serializable {

    /**
     * This is null when the reply has no "list" key. An empty JSON array gives an empty list
     * instead.
     */
    @SerializedName("list")
    @Expose
    private List<AdditionalAddress> list;
    @SerializedName("status")
    @Expose
    private String status;

    public List<AdditionalAddress> getList() {
        return list;
    }

    public String getStatus() {
        return status;
    }

    /**
     * It is static, so Gson can create rows without an outer instance, and Serializable, so the
     * parsed response can be written whole with Java serialization.
     */
    public static class AdditionalAddress implements Serializable {

        @SerializedName("additional_company_address")
        @Expose
        private String additionalCompanyAddress;
        @SerializedName("additional_company_address_id")
        @Expose
        private String additionalCompanyAddressId;
        @SerializedName("additional_company_phone")
        @Expose
        private String additionalCompanyPhone;
        @SerializedName("additional_company_title")
        @Expose
        private String additionalCompanyTitle;
        @SerializedName("direction_link")
        @Expose
        private String directionLink;
        /**
         * The coordinates arrive as text. Double.parseDouble throws on null or non-numeric values,
         * so any conversion needs a guard.
         */
        @SerializedName("location_latitude")
        @Expose
        private String locationLatitude;
        @SerializedName("location_longitude")
        @Expose
        private String locationLongitude;

        public String getAdditionalCompanyAddress() {
            return additionalCompanyAddress;
        }

        public String getAdditionalCompanyAddressId() {
            return additionalCompanyAddressId;
        }

        public String getAdditionalCompanyPhone() {
            return additionalCompanyPhone;
        }

        public String getAdditionalCompanyTitle() {
            return additionalCompanyTitle;
        }

        public String getDirectionLink() {
            return directionLink;
        }

        public String getLocationLatitude() {
            return locationLatitude;
        }

        public String getLocationLongitude() {
            return locationLongitude;
        }

    }
}
