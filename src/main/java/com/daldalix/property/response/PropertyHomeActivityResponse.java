/*
 * Holds the home-screen reply once Gson maps its JSON onto the fields. Each field is filled from
 * the key in its @SerializedName, so Java field names need not match the JSON. The four nested
 * types describe the array elements, and PropertDetails backs four separate lists. Every class is
 * Serializable so the whole object graph can be written with Java serialization. After parsing,
 * values are read through getters, and the inquiry flag is the only one with a setter.
 */
package com.daldalix.property.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

/**
 * Reply of the property home call: sliders, expos, brands and the property lists shown on the
 * home screen, plus the promotional video id.
 */
public class PropertyHomeActivityResponse implements Serializable {
    @Expose
    @SerializedName("message")
    private String message;
    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("youtube_id")
    private String youtube_id;
    /**
     * Gson fills a List field with a new list of parsed elements. A JSON null or a missing key
     * gives null, not an empty list.
     */
    @Expose
    @SerializedName("slider")
    private List<Slider> slider;
    @Expose
    @SerializedName("expo")
    private List<Expo> expo;
    @Expose
    @SerializedName("brand")
    private List<Brand> brand;
    /**
     * trending, popular, recommended and propert_details share one element type and differ only in
     * the JSON key they are read from.
     */
    @Expose
    @SerializedName("trending")
    private List<PropertDetails> trending;
    @Expose
    @SerializedName("popular")
    private List<PropertDetails> popular;
    @Expose
    @SerializedName("recommended")
    private List<PropertDetails> recommended;
    /**
     * The key must match the reply's key character for character, because Gson compares names
     * exactly. Editing this string alone would leave the list null.
     */
    @Expose
    @SerializedName("propert_details")
    private List<PropertDetails> propertDetails;

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    public String getYoutube_id() {
        return youtube_id;
    }

    /**
     * Returns the parsed list itself, not a copy, so a change a caller makes to it is seen by
     * every other holder of this response.
     */
    public List<Slider> getSlider() {
        return slider;
    }

    public List<Expo> getExpo() {
        return expo;
    }

    public List<Brand> getBrand() {
        return brand;
    }

    public List<PropertDetails> getTrending() {
        return trending;
    }

    public List<PropertDetails> getPopular() {
        return popular;
    }

    public List<PropertDetails> getRecommended() {
        return recommended;
    }

    public List<PropertDetails> getPropertDetails() {
        return propertDetails;
    }

    /**
     * Must stay Serializable, or writing the parent with a non-empty slider list fails with
     * NotSerializableException. The same holds for the other nested types.
     */
    public static class Slider implements Serializable {
        @Expose
        @SerializedName("slider_image_name")
        private String sliderImageName;
        @Expose
        @SerializedName("about_offer")
        private String aboutOffer;
        @Expose
        @SerializedName("page_url")
        private String pageUrl;
        @Expose
        @SerializedName("page_mobile")
        private String pageMobile;
        @Expose
        @SerializedName("youtube_url")
        private String youtubeUrl;

        public String getSliderImageName() {
            return sliderImageName;
        }

        public String getAboutOffer() {
            return aboutOffer;
        }

        public String getPageUrl() {
            return pageUrl;
        }

        public String getPageMobile() {
            return pageMobile;
        }

        public String getYoutubeUrl() {
            return youtubeUrl;
        }
    }

    /**
     * Dates, times, coordinates and the visitor count are kept as raw strings. A caller that sorts
     * by date, places a map pin or does arithmetic must parse them first and handle text that is
     * not a number.
     */
    public static class Expo implements Serializable {
        @Expose
        @SerializedName("property_expo_id")
        private String propertyExpoId;
        @Expose
        @SerializedName("property_expo_name")
        private String propertyExpoName;
        @Expose
        @SerializedName("property_expo_desc")
        private String propertyExpoDesc;
        @Expose
        @SerializedName("property_expo_image")
        private String propertyExpoImage;
        @Expose
        @SerializedName("property_expo_address")
        private String propertyExpoAddress;
        @Expose
        @SerializedName("property_expo_latitude")
        private String propertyExpoLatitude;
        @Expose
        @SerializedName("property_expo_longitude")
        private String propertyExpoLongitude;
        @Expose
        @SerializedName("property_expo_start_date")
        private String propertyExpoStartDate;
        @Expose
        @SerializedName("property_expo_start_time")
        private String propertyExpoStartTime;
        @Expose
        @SerializedName("property_expo_end_date")
        private String propertyExpoEndDate;
        @Expose
        @SerializedName("property_expo_end_time")
        private String propertyExpoEndTime;
        @Expose
        @SerializedName("total_visitor_count")
        private String totalVisitorCount;
        /**
         * A primitive boolean, so a missing or null interest_done key leaves it false rather than
         * null.
         */
        @Expose
        @SerializedName("interest_done")
        private boolean interestDone;

