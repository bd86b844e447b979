/*
 * Reads a cart-update reply: a success flag that is false when its key is missing, and a message
 * string returned as sent.
 */
package com.daldalix.networkResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdateCartResponse {

    @SerializedName("is_success")
    @Expose
    private boolean isSuccess;
    @SerializedName("message")
    @Expose
    private String message;

    public boolean getIsSuccess() {
        return isSuccess;
    }

    public String getMessage() {
        return message;
    }

}
