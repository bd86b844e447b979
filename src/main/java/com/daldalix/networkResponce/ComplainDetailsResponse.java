/*
 * Maps the detail reply for one complaint. "complain_track" becomes a list of Track steps, and
 * "complaint_status_list" is parsed with the field mappings of ComplaintHelper. An audio duration,
 * a message and a status sit beside them. An absent array key leaves its list null, not empty.
 */
package com.daldalix.networkResponce;

import com.daldalix.compaint.ComplaintHelper;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ComplainDetailsResponse {

    /**
     * An int, so an absent key reads as 0.
     */
    @SerializedName("audio_duration")
    @Expose
    private int audioDuration;
    @SerializedName("complain_track")
    @Expose
    private List<Track> complainTrack;
    @SerializedName("complaint_status_list")
    @Expose
    private List<ComplaintHelper> complaintStatusList;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("status")
    @Expose
    private String status;

    public int getAudioDuration() {
        return audioDuration;
    }

    public List<Track> getComplainTrack() {
        return complainTrack;
    }

    public List<ComplaintHelper> getComplaintStatusList() {
        return complaintStatusList;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    /** One step of the complaint: a message from the resident or the society, with the status it set. */
    public static class Track {

        /**
         * Null when the step has no "complain_photo" key.
         */
        @SerializedName("complain_photo")
        @Expose
        private String complainPhoto;
        @SerializedName("complain_status_view")
        @Expose
        private String complainStatusView;
        @SerializedName("msg_by")
        @Expose
        private String msgBy;
        /**
         * Kept as a String; the date is not parsed here, so its format is whatever the JSON holds.
         */
        @SerializedName("msg_date")
        @Expose
        private String msgDate;
        @SerializedName("msg")
        @Expose
        private String msg;

        public String getComplainPhoto() {
            return complainPhoto;
        }

        public String getComplainStatusView() {
            return complainStatusView;
        }

        public String getMsgBy() {
            return msgBy;
        }

        public String getMsgDate() {
            return msgDate;
        }

        public String getMsg() {
            return msg;
        }
    }
}
