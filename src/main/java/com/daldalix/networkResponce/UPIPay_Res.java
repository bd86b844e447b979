/*
 * Parses a reply whose Data holds a vpa string. success is a primitive boolean that reads false
 * when absent, and getData() returns null when data is missing.
 */
package com.daldalix.networkResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UPIPay_Res {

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

        @SerializedName("vpa")
        @Expose
        private String vpa;

        public String getVpa() {
            return vpa;
        }

    }
}
