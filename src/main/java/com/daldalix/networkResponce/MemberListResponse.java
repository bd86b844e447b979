/*
 * Gson binding for a member list reply. The outer object holds a status, a message, and two lists
 * of Member filled from the separate keys member and members; either list is null when its key is
 * absent, so callers must check both. Member is a flat record of one person's display data, and
 * selected is the only field a caller can change after parsing. Both classes are Serializable, so
 * a whole list can be passed through Java serialization.
 */
package com.daldalix.networkResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class MemberListResponse implements Serializable {

    /**
     * Same element type as members below but a different JSON key. Gson fills each one only from
     * its own key and never merges the two.
     */
    @SerializedName("member")
    @Expose
    private List<Member> member;
    @SerializedName("members")
    @Expose
    private List<Member> members;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("status")
    @Expose
    private String status;

    public List<Member> getMember() {
        return member;
    }

    public List<Member> getMembers() {
        return members;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    public static class Member implements Serializable {

        @SerializedName("block_name")
        @Expose
        private String blockName;
        /**
         * blockStatus and joinStatus are primitive booleans, so an absent key reads as false
         * rather than null.
         */
        @SerializedName("block_status")
        @Expose
        private boolean blockStatus;
        /**
         * chatCount is a String. A caller showing or comparing counts must parse it and allow for
         * null.
         */
        @SerializedName("chat_count")
        @Expose
        private String chatCount;
        @SerializedName("chat_id")
        @Expose
        private String chatId;
        @SerializedName("company_name")
        @Expose
        private String company_name;
        @SerializedName("flag")
        @Expose
        private String flag;
        @SerializedName("gender")
        @Expose
        private String gender;
        @SerializedName("join_status")
        @Expose
        private boolean joinStatus;
        @SerializedName("member_size")
        @Expose
        private String member_size;
        @SerializedName("msg_data")
        @Expose
        private String msgData;
        @SerializedName("public_mobile")
        @Expose
        private String publicMobile;
        /**
         * selected is mapped from JSON like the other fields. It starts from the reply's value, or
         * false if the key is missing, and setSelected then changes it in place.
         */
        @SerializedName("selected")
        @Expose
        private boolean selected;
        @SerializedName("short_name")
        @Expose
        private String short_name;
        @SerializedName("sub_title")
        @Expose
        private String sub_title;
        @SerializedName("sub_title_icon")
        @Expose
        private String sub_title_icon;
        @SerializedName("title")
        @Expose
        private String title;
        @SerializedName("token")
        @Expose
        private String token;
        @SerializedName("unit_name")
        @Expose
        private String unitName;
        @SerializedName("user_designation")
        @Expose
        private String userDesignation;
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
        @SerializedName("user_profile_pic")
        @Expose
        private String userProfilePic;
        /**
         * The getter name follows this field's underscore style, getUser_mobile, while the other
         * mobile field, publicMobile, uses getPublicMobile.
         */
        @SerializedName("user_mobile")
        @Expose
        private String user_mobile;

        public String getBlockName() {
            return blockName;
        }

        public boolean isBlockStatus() {
            return blockStatus;
        }

        public String getChatCount() {
            return chatCount;
        }

        public String getChatId() {
            return chatId;
        }

        public String getCompany_name() {
            return company_name;
        }

        public String getFlag() {
            return flag;
        }

        public String getGender() {
            return gender;
        }

        public boolean isJoinStatus() {
            return joinStatus;
        }

        public String getMember_size() {
            return member_size;
        }

        public String getMsgData() {
            return msgData;
        }

        public String getPublicMobile() {
            return publicMobile;
        }

        public boolean isSelected() {
            return selected;
        }

        /**
         * The only setter in Member. The lists return the same Member objects rather than copies,
         * so this change is seen by every holder of that list.
         */
        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public String getShort_name() {
            return short_name;
        }

        public String getSub_title() {
            return sub_title;
        }

        public String getSub_title_icon() {
            return sub_title_icon;
        }

        public String getTitle() {
            return title;
        }

        public String getToken() {
            return token;
        }

        public String getUnitName() {
            return unitName;
        }

        public String getUserDesignation() {
            return userDesignation;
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

        public String getUserProfilePic() {
            return userProfilePic;
        }

        public String getUser_mobile() {
            return user_mobile;
        }

    }
}
