package com.daldalix.networkResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VerifyOtpResponse {

    @SerializedName("base_url_web_link")
    @Expose
    private String baseUrlWebLink;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("profile_picture_list")
    @Expose
    private String profilePictureList;
    @SerializedName("response_data")
    @Expose
    private String responseData;
    @SerializedName("response_status")
    @Expose
    private String responseStatus;
    @SerializedName("society_data")
    @Expose
    private String societyData;

    public String getBaseUrlWebLink() {
        return baseUrlWebLink;
    }

    public String getMessage() {
        return message;
    }

    public String getProfilePictureList() {
        return profilePictureList;
    }

    public String getResponseData() {
        return responseData;
    }

    public String getResponseStatus() {
        return responseStatus;
    }

    public String getSocietyData() {
        return societyData;
    }

}
