/*
 * Gson model of one nearby place: nickname, icon and distance, all strings, each left null if its
 * key is absent.
 */
package com.daldalix.property.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * A place near a property, with its icon and distance in meters.
 */
public class NearbyPlacesItem implements Serializable {
    @Expose
    @SerializedName("place_nick_name")
    private String placeNickName;
    @Expose
    @SerializedName("place_icon")
    private String placeIcon;
    /**
     * A string, so showing "1200" as 1.2 km needs the caller to parse it and divide by 1000.
     */
    @Expose
    @SerializedName("distance_in_meters")
    private String distanceInMeters;

    public String getPlaceNickName() {
        return placeNickName;
    }

    public String getPlaceIcon() {
        return placeIcon;
    }

    public String getDistanceInMeters() {
        return distanceInMeters;
    }
}
