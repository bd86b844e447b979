/*
 * Gson maps a reply about local service providers into two provider lists, a message, a status and
 * slider entries typed by SliderResponse.Slider. Each LocalServiceProvider holds the provider's
 * contact details, social links, ratings, coordinates and flags, all as text. Three setters change
 * parsed data: one replaces the outer provider list, and two replace a provider's previous comment
 * and rating. Both classes shown here implement Serializable.
 */
package com.daldalix.networkResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class ServiceProviderDetailsResponse implements Serializable {

    /**
     * Filled only when the reply uses the key local_service_provider. The plural key below maps to
     * a separate list, so a caller must read whichever one the reply carries; the other stays
     * null.
     */
    @SerializedName("local_service_provider")
    @Expose
    private List<LocalServiceProvider> localServiceProvider;
    /**
     * Separate from localServiceProvider despite the same element type; Gson fills it only from
     * the local_service_providers key.
     */
    @SerializedName("local_service_providers")
    @Expose
    private List<LocalServiceProvider> localServiceProviders;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Slider entries use a type from SliderResponse, so a change there changes what this field
     * accepts.
     */
    @SerializedName("slider")
    @Expose
    private List<SliderResponse.Slider> slider;
    @SerializedName("status")
    @Expose
    private String status;

    public List<LocalServiceProvider> getLocalServiceProvider() {
        return localServiceProvider;
    }

    /**
     * Replaces the whole list reference. The list passed in is stored as is, so later changes to
     * it show through this object.
     */
    public void setLocalServiceProvider(List<LocalServiceProvider> localServiceProvider) {
        this.localServiceProvider = localServiceProvider;
    }

    public List<LocalServiceProvider> getLocalServiceProviders() {
        return localServiceProviders;
    }

    public String getMessage() {
        return message;
    }

    public List<SliderResponse.Slider> getSlider() {
        return slider;
    }

    public String getStatus() {
        return status;
    }

    public static class LocalServiceProvider implements Serializable {

        /**
         * Ratings come as text, so an average such as 4.5 must be parsed before use; the field is
         * null when the key is absent.
         */
        @SerializedName("average_rating")
        @Expose
        private String averageRating;
        @SerializedName("brochure_profile")
        @Expose
        private String brochureProfile;
        /**
         * Two distance values come from two keys, distance and distance_search, and are kept
         * apart; neither is computed here.
         */
        @SerializedName("distance")
        @Expose
        private String distance;
        @SerializedName("distance_search")
        @Expose
        private String distanceSearch;
        @SerializedName("facebook_link")
        @Expose
        private String facebook_link;
        @SerializedName("instagram_link")
        @Expose
        private String instagram_link;
        /**
         * Flags such as is_kyc and is_table_booking stay strings, not booleans, so callers compare
         * text rather than test a boolean.
         */
        @SerializedName("is_kyc")
        @Expose
        private String isKyc;
        @SerializedName("is_table_booking")
        @Expose
        private String isTableBooking;
        @SerializedName("linked_in_link")
        @Expose
        private String linked_in_link;
        /**
         * Also a string status, stored exactly as sent.
         */
        @SerializedName("open_status")
        @Expose
        private String openStatus;
        @SerializedName("service_provider_address")
        @Expose
        private String serviceProviderAddress;
        @SerializedName("service_provider_category_name")
        @Expose
        private String serviceProviderCategoryName;
        @SerializedName("service_provider_desc")
        @Expose
        private String serviceProviderDesc;
        @SerializedName("service_provider_email")
        @Expose
        private String serviceProviderEmail;
        @SerializedName("service_provider_name")
        @Expose
        private String serviceProviderName;
        @SerializedName("service_provider_phone")
        @Expose
        private String serviceProviderPhone;
        /**
         * A second phone field next to service_provider_phone. It comes from its own key and is
         * never derived from the first.
         */
        @SerializedName("service_provider_phone_view")
        @Expose
        private String serviceProviderPhoneView;
        @SerializedName("service_provider_user_id")
        @Expose
        private String serviceProviderUserId;
        @SerializedName("service_provider_user_image")
        @Expose
        private String serviceProviderUserImage;
        @SerializedName("service_provider_website")
        @Expose
        private String serviceProviderWebsite;
        /**
         * Latitude and the longitude below arrive as text and must be parsed to numbers before any
         * numeric use. The longitude key is service_provider_logitude, and the annotation must
         * match that spelling.
         */
        @SerializedName("service_provider_latitude")
        @Expose
        private String service_provider_latitude;
        @SerializedName("service_provider_logitude")
        @Expose
        private String service_provider_logitude;
        @SerializedName("timing")
        @Expose
        private String timing;
        /**
         * An opaque token string from the reply; this class only stores and returns it.
         */
        @SerializedName("token")
        @Expose
        private String token;
        @SerializedName("total_ratings")
        @Expose
        private String totalRatings;
        @SerializedName("twitter_link")
        @Expose
        private String twitter_link;
        /**
         * Unlike the other provider fields, this and userPreviousRating have setters, so code can
         * store a comment or rating the user just gave while the rest of the provider stays as
         * parsed.
         */
        @SerializedName("user_previous_comment")
        @Expose
        private String userPreviousComment;
        @SerializedName("user_previous_rating")
        @Expose
        private String userPreviousRating;
        /**
         * The visiting card, like brochure_profile, is a plain string returned as sent.
         */
        @SerializedName("visiting_card")
        @Expose
        private String visiting_card;
        @SerializedName("youtube_link")
        @Expose
        private String youtube_link;

        public String getAverageRating() {
            return averageRating;
        }

        public String getBrochureProfile() {
            return brochureProfile;
        }

        public String getDistance() {
            return distance;
        }

        public String getDistanceSearch() {
            return distanceSearch;
        }

        public String getFacebook_link() {
            return facebook_link;
        }

        public String getInstagram_link() {
            return instagram_link;
        }

        public String getIsKyc() {
            return isKyc;
        }

        public String getIsTableBooking() {
            return isTableBooking;
        }

        public String getLinked_in_link() {
            return linked_in_link;
        }

        public String getOpenStatus() {
            return openStatus;
        }

        public String getServiceProviderAddress() {
            return serviceProviderAddress;
        }

        public String getServiceProviderCategoryName() {
            return serviceProviderCategoryName;
        }

        public String getServiceProviderDesc() {
            return serviceProviderDesc;
        }

        public String getServiceProviderEmail() {
            return serviceProviderEmail;
        }

        public String getServiceProviderName() {
            return serviceProviderName;
        }

        public String getServiceProviderPhone() {
            return serviceProviderPhone;
        }

        public String getServiceProviderPhoneView() {
            return serviceProviderPhoneView;
        }

        public String getServiceProviderUserId() {
            return serviceProviderUserId;
        }

        public String getServiceProviderUserImage() {
            return serviceProviderUserImage;
        }

        public String getServiceProviderWebsite() {
            return serviceProviderWebsite;
        }

        public String getService_provider_latitude() {
            return service_provider_latitude;
        }

        public String getService_provider_logitude() {
            return service_provider_logitude;
        }

        public String getTiming() {
            return timing;
        }

        public String getToken() {
            return token;
        }

        public String getTotalRatings() {
            return totalRatings;
        }

        public String getTwitter_link() {
            return twitter_link;
        }

        public String getUserPreviousComment() {
            return userPreviousComment;
        }

        /**
         * Overwrites the parsed value in place; nothing in this class sends it back to the server.
         */
        public void setUserPreviousComment(String userPreviousComment) {
            this.userPreviousComment = userPreviousComment;
        }

        public String getUserPreviousRating() {
            return userPreviousRating;
        }

        /**
         * Same as setUserPreviousComment, for the rating text.
         */
        public void setUserPreviousRating(String userPreviousRating) {
            this.userPreviousRating = userPreviousRating;
        }

        public String getVisiting_card() {
            return visiting_card;
        }

        public String getYoutube_link() {
            return youtube_link;
        }

    }
}
