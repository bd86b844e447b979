/*
 * Holds the reply to a guest login: a status and message, the society id and name, a base URL and
 * currency, and the guest's own id, names, gender, email, country code and mobile. It is flat,
 * with no nested types, and exposes every value through a getter with no setters.
 */
package com.daldalix.networkResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GuestLoginResponse {

    /**
     * base_url is stored as a plain String; joining it with a path is left to the caller.
     */
    @SerializedName("base_url")
    @Expose
    private String baseUrl;
    @SerializedName("currency")
    @Expose
    private String currency;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("society_id")
    @Expose
    private String societyId;
    @SerializedName("society_name")
    @Expose
    private String societyName;
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Country code and mobile are separate strings, so a full dialable number must be formed by
     * combining them.
     */
    @SerializedName("unknown_guest_country_code")
    @Expose
    private String unknownGuestCountryCode;
    @SerializedName("unknown_guest_email")
    @Expose
    private String unknownGuestEmail;
    @SerializedName("unknown_guest_first_name")
    @Expose
    private String unknownGuestFirstName;
    /**
     * The full name comes under its own key, apart from the first and last names; nothing here
     * builds it from the others, so the three can disagree if the server sends them so.
     */
    @SerializedName("unknown_guest_full_name")
    @Expose
    private String unknownGuestFullName;
    @SerializedName("unknown_guest_gender")
    @Expose
    private String unknownGuestGender;
    @SerializedName("unknown_guest_id")
    @Expose
    private String unknownGuestId;
    @SerializedName("unknown_guest_last_name")
    @Expose
    private String unknownGuestLastName;
    @SerializedName("unknown_guest_mobile")
    @Expose
    private String unknownGuestMobile;

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getCurrency() {
        return currency;
    }

    public String getMessage() {
        return message;
    }

    public String getSocietyId() {
        return societyId;
    }

    public String getSocietyName() {
        return societyName;
    }

    public String getStatus() {
        return status;
    }

    public String getUnknownGuestCountryCode() {
        return unknownGuestCountryCode;
    }

    public String getUnknownGuestEmail() {
        return unknownGuestEmail;
    }

    public String getUnknownGuestFirstName() {
        return unknownGuestFirstName;
    }

    public String getUnknownGuestFullName() {
        return unknownGuestFullName;
    }

    public String getUnknownGuestGender() {
        return unknownGuestGender;
    }

    public String getUnknownGuestId() {
        return unknownGuestId;
    }

    public String getUnknownGuestLastName() {
        return unknownGuestLastName;
    }

    public String getUnknownGuestMobile() {
        return unknownGuestMobile;
    }

}
