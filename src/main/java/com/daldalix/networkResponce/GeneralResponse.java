/*
 * A minimal reply shape with just a status and a result_details string, both exposed through
 * read-only getters; missing keys leave them null.
 */
package com.daldalix.networkResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GeneralResponse {

    @SerializedName("result_details")
    @Expose
    private String resultDetails;
    @SerializedName("status")
    @Expose
    private String status;

    public String getResultDetails() {
        return resultDetails;
    }

    public String getStatus() {
        return status;
    }

}
