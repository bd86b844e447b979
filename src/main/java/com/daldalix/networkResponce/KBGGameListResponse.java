/*
 * Gson target for the list of available KBG games: a single game array whose entries give a
 * category, an id, a name, a sponsor name, a sponsor image and a sponsor url. There is no status
 * or message field, so a reply without the game key just leaves the list null.
 */
package com.daldalix.networkResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class KBGGameListResponse implements Serializable {

    @SerializedName("game")
    @Expose
    private List<Game> game;

    public List<Game> getGame() {
        return game;
    }

    /**
     * Serializable like the outer class, so a Game can also be serialized on its own; the List
     * that Gson builds for the outer field is an ArrayList, which is serializable too.
     */
    public static class Game implements Serializable {

        @SerializedName("category_name")
        @Expose
        private String categoryName;
        @SerializedName("kbg_game_id")
        @Expose
        private String kbgGameId;
        @SerializedName("kbg_game_name")
        @Expose
        private String kbgGameName;
        @SerializedName("kbg_game_sponsor_name")
        @Expose
        private String kbgGameSponsorName;
        @SerializedName("sponsor_image")
        @Expose
        private String sponsorImage;
        @SerializedName("sponsor_url")
        @Expose
        private String sponsorUrl;

        public String getCategoryName() {
            return categoryName;
        }

        public String getKbgGameId() {
            return kbgGameId;
        }

        public String getKbgGameName() {
            return kbgGameName;
        }

        public String getKbgGameSponsorName() {
            return kbgGameSponsorName;
        }

        public String getSponsorImage() {
            return sponsorImage;
        }

        public String getSponsorUrl() {
            return sponsorUrl;
        }

    }
}
