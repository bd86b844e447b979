/*
 * Models a reply that lists occupation records together with a status string, each record holding
 * one member's work details next to their block and unit. Gson fills the fields by the keys in
 * @SerializedName, and the class only exposes them through getters, so an absent key leaves a null
 * String or list.
 */
package com.daldalix.networkResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class OccupationResponse {

    /**
     * Null rather than empty when the reply has no occupation key, so check it before iterating.
     */
    @SerializedName("occupation")
    @Expose
    private List<Occupation> occupation;
    @SerializedName("status")
    @Expose
    private String status;

    public List<Occupation> getOccupation() {
        return occupation;
    }

    public String getStatus() {
        return status;
    }

    /**
     * One entry of the occupation array. All eleven fields are Strings and none is validated, so a
     * missing value reaches the caller as null.
     */
    public static class Occupation {

        @SerializedName("block_name")
        @Expose
        private String blockName;
        @SerializedName("business_categories")
        @Expose
        private String businessCategories;
        /**
         * Stored apart from businessCategories; the two are never combined in this class.
         */
        @SerializedName("business_categories_sub")
        @Expose
        private String businessCategoriesSub;
        @SerializedName("company_contact_number")
        @Expose
        private String companyContactNumber;
        @SerializedName("company_name")
        @Expose
        private String companyName;
        @SerializedName("designation")
        @Expose
        private String designation;
        /**
         * Read as a single String, not a list, whatever separators the server puts in it.
         */
        @SerializedName("search_keyword")
        @Expose
        private String searchKeyword;
        @SerializedName("unit_name")
        @Expose
        private String unitName;
        @SerializedName("user_full_name")
        @Expose
        private String userFullName;
        @SerializedName("user_id")
        @Expose
        private String userId;
        @SerializedName("user_profile_pic")
        @Expose
        private String userProfilePic;

        public String getBlockName() {
            return blockName;
        }

        public String getBusinessCategories() {
            return businessCategories;
        }

        public String getBusinessCategoriesSub() {
            return businessCategoriesSub;
        }

        public String getCompanyContactNumber() {
            return companyContactNumber;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getDesignation() {
            return designation;
        }

        public String getSearchKeyword() {
            return searchKeyword;
        }

        public String getUnitName() {
            return unitName;
        }

        public String getUserFullName() {
            return userFullName;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserProfilePic() {
            return userProfilePic;
        }

    }
}
