/*
 * Gson target for a reply listing the users who joined a room: a status string and a join_users
 * array whose entries each give a name, a points value and a profile value, all kept as text.
 */
package com.daldalix.networkResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class HousieJoinRoomResponce {

    @SerializedName("join_users")
    @Expose
    private List<JoinUser> joinUsers;
    @SerializedName("status")
    @Expose
    private String status;

    public List<JoinUser> getJoinUsers() {
        return joinUsers;
    }

    public String getStatus() {
        return status;
    }

    public static class JoinUser {

        @SerializedName("user_name")
        @Expose
        private String userName;
        /**
         * Held as a String; Gson keeps a JSON number here as its digits, so callers parse it
         * themselves before any arithmetic.
         */
        @SerializedName("user_points")
        @Expose
        private String userPoints;
        @SerializedName("user_profile")
        @Expose
        private String userProfile;

        public String getUserName() {
            return userName;
        }

        public String getUserPoints() {
            return userPoints;
        }

        public String getUserProfile() {
            return userProfile;
        }

    }
}
