/*
 * Gson target for a reply with a status, a message, a web-link base, a nested response_data
 * holding user_list, and two loosely typed parts. Unlike several sibling replies it is not
 * Serializable, so it cannot go into a Bundle as it is.
 */
package com.daldalix.networkResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class VerifyOtpResponse {

    @SerializedName("base_url_web_link")
    @Expose
    private String baseUrlWebLink;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * A List<Object> gets Gson's untyped forms: a JSON object becomes a LinkedTreeMap and a number
     * becomes a Double (5 reads as 5.0), so callers must cast each element.
     */
    @SerializedName("profile_picture_list")
    @Expose
    private List<Object> profilePictureList;
    @SerializedName("response_data")
    @Expose
    private ResponseData responseData;
    @SerializedName("response_status")
    @Expose
    private String responseStatus;
    @SerializedName("society_data")
    @Expose
    private Object societyData;

    public String getBaseUrlWebLink() {
        return baseUrlWebLink;
    }

    public String getMessage() {
        return message;
    }

    public List<Object> getProfilePictureList() {
        return profilePictureList;
    }

    public ResponseData getResponseData() {
        return responseData;
    }

    public String getResponseStatus() {
        return responseStatus;
    }

    public Object getSocietyData() {
        return societyData;
    }

    public static class ResponseData {

        @SerializedName("user_list")
        @Expose
        private List<Object> user_list;

        public List<Object> getUser_list() {
            return user_list;
        }

    }
}
