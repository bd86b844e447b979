package com.daldalix.networkResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GuestEventDetailResponse {

    @SerializedName("data")
    @Expose
    public String data;

    public static class UpcomingEvents {
    }
}
