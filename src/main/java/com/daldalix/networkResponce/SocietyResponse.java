/*
 * Parses the society lookup reply: a message, a status string, a request flag and a list of
 * Society records. Each record holds contact details, OTP channel settings, feature flags and an
 * optional list of extra links. Gson fills every annotated field, and the outer class and both
 * nested classes implement Serializable, so a chosen Society can be passed on as a whole. Society
 * also has one field that is set locally through a setter, while everything else stays as parsed.
 */
package com.daldalix.networkResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Societies found by getSocietyNew. Each one carries the base URL (sub_domain) and API key the app
 * uses for that society's calls afterwards.
 */
public class SocietyResponse implements Serializable {
    @Expose
    @SerializedName("message")
    private String message;
    @Expose
    @SerializedName("status")
    private String status;
    /**
     * Primitive boolean, so an absent take_request_society key reads as false through
     * isTake_request_society().
     */
    @Expose
    @SerializedName("take_request_society")
    private boolean takeRequestSociety;
    @Expose
    @SerializedName("society")
    private List<Society> society;

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    public boolean isTake_request_society() {
        return takeRequestSociety;
    }

    public List<Society> getSociety() {
        return society;
    }

    public static class Society implements Serializable {
        @Expose
        @SerializedName("society_id")
        private String societyId;
        @Expose
        @SerializedName("society_name")
        private String societyName;
        @Expose
        @SerializedName("society_address")
        private String societyAddress;
        /**
         * Kept as raw strings with no validation here; an absent key leaves the getter returning
         * null.
         */
        @Expose
        @SerializedName("sub_domain")
        private String subDomain;
        @Expose
        @SerializedName("api_key")
        private String apiKey;
        @Expose
        @SerializedName("country_id")
        private String countryId;
        @Expose
        @SerializedName("language_id")
        private String languageId;
        @Expose
        @SerializedName("association_phone_number")
        private String associationPhoneNumber;
        @Expose
        @SerializedName("association_email")
        private String associationEmail;
        @Expose
        @SerializedName("association_website")
        private String associationWebsite;
        /**
         * The three OTP settings are strings rather than booleans, so callers compare their text;
         * this class does not interpret them.
         */
        @Expose
        @SerializedName("otp_on_text")
        private String otpOnText;
        @Expose
        @SerializedName("otp_on_call")
        private String otpOnCall;
        @Expose
        @SerializedName("otp_on_email")
        private String otpOnEmail;
        /**
         * These four flags are primitive booleans, so a missing key reads as false. Their getter
         * names differ in style (get_is_home_property, isChoose_language, isFirebase,
         * isIs_society) and must be called as they stand.
         */
        @Expose
        @SerializedName("is_home_property")
        private boolean isHomeProperty;
        @Expose
        @SerializedName("choose_language")
        private boolean chooseLanguage;
        @Expose
        @SerializedName("is_firebase")
        private boolean isFirebase;
        @Expose
        @SerializedName("is_society")
        private boolean isSociety;
        /**
         * Null when other_links is absent; each element pairs a hyperlink string with its about
         * text.
         */
        @Expose
        @SerializedName("other_links")
        private List<Other_links> otherLinks;
        /** Selection state of the list row; never sent by the server. */
        private boolean clicked;

        public String getSocietyId() {
            return societyId;
        }

        public String getSocietyName() {
            return societyName;
        }

        public String getSocietyAddress() {
            return societyAddress;
        }

        public String getSubDomain() {
            return subDomain;
        }

        public String getApiKey() {
            return apiKey;
        }

        public String getCountry_id() {
            return countryId;
        }

        public String getLanguage_id() {
            return languageId;
        }

        public String getAssociation_phone_number() {
            return associationPhoneNumber;
        }

        public String getAssociation_email() {
            return associationEmail;
        }

        public String getAssociation_website() {
            return associationWebsite;
        }

        public String getOtp_on_text() {
            return otpOnText;
        }

        public String getOtp_on_call() {
            return otpOnCall;
        }

        public String getOtp_on_email() {
            return otpOnEmail;
        }

        public boolean get_is_home_property() {
            return isHomeProperty;
        }

        public boolean isChoose_language() {
            return chooseLanguage;
        }

        public boolean isFirebase() {
            return isFirebase;
        }

        public boolean isIs_society() {
            return isSociety;
        }

        public List<Other_links> getOther_links() {
            return otherLinks;
        }

        public boolean isClicked() {
            return clicked;
        }

        /**
         * clicked is not transient and Society is Serializable, so the flag set here travels with
         * the object whenever it is serialized.
         */
        public void setClicked(boolean clicked) {
            this.clicked = clicked;
        }
    }

    /**
     * One extra link entry for a Society; both values stay as the raw strings the server sent.
     */
    public static class Other_links implements Serializable {
        @Expose
        @SerializedName("about_hyper_link")
        private String aboutHyperLink;
        @Expose
        @SerializedName("association_about_data")
        private String associationAboutData;

        public String getAbout_hyper_link() {
            return aboutHyperLink;
        }

        public String getAssociation_about_data() {
            return associationAboutData;
        }
    }
}
