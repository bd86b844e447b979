/*
 * Gson binding for a lost-and-found list reply. Gson fills each private field by reflection from
 * the JSON key in its @SerializedName, so no constructor or setter runs, and the getters only hand
 * back what was parsed. The outer object carries a status string and a list of Lostfound entries.
 * Both classes implement Serializable, so a parsed reply, list included, can go through Java
 * serialization. A key missing from the JSON leaves its String or List field null and the boolean
 * user false.
 */
package com.daldalix.networkResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class LostFoundResponse implements Serializable {

    /**
     * Null when the reply has no lostfound key. The getter returns this same list, so any change a
     * caller makes to it also shows through this object.
     */
    @SerializedName("lostfound")
    @Expose
    private List<Lostfound> lostfound;
    @SerializedName("status")
    @Expose
    private String status;

    public List<Lostfound> getLostfound() {
        return lostfound;
    }

    public String getStatus() {
        return status;
    }

    /**
     * The element type of lostfound. It must be Serializable too, because serializing the outer
     * object writes every element of the list.
     */
    public static class Lostfound implements Serializable {

        @SerializedName("block_name")
        @Expose
        private String blockName;
        @SerializedName("lost_found_date")
        @Expose
        private String lostFoundDate;
        @SerializedName("lost_found_description")
        @Expose
        private String lostFoundDescription;
        @SerializedName("lost_found_image")
        @Expose
        private String lostFoundImage;
        @SerializedName("lost_found_master_id")
        @Expose
        private String lostFoundMasterId;
        @SerializedName("lost_found_title")
        @Expose
        private String lostFoundTitle;
        @SerializedName("lost_found_type")
        @Expose
        private String lostFoundType;
        /**
         * Kept apart from lostFoundType and filled only from its own key. It is a String, so a
         * caller that wants a number must parse it and handle null.
         */
        @SerializedName("lost_found_type_int")
        @Expose
        private String lost_found_type_int;
        @SerializedName("public_mobile")
        @Expose
        private String public_mobile;
        @SerializedName("tenant_view")
        @Expose
        private String tenant_view;
        /**
         * A primitive boolean, so an absent user key reads as false, never null, and callers
         * cannot tell it from an explicit false.
         */
        @SerializedName("user")
        @Expose
        private boolean user;
        @SerializedName("user_full_name")
        @Expose
        private String userFullName;
        @SerializedName("user_id")
        @Expose
        private String userId;
        @SerializedName("user_mobile")
        @Expose
        private String userMobile;
        @SerializedName("user_profile_pic")
        @Expose
        private String userProfilePic;
        @SerializedName("user_type")
        @Expose
        private String user_type;

        public String getBlockName() {
            return blockName;
        }

        public String getLostFoundDate() {
            return lostFoundDate;
        }

        public String getLostFoundDescription() {
            return lostFoundDescription;
        }

        public String getLostFoundImage() {
            return lostFoundImage;
        }

        public String getLostFoundMasterId() {
            return lostFoundMasterId;
        }

        public String getLostFoundTitle() {
            return lostFoundTitle;
        }

        public String getLostFoundType() {
            return lostFoundType;
        }

        public String getLost_found_type_int() {
            return lost_found_type_int;
        }

        public String getPublic_mobile() {
            return public_mobile;
        }

        public String getTenant_view() {
            return tenant_view;
        }

        public boolean isUser() {
            return user;
        }

        public String getUserFullName() {
            return userFullName;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserMobile() {
            return userMobile;
        }

        public String getUserProfilePic() {
            return userProfilePic;
        }

        public String getUser_type() {
            return user_type;
        }

    }
}
