/*
 * Maps an election result reply: vote shares per option in result, the total vote count, a tie
 * flag, and message and status strings, all filled by Gson from matching keys.
 */
package com.daldalix.networkResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class ElectionResultResponse {

    /**
     * A primitive boolean, so an absent key leaves it false rather than null.
     */
    @SerializedName("election_tie")
    @Expose
    private boolean election_tie;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("result")
    @Expose
    private List<Result> result;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("total_voting")
    @Expose
    private String totalVoting;

    public boolean isElection_tie() {
        return election_tie;
    }

    public String getMessage() {
        return message;
    }

    public List<Result> getResult() {
        return result;
    }

    public String getStatus() {
        return status;
    }

    public String getTotalVoting() {
        return totalVoting;
    }

    public static class Result {

        @SerializedName("option_name")
        @Expose
        private String optionName;
        /**
         * The share arrives as a string, so a caller that needs a number must parse it, for
         * example "40" to 40.
         */
        @SerializedName("voting_per")
        @Expose
        private String votingPer;

        public String getOptionName() {
            return optionName;
        }

        public String getVotingPer() {
            return votingPer;
        }

    }
}
