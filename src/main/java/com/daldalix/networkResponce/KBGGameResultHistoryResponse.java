/*
 * Gson target for past KBG results: a numeric code, a message and a winner_user list whose entries
 * give a date, a society id, a unit name, a user id and name, a profile picture and the points
 * won.
 */
package com.daldalix.networkResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class KBGGameResultHistoryResponse {

    /**
     * A primitive int, so a reply without the code key reads as 0 rather than null; a code of 0
     * and a missing code look the same.
     */
    @SerializedName("code")
    @Expose
    private int code;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("winner_user")
    @Expose
    private List<WinnerUser> winnerUser;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<WinnerUser> getWinnerUser() {
        return winnerUser;
    }

    public static class WinnerUser {

        @SerializedName("game_date")
        @Expose
        private String gameDate;
        @SerializedName("society_id")
        @Expose
        private String societyId;
        @SerializedName("unit_name")
        @Expose
        private String unit_name;
        @SerializedName("user_id")
        @Expose
        private String userId;
        @SerializedName("user_name")
        @Expose
        private String userName;
        @SerializedName("user_profile_pic")
        @Expose
        private String userProfilePic;
        /**
         * Points arrive as text; parse each before adding them up, and expect
         * NumberFormatException on non-numeric values.
         */
        @SerializedName("wining_point")
        @Expose
        private String winingPoint;

        public String getGameDate() {
            return gameDate;
        }

        public String getSocietyId() {
            return societyId;
        }

        public String getUnit_name() {
            return unit_name;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserProfilePic() {
            return userProfilePic;
        }

        public String getWiningPoint() {
            return winingPoint;
        }

    }
}
