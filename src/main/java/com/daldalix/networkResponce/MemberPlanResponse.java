package com.daldalix.networkResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MemberPlanResponse {

    @SerializedName("packages")
    @Expose
    private String packages;
    @SerializedName("status")
    @Expose
    private String status;

    public String getPackages() {
        return packages;
    }

    public String getStatus() {
        return status;
    }

}
