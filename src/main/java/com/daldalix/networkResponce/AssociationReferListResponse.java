/*
 * Models a reply that lists Refer entries under "refer_list", with a text "status". Each Refer
 * holds an id, contact details and remarks as strings. Both classes are Serializable, and so is
 * the ArrayList that Gson builds for the list, so the whole parsed reply can be written with Java
 * serialization.
 */
package com.daldalix.networkResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class AssociationReferListResponse implements Serializable {

    @SerializedName("refer_list")
    @Expose
    private List<Refer> referList;
    @SerializedName("status")
    @Expose
    private String status;

    public List<Refer> getReferList() {
        return referList;
    }

    public String getStatus() {
        return status;
    }

    /**
     * It is static, so Gson can create each row without an enclosing response instance.
     */
    public static class Refer implements Serializable {

        @SerializedName("association_refer_id")
        @Expose
        private String associationReferId;
        /**
         * The country code and the mobile number are kept as separate strings. This class never
         * joins them into one number.
         */
        @SerializedName("country_code")
        @Expose
        private String country_code;
        @SerializedName("email")
        @Expose
        private String email;
        @SerializedName("first_name")
        @Expose
        private String firstName;
        @SerializedName("last_name")
        @Expose
        private String lastName;
        @SerializedName("mobile_no")
        @Expose
        private String mobileNo;
        @SerializedName("remarks")
        @Expose
        private String remarks;

        public String getAssociationReferId() {
            return associationReferId;
        }

        public String getCountry_code() {
            return country_code;
        }

        public String getEmail() {
            return email;
        }

        public String getFirstName() {
            return firstName;
        }

        public String getLastName() {
            return lastName;
        }

        public String getMobileNo() {
            return mobileNo;
        }

        public String getRemarks() {
            return remarks;
        }

    }
}
