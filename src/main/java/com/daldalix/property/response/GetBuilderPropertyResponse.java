/*
 * Gson model of the filter-options reply: a status and message plus five lists, each of a small
 * nested type. There are no setters, so Gson fills the private fields directly and the getters
 * only read them. A list missing from the JSON stays null rather than empty, so callers check
 * before iterating.
 */
package com.daldalix.property.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

/**
 * Reply of the filter options call: builders, property types and statuses, BHK choices and
 * amenities.
 */
public class GetBuilderPropertyResponse implements Serializable {
    @Expose
    @SerializedName("message")
    private String message;
    /**
     * Kept as a String, so callers compare it as text, as PropertyReplyRunnable does with
     * equalsIgnoreCase, rather than as a number.
     */
    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("builder_list")
    private List<Builder> builderList;
    @Expose
    @SerializedName("property_type_list")
    private List<PropertyType> propertyTypeList;
    @Expose
    @SerializedName("property_status_list")
    private List<PropertyStatus> propertyStatusList;
    @Expose
    @SerializedName("bhk_list")
    private List<BHKList> bhkList;
    @Expose
    @SerializedName("aminity_list")
    private List<AminityList> aminityList;

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    public List<Builder> getBuilderList() {
        return builderList;
    }

    public List<PropertyType> getPropertyTypeList() {
        return propertyTypeList;
    }

    public List<PropertyStatus> getPropertyStatusList() {
        return propertyStatusList;
    }

    public List<BHKList> getBhkList() {
        return bhkList;
    }

    public List<AminityList> getAminityList() {
        return aminityList;
    }

    /**
     * One builder as four strings keyed user_id, user_name, user_mobile and company_name; an
     * absent key leaves its field null.
     */
    public static class Builder implements Serializable {
        @Expose
        @SerializedName("user_id")
        private String userId;
        @Expose
        @SerializedName("user_name")
        private String userName;
        @Expose
        @SerializedName("user_mobile")
        private String userMobile;
        @Expose
        @SerializedName("company_name")
        private String companyName;

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserMobile() {
            return userMobile;
        }

        public String getCompanyName() {
            return companyName;
        }
    }

    public static class PropertyType implements Serializable {
        @Expose
        @SerializedName("propert_type")
        private String propertType;
        @Expose
        @SerializedName("propert_type_view")
        private String propertTypeView;

        public String getPropertType() {
            return propertType;
        }

        public String getPropertTypeView() {
            return propertTypeView;
        }
    }

    /**
     * Same two-string form as PropertyType, under the propert_status keys.
     */
    public static class PropertyStatus implements Serializable {
        @Expose
        @SerializedName("propert_status")
        private String propertStatus;
        @Expose
        @SerializedName("propert_status_view")
        private String propertStatusView;

        public String getPropertStatus() {
            return propertStatus;
        }

        public String getPropertStatusView() {
            return propertStatusView;
        }
    }

    /**
     * number_of_bhk arrives as a string, so any sorting or arithmetic needs the caller to parse it
     * first.
     */
    public static class BHKList implements Serializable {
        @Expose
        @SerializedName("number_of_bhk")
        private String numberOfBhk;

        public String getNumberOfBhk() {
            return numberOfBhk;
        }
    }

    /**
     * Unlike AminitiesItem, each entry carries aminity_id as well as name and photo, and its
     * fields and getters keep snake_case names.
     */
    public static class AminityList implements Serializable {
        @Expose
        @SerializedName("aminity_id")
        private String aminity_id;
        @Expose
        @SerializedName("aminity_name")
        private String aminity_name;
        @Expose
        @SerializedName("aminity_photo")
        private String aminity_photo;

        public String getAminity_id() {
            return aminity_id;
        }

        public String getAminity_name() {
            return aminity_name;
        }

        public String getAminity_photo() {
            return aminity_photo;
        }
    }
}
