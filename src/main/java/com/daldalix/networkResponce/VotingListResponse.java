/*
 * Gson target for a poll listing: a status plus two lists of the same Voting type, read from the
 * "voting" and "voting_completed" keys. Since one type serves both lists, an item carries no
 * marker of its list beyond its own status fields. There are no setters, and absent keys leave
 * fields null.
 */
package com.daldalix.networkResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class VotingListResponse {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("voting")
    @Expose
    private List<Voting> voting;
    /**
     * Null, not empty, when the key is missing, so check it before calling size() or iterating.
     */
    @SerializedName("voting_completed")
    @Expose
    private List<Voting> votingCompleted;

    public String getStatus() {
        return status;
    }

    public List<Voting> getVoting() {
        return voting;
    }

    public List<Voting> getVotingCompleted() {
        return votingCompleted;
    }

    /**
     * One poll. The start and end dates stay plain strings and nothing here parses them, so
     * sorting them as text orders them by date only when the format puts the year first.
     */
    public static class Voting {

        @SerializedName("attachment")
        @Expose
        private String attachment;
        /**
         * attachment and pollAttachment come from separate keys; the class does not choose between
         * them.
         */
        @SerializedName("poll_attachment")
        @Expose
        private String pollAttachment;
        @SerializedName("question")
        @Expose
        private String question;
        @SerializedName("type")
        @Expose
        private String type;
        @SerializedName("voting_description")
        @Expose
        private String votingDescription;
        @SerializedName("voting_end_date")
        @Expose
        private String votingEndDate;
        @SerializedName("voting_id")
        @Expose
        private String votingId;
        /**
         * question and votingQuestion are also separate keys, read as sent.
         */
        @SerializedName("voting_question")
        @Expose
        private String votingQuestion;
        @SerializedName("voting_start_date")
        @Expose
        private String votingStartDate;
        @SerializedName("voting_status")
        @Expose
        private String votingStatus;
        /**
         * votingStatus and votingStatusView arrive independently; neither is computed from the
         * other here.
         */
        @SerializedName("voting_status_view")
        @Expose
        private String votingStatusView;

        public String getAttachment() {
            return attachment;
        }

        public String getPollAttachment() {
            return pollAttachment;
        }

        public String getQuestion() {
            return question;
        }

        public String getType() {
            return type;
        }

        public String getVotingDescription() {
            return votingDescription;
        }

        public String getVotingEndDate() {
            return votingEndDate;
        }

        public String getVotingId() {
            return votingId;
        }

        public String getVotingQuestion() {
            return votingQuestion;
        }

        public String getVotingStartDate() {
            return votingStartDate;
        }

        public String getVotingStatus() {
            return votingStatus;
        }

        public String getVotingStatusView() {
            return votingStatusView;
        }

    }
}
