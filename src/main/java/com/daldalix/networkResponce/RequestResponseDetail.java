/*
 * Gson maps a reply into a status, an audio duration and a list of Track steps, each a message
 * with its sender, date, photo and a status view string, all as text.
 */
package com.daldalix.networkResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class RequestResponseDetail {

    /**
     * Kept as a String here, so the same audio_duration key that RequestResponse reads as an int
     * is taken as text; any number must be parsed by the caller.
     */
    @SerializedName("audio_duration")
    @Expose
    private String audioDuration;
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * List order follows the JSON array, and a missing key leaves the field null rather than an
     * empty list.
     */
    @SerializedName("track")
    @Expose
    private List<Track> track;

    public String getAudioDuration() {
        return audioDuration;
    }

    public String getStatus() {
        return status;
    }

    public List<Track> getTrack() {
        return track;
    }

    /** One step of the request: a message from the resident or the society, with the status it set. */
    public static class Track {

        @SerializedName("msg")
        @Expose
        private String msg;
        @SerializedName("msg_by")
        @Expose
        private String msgBy;
        @SerializedName("msg_date")
        @Expose
        private String msgDate;
        @SerializedName("request_photo")
        @Expose
        private String requestPhoto;
        @SerializedName("request_status_view")
        @Expose
        private String requestStatusView;

        public String getMsg() {
            return msg;
        }

        public String getMsgBy() {
            return msgBy;
        }

        public String getMsgDate() {
            return msgDate;
        }

        public String getRequestPhoto() {
            return requestPhoto;
        }

        public String getRequestStatusView() {
            return requestStatusView;
        }
    }
}
