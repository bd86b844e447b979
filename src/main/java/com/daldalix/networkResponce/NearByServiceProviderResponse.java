/*
 * Models a JSON reply listing local service providers, with a status and a message. Gson fills
 * every field by reflection from its @SerializedName key, and the getters return the values
 * unchanged. Both classes are Serializable, so a whole reply, list included, can go through Java
 * serialization.
 */
package com.daldalix.networkResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class NearByServiceProviderResponse implements Serializable {

    /**
     * Null when the key is missing; Gson keeps the providers in the order the reply lists them,
     * and nothing here sorts them by distance.
     */
    @SerializedName("local_service_provider")
    @Expose
    private List<LocalServiceProvider> localServiceProvider;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("status")
    @Expose
    private String status;

    public List<LocalServiceProvider> getLocalServiceProvider() {
        return localServiceProvider;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    public static class LocalServiceProvider implements Serializable {

        /**
         * Distance arrives as a string, so sorting or comparing needs it parsed to a number first;
         * otherwise "10" sorts before "9".
         */
        @SerializedName("distance_in_km")
        @Expose
        private String distanceInKm;
        @SerializedName("service_provider_address")
        @Expose
        private String serviceProviderAddress;
        @SerializedName("service_provider_email")
        @Expose
        private String serviceProviderEmail;
        @SerializedName("service_provider_latitude")
        @Expose
        private String serviceProviderLatitude;
        /**
         * Latitude and longitude are strings under the keys exactly as written here, and both must
         * be parsed before use on a map.
         */
        @SerializedName("service_provider_logitude")
        @Expose
        private String serviceProviderLogitude;
        @SerializedName("service_provider_name")
        @Expose
        private String serviceProviderName;
        @SerializedName("service_provider_phone")
        @Expose
        private String serviceProviderPhone;
        @SerializedName("service_provider_user_image")
        @Expose
        private String serviceProviderUserImage;

        public String getDistanceInKm() {
            return distanceInKm;
        }

        public String getServiceProviderAddress() {
            return serviceProviderAddress;
        }

        public String getServiceProviderEmail() {
            return serviceProviderEmail;
        }

        public String getServiceProviderLatitude() {
            return serviceProviderLatitude;
        }

        public String getServiceProviderLogitude() {
            return serviceProviderLogitude;
        }

        public String getServiceProviderName() {
            return serviceProviderName;
        }

        public String getServiceProviderPhone() {
            return serviceProviderPhone;
        }

        public String getServiceProviderUserImage() {
            return serviceProviderUserImage;
        }

    }
}
