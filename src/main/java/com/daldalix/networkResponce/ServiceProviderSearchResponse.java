/*
 * Holds one search result as two provider lists and a status string. Both list element types are
 * borrowed from other response classes. Gson fills the fields from the JSON keys, and the class
 * only exposes getters.
 */
package com.daldalix.networkResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;

public class ServiceProviderSearchResponse {

    @SerializedName("local_service_provider")
    @Expose
    private List<ServiceProviderDetailsResponse.LocalServiceProvider> localServiceProvider;
    /**
     * Declared as ArrayList, so Gson builds an ArrayList for it and the getter returns that
     * concrete type; a missing key leaves it null.
     */
    @SerializedName("local_service_provider_category")
    @Expose
    private ArrayList<ServiceProviderResponse.LocalServiceProvider> localServiceProviderCategory;
    @SerializedName("status")
    @Expose
    private String status;

    public List<ServiceProviderDetailsResponse.LocalServiceProvider> getLocalServiceProvider() {
        return localServiceProvider;
    }

    public ArrayList<ServiceProviderResponse.LocalServiceProvider> getLocalServiceProviderCategory() {
        return localServiceProviderCategory;
    }

    public String getStatus() {
        return status;
    }

}
