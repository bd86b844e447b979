/*
 * Maps a complaint list reply. "complain" becomes Complain records, each with its id, number,
 * title, dates, category, status, review message and feedback, while block_status and
 * block_message sit at the top beside message and status. Every record field is a String, so
 * dates, the rating and the status arrive unparsed, and any conversion happens in the code that
 * reads them.
 */
package com.daldalix.networkResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class ComplainResponse {

    @SerializedName("block_message")
    @Expose
    private String blockMessage;
    /**
     * A primitive: an absent key reads as false. Gson fills it independently of block_message.
     */
    @SerializedName("block_status")
    @Expose
    private boolean blockStatus;
    @SerializedName("complain")
    @Expose
    private List<Complain> complain;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("status")
    @Expose
    private String status;

    public String getBlockMessage() {
        return blockMessage;
    }

    public boolean isBlockStatus() {
        return blockStatus;
    }

    public List<Complain> getComplain() {
        return complain;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    public static class Complain {

        /**
         * Gson matches "compalain_title" exactly, so the key must stay spelled as written for the
         * title to fill.
         */
        @SerializedName("compalain_title")
        @Expose
        private String compalainTitle;
        @SerializedName("complain_date")
        @Expose
        private String complainDate;
        @SerializedName("complain_description")
        @Expose
        private String complainDescription;
        /**
         * complainId and complainNo come from separate keys and hold separate values.
         */
        @SerializedName("complain_id")
        @Expose
        private String complainId;
        @SerializedName("complain_no")
        @Expose
        private String complainNo;
        @SerializedName("complain_review_msg")
        @Expose
        private String complainReviewMsg;
        @SerializedName("complain_review_msg_date")
        @Expose
        private String complainReviewMsgDate;
        /**
         * "complain_status" and "str_complain_status" are separate keys; Gson fills each field
         * only from its own key.
         */
        @SerializedName("complain_status")
        @Expose
        private String complainStatus;
        @SerializedName("complaint_category")
        @Expose
        private String complaintCategory;
        /**
         * Likewise, "complaint_category" and "complaint_category_view" fill two fields
         * independently.
         */
        @SerializedName("complaint_category_view")
        @Expose
        private String complaintCategoryView;
        @SerializedName("feedback_msg")
        @Expose
        private String feedbackMsg;
        /**
         * Kept as a String, so a numeric star count must be parsed by the reader; a missing key
         * gives null rather than 0.
         */
        @SerializedName("rating_star")
        @Expose
        private String rating_star;
        @SerializedName("str_complain_status")
        @Expose
        private String strComplainStatus;

        public String getCompalainTitle() {
            return compalainTitle;
        }

        public String getComplainDate() {
            return complainDate;
        }

        public String getComplainDescription() {
            return complainDescription;
        }

        public String getComplainId() {
            return complainId;
        }

        public String getComplainNo() {
            return complainNo;
        }

        public String getComplainReviewMsg() {
            return complainReviewMsg;
        }

        public String getComplainReviewMsgDate() {
            return complainReviewMsgDate;
        }

        public String getComplainStatus() {
            return complainStatus;
        }

        public String getComplaintCategory() {
            return complaintCategory;
        }

        public String getComplaintCategoryView() {
            return complaintCategoryView;
        }

        public String getFeedbackMsg() {
            return feedbackMsg;
        }

        public String getRating_star() {
            return rating_star;
        }

        public String getStrComplainStatus() {
            return strComplainStatus;
        }

    }
}
