/*
 * Gson fills a status string, a numeric audio duration and a list of Request entries from one JSON
 * reply. Each entry carries only text fields: id, number, title and description. There are no
 * setters, so the parsed object is only read.
 */
package com.daldalix.networkResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class RequestResponse {

    /**
     * Primitive int: a missing key gives 0, and a value Gson can't read as an int fails the whole
     * parse, unlike RequestResponseDetail, where the same key is a String.
     */
    @SerializedName("audio_duration")
    @Expose
    private int audioDuration;
    @SerializedName("request")
    @Expose
    private List<Request> request;
    @SerializedName("status")
    @Expose
    private String status;

    public int getAudioDuration() {
        return audioDuration;
    }

    public List<Request> getRequest() {
        return request;
    }

    public String getStatus() {
        return status;
    }

    public static class Request {

        @SerializedName("request_description")
        @Expose
        private String requestDescription;
        @SerializedName("request_id")
        @Expose
        private String requestId;
        @SerializedName("request_no")
        @Expose
        private String requestNo;
        @SerializedName("request_title")
        @Expose
        private String requestTitle;

        public String getRequestDescription() {
            return requestDescription;
        }

        public String getRequestId() {
            return requestId;
        }

        public String getRequestNo() {
            return requestNo;
        }

        public String getRequestTitle() {
            return requestTitle;
        }

    }
}
