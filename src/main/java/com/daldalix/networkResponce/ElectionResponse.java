/*
 * Maps a reply that carries two election lists of the same Election type, one under "election" and
 * one under "election_completed". Gson fills them by key, and either stays null if its key is
 * absent. Every Election field is a string, including the date and the status, so comparing or
 * parsing them falls to the caller.
 */
package com.daldalix.networkResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class ElectionResponse {

    @SerializedName("election")
    @Expose
    private List<Election> election;
    /**
     * Uses the same element type as the list above, so code written for one list also handles the
     * other.
     */
    @SerializedName("election_completed")
    @Expose
    private List<Election> electionCompleted;

    public List<Election> getElection() {
        return election;
    }

    public List<Election> getElectionCompleted() {
        return electionCompleted;
    }

    public static class Election {

        @SerializedName("election_created_by")
        @Expose
        private String electionCreatedBy;
        @SerializedName("election_date")
        @Expose
        private String electionDate;
        @SerializedName("election_description")
        @Expose
        private String electionDescription;
        @SerializedName("election_id")
        @Expose
        private String electionId;
        @SerializedName("election_name")
        @Expose
        private String electionName;
        /**
         * The status and its view form come from two separate keys; nothing here derives one from
         * the other.
         */
        @SerializedName("election_status")
        @Expose
        private String electionStatus;
        @SerializedName("election_status_view")
        @Expose
        private String electionStatusView;

        public String getElectionCreatedBy() {
            return electionCreatedBy;
        }

        public String getElectionDate() {
            return electionDate;
        }

        public String getElectionDescription() {
            return electionDescription;
        }

        public String getElectionId() {
            return electionId;
        }

        public String getElectionName() {
            return electionName;
        }

        public String getElectionStatus() {
            return electionStatus;
        }

        public String getElectionStatusView() {
            return electionStatusView;
        }

    }
}
