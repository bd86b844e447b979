/*
 * Models a reply listing referrals, along with a status and a message. Each referral names a
 * vendor with company, contact number, email, business category and remarks. Gson fills the outer
 * object and the Refer entries from the keys shown. Both implement Serializable, so a parsed list
 * can be passed on whole, and every value is returned as parsed, null when absent.
 */
package com.daldalix.networkResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class ReferListResponce implements Serializable {

    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("refer_list")
    @Expose
    private List<Refer> referList;
    @SerializedName("status")
    @Expose
    private String status;

    public String getMessage() {
        return message;
    }

    public List<Refer> getReferList() {
        return referList;
    }

    public String getStatus() {
        return status;
    }

    /**
     * One referral. All seven fields are Strings, with no check on the contact number or email
     * format.
     */
    public static class Refer implements Serializable {

        @SerializedName("business_category")
        @Expose
        private String businessCategory;
        /**
         * The only identifier of an entry here; nothing in this class ensures it is unique across
         * the list.
         */
        @SerializedName("refer_id")
        @Expose
        private String referId;
        @SerializedName("refer_vendor_company")
        @Expose
        private String referVendorCompany;
        @SerializedName("refer_vendor_contact_number")
        @Expose
        private String referVendorContactNumber;
        @SerializedName("refer_vendor_email")
        @Expose
        private String referVendorEmail;
        @SerializedName("refer_vendor_name")
        @Expose
        private String referVendorName;
        @SerializedName("remarks")
        @Expose
        private String remarks;

        public String getBusinessCategory() {
            return businessCategory;
        }

        public String getReferId() {
            return referId;
        }

        public String getReferVendorCompany() {
            return referVendorCompany;
        }

        public String getReferVendorContactNumber() {
            return referVendorContactNumber;
        }

        public String getReferVendorEmail() {
            return referVendorEmail;
        }

        public String getReferVendorName() {
            return referVendorName;
        }

        public String getRemarks() {
            return remarks;
        }

    }
}
