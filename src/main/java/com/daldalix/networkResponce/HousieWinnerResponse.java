/*
 * Gson target for a room's winners: a status and a winner_users list, each entry naming a rule, a
 * user id, a name, a profile picture and winning points. Both classes implement Serializable so
 * the whole reply, list included, can go through Java serialization, and
 * HousieHistoryResultResponse reuses winnerUsers for its own winner entries.
 */
package com.daldalix.networkResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class HousieWinnerResponse implements Serializable {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("winner_users")
    @Expose
    private List<winnerUsers> winnerUsers;

    public String getStatus() {
        return status;
    }

    public List<winnerUsers> getWinnerUsers() {
        return winnerUsers;
    }

    /**
     * Must stay Serializable: the outer class holds a List of these, and serializing it fails with
     * NotSerializableException if the element type is not.
     */
    public static class winnerUsers implements Serializable {

        @SerializedName("rule_name")
        @Expose
        private String rule_name;
        @SerializedName("user_id")
        @Expose
        private String user_id;
        @SerializedName("user_name")
        @Expose
        private String user_name;
        @SerializedName("user_profile_pic")
        @Expose
        private String user_profile_pic;
        @SerializedName("winning_point")
        @Expose
        private String winning_point;

        public String getRule_name() {
            return rule_name;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getUser_profile_pic() {
            return user_profile_pic;
        }

        public String getWinning_point() {
            return winning_point;
        }

    }
}
