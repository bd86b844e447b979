package com.daldalix.election;

import com.daldalix.networkResponce.ElectionResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The election list reply as CompletedElectionFragment reads it: a Response flag, a Message and the elections. */
public class Response_Election {

    @SerializedName("Response")
    @Expose
    private boolean response;
    @SerializedName("Message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private List<ElectionResponse.Election> data;

    public boolean getResponse() {
        return response;
    }

    public String getMessage() {
        return message;
    }

    public List<ElectionResponse.Election> getData() {
        return data;
    }
}
