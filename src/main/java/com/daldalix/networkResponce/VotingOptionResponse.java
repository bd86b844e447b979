/*
 * Gson target for one poll's result: a list of options with names, ids and percentage strings,
 * plus totals and status fields, all as strings. There are no setters, and the class is not
 * Serializable.
 */
package com.daldalix.networkResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class VotingOptionResponse {

    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("option")
    @Expose
    private List<Option> option;
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Counts arrive as text. With totalVoting "40", each option's votingPer is still whatever the
     * server sent; nothing here computes it from the total.
     */
    @SerializedName("total_voting")
    @Expose
    private String totalVoting;
    @SerializedName("voting_submitted")
    @Expose
    private String votingSubmitted;
    @SerializedName("voting_status")
    @Expose
    private String voting_status;
    @SerializedName("voting_status_view")
    @Expose
    private String voting_status_view;

    public String getMessage() {
        return message;
    }

    public List<Option> getOption() {
        return option;
    }

    public String getStatus() {
        return status;
    }

    public String getTotalVoting() {
        return totalVoting;
    }

    public String getVotingSubmitted() {
        return votingSubmitted;
    }

    public String getVoting_status() {
        return voting_status;
    }

    public String getVoting_status_view() {
        return voting_status_view;
    }

    public static class Option {

        @SerializedName("option_name")
        @Expose
        private String optionName;
        @SerializedName("voting_option_id")
        @Expose
        private String votingOptionId;
        /**
         * A percentage sent as text. Any view that sizes itself by it must parse it, and must
         * handle null or non-numeric input, which makes Float.parseFloat throw.
         */
        @SerializedName("voting_per")
        @Expose
        private String votingPer;

        public String getOptionName() {
            return optionName;
        }

        public String getVotingOptionId() {
            return votingOptionId;
        }

        public String getVotingPer() {
            return votingPer;
        }

    }
}
