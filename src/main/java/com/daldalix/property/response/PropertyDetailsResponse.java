/*
 * Gson model of the property details reply: status and message, the property's own fields as
 * strings, one flag, and six lists of item types. Gson fills the private fields directly and the
 * getters only read them. Strings and lists missing from the JSON stay null.
 */
package com.daldalix.property.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

/**
 * Reply of the property details call: one property with its gallery, floor plans, amenities,
 * banks, nearby places and reviews.
 */
public class PropertyDetailsResponse implements Serializable {
    @Expose
    @SerializedName("message")
    private String message;
    /**
     * A string, compared as text by callers.
     */
    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("property_id")
    private String propertyId;
    @Expose
    @SerializedName("property_name")
    private String propertyName;
    @Expose
    @SerializedName("property_short_description")
    private String propertyShortDescription;
    @Expose
    @SerializedName("property_about")
    private String propertyAbout;
    @Expose
    @SerializedName("property_specification")
    private String propertySpecification;
    @Expose
    @SerializedName("property_address")
    private String propertyAddress;
    @Expose
    @SerializedName("property_main_image")
    private String propertyMainImage;
    @Expose
    @SerializedName("property_brochure")
    private String propertyBrochure;
    /**
     * Latitude and longitude are strings; placing them on a map needs them parsed to numbers
     * first.
     */
    @Expose
    @SerializedName("property_latitude")
    private String propertyLatitude;
    @Expose
    @SerializedName("property_longitude")
    private String propertyLongitude;
    /**
     * The same number_of_bhk key as in the filter options, also kept as a string.
     */
    @Expose
    @SerializedName("number_of_bhk")
    private String numberOfBhk;
    @Expose
    @SerializedName("sqft_area")
    private String sqftArea;
    /**
     * A primitive, so a missing key leaves it false rather than null.
     */
    @Expose
    @SerializedName("is_interest_done")
    private boolean is_interest_done;
    /**
     * Each of the six lists stays null, not empty, when its key is absent, so callers check before
     * iterating.
     */
    @Expose
    @SerializedName("gallery")
    private List<GalleryItem> gallery;
    @Expose
    @SerializedName("floor_plan")
    private List<FloorPlanItem> floorPlan;
    @Expose
    @SerializedName("aminities")
    private List<AminitiesItem> aminities;
    @Expose
    @SerializedName("banks")
    private List<BanksItem> banks;
    @Expose
    @SerializedName("nearby_places")
    private List<NearbyPlacesItem> nearbyPlaces;
    /**
     * The review list shown for the property comes from this reply.
     */
    @Expose
    @SerializedName("reviews")
    private List<ReviewItem> reviews;

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    public String getPropertyId() {
        return propertyId;
    }

    public String getPropertyName() {
        return propertyName;
    }

    public String getPropertyShortDescription() {
        return propertyShortDescription;
    }

    public String getPropertyAbout() {
        return propertyAbout;
    }

    public String getPropertySpecification() {
        return propertySpecification;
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

    public String getPropertyLatitude() {
        return propertyLatitude;
    }

    public String getPropertyLongitude() {
        return propertyLongitude;
    }

    public String getNumberOfBhk() {
        return numberOfBhk;
    }

    public String getSqftArea() {
        return sqftArea;
    }

    public boolean getIs_interest_done() {
        return is_interest_done;
    }

    public List<GalleryItem> getGallery() {
        return gallery;
    }

    public List<FloorPlanItem> getFloorPlan() {
        return floorPlan;
    }

    public List<AminitiesItem> getAminities() {
        return aminities;
    }

    public List<BanksItem> getBanks() {
        return banks;
    }

    public List<NearbyPlacesItem> getNearbyPlaces() {
        return nearbyPlaces;
    }

    public List<ReviewItem> getReviews() {
        return reviews;
    }
}
