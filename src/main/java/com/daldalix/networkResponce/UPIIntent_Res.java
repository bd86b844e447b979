/*
 * Parses a reply holding a success flag and a nested Data with an intent URL. If data is absent,
 * getData() returns null, so a caller checks it before calling getIntentUrl().
 */
package com.daldalix.networkResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UPIIntent_Res {

    @SerializedName("data")
    @Expose
    private Data data;
    @SerializedName("success")
    @Expose
    private boolean success;

    public Data getData() {
        return data;
    }

    public boolean isSuccess() {
        return success;
    }

    public static class Data {

        @SerializedName("intent_url")
        @Expose
        private String intentUrl;

        public String getIntentUrl() {
            return intentUrl;
        }

    }
}
