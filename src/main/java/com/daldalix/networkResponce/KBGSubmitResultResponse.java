/*
 * Gson target for the reply to submitting a KBG result: three strings, a game date, a message and
 * a status, each null when its key is missing.
 */
package com.daldalix.networkResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class KBGSubmitResultResponse {

    @SerializedName("game_date")
    @Expose
    private String gameDate;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("status")
    @Expose
    private String status;

    public String getGameDate() {
        return gameDate;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

}
