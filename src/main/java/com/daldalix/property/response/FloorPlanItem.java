/*
 * Gson model of one floor plan, with name and dimension as strings and a list of image entries.
 * Gson fills the private fields directly, as there are no setters.
 */
package com.daldalix.property.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

/**
 * One floor plan of a property: its name, dimension and images.
 */
public class FloorPlanItem implements Serializable {
    @Expose
    @SerializedName("floor_plan_name")
    private String floorPlanName;
    @Expose
    @SerializedName("floor_dimension")
    private String floorDimension;
    /**
     * Stays null, not empty, when floor_images is absent, so callers check before iterating.
     */
    @Expose
    @SerializedName("floor_images")
    private List<FloorImagesItem> floorImages;

    public String getFloorPlanName() {
        return floorPlanName;
    }

    public String getFloorDimension() {
        return floorDimension;
    }

    public List<FloorImagesItem> getFloorImages() {
        return floorImages;
    }

    /**
     * Each image entry holds only its img_url.
     */
    public static class FloorImagesItem implements Serializable {
        @Expose
        @SerializedName("img_url")
        private String imgUrl;

        public String getImgUrl() {
            return imgUrl;
        }
    }
}
