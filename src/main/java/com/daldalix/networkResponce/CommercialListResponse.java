/*
 * Maps a reply listing commercial users, each with an id, a name and a number, next to a status
 * string.
 */
package com.daldalix.networkResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class CommercialListResponse {

    /**
     * Null when the "commercial_users" key is absent.
     */
    @SerializedName("commercial_users")
    @Expose
    private List<CommercialUser> commercialUsers;
    @SerializedName("status")
    @Expose
    private String status;

    public List<CommercialUser> getCommercialUsers() {
        return commercialUsers;
    }

    public String getStatus() {
        return status;
    }

    public static class CommercialUser {

        @SerializedName("commercial_user_id")
        @Expose
        private String commercialUserId;
        @SerializedName("name")
        @Expose
        private String name;
        /**
         * Held as a String, so any leading zeros or a plus sign in the JSON string survive
         * parsing.
         */
        @SerializedName("number")
        @Expose
        private String number;

        public String getCommercialUserId() {
            return commercialUserId;
        }

        public String getName() {
            return name;
        }

        public String getNumber() {
            return number;
        }

    }
}
