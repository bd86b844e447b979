package com.daldalix.restaurant.order;

import com.google.gson.JsonElement;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The outer reply of the order calls: its status and message, and the payload under "data" kept
 * as raw JSON so each screen parses it into its own response type.
 */
public class RetrofitResponse {

    @SerializedName("status")
    @Expose
    public String status;

    @SerializedName("message")
    @Expose
    public String message;

    @SerializedName("data")
    @Expose
    public JsonElement data;
}
