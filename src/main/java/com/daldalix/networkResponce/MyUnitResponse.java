/*
 * Models a large JSON reply holding society-wide settings (feature flags, social links, membership
 * dates, reminders) and a list of Unit records. Gson fills each private field by reflection from
 * the key named in @SerializedName, and the getters return the stored values with no change or
 * default. A primitive boolean flag reads as false whenever its key is absent, while String, List
 * and Boolean fields stay null. Unit is nested one level down, and Package is a separate nested
 * shape with its own getters.
 */
package com.daldalix.networkResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class MyUnitResponse {

    /**
     * Primitive boolean exposed through both getAdd_tenant and isAdd_tenant; the two return the
     * same field, so either can be used.
     */
    @SerializedName("add_tenant")
    @Expose
    private boolean add_tenant;
    @SerializedName("association_type")
    @Expose
    private String association_type;
    @SerializedName("association_website")
    @Expose
    private String association_website;
    /**
     * Held as a string, not a boolean or object, so callers compare its text value.
     */
    @SerializedName("completd_event_details")
    @Expose
    private String completd_event_details;
    /**
     * The facebook, instagram, linked_in, twitter and youtube links are independent strings, each
     * null when its key is missing.
     */
    @SerializedName("facebook_link")
    @Expose
    private String facebook_link;
    /**
     * hide_chat, hide_my_activity and hide_timeline are primitive booleans, so a reply that omits
     * one of them reads it as false.
     */
    @SerializedName("hide_chat")
    @Expose
    private boolean hideChat;
    @SerializedName("hide_my_activity")
    @Expose
    private boolean hideMyActivity;
    @SerializedName("hide_timeline")
    @Expose
    private boolean hideTimeline;
    /**
     * id_card_type is text, and no set of allowed values is checked here.
     */
    @SerializedName("id_card_type")
    @Expose
    private String id_card_type;
    @SerializedName("instagram_link")
    @Expose
    private String instagram_link;
    @SerializedName("is_force_dailog")
    @Expose
    private boolean is_force_dailog;
    /**
     * Primitive boolean, so a missing key gives false.
     */
    @SerializedName("is_package_expire")
    @Expose
    private boolean is_package_expire;
    /**
     * Unlike the other flags this is a Boolean wrapper, so it can be true, false or null; null
     * means the key was missing or sent as JSON null.
     */
    @SerializedName("is_society")
    @Expose
    private Boolean is_society;
    @SerializedName("linked_in_link")
    @Expose
    private String linked_in_link;
    /**
     * member_limit is a string while sub_member_limit is a primitive boolean, so the two limits
     * are read differently and cannot be compared directly.
     */
    @SerializedName("member_limit")
    @Expose
    private String memberLimit;
    /**
     * Dates arrive as preformatted strings, and membership_joining_date_without_format is a
     * separate key, so neither value is derived from the other here.
     */
    @SerializedName("membership_expire_date")
    @Expose
    private String membership_expire_date;
    @SerializedName("membership_joining_date")
    @Expose
    private String membership_joining_date;
    @SerializedName("membership_joining_date_without_format")
    @Expose
    private String membership_joining_date_without_format;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * middle_name_action, public_mobile_action, multiple_unit_show and the photo-required keys are
     * plain strings, so callers match on their text.
     */
    @SerializedName("middle_name_action")
    @Expose
    private String middle_name_action;
    @SerializedName("multiple_unit_show")
    @Expose
    private String multiple_unit_show;
    @SerializedName("public_mobile_action")
    @Expose
    private String public_mobile_action;
    @SerializedName("rc_book_photo_required")
    @Expose
    private String rc_book_photo_required;
    /**
     * Reuses the Reminder shape nested in ReminderResponse, so a change to that class also changes
     * how this list is parsed.
     */
    @SerializedName("reminder_list")
    @Expose
    private List<ReminderResponse.Reminder> reminderList;
    /**
     * sanad_date is kept as text like the other dates, with no parsing.
     */
    @SerializedName("sanad_date")
    @Expose
    private String sanad_date;
    @SerializedName("show_service_provider_timeline_seprate")
    @Expose
    private String show_service_provider_timeline_seprate;
    /**
     * sos_alert is a string, not a boolean, so a check on it compares text.
     */
    @SerializedName("sos_alert")
    @Expose
    private String sos_alert;
    /**
     * Primitive boolean behind isSpPostLikeComment, so an absent key reads as false.
     */
    @SerializedName("sp_post_like_comment")
    @Expose
    private boolean spPostLikeComment;
    /**
     * Top-level status string of the reply, independent of any Unit's unit_status or
     * member_status.
     */
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("sub_member_limit")
    @Expose
    private boolean subMemberLimit;
    /**
     * This top-level tenant_agreement_over is a separate field from Unit.tenantAgreementOver, and
     * Gson fills each only from the key at its own level of the JSON.
     */
    @SerializedName("tenant_agreement_over")
    @Expose
    private boolean tenantAgreementOver;
    @SerializedName("twitter_link")
    @Expose
    private String twitter_link;
    /**
     * Null when the reply has no units key; otherwise Gson builds an ArrayList in reply order.
     */
    @SerializedName("units")
    @Expose
    private List<Unit> units;
    @SerializedName("vehicle_photo_required")
    @Expose
    private String vehicle_photo_required;
    /**
     * Read through isVPNCheck, whose name does not follow the field name; it is a primitive
     * boolean, so it is false when absent.
     */
    @SerializedName("vpn_check")
    @Expose
    private boolean vpnCheck;
    @SerializedName("youtube_link")
    @Expose
    private String youtube_link;

    public boolean getAdd_tenant() {
        return add_tenant;
    }

    public boolean isAdd_tenant() {
        return add_tenant;
    }

    public String getAssociation_type() {
        return association_type;
    }

    public String getAssociation_website() {
        return association_website;
    }

    public String getCompletd_event_details() {
        return completd_event_details;
    }

    public String getFacebook_link() {
        return facebook_link;
    }

    public boolean isHideChat() {
        return hideChat;
    }

    public boolean isHideMyActivity() {
        return hideMyActivity;
    }

    public boolean isHideTimeline() {
        return hideTimeline;
    }

    public String getId_card_type() {
        return id_card_type;
    }

    public String getInstagram_link() {
        return instagram_link;
    }

    public boolean isIs_force_dailog() {
        return is_force_dailog;
    }

    public boolean isIs_package_expire() {
        return is_package_expire;
    }

    /**
     * Returns the wrapper itself, so assigning it to a boolean or using it in a condition unboxes
     * it and throws NullPointerException when it is null.
     */
    public Boolean getIs_society() {
        return is_society;
    }

    public String getLinked_in_link() {
        return linked_in_link;
    }

    public String getMemberLimit() {
        return memberLimit;
    }

    public String getMembership_expire_date() {
        return membership_expire_date;
    }

    public String getMembership_joining_date() {
        return membership_joining_date;
    }

    public String getMembership_joining_date_without_format() {
        return membership_joining_date_without_format;
    }

    public String getMessage() {
        return message;
    }

    public String getMiddle_name_action() {
        return middle_name_action;
    }

    public String getMultiple_unit_show() {
        return multiple_unit_show;
    }

    public String getPublic_mobile_action() {
        return public_mobile_action;
    }

    public String getRc_book_photo_required() {
        return rc_book_photo_required;
    }

    public List<ReminderResponse.Reminder> getReminderList() {
        return reminderList;
    }

    public String getSanad_date() {
        return sanad_date;
    }

    public String getShow_service_provider_timeline_seprate() {
        return show_service_provider_timeline_seprate;
    }

    public String getSos_alert() {
        return sos_alert;
    }

    public boolean isSpPostLikeComment() {
        return spPostLikeComment;
    }

    public String getStatus() {
        return status;
    }

    public boolean isSubMemberLimit() {
        return subMemberLimit;
    }

    public boolean isTenantAgreementOver() {
        return tenantAgreementOver;
    }

    public String getTwitter_link() {
        return twitter_link;
    }

    public List<Unit> getUnits() {
        return units;
    }

    public String getVehicle_photo_required() {
        return vehicle_photo_required;
    }

    public boolean isVPNCheck() {
        return vpnCheck;
    }

    public String getYoutube_link() {
        return youtube_link;
    }

    /**
     * Four string fields for a package entry, all read-only after Gson fills them.
     */
    public static class Package {

        @SerializedName("balancesheet_id")
        @Expose
        private String balancesheet_id;
        @SerializedName("package_amount")
        @Expose
        private String package_amount;
        @SerializedName("package_id")
        @Expose
        private String package_id;
        @SerializedName("package_name")
        @Expose
        private String package_name;

        public String getBalancesheet_id() {
            return balancesheet_id;
        }

        public String getPackage_amount() {
            return package_amount;
        }

        public String getPackage_id() {
            return package_id;
        }

        public String getPackage_name() {
            return package_name;
        }

    }

    /**
     * One entry of the units list; every value is a string except the two primitive booleans
     * accountDeActive and tenantAgreementOver, which default to false.
     */
    public static class Unit {

        @SerializedName("account_de_active")
        @Expose
        private boolean accountDeActive;
        @SerializedName("advocate_code")
        @Expose
        private String advocate_code;
        @SerializedName("alt_mobile")
        @Expose
        private String altMobile;
        @SerializedName("block_id")
        @Expose
        private String blockId;
        @SerializedName("block_name")
        @Expose
        private String blockName;
        /**
         * Personal details such as blood group are optional strings and may be null.
         */
        @SerializedName("blood_group")
        @Expose
        private String bloodGroup;
        @SerializedName("company_address")
        @Expose
        private String companyAddress;
        @SerializedName("company_name")
        @Expose
        private String companyName;
        /**
         * country_code and country_code_alt are separate keys, and nothing here joins any code to
         * a mobile number.
         */
        @SerializedName("country_code")
        @Expose
        private String country_code;
        @SerializedName("country_code_alt")
        @Expose
        private String country_code_alt;
        @SerializedName("currency")
        @Expose
        private String currency;
        @SerializedName("designation")
        @Expose
        private String designation;
        @SerializedName("facebook")
        @Expose
        private String facebook;
        /**
         * Block and floor each come as an id and name pair, and the class keeps both without
         * looking one up from the other.
         */
        @SerializedName("floor_id")
        @Expose
        private String floorId;
        @SerializedName("floor_name")
        @Expose
        private String floorName;
        @SerializedName("gender")
        @Expose
        private String gender;
        @SerializedName("instagram")
        @Expose
        private String instagram;
        /**
         * The three label_ fields are text taken directly from the reply, with no lookup or
         * default applied.
         */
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
        @SerializedName("member_date_of_birth")
        @Expose
        private String memberDateOfBirth;
        @SerializedName("member_status")
        @Expose
        private String memberStatus;
        /**
         * Parent identifier kept as a string; its relation to other units is not resolved in this
         * class.
         */
        @SerializedName("parent_id")
        @Expose
        private String parentId;
        /**
         * Coordinates are strings, so mapping code must parse them to numbers and handle null or
         * empty values itself.
         */
        @SerializedName("plot_lattitude")
        @Expose
        private String plotLattitude;
        @SerializedName("plot_longitude")
        @Expose
        private String plotLongitude;
        /**
         * Profile progress is text, not a number, so it must be parsed before any comparison.
         */
        @SerializedName("profile_progress")
        @Expose
        private String profileProgress;
        @SerializedName("public_mobile")
        @Expose
        private String publicMobile;
        @SerializedName("short_name")
        @Expose
        private String short_name;
        @SerializedName("society_id")
        @Expose
        private String societyId;
        @SerializedName("society_name")
        @Expose
        private String societyName;
        @SerializedName("tenant_agreement_over")
        @Expose
        private boolean tenantAgreementOver;
        /**
         * Unit defines no equals or hashCode, so two Unit objects with the same unitId are still
         * different objects to collections; compare the unitId strings instead.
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
        /**
         * Contact and name fields are independent strings, and no full name is assembled here, so
         * callers join first, middle and last names themselves.
         */
        @SerializedName("user_email")
        @Expose
        private String userEmail;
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
        @SerializedName("user_type")
        @Expose
        private String userType;
        @SerializedName("user_middle_name")
        @Expose
        private String user_middle_name;
        /**
         * visitor_approved is a string, so its value is compared as text.
         */
        @SerializedName("visitor_approved")
        @Expose
        private String visitorApproved;

        /**
         * True when account_de_active is true in the reply; also false when the key is absent.
         */
        public boolean isAccountDeActive() {
            return accountDeActive;
        }

        public String getAdvocate_code() {
            return advocate_code;
        }

        public String getAltMobile() {
            return altMobile;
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

        public String getCompanyAddress() {
            return companyAddress;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getCountry_code() {
            return country_code;
        }

        public String getCountry_code_alt() {
            return country_code_alt;
        }

        public String getCurrency() {
            return currency;
        }

        public String getDesignation() {
            return designation;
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

        public String getMemberDateOfBirth() {
            return memberDateOfBirth;
        }

        public String getMemberStatus() {
            return memberStatus;
        }

        public String getParentId() {
            return parentId;
        }

        public String getPlotLattitude() {
            return plotLattitude;
        }

        public String getPlotLongitude() {
            return plotLongitude;
        }

        public String getProfileProgress() {
            return profileProgress;
        }

        public String getPublicMobile() {
            return publicMobile;
        }

        public String getShort_name() {
            return short_name;
        }

        public String getSocietyId() {
            return societyId;
        }

        public String getSocietyName() {
            return societyName;
        }

        /**
         * Unit-level flag, distinct from the top-level isTenantAgreementOver of the enclosing
         * reply.
         */
        public boolean isTenantAgreementOver() {
            return tenantAgreementOver;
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

        public String getUser_middle_name() {
            return user_middle_name;
        }

        public String getVisitorApproved() {
            return visitorApproved;
        }

    }
}
