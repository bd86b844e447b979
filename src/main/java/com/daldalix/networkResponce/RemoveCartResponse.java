/*
 * Carries the single is_success flag that Gson reads from a reply; a missing key leaves the
 * primitive at false.
 */
package com.daldalix.networkResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RemoveCartResponse {

    @SerializedName("is_success")
    @Expose
    private boolean isSuccess;

    public boolean getIsSuccess() {
        return isSuccess;
    }

}
