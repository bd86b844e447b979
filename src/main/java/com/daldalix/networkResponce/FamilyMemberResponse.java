/*
 * Models a member list reply: Gson maps "member" and "member_pending" into two lists of the same
 * Member type, plus a list of designation names, a message and a status. The outer class and both
 * nested types implement Serializable, which Java serialization requires of every object it
 * reaches, so the whole parsed graph can be written out in one piece. Member is read through
 * getters, but clicked and userProfile also have setters, so those two values may differ from what
 * the server sent once client code changes them.
 */
package com.daldalix.networkResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class FamilyMemberResponse implements Serializable {

    /**
     * Each entry carries only a designation name, with no id.
     */
    @SerializedName("designation_list")
    @Expose
    private List<DesignationList> designationList;
    /**
     * Approved and pending members come under separate keys but share Member, so code written for
     * one list works on the other; an absent key leaves that list null.
     */
    @SerializedName("member")
    @Expose
    private List<Member> member;
    @SerializedName("member_pending")
    @Expose
    private List<Member> memberPending;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("status")
    @Expose
    private String status;

    public List<DesignationList> getDesignationList() {
        return designationList;
    }

    public List<Member> getMember() {
        return member;
    }

    public List<Member> getMemberPending() {
        return memberPending;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    public static class DesignationList implements Serializable {

        @SerializedName("user_designation_name")
        @Expose
        private String userDesignationName;

        public String getUserDesignationName() {
            return userDesignationName;
        }

    }

    public static class Member implements Serializable {

        /**
         * Filled from the JSON "clicked" key when present and false otherwise; setClicked
         * overwrites it locally and nothing in this class sends the change back.
         */
        @SerializedName("clicked")
        @Expose
        private boolean clicked;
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
        @SerializedName("country_code")
        @Expose
        private String countryCode;
        @SerializedName("designation")
        @Expose
        private String designation;
        @SerializedName("gender")
        @Expose
        private String gender;
        @SerializedName("icard_qr_code")
        @Expose
        private String icardQrCode;
        /**
         * Date of birth is a plain String in whatever format the server uses; nothing here parses
         * or validates it.
         */
        @SerializedName("member_date_of_birth")
        @Expose
        private String memberDateOfBirth;
        @SerializedName("member_relation_name")
        @Expose
        private String memberRelationName;
        @SerializedName("short_name")
        @Expose
        private String short_name;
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
        @SerializedName("user_profile")
        @Expose
        private String userProfile;
        /**
         * user_status and user_status_msg arrive as independent strings; this class does not tie
         * the message to the status.
         */
        @SerializedName("user_status")
        @Expose
        private String userStatus;
        @SerializedName("user_status_msg")
        @Expose
        private String user_status_msg;
        /**
         * The key is spelled "you_can_appove" and must stay so to match the reply; a missing key
         * gives false.
         */
        @SerializedName("you_can_appove")
        @Expose
        private boolean youCanAppove;

        public boolean isClicked() {
            return clicked;
        }

        public void setClicked(boolean clicked) {
            this.clicked = clicked;
        }

        public String getCompanyAddress() {
            return companyAddress;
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

        public String getCountryCode() {
            return countryCode;
        }

        public String getDesignation() {
            return designation;
        }

        public String getGender() {
            return gender;
        }

        public String getIcardQrCode() {
            return icardQrCode;
        }

        public String getMemberDateOfBirth() {
            return memberDateOfBirth;
        }

        public String getMemberRelationName() {
            return memberRelationName;
        }

        public String getShort_name() {
            return short_name;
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

        public String getUserProfile() {
            return userProfile;
        }

        /**
         * Replaces the profile string in this object only; parsing a fresh reply brings back the
         * server's value.
         */
        public void setUserProfile(String userProfile) {
            this.userProfile = userProfile;
        }

        public String getUserStatus() {
            return userStatus;
        }

        public String getUser_status_msg() {
            return user_status_msg;
        }

        public boolean isYouCanAppove() {
            return youCanAppove;
        }

    }
}
