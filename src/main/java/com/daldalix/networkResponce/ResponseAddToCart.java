/*
 * Reads one integer code from a reply; Gson leaves it at 0 when the key is missing.
 */
package com.daldalix.networkResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResponseAddToCart {

    @SerializedName("code")
    @Expose
    private int code;

    public int getCode() {
        return code;
    }

}
