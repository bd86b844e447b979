/*
 * Models a JSON reply describing one member's profile: personal and contact details, company
 * details and links, unit and block names, and a list of related Member entries, plus status and
 * message. Gson fills each private field by reflection from the key in @SerializedName and does
 * not call setters. The top-level class has only getters, while Member also has setters, some with
 * no matching getter. Every top-level field except the member list is a String, so flags and
 * counts in the reply are compared as text. MyParking is a separate nested shape holding a parking
 * type and a vehicle number.
 */
package com.daldalix.networkResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class NewMemberResponse implements Serializable {

    /**
     * alt_mobile_view and usermobile_view are strings, not booleans, so any check on them compares
     * text, and a missing key gives null.
     */
    @SerializedName("alt_mobile_view")
    @Expose
    private String altMobileView;
    @SerializedName("block_name")
    @Expose
    private String blockName;
    /**
     * block_status, member_status and user_status are three separate string keys, and none is
     * derived from another here.
     */
    @SerializedName("block_status")
    @Expose
    private String block_status;
    @SerializedName("blood_group")
    @Expose
    private String bloodGroup;
    /**
     * Business category and sub-category are single strings, not lists, so any splitting into
     * several values is left to the caller.
     */
    @SerializedName("business_categories")
    @Expose
    private String business_categories;
    @SerializedName("business_categories_sub")
    @Expose
    private String business_categories_sub;
    @SerializedName("company_address")
    @Expose
    private String companyAddress;
    /**
     * Brochure, logo and visiting card are strings taken as sent, and nothing here checks whether
     * they are URLs.
     */
    @SerializedName("company_brochure")
    @Expose
    private String companyBrochure;
    /**
     * Company contact number, website and email are plain strings with no format check.
     */
    @SerializedName("company_contact_number")
    @Expose
    private String companyContactNumber;
    @SerializedName("company_logo")
    @Expose
    private String companyLogo;
    @SerializedName("company_name")
    @Expose
    private String companyName;
    @SerializedName("company_website")
    @Expose
    private String companyWebsite;
    /**
     * Company email and the five company social links are independent optional strings, separate
     * from the personal facebook, instagram and linkedin fields below.
     */
    @SerializedName("company_email")
    @Expose
    private String company_email;
    @SerializedName("company_facebook_link")
    @Expose
    private String company_facebook_link;
    @SerializedName("company_instagram_link")
    @Expose
    private String company_instagram_link;
    @SerializedName("company_linked_in_link")
    @Expose
    private String company_linked_in_link;
    @SerializedName("company_twitter_link")
    @Expose
    private String company_twitter_link;
    @SerializedName("company_youtube_link")
    @Expose
    private String company_youtube_link;
    /**
     * Single country code for the reply, and nothing here combines it with user_mobile.
     */
    @SerializedName("country_code")
    @Expose
    private String countryCode;
    @SerializedName("designation")
    @Expose
    private String designation;
    /**
     * employment_description and designation are free text taken as sent.
     */
    @SerializedName("employment_description")
    @Expose
    private String employmentDescription;
    @SerializedName("facebook")
    @Expose
    private String facebook;
    @SerializedName("floor_name")
    @Expose
    private String floorName;
    @SerializedName("gender")
    @Expose
    private String gender;
    /**
     * img_icon is a string reference kept as sent.
     */
    @SerializedName("img_icon")
    @Expose
    private String imgIcon;
    @SerializedName("instagram")
    @Expose
    private String instagram;
    @SerializedName("linkedin")
    @Expose
    private String linkedin;
    /**
     * Related members, null when the key is missing; Gson creates an ArrayList, and because Member
     * is Serializable the list goes through Java serialization with the outer object.
     */
    @SerializedName("member")
    @Expose
    private List<Member> member;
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
     * professional_type is a string, so its allowed values are whatever the reply uses.
     */
    @SerializedName("professional_type")
    @Expose
    private String professional_type;
    @SerializedName("public_mobile")
    @Expose
    private String publicMobile;
    /**
     * search_key_word is stored as given, with no splitting or lowercasing here.
     */
    @SerializedName("search_key_word")
    @Expose
    private String searchKeyWord;
    @SerializedName("short_name")
    @Expose
    private String short_name;
    /**
     * Reply status string; callers decide success or failure by comparing this text.
     */
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Unit id and name are strings, and this class does not look up a Unit object for them.
     */
    @SerializedName("unit_id")
    @Expose
    private String unitId;
    @SerializedName("unit_name")
    @Expose
    private String unitName;
    @SerializedName("user_email")
    @Expose
    private String userEmail;
    @SerializedName("user_first_name")
    @Expose
    private String userFirstName;
    /**
     * user_full_name is its own key and is not built from the first and last names, so the two can
     * disagree if the reply sends them that way.
     */
    @SerializedName("user_full_name")
    @Expose
    private String userFullName;
    /**
     * user_id identifies the member as text, so compare it with equals.
     */
    @SerializedName("user_id")
    @Expose
    private String userId;
    @SerializedName("user_last_name")
    @Expose
    private String userLastName;
    @SerializedName("user_mobile")
    @Expose
    private String userMobile;
    /**
     * Profile picture reference as text, null when absent.
     */
    @SerializedName("user_profile_pic")
    @Expose
    private String userProfilePic;
    @SerializedName("user_status")
    @Expose
    private String userStatus;
    @SerializedName("usermobile_view")
    @Expose
    private String usermobileView;
    @SerializedName("visiting_card")
    @Expose
    private String visiting_card;

    public String getAltMobileView() {
        return altMobileView;
    }

    public String getBlockName() {
        return blockName;
    }

    public String getBlock_status() {
        return block_status;
    }

    public String getBloodGroup() {
        return bloodGroup;
    }

    public String getBusiness_categories() {
        return business_categories;
    }

    public String getBusiness_categories_sub() {
        return business_categories_sub;
    }

    public String getCompanyAddress() {
        return companyAddress;
    }

    public String getCompanyBrochure() {
        return companyBrochure;
    }

    public String getCompanyContactNumber() {
        return companyContactNumber;
    }

    public String getCompanyLogo() {
        return companyLogo;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCompanyWebsite() {
        return companyWebsite;
    }

    public String getCompany_email() {
        return company_email;
    }

    public String getCompany_facebook_link() {
        return company_facebook_link;
    }

    public String getCompany_instagram_link() {
        return company_instagram_link;
    }

    public String getCompany_linked_in_link() {
        return company_linked_in_link;
    }

    public String getCompany_twitter_link() {
        return company_twitter_link;
    }

    public String getCompany_youtube_link() {
        return company_youtube_link;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getDesignation() {
        return designation;
    }

    public String getEmploymentDescription() {
        return employmentDescription;
    }

    public String getFacebook() {
        return facebook;
    }

    public String getFloorName() {
        return floorName;
    }

    public String getGender() {
        return gender;
    }

    public String getImgIcon() {
        return imgIcon;
    }

    public String getInstagram() {
        return instagram;
    }

    public String getLinkedin() {
        return linkedin;
    }

    public List<Member> getMember() {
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

    public String getProfessional_type() {
        return professional_type;
    }

    public String getPublicMobile() {
        return publicMobile;
    }

    public String getSearchKeyWord() {
        return searchKeyWord;
    }

    public String getShort_name() {
        return short_name;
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

    public String getUserStatus() {
        return userStatus;
    }

    public String getUsermobileView() {
        return usermobileView;
    }

    public String getVisiting_card() {
        return visiting_card;
    }

    /**
     * A related member entry. Gson sets its fields directly, so the setters here only serve code
     * that edits a Member after parsing, and they do not change the JSON key mapping.
     */
    public static class Member implements Serializable {

        @SerializedName("advocate_code")
        @Expose
        private String advocate_code;
        /**
         * Member repeats several top-level keys such as blood_group and company_name, but each is
         * filled only from the key inside its own array element.
         */
        @SerializedName("blood_group")
        @Expose
        private String bloodGroup;
        @SerializedName("company_address")
        @Expose
        private String companyAddress;
        @SerializedName("company_contact_number")
        @Expose
        private String companyContactNumber;
        @SerializedName("company_logo")
        @Expose
        private String companyLogo;
        @SerializedName("company_name")
        @Expose
        private String companyName;
        @SerializedName("company_website")
        @Expose
        private String companyWebsite;
        @SerializedName("company_email")
        @Expose
        private String company_email;
        @SerializedName("designation")
        @Expose
        private String designation;
        /**
         * icard_qr_code is kept as text with both a getter and a setter, and no decoding happens
         * here.
         */
        @SerializedName("icard_qr_code")
        @Expose
        private String icardQrCode;
        /**
         * Relation name and relation view come as separate strings and have getters but no
         * setters.
         */
        @SerializedName("member_relation_name")
        @Expose
        private String memberRelationName;
        @SerializedName("member_relation_view")
        @Expose
        private String memberRelationView;
        /**
         * membership_number has a setter but no getter, so a value set here cannot be read back
         * through this class.
         */
        @SerializedName("membership_number")
        @Expose
        private String membership_number;
        @SerializedName("public_mobile")
        @Expose
        private String publicMobile;
        @SerializedName("short_name")
        @Expose
        private String short_name;
        @SerializedName("tenant_view")
        @Expose
        private String tenantView;
        @SerializedName("user_first_name")
        @Expose
        private String userFirstName;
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
        @SerializedName("user_status")
        @Expose
        private String userStatus;

        /**
         * advocate_code and blood_group have setters only; like membership_number, their values
         * cannot be read through a getter of Member.
         */
        public void setAdvocate_code(String advocate_code) {
            this.advocate_code = advocate_code;
        }

        public void setBloodGroup(String bloodGroup) {
            this.bloodGroup = bloodGroup;
        }

        /**
         * Company address and name have both a getter and a setter; the contact number, logo,
         * website and email below have setters only.
         */
        public String getCompanyAddress() {
            return companyAddress;
        }

        public void setCompanyAddress(String companyAddress) {
            this.companyAddress = companyAddress;
        }

        public void setCompanyContactNumber(String companyContactNumber) {
            this.companyContactNumber = companyContactNumber;
        }

        public void setCompanyLogo(String companyLogo) {
            this.companyLogo = companyLogo;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public void setCompanyWebsite(String companyWebsite) {
            this.companyWebsite = companyWebsite;
        }

        public void setCompany_email(String company_email) {
            this.company_email = company_email;
        }

        public String getDesignation() {
            return designation;
        }

        public void setDesignation(String designation) {
            this.designation = designation;
        }

        public String getIcardQrCode() {
            return icardQrCode;
        }

        public void setIcardQrCode(String icardQrCode) {
            this.icardQrCode = icardQrCode;
        }

        public String getMemberRelationName() {
            return memberRelationName;
        }

        public String getMemberRelationView() {
            return memberRelationView;
        }

        public void setMembership_number(String membership_number) {
            this.membership_number = membership_number;
        }

        public String getPublicMobile() {
            return publicMobile;
        }

        public String getShort_name() {
            return short_name;
        }

        /**
         * tenant_view is a string with a getter only, so it can be read but not changed after
         * parsing.
         */
        public String getTenantView() {
            return tenantView;
        }

        /**
         * Name, id, mobile, picture and status each pair a getter with a setter, so these values
         * can be read and overwritten after parsing.
         */
        public String getUserFirstName() {
            return userFirstName;
        }

        public void setUserFirstName(String userFirstName) {
            this.userFirstName = userFirstName;
        }

        public String getUserId() {
            return userId;
        }

        /**
         * Replaces the id in place; Member defines no equals or hashCode, so changing the id does
         * not affect how the object compares in collections.
         */
        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUserLastName() {
            return userLastName;
        }

        public void setUserLastName(String userLastName) {
            this.userLastName = userLastName;
        }

        public String getUserMobile() {
            return userMobile;
        }

        public void setUserMobile(String userMobile) {
            this.userMobile = userMobile;
        }

        public String getUserProfilePic() {
            return userProfilePic;
        }

        public void setUserProfilePic(String userProfilePic) {
            this.userProfilePic = userProfilePic;
        }

        /**
         * Status is text, and setUserStatus changes only this in-memory object.
         */
        public String getUserStatus() {
            return userStatus;
        }

        public void setUserStatus(String userStatus) {
            this.userStatus = userStatus;
        }

    }

    /**
     * Parking entry with parking type and vehicle number as strings, both read-only after Gson
     * fills them; Serializable like the other nested classes.
     */
    public static class MyParking implements Serializable {

        @SerializedName("parking_type")
        @Expose
        private String parkingType;
        @SerializedName("vehicle_no")
        @Expose
        private String vehicleNo;

        public String getParkingType() {
            return parkingType;
        }

        public String getVehicleNo() {
            return vehicleNo;
        }

    }
}
