/*
 * Gson maps a reply into a status, slider entries and a two-level tree of service categories. Each
 * LocalServiceProvider is a category with an id, an image, a display name and a search name, and
 * it holds a list of LocalServiceSubProvider sub-categories. Fields are declared as ArrayList
 * rather than List, so Gson builds ArrayList instances and callers get that concrete type without
 * a cast. Every class implements Serializable.
 */
package com.daldalix.networkResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ServiceProviderResponse implements Serializable {

    /**
     * Shares the JSON key local_service_provider with ServiceProviderDetailsResponse but maps to a
     * different class, so the same key holds categories here and provider details there.
     */
    @SerializedName("local_service_provider")
    @Expose
    private ArrayList<LocalServiceProvider> localServiceProvider;
    @SerializedName("slider")
    @Expose
    private List<SliderResponse.Slider> slider;
    @SerializedName("status")
    @Expose
    private String status;

    public ArrayList<LocalServiceProvider> getLocalServiceProvider() {
        return localServiceProvider;
    }

    public List<SliderResponse.Slider> getSlider() {
        return slider;
    }

    public String getStatus() {
        return status;
    }

    public static class LocalServiceProvider implements Serializable {

        @SerializedName("local_service_provider_id")
        @Expose
        private String localServiceProviderId;
        /**
         * Null when the key is absent and empty when the reply sends an empty array; callers
         * should handle both cases.
         */
        @SerializedName("local_service_sub_provider")
        @Expose
        private ArrayList<LocalServiceSubProvider> localServiceSubProvider;
        @SerializedName("service_provider_category_image")
        @Expose
        private String serviceProviderCategoryImage;
        @SerializedName("service_provider_category_name")
        @Expose
        private String serviceProviderCategoryName;
        /**
         * A second name form kept beside the display name and read from its own key; nothing here
         * derives one from the other.
         */
        @SerializedName("service_provider_category_name_search")
        @Expose
        private String serviceProviderCategoryNameSearch;

        public String getLocalServiceProviderId() {
            return localServiceProviderId;
        }

        public ArrayList<LocalServiceSubProvider> getLocalServiceSubProvider() {
            return localServiceSubProvider;
        }

        public String getServiceProviderCategoryImage() {
            return serviceProviderCategoryImage;
        }

        public String getServiceProviderCategoryName() {
            return serviceProviderCategoryName;
        }

        public String getServiceProviderCategoryNameSearch() {
            return serviceProviderCategoryNameSearch;
        }

    }

    public static class LocalServiceSubProvider implements Serializable {

        /**
         * Sub-categories carry no reference to their parent; the parent is known only by which
         * list holds them.
         */
        @SerializedName("local_service_provider_sub_id")
        @Expose
        private String localServiceProviderSubId;
        @SerializedName("service_provider_sub_category_image")
        @Expose
        private String serviceProviderSubCategoryImage;
        @SerializedName("service_provider_sub_category_name")
        @Expose
        private String serviceProviderSubCategoryName;

        public String getLocalServiceProviderSubId() {
            return localServiceProviderSubId;
        }

        public String getServiceProviderSubCategoryImage() {
            return serviceProviderSubCategoryImage;
        }

        public String getServiceProviderSubCategoryName() {
            return serviceProviderSubCategoryName;
        }

    }
}
