/*
 * Gson target for a past-games reply: a status string and a game_list array, each entry read into
 * a GameList that holds a date, a name, a room id, sponsor details and its own winner_users array.
 * Winner entries reuse HousieWinnerResponse.winnerUsers, so they are read with that class's five
 * keys and expose the same getters.
 */
package com.daldalix.networkResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class HousieHistoryResultResponse {

    /**
     * Null, not an empty list, when the reply has no game_list key, because Gson leaves unmatched
     * fields at their default; check before iterating.
     */
    @SerializedName("game_list")
    @Expose
    private List<GameList> gameList;
    @SerializedName("status")
    @Expose
    private String status;

    public List<GameList> getGameList() {
        return gameList;
    }

    public String getStatus() {
        return status;
    }

    public static class GameList {

        @SerializedName("game_date")
        @Expose
        private String gameDate;
        @SerializedName("game_name")
        @Expose
        private String gameName;
        @SerializedName("room_id")
        @Expose
        private String roomId;
        /**
         * JSON keys are matched exactly as written, so the sponser keys must keep this spelling
         * even if the Java fields are renamed.
         */
        @SerializedName("sponser_name")
        @Expose
        private String sponserName;
        @SerializedName("sponser_photo")
        @Expose
        private String sponserPhoto;
        @SerializedName("sponser_url")
        @Expose
        private String sponserUrl;
        @SerializedName("winner_users")
        @Expose
        private List<HousieWinnerResponse.winnerUsers> winnerUsers;

        public String getGameDate() {
            return gameDate;
        }

        public String getGameName() {
            return gameName;
        }

        public String getRoomId() {
            return roomId;
        }

        public String getSponserName() {
            return sponserName;
        }

        public String getSponserPhoto() {
            return sponserPhoto;
        }

        public String getSponserUrl() {
            return sponserUrl;
        }

        public List<HousieWinnerResponse.winnerUsers> getWinnerUsers() {
            return winnerUsers;
        }

    }
}
