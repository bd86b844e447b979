/*
 * Models a game schedule reply: "game" becomes Game entries with name, date, time, room id, a
 * game_over flag and sponsor name, photo and url, beside a status. Both classes implement
 * Serializable, so a parsed list can be written whole.
 */
package com.daldalix.networkResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class HousieGameInfoResponse implements Serializable {

    @SerializedName("game")
    @Expose
    private List<Game> game;
    @SerializedName("status")
    @Expose
    private String status;

    public List<Game> getGame() {
        return game;
    }

    public String getStatus() {
        return status;
    }

    public static class Game implements Serializable {

        /**
         * Date and time come as separate Strings and are neither combined nor parsed here, so
         * deciding whether a game has started needs the caller to parse both.
         */
        @SerializedName("game_date")
        @Expose
        private String gameDate;
        @SerializedName("game_name")
        @Expose
        private String gameName;
        @SerializedName("game_time")
        @Expose
        private String gameTime;
        /**
         * A primitive boolean read through getGame_over(); an absent key gives false.
         */
        @SerializedName("game_over")
        @Expose
        private boolean game_over;
        @SerializedName("room_id")
        @Expose
        private String roomId;
        /**
         * The "sponser_" key spelling must stay as it is to match the reply.
         */
        @SerializedName("sponser_name")
        @Expose
        private String sponser_name;
        @SerializedName("sponser_photo")
        @Expose
        private String sponser_photo;
        @SerializedName("sponser_url")
        @Expose
        private String sponser_url;

        public String getGameDate() {
            return gameDate;
        }

        public String getGameName() {
            return gameName;
        }

        public String getGameTime() {
            return gameTime;
        }

        public boolean getGame_over() {
            return game_over;
        }

        public String getRoomId() {
            return roomId;
        }

        public String getSponser_name() {
            return sponser_name;
        }

        public String getSponser_photo() {
            return sponser_photo;
        }

        public String getSponser_url() {
            return sponser_url;
        }

    }
}
