/*
 * Gson target for the login reply, holding the whole signed-in profile in one flat object:
 * credentials and server address, personal and contact details, the society, block, floor and unit
 * of the user, company and social links, location ids, display labels, and two lists for emergency
 * contacts and family members. Every scalar except getBusinessData is a String, so ids, flags and
 * coordinates need parsing or equals checks before use. Only baseUrl has a setter; every other
 * field is read-only once Gson fills it.
 */
package com.daldalix.networkResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class LoginResponse {

    @SerializedName("alt_mobile")
    @Expose
    private String altMobile;
    @SerializedName("api_key")
    @Expose
    private String apiKey;
    /**
     * The only field with a setter, so code can replace the server address on this object after
     * parsing; no other field can be changed.
     */
    @SerializedName("base_url")
    @Expose
    private String baseUrl;
    @SerializedName("block_id")
    @Expose
    private String blockId;
    @SerializedName("block_name")
    @Expose
    private String blockName;
    @SerializedName("blood_group")
    @Expose
    private String bloodGroup;
    @SerializedName("city_id")
    @Expose
    private String cityId;
    @SerializedName("city_name")
    @Expose
    private String cityName;
    @SerializedName("company_address")
    @Expose
    private String companyAddress;
    @SerializedName("company_name")
    @Expose
    private String companyName;
    @SerializedName("country_code")
    @Expose
    private String countryCode;
    @SerializedName("country_code_alt")
    @Expose
    private String countryCodeAlt;
    @SerializedName("country_id")
    @Expose
    private String countryId;
    @SerializedName("designation")
    @Expose
    private String designation;
    /**
     * Null when the key is missing; each Emergency entry gives an id, a person's name and mobile
     * and a relation.
     */
    @SerializedName("emergency")
    @Expose
    private List<Emergency> emergency;
    /**
     * Social links are plain strings and are null when their keys are absent.
     */
    @SerializedName("facebook")
    @Expose
    private String facebook;
    @SerializedName("floor_id")
    @Expose
    private String floorId;
    @SerializedName("floor_name")
    @Expose
    private String floorName;
    @SerializedName("gender")
    @Expose
    private String gender;
    /**
     * A boxed Boolean: it is null when get_business_data is absent, and unboxing it directly, as
     * in if (r.getGetBusinessData()), then throws NullPointerException; Boolean.TRUE.equals avoids
     * that.
     */
    @SerializedName("get_business_data")
    @Expose
    private Boolean getBusinessData;
    @SerializedName("instagram")
    @Expose
    private String instagram;
    @SerializedName("label_member_type")
    @Expose
    private String labelMemberType;
    @SerializedName("label_setting_apartment")
    @Expose
    private String labelSettingApartment;
    @SerializedName("label_setting_resident")
    @Expose
    private String labelSettingResident;
    @SerializedName("linkedin")
    @Expose
    private String linkedin;
    /**
     * The element type comes from FamilyMemberResponse, so its keys are defined there; the list is
     * null when the member key is absent.
     */
    @SerializedName("member")
    @Expose
    private List<FamilyMemberResponse.Member> member;
    /**
     * Date of birth is plain text in whatever format the server sends, so parsing it needs a
     * pattern that matches that format.
     */
    @SerializedName("member_date_of_birth")
    @Expose
    private String memberDateOfBirth;
    @SerializedName("member_status")
    @Expose
    private String memberStatus;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Coordinates arrive as text, so a value like "23.02" needs Double.parseDouble before use,
     * which throws NumberFormatException on non-numeric text.
     */
    @SerializedName("plot_lattitude")
    @Expose
    private String plotLattitude;
    @SerializedName("plot_longitude")
    @Expose
    private String plotLongitude;
    /**
     * A String rather than a boolean, so test it with equals against the server's value, not by
     * truthiness.
     */
    @SerializedName("plot_lat_long_required")
    @Expose
    private String plot_lat_long_required;
    @SerializedName("professional_type")
    @Expose
    private String professional_type;
    @SerializedName("professional_type_other")
    @Expose
    private String professional_type_other;
    @SerializedName("public_mobile")
    @Expose
    private String publicMobile;
    @SerializedName("society_address")
    @Expose
    private String societyAddress;
    /**
     * Society id, name, address and coordinates are separate strings; the society coordinates are
     * distinct fields from the plot coordinates.
     */
    @SerializedName("society_id")
    @Expose
    private String societyId;
    @SerializedName("society_latitude")
    @Expose
    private String societyLatitude;
    @SerializedName("society_longitude")
    @Expose
    private String societyLongitude;
    @SerializedName("society_name")
    @Expose
    private String societyName;
    @SerializedName("state_id")
    @Expose
    private String stateId;
    /**
     * Status and message share this object with the profile, so a reply carrying only those two
     * still parses, with every profile field null.
     */
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Unit, block and floor each come as an id and a name; the ids are strings, so compare them
     * with equals rather than numerically.
     */
    @SerializedName("unit_id")
    @Expose
    private String unitId;
    @SerializedName("unit_name")
    @Expose
    private String unitName;
    @SerializedName("unit_status")
    @Expose
    private String unitStatus;
    @SerializedName("user_email")
    @Expose
    private String userEmail;
    /**
     * First, last and full name are three independent keys; nothing in this class builds the full
     * name from the other two.
     */
    @SerializedName("user_first_name")
    @Expose
    private String userFirstName;
    @SerializedName("user_full_name")
    @Expose
    private String userFullName;
    @SerializedName("user_id")
    @Expose
    private String userId;
    @SerializedName("user_last_name")
    @Expose
    private String userLastName;
    @SerializedName("user_mobile")
    @Expose
    private String userMobile;
    @SerializedName("user_profile_pic")
    @Expose
    private String userProfilePic;
    @SerializedName("user_type")
    @Expose
    private String userType;
    /**
     * Kept as text like the other status values; compare with equals.
     */
    @SerializedName("visitor_approved")
    @Expose
    private String visitorApproved;

    public String getAltMobile() {
        return altMobile;
    }

    public String getApiKey() {
        return apiKey;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    /**
     * Changes only this object; it does not touch any copy of the address stored elsewhere.
     */
    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public String getBlockId() {
        return blockId;
    }

    public String getBlockName() {
        return blockName;
    }

    public String getBloodGroup() {
        return bloodGroup;
    }

    public String getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCompanyAddress() {
        return companyAddress;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getCountryCodeAlt() {
        return countryCodeAlt;
    }

    public String getCountryId() {
        return countryId;
    }

    public String getDesignation() {
        return designation;
    }

    public List<Emergency> getEmergency() {
        return emergency;
    }

    public String getFacebook() {
        return facebook;
    }

    public String getFloorId() {
        return floorId;
    }

    public String getFloorName() {
        return floorName;
    }

    public String getGender() {
        return gender;
    }

    public Boolean getGetBusinessData() {
        return getBusinessData;
    }

    public String getInstagram() {
        return instagram;
    }

    public String getLabelMemberType() {
        return labelMemberType;
    }

    public String getLabelSettingApartment() {
        return labelSettingApartment;
    }

    public String getLabelSettingResident() {
        return labelSettingResident;
    }

    public String getLinkedin() {
        return linkedin;
    }

    public List<FamilyMemberResponse.Member> getMember() {
        return member;
    }

    public String getMemberDateOfBirth() {
        return memberDateOfBirth;
    }

    public String getMemberStatus() {
        return memberStatus;
    }

    public String getMessage() {
        return message;
    }

    public String getPlotLattitude() {
        return plotLattitude;
    }

    public String getPlotLongitude() {
        return plotLongitude;
    }

    public String getPlot_lat_long_required() {
        return plot_lat_long_required;
    }

    public String getProfessional_type() {
        return professional_type;
    }

    public String getProfessional_type_other() {
        return professional_type_other;
    }

    public String getPublicMobile() {
        return publicMobile;
    }

    public String getSocietyAddress() {
        return societyAddress;
    }

    public String getSocietyId() {
        return societyId;
    }

    public String getSocietyLatitude() {
        return societyLatitude;
    }

    public String getSocietyLongitude() {
        return societyLongitude;
    }

    public String getSocietyName() {
        return societyName;
    }

    public String getStateId() {
        return stateId;
    }

    public String getStatus() {
        return status;
    }

    public String getUnitId() {
        return unitId;
    }

    public String getUnitName() {
        return unitName;
    }

    public String getUnitStatus() {
        return unitStatus;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public String getUserFirstName() {
        return userFirstName;
    }

    public String getUserFullName() {
        return userFullName;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserLastName() {
        return userLastName;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public String getUserProfilePic() {
        return userProfilePic;
    }

    public String getUserType() {
        return userType;
    }

    public String getVisitorApproved() {
        return visitorApproved;
    }

    /**
     * Nested contact entry; all four values are strings, so a mobile number sent as text keeps any
     * leading zeros or plus sign.
     */
    public static class Emergency {

        @SerializedName("emergency_contact_id")
        @Expose
        private String emergencyContactId;
        @SerializedName("person_mobile")
        @Expose
        private String personMobile;
        @SerializedName("person_name")
        @Expose
        private String personName;
        @SerializedName("relation")
        @Expose
        private String relation;

        public String getEmergencyContactId() {
            return emergencyContactId;
        }

        public String getPersonMobile() {
            return personMobile;
        }

        public String getPersonName() {
            return personName;
        }

        public String getRelation() {
            return relation;
        }

    }
}
