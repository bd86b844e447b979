/*
 * Maps a reply listing complaint categories, each an id with a display name, together with an
 * audio duration value and a status string.
 */
package com.daldalix.networkResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class ComplainCategoryResponce {

    /**
     * An int; a missing key reads as 0.
     */
    @SerializedName("audio_duration")
    @Expose
    private int audioDuration;
    @SerializedName("complain_category")
    @Expose
    private List<ComplainCategory> complainCategory;
    @SerializedName("status")
    @Expose
    private String status;

    public int getAudioDuration() {
        return audioDuration;
    }

    public List<ComplainCategory> getComplainCategory() {
        return complainCategory;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Each entry pairs the "complaint_category_id" key with "category_name"; only these key
     * strings matter to Gson, not the class or field names.
     */
    public static class ComplainCategory {

        @SerializedName("category_name")
        @Expose
        private String categoryName;
        @SerializedName("complaint_category_id")
        @Expose
        private String complaintCategoryId;

        public String getCategoryName() {
            return categoryName;
        }

        public String getComplaintCategoryId() {
            return complaintCategoryId;
        }

    }
}
