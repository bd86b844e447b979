/*
 * Models an access-card reply: a list of AccessCard rows under "access_cards" and a text "status".
 * When this is the result type of a RestClient service, the body first passes through
 * GzipUtils.decrypt. Gson then fills the fields by reflection from each @SerializedName key.
 * Callers read the values back only through the getters, since no field has a setter.
 */
package com.daldalix.networkResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

/**
 * There is no serialVersionUID, so the JVM computes one from the field layout. Adding or removing
 * a field here makes copies serialized earlier fail to load.
 */
public class AccessCardResponse implements Serializable {

    /**
     * This is null, not an empty list, when the reply has no "access_cards" key. Check it before
     * iterating.
     */
    @SerializedName("access_cards")
    @Expose
    private List<AccessCard> accessCards;
    @SerializedName("status")
    @Expose
    private String status;

    public List<AccessCard> getAccessCards() {
        return accessCards;
    }

    public String getStatus() {
        return status;
    }

    /**
     * It is static, so Gson can create each row without an enclosing response, and Serializable,
     * so the whole reply can be serialized along with its rows.
     */
    public static class AccessCard implements Serializable {

        @SerializedName("access_card_approval_id")
        @Expose
        private String accessCardApprovalId;
        @SerializedName("access_card_remarks")
        @Expose
        private String accessCardRemarks;
        @SerializedName("access_card_status")
        @Expose
        private String accessCardStatus;
        @SerializedName("access_card_status_view")
        @Expose
        private String accessCardStatusView;
        @SerializedName("access_card_id")
        @Expose
        private String access_card_id;
        @SerializedName("added_date")
        @Expose
        private String addedDate;
        @SerializedName("card_collect_remarks")
        @Expose
        private String cardCollectRemarks;
        @SerializedName("last_status")
        @Expose
        private String lastStatus;
        @SerializedName("last_status_date")
        @Expose
        private String lastStatusDate;
        @SerializedName("request_number")
        @Expose
        private String request_number;
        @SerializedName("user_full_name")
        @Expose
        private String user_full_name;

        public String getAccessCardApprovalId() {
            return accessCardApprovalId;
        }

        public String getAccessCardRemarks() {
            return accessCardRemarks;
        }

        public String getAccessCardStatus() {
            return accessCardStatus;
        }

        public String getAccessCardStatusView() {
            return accessCardStatusView;
        }

        /**
         * Getters copy the field names as they stand, so the underscore appears in
         * getAccess_card_id, getRequest_number and getUser_full_name.
         */
        public String getAccess_card_id() {
            return access_card_id;
        }

        public String getAddedDate() {
            return addedDate;
        }

        public String getCardCollectRemarks() {
            return cardCollectRemarks;
        }

        public String getLastStatus() {
            return lastStatus;
        }

        public String getLastStatusDate() {
            return lastStatusDate;
        }

        public String getRequest_number() {
            return request_number;
        }

        public String getUser_full_name() {
            return user_full_name;
        }

    }
}
