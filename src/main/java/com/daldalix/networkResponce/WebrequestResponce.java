/*
 * Gson target for a reply with an error flag and a message. A missing "error" key leaves the
 * primitive false, so such a reply reads as success.
 */
package com.daldalix.networkResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WebrequestResponce {

    @SerializedName("error")
    @Expose
    private boolean error;
    @SerializedName("message")
    @Expose
    private String message;

    public boolean isError() {
        return error;
    }

    public String getMessage() {
        return message;
    }

}
