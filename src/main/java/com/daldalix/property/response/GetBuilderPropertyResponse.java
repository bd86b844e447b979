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

    public static class Builder implements Serializable {
    }

    public static class PropertyType implements Serializable {
    }

    public static class PropertyStatus implements Serializable {
    }

    public static class BHKList implements Serializable {
    }

    public static class AminityList implements Serializable {
    }
}
