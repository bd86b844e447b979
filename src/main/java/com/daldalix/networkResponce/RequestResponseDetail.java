package com.daldalix.networkResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class RequestResponseDetail {

    @SerializedName("audio_duration")
    @Expose
    private String audioDuration;
    @SerializedName("status")
    @Expose
    private String status;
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

    public static class Track {
    }
}