        public String getPropertyExpoId() {
            return propertyExpoId;
        }

        public String getPropertyExpoName() {
            return propertyExpoName;
        }

        public String getPropertyExpoDesc() {
            return propertyExpoDesc;
        }

        public String getPropertyExpoImage() {
            return propertyExpoImage;
        }

        public String getPropertyExpoAddress() {
            return propertyExpoAddress;
        }

        public String getPropertyExpoLatitude() {
            return propertyExpoLatitude;
        }

        public String getPropertyExpoLongitude() {
            return propertyExpoLongitude;
        }

        public String getPropertyExpoStartDate() {
            return propertyExpoStartDate;
        }

        public String getPropertyExpoStartTime() {
            return propertyExpoStartTime;
        }

        public String getPropertyExpoEndDate() {
            return propertyExpoEndDate;
        }

        public String getPropertyExpoEndTime() {
            return propertyExpoEndTime;
        }

        public String getTotalVisitorCount() {
            return totalVisitorCount;
        }

        public boolean getInterestDone() {
            return interestDone;
        }
    }

    public static class Brand implements Serializable {
        @Expose
        @SerializedName("user_id")
        private String userId;
        @Expose
        @SerializedName("company_name")
        private String companyName;
        @Expose
        @SerializedName("company_logo")
        private String companyLogo;

        public String getUserId() {
            return userId;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getCompanyLogo() {
            return companyLogo;
        }
    }

    /**
     * The bedroom count and the minimum and maximum amounts are Strings, so compare them only
     * after parsing. Compared as text, "900" sorts after "1000", because '9' comes after '1'.
     */
    public static class PropertDetails implements Serializable {
        @Expose
        @SerializedName("property_id")
        private String propertyId;
        @Expose
        @SerializedName("property_name")
        private String propertyName;
        @Expose
        @SerializedName("property_address")
        private String propertyAddress;
        @Expose
        @SerializedName("property_main_image")
        private String propertyMainImage;
        @Expose
        @SerializedName("property_brochure")
        private String propertyBrochure;
        @Expose
        @SerializedName("property_status_view")
        private String propertyStatusView;
        @Expose
        @SerializedName("number_of_bhk")
        private String numberOfBhk;
        @Expose
        @SerializedName("min_amount")
        private String minAmount;
        @Expose
        @SerializedName("max_amount")
        private String maxAmount;
        @Expose
        @SerializedName("is_rera_approved")
        private String isReraApproved;
        /**
         * Primitive, so an absent or null is_inquiry_done key reads as false.
         */
        @Expose
        @SerializedName("is_inquiry_done")
        private boolean _is_inquiry_done;

        public String getPropertyId() {
            return propertyId;
        }

        public String getPropertyName() {
            return propertyName;
        }

        public String getPropertyAddress() {
            return propertyAddress;
        }

        public String getPropertyMainImage() {
            return propertyMainImage;
        }

        public String getPropertyBrochure() {
            return propertyBrochure;
        }

        public String getPropertyStatusView() {
            return propertyStatusView;
        }

        public String getNumberOfBhk() {
            return numberOfBhk;
        }

        public String getMinAmount() {
            return minAmount;
        }

        public String getMaxAmount() {
            return maxAmount;
        }

        public String getIsReraApproved() {
            return isReraApproved;
        }

        public boolean get_is_inquiry_done() {
            return _is_inquiry_done;
        }

        /**
         * This is the only setter in these types, so the flag can change in place after parsing.
         * The lists are returned by reference, so the change is seen wherever the same
         * PropertDetails object is held.
         */
        public void set_is_inquiry_done(boolean _is_inquiry_done) {
            this._is_inquiry_done = _is_inquiry_done;
        }
    }
}
