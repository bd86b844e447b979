package com.daldalix.networkResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UPIIntent_Res {

    @SerializedName("data")
    @Expose
    private String data;
    @SerializedName("success")
    @Expose
    private boolean success;

    public String getData() {
        return data;
    }

    public boolean isSuccess() {
        return success;
    }

}
