/*
 * Carries geo-tagged members: "geo_tag_list" becomes GeoTagList entries that tie a user id, name,
 * picture and company to a plot address, coordinates and a radius, with status and message on the
 * outer object. Values are held exactly as the server sends them.
 */
package com.daldalix.networkResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class GeoTagMembersResponse {

    @SerializedName("geo_tag_list")
    @Expose
    private List<GeoTagList> geoTagList;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("status")
    @Expose
    private String status;

    public List<GeoTagList> getGeoTagList() {
        return geoTagList;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    public static class GeoTagList {

        @SerializedName("company_name")
        @Expose
        private String companyName;
        @SerializedName("plot_address")
        @Expose
        private String plotAddress;
        /**
         * Coordinates come as Strings, under the key spelled "plot_lattitude"; map code must parse
         * them, e.g. Double.parseDouble("23.02") gives 23.02, while a null value throws
         * NullPointerException and an empty one NumberFormatException.
         */
        @SerializedName("plot_lattitude")
        @Expose
        private String plotLattitude;
        @SerializedName("plot_longitude")
        @Expose
        private String plotLongitude;
        /**
         * The radius is also a String with no unit stated here, so the caller must know how to
         * read it.
         */
        @SerializedName("radius_distance")
        @Expose
        private String radiusDistance;
        @SerializedName("user_full_name")
        @Expose
        private String userFullName;
        @SerializedName("user_id")
        @Expose
        private String userId;
        @SerializedName("user_profile_pic")
        @Expose
        private String userProfilePic;

        public String getCompanyName() {
            return companyName;
        }

        public String getPlotAddress() {
            return plotAddress;
        }

        public String getPlotLattitude() {
            return plotLattitude;
        }

        public String getPlotLongitude() {
            return plotLongitude;
        }

        public String getRadiusDistance() {
            return radiusDistance;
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
