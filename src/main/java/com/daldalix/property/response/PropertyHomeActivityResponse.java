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
    @Expose
    @SerializedName("slider")
    private List<Slider> slider;
    @Expose
    @SerializedName("expo")
    private List<Expo> expo;
    @Expose
    @SerializedName("brand")
    private List<Brand> brand;
    @Expose
    @SerializedName("trending")
    private List<PropertDetails> trending;
    @Expose
    @SerializedName("popular")
    private List<PropertDetails> popular;
    @Expose
    @SerializedName("recommended")
    private List<PropertDetails> recommended;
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

    public static class Slider implements Serializable {
    }

    public static class Expo implements Serializable {
    }

    public static class Brand implements Serializable {
    }

    public static class PropertDetails implements Serializable {
    }
}
