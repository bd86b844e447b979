/*
 * Gson model of one amenity entry: @SerializedName maps the snake_case keys onto the fields, and a
 * key missing from the reply leaves its field null.
 */
package com.daldalix.property.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * An amenity of a property: a name and a photo.
 */
public class AminitiesItem implements Serializable {
    @Expose
    @SerializedName("aminity_name")
    private String aminityName;
    @Expose
    @SerializedName("aminity_photo")
    private String aminityPhoto;

    public String getAminityName() {
        return aminityName;
    }

    public String getAminityPhoto() {
        return aminityPhoto;
    }
}
